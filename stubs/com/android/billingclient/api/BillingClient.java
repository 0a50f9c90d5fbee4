// Stand-in for Play Billing's BillingClient (billing service, not rebuilt here): answers unpaid.
// Nothing is for sale or owned unless a test adds it with addProduct/addPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, while the real builder needs this call, and its build throws without
         * it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // Shared by every client; only the test hooks below add to it.
    private static final List<SkuDetails> catalog = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // Test hook: puts a product in the catalog that querySkuDetailsAsync answers from.
    public static synchronized void addProduct(SkuDetails skuDetails) {
        catalog.add(skuDetails);
    }

    // Test hook: adds an owned purchase; a billing flow for its sku returns it and
    // queryPurchases lists it until it is consumed.
    public static synchronized void addPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    // Test hook: empties the catalog and the owned purchases.
    public static synchronized void reset() {
        catalog.clear();
        owned.clear();
    }

    /**
     * Always reports OK on the main looper and never calls onBillingServiceDisconnected, while the
     * real client binds to the Play Store service and can fail or lose the connection.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        List<String> skus = params.getSkusList();
        synchronized (BillingClient.class) {
            for (SkuDetails skuDetails : catalog) {
                if (skus != null && skus.contains(skuDetails.getSku())) {
                    found.add(skuDetails);
                }
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /**
     * Ignores skuType and returns every owned purchase, where the real client lists only purchases
     * of the requested type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(owned));
        }
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener) {
        final String token = params.getPurchaseToken();
        Purchase match = null;
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(token)) {
                    match = purchase;
                    break;
                }
            }
            if (match != null) {
                owned.remove(match);
            }
        }
        final int code = match != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> responseListener.onConsumeResponse(result(code), token));
    }

    /**
     * Shows no purchase screen: an owned purchase of the same sku comes back as bought and any
     * other sku as USER_CANCELED, while the real flow lets the user pay.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        Purchase match = null;
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.getSku().equals(sku)) {
                    match = purchase;
                    break;
                }
            }
        }
        if (listener != null) {
            if (match != null) {
                final List<Purchase> bought = new ArrayList<>();
                bought.add(match);
                post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought));
            } else {
                post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            }
        }
        return result(BillingResponseCode.OK);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in billing: code " + code);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
