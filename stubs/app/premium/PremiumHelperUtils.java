// Stand-in for the app's premium/ads helper (a wrapper around the PremiumHelper SDK), written from its callers.
// No store or ad network here: nobody is premium, no subscription is active, and the SDK's ads, offers and
// screens are not shown (those calls do nothing). The rate call opens the app's store page.
package app.premium;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

public class PremiumHelperUtils {

    public static boolean isPremium() {
        return false;
    }

    public static boolean isPremiumPurchased() {
        return false;
    }

    public static boolean hasActiveSubscription() {
        return false;
    }

    /** Ads follow the theme in the SDK; there are no ads here. */
    public static void setAdsEnabled(boolean enabled) {
    }

    /** Nothing bought, so nothing to restore. */
    public static void restoreOrUnlock() {
    }

    public static void enableTestMode() {
    }

    public static void refreshConfig() {
    }

    /** The app's page in the store, where it is rated. */
    public static void showRateDialog(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public static void showDialogWithCode(Activity activity, int code) {
    }

    public static void showTextScreen(Activity activity, String source) {
    }

    public static void showExitAd(Activity activity) {
    }

    public static void showFragmentScreen(FragmentManager fragmentManager) {
    }

    public static void showPremiumOffer(Activity activity) {
    }

    public static void showPremiumScreen(Activity activity, int code) {
    }

    /** No interstitial to show, so the caller goes on at once (true). */
    public static boolean showInterstitialOnNextActivity(Activity activity) {
        return true;
    }
}
