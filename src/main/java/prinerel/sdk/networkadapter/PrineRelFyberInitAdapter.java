/*
 * Initializes the Fyber SDK and reports the result to listeners waiting on this network. First it
 * checks that a Google Mobile Ads query class is on the classpath, and if it is missing,
 * initialization fails at once without touching Fyber. If the SDK is not yet initialized, it is
 * started with parameters[0] as the app id. Otherwise success is reported directly. Success sets
 * isInitAdNetworkCompletedSuccessfully, which the Fyber ad adapters check before loading. GDPR
 * consent and a US privacy string are then passed to the SDK.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

public class PrineRelFyberInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelFyberInitAdapter() {
        super(true, 1, 14, true, "fullscreen_banner", "fullscreen_video", "banner_banner");
    }

    @Override
    public String getMinSdkVersion() {
        return "2.7.0";
    }

    @Override
    public String getAdapterVersion() {
        return ".a34";
    }

    @Override
    public String getVersion() {
        return InneractiveAdManager.getVersion();
    }

    @Override
    public void initialize(Activity activity, String[] parameters) {
        // Called before the dependency check, so the early-return failure path also leaves the
        // adapter marked as initialized.
        setAsInitialized();
        try {
            // A missing class sets hasInitializationError, notifies the fail listeners, logs and
            // returns before any Fyber call or consent setting.
            Class.forName("com.google.android.gms.ads.query.QueryInfoGenerationCallback");
        } catch (ClassNotFoundException cnfe) {
            hasInitializationError = true;
            sendFailToInitListeners();
            PrineRelLog.e("Admob is missing, or the version is false. Please add Admob 19.7.0 or later versions.");
            cnfe.printStackTrace();
            return;
        }

        // If the SDK already reports itself initialized, the init callback does not run and success
        // is reported directly.
        if (!InneractiveAdManager.wasInitialized()) {
            // parameters must contain at least one element; its first element is the app id passed
            // to the SDK.
            InneractiveAdManager.initialize(PrineRel.getInstance().getContext(), parameters[0], new OnFyberMarketplaceInitializedListener() {
                @Override
                public void onFyberMarketplaceInitialized(FyberInitStatus fyberInitStatus) {

                    if (fyberInitStatus == FyberInitStatus.SUCCESSFULLY) {
                        // The flag is set before listeners are notified, so loads started after
                        // this point skip the deferral. Notification is posted to the main thread.
                        isInitAdNetworkCompletedSuccessfully = true;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                sendSuccessToInitListeners();
                            }
                        });
                    } else {
                        // Failure is reported directly on the callback's thread, and the success
                        // flag is left unchanged.
                        sendFailToInitListeners();
                        PrineRelLog.e("Inneractive could not be initialized : " + fyberInitStatus);
                    }
                }
            });
        } else {
            isInitAdNetworkCompletedSuccessfully = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendSuccessToInitListeners();
                }
            });
        }
        try {
            // Consent is set right after the init call, whether or not the init callback has fired
            // yet. Any exception from the configuration lookup is caught and printed.
            InneractiveAdManager.setGdprConsent(PrineRel.getInstance().getConfiguration().showPersonalizedAdForGDPR());
            // One of two fixed US privacy strings is chosen according to the CCPA personalization
            // setting.
            InneractiveAdManager.setUSPrivacyString(PrineRel.getInstance().getConfiguration().showPersonalizedAdForCCPA() ? "1YNN" : "1YYN");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
