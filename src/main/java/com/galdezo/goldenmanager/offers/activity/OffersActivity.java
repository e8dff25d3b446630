/*
 * Shows a store of offers in a list and drives buying them through an IngotShopInteractor. Offers
 * come from an OffersViewModel observable and are stored in the GoldenSession. Their packs are
 * passed to the interactor, which loads inventory and calls back into IngotShopListener to fill
 * the adapter or report errors. List clicks go through a throttled subject. Bundle offers first
 * get a player availability request, and the purchase dialog opens only when the player is
 * available. Billing results come back through onActivityResult and EventBus events, which consume
 * validated purchases and reload the offers.
 */
package com.galdezo.goldenmanager.offers.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.ingotshop.IngotShopInteractor;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.offers.model.PlayerAvailabilityStatuses;
import com.galdezo.goldenmanager.offers.model.PlayerAvailabilityStatusesResponse;
import com.galdezo.goldenmanager.offers.renderer.OffersRenderer;
import com.galdezo.goldenmanager.offers.viewmodel.OffersViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.SquadUtils;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class OffersActivity extends RootActivity {
    private static final String TAG = OffersActivity.class.getSimpleName();
    /**
     * Runs the delayed background animation steps on the main thread; onDestroy clears anything
     * still pending on it.
     */
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    @Bind(R.id.lst_offers_list)
    ListView listView;
    @Bind(R.id.img_bg)
    ImageView backgroundView;
    @Bind(R.id.view_offers_switcher)
    BetterViewAnimator switcherView;
    @Bind(R.id.view_offers_embedded_message)
    EmbeddedMessageView embeddedMessageView;
    private OffersViewModel offersViewModel;
    private WBaseAdapter<Offer, OffersRenderer> adapter;
    /**
     * Clicks are pushed here instead of being handled directly, so setupBindings can throttle them
     * before any purchase logic runs.
     */
    private BehaviorSubject<Pair<View, Integer>> itemListClickSubject = BehaviorSubject.create();
    private IngotShopInteractor ingotShopInteractor;

    /**
     * Puts the section name under the "args.color" key of an intent that opens this activity.
     */
    public static Intent getCallingIntentForOffersStore(Activity activity, String sectionFrom) {
        Intent intent = new Intent(activity, OffersActivity.class);
        intent.putExtra("args.color",  sectionFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        ButterKnife.bind(this);
        // initData must come after bind because initAdapter uses listView. It must also come
        // before setupBindings, which subscribes to the offersViewModel created in initData.
        initData();
        getIntent().getStringExtra("args.color");
        setupBindings();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check keeps a second onStart from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new interactor, with its own copy of the session's offers, is built on every start,
        // because onStop disposes the billing helper of the previous one.
        initOffersInteractor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signals the shared showNextMessage subject each time the screen resumes, if that subject
        // has been created.
        if (BaseActivity.showNextMessage != null) {
            BaseActivity.showNextMessage.onNext(null);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Must pair with the interactor created in onStart; onActivityResult copes with a missing
        // helper by creating an auxiliary one.
        ingotShopInteractor.disposeBillingHelper();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Drops any pending fade-in or visibility change, so none of them runs against views that
        // unbind has already cleared.
        handler.removeCallbacksAndMessages(null);
    }

    @OnItemClick(R.id.lst_offers_list)
    public void onProductClick(View view, int position) {
        // The view and position travel as a Pair, and the subscriber in setupBindings reads them
        // back as first and second.
        itemListClickSubject.onNext(new Pair<>(view, position));
    }

    private void manageListItemClick(View listItem, int position) {
        // The position comes straight from the list, so it indexes the adapter that is currently
        // set.
        Offer offer = adapter.getItem(position);
        // Any IllegalStateException thrown while handling the click is swallowed, so that click
        // simply has no effect.
        try {
            if (offer.isBundleOffer()) {
                // A bundle offer adds a player to the squad. With a full squad only a popup is
                // shown; otherwise availability is checked before purchase.
                if (SquadUtils.isFullSquad()) {
                    // notify full squad
                    Navigator.showPopUpMessage(this, new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
                } else {
                    // make request of player availability
                    requestPlayerAvailability(offer);
                }
            } else {
                launchOfferPurchase(offer);
            }
        } catch (IllegalStateException exception) {
            // ignored
        }
    }

    private void launchOfferPurchase(Offer offer) {
        ingotShopInteractor.launchPurchasePackDialog(this, 1350610, offer);
    }

    private void requestPlayerAvailability(Offer offer) {
        String playerImportCode = offer.getOfferMetadata().getPlayerImportCode();
        // The request runs on the computation scheduler, and its result is handled on the main
        // thread. The response is cast to PlayerAvailabilityStatusesResponse, so any other
        // response type goes to the error branch, which shows the generic retry alert.
        RequestManager.performRequest(null, playerImportCode, 1111190117)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> ((PlayerAvailabilityStatusesResponse) response).getPlayerAvailabilityStatuses())
                .subscribe(playerAvailabilityStatuses -> {
                    handlePlayerAvailabilityResponse(playerAvailabilityStatuses, offer);
                }, throwable -> {
                    String errorMessage = getString(R.string.common_error_try_again);
                    CroutonManager.showAlertCrouton(this, errorMessage);
                });
    }

    private void handlePlayerAvailabilityResponse(PlayerAvailabilityStatuses playerAvailabilityStatuses, Offer offer) {
        // Only an available player leads to the purchase dialog; every other answer shows a
        // message or nothing.
        if (playerAvailabilityStatuses.isAvailable()) {
            launchOfferPurchase(offer);
        } else {
            String reason = playerAvailabilityStatuses.getReason();
            // Each known reason string maps to its own popup, and the two not-found reasons share
            // the generic retry alert.
            switch (reason) {
                case "team_is_currently_bidding_for_the_player":
                    Navigator.showPopUpMessage(this,
                            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.OFFERS_BUNDLE_ALREADY_BIDDING).build());
                    break;
                case "team_already_has_the_player":
                    Navigator.showPopUpMessage(this,
                            new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.OFFERS_BUNDLE_ALREADY_IN_LINEUP).build());
                    break;
                case "player_not_found":
                case "team_not_found":
                    String errorMessage = getString(R.string.common_error_try_again);
                    CroutonManager.showAlertCrouton(this, errorMessage);
                    break;
                // Any other reason is dropped silently, with neither a purchase nor a message.
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.img_bg)
    public void onBackgroundClick() {
        closeActivityWithTransition();
    }

    @OnClick(R.id.txt_offers_close)
    public void onCloseStoreClick() {
        // The cancel sound plays only for the close button; a background tap closes without it.
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        closeActivityWithTransition();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the same slide_down exit animation as the close paths, but skips the fade and
        // setResult.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // The list is shown again first, undoing the loading view set by
        // onWaitingProcessNotification.
        switcherView.setDisplayedChildId(R.id.lst_offers_list);
        IabHelper billingHelper = ingotShopInteractor.getBillingHelper();
        // Without a helper from the interactor, an auxiliary one is created so the billing result
        // can still be passed to it.
        if (billingHelper == null) {
            billingHelper = ingotShopInteractor.createAuxiliaryBillingHelper();
        }
        // Results the billing helper does not claim fall through to the default activity handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onEvent(GenericEvent event) {
        String response = event.getType();
        // The request type chooses the branch: a popup's call to action, a purchase validation
        // response, or a confirmation that ingots were received. Other types are ignored.
        switch ((event.getRequestType())) {
            case 113708024:
                PopUpMessage popUpMessage = ((PopUpMessage) event.getResponseObject());
                // Only a popup whose call to action is SELL_PLAYER opens the lineup, clearing
                // activities above BaseActivity.
                if (popUpMessage != null && popUpMessage.getMessageCallToAction() != null) {
                    switch (popUpMessage.getMessageCallToAction()) {
                        case SELL_PLAYER:
                            Intent intent = new Intent(this, BaseActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LineupNavigation lineupNavigation = new LineupNavigation();
                            intent.putExtra("extra_navigation", lineupNavigation);
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case 11304095:
                CroutonManager.hideInfiniteCrouton();
                Consumible consumible = (Consumible) event.getSideLoadedObject();
                int status = event.getResponse().getStatus();
                // A validation error with status 422 is still consumed, like a success. Any other
                // error removes that pack by SKU and moves on to validate the next consumable.
                if (response.equalsIgnoreCase("on_error")) {
                    // fail request
                    if (status == 422) {
                        ingotShopInteractor.consumePurchase(consumible);
                    } else {
                        // remove this one from the list and continue validating the list (if available)
                        String errorMessage = getString(R.string.alignment_coins_packages_error_validation);
                        CroutonManager.showInformationCrouton(this, errorMessage);
                        // Removes the pack in error
                        String packSku = consumible.getPack().getSku();
                        ingotShopInteractor.removeConsumible(packSku);
                        ingotShopInteractor.validateNextConsumable();
                    }
                } else {
                    // success request
                    ingotShopInteractor.consumePurchase(consumible);
                }
                break;
            case 112321104:
                String message = getString(R.string.alignment_coins_packages_ingots_recieved);
                CroutonManager.showConfirmationCrouton(this, message);
                break;
        }
    }

    private void initData() {
        initAdapter();

        // The fade-in is delayed by the system medium animation time, even though the variable is
        // named for the short one.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        handler.postDelayed(() -> animateBackgroundIn(), shortAnimTime);

        // Created last, but still before setupBindings in onCreate, which subscribes to it.
        offersViewModel = new OffersViewModel();
    }

    private void initOffersInteractor() {
        List<Offer> packs = BaseApplication.getInstance().getGoldenSession().getOffers();
        // The session list is copied, so later changes the interactor makes to its list do not
        // touch the session list directly.
        ingotShopInteractor = new IngotShopInteractor<ProductPack>(getApplicationContext(), new IngotShopListener(), new ArrayList<>(packs), true);
        ingotShopInteractor.setupIngotPurchase();
    }

    private void initAdapter() {
        // Each call replaces the adapter with a new, empty one. onNewOffers relies on this to
        // clear stale rows before the inventory reload refills them.
        adapter = new WBaseAdapter<>(this, new GenericCollection<>(), new OffersRenderer());
        listView.setAdapter(adapter);
    }

    private void setupBindings() {
        offersViewModel.offersObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewOffers, (throwable) -> { showNoOffersMessage(); });

        // throttleFirst lets the first click through and drops any others for 2 seconds. For taps
        // at 0 s, 0.5 s and 2.1 s, only 0 s and 2.1 s reach manageListItemClick. The chain ends
        // when destroyed() emits. Errors are ignored, but an error still ends the subscription.
        itemListClickSubject.asObservable()
                .throttleFirst(2, TimeUnit.SECONDS)
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .filter((item) -> item.first != null)
                .doOnNext(click -> MusicManager.playFX(R.raw.selection_2))
                .subscribe(clickInfo -> {
                    manageListItemClick(clickInfo.first, clickInfo.second);
                }, throwable -> { /* ignored */ });
    }

    private void onNewOffers(List<Offer> offers) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        // The session keeps the full offer list, which initOffersInteractor copies on the next
        // start.
        goldenSession.setOffers(offers);

        // Only the offers the session's filter returns become the interactor's product packs.
        List<Offer> bundleProductPacks = goldenSession.filterBundleOffers(offers);
        ingotShopInteractor.setProductPacks(bundleProductPacks);
        if (offers.isEmpty()) {
            showNoOffersMessage();
        } else {
            // The list stays empty until the inventory request ends in onPackagesLoaded.
            initAdapter();
            ingotShopInteractor.getInventory();
        }
    }

    private void showNoOffersMessage() {
        List<Offer> packs = BaseApplication.getInstance().getGoldenSession().getOffers();
        // Clears the list returned by the session in place, so a later initOffersInteractor starts
        // with no offers.
        packs.clear();
        embeddedMessageView.initData(MessageSettings.PopupMessageBundle.OFFERS_GENERIC);
        switcherView.setDisplayedChildId(R.id.view_offers_embedded_message);
    }

    private void closeActivityWithTransition() {
        animateBackgroundOut();
        // setResult must come before finish for RESULT_OK to reach the caller.
        // overridePendingTransition follows finish so the slide_down exit replaces the default
        // one.
        setResult(RESULT_OK);
        finish();

        overridePendingTransition(0, R.anim.slide_down);
    }

    final int animateBackgroundIn() {
        // Fades the background from transparent to opaque over the system long animation time. The
        // returned duration tells callers how long it runs.
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(backgroundView, "alpha",  0f, 1f);
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        bgAnim.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bgAnim);
        animatorSet.start();

        // The view is made visible when the animator starts, so the fade plays on a shown view.
        backgroundView.setVisibility(View.VISIBLE);
        return duration;
    }

    private int animateBackgroundOut() {
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
        int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        bgAnim.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bgAnim);
        animatorSet.start();

        // The view is hidden only after the short fade finishes, which is why the hide is posted
        // with the same duration.
        handler.postDelayed(() -> backgroundView.setVisibility(View.INVISIBLE), duration);
        return duration;
    }

    // Maps billing error codes to the message shown to the user
    private void manageErrorCode(int errorCode) {
        // Codes -1003, 4, 5 and 6 replace the list with the generic no-offers message, -1 and 7
        // show an already-purchased alert, and 3 shows the ingots message. Any other code changes
        // nothing.
        switch (errorCode) {
            case -1003:
            case 4:
            case 5:
            case 6:
                showNoOffersMessage();
                break;
            case -1:
            case 7:
                String errorMessage = getString(R.string.alignment_coins_packages_error_already_purchased);
                CroutonManager.showAlertCrouton(this, errorMessage);
                break;
            case 3:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.INGOTS_API);
                switcherView.setDisplayedChildId(R.id.view_offers_embedded_message);
                break;
        }
    }

    /**
     * Receives the interactor's billing callbacks and maps each one to a view change, an alert or
     * a further interactor call. It runs as an inner class so it can reach the activity's adapter,
     * views and interactor.
     */
    private class IngotShopListener implements IngotShopInteractor.IngotShopInteractorListener<ProductPack> {
        @Override
        public void onBillingSetupProcessError(int errorCode) {
            manageErrorCode(errorCode);
        }

        @Override
        public void onReadyToConsume() {
            // Items are loaded only when nothing is listed yet, but the next pending consumable is
            // validated on every call.
            if (adapter.isEmpty()) {
                ingotShopInteractor.loadItemsToPurchase();
            }
            ingotShopInteractor.validateNextConsumable();
        }

        /**
         * After a consume succeeds, the offers are requested again from the view model, so the
         * list reflects what can still be bought.
         */
        @Override
        public void onConsumedSuccess(Purchase info) {
            // Reloads the offers after consuming a package
            offersViewModel.getOffers();
        }

        @Override
        public void onConsumedError() {
        }

        @Override
        public void onPackagesLoaded(List<ProductPack> packs) {
            // The adapter is cleared first, so each load replaces the rows instead of adding to
            // them.
            adapter.clear();
            List<Offer> newOffers = new ArrayList<>();
            // Each pack is cast to Offer, so every ProductPack the interactor returns here must be
            // an Offer.
            for (ProductPack pack : packs)
                newOffers.add((Offer) pack);
            adapter.addAll(newOffers);

            // An empty result shows the no-offers message, which also clears the session's offers.
            if (newOffers.isEmpty()) {
                showNoOffersMessage();
            } else {
                switcherView.setDisplayedChildId(R.id.lst_offers_list);
            }
        }

        @Override
        public void onLoadProductError(int errorCode) {
            manageErrorCode(errorCode);
        }

        @Override
        public void onPurchaseError(int errorCode) {
            manageErrorCode(errorCode);
        }

        @Override
        public void onPurchaseSuccess(Purchase info) {
            // A purchase refreshes the inventory instead of changing the list directly.
            ingotShopInteractor.getInventory();
        }

        @Override
        public void onWaitingProcessNotification() {
            String message = getString(R.string.alignment_coins_packages_processing_transaction);
            CroutonManager.showInfiniteInformationCrouton(OffersActivity.this, message);
            // The loading view and the endless crouton stay up until the validation event hides
            // the crouton, or onActivityResult shows the list again.
            switcherView.setDisplayedChildId(R.id.loading);
        }
    }
}
