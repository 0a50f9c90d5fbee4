/*
 * Connects the Play Billing Library to native game code: it connects a BillingClient, queries
 * in-app product details, launches purchases, verifies each purchase token with a remote server
 * over HTTPS, consumes it, and reports outcomes to native callbacks posted on the GL thread. All
 * state is static and shared: the client, the ready flag, the last queried SkuDetails list and the
 * list of purchases handed to consumption. Calls need an order: startSetup and a successful setup
 * come before retreivedProductsDetails, whose query fills the details list that purchase and
 * logPurchaseSuccessInfo search. Purchases the update listener does not entitle at once go to
 * PendingPurchase, which retries verification and consumption every ten seconds under a one-permit
 * semaphore.
 */
package com.bradaza.tools;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.renroto.addams.GameApplication;
import com.renroto.addams.MainActivity;
import com.renroto.pxltools.asyncPostHttps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

public class IABInterface
{
	public static final int IN_APP_REQUEST_CODE = 10001;
	/**
	 * Inclusive upper bound for generateSkuNames; 99 keeps every index within the three-digit
	 * suffix.
	 */
	private static int iap_max_pack_number = 99;
	/**
	 * Implemented in native code; each is invoked only from its Java wrapper at the end of the
	 * class, which posts the call to the GL thread.
	 */
	public static native void nativeGetProductDetailsCallback(String[] product_infos);
	public static native void nativeConsumeEmptyCallback();
	public static native void nativeConsumeSingleCallback(String product_id, String order_id);
	public static native void nativeConsumeMultipleCallback(String[]products_ids,String[] orders_ids);
	public static native void nativeConsumePurchaseSuccessCallback(String product_id, String order_id);
	public static native void nativeConsumePurchaseFailedCallback();
	/**
	 * Copy of the ids passed to the last retreivedProductsDetails call; the details listener uses
	 * it to pick and order the returned details.
	 */
	public static String[] inapp_product_ids;
	/**
	 * Purchases passed to consume or consumeOnBackground, or consumed by a pending tracker;
	 * consume listeners look them up by token, and the update listener treats a token found here
	 * as already handled.
	 */
	private static List<Purchase> purchases = new ArrayList<>();
	private static BillingClient billingClient;
	/**
	 * Set true only when setup reports OK and reset on disconnect; a true value is what lets
	 * queries run.
	 */
	public static boolean inapp_interface_ready = false;
	/**
	 * Stays empty until init, so generateSkuNames called earlier yields bare numbers such as
	 * "001".
	 */
	private static String iap_prefix = "";
	/**
	 * Replaced by each successful details query and null before the first one; purchase and
	 * logPurchaseSuccessInfo iterate it.
	 */
	private static List<SkuDetails> skuDetailsList;

	public static void init() {
		// The early return keeps listeners from being rebuilt; after a disconnect the client is
		// nulled, so the next startSetup comes back here and builds a new one.
		if (billingClient != null) {
			BigFatInterface.crashlyticsLog("[IABInterface] already initialized, return");
			return;
		}
		// For example, a bundle id "com.example.game" gives the prefix "com.example.game.ia.".
		iap_prefix = Misc.bundleId + ".ia.";

		listener_query_inventory_finished = new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsLists) {
				Log.d("","[java] IAB - ON QUERY INVENTORY FINISHED");
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
						skuDetailsLists != null) {
					Log.d("","[java] IAB - ON QUERY INVENTORY FINISHED : SUCCESS");

					//Get product detail strings for cpp
					List<String> detailsStrings = new ArrayList<String>();
					// Outer loop over requested ids, inner over returned details, so output
					// follows request order: request [a, b] with results [b, a] yields [a details,
					// b details]. An id with no match adds nothing, and an id listed twice adds
					// its entry twice.
					for(int ipd=0 ; ipd<inapp_product_ids.length;ipd++)
					{
						String inapp_product_id =inapp_product_ids[ipd];

						//Save global reference for purchase
						skuDetailsList = skuDetailsLists;
						
						for(SkuDetails skuDetails : skuDetailsList)
						{
							if(skuDetails.getSku().compareTo(inapp_product_id) == 0)
							{
								detailsStrings.add(skuDetails.toString());
							}
						}
					}

					//Create array and send data to cpp
					String[] strings = new String[detailsStrings.size()];
					// Copied into a plain array because the native callback takes String[].
					for(int di=0;di<detailsStrings.size();di++)
					{
						strings[di] = detailsStrings.get(di);
					}

					// Call managed
					IABInterface.getProductDetailsCallback(strings);
				}else {
					// No native callback is made on this path, so the native side receives no
					// product details for this query.
					Log.e("","[java] IAB - ON QUERY INVENTORY FINISHED : ERROR");
				}
			}
		};

		// Used for purchases found by checkPreviouslyBoughtProducts; success goes through
		// consumeSingleCallback rather than consumePurchaseSuccessCallback.
		listener_consumed_on_background_finished = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String  purchaseToken) {

				// Finds the Purchase that consumeOnBackground added to the purchases list just
				// before calling consumeAsync, matching by token.
				Purchase purchase = getPurchase(purchaseToken);
				String storeProductId = purchase.getSku();

				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.d("","[java] IAB - listener_consumed_on_background_finished : "+storeProductId+" - "+purchase.getOrderId());

					//Call managed
					IABInterface.consumeSingleCallback(purchase.getSku(), purchase.getOrderId());
				} else {
					Log.e("","[java] IAB - listener_consumed_on_background_finished ERROR"+" "+storeProductId+" - "+purchase.getOrderId());

					IABInterface.consumePurchaseFailedCallback();
				}
			}
		};

		// Used for purchases from the interactive purchase flow after server verification.
		listener_consumed_finished = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String  purchaseToken) {

				Purchase purchase = getPurchase(purchaseToken);
				String productId = purchase.getSku();
				String orderId = purchase.getOrderId();

				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.d("","[java] IAB - listener_consumed_finished : "+productId+" - "+orderId);

					//Call managed
					IABInterface.consumePurchaseSuccessCallback(productId,orderId);
				} else {
					Log.e("","[java] IAB - listener_consumed_finished ERROR"+" "+productId+" - "+orderId);
					IABInterface.consumePurchaseFailedCallback();
				}
			}
		};

		// On failure this only logs; the native side gets no callback for a previously bought
		// purchase that fails verification.
		listener_server_check_on_background_finished = new CheckPurchaseOnlineListener() {
			@Override
			public void onCheckEnd(Purchase purchase, boolean success, boolean wasAlreadyConsumed) {
				if (success) {
					IABInterface.consumeOnBackground(purchase);
				} else {
					Log.e("", "[java] IAB - ON QUERY PURCHASES FINISHED : ERROR");
				}
			}
		};

		// On success it consumes first and then reports the purchase for tracking; tracking runs
		// without waiting for the consume result.
		listener_server_check_finished = new CheckPurchaseOnlineListener() {
			@Override
			public void onCheckEnd(Purchase purchase, boolean success, boolean wasAlreadyConsumed) {
				if (success) {
					IABInterface.consume(purchase);
					IABInterface.logPurchaseSuccessInfo(purchase);
				} else {
					IABInterface.consumePurchaseFailedCallback();
				}
			}
		};

		// Holds the PendingPurchase lock while deciding, so a tracker timer cannot interleave its
		// own check. A PURCHASED purchase whose token is not yet in the purchases list is verified
		// and consumed here unless a pending entry already claims it; any other purchase,
		// including a pending one or a token already handled, is handed to PendingPurchase for
		// periodic retries.
		listener_purchase_finished = new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(final BillingResult responseCode, List<Purchase> purchases) {

				// The lock is released after the loop, before the asynchronous server checks
				// finish.
				PendingPurchase.lock();
				Log.d("", "IAP - PURCHASE FINISHED");

				if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

					for (final Purchase purchase : purchases) {
						if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && getPurchase(purchase.getPurchaseToken()) == null)
						{
							// A pending tracker already entitled this token, so verifying it again
							// here is skipped.
							if(PendingPurchase.purchaseIsBeingEntitled(purchase.getPurchaseToken()))
							{
							}
							else
							{
								Log.d("", " IAP [Java] - purchased : "+purchase.getSku());
								// This marks only an existing pending entry; a token with no entry
								// is not recorded anywhere by this call.
								PendingPurchase.setPurchaseAsBeingEntitled(purchase.getPurchaseToken());
								checkPurchaseOnline(purchase, listener_server_check_finished);
							}
						}
						else
							PendingPurchase.add(purchase);
					}
				} else {
					Log.e("", "IAP [Java] - error purchasing");
					// Any non-OK code or a null list, including a user cancel, is reported as a
					// failed purchase.
					IABInterface.consumePurchaseFailedCallback();
				}
				PendingPurchase.unlock();
			}
		};

		listener_setup_finished = new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					BigFatInterface.crashlyticsLog("[java] IAB Problem setting up In-app Billing : " + billingResult.getDebugMessage());
				} else {
					BigFatInterface.crashlyticsLog("[java] IAB : IABInterface is ready");
					inapp_interface_ready = true;
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				BigFatInterface.crashlyticsLog("Billing client disconnected");
				// Nulling the client makes isInAppInterfaceReady false and forces startSetup to
				// rebuild the client through init.
				billingClient = null;
				inapp_interface_ready = false;
			}
		};

		// The purchase-finished listener receives every purchase update from this client;
		// enablePendingPurchases lets the library deliver pending transactions to it.
		billingClient = BillingClient.newBuilder(GameApplication.APP_CONTEXT).setListener(listener_purchase_finished).enablePendingPurchases().build();
	}

	/**
	 * Linear search by token returning null when absent; callers use a null result to decide that
	 * a purchase has not yet been handled.
	 */
	private static Purchase getPurchase(String purchaseToken) {
		for (Purchase itPurchase : purchases) {
			if (itPurchase.getPurchaseToken().compareTo(purchaseToken) == 0) {
				return itPurchase;
			}
		}
		return null;
	}

	/**
	 * Does nothing when already ready; otherwise it ensures a client exists and starts a
	 * connection, and readiness arrives later through listener_setup_finished.
	 */
	public static void startSetup() {
		BigFatInterface.crashlyticsLog("start setup called, is ready? " + isInAppInterfaceReady());

		if (!isInAppInterfaceReady()) {
			// start it only if it is not on
			
			if(billingClient == null)
			{
				init();
			}
			billingClient.startConnection(listener_setup_finished);
		}
	}

	/**
	 * Returns true only when a details query was scheduled, with results arriving through
	 * listener_query_inventory_finished. It returns false with no client, or when not ready, and
	 * then starts setup if the client is not connected, so callers retry later.
	 */
	public static boolean retreivedProductsDetails(final String[]_inapp_product_ids) {

		Log.d("","[java] IAB [retreivedProductsDetails]");
		
		if(billingClient == null)
			return false;

		if (!isInAppInterfaceReady())
        {
            if(!billingClient.isReady())
            {
                startSetup();
            }
            return false;
        }

		List<String> skuList = new ArrayList<String>() ;
		for(int ipi=0;ipi<_inapp_product_ids.length;ipi++)
		{
			Log.d("","[java] IAB [retreivedProductsDetails] -> "+_inapp_product_ids[ipi]);
			skuList.add(_inapp_product_ids[ipi]);
		}
        // Cloned so later writes to the caller's array do not change how results are filtered.
        inapp_product_ids = _inapp_product_ids.clone();

        // The query runs on the UI thread, and the client is checked again there because a
        // disconnect can null it in the meantime.
        Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (billingClient == null) {
                    BigFatInterface.crashlyticsLog("Couldn't retrieve product details. BillingClient was null");
                    return;
                }

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                billingClient.querySkuDetailsAsync(params.build(), listener_query_inventory_finished);
            }
        });

        return true;

	}

	/**
	 * Looks for already owned purchases from the library's local purchase query and sends the
	 * first PURCHASED one through server verification and background consumption; it returns
	 * silently when not ready.
	 */
	public static void checkPreviouslyBoughtProducts() {

		Log.d("","[Java] IAB - check pending purchases");

		if (!isInAppInterfaceReady())
			return;

		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (billingClient == null) {
					BigFatInterface.crashlyticsLog("Couldn't check previously bought products. BillingClient was null");
					return;
				}

				Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
				if (purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					BigFatInterface.crashlyticsLog("billingClient.queryPurchases bad response code: " + purchasesResult.getResponseCode());
					return;
				}

				List<Purchase> purchasesList = purchasesResult.getPurchasesList();
				if (purchasesList == null) {
					BigFatInterface.crashlyticsLog("billingClient.queryPurchases returned a null list");
					return;
				}

				// only the first purchased item is checked per call
				for (Purchase purchase : purchasesList) {
					if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
						checkPurchaseOnline(purchase, listener_server_check_on_background_finished);
						return;
					}
				}
			}
		});
	}

	// Callback for when a purchase is finished
	public static PurchasesUpdatedListener listener_purchase_finished;

	/**
	 * All listener fields are assigned in init and are null before it runs.
	 */
	public static ConsumeResponseListener listener_consumed_on_background_finished;
	public static ConsumeResponseListener listener_consumed_finished;
	public static CheckPurchaseOnlineListener listener_server_check_finished;
	public static CheckPurchaseOnlineListener listener_server_check_on_background_finished;
	
	/**
	 * Each entry owns a Timer that polls one purchase. The one-permit semaphore is shared with the
	 * update listener; a timer run takes it and frees it only in the last asynchronous callback of
	 * its check-and-consume chain, so runs and the listener do not overlap.
	 */
	static class PendingPurchase
	{
		private static final Semaphore semaphore = new Semaphore(1);

		/**
		 * Remaining retries for an interrupted acquire; reset to 3 at the end of every lock call.
		 */
		private static int lockAttempts = 3;

		private static final List<PendingPurchase> pendingPurchases = new ArrayList<PendingPurchase>();

		Purchase purchase = null;
		Timer timer = null;

		/**
		 * Marks a token as claimed, either by the update listener or after a tracker's successful
		 * consume; a tracker that sees it set cancels its timer.
		 */
		boolean isBeingEntitled = false;

		public static void setPurchaseAsBeingEntitled(String purchaseToken)
		{
			PendingPurchase pendingPurchase = get(purchaseToken);
			if(pendingPurchase != null)
			{
				pendingPurchase.isBeingEntitled = true;
			}
		}

		public static boolean purchaseIsBeingEntitled(String purchaseToken)
		{
			PendingPurchase pendingPurchase = get(purchaseToken);
			if(pendingPurchase == null)
				return false;
			return pendingPurchase.isBeingEntitled;
		}
		
		/**
		 * Returns the first entry with a matching token; a token added twice gets two entries,
		 * each with its own timer, but only the first is found here.
		 */
		private static PendingPurchase get(String purchaseToken)
		{
			for (PendingPurchase itPendingPurchase : pendingPurchases) {
				if(itPendingPurchase.purchase.getPurchaseToken().compareTo(purchaseToken) == 0 )
				{
					return itPendingPurchase;
				}
			}
			
			return null;
		}
		
		/**
		 * Tracking starts at once, since the timer's first run has zero delay.
		 */
		private static void add(Purchase purchase)
		{
			PendingPurchase newPendingPurchase = new PendingPurchase();
			newPendingPurchase.purchase = purchase;
			newPendingPurchase.timer = new Timer();
			
			pendingPurchases.add(newPendingPurchase);
			newPendingPurchase.startTracking();
		}
		
		/**
		 * Acquires the single permit, retrying recursively on interruption. For example, three
		 * interruptions in a row take the count from 3 to 0, and the call then logs and returns
		 * without holding the permit.
		 */
		private static void lock()
		{
			// after three interrupted attempts in a row, give up locking
			if (lockAttempts == 0)
			{
				BigFatInterface.crashlyticsLog("[IABInterface] thread was interrupted mid-lock thrice. The user may see an 'oops' popup after a successful purchase.");
			}
			else
			{
				try
				{
					semaphore.acquire();
				}
				catch (InterruptedException e)
				{
					BigFatInterface.crashlyticsLog("[IABInterface] thread was interrupted mid-lock. This should never happen.");
					lockAttempts--;
					lock();
				}
			}

			lockAttempts = 3;
		}
		
		private static void unlock()
		{
			semaphore.release();
		}
		
		/**
		 * Runs at once and then every 10000 ms. A run that is not verified unlocks and waits for
		 * the next period. A successful consume marks the token but leaves the timer running, and
		 * the next run sees the mark and cancels. Other consume failures report failure and
		 * cancel.
		 */
		private void startTracking()
		{
			timer.schedule(new TimerTask()
			{
				@Override
				public void run() {
					lock();

					if(!purchaseIsBeingEntitled(purchase.getPurchaseToken()))
					{
						// The captured purchase is used rather than the callback's arguments, and
						// the flag means HTTP 200 plus server success and verification.
						checkPurchaseOnline(purchase, (checkedPurchase, verified, alreadyConsumed) -> {
							if (!verified)
							{
								unlock();
								return;
							}

							ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
							billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
								String productId = purchase.getSku();
								String orderId = purchase.getOrderId();

								switch(billingResult.getResponseCode())
								{
									case BillingClient.BillingResponseCode.OK:
										// Marking first makes the next timer run cancel and makes
										// the update listener skip this token.
										setPurchaseAsBeingEntitled(purchaseToken);
										purchases.add(purchase);
										consumePurchaseSuccessCallback(productId, orderId);
										break;

									case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
										// The timer keeps running here, so the whole check and
										// consume are tried again next period without any native
										// callback.
										break;

									default:
										consumePurchaseFailedCallback();
										timer.cancel();
										break;
								}
								// Unlocking here, not after checkPurchaseOnline returns, keeps the
								// lock across the whole asynchronous check and consume.
								unlock();
							});
						});
					}
					else
					{
						timer.cancel();
						unlock();
					}
				}
			},0, 10000);
		}
	}

	interface CheckPurchaseOnlineListener
	{
		void onCheckEnd(Purchase purchase, boolean success, boolean wasAlreadyConsumed);
	}

	/**
	 * Posts productId, token and package name as JSON to HardcodedBuildConfig.VerifyServer and
	 * reports success only for HTTP 200 with both "success" and "verified" true. Fields are read
	 * in order, so a reply {"success":true,"verified":true} without "consumed" keeps the first two
	 * and leaves wasAlreadyConsumed false. A null reply reports false.
	 */
	private static void checkPurchaseOnline(final Purchase purchase, final CheckPurchaseOnlineListener listener)
	{
		final String productId = purchase.getSku();
		final String purchaseToken = purchase.getPurchaseToken();
		final String packageName = Misc.ACTIVITY_CONTEXT.getPackageName();

		JSONObject jsonData = new JSONObject(); 
		try
		{
			jsonData.put("productId", productId);
			jsonData.put("token", purchaseToken);
			jsonData.put("packageName", packageName);
			new asyncPostHttps(HardcodedBuildConfig.VerifyServer, jsonData, (httpReponseCode, jsonResponse) ->
			{
				boolean success = false;
				boolean verified = false;
				boolean wasAlreadyConsumed = false;

				if (jsonResponse != null)
				{
					try
					{
						success = jsonResponse.getBoolean("success");
						verified = jsonResponse.getBoolean("verified");
						wasAlreadyConsumed = jsonResponse.getBoolean("consumed");
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

				// For example, HTTP 500 with success and verified both true still reports false.
				listener.onCheckEnd(purchase, httpReponseCode == 200 && success && verified, wasAlreadyConsumed);

			}).execute();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// A failure building the request reports failure synchronously, before any network
			// call.
			listener.onCheckEnd(purchase, false, false);
		}
	}

	private static void consumeOnBackground(final Purchase purchase)
	{
		Log.d("","[java] IAB - consume single purchase");
		// Added before the null check, so the token counts as handled for the update listener even
		// when consumption cannot start.
		purchases.add(purchase);
		if(billingClient == null)
		{
			BigFatInterface.crashlyticsLog("Couldn't consume purchase on background. BillingClient was null");
			IABInterface.consumePurchaseFailedCallback();
			return;
		}

		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		billingClient.consumeAsync(consumeParams, listener_consumed_on_background_finished);
	}

	/**
	 * Same as consumeOnBackground, except the result goes through listener_consumed_finished to
	 * the purchase success or failure callbacks.
	 */
	private static void consume(final Purchase purchase)
	{
		Log.d("","[java] IAB - consume single purchase");
		purchases.add(purchase);
		if(billingClient == null)
		{
			BigFatInterface.crashlyticsLog("Couldn't consume purchase. BillingClient was null");
			IABInterface.consumePurchaseFailedCallback();
			return;
		}

		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		billingClient.consumeAsync(consumeParams, listener_consumed_finished);
	}

	public static SkuDetailsResponseListener listener_query_inventory_finished;

	public static BillingClientStateListener listener_setup_finished;

	/**
	 * Runs on the UI thread, finds the product in the last queried details and launches the
	 * billing flow; the outcome arrives in listener_purchase_finished. An unknown id reports
	 * failure immediately.
	 */
	public static void purchase(final String product_id) {

		Log.e("","[java] IAB : purchase : "+product_id);
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				SkuDetails oSkuToPurchase = null;
				// The loop does not stop at a match, so if ids repeat the last matching entry is
				// used.
				for (Iterator<SkuDetails> skuDetailsIterator = skuDetailsList.iterator();
						skuDetailsIterator.hasNext();) {
					SkuDetails skuDetails = skuDetailsIterator.next();
					if (skuDetails.getSku().compareTo(product_id) == 0) {
						oSkuToPurchase = skuDetails;
					}
				}
				if (oSkuToPurchase != null) {
					if(billingClient == null)
					{
						BigFatInterface.crashlyticsLog("Couldn't purchase. BillingClient was null");
						IABInterface.consumePurchaseFailedCallback();
						return;
					}
					BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
							.setSkuDetails(oSkuToPurchase)
							.build();
					// The launch response code is only logged; errors are reported later through
					// the purchase update listener.
					int responseCode = billingClient.launchBillingFlow(Misc.ACTIVITY_CONTEXT, billingFlowParams).getResponseCode();
					Log.d("","[java] IAB - purchase responseCode = "+responseCode);
				}
				else {
					BigFatInterface.crashlyticsLog("[IABInterface] purchase " + product_id + "not found");
					IABInterface.consumePurchaseFailedCallback();
				}
			}

		});
	}

	/**
	 * Builds prefix plus a zero-padded index: with prefix "com.example.game.ia." it yields
	 * "com.example.game.ia.001" through "com.example.game.ia.099", 99 names in all.
	 */
	protected static List<String> generateSkuNames() {
		List<String> skuNames = new ArrayList<String>();
		for (int i = 1; i <= iap_max_pack_number; i++) {
			String formattedSku = String.format("%03d", i);
			skuNames.add(iap_prefix + formattedSku);
		}
		return skuNames;
	}

	public static boolean isInAppInterfaceReady() {

		return inapp_interface_ready;
	}

	/**
	 * Does nothing when tracking is off. It first tries tracking without product details; if that
	 * returns false it looks up the SkuDetails on the UI thread and tracks with them, and nothing
	 * is tracked when no entry matches.
	 */
	public static void logPurchaseSuccessInfo(final Purchase _purchase) {
		if (!BigFatInterface.willTrackPurchases())
			return;

		// Try first without the product details
		if (BigFatInterface.trackPurchase(_purchase))
			return;

		// retrieve product details
		final String sku = _purchase.getSku();
		Misc.ACTIVITY_CONTEXT.runOnUiThread(() ->
		{
			// skuDetailsList must have been filled by a product details query
			for (SkuDetails skuDetails : skuDetailsList) {
				if (skuDetails.getSku().compareTo(sku) == 0) {
					BigFatInterface.trackPurchase(_purchase, skuDetails);
					break;
				}
			}
		});
	}

	/**
	 * Each wrapper defers its native call to the GL thread through MainActivity.runOnGLThread, so
	 * Misc.ACTIVITY_CONTEXT must be a MainActivity.
	 */
	public static void getProductDetailsCallback (final String[]product_infos)
	{
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeGetProductDetailsCallback(product_infos);
			}
		});
	}
	public static void consumeEmptyCallback ()
	{
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeConsumeEmptyCallback();
			}
		});
	}
	public static void consumeSingleCallback(final String product_id,final String order_id)
	{
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeConsumeSingleCallback(product_id,order_id);
			}
		});
	}
	public static void consumeMultipleCallback(final String[]products_ids,final String[]orders_ids)
	{
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeConsumeMultipleCallback(products_ids,orders_ids);
			}
		});
	}
	public static void consumePurchaseSuccessCallback(final String product_id ,final String order_id)
	{
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeConsumePurchaseSuccessCallback(product_id,order_id);
			}
		});
	}

	/**
	 * Carries no product data and is reached from many paths: a failed purchase flow, failed
	 * verification, a failed consume, a null client or an unknown product id.
	 */
	public static void consumePurchaseFailedCallback ()
	{
		Log.d("","[java] IAB consumePurchaseFailedCallback");
		//post to opengl thread
		((MainActivity) Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				nativeConsumePurchaseFailedCallback();
			}
		});
	}

}
