/*
 * Builds a store pager with two tabs, money first and ingots second, and opens the page passed in
 * its arguments. It switches to the ingot tab when a buy-ingots message result arrives. While
 * started, it registers itself as a full-screen blocker so that only purchase-related full-screen
 * messages can appear over the store.
 */
package com.galdezo.goldenmanager.store;

import android.os.Bundle;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PlayerPurchaseMessage;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.store.ingot.IngotStoreFragment;
import com.galdezo.goldenmanager.store.money.MoneyStoreFragment;

import java.util.ArrayList;

/**
 * Store with two tabs, one for Money and the other one for Ingot. Also can receive a page extra to be shown initially.
 */
public class StoreTabStripFragment extends BaseTabStripFragment implements EmotionalMessageManager.FullScreenBlocker {

  /**
   * StoreActivity's intent extra and this fragment's arguments share this key, so the page passes
   * through both under one name.
   */
  static final String ARGS_PAGE = "args_page";

  public static StoreTabStripFragment newInstance(int page) {
    Bundle args = new Bundle();
    args.putInt(ARGS_PAGE, page);

    StoreTabStripFragment storeTabStripFragment = new StoreTabStripFragment();
    storeTabStripFragment.setArguments(args);
    return storeTabStripFragment;
  }

  @Override public void onFragmentStart() {
    super.onFragmentStart();
    // Registered here and removed in onFragmentStop, so blocking applies only between start and
    // stop.
    EmotionalMessageManager.addFullScreenBlocker(this);
  }

  @Override public void onFragmentStop() {
    super.onFragmentStop();
    EmotionalMessageManager.removeFullScreenBlocker(this);
  }

  @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    initActionbar();
    initData();
    setupBindings();

    // This is a page index in pagerInit's order: 0 is money and 1 is ingots.
    int page = getArguments().getInt(ARGS_PAGE);
    setCurrentPage(page);
  }

  private void setupBindings() {
    // Of the message result events, only those with a BUY_INGOTS call to action and a second value
    // of 113708024 switch to page 1, the ingot tab. The subscription ends when the fragment is
    // destroyed.
    new MessageResultViewModel().events()
        .filter(data -> data.first.getMessageCallToAction()
            == MessageSettings.MessageCallToAction.BUY_INGOTS)
        .filter(data -> data.second == 113708024)
        .takeUntil(destroyed())
        .subscribe(data -> setCurrentPage(1));
  }

  //region Init methods
  private void initActionbar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.setHomeAsUpVisibility(true);
    actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_filter));
    actionBarActivity.showActionBarCentral(2);
    actionBarActivity.setActionBarTitle("");
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.enableDrawer();
  }

  private void initData() {
    // Builds pages only when the adapter is empty, so a repeat call does not add duplicate tabs.
    if (getTabStripPagerAdapter().getCount() == 0) {
      pagerInit();
    }
  }

  private void pagerInit() {
    ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
    MoneyStoreFragment moneyStoreFragment = MoneyStoreFragment.newInstance();
    String title = getString(R.string.alignment_money_exchange_money_store);
    fragmentPageBundles.add(new FragmentPageBundle(moneyStoreFragment, title));

    IngotStoreFragment ingotStoreFragment = IngotStoreFragment.newInstance();
    title = getString(R.string.alignment_coins_packages_ingots_store);
    fragmentPageBundles.add(new FragmentPageBundle(ingotStoreFragment, title));

    // Tab order follows list order, which is why page 1 means the ingot store.
    addFragmentsToPager(fragmentPageBundles);
  }

  //endregion

  //region FullScreenBlocker

  @Override public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
    // Returns true, blocking the message, unless it is a currency store purchase message or a
    // player purchase message; for example, a PlayerPurchaseMessage gives false and is not
    // blocked.
    boolean inAppPurchaseMessage = message instanceof CurrencyStorePurchaseEmotionalMessage;
    boolean playerPurchaseMessage = message instanceof PlayerPurchaseMessage;
    return !inAppPurchaseMessage && !playerPurchaseMessage;
  }

  //endregion
}
