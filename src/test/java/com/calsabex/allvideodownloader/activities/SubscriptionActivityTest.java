/*
 * Runs the subscription screen against the static BillingClient.testOwnedPurchases switch and
 * checks two outcomes: a cancelled purchase that shows a toast, and a paid one that sets
 * CoYr4_2.cOC and shows a dialog. Both statics outlive a test, so reset clears them after each
 * one.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calsabex.allvideodownloader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import helpers.AppTestRunner;
import kotlin.collections.CoYr4_2;

@RunWith(AppTestRunner.class)
public class SubscriptionActivityTest {
    @After
    public void reset() {
        BillingClient.testOwnedPurchases = false;
        CoYr4_2.cOC = false;
    }

    /**
     * Idles the main looper first, so billing results posted to it are drawn before the list is
     * read. The first child of plansContainer holds one view per plan.
     */
    private ViewGroup plans(SubscriptionActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.plansContainer)).getChildAt(0);
    }

    @Test
    public void listsTheProductsAndACancelledPurchaseSaysSo() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        ViewGroup plans = plans(activity);
        assertEquals(2, plans.getChildCount());
        // With testOwnedPurchases false, clicking the second plan ends as a cancelled purchase.
        // The toast only shows after the looper runs again.
        plans.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cancekdbilling), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPurchaseRemovesTheAdsAndSaysSo() {
        // Must be set before the activity is built, so the purchase flow sees an owned purchase.
        // The test then expects cOC to be true and the dialog message to be adsareremoved.
        BillingClient.testOwnedPurchases = true;
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        plans(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoYr4_2.cOC);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.adsareremoved), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
