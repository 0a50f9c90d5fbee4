// Stand-in for Play Billing's SkuDetails (billing service, not rebuilt here): read from JSON with
// fields productId, price, price_amount_micros, price_currency_code; toString gives the JSON text.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.json = json;
        // Missing fields throw here; Play Billing's SkuDetails reads them leniently.
        sku = object.getString("productId");
        price = object.getString("price");
        priceAmountMicros = object.getLong("price_amount_micros");
        priceCurrencyCode = object.getString("price_currency_code");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return json;
    }
}
