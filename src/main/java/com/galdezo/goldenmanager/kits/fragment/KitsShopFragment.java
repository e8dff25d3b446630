/*
 * Drives the kits shop screen: it loads kit bundles into a swipeable carousel with a player
 * preview, crest and coloured gradients, and lets the user buy or equip the selected kit. A
 * KitShopInteractor is set up on start and dismantled on stop, and it reports billing events
 * through the listener methods. Price details go into shopSetupSubject, whose chain fetches the
 * bundles and renders them through UpdateKitsSubscriber. Buy and equip taps lock the buttons and
 * swiping until a server round trip ends, and then the kit list is reloaded. A completed purchase
 * is sent to the backend and its bundle is equipped; the purchase is consumed only when its
 * product id matches the configured store id.
 */
package com.galdezo.goldenmanager.kits.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chartboost.sdk.Tracking.CBAnalytics;
import com.facebook.appevents.AppEventsLogger;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewClickEvent;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.ActivityResultDelegate;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.billing.PurchaseViewModel;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.billing.util.SkuDetails;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.feedback.FeedbackBundle;
import com.galdezo.goldenmanager.feedback.FeedbackFragmentType;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.kits.KitShopInteractor;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.kits.adapter.KitTypePageAdapter;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;
import com.galdezo.goldenmanager.kits.model.pojo.KitBundle;
import com.galdezo.goldenmanager.kits.view.GradientProperties;
import com.galdezo.goldenmanager.kits.view.PlayerKitView;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.pojos.ActivityResult;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.tracking.AppsFlyerTracker;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.KitOnConsumeFailedTrackingUtils;
import com.galdezo.goldenmanager.util.KitPurchaseTrackingUtilsV2;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.animation.Rotate3dAnimation;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import sdk.wappier.com.Wappier;

/**
 * Implements the interactor's listener so billing callbacks arrive here. Those callbacks fill
 * state fields such as bundleToBuy and alreadyBoughtConsumible, which later steps read.
 */
public class KitsShopFragment extends BaseFragment implements KitShopInteractor.KitShopInteractorListener {

    private static final String ARG_IS_DETAIL = "arg.is_detail";

    private KitsViewModel kitsViewModel;
    private PurchaseViewModel purchaseViewModel;
    private KitShopInteractor shopInteractor;

    /**
     * True when the screen was opened as a detail screen; initActionBar uses it to switch the
     * navigation drawer off.
     */
    private boolean isDetail;

    //region View
    @Bind(R.id.switcher_kits) BetterViewAnimator switcherView;

    @Bind(R.id.lyt_kits) LinearLayout lytKits;
    @Bind(R.id.lyt_kit_screen) FrameLayout lytKitScreen;
    @Bind(R.id.pager_kit_types) LockableViewPager pagerKitTypes;
    @Bind(R.id.player_kit) PlayerKitView playerKit;
    @Bind(R.id.view_gradient_top) View viewGradientTop;
    @Bind(R.id.view_gradient_bottom) View viewGradientBottom;
    @Bind(R.id.view_kit_screen_crest_container_fl) View crest;
    @Bind(R.id.img_crest) ImageView imgCrest;
    @Bind(R.id.view_kit_screen_crest_flag_iv) ImageView crestFlag;

    @Bind(R.id.txt_kit_name) CustomFontTextView txtKitName;

    @Bind(R.id.btn_buy_kit) LoadingButton btnBuyKit;
    @Bind(R.id.btn_equip) LoadingButton btnEquipKit;
    @Bind(R.id.lay_equipped) LinearLayout layEquipped;

    @Bind(R.id.lay_lfp_banner) RelativeLayout layLFPBanner;
    @Bind(R.id.view_lfp_banner_text_info_tv) TextView infoTextView;

    @Bind(R.id.kits_embedded_message_view) EmbeddedMessageView embeddedMessageView;
    //endregion

    private KitTypePageAdapter adapter;
    /**
     * Last list shown. It stays null until the first load, which is how showKits tells the first
     * display apart from later refreshes.
     */
    private List<KitBundle> kits;

    /**
     * Formatted store price from the latest SkuDetails. It is written inside the shop setup chain,
     * used as the buy button label, and passed to getCurrentKits.
     */
    private String packPrice;
    /**
     * Backend kit id and store product id, both read from string resources in initData. kitStoreId
     * decides whether a finished purchase is consumed.
     */
    private String currentKitIdAPI;
    private String kitStoreId;

    /**
     * Bundle whose buy button was pressed last. manageShopResult equips this bundle after a
     * purchase, and the already-owned error path needs it to be non-null.
     */
    private KitBundle bundleToBuy = null;
    /**
     * Set when billing reports an earlier purchase. The already-owned error branch reuses it to
     * finish that purchase.
     */
    private Consumible alreadyBoughtConsumible = null;

    // BEHAVIOUR
    private boolean animatingCrestOut;
    private KitBundle selectedKitBundle;
    /**
     * Type whose crest is currently drawn. animateCrest stops once this equals the selected type.
     */
    private Kit.Type showingCrestKitBundleType;

    /**
     * Receives SkuDetails either from a product load or from an already-bought purchase. Each
     * value triggers a reload of the kit list in setupBindings.
     */
    private final PublishSubject<SkuDetails> shopSetupSubject = PublishSubject.create();
    private final PublishSubject<String> testSubject = PublishSubject.create();

    public KitsShopFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment KitsShopFragment.
     */
    public static KitsShopFragment newInstance(boolean isDetail) {
        // initData throws IllegalStateException when the arguments are absent, so the fragment
        // must be created through this method rather than the bare constructor.
        KitsShopFragment fragment = new KitsShopFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_DETAIL, isDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);

        // Sends a store-opened tracking event each time the fragment attaches.
        AmazonTrackingUtils.getInstance().sendOpenKitsStoreEvent(getAmazonAnalyticsManager());
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_kits_shop, container, false);
        // Fills the @Bind fields through the generated binder. They stay null until this runs and
        // are cleared again in onFragmentDestroyView.
        ButterKnife.bind(this, containerView);
        return containerView;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // initData needs both the bound views and the activity, so it runs here after the view has
        // been created.
        initData();
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
        // Starts billing setup each time the fragment starts. initData must already have run,
        // because it creates shopInteractor.
        shopInteractor.setupShop();
    }

    @Override
    public void onFragmentStop() {
        // Dismantled before super.onFragmentStop runs, mirroring setupShop in onFragmentStart.
        shopInteractor.dismantleShop();
        super.onFragmentStop();
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onPurchaseAlreadyBought(Consumible consumible) {
        // Pushes the details first so the kit list loads with this price. It then keeps the
        // consumible for the already-owned path in manageShopErrorCode.
        shopSetupSubject.onNext(consumible.getSkuDetails());
        alreadyBoughtConsumible = consumible;
        Logger.d("SHOP", "onPurchaseAlreadyBought " + alreadyBoughtConsumible.toString());
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        //NOP
    }

    @Override
    public void onKitPurchaseSuccess(Consumible consumible) {
        // Starts the chain that sends the purchase to the backend, equips bundleToBuy and reloads
        // the kits. The tracking below runs straight after that chain starts, not after it
        // completes.
        manageShopResult(consumible, bundleToBuy);

        //region AD_INFO
        Activity gmActivity = getActivity();
        SkuDetails iapSkuDetails = consumible.getSkuDetails();
        String currencyCode = iapSkuDetails.getmPriceCurrencyCode();
        String iapName = iapSkuDetails.getmTitle();
        String iapSku = iapSkuDetails.getmSku();
        long iapPrice = iapSkuDetails.getmPriceAmountMicros();
        String iapDescription = iapSkuDetails.getmDescription();
        // Store prices arrive in micro-units; for example, 1990000 micros gives 1.99.
        double iapPriceDouble = iapPrice / 1000000d;
        String orderJSON = consumible.getPack().getOriginalJson();
        String orderSignature = consumible.getPack().getSignature();

        KitPurchaseTrackingUtilsV2.logCrashlyticsWithUserNavigation("KitShopFragment.onKitPurchaseSuccess [consumible=" + consumible + "]");
        // The same price, currency, SKU and order data are reported to several analytics and
        // attribution SDKs.
        AppEventsLogger.newLogger(gmActivity).logPurchase(BigDecimal.valueOf(iapPriceDouble), Currency.getInstance(currencyCode));
        AppsFlyerTracker.trackPurchase(gmActivity, orderSignature, orderJSON, iapPriceDouble, iapSku, currencyCode);
        Wappier.getInstance().trackPurchase(iapPriceDouble, currencyCode, consumible.getPack().getOrderId(), iapSku);
        CBAnalytics.trackInAppGooglePlayPurchaseEvent(iapName, iapDescription, String.valueOf(iapPriceDouble), currencyCode, iapSku, orderJSON, orderSignature);
        //endregion
    }

    @Override
    public void onLoadProductSuccess(SkuDetails details) {
        // Each product load pushes new details, which re-runs the price-and-kits chain in
        // setupBindings.
        shopSetupSubject.onNext(details);
    }

    @Override
    public void onBillingSetupProcessError(int errorCode) {
        // All three error callbacks share manageShopErrorCode, which unlocks the UI and picks a
        // message based on the code.
        manageShopErrorCode(errorCode);
    }

    @Override
    public void onLoadProductError(int errorCode) {
        manageShopErrorCode(errorCode);
    }

    @Override
    public void onPurchaseError(int errorCode) {
        manageShopErrorCode(errorCode);
    }

    @Override
    public void onWaitingProcessNotification() {
        //NOP
    }

    private void initData() {
        if (getArguments() != null) {
            isDetail = getArguments().getBoolean(ARG_IS_DETAIL, false);
        } else {
            throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        }

        currentKitIdAPI = getString(R.string.current_kit_id_backend);
        kitStoreId = getString(R.string.current_kit_id_store);
        kitsViewModel = new KitsViewModel(destroyed());

        // The interactor receives the application context rather than the activity, plus this
        // fragment as its listener.
        shopInteractor = new KitShopInteractor(this, getActivity().getApplicationContext());
        purchaseViewModel = new PurchaseViewModel();
        
        // The progress view stays until the kit chain emits or fails, or until a shop error code
        // arrives; both paths call hideProgress.
        showProgress();
        initActionBar();
        // Must subscribe before onFragmentStart calls setupShop. shopSetupSubject is a
        // PublishSubject, so it drops any value emitted while it has no subscriber.
        setupBindings();

        // The banner starts hidden and shifted right by its width, so showLFPBanner can slide it
        // in by animating to translationX(0).
        layLFPBanner.setVisibility(View.GONE);
        layLFPBanner.setTranslationX(layLFPBanner.getWidth());
        // Swipes on the large kit screen are forwarded to the pager through onTouchListener.
        lytKitScreen.setOnTouchListener(onTouchListener);
    }

    private void initActionBar() {
        ActionBarActivity actionBarActivity = getActionBarActivity();
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.showActionBarCentral(1);
        actionBarActivity.setActionBarTitle(getString(R.string.gmfont_kits));

        // A detail screen gets no navigation drawer; the normal screen turns it on.
        if(isDetail) {
            actionBarActivity.disableDrawer();
        } else {
            actionBarActivity.enableDrawer();
        }
    }

    private void setupBindings() {
        // The chain runs from store price to kit list to UI. The map step stores the formatted
        // price as a side effect, so later code such as toggleBuyKitOn can read packPrice.
        shopSetupSubject
            .map(new Func1<SkuDetails, String>() {
                @Override
                public String call(SkuDetails skuDetails) {
                    return packPrice = skuDetails.getmPrice();
                }
            })
            .flatMap(new Func1<String, Observable<List<KitBundle>>>() {
                @Override
                public Observable<List<KitBundle>> call(String s) {
                    // The incoming string is the same value that the map step just wrote to
                    // packPrice.
                    return kitsViewModel.getCurrentKits(currentKitIdAPI, packPrice);
                }
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach(new Action1<Notification<? super List<KitBundle>>>() {
                @Override
                public void call(Notification<? super List<KitBundle>> notification) {
                    hideProgress();
                }
            })
            .takeUntil(destroyed())
            .subscribe(new UpdateKitsSubscriber());

        // Only results that carry the matching request code are passed to the interactor's
        // handleActivityResult. Errors are sent to manageGenericError.
        ActivityResultDelegate.getInstance()
            .activityResult()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Func1<ActivityResult, Boolean>() {
                @Override
                public Boolean call(ActivityResult activityResult) {
                    return activityResult.getRequestCode() == 135218085;
                }
            })
            .takeUntil(destroyed())
            .subscribe(new Action1<ActivityResult>() {
                @Override
                public void call(ActivityResult activityResult) {
                    shopInteractor.handleActivityResult(activityResult);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    manageGenericError(throwable);
                }
            });

        setupClickBindings();
    }

    private void setupClickBindings() {
        // throttleFirst keeps the first tap in each two-second window and drops the rest, so a
        // quick double tap starts only one purchase.
        RxView.clickEvents(btnBuyKit)
            .throttleFirst(2, TimeUnit.SECONDS)
            .takeUntil(destroyed())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<ViewClickEvent>() {
                @Override
                public void call(ViewClickEvent event) {
                    // Runs before buyItem. The lock it sets is released by enableClickableViews
                    // when the purchase chain ends or when an error code arrives.
                    MusicManager.playFX(R.raw.gasto_ingots);
                    blockClickableViews();
                }
            })
            .subscribe(new Action1<ViewClickEvent>() {
                @Override
                public void call(ViewClickEvent viewClickEvent) {
                    // toggleBuyKitOn set the tag to the bundle on screen, so the tap buys
                    // whichever kit is currently shown.
                    buyItem((KitBundle) viewClickEvent.view().getTag());
                }
            });

        // Equip taps lock the UI until the doOnEach step in equipKit's chain unlocks it again.
        throttledClick(btnEquipKit)
            .takeUntil(destroyed())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<ViewClickEvent>() {
                @Override
                public void call(ViewClickEvent event) {
                    blockClickableViews();
                }
            })
            .subscribe(new Action1<ViewClickEvent>() {
                @Override
                public void call(ViewClickEvent viewClickEvent) {
                    equipKit((KitBundle) viewClickEvent.view().getTag());
                }
            });

        // A tap on the LFP banner opens the feedback screen with the official-product type.
        throttledClick(layLFPBanner)
            .takeUntil(destroyed())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<ViewClickEvent>() {
                @Override
                public void call(ViewClickEvent viewClickEvent) {
                    Navigator.navigateToFeedbackActivity(getActivity(),
                        new FeedbackBundle(FeedbackFragmentType.OFFICIAL_LFP));
                }
            });
    }

    /**
     * Only one button shows a spinner, and the buy button takes precedence when both are visible.
     * The method also disables banner taps and pager swipes so the selection cannot change while a
     * request runs.
     */
    private void blockClickableViews() {
        if(btnBuyKit != null && btnBuyKit.getVisibility() == View.VISIBLE) {
            btnBuyKit.showProgress();
        } else if(btnEquipKit != null && btnEquipKit.getVisibility() == View.VISIBLE) {
            btnEquipKit.showProgress();
        }

        layLFPBanner.setClickable(false);
        setSwipeEnabled(false);
    }

    /**
     * Reverses blockClickableViews, using the same buy-then-equip order to pick which spinner to
     * hide.
     */
    private void enableClickableViews() {
        if(btnBuyKit != null && btnBuyKit.getVisibility() == View.VISIBLE) {
            btnBuyKit.hideProgress();
        } else if(btnEquipKit != null && btnEquipKit.getVisibility() == View.VISIBLE) {
            btnEquipKit.hideProgress();
        }

        layLFPBanner.setClickable(true);
        setSwipeEnabled(true);
    }

    /**
     * Replaces the list, switches the animator to the kit layout and rebuilds the pager.
     * changeKitType runs for the equipped position before the page is set, so the name and buttons
     * match the equipped kit at once. If the pager then lands on another page, the page listener
     * updates them for that page.
     */
    private void showKits(List<KitBundle> kits) {
        boolean firstTime = this.kits == null;
        this.kits = kits;

        switcherView.setDisplayedChildId(R.id.lyt_kits);
        
        initPager(kits);

        int equippedPosition = kitsViewModel.getEquippedPosition(kits);
        changeKitType(equippedPosition);

        boolean newKitsBought = isNewKitPack(kits);
        // On the first load the start page may differ from the equipped one (see
        // getInitialKitPosition). On later loads, such as after equipping or buying, the pager
        // returns to the equipped kit.
        int initialPosition = firstTime ? getInitialKitPosition(equippedPosition, newKitsBought)
                                        : equippedPosition;
        pagerKitTypes.setCurrentItem(initialPosition, true);
    }

    /**
     * Returns the enabled flag of the first bundle marked as a new pack, or false if there is
     * none; later new-pack bundles are not checked. For example, [basic, new pack disabled, new
     * pack enabled] gives false.
     */
    private boolean isNewKitPack(List<KitBundle> kits) {
        for(KitBundle kit : kits) {
            if(kit.isNewPack()) {
                return kit.isEnabled();
            }
        }

        return false;
    }

    /**
     * Examples: an equipped BASIC kit gives 0; an equipped kit that is itself a new pack, or any
     * enabled new pack, gives the equipped index. Otherwise the result is the new-pack bundle with
     * the same kit name. equippedPosition must be a valid index into kits.
     */
    private int getInitialKitPosition(int equippedPosition, boolean newKitsBought) {
        KitBundle equippedKit = kits.get(equippedPosition);
        if(equippedKit.getType() == Kit.Type.BASIC) {
            return 0;
        } else if(equippedKit.isNewPack() || newKitsBought) {
            return equippedPosition;
        } else {
            return getEquivalentNewKitPosition(equippedKit);
        }
    }

    /**
     * Scans from index 1, skipping index 0, and matches bundles on kitName. When nothing matches,
     * it falls back to page 1.
     */
    private int getEquivalentNewKitPosition(KitBundle kitBundle) {
        for(int i = 1; i < kits.size(); i++) {
            KitBundle kit = kits.get(i);
            if(kit.isNewPack() && kit.getType().kitName.equals(kitBundle.getType().kitName)) {
                return i;
            }
        }

        return 1;
    }

    private void initPager(List<KitBundle> kits) {
        // A new adapter is built on every load. The listener is removed before it is added again,
        // so repeated loads never register it twice.
        pagerKitTypes.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1f));
        adapter = new KitTypePageAdapter(getActivity(), kits);
        pagerKitTypes.setAdapter(adapter);
        pagerKitTypes.removeOnPageChangeListener(onKitPageChangeListener);
        pagerKitTypes.addOnPageChangeListener(onKitPageChangeListener);
        pagerKitTypes.setPageMargin(getResources().getDimensionPixelSize(R.dimen.kits_pager_overlap));
        // Keeps up to six pages on each side of the current one alive, so the carousel transformer
        // can draw neighbouring pages without recreating them.
        pagerKitTypes.setOffscreenPageLimit(6);

        // Each load subscribes to the new adapter's click stream, and a tapped page becomes
        // current through navigateToKit.
        adapter.pagerClick()
            .takeUntil(destroyed())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer pos) {
                    navigateToKit(pos);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Pager click errors are ignored
                }
            });
    }

    /**
     * Does nothing for the page already shown. changeKitType runs before setCurrentItem so the UI
     * updates at once; the page-change listener then also reacts to the new position.
     */
    final void navigateToKit(int position) {
        if (position != pagerKitTypes.getCurrentItem()) {
            changeKitType(position);
            pagerKitTypes.setCurrentItem(position, true);
        }
    }

    /**
     * position must be a valid index into kits. The steps run in order: name and buttons first,
     * then gradients and crest, then the season label.
     */
    private void changeKitType(int position) {
        KitBundle bundle = kits.get(position);
        showKitShopOption(bundle);
        animateKitChanges(bundle);
        showKitInfo(bundle);
    }

    /**
     * Button state follows the bundle flags in priority order: equipped shows the equipped label,
     * otherwise enabled shows Equip, otherwise Buy.
     */
    private void showKitShopOption(KitBundle bundle) {
        Kit.Type kitType = bundle.getType();
        String kitName = kitType.kitName;
        // Basic kits show a localised label instead of the type's kitName.
        if(kitType == Kit.Type.BASIC) {
            kitName = getString(R.string.kits_basic_kit_text);
        }
        txtKitName.setText(kitName);
        playerKit.changeKit(kitType.kitResourceId);
        if(bundle.isEquipped()) {
            toggleEquippedOn();
        } else if(bundle.isEnabled()) {
            toggleEquipKitOn(bundle);
        } else {
            toggleBuyKitOn(bundle);
        }

        showLFPBanner(bundle);
    }

    private void animateKitChanges(KitBundle bundle) {
        // The stored colours have no '#', so it is added before parsing. A malformed value makes
        // Color.parseColor throw IllegalArgumentException.
        gradientTopTransition(Color.parseColor("#" + bundle.getPrimaryColor()));
        gradientBottomTransition(Color.parseColor("#" + bundle.getSecondaryColor()));

        // selectedKitBundle is updated even while the crest is turning out. The finish callback
        // reads it at that point, so fast swipes collapse into showing only the latest crest.
        selectedKitBundle = bundle;
        if (!animatingCrestOut) {
            animateCrest();
        }
    }

    /**
     * Flips the crest out, swaps its image to the selected type, flips it back in, and then calls
     * itself again. The recursion ends once the shown type matches the selected one, so each cycle
     * costs one extra check.
     */
    final void animateCrest() {
        if(selectedKitBundle.getType() == showingCrestKitBundleType) return;

        animatingCrestOut = true;
        Rotate3dAnimation.animationOut(getActivity().getApplicationContext(), crest,
                                       new Rotate3dAnimation.AnimationFinishedListener() {
            @Override
            public void onAnimationFinished() {
                animatingCrestOut = false;
                // Read when the animation finishes rather than when it starts, so the newest
                // selection is the one drawn.
                showingCrestKitBundleType = selectedKitBundle.getType();
                imgCrest.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                    selectedKitBundle.getType().crestResourceId));

                // When the feature flag is active, the flag icon is shown only for new-pack
                // bundles.
                if(FeatureManager.isFeatureFlipActive("laliga_2017_flag_android")) {
                    crestFlag.setVisibility(selectedKitBundle.isNewPack() ? View.VISIBLE : View.GONE);
                }

                // Re-check in case the selected kit changed while the crest was animating
                Rotate3dAnimation.animationIn(getActivity().getApplicationContext(), crest,
                                              new Rotate3dAnimation.AnimationFinishedListener() {
                    @Override
                    public void onAnimationFinished() {
                        animateCrest();
                    }
                });
            }
        });
    }

    private void showKitInfo(KitBundle bundle) {
        // Shows one of two fixed season labels, chosen by isNewPack.
        infoTextView.setText(bundle.isNewPack() ? "2016-2017" : "2015-2016");
    }

    /**
     * Each toggle hides the progress spinner on any button it hides, so a spinner started by
     * blockClickableViews never lingers on an invisible button.
     */
    private void toggleEquippedOn() {
        btnBuyKit.hideProgress();
        btnBuyKit.setVisibility(View.GONE);
        btnEquipKit.hideProgress();
        btnEquipKit.setVisibility(View.GONE);
        layEquipped.setVisibility(View.VISIBLE);
    }

    /**
     * The buy button's own spinner is left running; enableClickableViews clears it when the
     * request ends. The label comes from packPrice.
     */
    private void toggleBuyKitOn(KitBundle bundle) {
        layEquipped.setVisibility(View.GONE);
        btnEquipKit.hideProgress();
        btnEquipKit.setVisibility(View.GONE);
        btnBuyKit.setVisibility(View.VISIBLE);
        btnBuyKit.setText(packPrice);
        // The click handler reads this tag to learn which bundle to buy.
        btnBuyKit.setTag(bundle);
    }

    private void toggleEquipKitOn(KitBundle bundle) {
        layEquipped.setVisibility(View.GONE);
        btnBuyKit.hideProgress();
        btnBuyKit.setVisibility(View.GONE);
        btnEquipKit.setVisibility(View.VISIBLE);
        btnEquipKit.setTag(bundle);
    }

    /**
     * The banner slides in only if it is hidden and slides out only if it is visible, so repeated
     * calls for the same kind of bundle do nothing. When hiding, the view is set to GONE after a
     * delay equal to the slide duration, once it is off screen.
     */
    private void showLFPBanner(KitBundle bundle) {
        if(bundle.isOfficialProduct() && layLFPBanner.getVisibility() == View.GONE) {
            layLFPBanner.setVisibility(View.VISIBLE);
            layLFPBanner.animate().setDuration(getResources()
                .getInteger(R.integer.animation_time_medium))
                .setInterpolator(new DecelerateInterpolator())
                .translationX(0);
        } else if(!bundle.isOfficialProduct() && layLFPBanner.getVisibility() == View.VISIBLE) {
            layLFPBanner.animate()
                .setDuration(getResources().getInteger(R.integer.animation_time_medium))
                .setInterpolator(new AccelerateInterpolator())
                .translationX(layLFPBanner.getWidth());

            doAfterDelay(getResources().getInteger(R.integer.animation_time_medium),
                         new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    layLFPBanner.setVisibility(View.GONE);
                }
            });
        }
    }

    private void gradientTopTransition(int primaryColor) {
        // The top gradient hides one full size up and to the left; the bottom gradient hides one
        // full size down and to the right.
        Pair<Integer, Integer> hiddenCoordinates =
            new Pair<>(viewGradientTop.getWidth() * -1, viewGradientTop.getHeight() * -1);

        gradientTransition(viewGradientTop, hiddenCoordinates,
                           GradientDrawable.Orientation.TL_BR, primaryColor,
                           GradientProperties.TOP_LEFT_COORDINATES);
    }

    private void gradientBottomTransition(int secondaryColor) {
        Pair<Integer, Integer> hiddenCoordinates =
            new Pair<>(viewGradientBottom.getWidth(), viewGradientBottom.getHeight());

        gradientTransition(viewGradientBottom, hiddenCoordinates,
                           GradientDrawable.Orientation.BR_TL, secondaryColor,
                           GradientProperties.BOTTOM_RIGHT_COORDINATES);
    }

    /**
     * Slides the view out over the medium animation time, builds a radial gradient from the given
     * colour to transparent, and applies it after the same delay. changeGradientColor then slides
     * the view back to its origin.
     */
    private void gradientTransition(final View view,
                                    Pair<Integer, Integer> hiddenCoordinates,
                                    GradientDrawable.Orientation orientation,
                                    int firstColor,
                                    float[] radiusCenter) {
        int[] gradientColors = new int[] {
            firstColor,
            getResources().getColor(R.color.transparent)
        };

        final GradientDrawable gradient = GradientProperties.builder()
            .colors(gradientColors)
            .orientation(orientation)
            .type(GradientDrawable.RADIAL_GRADIENT)
            .radius(GradientProperties.DEFAULT_RADIUS)
            .radiusCenter(radiusCenter)
            .build()
            .getGradient();

        view.animate()
            .setDuration(getResources().getInteger(R.integer.animation_time_medium))
            .setInterpolator(new DecelerateInterpolator())
            .translationX(hiddenCoordinates.first)
            .translationY(hiddenCoordinates.second);

        doAfterDelay(getResources().getInteger(R.integer.animation_time_medium), new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                changeGradientColor(view, gradient);
            }
        });
    }

    private void changeGradientColor(View view, GradientDrawable gradient) {
        view.setVisibility(View.INVISIBLE);
        // The background is swapped while the view sits at its hidden offset. The animation that
        // follows brings it back to zero translation.
        view.setBackground(gradient);
        view.setVisibility(View.VISIBLE);
        view.animate()
            .setDuration(getResources().getInteger(R.integer.animation_time_medium))
            .setInterpolator(new DecelerateInterpolator())
            .translationX(0)
            .translationY(0);
    }

    /**
     * Used by both the initial load and equip: each emitted list replaces the screen, and errors
     * go to manageGenericError.
     */
    private class UpdateKitsSubscriber extends Subscriber<List<KitBundle>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            manageGenericError(e);
        }

        @Override
        public void onNext(List<KitBundle> kitBundles) {
            showKits(kitBundles);
        }
    }

    /**
     * Records the bundle before billing starts, because the success and already-owned paths read
     * bundleToBuy instead of receiving it. The bundle itself is not passed to the interactor.
     */
    private void buyItem(KitBundle bundle) {
        bundleToBuy = bundle;
        shopInteractor.buyItem(getActivity());
    }

    private void equipKit(KitBundle bundle) {
        AmazonTrackingUtils.getInstance().sendWearKitEvent(getAmazonAnalyticsManager());

        Team myTeam = BaseApplication.getInstance()
                .getGoldenSession().getMyTeam();
        // Sends the team's current kit ids together with the chosen bundle's name and kit type id.
        // On success, the kit list is fetched again with the current price.
        kitsViewModel.equipKit(myTeam.getTeamKitIds(), bundle.getName(), bundle.getTeamKitTypeId())
            .subscribeOn(Schedulers.computation())
            .flatMap(new Func1<Object, Observable<List<KitBundle>>>() {
                @Override
                public Observable<List<KitBundle>> call(Object o) {
                    return kitsViewModel.getCurrentKits(currentKitIdAPI, packPrice);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach(new Action1<Notification<? super List<KitBundle>>>() {
                @Override
                public void call(Notification<? super List<KitBundle>> notification) {
                    enableClickableViews();
                }
            })
            .takeUntil(destroyed())
            .subscribe(new UpdateKitsSubscriber());
    }

    /**
     * The steps run strictly in order: report the purchase to the backend, store the returned
     * wallet, equip the bought bundle, and reload the kits. Then, on the main thread, the kits are
     * shown and the purchase may be consumed.
     */
    private void manageShopResult(final Consumible consumible, final KitBundle bundle) {
        final Team myTeam = BaseApplication.getInstance()
                .getGoldenSession().getMyTeam();
        purchaseViewModel.sendPurchase(consumible)
            .subscribeOn(Schedulers.computation())
            .map(new Func1<WalletResponse, Object>() {
                @Override
                public Object call(WalletResponse walletResponse) {
                    // The wallet update is the only purpose of this step; the null it returns is
                    // ignored by the next flatMap.
                    BaseApplication.getInstance().updateWallet(walletResponse);
                    return null;
                }
            })
            .flatMap(new Func1<Object, Observable<Object>>() {
                @Override
                public Observable<Object> call(Object o) {
                    return kitsViewModel.equipKit(myTeam.getTeamKitIds(), bundle.getName(),
                        bundle.getTeamKitTypeId());
                }
            })
            .flatMap(new Func1<Object, Observable<List<KitBundle>>>() {
                @Override
                public Observable<List<KitBundle>> call(Object equipped) {
                    // The price argument is read from the buy button's label, which toggleBuyKitOn
                    // set from packPrice.
                    return kitsViewModel.getCurrentKits(currentKitIdAPI, btnBuyKit.getText());
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach(new Action1<Notification<? super List<KitBundle>>>() {
                @Override
                public void call(Notification<? super List<KitBundle>> notification) {
                    enableClickableViews();
                }
            })
            .takeUntil(destroyed())
            .subscribe(new Action1<List<KitBundle>>() {
                @Override
                public void call(List<KitBundle> kitBundles) {
                    showKits(kitBundles);

                    // Without SKU details, the call is logged and the purchase is left unconsumed.
                    if (consumible == null || consumible.getSkuDetails() == null) {
                        String message = "manageShopResult() called with: consumible = [" + consumible + "], kitBundle = [" + bundle + "]";
                        KitOnConsumeFailedTrackingUtils.logCrashlyticsWithUserNavigation(message);
                    } else {
                        SkuDetails skuDetails = consumible.getSkuDetails();
                        String productId = skuDetails.getmSku();
                        // Only purchases whose product id matches kitStoreId, compared without
                        // regard to case, are consumed. Any other product id is logged and kept.
                        if (kitStoreId.equalsIgnoreCase(productId)) {
                            Log.d("SHOP", "Consuming kit purchase...");
                            shopInteractor.consumePurchase(consumible);
                        } else {
                            Log.d("SHOP", "Not consuming old kit pack purchase...");
                        }
                    }
                }
            });
    }

    /**
     * Always hides progress and unlocks the UI first. Codes -1008, 4, 5 and 6 show the generic
     * kits error, and code 3 shows the API error; both replace the kit list. Codes -1 and 7 follow
     * the already-owned path, and any other code only unlocks the UI.
     */
    private void manageShopErrorCode(int errorCode) {
        hideProgress();
        enableClickableViews();
        switch (errorCode){
            case -1008:
            case 4:
            case 5:
            case 6:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.KITS_GENERIC_ERROR);
                switcherView.setDisplayedChildId(R.id.kits_embedded_message_view);
                break;

            case 3:
                embeddedMessageView.initData(MessageSettings.PopupMessageBundle.KITS_API_ERROR);
                switcherView.setDisplayedChildId(R.id.kits_embedded_message_view);
                break;

            case -1:
            case 7:
                Logger.d("SHOP", "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED " + alreadyBoughtConsumible);
                // Retries the completion path with the stored purchase only when both
                // onPurchaseAlreadyBought and a buy tap have set their fields. Otherwise nothing
                // further happens.
                if(alreadyBoughtConsumible != null && bundleToBuy != null) {
                    manageShopResult(alreadyBoughtConsumible, bundleToBuy);
                }
                break;
        }
    }

    /**
     * Swiping or page changes from setCurrentItem refresh the name, buttons, gradients, crest and
     * season label for the new page.
     */
    private final OnCustomPageChangeListener onKitPageChangeListener = new OnCustomPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            changeKitType(position);
        }
    };

    /**
     * Locks or unlocks pager swiping while a request runs.
     */
    private void setSwipeEnabled(boolean enabled) {
        pagerKitTypes.setSwipeable(enabled);
    }

    /**
     * Lets swipes on the large kit preview move the pager by one page, clamped to the range 0 to
     * count-1. A left swipe moves forward and a right swipe moves back.
     */
    private final OnSwipeTouchListener onTouchListener = new OnSwipeTouchListener(getActivity()) {

        @Override
        public void onSwipeLeft() {
            int currentPagerPage = pagerKitTypes.getCurrentItem();
            if (currentPagerPage < adapter.getCount() - 1) {
                pagerKitTypes.setCurrentItem(currentPagerPage + 1);
            }
        }

        @Override
        public void onSwipeRight() {
            int currentPagerPage = pagerKitTypes.getCurrentItem();
            if (currentPagerPage > 0) {
                pagerKitTypes.setCurrentItem(currentPagerPage - 1);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return super.onTouch(v, event);
        }

        @Override
        public boolean onSingleTap(MotionEvent e) {
            return super.onSingleTap(e);
        }
    };

}
