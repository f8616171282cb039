/*
 * Loads HyBid banners for the "PUBNATIVE" network, and ZoneSize picks the view type. A size of 50
 * uses PNBannerAdView, 250 uses PNMRectAdView, and any other size fails. loadBanner waits for the
 * network's init adapter: until init succeeds, it registers a listener that repeats the load. A
 * view that is still loading sits in mLoadingBanner until onAdLoaded moves it to mAd.
 * destroyBanner and getBannerAdView cast mAd by the same ZoneSize rule.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import net.pubnative.lite.sdk.views.HyBidAdView;
import net.pubnative.lite.sdk.views.PNBannerAdView;
import net.pubnative.lite.sdk.views.PNMRectAdView;

public class PrineRelPubnativeBannerAdapter extends PrineRelBannerInterface {

    /**
     * Holds the view whose load is in flight, and is null once that view has loaded or been
     * destroyed. Load callbacks compare against its identity to detect stale results.
     */
    private HyBidAdView mLoadingBanner;

    @Override
    protected void destroyBanner() {
        // mAd is assigned only after a load succeeds; a view that is still loading is held in
        // mLoadingBanner and destroyed here as well.
        if (mLoadingBanner != null) {
            mLoadingBanner.destroy();
            mLoadingBanner = null;
        }
        if (mAd != null && mBannerResponseItem != null) {
            // mAd is only ever set for sizes 50 and 250, because loadBanner fails every other size
            // before creating a view.
            if (mBannerResponseItem.ZoneSize == 50) {
                ((PNBannerAdView) mAd).destroy();
            } else if (mBannerResponseItem.ZoneSize == 250) {
                ((PNMRectAdView) mAd).destroy();
            }
        }
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> activity) {
        if (mBannerResponseItem != null && mAd != null) {
            if (mBannerResponseItem.ZoneSize == 50) {
                return (PNBannerAdView) mAd;
            } else {
                return (PNMRectAdView) mAd;
            }
        } else
            return null;
    }


    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // A null response item means the adapter was already destroyed, so the failure is reported
        // with a null item.
        if (mBannerResponseItem == null) {
            onAmrFail(null, "onError: already destroyed ..!", false);
            return false;
        }

        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").isInitAdNetworkCompletedSuccessfully) {
            // Returning false here means the load is pending, not refused. onInitialized calls
            // loadBanner again with the same activity, and onError reports the failure.
            PrineRelAdNetworkManager.getInstance().getInitAdapter("PUBNATIVE").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadBanner(activity);
                }

                @Override
                public void onError(String message) {
                    onAmrFail(mBannerResponseItem, "onError: " + message, false);
                }
            });
            return false;
        } else {
            if (mBannerResponseItem.ZoneSize == 50) {

                PNBannerAdView mBanner = new PNBannerAdView(PrineRel.getInstance().getContext());
                // Set before load(), so each callback can check that it still belongs to the
                // latest view. A newer loadBanner replaces this view, and destroyBanner clears it.
                mLoadingBanner = mBanner;
                mBanner.load(mBannerResponseItem.AdSpaceId, new HyBidAdView.Listener() {
                    @Override
                    public void onAdLoaded() {

                        // A callback from a view that was destroyed or replaced by a newer load is
                        // dropped, so that view is not published as mAd.
                        if (mLoadingBanner != mBanner) {
                            return;
                        }
                        mLoadingBanner = null;
                        mAd = mBanner;

                        onAmrReady();
                    }

                    @Override
                    public void onAdLoadFailed(Throwable error) {

                        // error may be null, in which case the message is just "onAdLoadFailed".
                        onAmrFail(mBannerResponseItem, "onAdLoadFailed" + (error == null? "" : error.getMessage()));
                    }

                    @Override
                    public void onAdImpression() {

                        onAdNetworkImpression();
                    }

                    @Override
                    public void onAdClick() {

                        onAmrClick();
                    }
                });

            } else if (mBannerResponseItem.ZoneSize == 250) {

                PNMRectAdView mBanner = new PNMRectAdView(PrineRel.getInstance().getContext());
                mLoadingBanner = mBanner;
                mBanner.load(mBannerResponseItem.AdSpaceId, new HyBidAdView.Listener() {
                    @Override
                    public void onAdLoaded() {

                        // Same staleness check as the 50 branch, applied to the rectangle view.
                        if (mLoadingBanner != mBanner) {
                            return;
                        }
                        mLoadingBanner = null;
                        mAd = mBanner;

                        onAmrReady();
                    }

                    @Override
                    public void onAdLoadFailed(Throwable error) {

                        onAmrFail(mBannerResponseItem, "onAdLoadFailed" + (error == null? "" : error.getMessage()));
                    }

                    @Override
                    public void onAdImpression() {

                        onAdNetworkImpression();
                    }

                    @Override
                    public void onAdClick() {

                        onAmrClick();
                    }
                });

            } else {
                // doesn't support leaderboards
                PrineRelLog.e("Pubnative Banner doesn't support leaderboard banners(320x90)");
                // Sizes other than 50 and 250, such as 90, end here: false is returned and no view
                // is created.
                onAmrFail(mBannerResponseItem, "Pubnative Banner doesn't support leaderboard banners(320x90)", false);
                return false;
            }

            // true means a load was started; the result arrives later through onAmrReady or
            // onAmrFail.
            return true;
        }
    }

}
