/*
 * Shows the final of a tournament: the competition's flash and cup images, a title made from the
 * competition name plus the final-stage label, and the one final match with team names, scores and
 * markers for the user's own team and friends. newInstance stores the round, the competition type
 * and the metal name as arguments. onCreateView only inflates and binds the views; populateViews
 * then reads the arguments and the session's team map to fill them. Population happens on event
 * 1718190215, or on a tab selection while tournamentRound is null.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentGroup;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentPairing;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentRound;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;

import java.util.HashMap;

public class GenericTournamentFinalFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    /**
     * These view fields stay package-private so the view injector can assign them in onCreateView.
     * They are null before that and again after onDestroyView.
     */
    ImageView imgFlash;
    TextView txtFinalTournamentName;
    TextView txtFinalTournamentSubTitle;
    TextView txtHomeScore;
    TextView txtHomeName;
    TextView txtAwayScore;
    TextView txtAwayName;
    ImageView imgCup;
    ImageView imgHomeFb;
    ImageView imgAwayFb;
    LinearLayout lytScore;
    ImageView imgPlayingNow;

    private TournamentRound tournamentRound;

    /**
     * The three argument keys here must match the ones populateViews reads. The metal name feeds
     * both the cup drawable name and the subtitle.
     */
    public static GenericTournamentFinalFragment newInstance(TournamentRound tournamentRound, CompetitionsHelper.Type competitionType, String mNameCompetition) {
        GenericTournamentFinalFragment fragment = new GenericTournamentFinalFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.tournament.round", tournamentRound);
        args.putSerializable("arg.competition.type", competitionType);
        args.putString("arg.metal.name", mNameCompetition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return GenericTournamentFinalFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competition_final, container, false);
        // This only binds the views. Nothing is filled in until populateViews runs from onEvent or
        // onTabSelected, so until then the widgets show their layout defaults.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onEvent(final GenericEvent event) {
        // Event 1718190215 repopulates every view from the arguments even if a tab selection
        // already did so, and it reads the session's team map again.
        switch (event.getEventId()) {
            case 1718190215:
                populateViews();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset goes to the injector's reset, which nulls all twelve view fields so
        // the destroyed views are not held.
        ButterKnife.reset(this); //unbind
        tournamentRound = null;
    }

    private void populateViews() {
        Bundle b = getArguments();
        // A fragment built without newInstance has no arguments, so it fails here with the
        // localized instantiation error.
        if (b == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        tournamentRound = b.getParcelable("arg.tournament.round");
        CompetitionsHelper.Type competitionType = (CompetitionsHelper.Type) b.getSerializable("arg.competition.type");
        String nameMetalCompetition = b.getString("arg.metal.name");
        final GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        final HashMap<Long, Team> teamsMap = goldenSession.getTeams();

        // Drawable names are built from the competition key. A key k and a metal name m give
        // k_flash for the flash image and k_m for the cup, both resolved through
        // Utils.getDrawableByName.
        imgFlash.setImageDrawable(Utils.getDrawableByName(getActivity(), competitionType.getKey() + "_flash"));
        String drawableString = competitionType.getKey() + "_" + nameMetalCompetition;
        imgCup.setImageDrawable(Utils.getDrawableByName(getActivity(), drawableString));
        // The title joins the competition's name resource and the final-round label with a space,
        // so name N and label F give "N F". The subtitle is the raw metal name.
        String tournamentName = getString(competitionType.getNameResId());
        String finalStage = getActivity().getResources().getString(R.string.common_tournament_round_final);
        tournamentName += " " + finalStage;
        txtFinalTournamentName.setText(tournamentName);
        txtFinalTournamentSubTitle.setText(nameMetalCompetition);

        //Setup the result score
        if (tournamentRound != null) {
            // Only the first group, its first pairing and that pairing's first match are shown. A
            // pairing with no matches leaves the score area untouched.
            TournamentGroup tournamentGroup = tournamentRound.getTournamentGroups().get(0);
            if (tournamentGroup != null) {
                TournamentPairing tournamentPairing = tournamentGroup.getTournamentPairings().get(0);
                if (tournamentPairing != null && tournamentPairing.getMatches().size() > 0) {
                    final Match match = tournamentPairing.getMatches().get(0);
                    if (match != null) {
                        // Team names, ids and friend links come from the session's id-to-team map,
                        // keyed by the match's home and away team ids.
                        final Team homeTeam = teamsMap.get(match.getHomeTeamId());
                        final Team awayTeam = teamsMap.get(match.getAwayTeamId());

                        //Background depends on whether there is a score or not.
                        lytScore.setBackgroundResource(
                                match.hasGoals()
                                        ? R.drawable.black_row_selector
                                        : R.drawable.gradient_darker_gray_to_black_transparent_90
                        );

                        txtHomeName.setText(homeTeam.getName());
                        txtAwayName.setText(awayTeam.getName());
                        // There are three score states. With goals, both numbers are shown.
                        // Without goals but passed, the scores are blanked and the playing-now
                        // icon appears. Otherwise the score views keep whatever they already held.
                        if (match.hasGoals()) {
                            txtHomeScore.setText(String.valueOf(match.getHomeGoals()));
                            txtAwayScore.setText(String.valueOf(match.getAwayGoals()));
                        } else if (match.isPassed()) {
                            txtHomeScore.setText("");
                            txtAwayScore.setText("");
                            imgPlayingNow.setVisibility(View.VISIBLE);
                        }

                        //If my team highlight that team
                        if (match.getHomeTeamId() == goldenSession.getUser().getTeamId())
                            txtHomeName.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);
                        if (match.getAwayTeamId() == goldenSession.getUser().getTeamId())
                            txtAwayName.setBackgroundResource(R.drawable.shape_gray_dark_gray_90);

                        //Show the friend icon when a team's user is among the user's friends.
                        if (goldenSession.getUser().getFriendIds().contains(homeTeam.getUserId()))
                            imgHomeFb.setVisibility(View.VISIBLE);

                        if (goldenSession.getUser().getFriendIds().contains(awayTeam.getUserId()))
                            imgAwayFb.setVisibility(View.VISIBLE);

                        txtHomeName.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clicking a team name posts that Team with event
                                        // 111312024 and plays the selection sound. Taps on the
                                        // user's own team are ignored.
                                        if (match.getHomeTeamId() != goldenSession.getUser().getTeamId()) {
                                            MusicManager.playSound(R.raw.selection_2);
                                            EventManager.post(homeTeam, 111312024);
                                        }
                                    }
                                }
                        );

                        txtAwayName.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (match.getAwayTeamId() != goldenSession.getUser().getTeamId()) {
                                            MusicManager.playSound(R.raw.selection_2);
                                            EventManager.post(awayTeam, 111312024);
                                        }
                                    }
                                }
                        );

                        lytScore.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The score row only reacts once the match has goals, and
                                        // then it posts the Match with event 111212024. The match,
                                        // the teams and the session are captured as finals, so the
                                        // listeners keep the values from this population.
                                        if (match.hasGoals()) {
                                            MusicManager.playSound(R.raw.selection_2);
                                            EventManager.post(match, 111212024);
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onTabSelected() {
        // tournamentRound stays null until populateViews has run and is cleared when the view is
        // destroyed, so later selections skip the rebuild. If the argument itself is null, every
        // selection repopulates.
        if (tournamentRound == null) populateViews();
    }
}
