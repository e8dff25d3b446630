/*
 * Builds the market screen as three pager tabs, auctions, direct purchase and history, and keeps
 * the action bar's filter button in step with them. onFragmentActivityCreated sets up the action
 * bar, then initData creates the pages, the drawer listener and the centralTab reference, and only
 * then runs the tutorial check, which needs that reference. A filter event replaces the shared
 * marketFilter and passes it to the auctions and direct-purchase pages. Subclasses change the
 * first page through createAuctionsFragment and the tutorial step by overriding
 * checkToShowMarketInGameTutorial.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.ingametutorial.TutorialPrefs;
import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorial;
import com.galdezo.goldenmanager.model.pojos.tutorial.InGameTutorialMessage;
import com.galdezo.goldenmanager.player_replacements.PlayerChanges;
import com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.WizardOverlayHelper;
import com.galdezo.goldenmanager.view.generic.PagerSlidingTabStrip;
import com.galdezo.goldenmanager.view.signup.OverlayImage;

import java.util.ArrayList;

public class MarketTabStripFragment extends BaseTabStripFragment {

    private MarketFilter marketFilter;
    private AuctionsFragment auctionsFragment;
    private PlayerDealsFragment playerDealsFragment;
    /**
     * Reset to 0 in initData; the value 2 is the history tab, where the filter action is not
     * re-shown.
     */
    private int currentFragmentIndex;

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * The direct-purchase tab's label, used as the anchor for the tutorial overlay.
     */
    private TextView centralTab;

    public static MarketTabStripFragment newInstance() {
        return new MarketTabStripFragment();
    }

    /**
     * The page goes into the arguments through addPageToShow; initData ends by calling
     * showPageReceivedAsArgument.
     */
    public static MarketTabStripFragment newInstance(int page) {
        MarketTabStripFragment marketTabStripFragment = new MarketTabStripFragment();

        Bundle args = new Bundle();
        addPageToShow(args, page);

        marketTabStripFragment.setArguments(args);

        return marketTabStripFragment;
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();
        // getBaseActivity is null-checked because resume can run while the fragment has no
        // activity.
        if (currentFragmentIndex != 2 && getBaseActivity()!=null) {
            getBaseActivity().showActionBarExtra();
        }
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Error events are ignored entirely; other events are dispatched on their request type
        // code.
        boolean onError = event.getType().equalsIgnoreCase("on_error");
        if (!onError) {
            switch (event.getRequestType()) {
                case 113703024:
                    // The first code opens the filter screen, passing the current filter so it
                    // starts from the present selection.
                    Navigator.navigateToAction(getActivity(), 0, marketFilter);
                    break;

                case 113704024:
                    // The second code carries the new filter as its response object; it goes to
                    // both filterable pages, and the history page does not receive it.
                    marketFilter = (MarketFilter) event.getResponseObject();
                    auctionsFragment.setMarketFilter(marketFilter);
                    playerDealsFragment.setMarketFilter(marketFilter);
                    // For example, 2 star choices and 1 position choice give 3, so the filter
                    // button shows as active; 0 and 0 leave it inactive.
                    int numberOfFilters = marketFilter.getSelectedPlayerStarFilter().size()
                            + marketFilter.getSelectedPositionsFilter().size();
                    getBaseActivity().setActionBarExtraActive(numberOfFilters > 0);
                    getBaseActivity().setActionBarProgressRight();
                    AmazonTrackingUtils.getInstance().sendSetMarketFilterEvent(getAmazonAnalyticsManager());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initActionBar();
        initData();
        // This must come after initData, since the check reads centralTab, which initData assigns.
        checkToShowMarketInGameTutorial();
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();

        actionBarActivity.setHomeAsUpVisibility(true);

        actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_filter));
        actionBarActivity.showActionBarExtra();
        // The filter button starts inactive, matching the empty filter that initData creates.
        actionBarActivity.setActionBarExtraActive(false);
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_market));
        actionBarActivity.enableDrawer();
    }

    private void initData() {
        marketFilter = new MarketFilter(new ArrayList<>(), new ArrayList<>());
        currentFragmentIndex = 0;

        ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

        // Created through the overridable factory and kept in a field so later filter events can
        // reach it.
        final AuctionsFragment auctionsFragment = createAuctionsFragment();
        this.auctionsFragment = auctionsFragment;

        String title = getString(R.string.market_auction_tab_title);

        fragmentPageBundles.add(new FragmentPageBundle(auctionsFragment, title));

        playerDealsFragment = new PlayerDealsFragment();

        title = getString(R.string.market_ingots_direct_purchase);

        fragmentPageBundles.add(new FragmentPageBundle(playerDealsFragment, title));

        AuctionsHistoryFragment auctionsHistoryFragment = new AuctionsHistoryFragment();

        title = getString(R.string.market_history_tab_title);

        fragmentPageBundles.add(new FragmentPageBundle(auctionsHistoryFragment, title));

        // The list order fixes the tab indices: 0 auctions, 1 direct purchase, 2 history.
        addFragmentsToPager(fragmentPageBundles);

        getBaseActivity().setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {
            @Override
            public void onDrawerOpened(Fragment frFragment) {
            }

            @Override
            public void onDrawerClosed(Fragment frFragment) {
                // After the drawer closes over this fragment, the filter button is shown again
                // unless the history tab is current.
                if (frFragment instanceof MarketTabStripFragment && currentFragmentIndex != 2 && getBaseActivity()!=null) {
                    getBaseActivity().showActionBarExtra();
                }
            }
        });

        hideProgress();

        pagerSlidingTabStrip = getPagerSlidingTabStrip();
        // The strip's first child is the row of tab views, and child 1 is the direct-purchase tab.
        LinearLayout child = (LinearLayout) pagerSlidingTabStrip.getChildAt(0);
        centralTab = ((TextView) child.getChildAt(1)); // 0 -> Auctions; 1 -> DirectPurchase; 2 -> History

        final Context context = getActivity().getApplicationContext();
        PlayerChangesImpl playerChangesManagerImpl = new PlayerChangesImpl(context);
        boolean playerUpdatesActivated = PlayerChangesImpl.playerChanges.isActivated();
        boolean playerUpdatesCached = PlayerChangesImpl.playerChanges.isCached();

        // Player changes are fetched only when the feature is active and nothing is cached yet.
        if (playerUpdatesActivated && !playerUpdatesCached) {
            playerChangesManagerImpl.getPlayerChanges(new PlayerChanges.OnGetPlayers() {
                @Override public void onGetPlayersSuccess(final PlayerChangesBundle playerChangesBundle) {
                    final ArrayList<Long> playerReplacementIds = playerChangesBundle.getPlayerReplacementIds();

                    // The event fires only when at least one replacement id came back; it carries
                    // no payload, and errors are ignored.
                    if (!ArrayUtils.isEmpty(playerReplacementIds)) {
                        EventManager.sendEvent(null, 17271445);
                    }
                }

                @Override public void onGetPlayersError(final String errorMessage) {
                }
            });
        }

        showPageReceivedAsArgument();
    }

    protected void checkToShowMarketInGameTutorial(){
        TutorialPrefs tutorialPrefs = new TutorialPrefs(getActivity());
        boolean directPurchaseInGameTutorialShown = tutorialPrefs.isDirectPurchaseTutorialShown();
        if(!directPurchaseInGameTutorialShown) {
            // A width of 0 means the tab is not laid out yet, so the tutorial waits for the first
            // pre-draw, when its position can be measured.
            if (centralTab.getWidth() == 0) {
                centralTab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        showIngameTutorial();
                        // The listener removes itself so the tutorial opens only once, and
                        // returning true lets that frame draw.
                        centralTab.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            } else {
                showIngameTutorial();
            }
        }
    }

    private void showIngameTutorial() {
        // Opens the direct-purchase tutorial after a 100 ms delay, with an overlay cut from the
        // tab's current position.
        centralTab.postDelayed(() -> {
            OverlayImage tabOverlay = getTabOverlay();
            InGameTutorialMessage inGameTutorialMessage = new InGameTutorialMessage(InGameTutorial.DIRECT_PURCHASE, tabOverlay);
            String descriptionExtra = getString(R.string.notifications_ingametutorials_market_2);
            inGameTutorialMessage.setTutorialDescription(descriptionExtra);
            Navigator.navigateToDirectPurchaseInGameTutorial(getActivity(), inGameTutorialMessage);
        }, 100);
    }

    private OverlayImage getTabOverlay() {
        // x adds the strip's left edge to the tab's left edge; y is the tab's top alone.
        int x = pagerSlidingTabStrip.getLeft() + centralTab.getLeft();
        int y = centralTab.getTop();
        return WizardOverlayHelper.convertViewToOverlayView(pagerSlidingTabStrip, centralTab, x, y);
    }

    /**
     * Subclasses override this to put a different auctions page first.
     */
    protected AuctionsFragment createAuctionsFragment() {
        return new AuctionsFragment();
    }
}
