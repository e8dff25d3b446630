/*
 * Shows a store screen that lists ingot packs and offers in a RecyclerView, runs their in-app
 * purchases through two IngotShopInteractor instances (one per product kind), and offers free
 * ingots through videos. A click launches a purchase dialog. Its result returns through
 * manageActivityResult to the matching billing helper, then to the interactor listeners, which
 * reload inventory. Validation results arrive as EventBus events in onEvent, which consumes or
 * drops each purchase. Three views share the screen (loading, list and embedded message), and most
 * callbacks switch which one is visible. Views must be bound before the other setup steps run, and
 * events are only received between resume and pause.
 */
package com.galdezo.goldenmanager.store.ingot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.ActivityResultDelegate;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.ingotshop.IngotShopInteractor;
import com.galdezo.goldenmanager.ingotshop.activity.IngotsActivity;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.ActivityResult;
import com.galdezo.goldenmanager.model.pojos.shop.IngotPack;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.offers.model.PlayerAvailabilityStatuses;
import com.galdezo.goldenmanager.offers.model.PlayerAvailabilityStatusesResponse;
import com.galdezo.goldenmanager.offers.viewmodel.OffersViewModel;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackage;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.SquadUtils;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that shows the packs of ingots and the offers available to the user, and lets the user buy them.
 */
public class IngotStoreFragment extends BaseFragment implements IngotStoreAdapter.OnItemClickListener {

    /**
     * The log tag uses IngotsActivity's simple name rather than this fragment's, so log lines from
     * here appear under that name.
     */
    private static final String TAG = IngotsActivity.class.getSimpleName();

    /**
     * Six packs in ascending order of their first count, with only the fourth and sixth carrying a
     * flag (MOST_POPULAR and BEST_VALUE). The double-brace initializer creates an anonymous
     * ArrayList subclass, hence the serial warning suppression, and the unmodifiable wrapper
     * rejects any later add or remove.
     */
    @SuppressWarnings("serial")
    public static final List<IngotPack> INGOTS_DEFAULT = Collections.unmodifiableList(new ArrayList<IngotPack>() {{
        add(new IngotPack("pack_ingots_170", 170, 150, null, R.drawable.pack_ingots_store_1, R.drawable.pack_ingots_store_big_1));
        add(new IngotPack("pack_ingots_325", 325, 250, null, R.drawable.pack_ingots_store_2, R.drawable.pack_ingots_store_big_2));
        add(new IngotPack("pack_ingots_750", 750, 500, null, R.drawable.pack_ingots_store_3, R.drawable.pack_ingots_store_big_3));
        add(new IngotPack("pack_ingots_1250", 1250, 900, GlobalHelper.IngotPackFlag.MOST_POPULAR, R.drawable.pack_ingots_store_4, R.drawable.pack_ingots_store_big_4));
        add(new IngotPack("pack_ingots_2000", 2000, 1250, null, R.drawable.pack_ingots_store_5, R.drawable.pack_ingots_store_big_5));
        add(new IngotPack("pack_ingots_5000", 5000, 3000, GlobalHelper.IngotPackFlag.BEST_VALUE, R.drawable.pack_ingots_store_6, R.drawable.pack_ingots_store_big_6));
    }});

    /**
     * Package-private so the generated ViewBinder can assign them. They are set by
     * ButterKnife.bind in onFragmentViewCreated and nulled by unbind in onFragmentDestroyView, so
     * code that touches them must run between those two calls.
     */
    @Bind(R.id.fragment_ingot_store_rv) RecyclerView list;
    @Bind(R.id.fragment_ingot_store_loading_v) View loading;
    @Bind(R.id.fragment_ingot_store_embedded_message_emv) EmbeddedMessageView embeddedMessageView;

    /**
     * When true, tapping free ingots opens the promotions screen instead of a video; it starts
     * false.
     */
    private boolean shouldShowPromotionsScreen = false;
    private IngotStoreAdapter adapter;
    private OffersViewModel offersViewModel;
    /**
     * Sorted copy of the last loaded ingot packages; after an ingot validation event, onEvent
     * reveals the list only when this is non-empty.
     */
    private List<IngotPackage> productPacks = new ArrayList<>();
    /**
     * Each product kind has its own interactor, listener and billing helper; both interactors are
     * created in initShopInteractor and their helpers are disposed in onFragmentDestroyView.
     */
    private IngotShopInteractor<IngotPackage> ingotShopInteractor;
    private IngotShopInteractor<Offer> offerShopInteractor;

    /** Factory of fragment. */
    public static IngotStoreFragment newInstance() {
        // The arguments bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();
        IngotStoreFragment frag = new IngotStoreFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ingot_store, parent, false);
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        super.onFragmentViewCreated(view, savedInstanceState);
        // Binding must come first because every later step uses the bound views; initData must
        // then run before setupBindings, which subscribes to the offersViewModel that initData
        // creates.
        ButterKnife.bind(this, view);
        initData();
        AmazonTrackingUtils.getInstance().sendOpenIngotsStoreEvent(getAmazonAnalyticsManager());
        setupBindings();
        initShopInteractor();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Registration is guarded because EventBus refuses to register the same subscriber twice;
        // onFragmentPause unregisters, so onEvent only receives events while the fragment is
        // resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Request to the activity for a possible intent of Video.
        getActionBarActivity().requestVideoIntent();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        // Unbinding nulls the view fields, and both interactors then release their billing
        // helpers.
        ButterKnife.unbind(this);
        offerShopInteractor.disposeBillingHelper();
        ingotShopInteractor.disposeBillingHelper();
    }

    private void initShopInteractor() {
        // Both lists come from the shared session, so each interactor starts with whatever
        // packages or offers the session already holds; the final boolean differs between the two
        // and is passed through unchanged.
        List<IngotPackage> ingotPackages = BaseApplication.getInstance().getGoldenSession().getIngotPackages();

        ingotShopInteractor = new IngotShopInteractor<>(BaseApplication.getInstance(), new IngotShopListener(), ingotPackages, false);
        ingotShopInteractor.setupIngotPurchase();

        List<Offer> offerList = BaseApplication.getInstance().getGoldenSession().getOffers();
        offerShopInteractor = new IngotShopInteractor<>(BaseApplication.getInstance(), new OfferShopListener(), offerList, true);
        offerShopInteractor.setupIngotPurchase();
    }

    // Start or load the video unless VideoManager is already requesting one.
    private void requestOrStartVideo() {
        // A video request is already in flight, so the shared instantPlay flag is raised instead
        // of issuing a second request.
        if (!VideoManager.requestingVideo) {
            startOrLoadVideo();
        } else {// VideoManager.requestingVideo == true, so set the instantPlay video manager flag.
            VideoManager.instantPlay = true;
        }
    }

    /**
     * If there's already a video intent, play it, otherwise request one that starts automatically and show the loading view.
     */
    private void startOrLoadVideo() {
        // Without a cached intent, an auto-start request is sent and only the loading view stays
        // visible; with one, the video starts at once with the same "free_ingots" type.
        if (VideoManager.videoIntent == null) {
            getActionBarActivity().requestAutoStartVideoIntent("free_ingots");
            loading.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            embeddedMessageView.setVisibility(View.GONE);
        } else {
            getActionBarActivity().sendTypeAndStartVideo("free_ingots");
        }
    }

    @Override
    public void onEvent(GenericEvent event) {
        // Routes results by request type: the first case serves offers, the second serves ingot
        // packs, and the third only shows a success message. Any other request type is ignored.
        String type = event.getType();
        Consumible consumible;
        int statusCode;
        switch (event.getRequestType()) {
            case 11304095:
                //Dismiss crouton and consume the purchase. Purchase consumed at the end of the process
                CroutonManager.hideInfiniteCrouton();
                // The side-loaded object is the consumable being validated; removeConsumible uses
                // its pack's SKU to drop it.
                consumible = (Consumible) event.getSideLoadedObject();
                statusCode = event.getResponse().getStatus();
                // There are three outcomes, with the type compared case-insensitively to
                // "on_error". An error with any status other than 422 (say 500) shows a validation
                // message, drops this consumable by SKU and moves on to the next one. An error
                // with 422, or any other type, consumes the purchase, so only non-422 errors leave
                // it unconsumed.
                if (type.equalsIgnoreCase("on_error") && (statusCode != 422)) {
                    //Validation error
                    String msg = getString(R.string.alignment_coins_packages_error_validation);
                    CroutonManager.showInformationCrouton(getActivity(), msg);
                    String sku = consumible.getPack().getSku();
                    offerShopInteractor.removeConsumible(sku);
                    offerShopInteractor.validateNextConsumable();
                } else if (type.equalsIgnoreCase("on_error") && (statusCode == 422)) {
                    //Already purchased
                    offerShopInteractor.consumePurchase(consumible);
                } else {
                    //Purchase is valid and is validated -> consume
                    offerShopInteractor.consumePurchase(consumible);
                }
                break;
            case 1155060415:
                //Ingot purchase validation was completed
                if (!productPacks.isEmpty()) {
                    //Hide the loading view and show the list
                    loading.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    embeddedMessageView.setVisibility(View.GONE);
                }
                //Dismiss crouton, consume and verify purchase
                CroutonManager.hideInfiniteCrouton();
                consumible = (Consumible) event.getSideLoadedObject();
                statusCode = event.getResponse().getStatus();
                // Same three-way handling as the offer case, applied to the ingot interactor.
                if (type.equalsIgnoreCase("on_error") && (statusCode != 422)) {
                    //Validation error
                    String msg = getString(R.string.alignment_coins_packages_error_validation);
                    CroutonManager.showInformationCrouton(getActivity(), msg);
                    String sku = consumible.getPack().getSku();
                    ingotShopInteractor.removeConsumible(sku);
                    ingotShopInteractor.validateNextConsumable();
                } else if (type.equalsIgnoreCase("on_error") && (statusCode == 422)) {
                    //Already purchased
                    ingotShopInteractor.consumePurchase(consumible);
                } else {
                    //Purchase is valid and is validated -> consume
                    ingotShopInteractor.consumePurchase(consumible);
                }
                break;
            case 112321104:
                //Show ingot transaction success
                String msg = getString(R.string.alignment_coins_packages_ingots_recieved);
                CroutonManager.showConfirmationCrouton(getActivity(), msg);
                break;
        }
    }

    final void manageFreeIngotsView(int availability) {
        // Only the first value shows the free-ingots entry; the other two hide it, and any other
        // value leaves the adapter unchanged.
        switch (availability) {
            case 13261355:
                adapter.showFreeIngots();
                break;
            case 13271355:
                adapter.hideFreeIngots();
                break;
            case 111014075:
                adapter.hideFreeIngots();
                break;
        }
    }

    private void initData() {
        // The adapter gets this fragment as its click listener, which is how onIngotPackClick,
        // onOfferClick and onVideosClick are reached.
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new IngotStoreAdapter(this);
        list.setAdapter(adapter);
        offersViewModel = new OffersViewModel();
    }

    private void setupBindings() {
        // Every subscription here ends when destroyed() emits, so none outlives the fragment. The
        // first two only set subscribeOn, so their callbacks run on whatever thread the source
        // emits from.
        VideoResultActivity.getAvailabilityObservable()
                .takeUntil(destroyed())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(availability -> {
                    manageFreeIngotsView(availability);
                });
        ActivityResultDelegate.getInstance().activityResult()
                .takeUntil(destroyed())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(activityResult -> {
                    manageActivityResult(activityResult);
                });
        // Offers are fetched off the main thread and delivered on it; a failed fetch empties the
        // offers through showNoOffers instead of showing a message.
        offersViewModel.offersObservable()
                .takeUntil(destroyed())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewOffers, throwable -> showNoOffers());
        // Only results whose call to action is SELL_PLAYER and whose second value matches the
        // given code reach the subscriber, which reopens BaseActivity at the lineup. CLEAR_TOP
        // closes any activities above an existing BaseActivity in the task.
        new MessageResultViewModel()
                .events().takeUntil(destroyed())
                .filter(pair -> pair.first.getMessageCallToAction() == MessageSettings.MessageCallToAction.SELL_PLAYER)
                .filter(pair -> pair.second == 113708024)
                .subscribe(unused -> {
                    Intent intent = new Intent(getActivity(), BaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_navigation", new LineupNavigation());
                    startActivity(intent);
                });
    }

    final void manageActivityResult(ActivityResult activityResult) {
        int resultCode = activityResult.getResultCode();
        int requestCode = activityResult.getRequestCode();
        Intent intent = activityResult.getData();
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + intent + "]");
        // Codes 1350610 and 1350611 are the ones this fragment passes to launchPurchasePackDialog
        // for ingot packs and offers, so each billing result goes to the matching interactor's
        // helper.
        switch (requestCode) {
            case 113117025:
                loading.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                break;
            case 1541140415:
                // For the video request, one result code means the video still has to be loaded;
                // any other result returns to the list.
                if (resultCode == 1536140415) {
                    //Video not ready yet: show loading and start or load it.
                    loading.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    startOrLoadVideo();
                } else {
                    //Otherwise show the ingots list.
                    loading.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }
                break;
            case 1350610:
                // If the interactor has no helper at this point, an auxiliary one is created so
                // the result can still be handled. Results the helper does not claim fall back to
                // the fragment's default onActivityResult.
                IabHelper ingotsBillingHelper = ingotShopInteractor.getBillingHelper();
                if (ingotsBillingHelper == null) {
                    ingotsBillingHelper = ingotShopInteractor.createAuxiliaryBillingHelper();
                }

                // Pass on the activity result to the helper for handling
                if (!ingotsBillingHelper.handleActivityResult(requestCode, resultCode, intent)) {
                    // not handled, so handle it ourselves (here's where you'd
                    // perform any handling of activity results not related to
                    // in-app billing...
                    super.onActivityResult(requestCode, resultCode, intent);
                } else {
                    Logger.d(TAG, "onActivityResult handled by IABUtil.");
                }
                break;
            case 1350611:
                // Mirrors the ingot branch, using the offer interactor's helper.
                IabHelper offersBillingHelper = offerShopInteractor.getBillingHelper();
                if (offersBillingHelper == null) {
                    offersBillingHelper = offerShopInteractor.createAuxiliaryBillingHelper();
                }

                // Pass on the activity result to the helper for handling
                if (!offersBillingHelper.handleActivityResult(requestCode, resultCode, intent)) {
                    // not handled, so handle it ourselves (here's where you'd
                    // perform any handling of activity results not related to
                    // in-app billing...
                    super.onActivityResult(requestCode, resultCode, intent);
                } else {
                    Logger.d(TAG, "onActivityResult handled by IABUtil.");
                }
                break;
        }
    }

    private void manageErrorCode(int responseCode) {
        // Maps response codes to feedback. -1 and 7 show an already-purchased alert and keep the
        // current view. 3 replaces the list and loading view with the API message, and -1003, 4, 5
        // and 6 do the same with the generic message. Any other code changes nothing.
        switch (responseCode) {
            case -1:
            case 7:
                String msg = getString(R.string.alignment_coins_packages_error_already_purchased);
                CroutonManager.showAlertCrouton(getActivity(), msg);
                break;
            case 3:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.INGOTS_API);
                loading.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                embeddedMessageView.setVisibility(View.VISIBLE);
                break;
            case -1003:
            case 4:
            case 5:
            case 6:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.INGOTS_GENERIC);
                loading.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                embeddedMessageView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOfferClick(Offer offer) {
        // Bundle offers need squad space: a full squad shows a popup without any request,
        // otherwise availability is checked before buying. Other offers go straight to purchase.
        if (offer.isBundleOffer()) {
            if (SquadUtils.isFullSquad()) {
                Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
            } else {
                requestPlayerAvailability(offer);
            }
        } else {
            launchOfferPurchase(offer);
        }
    }

    private void launchOfferPurchase(Offer offer) {
        offerShopInteractor.launchPurchasePackDialog(getActivity(), 1350611, offer);
    }

    private void requestPlayerAvailability(Offer offer) {
        // The offer's player import code is the request parameter. The response is cast inside
        // map, so a different response type fails there and reaches the error handler, which shows
        // a try-again alert. takeUntil drops the result if the fragment is destroyed first.
        String uuid = offer.getOfferMetadata().getPlayerImportCode();
        RequestManager.performRequest(null, uuid, 1111190117)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> ((PlayerAvailabilityStatusesResponse) o).getPlayerAvailabilityStatuses())
                .takeUntil(destroyed())
                .subscribe(o -> handlePlayerAvailabilityResponse(o, offer), throwable -> {
                    String errorMsg = getString(R.string.common_error_try_again);
                    CroutonManager.showAlertCrouton(getActivity(), errorMsg);
                });
    }

    private void handlePlayerAvailabilityResponse(PlayerAvailabilityStatuses statuses, Offer offer) {
        // Only an available player leads to a purchase; for an unavailable one, the reason picks
        // the feedback, and a reason not listed produces none.
        if (statuses.isAvailable()) {
            launchOfferPurchase(offer);
        } else {
            String reason = statuses.getReason();
            switch (reason) {
                case "team_not_found":
                case "player_not_found":
                    String errorMsg = getString(R.string.common_error_try_again);
                    CroutonManager.showAlertCrouton(getActivity(), errorMsg);
                    break;
                case "full_squad":
                    Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.FULL_SQUAD).build());
                    break;
                case "team_is_currently_bidding_for_the_player":
                    Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.OFFERS_BUNDLE_ALREADY_BIDDING).build());
                    break;
                case "team_already_has_the_player":
                    Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.OFFERS_BUNDLE_ALREADY_IN_LINEUP).build());
                    break;
            }
        }
    }

    @Override
    public void onIngotPackClick(IngotPackage ingotPackage) {
        // Tracking happens before the launch, so the selection is recorded even when the launch
        // fails.
        AmazonTrackingUtils.getInstance().sendSelectIngotsPackEvent(getAmazonAnalyticsManager(), ingotPackage.getSku());
        try {
            // An IllegalStateException from the launch is swallowed, leaving the screen unchanged.
            ingotShopInteractor.launchPurchasePackDialog(getActivity(), 1350610, ingotPackage);
        } catch (IllegalStateException e) {
            // Ignored.
        }
    }

    /**
     * Manages the free ingots touch: shows the promotions screen or starts a free ingots video.
     */
    @Override
    public void onVideosClick() {
        if (shouldShowPromotionsScreen) {
            Navigator.navigateToVisibleTopActivity(getActivity(), 5, R.string.alignment_ingot_shop_free, R.color.dark_gray_transparent_90);
        } else {
            requestOrStartVideo();
        }
    }

    final void onNewOffers(List<Offer> offers) {
        // The session stores the full list, but only the bundle-filtered subset goes to the
        // interactor; the empty check uses the unfiltered list.
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        goldenSession.setOffers(offers);

        List<Offer> availableOffers = goldenSession.filterBundleOffers(offers);
        offerShopInteractor.setProductPacks(availableOffers);

        if (offers.isEmpty()) {
            showNoOffers();
        } else {
            // onReadyToConsume reloads purchasable items only when adapter.hasOffers() is false,
            // so the adapter's offers are reset before the inventory is queried.
            adapter.setOffers(null);
            offerShopInteractor.getInventory();
        }

    }

    /**
     * Clears the session's list in place, so anything else holding the same list sees it empty.
     * The adapter's offers are cleared as well.
     */
    private void showNoOffers() {
        List<Offer> packs = BaseApplication.getInstance().getGoldenSession().getOffers();
        packs.clear();
        adapter.setOffers(new ArrayList<>());
    }

    /**
     * Receives offerShopInteractor callbacks and updates the shared views, using the same error
     * mapping as the ingot listener.
     */
    private class OfferShopListener implements IngotShopInteractor.IngotShopInteractorListener<Offer> {

        @Override
        public void onBillingSetupProcessError(int requestCode) {
            manageErrorCode(requestCode);
        }

        @Override
        public void onReadyToConsume() {
            // Items are loaded only when the adapter has none, and validation of pending
            // consumables starts either way; onEvent calls validateNextConsumable again after
            // dropping a rejected purchase.
            if (!adapter.hasOffers()) {
                offerShopInteractor.loadItemsToPurchase();
            }
            offerShopInteractor.validateNextConsumable();
        }

        @Override
        public void onConsumedSuccess(Purchase purchaseInfo) {
            // After an offer is consumed, offers are fetched again, and the result comes back
            // through the offersObservable subscription into onNewOffers.
            offersViewModel.getOffers();
        }

        @Override
        public void onConsumedError() {

        }

        @Override
        public void onPackagesLoaded(List<Offer> packages) {
            // The interactor's list is passed as is, unlike in the ingot listener, which copies
            // and sorts it.
            adapter.setOffers(packages);
            loading.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            embeddedMessageView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadProductError(int responseCode) {
            manageErrorCode(responseCode);
        }

        @Override
        public void onPurchaseError(int responseCode) {
            manageErrorCode(responseCode);
        }

        @Override
        public void onPurchaseSuccess(Purchase purchaseInfo) {
            // A successful purchase triggers a fresh inventory query rather than updating the list
            // directly.
            offerShopInteractor.getInventory();
        }

        @Override
        public void onWaitingProcessNotification() {
            String msg = getString(R.string.alignment_coins_packages_processing_transaction);
            // The infinite crouton stays until onEvent hides it when a validation result arrives;
            // meanwhile only the loading view is shown.
            CroutonManager.showInfiniteInformationCrouton(getActivity(), msg);
            loading.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            embeddedMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Ingot counterpart of OfferShopListener; it takes no action when consumption succeeds or
     * fails.
     */
    private class IngotShopListener implements IngotShopInteractor.IngotShopInteractorListener<IngotPackage> {

        @Override
        public void onBillingSetupProcessError(int requestCode) {
            manageErrorCode(requestCode);
        }

        @Override
        public void onReadyToConsume() {
            if (!adapter.hasIngotsPack()) {
                ingotShopInteractor.loadItemsToPurchase();
            }
            ingotShopInteractor.validateNextConsumable();
        }

        @Override
        public void onConsumedSuccess(Purchase purchaseInfo) {

        }

        @Override
        public void onConsumedError() {

        }

        @Override
        public void onPackagesLoaded(List<IngotPackage> packages) {
            // Copying before sorting leaves the interactor's list untouched. The sort uses
            // IngotPackage's natural ordering, and onEvent checks the stored field for emptiness.
            productPacks = new ArrayList<>(packages);
            Collections.sort(productPacks);
            adapter.setIngotPacks(productPacks);
            loading.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            embeddedMessageView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadProductError(int responseCode) {
            manageErrorCode(responseCode);
        }

        @Override
        public void onPurchaseError(int responseCode) {
            manageErrorCode(responseCode);
        }

        @Override
        public void onPurchaseSuccess(Purchase purchaseInfo) {
            // As with offers, success re-queries the inventory instead of touching the list.
            ingotShopInteractor.getInventory();
        }

        @Override
        public void onWaitingProcessNotification() {
            String msg = getString(R.string.alignment_coins_packages_processing_transaction);
            CroutonManager.showInfiniteInformationCrouton(getActivity(), msg);
            loading.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            embeddedMessageView.setVisibility(View.GONE);
        }
    }
}
