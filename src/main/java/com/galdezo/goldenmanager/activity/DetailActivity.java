/*
 * Hosts one detail screen, chosen by a DetailAction object carried in the launching Intent. Each
 * static get...Intent factory wraps its arguments in a specific DetailAction and stores it under
 * "arg.detail.action". onCreate binds the views, shows the loading state and reads that extra
 * back. The action then decides whether progress is hidden, sets up the action bar and may supply
 * the fragment placed in the content container. Drawer hooks are empty or return fixed values,
 * back and home presses and two event types close the screen, and sell or move pop-up results are
 * passed on to the caller.
 */
package com.galdezo.goldenmanager.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chartboost.sdk.Chartboost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.detail.action.AuctionDetailDetailAction;
import com.galdezo.goldenmanager.detail.action.ChampionsLeagueDetailAction;
import com.galdezo.goldenmanager.detail.action.DetailAction;
import com.galdezo.goldenmanager.detail.action.FinancesDetailAction;
import com.galdezo.goldenmanager.detail.action.FriendsLeagueDetailAction;
import com.galdezo.goldenmanager.detail.action.FriendsLeagueJoinDetailAction;
import com.galdezo.goldenmanager.detail.action.GMCupDetailAction;
import com.galdezo.goldenmanager.detail.action.GenericMatchDaysForLeagueDetailAction;
import com.galdezo.goldenmanager.detail.action.LeagueDetailAction;
import com.galdezo.goldenmanager.detail.action.MatchDaysDetailAction;
import com.galdezo.goldenmanager.detail.action.MatchSummaryDetailAction;
import com.galdezo.goldenmanager.detail.action.PlayerDealDetailAction;
import com.galdezo.goldenmanager.detail.action.PlayerDetailDetailAction;
import com.galdezo.goldenmanager.detail.action.SellPlayerDetailAction;
import com.galdezo.goldenmanager.detail.action.SquadDetailAction;
import com.galdezo.goldenmanager.detail.action.SquadLiveMatchDetailAction;
import com.galdezo.goldenmanager.detail.action.TrainingsDetailAction;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.bundle.market.PlayerDealBundle;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.player.comparison.PlayerComparisonDetailAction;

/**
 * DetailActivity class.
 * Responsible for handling the logic, ui and navigation behaviour of detail views.
 */
public class DetailActivity extends ActionBarActivity implements ProgressScreen {

    /**
     * showProgress and hideProgress always make one of these two layouts visible and the other
     * invisible, so ButterKnife.bind must run before either method is called.
     */
    @Bind(R.id.content) FrameLayout content;
    @Bind(R.id.loading) FrameLayout loading;

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find the views, and
     * showProgress needs those bound views before the detail action gets a chance to hide progress
     * again.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        ButterKnife.bind(this);
        showProgress();
        manageDetailView();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Every factory stores a single DetailAction under the same "arg.detail.action" key that
     * manageDetailView reads. A new detail screen therefore needs only a new action and a factory;
     * the code that dispatches on it stays the same.
     */
    public static Intent getAuctionDetailIntent(Context context, AuctionBundle auctionBundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new AuctionDetailDetailAction(auctionBundle));
        return intent;
    }

    public static Intent getChampionsLeagueIntent(Context context, Team myTeam) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new ChampionsLeagueDetailAction(myTeam));
        return intent;
    }

    public static Intent getFinancesIntent(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new FinancesDetailAction());
        return intent;
    }

    /**
     * Takes the same three arguments as getMatchDaysIntent but wraps them in a different action
     * type, so identical inputs lead to different actions.
     */
    public static Intent getGenericMatchDaysForLeagueIntent(Context context, long competitionId,
            int leaguePosition, CompetitionsHelper.Type competitionType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action",
                new GenericMatchDaysForLeagueDetailAction(competitionId, leaguePosition, competitionType));
        return intent;
    }

    public static Intent getMatchDaysIntent(Context context, long competitionId,
            int leaguePosition, CompetitionsHelper.Type competitionType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new MatchDaysDetailAction(competitionId, leaguePosition, competitionType));
        return intent;
    }

    public static Intent getGMCupIntent(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new GMCupDetailAction());
        return intent;
    }

    public static Intent getLeagueIntent(Context context, League myLeague) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new LeagueDetailAction(myLeague));
        return intent;
    }

    public static Intent getFriendsLeagueIntent(Context context, League league) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new FriendsLeagueDetailAction(league));
        return intent;
    }

    public static Intent getMatchSummaryIntent(Context context, Match match) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new MatchSummaryDetailAction(match));
        return intent;
    }

    public static Intent getPlayerDealIntent(Context context, PlayerDealBundle playerDealBundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new PlayerDealDetailAction(playerDealBundle));
        return intent;
    }

    /**
     * sellDisabled is passed straight into the action; this activity never reads it.
     */
    public static Intent getPlayerDetailIntent(Context context, TeamPlayerBundle teamPlayerBundle,
            boolean sellDisabled) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action",
                new PlayerDetailDetailAction(teamPlayerBundle, sellDisabled));
        return intent;
    }

    public static Intent getSellPlayerIntent(Context context, TeamPlayerBundle teamPlayerBundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new SellPlayerDetailAction(teamPlayerBundle));
        return intent;
    }

    public static Intent getSquadIntent(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new SquadDetailAction());
        return intent;
    }

    public static Intent getSquadLiveMatchIntent(Context context, LiveMatchInfo liveMatchInfo) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new SquadLiveMatchDetailAction(liveMatchInfo));
        return intent;
    }

    public static Intent getTrainingsIntent(Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new TrainingsDetailAction());
        return intent;
    }

    public static Intent getFriendsLeagueJoinIntent(Context context, String code) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new FriendsLeagueJoinDetailAction(code));
        return intent;
    }

    public static Intent getPlayerComparisonIntent(Context context, TeamPlayerBundle teamPlayerBundle,
            int playerComparisonBg) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("arg.detail.action", new PlayerComparisonDetailAction(teamPlayerBundle,
                playerComparisonBg));
        return intent;
    }

    /**
     * Manage the type of object to be shown. Based on the kind of detailAction, different actions
     * is taken.
     */
    private void manageDetailView() {
        // Without extras the activity has nothing to show, so it throws with a localized message
        // instead of rendering an empty screen.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalStateException(getString(R.string.error_activity_detail_args));
        }
        // The extra is cast to DetailAction, so any other object stored under this key fails here
        // with a ClassCastException.
        DetailAction detailAction = (DetailAction) extras.get("arg.detail.action");
        performDetailAction(detailAction);
    }

    /**
     * Calls to the detail action to inflate the object fragment and setup the ActionBar if
     * necessary.
     *
     * @param detailAction which will launch an object to show
     */
    private void performDetailAction(DetailAction detailAction) {
        // When the action returns false, the loading view stays visible and the content stays
        // invisible until hideProgress is called elsewhere.
        if (detailAction.shouldHideProgress()) {
            hideProgress();
        }
        // The action bar is set up before the fragment is created, so it is configured even when
        // the action supplies no fragment.
        detailAction.setupActionBar(this);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment f = detailAction.createFragmentInstance();
        // A null fragment means nothing is committed, and the content container keeps whatever it
        // already holds.
        if (f != null) {
            ft.replace(R.id.content, f).commit();
        }
    }

    /**
     * Example: requestCode 111803035 with data whose "arg.message.action" extra equals 113708024,
     * and a pop-up call to action of SELL_PLAYER or MOVE, finishes this activity and hands the
     * same resultCode and a copy of the data to its caller. Any other combination, including null
     * data, goes to the superclass.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean dataAvailable = data != null;
        boolean requestCodePopUp = requestCode == 111803035;

        if (requestCodePopUp && dataAvailable) {
            PopUpMessage popUpMessage = data.getParcelableExtra("arg.message");
            MessageSettings.MessageCallToAction callToAction = popUpMessage.getMessageCallToAction();
            // A missing "arg.message.action" extra defaults to -1, which never matches, so it
            // counts as not clicked.
            boolean callToActionClicked = (data.getIntExtra("arg.message.action", -1)
                    == 113708024);

            boolean sellOrMoveAction = callToActionClicked &&
                    (callToAction == MessageSettings.MessageCallToAction.SELL_PLAYER
                            || callToAction == MessageSettings.MessageCallToAction.MOVE);

            if (sellOrMoveAction) {
                // A copy of the incoming Intent is returned, so the caller still gets its extras,
                // such as "arg.message".
                Intent intent = new Intent(data);
                setResult(resultCode, intent);
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The home button closes the screen; every other item falls through to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
        Disabling drawer as there is nothing to do on each method,
        this Activity is only used for details and not as a navigation container
     */
    @Override public void disableDrawer() {
    }

    @Override public void enableDrawer() {
    }

    /**
     * Always reports a closed drawer, because this screen has none.
     */
    @Override public boolean isDrawerOpened() {
        return false;
    }

    @Override protected void navigateToDashboard() {
    }

    @Override protected void onActionBarIconClick() {
        finish();
    }

    @Override public void closeDrawer() {
    }

    @Override public void closeDetailFragment() {
    }

    /**
     * -1 reports that no drawer position is visible.
     */
    @Override public int getDrawerPositionVisible() {
        return -1;
    }

    @Override public boolean isDetailOpened() {
        return false;
    }

    @Override public void manageDrawer() {
    }

    /**
     * Either of the two request types closes the screen; any other event is ignored.
     */
    @Override public void onEvent(GenericEvent event) {
        switch (event.getRequestType()) {
            case 113701024:
                finish();
                break;
            case 1035260115:
                finish();
                break;
        }
    }

    @Override
    public void hideProgress() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        // Content is made INVISIBLE rather than GONE, so its container keeps its layout space
        // while the loading view shows.
        content.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Chartboost handles the back press first, and nothing else happens when it returns true.
     * Otherwise the activity finishes, unless the inherited tutorialActivityDelegate exists and
     * returns true for the simple class name of the fragment in the content container.
     */
    @Override public void onBackPressed() {
        if (!Chartboost.onBackPressed()) {
            Fragment currentFragment = getFragmentByContainerId(R.id.content);
            if (tutorialActivityDelegate == null || !tutorialActivityDelegate.onBackPressed(currentFragment.getClass().getSimpleName())) {
                finish();
            }
        }
    }
}
