package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/**
 * Adapts Chartboost interstitial and rewarded ads to the PrineRel full-screen interface. The cached
 * Chartboost ad is kept in mAd1, and the show methods cast it back to Interstitial or Rewarded.
 */
public class PrineRelChartboostFullScreenAdapter extends PrineRelFullScreenInterface {
    private boolean waitingResponseFromNetwork = false;

    @Override
    protected void loadInterstitial() {
        final String spaceID = mBannerResponseItem.AdSpaceId;
        // If Chartboost has not finished initializing, register for the result and return.
        // onInitialized calls loadInterstitial again, and this check then passes.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("CHARTBOOST").isInitAdNetworkCompletedSuccessfully) {
            // Retry the load once the network has finished initializing
            PrineRelAdNetworkManager.getInstance().getInitAdapter("CHARTBOOST").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String error) {
                    // Initialization failure is reported as a load failure for this placement.
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });
            return;
        }


        // Identifies the PrineRel mediation layer and its SDK version to Chartboost. The third
        // argument is passed through unchanged.
        Mediation mediation = new Mediation("PRINEREL", PrineRel.getInstance().getVersion(), ".a34");

        InterstitialCallback interstitialCallback = new InterstitialCallback() {
            @Override
            // Called after an ad has been clicked
            public void onAdClicked(ClickEvent event, ClickError error) {
                onAmrClick();
            }

            @Override
            // Called after an interstitial has been dismissed
            public void onAdDismiss(DismissEvent event) {
                onAmrDismiss();
            }

            @Override
            // Called after an ad has been successfully shown
            // error != null if not shown
            public void onAdShown(ShowEvent event, ShowError error) {
                // onAdShown also fires on success, so only the error case is reported here.
                // Impressions arrive through onImpressionRecorded.
                if (error != null) {
                    onAmrFailToShow(mBannerResponseItem, error.getCode().getErrorCode(), error.toString());
                }
            }

            @Override
            // Called after an ad has been successfully loaded
            public void onAdLoaded(CacheEvent event, CacheError error) {
                if (error != null) {
                    onAmrFail(mBannerResponseItem, error.getCode().getErrorCode(), error.toString());
                } else {
                    // mAd1 must be stored before onAmrReady, because showInterstitial reads it as
                    // soon as the ad is reported ready.
                    mAd1 = event.getAd();
                    onAmrReady();
                }
            }

            @Override
            // Called after an impression has been recorded
            public void onImpressionRecorded(ImpressionEvent event) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdRequestedToShow(ShowEvent event) {
            }
        };
        // This Interstitial is only referenced locally until onAdLoaded stores the loaded ad in
        // mAd1.
        Interstitial interstitial = new Interstitial(spaceID, interstitialCallback, mediation);
        // Cache the interstitial
        interstitial.cache();
    }

    @Override
    protected void loadVideo() {
        final String spaceID = mBannerResponseItem.AdSpaceId;

        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("CHARTBOOST").isInitAdNetworkCompletedSuccessfully) {
            // Retry the load once the network has finished initializing
            PrineRelAdNetworkManager.getInstance().getInitAdapter("CHARTBOOST").setInitListener(new PrineRelInitializationListener() {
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


        // Same mediation identity as the interstitial path.
        Mediation mediation = new Mediation("PRINEREL", PrineRel.getInstance().getVersion(), ".a34");
        RewardedCallback interstitialCallback = new RewardedCallback() {
            @Override
            // Called after an ad has been successfully loaded
            public void onAdLoaded(CacheEvent event, CacheError error) {
                if (error != null) {
                    onAmrFail(mBannerResponseItem, error.getCode().getErrorCode(), error.toString());
                } else {
                    // mAd1 is stored before onAmrReady so showVideo can cast it to Rewarded.
                    mAd1 = event.getAd();
                    onAmrReady();
                }
            }

            @Override
            // Called after an ad has been successfully shown
            // error != null if not shown
            public void onAdShown(ShowEvent event, ShowError error) {
                if (error != null) {
                    onAmrFailToShow(mBannerResponseItem, error.getCode().getErrorCode(), error.toString());
                }
            }

            @Override
            // Called after an ad has been clicked
            public void onAdClicked(ClickEvent event, ClickError error) {
                onAmrClick();
            }

            @Override
            // Called after an impression has been recorded
            public void onImpressionRecorded(ImpressionEvent event) {
                onAdNetworkImpression();
            }

            @Override
            // Called after a rewarded ad has been dismissed
            public void onAdDismiss(DismissEvent event) {
                onAmrDismiss();
            }

            @Override
            public void onAdRequestedToShow(ShowEvent event) {
            }

            @Override
            public void onRewardEarned(RewardEvent event) {
                // The reward grant is reported as completion. Dismiss is reported separately
                // through onAdDismiss.
                onAmrComplete();
            }
        };
        Rewarded rewarded = new Rewarded(spaceID, interstitialCallback, mediation);
        // Cache the rewarded ad
        rewarded.cache();

    }

    @Override
    protected void showInterstitial() {
        // Show is attempted only while Chartboost still reports the ad as cached. Otherwise it is
        // reported as a show failure rather than a load failure.
        if (((Interstitial) mAd1).isCached()) {
            ((Interstitial) mAd1).show();
        } else {
            onAmrFailToShow(mBannerResponseItem, "isCached() false");
        }
    }

    @Override
    protected void destroyInterstitial() {

    }

    @Override
    protected void showVideo() {
        // Same cached check as showInterstitial, applied to the rewarded ad.
        if (((Rewarded) mAd1).isCached()) {
            ((Rewarded) mAd1).show();
        } else {
            onAmrFailToShow(mBannerResponseItem, "isCached false");
        }
    }

    @Override
    protected void destroyVideo() {

    }
}
