/*
 * Loads a Fyber (Inneractive) banner and hands it to PrineRel. loadBanner first releases any
 * previous controller and spot through destroyBanner, then builds a new spot with an ad-view
 * controller and requests an ad with age and gender targeting. On success it attaches event
 * forwarding, binds the ad into a LinearLayout stored in mAd and calls onAmrReady. getBannerAdView
 * then returns that layout.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;

import java.lang.ref.WeakReference;

public class PrineRelFyberBannerAdapter extends PrineRelBannerInterface {

    /**
     * Controller for the current spot, replaced on each load; the request listener uses it to
     * attach events and bind the view.
     */
    private InneractiveAdViewUnitController controller;

    /**
     * Spot from the latest load; destroyBanner destroys it and sets it back to null.
     */
    private InneractiveAdSpot adSpot;

    /**
     * Builds targeting from PrineRel settings. Values that are not set or not recognized leave the
     * matching field unset.
     */
    private InneractiveUserConfig getUserConfig() {
        InneractiveUserConfig userConfig = new InneractiveUserConfig();
        // Only a positive age is passed on, so an age of 0 leaves the field unset.
        if (PrineRel.getInstance().getAge() > 0) {
            userConfig.setAge(PrineRel.getInstance().getAge());
        }
        // 0 = male, 1 = female
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userConfig.setGender(InneractiveUserConfig.Gender.MALE);
                break;
            case 1:
                userConfig.setGender(InneractiveUserConfig.Gender.FEMALE);
                break;
            // Any other gender code, such as 2, leaves gender unset.
            default:
                break;
        }
        return userConfig;
    }

    @Override
    protected void destroyBanner() {
        // Both null checks are needed because loadBanner calls this before the first controller or
        // spot exists.
        if (controller != null) {
            controller.destroy();
        }
        if (adSpot != null) {
            adSpot.destroy();
            adSpot = null;
        }
    }

    @Override
    protected View getBannerAdView(WeakReference<Activity> reference) {
        // Returns the layout stored by a successful request; the activity reference is not used.
        return (View) mAd;
    }

    @Override
    protected boolean loadBanner(WeakReference<Activity> weakReferenceActivity) {


        // The controller and spot are kept in fields so destroyBanner can release them. Each load
        // releases the previous ones first.
        destroyBanner();
        controller = new InneractiveAdViewUnitController();
        InneractiveAdSpot mAdSpot = InneractiveAdSpotManager.get().createSpot();
        adSpot = mAdSpot;
        // The controller is added to the spot before the request so the success callback can use
        // it to bind the loaded ad.
        mAdSpot.addUnitController(controller);
        mAdSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                // The events listener is attached only after a successful request; impressions and
                // clicks go to the PrineRel callbacks.
                controller.setEventsListener(new InneractiveAdViewEventsListener() {

                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                        onAdNetworkImpression();
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                        // A display error is reported through onAmrFail; a null error gives an
                        // empty message after the prefix.
                        onAmrFail(mBannerResponseItem, "onAdEnteredErrorState: " + (adDisplayError == null ? "" : adDisplayError.getMessage()));
                    }

                    @Override
                    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

                    }
                });

                // The container uses the PrineRel context, not the Activity passed to loadBanner.
                LinearLayout layout = new LinearLayout(PrineRel.getInstance().getContext());
                controller.bindView(layout);

                // mAd is set before onAmrReady, so getBannerAdView returns this layout once
                // readiness is reported.
                mAd = layout;
                onAmrReady();
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                // A null error code gives an empty detail after the prefix.
                onAmrFail(mBannerResponseItem, "onInneractiveFailedAdRequest: " + (inneractiveErrorCode == null ? "" : inneractiveErrorCode.toString()));
            }
        });
        InneractiveAdRequest request = new InneractiveAdRequest(mBannerResponseItem.AdSpaceId);
        request.setUserParams(getUserConfig());
        // The outcome comes back through the request listener; loadBanner returns true as soon as
        // the request is issued, whether or not it later succeeds.
        mAdSpot.requestAd(request);

        return true;
    }
}
