/*
 * Shows a team's season statistics per player in a list with sticky headers, filtered by a
 * competition chosen from a side drawer. Once the activity exists, the fragment reads the team
 * from its arguments and builds a view model for it. It then subscribes to the view model's stats
 * stream and to drawer events, and asks for the summary of the current competition. Each stats
 * result either fills the adapter or shows a no-stats message, then recolours the screen and
 * drawer for the selected icon. The competition string and the selected drawer icon are shared
 * state that a drawer choice updates before the new request.
 */
package com.galdezo.goldenmanager.team_stats.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.RecyclerItemClickListener;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.team_stats.adapter.TeamStatsAdapter;
import com.galdezo.goldenmanager.team_stats.interfaces.OnCompetitionChangedListener;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsDataBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsPlayerRowBundle;
import com.galdezo.goldenmanager.team_stats.viewmodel.TeamStatsViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.view.drawer.DrawerView;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.view.drawer.model.DrawerManager;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamStatsFragment extends BaseFragment {

    /**
     * Created on the first stats result and reused for later ones; the header decoration and touch
     * listeners are attached only when it is created.
     */
    private TeamStatsAdapter adapter;

    /**
     * Competition key sent to the view model. "ALL" also drops the matches-played requirement in
     * checkAdapterData.
     */
    private String competition = "ALL";
    /**
     * Set when a detail screen is opened and cleared in onFragmentResume, so repeated taps before
     * the new screen covers this one open it only once.
     */
    private boolean navigatingToPlayerDetail;
    /**
     * Optional; changeBackgroundFilter skips the call when none is set.
     */
    private OnCompetitionChangedListener onCompetitionChangedListener;
    private TeamStatsViewModel teamStatsViewModel;
    /**
     * Icon whose colours updateColors applies; the clickSection filter compares taps against it so
     * re-selecting the same icon sends no request.
     */
    private DrawerIcon drawerIconSelected;
    /* * * * * * * * * * */
    /* BINDING */
    /* * * * * * * * * * */
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.embeddedMessageView) EmbeddedMessageView embeddedMessageView;
    @Bind(R.id.left_drawer) DrawerView leftDrawer;


    public void setOnCompetitionChangedListener(OnCompetitionChangedListener onCompetitionChangedListener) {
        this.onCompetitionChangedListener = onCompetitionChangedListener;
    }

    /**
     * The team is stored under "arg.team" and initData reads it back with the same key, so both
     * must change together.
     */
    public static TeamStatsFragment newInstance(Team team) {
        TeamStatsFragment teamStatsFragment = new TeamStatsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.team", team);
        teamStatsFragment.setArguments(arguments);

        return teamStatsFragment;
    }

    @Override
    public void onFragmentAttach(final Activity activity) {
        super.onFragmentAttach(activity);
        // Sends an open-team-stats tracking event every time the fragment attaches.
        AmazonTrackingUtils.getInstance().sendOpenTeamStatsEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_team_stats, container, false);
        // Binding here fills recyclerView, embeddedMessageView and leftDrawer, which initData and
        // setupBindings use right after.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(final Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Order matters: initData creates the view model that setupBindings subscribes to, and the
        // subscriptions exist before getSeasonSummary asks for data, so the first result reaches
        // checkAdapterData.
        initData();
        setupBindings();
        teamStatsViewModel.getSeasonSummary(competition);
        // Starting selection, read by updateColors when the first result arrives and by the drawer
        // filter on the first tap.
        this.drawerIconSelected = DrawerIcon.STATS_TOTAL;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        navigatingToPlayerDetail = false;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments there is no team, so the fragment fails at once; newInstance is what
        // supplies them.
        if (bundle == null) throw new IllegalStateException(getActivity().getString(R.string.fragment_instantiation_error));
        Team team = bundle.getParcelable("arg.team");
        teamStatsViewModel = new TeamStatsViewModel(team);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setMotionEventSplittingEnabled(false);

        // Drawer sections depend on the category of the session's own team, not on the team passed
        // in.
        String category = BaseApplication.getInstance().getGoldenSession().getMyTeam().getQualifiedForPlaying();

        leftDrawer.addSections(DrawerManager.getTeamStatsDrawerIcons(category));
        leftDrawer.activateSection(true, 0);
    }

    private void setupBindings() {

        // Work runs on the computation scheduler and results are handled on the main thread.
        // Progress is hidden on every notification, errors included, and an error shows the
        // no-stats message. takeUntil(destroyed()) ends this and the other subscriptions when the
        // fragment is destroyed.
        teamStatsViewModel.teamStatsBundleObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideProgress())
                .takeUntil(destroyed())
                .subscribe(this::checkAdapterData, throwable -> showNoStatsAvailableMessage());

        // Static stream on the view model class; each emission re-requests the summary for
        // whatever competition is current.
        TeamStatsViewModel.updateTeamStatsPlayersObserbable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(next -> refreshTeamStatsData());

        // Each handle click toggles the drawer between open and closed.
        leftDrawer.clickHandle()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed())
                .subscribe(ignore -> handleDrawerClick());

        // The new icon is stored before manageRightDrawerClick runs, so updateColors, called when
        // the result arrives, colours for it.
        leftDrawer.clickSection()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(drawerIcon -> !drawerIcon.equals(this.drawerIconSelected))
                .doOnNext(drawerIcon -> this.drawerIconSelected = drawerIcon)
                .takeUntil(destroyed())
                .subscribe(this::manageRightDrawerClick);
    }

    private void refreshTeamStatsData() {
        teamStatsViewModel.getSeasonSummary(competition);
    }

    private void handleDrawerClick() {
        if (leftDrawer.isOpened()) leftDrawer.hideSections();
        else leftDrawer.showSections();
    }

    /**
     * Maps the icon to a competition key and requests that summary, e.g. STATS_CUP sets
     * "local_cup". An icon not listed leaves competition unchanged and repeats the last request.
     */
    final void manageRightDrawerClick(DrawerIcon drawerIcon) {

        switch (drawerIcon) {

            case STATS_TOTAL:
                competition = "ALL";
                break;
            case STATS_LEAGUE:
                competition = "league";
                break;
            case STATS_CHAMPIONS:
                competition = "champions";
                break;
            case STATS_CHALLENGE:
                competition = "challenge";
                break;
            case STATS_KERAD:
                competition = "kerad";
                break;
            case STATS_CUP:
                competition = "local_cup";
                break;
        }

        teamStatsViewModel.getSeasonSummary(competition);
    }

    final void checkAdapterData(TeamStatsDataBundle teamStatsDataBundle) {
        // Matches come from the season total row's matches played, not from the player rows.
        boolean playerAvailable = teamStatsDataBundle.getTeamStatsPlayerRowBundles().size() > 0;
        boolean matchesAvailable = teamStatsDataBundle.getTeamStatsSeasonTotalRowBundle().getTeamStatsStatisticsBundle().getMatchesPlayed() > 0;

        // For "ALL", player rows alone suffice; a single competition also needs matches played
        // above zero. E.g. "league" with 12 player rows and 0 matches shows the no-stats message.
        if (competition.equals("ALL") && playerAvailable) showAdapter(teamStatsDataBundle);
        else if (!competition.equals("ALL") && playerAvailable && matchesAvailable) showAdapter(teamStatsDataBundle);
        else showNoStatsAvailableMessage();

        // Colours are applied whether or not stats were shown.
        updateColors();

        // Closes the drawer one second after each result, such as one triggered by picking a
        // competition.
        doAfterDelay(1000, (ignored) -> leftDrawer.hideSections());
    }

    private void showAdapter(TeamStatsDataBundle teamStatsDataBundle) {
        // Appends the FOOTER marker to the bundle's own player list before it reaches the adapter;
        // the row-click handler skips that row.
        teamStatsDataBundle.getTeamStatsPlayerRowBundles().add(TeamStatsPlayerRowBundle.FOOTER);
        setupAdapter(teamStatsDataBundle);
        hideEmbeddedMessage();
    }

    private void setupAdapter(final TeamStatsDataBundle teamStatsDataBundle) {
        final Activity activity = getActivity();
        // An existing adapter just gets the new bundle and a full refresh; its decoration and
        // listeners stay in place.
        if (adapter != null || activity == null) {
            adapter.setTeamStatsDataBundle(teamStatsDataBundle);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new TeamStatsAdapter(activity, teamStatsDataBundle);
            recyclerView.setAdapter(adapter);

            // Keep headers sticky.
            StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecoration);

            // Go to the bottom of the list if the header is clicked.
            StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recyclerView, headersDecoration);
            // The last item is the FOOTER row appended in showAdapter.
            touchListener.setOnHeaderClickListener((header, position, headerId) -> recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1));
            recyclerView.addOnItemTouchListener(touchListener);

            // Navigate to player detail if a row is clicked.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> {
                // Reads from the adapter's current bundle, so after a refresh the position indexes
                // the new list.
                TeamStatsPlayerRowBundle teamStatsPlayerRowBundle = adapter.getTeamStatsDataBundle().getTeamStatsPlayerRowBundles().get(position);
                if (teamStatsPlayerRowBundle != null && !teamStatsPlayerRowBundle.equals(TeamStatsPlayerRowBundle.FOOTER)) {
                    navigateToPlayerDetail(teamStatsPlayerRowBundle);
                }
            }));

            // Handle sticky headers when data changes.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // The decoration keeps header views between draws; invalidating them on every
                    // full change makes them show the new data.
                    headersDecoration.invalidateHeaders();
                }
            });
        }
    }

    private void updateColors() {
        // Each competition gives one colour to both the host's filter and the drawer, except
        // STATS_TOTAL, which sends opaque white to the host and gray to the drawer. Any other icon
        // changes nothing.
        switch (this.drawerIconSelected) {
            case STATS_TOTAL:
                changeBackgroundFilter(0xffffffff);
                leftDrawer.setIcon(R.string.gmfont_trophies);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.gray));
                break;
            case STATS_LEAGUE:
                changeBackgroundFilter(getResources().getColor(R.color.orange_bottom_start));
                leftDrawer.setIcon(R.string.gmfont_league);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.orange_bottom_start));
                break;
            case STATS_CHAMPIONS:
                changeBackgroundFilter(getResources().getColor(R.color.violet_top_end));
                leftDrawer.setIcon(R.string.gmfont_champions_league);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.violet_top_end));
                break;
            case STATS_CHALLENGE:
                changeBackgroundFilter(getResources().getColor(R.color.dark_red));
                leftDrawer.setIcon(R.string.gmfont_challenge_league);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.dark_red));
                break;
            case STATS_KERAD:
                changeBackgroundFilter(getResources().getColor(R.color.dark_blue));
                leftDrawer.setIcon(R.string.gmfont_kerad_tourney);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.dark_blue));
                break;
            case STATS_CUP:
                changeBackgroundFilter(getResources().getColor(R.color.green_top_start));
                leftDrawer.setIcon(R.string.gmfont_gm_cup);
                leftDrawer.changeBackgroundColor(getResources().getColor(R.color.green_top_start));
                break;
        }
    }

    /**
     * The flag is checked first, so a second tap before the fragment resumes does nothing.
     */
    private void navigateToPlayerDetail(TeamStatsPlayerRowBundle teamStatsPlayerRowBundle) {
        if (navigatingToPlayerDetail) return;
        // Checked before the flag is set, so a row with no team player blocks no later taps.
        if (teamStatsPlayerRowBundle.getTeamPlayer() == null) return;
        navigatingToPlayerDetail = true;

        // Copies the team player, player and captain flag into the bundle the detail screen
        // receives.
        TeamPlayerBundle bundle = new TeamPlayerBundle();
        bundle.setTeamPlayer(teamStatsPlayerRowBundle.getTeamPlayer());
        bundle.setPlayer(teamStatsPlayerRowBundle.getPlayer());
        bundle.setCaptain(teamStatsPlayerRowBundle.isCaptain());

        Activity activity = getActivity();
        // Started from the activity, so the result for this request code goes to the activity's
        // onActivityResult.
        activity.startActivityForResult(DetailActivity.getPlayerDetailIntent(activity, bundle, false), 111803035);
    }

    /* * * * * * * * * * */
    /* UTILS */
    /* * * * * * * * * * */
    private void hideEmbeddedMessage() {
        // Shows the list and hides the message; showNoStatsAvailableMessage does the reverse.
        recyclerView.setVisibility(View.VISIBLE);
        embeddedMessageView.setVisibility(View.GONE);
    }

    private void showNoStatsAvailableMessage() {
        recyclerView.setVisibility(View.GONE);
        // The message content is set before the view becomes visible.
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.NO_TEAM_STATS);
        embeddedMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Despite the name, the value is a resolved colour, as updateColors passes colours, not
     * resource ids.
     */
    private void changeBackgroundFilter(int colorRes) {
        if (onCompetitionChangedListener != null) {
            onCompetitionChangedListener.onCompetitionChanged(colorRes);
        }
    }
}
