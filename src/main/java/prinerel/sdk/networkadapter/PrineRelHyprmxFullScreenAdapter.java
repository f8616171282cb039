/*
 * Loads and shows HyprMX placements for both interstitial and video slots. Each load method waits
 * until the HyprMX init adapter reports success, then looks up the placement by AdSpaceId,
 * attaches a listener and loads it. When an ad becomes available, the placement is stored in mAd1
 * and readiness is reported. Both show methods check availability again before showing. The two
 * load paths differ only in their callbacks: video reports completion when it is closed as
 * completed and logs display errors with a code, while interstitial reports dismissal only.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;

public class PrineRelHyprmxFullScreenAdapter extends PrineRelFullScreenInterface {
    private boolean videoCompleted;
    private boolean showStarted;

    public PrineRelHyprmxFullScreenAdapter() {
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    protected void loadInterstitial() {
        // When init has not succeeded yet, the load is deferred by a listener that reruns it, or
        // fails it on an init error.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").isInitAdNetworkCompletedSuccessfully) {

            PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError() " + error);
                }

            });


            return;
        }
        // The listener is set before loadAd so availability callbacks reach it, and the placement
        // is looked up again on every load.
        HyprMX.INSTANCE.getPlacement(mBannerResponseItem.AdSpaceId).setPlacementListener(new PlacementListener() {
            @Override
            public void onAdAvailable(Placement placement) {
                mAd1 = placement;
                onAmrReady();
            }

            @Override
            public void onAdNotAvailable(Placement placement) {
                onAmrFail(mBannerResponseItem, "onAdNotAvailable");
            }

            @Override
            public void onAdDisplayError(Placement placement, HyprMXErrors error) {
                // A null error gives a failure message with only the prefix.
                onAmrFailToShow(mBannerResponseItem, "onAdDisplayError: " + (error == null ? "" : error.name()));
            }

            @Override
            public void onAdStarted(Placement placement) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClosed(Placement placement, boolean completed) {
                // The interstitial path ignores the completed flag and reports only the dismissal.
                onAmrDismiss();
            }

        }).loadAd();
    }

    @Override
    protected void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }

            });


            return;
        }

        HyprMX.INSTANCE.getPlacement(mBannerResponseItem.AdSpaceId).setPlacementListener(new PlacementListener() {
            @Override
            public void onAdAvailable(Placement placement) {
                mAd1 = placement;
                onAmrReady();
            }

            @Override
            public void onAdNotAvailable(Placement placement) {
                onAmrFail(mBannerResponseItem, "onAdNotAvailable");
            }

            @Override
            public void onAdDisplayError(Placement placement, HyprMXErrors error) {
                PrineRelLog.e(String.valueOf(error));
                // A null error uses the message-only overload. Otherwise the failure is reported
                // with code -1 and the error's name.
                if (error == null)
                    onAmrFailToShow(mBannerResponseItem, "onAdDisplayError");
                else
                    onAmrFailToShow(mBannerResponseItem, -1, error.name());
            }

            @Override
            public void onAdStarted(Placement placement) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClosed(Placement placement, boolean completed) {
                // Completion is reported before dismissal, and only when the placement says the ad
                // finished.
                if (completed)
                    onAmrComplete();
                onAmrDismiss();
            }

        }).loadAd();

    }

    @Override
    protected void showInterstitial() {
        // Availability is checked again at show time. If it is false, the show fails with a fixed
        // message and showAd is not called.
        if (((Placement) mAd1).isAdAvailable())
            ((Placement) mAd1).showAd();
        else
            onAmrFailToShow(mBannerResponseItem, "isAdAvailable() false");
    }

    @Override
    protected void showVideo() {
        if (((Placement) mAd1).isAdAvailable())
            ((Placement) mAd1).showAd();
        else
            onAmrFailToShow(mBannerResponseItem, "isAdAvailable() false");
    }
}
