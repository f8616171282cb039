/*
 * Shows a paywall with three premium plans (monthly, yearly, lifetime) and runs the Google Play
 * Billing purchase flow for the chosen one. onCreate reads launch flags that choose between the
 * regular product IDs and the "spring" offer IDs, wires the plan tiles and buttons, then builds a
 * BillingClient and connects; once setup succeeds, owned purchases are restored and prices are
 * fetched into Global, which setPrices renders. selectedPlan (0, 1 or 2) is the shared state that
 * resetCircles, setButtonText, setCancelAnytimeTexts and each purchase switch read. New and
 * restored purchases go through handlePurchases, which verifies and acknowledges them, and the
 * acknowledgement callback saves state and closes the screen. A five-minute timer and a finish
 * broadcast can also close it.
 */
package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * The activity is its own PurchasesUpdatedListener: the BillingClient is built with
 * setListener(this), so every result of launchBillingFlow comes back through onPurchasesUpdated on
 * this instance.
 */
public class ActivityPurchases extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * purchaseAutoCloseTimer is started at the end of onCreate and closes the task when it runs
     * out; purchaseTimer is not assigned anywhere in this class.
     */
    private CountDownTimer purchaseTimer, purchaseAutoCloseTimer;
    /**
     * Set to the current instance in onCreate and handed out by getInstance, so other code can
     * reach the open paywall without an Intent.
     */
    static ActivityPurchases activityPurchases;
    private BillingClient billingClient;
    private int skuCounterINAPP, skuCounterSUBS;
    /**
     * comingFromIntro is read from the extras only to pick the default plan; onCreate then forces
     * it to true, so from that point setButtonText shows the free-trial wording for plans 0 and 1.
     */
    private boolean saveMoreClicked, themeActivityOpening, comingFromIntro;
    private boolean isExtra;
    private ImageView happyImage;
    private TextView appTitle, buttonContinue, textCancel2, textCancel3, textMaybeLater,textCancel4,
            textAmp, textCancelAnytime, textOldPrice1, textOldPrice2, textOldPrice3;
    private TextView textPrice1, textPrice2, textPrice3;
    private TextView headTitle;
    private LinearLayout headLayout,deviceLicenseLayout;
    private ImageView topCloseButton;
    private RelativeLayout  priceLayout1, priceLayout2, priceLayout3;
    private ImageView xs_circle1, xs_circle2, xs_circle3;
    /**
     * isSpecialOffer switches every purchase path to the spring IDs and makes leaving ask for
     * confirmation; isReminder makes leaving ask too, but with the regular IDs. isGoldSelected is
     * set true in onCreate and guards both price display and each purchase switch.
     */
    private boolean isSpecialOffer,isGoldSelected,isReminder,isComingFromSounds;
    /**
     * Index of the highlighted tile: 0 is the monthly tile, 1 the yearly tile and 2 the lifetime
     * tile. A value outside 0..2 leaves every tile unmarked and makes the Continue switches launch
     * nothing.
     */
    private int selectedPlan;

    /**
     * Runs after handlePurchases asks Play to acknowledge a purchase. Only an OK response persists
     * the purchase, closes the screen and thanks the user; any other response code is dropped
     * without feedback. The toast uses the application context, so it still shows after finish().
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("purchase", "PURCHASED 1");
                SettingsStore.savePurchases(getApplicationContext());
                finish();
                Toast.makeText(getApplicationContext(), R.string.thanks_for_purchase, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Formatted price placed in the renewal line; setCancelAnytimeTexts recomputes it on every
     * plan change and resets it to the check_price text first.
     */
    private String selectedPrice;

    /**
     * Lets other parts of the app close this paywall by broadcasting the
     * "finish_activity_purchases" action. It is registered in onResume and unregistered in
     * onPause, so a broadcast sent while the screen is paused or stopped is not received.
     */
    private BroadcastReceiver broadcastReceiverforFinish = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, but the check keeps the receiver from closing
            // the screen if it is ever registered with a wider filter.
            if (intent.getAction().equals("finish_activity_purchases")) {
                finish();
                Log.d("Starter", "Purchase window finished forcefully");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Themes are applied before any view is inflated so that setContentView below uses them.
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);
        AlarmState.applyThemeOverlay(this);

        // Defaults are set before reading the extras, so a launch Intent with no extras leaves
        // every mode flag false and shows the regular paywall.
        comingFromIntro=false;
        themeActivityOpening = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isSpecialOffer = extras.getBoolean("IsSpecial", false);
            isExtra = extras.getBoolean("IsExtra", false);
            isReminder = extras.getBoolean("IsReminder", false);
            comingFromIntro = extras.getBoolean("ComingFromIntro", false);
            isComingFromSounds= extras.getBoolean("ComingFromSounds", false);
        }

        // setTheme must come before setContentView to affect the inflated layout. The transparent
        // status bar together with FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system
        // bars.
        setTheme(R.style.AppThemeFire);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_purchases);
        // Publishes this instance for getInstance before any listener or billing callback can run.
        activityPurchases = this;
        headTitle= findViewById(R.id.getPremiumText);
        textAmp= findViewById(R.id.textAmp);
        buttonContinue= findViewById(R.id.buttonContinue);
        textCancel2= findViewById(R.id.cancelText2);
        textCancel3= findViewById(R.id.cancelText3);
        textCancel4= findViewById(R.id.cancelText4);
        textMaybeLater= findViewById(R.id.textMaybeLater);
        headLayout= findViewById(R.id.headLayout);
        appTitle= findViewById(R.id.appTitle);
        topCloseButton=findViewById(R.id.topCloseButton);
        priceLayout1= findViewById(R.id.priceLayout1);
        priceLayout2= findViewById(R.id.priceLayout2);
        priceLayout3= findViewById(R.id.priceLayout3);
        xs_circle1= findViewById(R.id.xs_circle1);
        xs_circle2= findViewById(R.id.xs_circle2);
        xs_circle3= findViewById(R.id.xs_circle3);
        textPrice1= findViewById(R.id.textPrice1);
        textPrice2= findViewById(R.id.textPrice2);
        textPrice3= findViewById(R.id.textPrice3);
        textOldPrice1= findViewById(R.id.textOldPrice1);
        textOldPrice2= findViewById(R.id.textOldPrice2);
        textOldPrice3= findViewById(R.id.textOldPrice3);
        // Header wording by mode: regular shows get_premium with the introductory-offer line;
        // special offer shows the big-sale title on its own background with the short
        // special-offer line; the extra-only mode keeps the regular title but uses the
        // special-offer line.
        if(!isSpecialOffer&&!isExtra) {
            headTitle.setText(getString(R.string.get_premium));
            textAmp.setText(R.string.introductory_offer);
        }else {
            if(isSpecialOffer){
                headTitle.setText(getString(R.string.bigsale));
                headTitle.setBackgroundResource(R.drawable.bigsaleback3);
                textAmp.setText(getString(R.string.special_offer_amp_short));
            }else{
                headTitle.setText(getString(R.string.get_premium));
                textAmp.setText(R.string.special_offer_amp_short);
            }
        }

        // Must be true before setPrices runs, or the received-prices branch would leave every
        // price view unset.
        isGoldSelected=true;
        resetFeatures();
        // This runs before selectedPlan is assigned, so on a fresh instance setCancelAnytimeTexts
        // sees plan 0; the setButtonText call a few lines down recomputes the renewal line for the
        // real default plan.
        setPrices();
        // Default tile: opened from the intro, the yearly tile (1) is preselected; opened from
        // anywhere else, the lifetime tile (2) is.
        if (comingFromIntro) {
            selectedPlan = 1;
        } else {
            selectedPlan = 2;
        }

        // Once the default plan is chosen, the flag is forced true, so setButtonText always takes
        // its trial-wording branch for plans 0 and 1, even when the screen was not opened from the
        // intro.
        comingFromIntro=true;
        resetCircles();
        setButtonText();

        // Each tile listener stores its plan index first, then repaints the markers and the
        // button; both calls read selectedPlan, so the assignment has to come first.
        priceLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=0;
                resetCircles();
                setButtonText();

            }
        });

        priceLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=1;
                resetCircles();
                setButtonText();

            }
        });

        priceLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlan=2;
                resetCircles();
                setButtonText();

            }
        });



        //     BILLING STUFF Start
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();

        // The client above uses this activity as its purchase listener and enables pending
        // purchases, so PENDING states can reach handlePurchases. This call only starts the
        // connection; setup, restoring purchases and price fetching all finish later in callbacks.
        connectToInAppBilling();
        // Pauses the main thread for 200 ms right after starting the connection. Billing setup
        // still finishes asynchronously through its listener, so nothing in the rest of onCreate
        // depends on it being done.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // On the plain paywall the close button leaves at once; in special-offer or reminder mode
        // it goes through showAreYouSure instead.
        topCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isSpecialOffer&&!isReminder){
                    finish();
                }else {
                    showAreYouSure(view.getContext());
                }
            }
        });
        // Same rule as the top close button, so both ways out behave the same.
        textMaybeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isSpecialOffer&&!isReminder){
                    finish();
                }else {
                    showAreYouSure(view.getContext());
                }
            }
        });

        // Maps the selected tile to a product ID and billing type: tiles 0 and 1 are subscriptions
        // (isSub true), tile 2 is a one-time INAPP product.
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                // Regular IDs are used only when neither isSpecialOffer nor isExtra is set; either
                // flag switches to the spring IDs. For example, isExtra with the yearly tile buys
                // "xs_spring_yearly".
                if (!isSpecialOffer&&!isExtra) {
                    if (isGoldSelected) {
                        switch (selectedPlan){
                            case 0: {
                                initiatePurchase("xs_monthly", true);
                                break;
                            }
                            case 1: {
                                initiatePurchase("xs_yearly", true);
                                break;
                            }
                            case 2: {
                                initiatePurchase("xs_lifetime", false);
                                break;
                            }
                        }
                    }
                } else {
                    if (isGoldSelected) {
                        switch (selectedPlan){
                            case 0: {
                                initiatePurchase("xs_spring_monthly", true);
                                break;
                            }
                            case 1: {
                                initiatePurchase("xs_spring_yearly", true);
                                break;
                            }
                            case 2: {
                                initiatePurchase("xs_spring_lifetime", false);
                                break;
                            }
                        }
                    }
                }
            }
        });

        // 300 * 1000 = 300000 ms (five minutes) in total, ticking every 60 * 1000 = 60000 ms.
        // onTick only logs; onFinish calls finishAndRemoveTask, which closes the activity and
        // removes its task from recents.
        purchaseAutoCloseTimer = new CountDownTimer(300 * 1000, 60 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("purchasetimer", "purchase timer ticks: ");
            }

            @Override
            public void onFinish() {
                finishAndRemoveTask();
                Log.d("purchasetimer", "purchase timer finished");
            }

        }.start();
    }
    /**
     * Leave confirmation. In special-offer mode a dialog offers the spring plans again; in
     * reminder mode the screen closes with no dialog. With neither flag set it does nothing, but
     * both callers only reach it when one of the flags is set.
     */
    private void showAreYouSure(Context cont){
        if(isSpecialOffer){
            LayoutInflater inflater = LayoutInflater.from(cont);
            // Accepting repeats the spring-ID purchase switch for the current selectedPlan;
            // rejecting closes the screen.
            new AlertDialog.Builder(cont)
                    .setIcon(R.drawable.ic_exclamation_red)
                    .setTitle(R.string.are_you_sure)
                    .setMessage(R.string.would_you_like_to_accept_offer)
                    .setPositiveButton(R.string.accept_offer, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int bnm) {
                            if (isGoldSelected) {
                                switch (selectedPlan){
                                    case 0: {
                                        initiatePurchase("xs_spring_monthly", true);
                                        break;
                                    }
                                    case 1: {
                                        initiatePurchase("xs_spring_yearly", true);
                                        break;
                                    }
                                    case 2: {
                                        initiatePurchase("xs_spring_lifetime", false);
                                        break;
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.reject_offer, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("check","SplashAvoid:"+true);
                            finish();
                        }
                    })
                    .show();
        }else if(isReminder){
            // Reminder mode from the close buttons skips the dialog, unlike onBackPressed, which
            // asks first.
            finish();
        }
    }

    /**
     * Margins are in pixels. Views whose layout params are not MarginLayoutParams are left
     * untouched, and requestLayout makes the new margins take effect on the next layout pass.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Back press follows the mode. Special offer re-offers the spring plans, reminder re-offers
     * the regular plans with a "maybe later" exit, and otherwise the default back behaviour closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if(isSpecialOffer){
            // Accepting launches the spring product for the highlighted tile and leaves the screen
            // open for the Play purchase sheet.
            new AlertDialog.Builder(ActivityPurchases.this)
                    .setIcon(R.drawable.ic_exclamation_red)
                    .setTitle(R.string.are_you_sure)
                    .setMessage(R.string.would_you_like_to_accept_offer)
                    .setPositiveButton(R.string.accept_offer, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int bnm) {
                            if (isGoldSelected) {
                                switch (selectedPlan){
                                    case 0: {
                                        initiatePurchase("xs_spring_monthly", true);
                                        break;
                                    }
                                    case 1: {
                                        initiatePurchase("xs_spring_yearly", true);
                                        break;
                                    }
                                    case 2: {
                                        initiatePurchase("xs_spring_lifetime", false);
                                        break;
                                    }
                                }

                            }
                        }
                    })
                    .setNegativeButton(R.string.reject_offer, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The qualified super call is needed inside the anonymous listener to
                            // reach AppCompatActivity's back handling rather than this override,
                            // which would only show the dialog again.
                            ActivityPurchases.super.onBackPressed();
                        }
                    })
                    .show();
        }else if(isReminder){
            // Reminder mode uses the regular product IDs, unlike the special-offer dialog above.
            new AlertDialog.Builder(ActivityPurchases.this)
                    .setIcon(R.drawable.ic_exclamation_red)
                    .setTitle(R.string.are_you_sure)
                    .setMessage(R.string.areyousuremessage)
                    .setPositiveButton(R.string.accept_offer, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int bnm) {
                            if (isGoldSelected) {

                                switch (selectedPlan){
                                    case 0: {
                                        initiatePurchase("xs_monthly", true);
                                        break;
                                    }
                                    case 1: {
                                        initiatePurchase("xs_yearly", true);
                                        break;
                                    }
                                    case 2: {
                                        initiatePurchase("xs_lifetime", false);
                                        break;
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.maybe_later, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // As above, this runs the default back behaviour and closes the
                            // screen.
                            ActivityPurchases.super.onBackPressed();
                        }
                    })
                    .show();
        }else
            super.onBackPressed();
    }

    /**
     * Clears the marker and gold background on all three tiles, then sets them on the tile given
     * by selectedPlan, so exactly one tile is highlighted for plans 0..2.
     */
    private void resetCircles() {
        xs_circle1.setImageResource(R.drawable.circle_empty);
        xs_circle2.setImageResource(R.drawable.circle_empty);
        xs_circle3.setImageResource(R.drawable.circle_empty);
        priceLayout1.setBackgroundResource(R.drawable.curved_rectangle_circular);
        priceLayout2.setBackgroundResource(R.drawable.curved_rectangle_circular);
        priceLayout3.setBackgroundResource(R.drawable.curved_rectangle_circular);

        switch (selectedPlan){
            case 0: {
                xs_circle1.setImageResource(R.drawable.checkmark3);
                priceLayout1.setBackgroundResource(R.drawable.gold_curved2);
                break;
            }
            case 1: {
                xs_circle2.setImageResource(R.drawable.checkmark3);
                priceLayout2.setBackgroundResource(R.drawable.gold_curved2);
                break;
            }
            case 2: {
                xs_circle3.setImageResource(R.drawable.checkmark3);
                priceLayout3.setBackgroundResource(R.drawable.gold_curved2);

                break;
            }
        }

    }



    /**
     * Fills the three price labels from the prices getPrices stored in Global, then refreshes the
     * renewal line. It is called from onCreate and again by each price-query callback, so labels
     * update as results arrive.
     */
    private void setPrices(){
        if(Global.pricesReceivedFromServer){
            // Regular mode shows plain prices and hides the old-price labels.
            if(!isSpecialOffer&&!isExtra){

                if(isGoldSelected){
                    textPrice1.setText(Global.goldPriceMonthly);
                    textOldPrice1.setVisibility(View.GONE);
                    textPrice2.setText(Global.goldPriceYearly);
                    textOldPrice2.setVisibility(View.GONE);
                    textPrice3.setText(Global.goldPriceLifetime);
                    textOldPrice3.setVisibility(View.GONE);
                }

            }else{
                // Special and extra modes show the spring price as the current price and the
                // regular price in the old-price label, so each tile shows both.
                if(isGoldSelected){
                    textPrice1.setText(Global.goldPriceMonthlySpring);
                    textOldPrice1.setText(Global.goldPriceMonthly);
                    textPrice2.setText(Global.goldPriceYearlySpring);
                    textOldPrice2.setText(Global.goldPriceYearly);
                    textPrice3.setText(Global.goldPriceLifetimeSpring);
                    textOldPrice3.setText(Global.goldPriceLifetime);
                }

            }
        }else{
            // Before any price callback has run, or when no connection was started, all three
            // tiles show the check_price text; the old-price labels keep whatever the layout
            // defines.
            textPrice1.setText(getString(R.string.check_price));
            textPrice2.setText(getString(R.string.check_price));
            textPrice3.setText(getString(R.string.check_price));
        }

        // Always refreshed so the renewal line matches the labels just set.
        setCancelAnytimeTexts();

    }

    /**
     * Builds the renewal line "starting <date>: <price>/<period>" in textCancel2. The date is
     * today plus 7 days, formatted in the default locale's medium date style.
     */
    private void setCancelAnytimeTexts() {
        // Reset first, so plan 2 and any price not picked below show the check_price text.
        selectedPrice = getString(R.string.check_price);
        String monthly = getString(R.string.check_price);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 7);
        Date date = new Date();
        date = c.getTime();

        String formatDate = DateFormat.getDateInstance().format(date);
        if (isGoldSelected) {
            // Only isSpecialOffer selects spring prices here; the extra-only mode shows regular
            // prices in this line. Plan 2 sets no price here.
            if(selectedPlan==0) {
                if (isSpecialOffer)
                    selectedPrice = Global.goldPriceMonthlySpring;
                else
                    selectedPrice = Global.goldPriceMonthly;
            }if(selectedPlan==1) {
                if (isSpecialOffer)
                    selectedPrice = Global.goldPriceYearlySpring;
                else
                    selectedPrice = Global.goldPriceYearly;
            }

        }
        // Only plans 0 and 1 rewrite the line. Example: plan 1 in regular mode with
        // Global.goldPriceYearly set gives "<starting> <date in 7 days>: <yearly
        // price>/<strYear>". For plan 2 the text is left as it was, and setButtonText hides it.
        if(selectedPlan==0) {
            textCancel2.setText(getString(R.string.starting) + " " + formatDate + ": " + selectedPrice + "/" + getString(R.string.strMonth));
        }if(selectedPlan==1) {
            textCancel2.setText(getString(R.string.starting) + " " + formatDate + ": " + selectedPrice + "/" + getString(R.string.strYear));
        }
    }

    /**
     * Refreshes the renewal text and then sets the button label and the cancellation notes for the
     * current plan. Every tile listener calls it after changing selectedPlan.
     */
    private void setButtonText() {

        setCancelAnytimeTexts();
        switch (selectedPlan){
            case 0: {
                // comingFromIntro is true here after onCreate, so subscriptions show the seven-day
                // trial label and the renewal line.
                if (comingFromIntro) {
                    buttonContinue.setText(getString(R.string.try_seven_days_for_free));
                } else {
                    buttonContinue.setText(getString(R.string.strContinue));
                }

                if (comingFromIntro)
                    textCancel2.setVisibility(View.VISIBLE);
                else
                    textCancel2.setVisibility(View.GONE);

                textCancel3.setVisibility(View.VISIBLE);
                textCancel4.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                if (comingFromIntro) {
                    buttonContinue.setText(getString(R.string.try_seven_days_for_free));
                } else {
                    buttonContinue.setText(getString(R.string.strContinue));
                }
                if (comingFromIntro)
                    textCancel2.setVisibility(View.VISIBLE);
                else
                    textCancel2.setVisibility(View.GONE);

                textCancel3.setVisibility(View.VISIBLE);
                textCancel4.setVisibility(View.VISIBLE);
                break;
            }
            // The lifetime purchase has no trial or renewal, so the renewal and cancel-anytime
            // notes are hidden and only textCancel4 remains.
            case 2: {
                textCancel2.setVisibility(View.GONE);
                textCancel3.setVisibility(View.GONE);
                textCancel4.setVisibility(View.VISIBLE);

                buttonContinue.setText(getString(R.string.strContinue));

                break;
            }
        }

    }

/**
 * Asks Play for the details of a single product, then launches the purchase sheet for it. The flow
 * is fully asynchronous; the result of the purchase arrives later in onPurchasesUpdated, not here.
 */
private void initiatePurchase(String item, boolean isSub) {
        String PRODUCT_TYPE = null;
        Log.d("Purchase", "Purchase attempted:" + item);
        if (isSub)
            PRODUCT_TYPE = BillingClient.ProductType.SUBS;
        else
            PRODUCT_TYPE = BillingClient.ProductType.INAPP;
        Log.d("Purchase", "Product type:" + PRODUCT_TYPE);
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item)
                        .setProductType(PRODUCT_TYPE)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        // PRODUCT_TYPE is reassigned above, so this copy gives the anonymous listener a variable
        // it is allowed to capture.
        String finalPRODUCT_TYPE = PRODUCT_TYPE;
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (productDetailsList != null && productDetailsList.size() > 0) {
                                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
                                // Only subscriptions carry an offer token; one-time products have no subscription offers
                                if (finalPRODUCT_TYPE.equals(BillingClient.ProductType.SUBS)) {
                                    // Uses the first subscription offer of the first returned
                                    // product. requireNonNull throws if the product has no
                                    // subscription offer details at all.
                                    String offerToken = Objects.requireNonNull(productDetailsList.get(0).getSubscriptionOfferDetails()).get(0).getOfferToken();
                                    productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetailsList.get(0))
                                                            .setOfferToken(offerToken)
                                                            .build()
                                            );
                                } else {
                                    productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetailsList.get(0))
                                                            .build()
                                            );
                                }
                                // Wraps the single product (plus its offer token for
                                // subscriptions) into the flow parameters Play expects.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                                // Opens the Play purchase sheet over this activity; the result is
                                // delivered to onPurchasesUpdated.
                                BillingResult billingResult1 =
                                        billingClient.launchBillingFlow(ActivityPurchases.this, billingFlowParams);
                            } else {
                                // Request succeeded but Play returned no product for this ID and
                                // type.
                                Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The query itself failed; the toast carries Play's debug message.
                            Toast.makeText(getApplicationContext(), " Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Fetches display prices for every product in two batches, subscriptions and one-time, and
     * stores the formatted strings in Global. It is called once billing setup succeeds.
     */
    private void getPrices() {
        List<String> skuListINAPP = new ArrayList<>();
        List<String> skuListSUBS = new ArrayList<>();
        skuListSUBS.add("xs_monthly");
        skuListSUBS.add("xs_yearly");
        skuListSUBS.add("xs_spring_monthly");
        skuListSUBS.add("xs_spring_yearly");

        skuListINAPP.add("xs_remove_ads");
        skuListINAPP.add("xs_lifetime");
        skuListINAPP.add("xs_spring_lifetime");

        QueryProductDetailsParams queryProductDetailsParamsSUBS =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_monthly")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_spring_monthly")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_yearly")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_spring_yearly")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()

                                ))
                        .build();

        QueryProductDetailsParams queryProductDetailsParamsINAPP =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_remove_ads")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_lifetime")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build(),
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("xs_spring_lifetime")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()
                                ))
                        .build();

        skuCounterSUBS = 0;
        skuCounterINAPP = 0;
        // Each callback is moved to the UI thread with runOnUiThread because it ends in setPrices,
        // which updates views.
        billingClient.queryProductDetailsAsync(queryProductDetailsParamsSUBS,
                (billingResult, productDetailsList) -> runOnUiThread(() -> {
                    if (productDetailsList != null) {
                        for (ProductDetails productDetails : productDetailsList) {
                            String pID = productDetails.getProductId();

                            // The price of the first phase of the first offer; it is used only in
                            // the log lines below.
                            String pPrice = productDetails.getSubscriptionOfferDetails().
                                    get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                            Log.d("Price","Price:"+pPrice);

                            // Micros divided by 1,000,000 gives the currency amount, e.g. 2990000
                            // micros becomes 2.99.
                            float pPriceMicros = (float) ( productDetails.getSubscriptionOfferDetails().
                                    get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()/1000000f);

                            String pCode = productDetails.getSubscriptionOfferDetails().
                                    get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                            Log.d("adjust", "PRICE " + pID + " -->" + pPriceMicros + " " + pCode);

                            String pTitle = productDetails.getTitle();
                            Log.d("Items","ITEM:"+pID+" Offer Length:"+String.valueOf(productDetails.getSubscriptionOfferDetails().size()));

                            // Maps each subscription ID to its Global field. With exactly one
                            // offer the price of its first phase is read; with more than one,
                            // index 1 is read instead. For example, a product listing two offers
                            // stores the first-phase price of the second one.
                            switch (pID){
                                case "xs_monthly":{
                                    if(productDetails.getSubscriptionOfferDetails().size()==1){
                                        Global.goldPriceMonthly = productDetails.getSubscriptionOfferDetails().
                                                get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }else{
                                        Global.goldPriceMonthly = productDetails.getSubscriptionOfferDetails().
                                                get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                                    }
                                    break;
                                }
                                case "xs_yearly":{
                                    if(productDetails.getSubscriptionOfferDetails().size()==1){
                                        Global.goldPriceYearly = productDetails.getSubscriptionOfferDetails().
                                                get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }else{
                                        Global.goldPriceYearly = productDetails.getSubscriptionOfferDetails().
                                                get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                                    }

                                    break;
                                }
                                case "xs_spring_monthly":{
                                    if(productDetails.getSubscriptionOfferDetails().size()==1){
                                        Global.goldPriceMonthlySpring = productDetails.getSubscriptionOfferDetails().
                                                get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }else{
                                        Global.goldPriceMonthlySpring = productDetails.getSubscriptionOfferDetails().
                                                get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }
                                    break;
                                }
                                case "xs_spring_yearly":{
                                    if(productDetails.getSubscriptionOfferDetails().size()==1){
                                        Global.goldPriceYearlySpring = productDetails.getSubscriptionOfferDetails().
                                                get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }else{
                                        Global.goldPriceYearlySpring = productDetails.getSubscriptionOfferDetails().
                                                get(1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    }
                                    break;
                                }
                            }

                            Log.d("purchase- item     ", pID);
                            Log.d("purchase- price     ", pPrice);
                            Log.d("purchase- code     ", pCode);
                            Log.d("purchase- title     ", pTitle);
                        }
                        // Set after any non-null list, even an empty one. Both callbacks call
                        // setPrices, so whichever one finishes second leaves every tile current;
                        // until then the other batch's fields show whatever Global already held.
                        Global.pricesReceivedFromServer = true;
                        setPrices();
                    }

                }));
        // One-time products carry a single offer; requireNonNull throws if it is missing.
        // "xs_remove_ads" is fetched and logged, but only the two lifetime IDs are stored.
        billingClient.queryProductDetailsAsync(queryProductDetailsParamsINAPP,
                (billingResult, productDetailsList) -> runOnUiThread(() -> {
                    if (productDetailsList != null) {
                        for (ProductDetails productDetails : productDetailsList) {
                            String pID = productDetails.getProductId();
                            String pPrice = Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice();
                            String pCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                            String pTitle = productDetails.getTitle();
                            long prodPriceMicro = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();




                            switch (pID){
                                case "xs_lifetime":{
                                    Global.goldPriceLifetime=pPrice;
                                    break;
                                }
                                case "xs_spring_lifetime":{
                                    Global.goldPriceLifetimeSpring=pPrice;
                                    break;
                                }
                            }

                            Log.d("purchase- item     ", pID);
                            Log.d("purchase- price     ", pPrice);
                            Log.d("purchase- code     ", pCode);
                            Log.d("purchase- title     ", pTitle);
                        }
                        Global.pricesReceivedFromServer = true;
                        setPrices();
                    }

                }));


    }

    /**
     * Starts billing only when a network is active. Without one nothing is started, and the price
     * labels keep the check_price text.
     */
    private void connectToInAppBilling() {
        try {
            if (isInternetAvailable()) {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        // On a successful setup, owned subscriptions and one-time purchases are
                        // queried so that earlier purchases are restored through handlePurchases,
                        // and prices are fetched. All three requests are asynchronous, so their
                        // results can arrive in any order.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            billingClient.queryPurchasesAsync(
                                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                                    new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                            if (list != null && list.size() > 0) {
                                                handlePurchases(list);
                                            } else
                                                Log.d("purchase", "NO PURCHASED PRODUCT FOR SUBS");
                                        }
                                    }
                            );
                            billingClient.queryPurchasesAsync(
                                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                                    new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                            if (list != null && list.size() > 0) {
                                                handlePurchases(list);
                                            } else
                                                Log.d("purchase", "NO PURCHASED PRODUCT FOR INAPP");
                                        }
                                    }
                            );

                            getPrices();

                        }
                    }


                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the outcome of every launchBillingFlow. OK hands the purchases on;
     * ITEM_ALREADY_OWNED re-queries ownership; a user cancel shows a short notice; every other
     * code shows Play's debug message.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The purchase result does not carry the owned item, so both product types are queried
            // and passed to handlePurchases, which acknowledges anything still unacknowledged. An
            // empty list does nothing.
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            handlePurchases(list);
                        }
                    }
            );
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            handlePurchases(list);
                        }
                    }
            );


            // Handle an error caused by a user cancelling the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), R.string.purchase_cancelled, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Processes purchases in order. The remove-ads flag is set for any known product before the
     * state check, so a pending purchase also sets it. Verified purchases that are not yet
     * acknowledged are acknowledged through ackPurchase, which saves them and closes the screen.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            Log.d("sku", "OWNED PRODUCTS:" + purchase.getProducts());

            if (purchase.getProducts().contains("xs_monthly")||
                    purchase.getProducts().contains("xs_yearly")||
                    purchase.getProducts().contains("xs_lifetime")||
                    purchase.getProducts().contains("xs_spring_monthly")||
                    purchase.getProducts().contains("xs_spring_yearly")||
                    purchase.getProducts().contains("xs_spring_lifetime")
                    ||purchase.getProducts().contains("xs_remove_ads")
            ) {
                Global.isAppXSRemoveAds = true;
            }
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                // A failed signature check returns from the whole method, so purchases later in
                // the same list are not processed.
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }
                // else purchase is valid
                //if item is purchased and not acknowledged
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                    Log.d("purchase", "PRODUCT ACKNOWLEDGED");
                }
                // else item is purchased and also acknowledged
                else {
                    // Already acknowledged purchases are only logged here; SettingsStore is not
                    // called on this path.
                    Log.d("purchase", "PURCHASE COMPLETE");
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Log.d("purchase", "Purchase is Pending. Please complete Transaction");
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Log.d("purchase", "PURCHASE STATUS UNKNOWN");

            }
        }
    }


    /**
     * Delegates the check to Security.verifyPurchase with the key below; an IOException from it
     * counts as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            String key = base64Key;
            return Security.verifyPurchase(key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when there is an active network and it is connected or connecting; it reflects
     * connectivity, not whether Play is reachable.
     */
    public boolean isInternetAvailable() throws InterruptedException, IOException {
        ConnectivityManager CM = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        return CM.getActiveNetworkInfo() != null &&
                CM.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Returns the instance most recently created in onCreate.
     */
    public static ActivityPurchases getInstance() {
        return activityPurchases;
    }

    /**
     * Only logs; the auto-close timer keeps running while the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Intro", "Goes with 2");
    }

    /**
     * Marks the main activity as not running and persists that through SettingsStore before the
     * receiver is registered.
     */
    @Override
    protected void onResume() {
        AlarmState.mainActivityRunning = false;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        saveMoreClicked = false;
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED (required from Android 14),
        // as the app's other registerReceiver calls do.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiverforFinish, new IntentFilter("finish_activity_purchases"));
        } else {
            registerReceiver(broadcastReceiverforFinish, new IntentFilter("finish_activity_purchases"), RECEIVER_NOT_EXPORTED);
        }
        super.onResume();
    }

    /**
     * Unregisters the receiver registered in onResume. The try/catch keeps a pause without a
     * matching registration from crashing the activity.
     */
    @Override
    protected void onPause() {
        try {
            if (broadcastReceiverforFinish != null) {
                unregisterReceiver(broadcastReceiverforFinish);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Adds nothing beyond the default; the billing client and timer are not released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resetFeatures() {



    }


}
