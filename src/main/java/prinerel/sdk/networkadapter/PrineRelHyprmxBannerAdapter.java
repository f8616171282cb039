/*
 * Loads a HyprMX banner and hands its view to the base banner logic. Loading waits until the
 * HyprMX init adapter reports success. The banner size is chosen from the response item's
 * ZoneSize. The view is created and given a listener, and then loadAd starts the request. The view
 * is stored in mAd only once it loads, and getBannerAdView and destroyBanner both use that stored
 * view.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.view.View;

import com.hyprmx.android.sdk.banner.HyprMXBannerListener;
import com.hyprmx.android.sdk.banner.HyprMXBannerSize;
import com.hyprmx.android.sdk.banner.HyprMXBannerView;
import com.hyprmx.android.sdk.core.HyprMXErrors;

import java.lang.ref.WeakReference;

public class PrineRelHyprmxBannerAdapter extends PrineRelBannerInterface {
    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {

        // Until HyprMX init succeeds, a listener is registered that retries the load with the same
        // activity reference, or fails the item on an init error.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("HYPRMX").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadBanner(activity);
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError() " + error);
                }
            });


            // False tells the caller that no load started now. The retried call's return value is
            // not passed back.
            return false;
        }

        // Sizes map as follows: ZoneSize 90 gives leaderboard, 250 gives medium rectangle, and
        // anything else, for example 50, keeps the standard banner.
        HyprMXBannerSize hyprAdSize = HyprMXBannerSize.HyprMXAdSizeBanner.INSTANCE;

        if (mBannerResponseItem.ZoneSize == 90) {
            hyprAdSize = HyprMXBannerSize.HyprMXAdSizeLeaderboard.INSTANCE;
        } else if (mBannerResponseItem.ZoneSize == 250) {
            hyprAdSize = HyprMXBannerSize.HyprMXAdSizeMediumRectangle.INSTANCE;
        }

        // Built from the SDK's context rather than the passed activity, with a null attribute set
        // because the view is created in code.
        HyprMXBannerView bannerView = new HyprMXBannerView(PrineRel.getInstance().getContext(), null, mBannerResponseItem.AdSpaceId, hyprAdSize);
        bannerView.setListener(new HyprMXBannerListener() {

            @Override
            public void onAdLoaded(HyprMXBannerView ad) {
                // mAd is assigned only here, so before a successful load getBannerAdView returns
                // null.
                mAd = ad;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(HyprMXBannerView ad, HyprMXErrors error) {
                onAmrFail(mBannerResponseItem, error.toString());
            }

            @Override
            public void onAdOpened(HyprMXBannerView ad) {
                // Opening is treated as the impression for this network.
                onAdNetworkImpression();
            }

            @Override
            public void onAdClicked(HyprMXBannerView ad) {
                onAmrClick();
            }

            @Override
            public void onAdLeftApplication(HyprMXBannerView ad) {

            }

            @Override
            public void onAdClosed(HyprMXBannerView ad) {
            }
        });
        bannerView.loadAd();
        return true;
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        return (View) mAd;
    }


    @Override
    protected void destroyBanner() {
        // The null check makes destroying before any load a no-op.
        if (mAd != null)
            ((HyprMXBannerView) mAd).destroy();
    }
}
