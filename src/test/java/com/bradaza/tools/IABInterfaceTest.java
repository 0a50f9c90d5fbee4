/*
 * Tests IABInterface against the test BillingClient, whose catalog and owned purchases are set
 * with addProduct and addPurchase and cleared with reset. Before each test the two products are
 * listed, the main activity is started, and details are requested for three ids, one of them
 * unknown. The purchase-verification POST in these tests goes to a local address and fails, so
 * nothing is consumed and the game hears failure or nothing.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.renroto.addams.GameTest;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class IABInterfaceTest extends GameTest {

    static final String GEMS = "com.renroto.addams.ia.001";
    static final String COINS = "com.renroto.addams.ia.002";
    static final String GEMS_DETAILS = "{\"productId\":\"" + GEMS + "\",\"price\":\"0,99 €\",\"price_amount_micros\":990000,\"price_currency_code\":\"EUR\"}";
    static final String COINS_DETAILS = "{\"productId\":\"" + COINS + "\",\"price\":\"1,99 €\",\"price_amount_micros\":1990000,\"price_currency_code\":\"EUR\"}";

    /**
     * Builds a Purchase from JSON; the order id is "GPA." followed by the token, and state is a
     * Purchase.PurchaseState value.
     */
    static Purchase bought(String sku, String token, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"orderId\":\"GPA." + token + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + "}", "signature");
    }

    /** The game is on screen with billing set up and both products in the store's catalog. */
    @Before
    public void storeWithProducts() throws JSONException {
        BillingClient.reset();
        BillingClient.addProduct(new SkuDetails(GEMS_DETAILS));
        BillingClient.addProduct(new SkuDetails(COINS_DETAILS));
        startMain();
        assertTrue(IABInterface.isInAppInterfaceReady());
        // The unknown id is dropped and the two known products come back in the order asked, COINS
        // before GEMS, each as its details JSON.
        assertTrue(IABInterface.retreivedProductsDetails(new String[] {COINS, "com.renroto.addams.ia.404", GEMS}));
        awaitGameHeard("nativeGetProductDetailsCallback([" + COINS_DETAILS + ", " + GEMS_DETAILS + "])");
    }

    @Test
    public void boughtProductReachesThePurchaseCheckWhichRefusesHere() throws JSONException {
        // An owned, purchased GEMS lets purchase reach verification. That POST fails, the game
        // hears the failure, and the purchase is still owned afterwards because it was never
        // consumed.
        BillingClient.addPurchase(bought(GEMS, "t1", Purchase.PurchaseState.PURCHASED));
        IABInterface.purchase(GEMS);
        awaitGameHeard("nativeConsumePurchaseFailedCallback()");
        assertTrue(ShadowLog.getLogsForTag("asyncPostHttps").get(0).msg.startsWith("POST http://localhost:9/api/iap/google_verify failed"));
        assertFalse(gameHeard().stream().anyMatch(call -> call.startsWith("nativeConsumePurchaseSuccessCallback")));
        assertEquals(1, BillingClient.newBuilder(null).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().size());
    }

    @Test
    public void unknownOrCancelledPurchasesFail() {
        // An id missing from the catalog fails, and so does COINS, which has no owned purchase
        // here; both failures must be heard.
        IABInterface.purchase("com.renroto.addams.ia.404");
        awaitGameHeard("nativeConsumePurchaseFailedCallback()");
        IABInterface.purchase(COINS);
        await(() -> gameHeard().stream().filter("nativeConsumePurchaseFailedCallback()"::equals).count() == 2, "cancelled purchase");
    }

    @Test
    public void previouslyBoughtProductIsChecked() throws JSONException {
        BillingClient.addPurchase(bought(COINS, "t3", Purchase.PurchaseState.PURCHASED));
        // The check of owned purchases must end with the logged error line and no consume
        // callback.
        IABInterface.checkPreviouslyBoughtProducts();
        await(() -> ShadowLog.getLogsForTag("").stream().anyMatch(log -> log.msg.equals("[java] IAB - ON QUERY PURCHASES FINISHED : ERROR")),
                "check of the owned purchase");
        assertFalse(gameHeard().stream().anyMatch(call -> call.startsWith("nativeConsumeSingleCallback")));
    }
}
