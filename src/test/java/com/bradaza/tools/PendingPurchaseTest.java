/*
 * Checks that a purchase the store reports as pending is sent for verification again about every
 * ten seconds and is never consumed. Each verification attempt logs one failure line under the
 * asyncPostHttps tag, so counting those lines counts the checks.
 */
package com.bradaza.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.renroto.addams.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** A class of its own: the retry timer of a pending purchase runs on for the whole process. */
public class PendingPurchaseTest extends GameTest {

    private static long checks() {
        return ShadowLog.getLogsForTag("asyncPostHttps").size();
    }

    @Test
    public void pendingPurchaseIsCheckedAgainEveryTenSeconds() throws Exception {
        // The product and the pending purchase are added before the activity starts, so billing
        // finds them on setup.
        BillingClient.addProduct(new SkuDetails(IABInterfaceTest.GEMS_DETAILS));
        BillingClient.addPurchase(IABInterfaceTest.bought(IABInterfaceTest.GEMS, "t2", Purchase.PurchaseState.PENDING));
        startMain();
        IABInterface.retreivedProductsDetails(new String[] {IABInterfaceTest.GEMS});
        awaitGameHeard("nativeGetProductDetailsCallback([" + IABInterfaceTest.GEMS_DETAILS + "])");
        IABInterface.purchase(IABInterfaceTest.GEMS);

        await(() -> checks() == 1, "first check");
        long first = System.currentTimeMillis();
        await(() -> checks() == 2, "second check");
        long waited = System.currentTimeMillis() - first;
        // The second check must come between 8 and 12 seconds after the first, around the
        // ten-second retry.
        assertTrue("second check after " + waited + " ms", waited > 8000 && waited < 12000);
        assertFalse(gameHeard().stream().anyMatch(call -> call.startsWith("nativeConsumePurchase")));
    }
}
