/*
 * Shows a confirm-exit dialog over a transparent window, with its card tinted by
 * AlarmState.applyCardColor. Yes marks the main activity as not running, saves that through
 * SettingsStore, dismisses the dialog and finishes the host activity, while No only dismisses. A
 * placeholder layout opens ActivityPurchases when tapped. An AppLovin MREC view starts hidden and
 * takes the placeholder's place only after a load or display callback, and only while canShowAds
 * allows it. canShowAds gates both the load and that swap, reading
 * AlarmState.adsInitialPeriodCounter and the default locale.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Locale;
import java.util.Objects;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

public class FragmentBackPress extends DialogFragment {

    private Button buttonYes;
    private Button buttonNo;
    //XS MAX
    private MaxAdView maxAdViewMREC;
    /**
     * Placeholder that stays visible until an MREC ad is shown, and doubles as the link to the
     * purchases screen.
     */
    private ConstraintLayout xsMREC;

    public FragmentBackPress() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_backpress, container, false);
        // Clearing the window background leaves only the layout's card visible, without the
        // default dialog frame around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView cardCongratulation = rootView.findViewById(R.id.congratulation_card);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), cardCongratulation);

        buttonYes = rootView.findViewById(R.id.buttonYes);
        buttonNo = rootView.findViewById(R.id.buttonNo);

        //XS
        maxAdViewMREC = rootView.findViewById(R.id.maxAdViewMREC);
        xsMREC = rootView.findViewById(R.id.theClockMREC);
        // Starts hidden so an empty ad slot takes no space; only showMAXmREC makes it visible.
        maxAdViewMREC.setVisibility(View.GONE);

        xsMREC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(getDialog()).dismiss();
                // The dialog is dismissed before this flag is set and the purchases screen is
                // launched, so the dialog does not stay behind the new activity.
                Global.activityPurchasesCheck = "something";
                Intent intent = new Intent(getActivity(), ActivityPurchases.class);
                startActivity(intent);
            }
        });

        if (canShowAds()) {
            loadMRECAd();
        }

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared and saved before the activity finishes, so the saved status
                // already reads as not running by the time the activity closes.
                AlarmState.mainActivityRunning = false;
                SettingsStore.saveMainActivityStatus(requireActivity());
                Objects.requireNonNull(getDialog()).dismiss();
                requireActivity().finish();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Objects.requireNonNull(getDialog()).dismiss();
            }
        });
        return rootView;
    }

    // check if it is an hi-res smartphone
    private boolean isHiRes(Context context) {
        boolean isHiRes = true;
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 2) {
            isHiRes = false;
        }
        return isHiRes;
    }

    //XS
    private void loadMRECAd() {
        // Both the loaded and the displayed callbacks go through showMAXmREC, which checks the SDK
        // flag and canShowAds again; every other callback leaves the placeholder showing.
        maxAdViewMREC.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                showMAXmREC();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                showMAXmREC();
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        // Checked here as well as in onCreateView, so a call to this method on its own still loads
        // nothing while ads are not allowed.
        if (canShowAds()) {
            maxAdViewMREC.loadAd();
        }

        maxAdViewMREC.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
            }
        });
    }//Load Mrec adView

    private boolean canShowAds() {

        Log.d("Period", "Ads initial period counter (2 required):" + AlarmState.adsInitialPeriodCounter);

        // Needs a locale string at least two characters long; for example "tr_TR" gives "tr" and
        // "en_US" gives "en".
        String country_code = Locale.getDefault().toString().substring(0, 2);
        // ads are currently switched off
        boolean adsDisabled = true;

        // The counter is checked first, so a value of 0 or 1 returns false whatever the flag or
        // locale. Past that, the flag is checked, and then a locale starting with "tr" returns
        // false, while one such as "en_US" returns true.
        if(AlarmState.adsInitialPeriodCounter <=1){
            return false;
        }else if(adsDisabled){
            return false;
        }else return (!country_code.substring(0, 2).equals("tr"));

    }

    //show MAX mrec
    private void showMAXmREC(){
        // Callbacks can arrive after the rules changed, so both conditions are checked again
        // before the placeholder is hidden and the ad view shown.
        if(Global.isAppLovinSDKInitialized && canShowAds()) {
            xsMREC.setVisibility(View.GONE);
            maxAdViewMREC.setVisibility(View.VISIBLE);
        }
    }

    //hide MAX mrec
    private void hideMAXmREC(){
    }
}
