/*
 * Shows the ingot shop as a list of purchasable packs below a free-ingots header row, and drives
 * purchases through an IngotShopInteractor. onCreate binds the views, builds the interactor and
 * the adapter, and schedules the background fade-in. onStart registers on the event bus, starts
 * the purchase setup and preloads a reward video; onStop undoes the registration and disposes the
 * billing helper. The interactor reports back through IngotShopListener, which fills the adapter,
 * switches the animator between its loading, list and notification children, and routes result
 * codes to handleError. Bus events with code 144 carry a Consumible and a server response, and
 * onEvent either consumes that purchase or drops it and moves on to the next one.
 */
package com.galdezo.goldenmanager.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.IngotShopInteractor;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.shop.Pack;
import com.galdezo.goldenmanager.renderer.shop.IngotShopRenderer;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.billing.IabHelper;
import com.galdezo.goldenmanager.util.billing.Purchase;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IngotsActivity extends VideoResultActivity {

	private static final String TAG = IngotsActivity.class.getSimpleName();

	/**
	 * These fields are package-private so the generated injector can assign them;
	 * ButterKnife.inject fills them in onCreate.
	 */
	ListView listView;
	ImageView backgroundView;
	BetterViewAnimator switcherView;
	InnerNotificationView notificationView;

	private WBaseAdapter<Pack, IngotShopRenderer> adapter;
	private IngotShopInteractor interactor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ingots);
		// Injection must run after setContentView, because it looks the views up in the inflated
		// layout, and before setupViews, which uses listView.
		ButterKnife.inject(this);

		setupViews();

		overridePendingTransition(R.anim.slide_up, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The isRegistered check keeps a repeated onStart from registering a second time, which
		// EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		setupPurchases();

		// Preloads a video without showing it, and only when VideoManager has no cached intent
		// yet.
		if(VideoManager.videoIntent == null){
			requestVideo(false);
		}
	}

	@Override
	protected void onStop() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		// The billing helper is released on every stop; the next onStart sets purchases up again
		// through setupPurchases.
		interactor.disposeBillingHelper();

		super.onStop();
	}

	public void onProductClick(View rootView, int position) {
		MusicManager.playSound(R.raw.selection_2);

		// The header row is recognised by its root view id, not by its position.
		if (rootView.getId() == R.id.row_shop_free_ingots) {
			// Free ingots
			rootView.setClickable(false);
			switcherView.setDisplayedChildId(R.id.loading);

			// There are three cases. A load already in flight is told to show the video when it
			// arrives. Otherwise a cached intent is played now, or a new load starts with
			// showAfter set to true.
			if (!VideoManager.loadingVideo) {
				if(VideoManager.videoIntent == null) {
					requestVideo(true);
				} else {
					showVideo();
				}
			} else {
				VideoManager.setShowOnLoad(true);
			}
		} else {
			// Buy pack
			Pack pack = adapter.getItem(position - 1);
			// The pack index is position minus one because the header takes position 0; for
			// example, the first pack is tapped at position 1 and read as item 0. An
			// IllegalStateException thrown while launching the purchase is caught and ignored.
			try {
				interactor.launchPurchasePackDialog(this, 1350610, pack);
			} catch (IllegalStateException e) {}
		}
	}

	public void onBackgroundClick() {
		closeStore();
	}

	public void onCloseStoreClick() {
		MusicManager.playSound(R.raw.cancelar_y_cerrar);
		closeStore();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and the slide-down exit animation then
		// replaces the default one.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_down);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any returning result, whether from billing or from a video, first swaps the loading
		// child back to the list.
		switcherView.setDisplayedChildId(R.id.ingots_list);

		// Pass on the activity result to the helper for handling
		IabHelper helper = interactor.getBillingHelper();
		// With no helper, super is not called, so VideoResultActivity's video handling is skipped.
		// When the helper consumes the result, super is skipped as well.
		if (helper != null) {
			if (!helper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Logger.info(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	@Override
	public void onEvent(GenericEvent event) {
		String action = event.getAction();
		switch (event.getEventCode()) {
			// Code 144 carries a Consumible as its data together with the server response whose
			// status is read below.
			case 144:
				// The list is shown only when packs are loaded; otherwise the current child stays
				// in place.
				if (!adapter.isEmpty())
					switcherView.setDisplayedChildId(R.id.ingots_list);

				NotificationsCenter.dismiss();
				Consumible consumible = (Consumible) event.getData();
				int responseStatusCode = event.getResponse().getStatus();
				if (action.equalsIgnoreCase("on_error")) {
					Logger.debug("", "-------------------");
					Logger.debug("", "validating IngotsActivity server failure");
					Logger.debug("", "validating IngotsActivity server response: " + responseStatusCode);
					Logger.debug("", "validating IngotsActivity server consumable: " + consumible);
					Logger.debug("", "-------------------");
					// A 422 status still consumes the purchased item. Any other error status shows
					// a message and continues with the next pending consumable.
					if (responseStatusCode == 422) {
						interactor.consumePurchaseItem(consumible);
					} else {
						NotificationsCenter.showInformation(this, getString(R.string.alignment_coins_packages_error_validation));
						// remove the Consumible to access next purchases
						String packId = consumible.getPack().getId();
						interactor.removeConsumible(packId);
						interactor.validateNextConsumable();
					}
				} else {
					Logger.debug("", "-------------------");
					Logger.debug("", "validating IngotsActivity server success");
					Logger.debug("", "validating IngotsActivity server response: " + event.getResponse().getStatus());
					Logger.debug("", "validating IngotsActivity server consumable: " + consumible);
					Logger.debug("", "-------------------");
					// Server accepted the purchase, so we can consume it
					NotificationsCenter.showConfirmation(this, getString(R.string.alignment_coins_packages_ingots_recieved));
					// On success the pack is consumed through consumePurchase, while the 422 path
					// passes the whole Consumible to consumePurchaseItem.
					interactor.consumePurchase(consumible.getPack());
				}
				break;
			// VideoResultActivity posts this code when no video could be loaded, and the handler
			// returns from the loading child to the list.
			case 164018025:
				switcherView.setDisplayedChildId(R.id.ingots_list);
				break;
		}
	}

	private void setupViews() {
		// The interactor must exist before onStart, which calls setupPurchases on it.
		interactor = new IngotShopInteractor(getApplicationContext(), new IngotShopListener());

		// Header
		ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.row_shop_free_ingots, listView, false);
		// The header is added before setAdapter, the order that older platform versions require
		// for ListView headers.
		listView.addHeaderView(header);

		// Adapter
		adapter = new WBaseAdapter<>(this, new GenericCollection<Pack>(), new IngotShopRenderer());
		listView.setAdapter(adapter);

		// Animate stuff in
		long delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				fadeIn();
			}
		}, delay);
	}

	private void setupPurchases() {

		// Start the purchase process
		interactor.setupIngotPurchase();
	}

	private void closeStore() {
		fadeOut();
		// RESULT_OK is returned whether or not anything was bought.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(0, R.anim.slide_down);
	}

	/**
	 * Animates the background alpha from 0 to 1 over the platform's long animation time and
	 * returns that duration, which the callers here ignore.
	 */
	private int fadeIn() {
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f);
		int animationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
		fadeIn.setDuration(animationDuration);
		AnimatorSet animationSet = new AnimatorSet();
		animationSet.playTogether(fadeIn);
		animationSet.start();
		backgroundView.setVisibility(View.VISIBLE);

		return animationDuration;
	}

	/**
	 * Mirrors fadeIn with alpha going from 1 to 0 over the short animation time, then hides the
	 * background view.
	 */
	private int fadeOut() {
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
		int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
		fadeOut.setDuration(animationDuration);
		AnimatorSet animationSet = new AnimatorSet();
		animationSet.playTogether(fadeOut);
		animationSet.start();
		backgroundView.setVisibility(View.INVISIBLE);

		return animationDuration;
	}

	private void handleError(int resultCode) {
		// Maps result codes to the UI: 3 shows the API error notification, 4 to 6 show the generic
		// error, and 7 shows the already-purchased alert. Any other code, such as 0, does nothing.
		switch(resultCode) {

			case 3:
				notificationView.showNotification(NotificationHelper.NotificationEventBundle.INGOTS_API_ERROR);
				switcherView.setDisplayedChildId(R.id.ingots_notification);
				break;
			case 4:
			case 5:
			case 6:
				notificationView.showNotification(NotificationHelper.NotificationEventBundle.INGOTS_GENERIC_ERROR);
				switcherView.setDisplayedChildId(R.id.ingots_notification);
				break;

			// Already owned item
			case 7:
				NotificationsCenter.showAlert(this, getString(R.string.alignment_coins_packages_error_already_purchased));
				break;
		}
	}

	/** Interactor Listener Class */
	private class IngotShopListener implements IngotShopInteractor.IngotShopInteractorListener {

		// Pack loading issues
		@Override public void onBillingError(int resultCode) {
			handleError(resultCode);
		}

		/**
		 * Packs are requested only while the adapter is empty, so later passes skip reloading.
		 * Validation of the next pending consumable starts in either case.
		 */
		@Override public void onPendingItemsLoaded() {
			if (adapter.isEmpty()) {
				// Load the packs if not loaded yet
				interactor.loadItemsToPurchase();
			}

			interactor.validateNextConsumable();
		}

		@Override
		public void onPurchaseConsumed(Purchase purchase) {
		}

		@Override public void onConsumeFailed() {

		}

		// All packs loaded and ready to show
		@Override public void onPacksLoaded(ArrayList<Pack> items) {
			// Clearing before addAll makes a reload replace the list instead of appending to it.
			adapter.clear();
			adapter.addAll(items);
			switcherView.setDisplayedChildId(R.id.ingots_list);
		}

		// General inventory error
		@Override public void onInventoryError(int resultCode) {
			handleError(resultCode);
		}

		@Override public void onPurchaseSucceeded(int resultCode) {
			// A success is also passed to handleError, which reacts only to the codes it lists.
			handleError(resultCode);
		}

		@Override public void onPurchaseFailed(Purchase purchase) {

			// Reload the Inventory
			interactor.getInventory();
		}

		// Show the transaction in progress
		@Override public void onPurchaseEnded() {
			// This persistent message stays up until onEvent calls NotificationsCenter.dismiss
			// when a code 144 event arrives.
			String message = getString(R.string.alignment_coins_packages_processing_transaction);
			NotificationsCenter.showPersistentInformation(IngotsActivity.this, message);
			switcherView.setDisplayedChildId(R.id.loading);
		}
	}
}
