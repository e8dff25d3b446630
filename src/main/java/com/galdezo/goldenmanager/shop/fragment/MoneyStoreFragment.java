/*
 * Shows a list of coin packs the user can buy with ingots and runs the purchase. Once the activity
 * is created, the fragment builds a MoneyStoreViewModel and subscribes to four of its streams: the
 * pack list becomes the RecyclerView adapter, pack selections open a confirmation popup, loading
 * states toggle two overlay views, and a selection followed by a confirming click in that popup
 * starts the exchange. A successful exchange stores the returned wallets in the application and
 * shows a confirmation. Failures show either an ingots-needed popup or an alert. Every
 * subscription is cut off by destroyed().
 */
package com.galdezo.goldenmanager.shop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.error.NotEnoughIngotsError;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.model.pojos.shop.CoinPack;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.shop.adapter.CoinPacksAdapter;
import com.galdezo.goldenmanager.shop.manager.MoneyStoreViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.SpaceItemDecoration;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoneyStoreFragment extends BaseFragment {

  /**
   * Filled by ButterKnife in onFragmentCreateView and set back to null in onFragmentDestroyView.
   */
  @Bind(R.id.recycler_view) RecyclerView recyclerView;
  @Bind(R.id.progress) FrameLayout progress;
  @Bind(R.id.loading) FrameLayout loading;

  /**
   * Stays null until initViews runs in onFragmentActivityCreated.
   */
  private MoneyStoreViewModel viewModel;

  public static MoneyStoreFragment newInstance() {
    return new MoneyStoreFragment();
  }

  @Override public void onFragmentCreate(final Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    AmazonTrackingUtils.getInstance()
        .sendOpenMoneyStoreEvent(getAmazonAnalyticsManager());
  }

  @Override public View onFragmentCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The view is not attached here because the fragment returns it to the framework, which
    // attaches it.
    final View containerView = inflater.inflate(R.layout.fragment_recycler, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentActivityCreated(final Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    // initViews must run first, because bindViews subscribes to the viewModel that initViews
    // creates.
    initViews();
    bindViews();
  }

  private void initViews() {
    final int mediumSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
    recyclerView.addItemDecoration(new SpaceItemDecoration(0, mediumSpacing, mediumSpacing, mediumSpacing));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setHasFixedSize(true);

    viewModel = new MoneyStoreViewModel();
  }

  private void bindViews() {
    // Each emitted list replaces the whole adapter, with a CoinPacksAdapter wrapped in an alpha
    // animation adapter. A load error goes to manageError and ends this stream.
    viewModel.getCoinPacks().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread())
        .map(coinPacks -> new CoinPacksAdapter(coinPacks))
        .map(adapter -> new AlphaInAnimationAdapter(adapter))
        .subscribe(recyclerView::setAdapter, throwable -> manageError(throwable));

    viewModel.selectCoinPackCommand().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(pack -> onPackSelected(pack));

    viewModel.stateObservable().takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread())
        .filter(state -> progress != null & loading != null)
        .subscribe(state -> manageState(state));

    // sample emits the latest selected pack only when a confirming popup click arrives. If no new
    // selection has come since the last click, that click emits nothing, so one selection leads to
    // at most one exchange.
    viewModel.selectCoinPackCommand().sample(popupClickObservable()).takeUntil(destroyed())
        .subscribe(pack -> onPackConfirmed(pack));
  }

  private Observable<PopUpMessage> popupClickObservable() {
    // Only results from the BUY_MONEY popup count. The id is compared to the enum name without
    // regard to case.
    final String confirmationPopupId = MessageSettings.PopupMessageBundle.BUY_MONEY.name();

    return new MessageResultViewModel().events()
        .filter(pair -> pair.first.getPopupId().equalsIgnoreCase(confirmationPopupId))
        // result code of the popup's confirming button
        .filter(pair -> pair.second == 113708024)
        .map(pair -> pair.first);
  }

  final void onPackSelected(final CoinPack coinPack) {
    // The pack's coin count and price go to the popup in that order, as its cost and discount
    // arguments.
    final long finalCost = coinPack.getCoins();
    final long finalDiscount = coinPack.getPrice();

    Navigator.showMoneyStoreConfirmationPopup(getActivity(), finalCost, finalDiscount);
  }

  final void onPackConfirmed(final CoinPack coinPack) {
    // The exchange's result is handled on the main thread whatever thread the confirming click
    // arrived on.
    viewModel.exchangeIngotsForMoney(coinPack)
        .takeUntil(destroyed()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(wallets -> manageSuccessfulTransaction(wallets),
            error -> manageError(error));
  }

  final void manageState(final MoneyStoreViewModel.State state) {
    // Any state other than these two is ignored.
    switch (state) {
      case LOADING:
        showProgress();
        break;
      case DONE_LOADING:
        hideProgress();
        break;
    }
  }

  final void manageError(final Throwable error) {
    // Ingot shortages get a dedicated popup. Every other error falls through to the generic
    // exchange-failed alert, including a failure to load the pack list.
    if (error instanceof NotEnoughIngotsError) {
      Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
    } else {
      CroutonManager.showAlertCrouton(getActivity(), getString(R.string.alignment_money_exchange_failed));
    }
  }

  final void manageSuccessfulTransaction(final ArrayList<Wallet> wallets) {
    // The application-wide wallet is updated before the confirmation is shown, so other screens
    // read the new balances.
    final BaseApplication userApplication = BaseApplication.getInstance();
    userApplication.updateWallet(wallets);
    CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.alignment_money_exchange_validation));
  }

  /**
   * Called only through manageState after the null check. A direct call after the view is
   * destroyed would hit null fields.
   */
  @Override public void showProgress() {
    progress.setVisibility(View.VISIBLE);
    loading.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    progress.setVisibility(View.GONE);
    loading.setVisibility(View.GONE);
  }

  @Override public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    // After this, the views are null until the next onFragmentCreateView.
    ButterKnife.unbind(this);
  }
}
