/*
 * Loads and shows a Fyber full-screen ad, and the video slot uses the same path as the
 * interstitial slot. A load waits until the Fyber init adapter reports success. It then builds an
 * ad spot whose unit controller holds a video content controller, and requests an ad using the
 * user's age and gender. Event listeners are attached only after a successful request, and then
 * the controller is stored in mAd1 and readiness is reported. Showing and destroying work on that
 * stored controller and on mSpot, and isComplete links the video-completion callback to the
 * dismissal callback.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.fyber.inneractive.sdk.external.VideoContentListener;

public class PrineRelFyberFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Set to true by the video listener's onCompleted and read when the ad is dismissed, which
     * decides whether completion is signalled there.
     */
    boolean isComplete = false;

    public PrineRelFyberFullScreenAdapter() {
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    /**
     * Ad spot from the latest load. It is kept so destroyInterstitial can release it, and it is
     * set to null afterwards so a repeated destroy skips the spot.
     */
    private InneractiveAdSpot mSpot;

    /**
     * Destroys the controller saved in mAd1 first, then the spot if one is still held.
     */
    @Override
    protected void destroyInterstitial() {
        ((InneractiveFullscreenUnitController) mAd1).destroy();
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }

    }

    @Override
    protected void loadInterstitial() {
        // If Fyber has not finished initializing successfully, a listener is registered whose
        // onInitialized reruns this method, so the load resumes later. An init error turns into a
        // load failure. Returning here means no spot is created yet.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("FYBER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("FYBER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });

            return;
        }

        InneractiveAdSpot adSpot;
        // Each load creates a new controller pair and spot, and mSpot is overwritten with the new
        // spot.
        InneractiveFullscreenUnitController fullscreenUnitController = new InneractiveFullscreenUnitController();

        // Create the video controller
        final InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();

        adSpot = InneractiveAdSpotManager.get().createSpot();
        mSpot = adSpot;
        // The unit is attached to the spot, and the video controller to the unit, before requestAd
        // runs, so the request is made with this full-screen unit and video content.
        adSpot.addUnitController(fullscreenUnitController);
        // Register it to the fullscreen unit
        fullscreenUnitController.addContentController(videoController);

        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                // Display and video listeners are attached only once a request succeeds, so
                // display events refer to a filled spot.
                fullscreenUnitController.setEventsListener(new InneractiveFullscreenAdEventsListener() {
                    @Override
                    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                        // When the video already reported completion, isComplete is true and this
                        // step is skipped, so completion is not signalled a second time before the
                        // dismiss.
                        if (!isComplete) {
                            // Report completion if the video did not signal it before dismissal
                            videoController.onCompleted();
                        }
                        onAmrDismiss();
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                        // A null display error still fails the ad, with only the prefix as the
                        // message.
                        onAmrFail(mBannerResponseItem, "onAdEnteredErrorState: " + (adDisplayError == null ? "" : adDisplayError.getMessage()));
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                        onAdNetworkImpression();
                    }
                });
                videoController.setEventsListener(new VideoContentListener() {
                    @Override
                    public void onProgress(int i, int i1) {
                    }

                    @Override
                    public void onCompleted() {
                        isComplete = true;
                        onAmrComplete();
                    }

                    @Override
                    public void onPlayerError() {
                    }
                });

                // mAd1 is assigned before onAmrReady, so a show triggered from the ready callback
                // finds the controller.
                mAd1 = fullscreenUnitController;
                onAmrReady();
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                // A failed request is reported with the error code's text after a fixed prefix.
                onAmrFail(mBannerResponseItem, "onInneractiveFailedAdRequest: " + inneractiveErrorCode.toString());
            }
        });

        // The request targets the ad space id of the current response item.
        InneractiveAdRequest request = new InneractiveAdRequest(mBannerResponseItem.AdSpaceId);

        InneractiveUserConfig config = new InneractiveUserConfig();
        // Age is sent only when positive, so 0 or a negative value leaves it unset.
        if (PrineRel.getInstance().getAge() > 0)
            config.setAge(PrineRel.getInstance().getAge());

        // Gender codes map 0 to MALE and 1 to FEMALE. Any other value, for example 2, falls to
        // default and leaves gender unset.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                config.setGender(InneractiveUserConfig.Gender.MALE);
                break;
            case 1:
                config.setGender(InneractiveUserConfig.Gender.FEMALE);
                break;
            default:
        }

        request.setUserParams(config);
        // The request is asynchronous, and its result arrives through the request listener set
        // above.
        adSpot.requestAd(request);
    }


    @Override
    protected void loadVideo() {
        // Video and interstitial share one load flow. Rewarded completion comes from the video
        // listener calling onAmrComplete.
        loadInterstitial();
    }

    @Override
    protected void showInterstitial() {

        ((InneractiveFullscreenUnitController) mAd1).show(PrineRel.getInstance().getActivity());

    }

    @Override
    protected void showVideo() {
        showInterstitial();
    }

    @Override
    protected void destroyVideo() {
        destroyInterstitial();
    }
}
