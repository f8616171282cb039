/*
 * Initializes the HyprMX SDK with the app id from parameters[0], a user id kept per install, and a
 * consent status taken from the GDPR setting. The consent status lives in a static field that
 * starts as unknown and is updated on each call. If reading the configuration throws, the previous
 * value stays. The success callback sets isInitAdNetworkCompletedSuccessfully, which the HyprMX ad
 * adapters check, and posts the success notification to the main thread.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXIf;

import java.util.UUID;

public class PrineRelHyprmxInitAdapter extends PrineRelAdNetworkInitInterface {

    /**
     * Static, so every instance shares it. It stays CONSENT_STATUS_UNKNOWN only when the
     * configuration lookup throws on the first initialization.
     */
    private static ConsentStatus consentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN;
    private static UUID userId;

    public PrineRelHyprmxInitAdapter() {
        super(true, 1, 15, false, "fullscreen_banner", "fullscreen_video", "banner_banner");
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
    public void initialize(Activity activity, String[] parameters) {
        // The adapter is marked as initialized before consent is read or the SDK is started.
        setAsInitialized();

        try {
            if (PrineRel.getInstance().getConfiguration().showPersonalizedAdForGDPR())
                consentStatus = ConsentStatus.CONSENT_GIVEN;
            else
                consentStatus = ConsentStatus.CONSENT_DECLINED;
        } catch (Exception e) {
            e.printStackTrace();
        }

        HyprMXIf.HyprMXInitializationListener listener = new HyprMXIf.HyprMXInitializationListener() {
            @Override
            public void initializationComplete() {
                isInitAdNetworkCompletedSuccessfully = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendSuccessToInitListeners();
                    }
                });
            }

            @Override
            public void initializationFailed() {
                // Fail listeners are notified first, then the success flag is cleared.
                sendFailToInitListeners();
                isInitAdNetworkCompletedSuccessfully = false;
            }
        };

        // The user id is generated once as a random UUID and saved in private preferences, so
        // later launches reuse the same id. apply writes it asynchronously.
        SharedPreferences sharedPreferences = PrineRel.getInstance().getContext().getSharedPreferences("hyprmx_prefs", Context.MODE_PRIVATE);
        String userCustomId = sharedPreferences.getString("hyprUserId", null);
        if (userCustomId == null) {
            userCustomId = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("hyprUserId", userCustomId).apply();
        }

        // This needs the SDK's current activity to be set, because its application object is
        // passed to HyprMX. parameters must hold at least one element.
        HyprMX.INSTANCE.initialize(PrineRel.getInstance().getActivity().getApplication(), parameters[0], userCustomId, consentStatus, listener);
    }
}
