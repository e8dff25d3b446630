/*
 * Shows the in-app ingot store as a list of packs, with an optional header row for an offers
 * banner or a free-ingots entry. onCreate builds the header and adapter and wires two reactive
 * streams. One turns availability codes into header and switcher changes; the other throttles list
 * clicks before they start a purchase or a video. onStart creates an IngotShopInteractor whose
 * IngotShopListener callbacks fill the adapter, report errors through manageErrorCode and drive
 * consumption, and onStop disposes its billing helper. Each lifecycle step first checks that game
 * data is valid, because onCreate restarts the game and skips all setup otherwise.
 */
package com.galdezo.goldenmanager.ingotshop.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.ingotshop.IngotShopInteractor;
import com.galdezo.goldenmanager.ingotshop.renderer.IngotShopRenderer;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PlayerPurchaseMessage;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.shop.IngotPack;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;
import com.galdezo.goldenmanager.view.BetterViewAnimator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class IngotsActivity extends VideoResultActivity implements EmotionalMessageManager.FullScreenBlocker {

    private static final String TAG = IngotsActivity.class.getSimpleName();
    /**
     * The six default packs handed to the interactor. The list is static and shared by every
     * instance, so it is made unmodifiable; only the fourth and sixth packs carry a flag.
     */
    public static final List<IngotPack> INGOTS_DEFAULT = Collections
            .unmodifiableList(new ArrayList<IngotPack>() {
                {
                    add(new IngotPack("pack_ingots_170", 170, 150, null, R.drawable.pack_ingots_store_1, R.drawable.pack_ingots_store_big_1));
                    add(new IngotPack("pack_ingots_325", 325, 250, null, R.drawable.pack_ingots_store_2, R.drawable.pack_ingots_store_big_2));
                    add(new IngotPack("pack_ingots_750", 750, 500, null, R.drawable.pack_ingots_store_3, R.drawable.pack_ingots_store_big_3));
                    add(new IngotPack("pack_ingots_1250", 1250, 900, GlobalHelper.IngotPackFlag.MOST_POPULAR, R.drawable.pack_ingots_store_4, R.drawable.pack_ingots_store_big_4));
                    add(new IngotPack("pack_ingots_2000", 2000, 1250, null, R.drawable.pack_ingots_store_5, R.drawable.pack_ingots_store_big_5));
                    add(new IngotPack("pack_ingots_5000", 5000, 3000, GlobalHelper.IngotPackFlag.BEST_VALUE, R.drawable.pack_ingots_store_6, R.drawable.pack_ingots_store_big_6));
                }
            });
    /**
     * Filled by ButterKnife.bind in onCreate and nulled by unbind in onDestroy, so these are null
     * before setContentView and after destruction.
     */
    @Bind(R.id.ingots_list) ListView listView;
    @Bind(R.id.img_bg) ImageView backgroundView;
    @Bind(R.id.ingots_switcher) BetterViewAnimator switcherView;
    @Bind(R.id.ingots_embedded_message_view) EmbeddedMessageView embeddedMessageView;
    /**
     * Starts empty. onPackagesLoaded replaces its contents, and whether it is empty decides both
     * whether onReadyToConsume loads items and whether onEvent switches to the list.
     */
    private WBaseAdapter<IngotPack, IngotShopRenderer> adapter;
    private IngotShopInteractor ingotShopInteractor;
    /**
     * A vertical LinearLayout added as the list's only header. Its first child, if any, identifies
     * which header row is shown, and click handling and manageFreeIngotsView both read that id.
     */
    private ViewGroup header;
    /**
     * Holds list clicks for the throttled pipeline in setupBindings; a BehaviorSubject also
     * replays the latest click to a late subscriber.
     */
    private BehaviorSubject<Pair<View, Integer>> itemListClickSubject = BehaviorSubject.create();
    private boolean shouldShowOffersBanner;
    private boolean shouldShowPromotionsScreen;
    /**
     * Runs on the main looper. onDestroy clears its pending callbacks so the delayed background
     * fade cannot run after destruction.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication baseApplication = BaseApplication.getInstance();
        //restart the game when the game data is no longer valid
        if (!baseApplication.isGameDataValid()) {
            baseApplication.restartGame(this);
        } else {
            setContentView(R.layout.activity_ingots);
            // Binding must follow setContentView and come before initData, which uses listView.
            ButterKnife.bind(this);
            initData();
            AmazonTrackingUtils.getInstance().sendOpenIngotsStoreEvent(amazonAnalytics);
            // Needs the header and adapter that initData has just created.
            setupBindings();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        if (BaseApplication.getInstance().isGameDataValid()) {
            // The guard prevents a double registration, since onStart can run again after onStop;
            // onStop undoes it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // A new interactor is created on every start, matching disposeBillingHelper in onStop.
            initShopInteractor();
            requestVideoIntent();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // While resumed, this activity is a blocker consulted by EmotionalMessageManager; onPause
        // removes it so it stops filtering messages when not in front.
        EmotionalMessageManager.addFullScreenBlocker(this);
    }

    @Override public void onPause() {
        super.onPause();
        EmotionalMessageManager.removeFullScreenBlocker(this);
    }

    @Override protected void onStop() {
        // Same check as onStart. With invalid data, onStart neither registered nor created the
        // interactor, so ingotShopInteractor would still be null here.
        if (BaseApplication.getInstance().isGameDataValid()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            ingotShopInteractor.disposeBillingHelper();
        }
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (BaseApplication.getInstance().isGameDataValid()) {
            ButterKnife.unbind(this);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses instanceof, so subclasses of the two purchase types also get through. A null message is
     * blocked because instanceof is false for null.
     */
    @Override public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
        boolean inAppPurchaseMessage = message instanceof CurrencyStorePurchaseEmotionalMessage;
        boolean playerPurchaseMessage = message instanceof PlayerPurchaseMessage;
        return !inAppPurchaseMessage && !playerPurchaseMessage; //block all but purchase messages
    }

    private void initShopInteractor() {
        // Passes the default packs and false as the last argument. setupIngotPurchase then starts
        // billing, and the results arrive through the IngotShopListener callbacks.
        ingotShopInteractor = new IngotShopInteractor<>(getApplicationContext(),
                new IngotShopListener(),
                INGOTS_DEFAULT,
                false);
        ingotShopInteractor.setupIngotPurchase();
    }

    /**
     * Only pushes the click into itemListClickSubject. setupBindings throttles it and calls
     * manageListItemClick on the main thread.
     */
    @OnItemClick(R.id.ingots_list) public void onProductClick(View view, int position) {
        itemListClickSubject.onNext(new Pair<>(view, position));
    }

    /**
     * Tells header rows from pack rows by the id of the row's first child, so each header layout
     * must keep its id on its root view.
     */
    private void manageListItemClick(View listItem, int position) {
        int firstChildId = ((ViewGroup) listItem).getChildAt(0)
                .getId();
        boolean isHeader = false;
        if (firstChildId == R.id.row_shop_free_ingots || firstChildId == R.id.lyt_banner_offers) {
            isHeader = true;
        }
        if (isHeader) {
            listItem.setClickable(false);
            // With the offers banner shown, a header tap does nothing further; otherwise it opens
            // the promotions screen or plays the free-ingots video.
            if (!shouldShowOffersBanner) {
                if (shouldShowPromotionsScreen) {
                    //banners
                    Navigator.navigateToVisibleTopActivity(this, 5, R.string.alignment_ingot_shop_free, R.color.dark_gray);
                } else {
                    requestOrStartVideo();
                }
            }
        } else {
            // Subtracting 1 skips the header, which the list counts as position 0. For example,
            // tapping position 1 selects adapter item 0, which is the pack_ingots_170 pack when
            // the defaults are listed.
            ProductPack pack = (ProductPack) adapter.getItem(position - 1);
            AmazonTrackingUtils.getInstance().sendSelectIngotsPackEvent(amazonAnalytics, pack.getSku());
            try {
                // 1350610 is passed as the request code. An IllegalStateException from the launch
                // is swallowed, so that tap is dropped without feedback.
                ingotShopInteractor.launchPurchasePackDialog(this, 1350610, pack);
            } catch (IllegalStateException illegalStateException) {
                //ignored
            }
        }
    }

    private void requestOrStartVideo() {
        // While a video request is in flight, no second request is made; the static instantPlay
        // flag is set instead.
        if (!VideoManager.requestingVideo) {
            startOrLoadVideo();
        } else {
            VideoManager.instantPlay = true;
        }
    }

    private void startOrLoadVideo() {
        // With no cached video intent, it requests an auto-start intent and shows the loading
        // child meanwhile. With a cached intent, it starts it at once. Both paths use the
        // "free_ingots" type.
        if (VideoManager.videoIntent == null) {
            super.requestAutoStartVideoIntent("free_ingots");
            switcherView.setDisplayedChildId(R.id.loading);
        } else {
            sendTypeAndStartVideo("free_ingots");
        }
    }

    @OnClick(R.id.img_bg) public void onBackgroundClick() {
        closeActivityWithTransition();
    }

    @OnClick(R.id.ingots_close) public void onCloseStoreClick() {
        // Plays the cancel sound, then closes exactly as a background tap does.
        MusicManager.playFX(R.raw.cancelar_y_cerrar);
        closeActivityWithTransition();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide_down exit animation as closeActivityWithTransition, but without the
        // background fade or RESULT_OK.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // The list is shown first so any result hides the loading child, unless the next branch
        // shows it again.
        switcherView.setDisplayedChildId(R.id.ingots_list);
        if (resultCode == 1536140415) {
            //video not available yet: show loading and load it again
            switcherView.setDisplayedChildId(R.id.loading);
            startOrLoadVideo();
        } else {
            // If the interactor currently has no billing helper, an auxiliary one is created so
            // the result can still be offered to billing.
            IabHelper billingHelper = ingotShopInteractor.getBillingHelper();
            if (billingHelper == null) {
                billingHelper = ingotShopInteractor.createAuxiliaryBillingHelper();
            }
            // Results that the helper does not recognise go to the superclass implementation.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Logger.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }

    @Override public void onEvent(GenericEvent event) {
        String response = event.getType();
        // One request type only confirms receipt. The other reports validation of a purchase,
        // which travels as the event's side-loaded Consumible.
        switch (event.getRequestType()) {
            case 112321104:
                String successMessage = getString(R.string.alignment_coins_packages_ingots_recieved);
                CroutonManager.showConfirmationCrouton(this, successMessage);
                break;
            case 1155060415:
                // The list is shown only when packs exist, so an empty store keeps its current
                // child while the crouton is cleared.
                if (!adapter.isEmpty()) {
                    switcherView.setDisplayedChildId(R.id.ingots_list);
                }
                CroutonManager.hideInfiniteCrouton();
                Consumible consumible = ((Consumible) event.getSideLoadedObject());
                int status = event.getResponse().getStatus();
                // Both success and an error with status 422 lead to consumption. Any other error
                // drops that SKU's consumable and moves on to the next, so one failure does not
                // stall the remaining validations.
                if (response.equalsIgnoreCase("on_error")) {
                    if (status == 422) {
                        ingotShopInteractor.consumePurchase(consumible);
                    } else {
                        String errorMessage = getString(R.string.alignment_coins_packages_error_validation);
                        CroutonManager.showInformationCrouton(this, errorMessage);
                        String sku = consumible.getPack().getSku();
                        ingotShopInteractor.removeConsumible(sku);
                        ingotShopInteractor.validateNextConsumable();
                    }
                } else {
                    ingotShopInteractor.consumePurchase(consumible);
                }
                break;
        }
    }

    /**
     * Receives availability codes from setupBindings. It first works out which header is present
     * from the header's first child, treating an empty header as having none.
     */
    final void manageFreeIngotsView(int availability) {
        final boolean hasFreeIngotsHeader;
        final boolean hasBannerOffers;
        View firstChild = header.getChildAt(0);
        if (firstChild != null) {
            hasFreeIngotsHeader = firstChild.getId() == R.id.row_shop_free_ingots;
            hasBannerOffers = firstChild.getId() == R.id.lyt_banner_offers;
        } else {
            hasFreeIngotsHeader = false;
            hasBannerOffers = false;
        }
        boolean hasHeader = hasFreeIngotsHeader || hasBannerOffers;

        switch (availability) {
            case 13261355:
                LayoutInflater inflater = getLayoutInflater();
                ViewGroup realHeader = (ViewGroup) inflater.inflate(R.layout.row_shop_free_ingots, listView, false);
                // The row is added only when no header exists yet, so repeated codes never stack
                // rows or add one over the offers banner.
                if (!hasHeader) {
                    header.addView(realHeader);
                }
                break;
            case 13271355:
                // Both of these codes refresh the free-ingots button and return from loading to
                // the list; the next code also tells the user that no videos are available.
                setFreeIngotsButtonDrawable(hasFreeIngotsHeader);
                switcherView.setDisplayedChildId(R.id.ingots_list);
                break;
            case 111014075:
                setFreeIngotsButtonDrawable(hasFreeIngotsHeader);
                final String noMoreIngots = getString(R.string.gm_tv_no_available_videos_title);
                CroutonManager.showInformationCrouton(this, noMoreIngots);
                switcherView.setDisplayedChildId(R.id.ingots_list);
                break;
        }
    }

    /**
     * Acts only when the free-ingots row is present. With promotions on, it sets the button's left
     * drawable; otherwise it empties the header so the row disappears.
     */
    private void setFreeIngotsButtonDrawable(boolean hasFreeIngotsHeader) {
        if (hasFreeIngotsHeader) {
            if (shouldShowPromotionsScreen) {
                TextView freeIngotsButton = ((TextView) ButterKnife.findById(header, R.id.txt_free_ingots));
                // findById returns null if the row has no such view, so the drawable is set only
                // when the view is found.
                if (freeIngotsButton != null) {
                    freeIngotsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.free_ingots_pack, 0, 0, 0);
                }
            } else {
                header.removeAllViews();
            }
        }
    }

    private void initData() {
        boolean offersActive = FeatureManager.isFeatureFlipActive("offers_store_section");
        // The banner needs both the feature flag and a non-empty list of session offers.
        // Promotions apply only when there is no banner, so at most one header row is added below.
        shouldShowOffersBanner = offersActive && !BaseApplication.getInstance().getGoldenSession().getOffers()
                .isEmpty();
        boolean promotionActive = false;
        shouldShowPromotionsScreen = !shouldShowOffersBanner && promotionActive;
        header = new LinearLayout(this);
        ((LinearLayout) header).setOrientation(LinearLayout.VERTICAL);
        // Added before setAdapter, which older platform versions require for header views.
        listView.addHeaderView(header);
        adapter = new WBaseAdapter<>(this, new GenericCollection<>(), new IngotShopRenderer());
        listView.setAdapter(adapter);
        final int animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The background fade-in starts only after the medium animation duration has passed.
        handler.postDelayed(this::animateBackgroundIn, animTime);
        if (shouldShowOffersBanner) {
            setupHeader(listView, R.layout.row_banner_offers);
        } else if (shouldShowPromotionsScreen) {
            setupHeader(listView, R.layout.row_shop_free_ingots);
        }
    }

    private void setupHeader(ListView listView, int headerLayout) {
        // Inflating with listView as parent, but not attaching, gives the row layout params suited
        // to the list before it goes into header.
        ViewGroup realHeader = (ViewGroup) getLayoutInflater().inflate(headerLayout, listView, false);
        header.addView(realHeader);
    }

    private void setupBindings() {
        // Both streams end when destroyed() emits. Availability codes go straight to
        // manageFreeIngotsView.
        getAvailabilityObservable().takeUntil(destroyed())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> manageFreeIngotsView(integer));

        itemListClickSubject.asObservable()
                .throttleFirst(2, TimeUnit.SECONDS)
                .takeUntil(destroyed())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .filter(pair -> pair.first != null)
                .doOnNext(pair -> MusicManager.playFX(R.raw.selection_2))
                .subscribe(pair -> manageListItemClick(pair.first, pair.second),
                        error -> { /* ignored */ });
    }

    // Finish activity with transition
    private void closeActivityWithTransition() {
        animateBackgroundOut();
        // RESULT_OK must be set before finish for the caller to receive it.
        setResult(RESULT_OK);
        finish();
        // Called right after finish, it replaces the exit animation with slide_down.
        overridePendingTransition(0, R.anim.slide_down);
    }

    /**
     * Sets VISIBLE just after starting the fade from alpha 0, and returns the long animation
     * duration it used.
     */
    final int animateBackgroundIn() {
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f);
        final int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);
        fadeAnim.setDuration(animTime);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeAnim);
        animatorSet.start();
        backgroundView.setVisibility(View.VISIBLE);
        return animTime;
    }

    private int animateBackgroundOut() {
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
        final int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        fadeOutAnim.setDuration(animTime);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutAnim);
        animatorSet.start();
        backgroundView.setVisibility(View.INVISIBLE);
        return animTime;
    }

    private void manageErrorCode(int errorCode) {
        // Codes 3 to 6 replace the list with an embedded message: 3 uses the API bundle and 4 to 6
        // use the generic one. Code 7 only shows an alert, and any other code changes nothing.
        switch (errorCode) {
            case 3:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.INGOTS_API);
                switcherView.setDisplayedChildId(R.id.ingots_embedded_message_view);
                break;
            case 4:
            case 5:
            case 6:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.INGOTS_GENERIC);
                switcherView.setDisplayedChildId(R.id.ingots_embedded_message_view);
                break;
            case 7:
                String message = getString(R.string.alignment_coins_packages_error_already_purchased);
                CroutonManager.showAlertCrouton(this, message);
                break;
        }
    }

    /**
     * An inner class, so its callbacks can reach the activity's adapter, switcher and interactor.
     * Setup, load and purchase errors all route to manageErrorCode.
     */
    private class IngotShopListener implements IngotShopInteractor.IngotShopInteractorListener<IngotPack> {

        @Override public void onBillingSetupProcessError(int resultCode) {
            manageErrorCode(resultCode);
        }

        @Override public void onReadyToConsume() {
            // Items are loaded only when the adapter is empty, so packs already listed are kept.
            // Pending consumables are validated either way.
            if (adapter.isEmpty()) {
                ingotShopInteractor.loadItemsToPurchase();
            }
            ingotShopInteractor.validateNextConsumable();
        }

        @Override public void onConsumedSuccess(Purchase purchaseInfo) {
            //do nothing
        }

        @Override public void onConsumedError() {
            //do nothing
        }

        @Override public void onPackagesLoaded(List<IngotPack> packagesList) {
            // Clearing before addAll makes a reload replace the list instead of appending to it.
            adapter.clear();
            adapter.addAll(packagesList);
            switcherView.setDisplayedChildId(R.id.ingots_list);
        }

        @Override public void onLoadProductError(int resultCode) {
            manageErrorCode(resultCode);
        }

        @Override public void onPurchaseError(int resultCode) {
            manageErrorCode(resultCode);
        }

        @Override public void onPurchaseSuccess(Purchase info) {
            // A successful purchase triggers an inventory refresh rather than any direct change to
            // the list.
            ingotShopInteractor.getInventory();
        }

        @Override public void onWaitingProcessNotification() {
            final String waitMessage = getString(R.string.alignment_coins_packages_processing_transaction);
            // Shows an info crouton that stays until it is hidden, along with the loading child.
            // The validation event in onEvent hides both.
            CroutonManager.showInfiniteInformationCrouton(IngotsActivity.this, waitMessage);
            switcherView.setDisplayedChildId(R.id.loading);
        }
    }

}
