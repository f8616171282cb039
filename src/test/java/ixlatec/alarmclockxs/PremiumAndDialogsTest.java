/*
 * Drives the purchase screen and the dialogs that lead to it through Robolectric, checking toasts,
 * started intents and the preferences each step writes. setUp clears the static price state in
 * Global and grants notification and exact-alarm permissions before each test. startMain starts
 * MainActivity, idles the looper and drains the intents started at launch, so later assertions see
 * only intents caused by the test's own clicks.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import alarm.settings.AlarmState;

/** Purchase screen and the premium, rating, back-press and sale dialogs, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndDialogsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These static fields outlive a single test, so each test starts with no prices received.
        Global.pricesReceivedFromServer = false;
        Global.goldPriceMonthly = Global.goldPriceYearly = Global.goldPriceLifetime = null;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private ActivityPurchases openPurchases() {
        ActivityPurchases activity = Robolectric.buildActivity(ActivityPurchases.class).setup().get();
        // Idling runs the work the screen posted during setup before the test reads the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains
        // everything started at launch, including the intro screen on a first run.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the first run's intro screen
        }
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void purchaseScreenShowsTheStoresPricesForTheThreePlans() {
        ActivityPurchases activity = openPurchases();
        // Each plan's own field must show its price: 1.99, 9.99 and 19.99 for plans 1 to 3.
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.textPrice1)).getText().toString());
        assertEquals("$9.99", ((TextView) activity.findViewById(R.id.textPrice2)).getText().toString());
        assertEquals("$19.99", ((TextView) activity.findViewById(R.id.textPrice3)).getText().toString());
    }

    @Test
    public void buyingThroughTheUnpaidStoreLeavesTheAppFree() {
        ActivityPurchases purchases = openPurchases();
        // priceLayout3 selects the third plan, and Continue starts the purchase, which must end in
        // the cancelled toast.
        purchases.findViewById(R.id.priceLayout3).performClick();
        purchases.findViewById(R.id.buttonContinue).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(purchases.isFinishing());
        assertFalse(app.getSharedPreferences("InAppPurchases", Context.MODE_PRIVATE).contains("IsAppAllThemesPack"));
    }

    @Test
    public void aForgedPurchaseFailsTheSignatureCheck() throws Exception {
        ActivityPurchases activity = openPurchases();
        // The purchase is built from JSON and a signature string; passing it to onPurchasesUpdated
        // with response OK leads straight to the signature check.
        Purchase forged = new Purchase("{\"productId\":\"xs_lifetime\",\"purchaseToken\":\"t\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(forged));
        ShadowLooper.idleMainLooper();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // contains checks that the key is absent altogether, not merely false.
        assertFalse(app.getSharedPreferences("InAppPurchases", Context.MODE_PRIVATE).contains("IsAppAllThemesPack"));
    }

    @Test
    public void purchaseScreenClosesOnTheAlarmsBroadcastAndAfterFiveMinutes() {
        ActivityPurchases first = openPurchases();
        // Android 14 refuses a runtime receiver registered without an export flag.
        ShadowApplication.Wrapper finishReceiver = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction("finish_activity_purchases")).findFirst().get();
        // flags is a bit set, so masking with RECEIVER_NOT_EXPORTED tests just that bit.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, finishReceiver.flags & Context.RECEIVER_NOT_EXPORTED);
        // setPackage keeps the broadcast within this app, so it can reach a receiver that is not
        // exported.
        Intent close = new Intent("finish_activity_purchases").setPackage(app.getPackageName());
        app.sendBroadcast(close);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());

        ActivityPurchases second = openPurchases();
        // The screen is not finished at 299 s but is finished by 301 s, so the timeout lies
        // between the two: the five minutes in the test's name.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertFalse(second.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(second.isFinishing());
    }

    @Test
    public void premiumDialogFromTheEighthAlarmOpensThePurchaseScreen() {
        MainActivity main = startMain();
        // With alarmIndex 7 in the shared state, pressing the add button shows the dialog tagged
        // GetPremiumDialogFragment.
        AlarmState.alarmIndex = 7;
        main.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment premium = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("GetPremiumDialogFragment");
        premium.getDialog().findViewById(R.id.getButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityPurchases.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingDialogAppearsAfterSixteenRunsAndItsRateStepOpensTheStore() {
        // With UsageRuns stored as 16, the next launch shows no rating dialog and the launch after
        // it does; the first launch is destroyed so that only one main screen remains.
        app.getSharedPreferences("UsageAndBuyPrefs", Context.MODE_PRIVATE).edit().putInt("UsageRuns", 16).commit();
        ActivityController<MainActivity> run16 = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(run16.get().getFragmentManager().findFragmentByTag("dialog"));
        run16.pause().stop().destroy();

        MainActivity main = startMain();
        android.app.DialogFragment rating = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        Dialog dialog = rating.getDialog();
        // The first press on buttonRateFiveStars only changes the title to the rating question;
        // the second press opens the store page for this package and sets AvoidRateScreen.
        dialog.findViewById(R.id.buttonRateFiveStars).performClick();
        assertEquals(app.getString(R.string.would_you_like_to_rate), text(dialog, R.id.textTitle));
        dialog.findViewById(R.id.buttonRateFiveStars).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=" + app.getPackageName()));
        assertTrue(app.getSharedPreferences("UsageAndBuyPrefs", Context.MODE_PRIVATE).getBoolean("AvoidRateScreen", false));
    }

    @Test
    public void ratingDialogsNotSatisfiedStepOpensAMailToSupport() {
        // Starting from 17, the first launch already shows the rating dialog.
        app.getSharedPreferences("UsageAndBuyPrefs", Context.MODE_PRIVATE).edit().putInt("UsageRuns", 17).commit();
        MainActivity main = startMain();
        Dialog dialog = ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The report button changes the title, and the rate button then sends mail: the started
        // intent is a chooser holding an ACTION_SENDTO mailto intent in EXTRA_INTENT.
        dialog.findViewById(R.id.buttonReportBugs).performClick();
        assertEquals(app.getString(R.string.please_share_opinions), text(dialog, R.id.textTitle));
        dialog.findViewById(R.id.buttonRateFiveStars).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void backPressDialogOffersExitAndItsAdSlotLeadsToThePurchaseScreen() {
        MainActivity main = startMain();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The back-press dialog is a support-library fragment, so it is found through
        // getSupportFragmentManager, unlike the rating and premium dialogs.
        androidx.fragment.app.DialogFragment back = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentBackPress");
        // Tapping the ad slot opens the purchase screen and keeps the main screen open.
        back.getDialog().findViewById(R.id.theClockMREC).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityPurchases.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        back = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentBackPress");
        // Yes finishes the main screen and stores IsMainActivityRunning as false; the default of
        // true makes an unstored value fail.
        back.getDialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(main.isFinishing());
        assertFalse(app.getSharedPreferences("MainActivityStatus", Context.MODE_PRIVATE).getBoolean("IsMainActivityRunning", true));
    }

    @Test
    public void saleNotificationsNoThanksStoresTheRefusalAndLaterRunsKeepIt() {
        // An explicit intent with the action NO_THANKS is delivered to
        // SaleNotificationActionReceiver, which stores the refusal.
        app.sendBroadcast(new Intent(app, SaleNotificationActionReceiver.class).setAction("NO_THANKS"));
        ShadowLooper.idleMainLooper();
        SharedPreferences sale = app.getSharedPreferences("SaleNotificationInfo", Context.MODE_PRIVATE);
        assertTrue(sale.getBoolean("SaleNotificationDenied", false));

        // A later sale run in a fresh process loads the refusal before it saves its counter.
        Global.saleNotificationDenied = false;
        // Clearing the static flag and marking the main screen as not running recreate a fresh
        // process, in which the sale receiver has only the stored refusal to go on.
        AlarmState.mainActivityRunning = false;
        app.sendBroadcast(new Intent(app, SaleNotificationReceiver.class));
        ShadowLooper.idleMainLooper();
        assertTrue(sale.getBoolean("SaleNotificationDenied", false));
        // After one sale run the counter is 1 and the stored refusal is still true, so saving the
        // counter did not overwrite it.
        assertEquals(1, sale.getInt("SaleNotificationCounter", 0));
    }
}
