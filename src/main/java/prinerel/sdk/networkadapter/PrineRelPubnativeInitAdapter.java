/*
 * Initializes the HyBid SDK for the "PUBNATIVE" network and reports the result to the listeners
 * that the banner and full-screen adapters register. On success it sets
 * isInitAdNetworkCompletedSuccessfully and notifies the listeners on the main thread. It also
 * applies test mode and the child-user flag, and sets GDPR consent when hasTCF() is false.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.lite.sdk.HyBid;

public class PrineRelPubnativeInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelPubnativeInitAdapter() {
        super(true, 1, 10, true, "fullscreen_banner", "banner_banner");
    }

    @Override
    public String getAdapterVersion() {
        return ".a34";
    }

    @Override
    public String getMinSdkVersion() {
        return "2.7.0";
    }


    @Override
    public void initialize(Activity activity, final String[] keys) {
        // Marked initialized before the asynchronous HyBid call completes; the success flag that
        // the load paths check is set only in the callback.
        setAsInitialized();
        // keys must hold at least one element; an empty array throws here, after setAsInitialized
        // has already run.
        HyBid.initialize(keys[0], PrineRel.getInstance().getActivity().getApplication(), new HyBid.InitialisationListener() {
            @Override
            public void onInitialisationFinished(boolean success) {
                if (success) {
                    isInitAdNetworkCompletedSuccessfully = true;
                    // Success listeners are posted to the main looper, while failure listeners run
                    // on whatever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sendSuccessToInitListeners();
                        }
                    });
                } else {
                    sendFailToInitListeners();
                }
                PrineRelLog.v("init finished");
            }
        });

        if (PrineRelLog.isEnabled()) {
            HyBid.setTestMode(true);
        }

        HyBid.setCoppaEnabled(PrineRel.getInstance().isUserChild());

        // Consent is set only when hasTCF() is false. Any exception here is printed and does not
        // undo the initialization started above.
        try {
            if(!PrineRel.getInstance().hasTCF()){
                if(PrineRel.getInstance().getConfiguration().showPersonalizedAdForGDPR()) {
                    HyBid.getUserDataManager().grantConsent();
                }
                else {
                    HyBid.getUserDataManager().denyConsent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
