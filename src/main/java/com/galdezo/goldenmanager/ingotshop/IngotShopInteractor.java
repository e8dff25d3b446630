/*
 * Drives an in-app ingot shop through an IabHelper: billing setup, price lookup, purchase flows,
 * server validation of owned purchases, and their consumption. setupIngotPurchase starts the
 * helper and then queries the inventory. IngotConsumedInventoryListener rebuilds the SKU-keyed map
 * of pending purchases and calls onReadyToConsume. validateNextConsumable then sends a task for
 * the first pending entry, and consumePurchase consumes it with the store.
 * PurchaseConsumerListener drops the entry and reports the revenue to several trackers. Every
 * async callback checks the helper and listener for null, because disposeBillingHelper clears
 * both.
 */
package com.galdezo.goldenmanager.ingotshop;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Tracking.CBAnalytics;
import com.facebook.appevents.AppEventsLogger;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.billing.ShopInteractorListener;
import com.galdezo.goldenmanager.billing.model.request.PaymentRequest;
import com.galdezo.goldenmanager.billing.model.request.PurchaseRequest;
import com.galdezo.goldenmanager.billing.util.Base64;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.IabResult;
import com.galdezo.goldenmanager.billing.util.Inventory;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.billing.util.SkuDetails;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AppsFlyerTracker;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import sdk.wappier.com.Wappier;

public class IngotShopInteractor<T extends ProductPack> {
	private Context context;

	private IabHelper billingHelper;
	private List<T> productPacks;
	/**
	 * Keyed by purchase SKU, so one entry exists per SKU and a later put replaces it. The TreeMap
	 * makes firstEntry return the alphabetically smallest SKU.
	 */
	private final TreeMap<String, Consumible> consumiblePendingItems = new TreeMap<>();

	private IngotShopInteractorListener<T> ingotShopInteractorListener;
	/**
	 * Picks the request sent by validateNextConsumable: PurchaseRequest when true, PaymentRequest
	 * otherwise.
	 */
	private boolean isOffers;

	public IngotShopInteractor(Context context, IngotShopInteractorListener<T> ingotShopInteractorListener, List<T> packs, boolean isOffers) {
		this.context = context;
		this.ingotShopInteractorListener = ingotShopInteractorListener;
		billingHelper = new IabHelper(context, context.getString(R.string.app_public_key));
		this.productPacks = packs;
		this.isOffers = isOffers;
	}

	public void setProductPacks(List<T> productPacks) {this.productPacks = productPacks;}

	public IabHelper getBillingHelper() {
		return billingHelper;
	}

	/**
	 * The new helper is not stored in billingHelper, so disposeBillingHelper never touches it.
	 */
	public IabHelper createAuxiliaryBillingHelper() {
		return new IabHelper(context, context.getString(R.string.app_public_key));
	}

	/**
	 * After this isDisposed returns true, and any callback arriving later skips its work through
	 * its null checks.
	 */
	public void disposeBillingHelper() {
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
		ingotShopInteractorListener = null;
	}

	public boolean isDisposed() {
		return billingHelper == null || ingotShopInteractorListener == null;
	}

	public void getInventory() {
		if (billingHelper != null) {
			billingHelper.queryInventoryAsync(new IngotConsumedInventoryListener());
		}
	}

	public void setupIngotPurchase() {
		// A failed setup and a helper that is already running an async operation are both reported
		// as a setup error with the result's response code.
		if (billingHelper != null) billingHelper.startSetup(result -> {
			if (!result.isFailure() && !billingHelper.ismAsyncInProgress()) {
				if (!isDisposed()) {
					billingHelper.queryInventoryAsync(new IngotConsumedInventoryListener());
				}
			} else {
				if (ingotShopInteractorListener != null) {
					ingotShopInteractorListener.onBillingSetupProcessError(result.getResponse());
				}
			}
		});
	}

	/**
	 * SKUs are listed in productPacks order. The true argument asks the store for SKU details,
	 * which IngotInventoryListener needs for prices.
	 */
	public void loadItemsToPurchase() {
		if (billingHelper != null) {

			List<String> skuList = new ArrayList<>();
			for (T pack : productPacks) {
				skuList.add(pack.getSku());
			}

			billingHelper.queryInventoryAsync(true, skuList, new IngotInventoryListener());
		}
	}

	/**
	 * Sends at most one entry per call and does not remove it; removal happens in
	 * PurchaseConsumerListener or removeConsumible. Example: with pending keys "gold_b" and
	 * "gold_a", "gold_a" is validated and true is returned. An empty map returns false and sends
	 * nothing.
	 */
	public boolean validateNextConsumable() {
		boolean validate = false;
		if (!consumiblePendingItems.isEmpty()) {
			validate = true;
			Consumible firstConsumible = consumiblePendingItems.firstEntry().getValue();
			if(isOffers) {
				validateOffer(firstConsumible);
			} else {
				validatePurchase(firstConsumible);
			}
		}
		return validate;
	}

	private void validatePurchase(Consumible firstConsumible) {
		GenericTask task = new GenericTask(context, null, new PaymentRequest(firstConsumible), 1155060415);
		// The consumable travels with the task, so the task's result can be matched to the
		// purchase it validated.
		task.setSideLoadedObject(firstConsumible);
		task.execute();
	}

	private void validateOffer(Consumible firstConsumible) {
		GenericTask task = new GenericTask(context, null, new PurchaseRequest(firstConsumible), 11304095);
		task.setSideLoadedObject(firstConsumible);
		task.execute();
	}

	/**
	 * Returns null when no pending entry has this SKU.
	 */
	public Consumible removeConsumible(String sku) {
		return consumiblePendingItems.remove(sku);
	}

	public void launchPurchasePackDialog(final Activity activity, final int requestCode, final ProductPack pack) {
		if (billingHelper != null) {
			// developer payload: "<sku>;<uuid>" encoded in Base64
			final String payload = pack.getSku() + ";" + UUID.randomUUID().toString();

			try {
				byte[] data = String.valueOf(payload).getBytes("UTF-8");
				final String base64encodedPayload = Base64.encode(data);
				billingHelper.launchPurchaseFlow(activity, pack.getSku(), requestCode, new IngotPurchaseFinishListener(), base64encodedPayload);
			} catch (UnsupportedEncodingException uee) {
				Logger.d(getClass().getSimpleName(), uee.toString());
			}

		}
	}

	public void consumePurchase(Consumible consumible) {
		// The event is sent before the null check, so it fires even after disposal, when no
		// consumption starts.
		EventManager.sendEvent(consumible, 112321104);
		if (billingHelper != null) {
			billingHelper.consumeAsync(consumible.getPack(), new PurchaseConsumerListener());
		}
	}

	/**
	 * Packs the store returns no details for are left out. Kept packs get the store's price string
	 * written into them.
	 */
	private void addPacksToList(Inventory inv, List<T> packs, T packModel) {
		String sku = packModel.getSku();
		SkuDetails skuDetails = inv.getSkuDetails(sku);

		if (skuDetails != null) {

			packModel.setPrice(skuDetails.getmPrice());

			packs.add(packModel);
		}
	}

	private class IngotInventoryListener implements IabHelper.QueryInventoryFinishedListener {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isFailure()) {
				if (ingotShopInteractorListener != null) {
					ingotShopInteractorListener.onLoadProductError(result.getResponse());
				}
			} else {
				if (billingHelper != null) {
					List<T> packs = new ArrayList<>();

					// Keeps productPacks order among the packs the store knows.
					for (T product : productPacks) {
						addPacksToList(inv, packs, product);
					}

					if (ingotShopInteractorListener != null) {
						ingotShopInteractorListener.onPackagesLoaded(packs);
					}
				}
			}
		}
	}

	private class IngotPurchaseFinishListener implements IabHelper.OnIabPurchaseFinishedListener {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase, int requestCode) {
			// A failure passes only the request code on. A success notifies the listener but does
			// not start consumption here.
			if (result.isFailure()) {
				if (ingotShopInteractorListener != null) {
					ingotShopInteractorListener.onPurchaseError(requestCode);
					Logger.d("SHOP", "IngotPurchaseFinishListener " + requestCode);
				}
			} else {
				if (ingotShopInteractorListener != null) {
					ingotShopInteractorListener.onWaitingProcessNotification();
					ingotShopInteractorListener.onPurchaseSuccess(purchase);
				}
			}
		}
	}

	private class PurchaseConsumerListener implements IabHelper.OnConsumeFinishedListener {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
	        // Removed before the result is checked, so a failed consume also drops the entry. The
	        // next inventory query re-adds it if the purchase is still owned.
	        Consumible consumible = consumiblePendingItems.remove(purchase.getSku());
	        if (result.isFailure()) {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onConsumedError();
                }
	        } else {
				SkuDetails skuDetails = consumible.getSkuDetails();
				final String currency = skuDetails.getmPriceCurrencyCode();
				final String title = skuDetails.getmTitle();
				final String sku = skuDetails.getmSku();
				final long price = skuDetails.getmPriceAmountMicros();
				final String description = skuDetails.getmDescription();
				// Converts micros to currency units, e.g. 1990000 becomes 1.99. This same amount
				// goes to each of the four trackers below.
				final double priceMicrosDouble = ((double)price)/1000000;
				final String originalJson = consumible.getPack().getOriginalJson();
				final String signature = consumible.getPack().getSignature();

				AppEventsLogger logger = AppEventsLogger.newLogger(context);
				logger.logPurchase(BigDecimal.valueOf(priceMicrosDouble), Currency.getInstance(currency));

				AppsFlyerTracker.trackPurchase(context, signature, originalJson, priceMicrosDouble, sku, currency);

				Wappier wappier = Wappier.getInstance();
				wappier.trackPurchase(priceMicrosDouble, currency, purchase.getOrderId(), sku);

				CBAnalytics.trackInAppGooglePlayPurchaseEvent(title, description, String.valueOf(priceMicrosDouble), currency, purchase.getSku(), originalJson, signature);

                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onConsumedSuccess(purchase);
                }
            }
		}
	}

	private class IngotConsumedInventoryListener implements IabHelper.QueryInventoryFinishedListener {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isFailure()) {
				if (ingotShopInteractorListener != null) {
					ingotShopInteractorListener.onBillingSetupProcessError(result.getResponse());
				}
			} else {
				if (billingHelper != null) {
					// Cleared before rebuilding, so purchases consumed since the last query do not
					// linger. Only SKUs present in productPacks are checked.
					consumiblePendingItems.clear();
					for (ProductPack packModel : productPacks) {
						Purchase pack = inv.getPurchase(packModel.getSku());
						if (pack != null) {
							SkuDetails skuDetails = inv.getSkuDetails(packModel.getSku());
							addPackToConsumibles(skuDetails, pack);
						}
					}

					// The crouton is hidden only when nothing is left to consume.
					if (consumiblePendingItems.isEmpty()) {
						CroutonManager.hideInfiniteCrouton();
					}

					if (ingotShopInteractorListener != null) {
						// Fired even when the map is empty; a following validateNextConsumable
						// then returns false.
						ingotShopInteractorListener.onReadyToConsume();
					}
				}
			}
		}

		/**
		 * Takes SkuDetails under the name packModel. The entry is keyed by the purchase's SKU, so
		 * PurchaseConsumerListener can remove it by purchase.getSku().
		 */
		private void addPackToConsumibles(SkuDetails packModel, Purchase pack) {
			Consumible consumible = new Consumible(packModel, pack);
			Logger.appendLog("", "-------------------");
			Logger.appendLog("", "add pack to consumiblePendingItems: "+ consumible.toString());
			Logger.appendLog("", "-------------------");
			consumiblePendingItems.put(pack.getSku(), consumible);
		}
	}

	/**
	 * The setup, load, purchase and waiting callbacks used above come from ShopInteractorListener.
	 * These four cover consumption, price loading and readiness to consume.
	 */
	public interface IngotShopInteractorListener<T extends ProductPack> extends ShopInteractorListener {
		void onConsumedError();

		void onConsumedSuccess(Purchase purchase);

		void onPackagesLoaded(List<T> packs);

		void onReadyToConsume();
	}

}
