// Stand-in for Play Billing's Purchase (billing service, not rebuilt here): read from JSON with
// fields productId, orderId, purchaseToken, purchaseState (a PurchaseState value).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;

    /**
     * The signature argument is ignored and no getSignature exists, while the real Purchase keeps
     * the signature for verifying the purchase.
     */
    public Purchase(String json, String signature) throws JSONException {
        JSONObject object = new JSONObject(json);
        sku = object.getString("productId");
        orderId = object.getString("orderId");
        purchaseToken = object.getString("purchaseToken");
        purchaseState = object.getInt("purchaseState");
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
