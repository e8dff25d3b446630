/*
 * Hosts three market tabs, auctions, direct player deals and purchase history, and relays market
 * events between them and the activity. setupTabs configures the action bar, creates the tabs and
 * keeps the first two so that a new filter can be pushed to both. The 113704024 event stores the
 * filter, hands it to both fragments and marks the filter active when any star or position is
 * selected. The 113703024 event opens ActionActivity with the current filter. The other events,
 * and the activity listener, show or hide the action button, and the button stays hidden while
 * tabType is 2.
 */
package com.galdezo.goldenmanager.fragment.market;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.pojos.market.MarketFilter;

import java.util.ArrayList;

public class MarketTabStripFragment extends BaseTabStripFragment {

    /**
     * setupTabs sets it to 0. The action button is shown only while it differs from 2.
     */
    int tabType;
    MarketFilter filter;
    AuctionsFragment auctionsFragment;
    PlayerDealsFragment playerDealsFragment;

    public static MarketTabStripFragment newInstance() {
        return new MarketTabStripFragment();
    }

    public MarketTabStripFragment() { /*nothing*/ }

    @Override
    public String getFragmentName() {
        return MarketTabStripFragment.class.getSimpleName();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Only error events of type 113703024 are skipped. An error of any other type still goes
        // through the checks below.
        if (!event.getStatus().equals("on_error") || event.getEventType() != 113703024) {
            if (event.getEventType() == 113703024) {
                Intent intent = new Intent(getActivity(), ActionActivity.class);
                intent.putExtra("arg.filter", filter);
                intent.putExtra("arg.fragment.type", 0);
                getBaseActivity().startActivity(intent);

                // Replaces the default activity animation with a fade for the filter screen.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else if (event.getEventType() == 113704024) {
                filter = (MarketFilter) event.getData();

                // Both child fragments receive the same filter object. AuctionsFragment also
                // reloads on this event type in its own onEvent.
                auctionsFragment.setFilter(filter);
                playerDealsFragment.setFilter(filter);

                // Counts selected stars plus selected positions. For example, two stars and one
                // position give 3, so the filter shows as active. With nothing selected the count
                // is 0 and it shows as inactive.
                int numFilters = filter.getSelectedPlayerStarFilter().size() + filter.getSelectedPositionsFilter().size();
                getBaseActivity().setFilterActive(numFilters > 0);

                getBaseActivity().refreshFilterState();
            } else if (event.getEventType() == 113701044) {
                if (tabType != 2) getBaseActivity().showActionButton();
            } else if (event.getEventType() == 113701054 ||
                    event.getEventType() == 113701034) {
                getBaseActivity().hideActionButton();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        // Starts with empty star and position selections, which matches setFilterActive(false)
        // below.
        filter = new MarketFilter(new ArrayList<>(), new ArrayList<>());

        tabType = 0;

        ActionBarActivity activity = getActionBarActivity();
        activity.setBackButtonVisible(true);
        activity.setActionButtonIcon(getString(R.string.gmfont_filter));
        activity.showActionButton();
        activity.setFilterActive(false);
        activity.setTitleType(1);
        activity.setTitleText(getString(R.string.gmfont_market));
        activity.refreshActionBar();

        // References are kept only for the first two tabs, because the history tab is not given
        // the filter.
        auctionsFragment = new AuctionsFragment();

        String title = getString(R.string.market_auction_tab_title);
        addTab(auctionsFragment, title);

        playerDealsFragment = new PlayerDealsFragment();

        title = getString(R.string.market_ingots_direct_purchase);
        addTab(playerDealsFragment, title);

        title = getString(R.string.market_history_tab_title);
        addTab(new AuctionsHistoryFragment(), title);

        // Shows the action button again when this fragment resumes or the back stack changes,
        // unless tabType is 2. getBaseActivity is checked for null before each use.
        getBaseActivity().setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {

            @Override
            public void onFragmentAttached(Fragment fragment) {/*nothing*/}

            @Override
            public void onFragmentResumed(Fragment fragment) {
                if (fragment instanceof MarketTabStripFragment) {
                    if (tabType != 2
                            && getBaseActivity() != null) getBaseActivity().showActionButton();
                }
            }

            @Override
            public void onBackStackChanged() {
                if (tabType != 2
                        && getBaseActivity() != null) getBaseActivity().showActionButton();
            }
        });

        hideLoading();
    }

}
