/*
 * Loads and shows HyBid interstitials for the "PUBNATIVE" network, keeping the ad object in mAd1.
 * loadInterstitial defers itself until the network's init adapter reports success. It then creates
 * and loads a PNInterstitialAd whose listener forwards load, impression, click and dismiss events.
 * showInterstitial relies on mAd1 having been set by such a load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import net.pubnative.lite.sdk.interstitial.PNInterstitialAd;

public class PrineRelPubnativeFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelPubnativeFullScreenAdapter() {
        // Both singleton flags are turned off for this adapter.
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }


    @Override
    protected void destroyInterstitial() {
        if (mAd1 != null) {
            ((PNInterstitialAd) mAd1).destroy();
        }
    }

    @Override
    protected void loadInterstitial() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    // Repeats the whole load once initialization succeeds; nothing is created
                    // before then.
                    loadInterstitial();
                }

                @Override
                public void onError(String message) {
                    onAmrFail(mBannerResponseItem, "onError: " + message);
                }
            });
        } else {
            // The ad is built with the current activity, and load() runs only after mAd1 holds it,
            // so destroyInterstitial can reach the ad while it loads.
            mAd1 = new PNInterstitialAd(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId, new PNInterstitialAd.Listener() {
                @Override
                public void onInterstitialLoaded() {
                    onAmrReady();
                }

                @Override
                public void onInterstitialLoadFailed(Throwable error) {
                    // A null error gives an empty failure message.
                    onAmrFail(mBannerResponseItem, error == null? "" : error.getMessage());
                }

                @Override
                public void onInterstitialImpression() {
                    onAdNetworkImpression();
                }

                @Override
                public void onInterstitialClick() {
                    onAmrClick();
                }

                @Override
                public void onInterstitialDismissed() {
                    onAmrDismiss();
                }
            });

            ((PNInterstitialAd) mAd1).load();
        }
    }


    @Override
    protected void showInterstitial() {
        // mAd1 is cast without a null check, so this must follow a loadInterstitial that got past
        // initialization.
        if (((PNInterstitialAd) mAd1).isReady()) {
            ((PNInterstitialAd) mAd1).show();
        } else {
            onAmrFailToShow(mBannerResponseItem, "isReady() false");
        }
    }
}
