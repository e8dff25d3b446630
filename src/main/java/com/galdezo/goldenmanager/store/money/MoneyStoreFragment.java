/*
 * Shows a vertical list of coin packs and exchanges ingots for money once the user confirms a pack
 * in a popup. After inflation, views are bound; onFragmentActivityCreated then creates the view
 * model and wires four subscriptions: the pack list, pack selection that opens the popup, loading
 * state that toggles the overlays, and confirmation that runs the exchange. Each stream ends when
 * destroyed() emits, and errors from the list or the exchange go through manageError.
 */
package com.galdezo.goldenmanager.store.money;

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
import com.galdezo.goldenmanager.shop.manager.MoneyStoreViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;

import java.util.ArrayList;
import java.util.Collections;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoneyStoreFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.progress)
    FrameLayout progress;
    @Bind(R.id.loading)
    FrameLayout loading;

    private MoneyStoreViewModel viewModel;

    public static MoneyStoreFragment newInstance() {
        return new MoneyStoreFragment();
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        // The open-store event is sent once per fragment creation, before any view exists.
        AmazonTrackingUtils.getInstance().sendOpenMoneyStoreEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_money_store, container, false);
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // initViews must run first: bindViews dereferences viewModel, which is null until
        // initViews assigns it.
        initViews();
        bindViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        viewModel = new MoneyStoreViewModel();
    }

    /**
     * Packs are sorted in place by CoinPack's natural ordering, then wrapped in MoneyStoreAdapter
     * and an AlphaInAnimationAdapter that fades items in. The state stream drops events while
     * progress or loading is null, as after unbind. The confirm stream uses sample, so each
     * matching popup click emits the latest pack selected since the previous sampled click. A
     * click with no new selection emits nothing.
     */
    private void bindViews() {

        //Bind items
        viewModel.getCoinPacks()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(coinPacks -> Collections.sort(coinPacks))
                .map(coinPacks -> new MoneyStoreAdapter(coinPacks))
                .map(adapter -> new AlphaInAnimationAdapter(adapter))
                .subscribe(recyclerView::setAdapter,
                        throwable -> manageError(throwable));

        //Selecting coin pack to confirm (user)
        viewModel.selectCoinPackCommand()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pack -> onPackSelected(pack));

        //State
        viewModel.stateObservable()
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(state -> progress != null & loading != null)
                .subscribe(state -> manageState(state));

        //Confirmation dialog dismisses. Continue with the action only if positive button is pressed.
        viewModel.selectCoinPackCommand()
                .sample(popupClickObservable())
                .takeUntil(destroyed())
                .subscribe(pack -> onPackConfirmed(pack));

    }

    /**
     * Narrows popup result pairs to those from the BUY_MONEY popup whose second value equals one
     * fixed code, and emits the popup message from the pair.
     */
    private Observable<PopUpMessage> popupClickObservable() {

        // Popup ids are compared against this enum name ignoring case.
        String confirmationPopupId = MessageSettings.PopupMessageBundle.BUY_MONEY.name();

        //When the dialog is dismissed, check if it is the correct dialog (BUY_MONEY) and check if the positive button was pressed.
        return new MessageResultViewModel()
                .events()
                .filter(pair -> pair.first.getPopupId().equalsIgnoreCase(confirmationPopupId))
                .filter(pair -> pair.second.intValue() == 113708024)
                .map(pair -> pair.first);
    }

    //---------------- Actions -------------------

    /** When a coin pack is selected, show the confirmation popup*/
    final void onPackSelected(CoinPack pack) {
        long coins = pack.getCoins();
        long price = pack.getPrice();

        // Only coins and price reach the popup; the pack itself is recovered later by sampling the
        // selection stream.
        Navigator.showMoneyStoreConfirmationPopup(getActivity(), coins, price);
    }

    final void onPackConfirmed(CoinPack pack) {

        // A failed exchange, including NotEnoughIngotsError, reaches manageError. On success the
        // returned wallets go to manageSuccessfulTransaction on the main thread.
        viewModel.exchangeIngotsForMoney(pack)
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wallets -> manageSuccessfulTransaction(wallets),
                        throwable -> manageError(throwable));

    }

    final void manageState(MoneyStoreViewModel.State state) {

        switch (state) {

            case LOADING:
                showProgress();
                break;

            case DONE_LOADING:
                hideProgress();
                break;
            // States other than LOADING and DONE_LOADING leave the overlays as they are.
            default:
                break;
        }
    }

    /**
     * Both the pack list and the exchange report here, so a failure while loading packs also shows
     * the exchange-failed crouton.
     */
    final void manageError(Throwable throwable) {

        //If not enough ingots, show the ingots needed popup.
        if (throwable instanceof NotEnoughIngotsError) {
            Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.INGOTS_NEEDED).build());
        }

        //In any other case, show transaction failed crouton.
        else {
            CroutonManager.showAlertCrouton(getActivity(), getString(R.string.alignment_money_exchange_failed));
        }
    }

    /**
     * The wallets are handed to the application's updateWallet before the confirmation crouton
     * appears.
     */
    final void manageSuccessfulTransaction(ArrayList<Wallet> wallets) {

        //Update wallet and show confirmation crouton
        BaseApplication.getInstance().updateWallet(wallets);
        CroutonManager.showConfirmationCrouton(getActivity(), getString(R.string.alignment_money_exchange_validation));
    }

    @Override
    public void showProgress() {
        // Both overlays are always shown and hidden together; GONE in hideProgress also removes
        // them from layout.
        progress.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // After unbind, the three view fields are null; that is why the state stream checks them,
        // and any later showProgress or hideProgress call would throw.
        ButterKnife.unbind(this);

    }
}
