/*
 * Drives CommonActivity opened with the which extra set to subscription, under Robolectric, with
 * BillingClient given fixed products and purchases through its test setters. It checks the plan
 * prices, discount label and trial text; that a purchase attempt ends in the error dialog while
 * the app stays unpaid; that restore turns premium on only once a purchase is listed; and that ads
 * leave ImageActivity once premium is on. Products, purchases and App.enabled all outlive one
 * activity, so clearStore puts them back after each test.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.myttc.old.Activity.CommonActivity;
import com.mellavio.myttc.old.Activity.ImageActivity;
import com.mellavio.transitprediction.Database.Model.MyIntent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import app.ui.util.PrefsHelper;

/** The premium screen (CommonActivity, which=subscription) against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumFragmentTest {
    /**
     * An offer with the given id and pricing phases; its token is "token-" plus the id, and a null
     * id becomes the text "token-null" by Java string joining.
     */
    static SubscriptionOfferDetails offer(String id, PricingPhase... phases) {
        return new SubscriptionOfferDetails(id, "token-" + id, new PricingPhases(Arrays.asList(phases)));
    }

    @After
    public void clearStore() {
        BillingClient.setProductsForTest(Collections.emptyList());
        BillingClient.setPurchasesForTest(Collections.emptyList());
        // Clearing the products and purchases as well means the next test sees an empty store
        // unless it sets one.
        App.enabled = false; // the premium state is process-wide; later tests start unpaid
    }

    static String text(AppCompatActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Message text of the most recently shown dialog, found through Robolectric's ShadowDialog by
     * the platform's message view id.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Builds a fresh ImageActivity and counts the children of its ad container: the assertions
     * expect 1 while unpaid and 0 with premium.
     */
    static int adViews() {
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
        return ((ViewGroup) screen.findViewById(R.id.ll_advertisement)).getChildCount();
    }

    @Test
    public void premiumShowsThePlansAndStaysUnpaidUntilAPurchaseIsRestored() throws Exception {
        // Monthly has one plain offer; yearly has a trial offer, a free phase followed by the paid
        // price, plus a plain one. Prices also come in micros, so 2,000,000 is $2.00 and
        // 18,000,000 is $18.00.
        BillingClient.setProductsForTest(Arrays.asList(
                new ProductDetails("premium_monthly", "subs", Collections.singletonList(offer(null, new PricingPhase("$2.00", 2_000_000)))),
                new ProductDetails("premium_yearly", "subs", Arrays.asList(
                        offer("trial", new PricingPhase("Free", 0), new PricingPhase("$18.00", 18_000_000)),
                        offer(null, new PricingPhase("$18.00", 18_000_000))))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra(MyIntent.which, "subscription");
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // Idling the main looper runs the posted billing callbacks so the plan cards are filled
        // before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("$2.00", text(host, R.id.monthlyPrice));
        assertEquals("$18.00", text(host, R.id.yearlyPrice));
        // Twelve months at $2.00 come to $24.00; the yearly $18.00 is $6.00 less, and 6 / 24 is
        // 25%.
        assertEquals("Save 25%", text(host, R.id.discountText));
        // The yearly plan starts selected and has a trial offer, so the button offers the trial;
        // picking monthly, which has none, turns it into Get Premium with a monthly note.
        assertEquals("Start free trial", text(host, R.id.subscribeButton));
        assertTrue(text(host, R.id.planNote).startsWith("Free until "));
        host.findViewById(R.id.monthlyPlanCard).performClick();
        assertEquals("Get Premium", text(host, R.id.subscribeButton));
        assertEquals("Billed monthly. Cancel any time.", text(host, R.id.planNote));

        // No purchase can be made here: the attempt ends in the error dialog, still unpaid.
        host.findViewById(R.id.subscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.purchase_error_text), dialogMessage());
        // Restoring with no purchases listed leaves App.enabled and the stored IS_PREMIUM
        // preference false, and the ad still shows.
        host.findViewById(R.id.restoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.enabled);
        assertFalse(PrefsHelper.getBooleanPref(host, PrefsHelper.PrefKey.IS_PREMIUM));
        assertEquals(1, adViews());

        // Lists one purchase record for premium_yearly with purchaseState 0 and an empty
        // signature, which the next restore finds.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase(
                "{\"productId\":\"premium_yearly\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}", "")));
        host.findViewById(R.id.restoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.enabled);
        assertTrue(PrefsHelper.getBooleanPref(host, PrefsHelper.PrefKey.IS_PREMIUM));
        // After a successful restore the dialog reports premium active and a new ImageActivity
        // shows no ad.
        assertEquals(host.getString(R.string.premium_active_text), dialogMessage());
        assertEquals(0, adViews());

        // The close button finishes the host activity.
        host.findViewById(R.id.closeButton).performClick();
        assertTrue(host.isFinishing());
    }
}
