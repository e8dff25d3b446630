/*
 * Shows classification tables, either for the official league or for each group of the user's
 * championship, chosen by the competition type passed in the arguments. When the view is created,
 * it builds an adapter over a collection of LeagueBundle rows. It then fills that collection per
 * Classification: a null separator before every classification except the first, two header rows,
 * and one row per team carrying zone flags derived from its rank. Afterwards it notifies the
 * adapter and, unless auto-scroll was disabled, scrolls to the user's team after a delay. Inside a
 * GuideActivity it is registered as the LEAGUE guide holder for as long as its view exists.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.renderer.LeagueRenderer;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeagueGuideViewHolder;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The guide uses this class to fetch the match-day view and text and to switch off auto-scroll.
 */
public class GenericLeagueFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected, LeagueGuideViewHolder {

    @Bind(R.id.txt_header) TextView txtHeader;
    @Bind(R.id.list) ListView listView;

    /**
     * Created empty in initData and filled afterwards, so rows appear only through the later
     * notifyDataSetChanged call.
     */
    private WBaseAdapter<LeagueBundle, LeagueRenderer> adapter;
    /**
     * Mixes header bundles, team bundles and null entries that separate classifications.
     */
    private GenericCollection<LeagueBundle> leagueCollection;
    private CompetitionsHelper.Type competitionType;
    /**
     * Starts true. It is checked only when a scroll is scheduled, so disabling it does not cancel
     * a scroll that is already posted.
     */
    private boolean isAutoScrollEnabled = true;


    /**
     * Stores the type under arg.competition.type, the key initData reads back. A fragment created
     * without this factory has no arguments, and initData would then fail.
     */
    public static GenericLeagueFragment newInstance(CompetitionsHelper.Type type) {
        GenericLeagueFragment fragment = new GenericLeagueFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg.competition.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_league_stage, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // Only a GuideActivity host gets the subscription and the onLeagueTable trigger. Any other
        // host goes straight to initData.
        if (activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            guideActivity.subscribeGuide(GuideViewHolder.Id.LEAGUE, this);
            guideActivity.sendTrigger("onLeagueTable");
        }
        // Runs after the base call, by which point listView and txtHeader are already bound in
        // onFragmentCreateView.
        initData();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        Activity activity = getActivity();
        // Undoes the subscription made in onFragmentViewCreated, so the guide stops holding this
        // fragment once its view is gone.
        if (activity instanceof GuideActivity) {
            GuideActivity guideActivity = (GuideActivity) activity;
            guideActivity.unSubscribeGuide(GuideViewHolder.Id.LEAGUE);
        }
    }

    private void initData() {
        competitionType = (CompetitionsHelper.Type) getArguments().getSerializable("arg.competition.type");

        leagueCollection = new GenericCollection<>();
        LeagueRenderer leagueRenderer = new LeagueRenderer();
        // A new collection and adapter are built on every view creation, so a recreated view does
        // not pile up duplicate rows.
        adapter = new WBaseAdapter<>(getActivity(), leagueCollection, leagueRenderer);
        listView.setAdapter(adapter);

        // Both steps read the GoldenSession from BaseApplication. The header step relies on
        // competitionType, which was set above.
        generateLeagueBundles();
        setUpHeader();
    }


    private void setUpHeader() {
        // League tables carry their title and round inside the first header row, so the separate
        // header is hidden. Other types show the current match day instead.
        if (competitionType.isLeague()) {
            txtHeader.setVisibility(View.GONE);
        } else {
            GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
            Championship myChampionship = goldenSession.getMyChampionship();
            HashMap<Long, League> allLeagues = goldenSession.getLeagues();
            // Expects the championship to have at least one league id that is present in the
            // session's league map. The first league's match day stands in for every group.
            League firstChampionshipLeague = allLeagues.get(myChampionship.getLeagueIds().get(0));
            int currentMatchDay = LeaguesManager.getCurrentMatchDay(firstChampionshipLeague.getId());
            txtHeader.setText(getString(R.string.common_calendar_match_day) + " " + currentMatchDay);
        }
    }


    private void generateLeagueBundles() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        long leagueId = goldenSession.getOfficialLeague().getId();

        ArrayList<Classification> classifications = new ArrayList<Classification>();
        // LEAGUE uses a single classification, the official league's. Any other type uses one per
        // championship league id in list order, and that order decides the group letters.
        final boolean isLeagueType = competitionType == CompetitionsHelper.Type.LEAGUE;
        if (isLeagueType) {
            Classification classification = LeaguesManager.leagueClassifications.get(leagueId);
            classifications.add(classification);
        } else {
            ArrayList<Long> league_ids = goldenSession.getMyChampionship().getLeagueIds();
            for (Long league_id : league_ids) {
                Classification classification = LeaguesManager.leagueClassifications.get(league_id);
                classifications.add(classification);
            }
        }
        createDataBundles(classifications);
    }


    private void createDataBundles(ArrayList<Classification> classifications) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        Team myTeam = goldenSession.getMyTeam();

        // position is the 1-based rank inside the current classification. iteration counts
        // classifications and selects the group letter. myGroup is the list index to scroll to.
        int position, iteration = 0, myGroup = 0;
        LeagueBundle leagueBundle;
        for (Classification classification : classifications) {
            // With two groups the list reads: header, header, teams, null, header, header, teams.
            if (iteration != 0) {
                leagueCollection.add(null);
            }

            // Header 1
            leagueBundle = new LeagueBundle();
            leagueBundle.setHeaderOne(true);
            if (competitionType == CompetitionsHelper.Type.LEAGUE) {
                // The title is the level name, found through a string resource named from the
                // prefix levels.names. plus the level code, followed by the competition name.
                String headerTitle = Utils.getStringResourceByName(getActivity(), "levels.names." + classification.getLevelCode()) + " " + getString(competitionType.getCompetitionNameResource());
                leagueBundle.setHeaderOneText(headerTitle);
                leagueBundle.setMatchDay(getString(R.string.header_round) + " " + LeaguesManager.getCurrentMatchDay(goldenSession.getOfficialLeague().getId()));
            } else {
                // Each non-league classification is labelled by group. For example, iteration 2
                // gives the letter C.
                leagueBundle.setHeaderOneText(getString(R.string.common_calendar_group) + " " + getGroupLetter(iteration));
            }
            leagueBundle.setCompetitionType(competitionType);
            leagueCollection.add(leagueBundle);

            // Header 2
            leagueBundle = new LeagueBundle();
            leagueBundle.setHeaderTwo(true);
            leagueBundle.setCompetitionType(competitionType);
            leagueCollection.add(leagueBundle);

            // Rank comes from the order of getTeams, not from points.
            position = 1;
            for (TeamClassification teamClassification : classification.getTeams()) {
                leagueBundle = new LeagueBundle();
                leagueBundle.setTeam(teamClassification.getTeam());
                if (myTeam.getId() == teamClassification.getTeam().getId()) {
                    leagueBundle.setMyTeam(true);
                    // Worked example for a league, where two header rows come first: for the team
                    // at position 3, size is 4 (the headers and the two teams above), so myGroup is
                    // 4. If my team is absent, myGroup stays 0 and the list scrolls to the top. If
                    // it appears twice, the last match wins.
                    myGroup = leagueCollection.size() +(competitionType.isLeague() ? 0 : 4); // En torneos se suma 4 para que haga scroll hasta la posición correcta
                }
                // The friend flag is decided by the id of the team's owning user.
                long userId = teamClassification.getTeam().getUserId();
                leagueBundle.setItsMyFbFriend(PlayerUtils.isUserMyFriend(userId));

                leagueBundle.setCompetitionType(competitionType);
                leagueBundle.setPoints(teamClassification.getPoints());
                leagueBundle.setClassification(position);
                leagueBundle.setWonMatches(teamClassification.getWonMatches());
                leagueBundle.setTiedMatches(teamClassification.getTiedMatches());
                leagueBundle.setLoseMatches(teamClassification.getLoseMatches());
                leagueBundle.setGoalsFor(teamClassification.getGoals());
                leagueBundle.setGoalsAgainst(teamClassification.getGoalsAgainst());
                // With 20 teams, 3 promotions and 3 relegations, positions 1 to 3 are flagged for
                // promotion. Since 20 minus 3 is 17, positions 18 to 20 are flagged for
                // relegation.
                if (position <= classification.getPromotions()) {
                    leagueBundle.setPromotion(true);
                }
                if (position > classification.getNumberOfTeams() - classification.getRelegations()) {
                    leagueBundle.setRelegation(true);
                }
                // This check and the two after it divide the top of the table into consecutive
                // bands: champions, challenge, then kerad. With counts of 4, 2 and 1, positions 1
                // to 4 are champions, 5 to 6 challenge, 7 kerad, and later positions get none of
                // these.
                if (position <= competitionType.getChampions()) {
                    leagueBundle.setChampions(true);
                }
                if (position > competitionType.getChampions() && position <= competitionType.getChampions() + competitionType.getChallenge()) {
                    leagueBundle.setChallenge(true);
                }
                if (position > competitionType.getChampions() + competitionType.getChallenge() && position <= competitionType.getChampions() + competitionType.getChallenge() + competitionType.getKerad()) {
                    leagueBundle.setKerad(true);
                }
                leagueCollection.add(leagueBundle);
                position++;
            }
            iteration++;
        }

        // Needed because the adapter was created before any rows were added.
        adapter.notifyDataSetChanged();
        scrollAnimatedToGroup(myGroup);
    }


    private void scrollAnimatedToGroup(final int group) {
        if (isAutoScrollEnabled) {
            // Delays the scroll by the animation_time_long integer resource, in milliseconds.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against listView having become null while the delay ran.
                    if (listView != null) {
                        listView.smoothScrollToPosition(group);
                    }
                }
            }, getResources().getInteger(R.integer.animation_time_long));
        }
    }


    private String getGroupLetter(int iteration) {
        // Adds 65, the character code of 'A', so iteration 0 gives A and iteration 7 gives H.
        return Character.toString((char) (iteration + 65));
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public View getMatchDayView() {
        // Searches only the rows currently attached to the list, so it returns null when no row
        // with that id is laid out.
        return listView.findViewById(R.id.header_group_matchday_cftv);
    }

    @Override
    public void disableAutoScroll() {
        // Takes effect from the next scrollAnimatedToGroup call onward.
        isAutoScrollEnabled = false;
    }

    @Override
    public String getMatchDay() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        // Always uses the official league's match day, even for tournament types whose header uses
        // the championship's first league.
        return String.valueOf(LeaguesManager.getCurrentMatchDay(goldenSession.getOfficialLeague().getId()));
    }
}
