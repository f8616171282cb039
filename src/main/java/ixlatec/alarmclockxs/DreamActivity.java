/*
 * Runs a full-screen bedside clock that shows the time, date, next alarm, battery state, up to
 * five notification indicators and, depending on AlarmState settings, an analog face whose hands
 * are drawn as rotated bitmaps. Settings live in static AlarmState fields that SettingsStore loads
 * in onCreate. onResume registers the battery, minute-tick and "Msg" receivers, the proximity
 * listener, a one-second redraw loop and a 30-second idle loop, and onPause removes them again.
 * The isDimmed flag links the idle loop, which hides views through hideAllViews, to touches and
 * the proximity sensor, which restore them through showAllViews. A "Sender" extra of 1 selects
 * preview mode, where hiding is skipped, any scroll finishes the activity and alwaysOnAlpha
 * replaces clockAlpha.
 */
package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;
import alarm.settings.ClockFaceRenderer;
import alarm.settings.SettingsStore;

import app.premium.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

/**
 * Also serves as the SensorEventListener for the proximity sensor registered in onResume; only
 * onSensorChanged does any work.
 */
public class DreamActivity   extends BaseActivity implements SensorEventListener

{


    private Handler tickHandler;
    private Runnable tickTask;

    /**
     * touchActive, touchDownTime and quickTap pair successive ACTION_DOWN events in onTouchEvent:
     * the first sets touchActive and stamps the time, the second clears it and sets quickTap when
     * it came within 750 ms.
     */
    private boolean touchActive = false;
    private long touchDownTime;
    private boolean quickTap = false;

    /**
     * Set by a scroll or a vertical fling in GestureListener so the ACTION_UP that ends that
     * gesture does not finish the activity; that same ACTION_UP clears it.
     */
    private boolean scrolling = false;

    /**
     * One-second redraw loop, created in onResume outside preview when either seconds flag is on,
     * and removed in onPause.
     */
    private Runnable timerTask;
    private Handler timerHandler;


    /**
     * Counts 30-second ticks of hourlyTask since onResume or the last showAllViews; the views are
     * hidden when it reaches timeoutValues[AlarmState.autoDarken].
     */
    private int idleCounter;
    private int pendingMode = 0;
    // Idle timeouts in 30-second ticks, indexed by AppState.lightLevel
    private int[] timeoutValues = new int[14];

    /**
     * True while the idle loop has hidden the views. The battery, "Msg" and redraw paths check it
     * so they do not reveal views, and showAllViews is called only when it is true, with the
     * caller clearing it afterwards.
     */
    private boolean isDimmed;



    /**
     * Receives every touch first in onTouchEvent, so onScroll and onFling can set scrolling before
     * the ACTION_UP case reads it.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new GestureListener());
    /**
     * Idle loop, created in onResume when AlarmState.autoDarken is not 0, run every 30 s and
     * removed in onPause.
     */
    private Handler hourlyHandler;
    private Runnable hourlyTask;

    private Timer clockTimer;


    private ImageView hourHand;
    private ImageView minuteHand;
    private ImageView secondHand;
    private ImageView clockFace;
    private ImageView faceImage;
    private ImageView extraImage;
    private TextView secondsTextView;

    /**
     * Derived from the "Sender" extra in onCreate, where 1 means preview; it stays false when the
     * intent has no extras.
     */
    private boolean isPreview;

    private TextView timeText;
    private TextView footerText;
    private ImageView footerIcon;
    private TextView dateText;
    private ImageView tickMarkLeft;
    private ImageView tickMarkRight;
    private ImageView settingsButton;
    private ImageView nightSettingsButton;
    private SensorManager sensorManager;

    private Sensor lightSensor;


    /**
     * Raw "Sender" extra. The minute tick tests it directly for 1 instead of reading isPreview,
     * and it stays 0 when there are no extras.
     */
    private int sender;


    private TextView amPmText;

    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;
    private ImageView indicator4;
    private ImageView indicator5;

    /**
     * Last listNo received in a "Msg" broadcast. showAllViews turns on that many indicators, and
     * values outside 0..5 leave the indicators as they are.
     */
    private int handCount;

    private boolean isSettingsOpen;

    /**
     * Set by showAllViews, so the ACTION_UP of the touch that woke the screen (or the next tap
     * after a proximity wake) only clears flags instead of finishing. onResume and that ACTION_UP
     * reset it.
     */
    private boolean suppressTouch;


    /**
     * Read once in onCreate. ROTATION_90 and ROTATION_270 count as landscape for footer visibility
     * and text sizes.
     */
    private int displayRotation;

    private ImageView batteryIcon;
    private TextView batteryText;


    /**
     * Registered for ACTION_BATTERY_CHANGED in onResume. Because that broadcast is sticky, it
     * fires at registration with the current state as well as on every later change.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level extra is shown as the percentage directly; a missing extra shows 0%.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Only BATTERY_STATUS_CHARGING counts. A full or discharging status, or a missing
            // extra (-1), hides the icon.
            boolean charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;

            // In preview, the percentage text follows AppState.alwaysOnShowBatteryLevel; otherwise it follows
            // AppState.isGrouped. While dimmed, the number is still updated but not made visible,
            // so waking shows the current value.
            if (isPreview) {
                if (AlarmState.alwaysOnShowBatteryLevel) {
                    if (!isDimmed) {
                        batteryText.setVisibility(View.VISIBLE);
                    }
                    batteryText.setText(AlarmState.formatNumber(level) + "%");
                } else {
                    batteryText.setVisibility(View.GONE);
                }
                // Returning here keeps the icon visible. Every other path falls through to hide
                // it, so while dimmed the icon is hidden even when charging.
                if (charging && !isDimmed) {
                    batteryIcon.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (AlarmState.showBatteryLevel) {
                    if (!isDimmed) {
                        batteryText.setVisibility(View.VISIBLE);
                    }
                    batteryText.setText(AlarmState.formatNumber(level) + "%");
                } else {
                    batteryText.setVisibility(View.GONE);
                }
                if (charging && !isDimmed) {
                    batteryIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Reached when not charging or while dimmed, in preview and normal mode alike.
            batteryIcon.setVisibility(View.GONE);
        }
    };

    /**
     * Registered for ACTION_TIME_TICK in onResume, so it runs once a minute and only while the
     * activity is resumed.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                // Preview (sender 1) refreshes colours, fonts and texts but never redraws the
                // analog face; in preview, refreshClockFace runs only from onResume.
                if (sender == 1) {
                    applyColorsAndFonts();
                    updateTimeTexts();
                } else {
                    // When showSecondsOnBedClock are on, the 1 s timerTask already redraws the text (flag 1)
                    // and the face (flag 0). The minute tick only covers whatever the per-second
                    // loop skips.
                    if (!AlarmState.showSecondsOnBedClock[1]) {
                        updateTimeTexts();
                    }
                    if (!AlarmState.showSecondsOnBedClock[0]) {
                        refreshClockFace();
                    }
                }
                // All five indicators are cleared each minute. They come back only as noopReceiver
                // handles new "Msg" broadcasts, one indicator per broadcast.
                indicator1.setVisibility(View.GONE);
                indicator2.setVisibility(View.GONE);
                indicator3.setVisibility(View.GONE);
                indicator4.setVisibility(View.GONE);
                indicator5.setVisibility(View.GONE);

                // setPackage limits this implicit broadcast to receivers in this app's own
                // package.
                Intent refreshIntent = new Intent("NotificationsList_Broadcast");
                refreshIntent.setPackage(context.getPackageName());
                DreamActivity.this.sendBroadcast(refreshIntent);

                // Shift the clock a few dp each minute, cycling through four positions
                if (AlarmState.autoMove) {
                    // Steps 0, 5, 10 and 15 give +5, -5, +10 and -10 dp, so after each tick the
                    // clock sits +5, 0, +10 and 0 dp from its start, and a full cycle nets zero.
                    // Any step outside 0..19 gives 0, and the step then advances normally.
                    int step = AlarmState.pixelShiftStep;
                    int offset;
                    if (step >= 0 && step < 5) {
                        offset = dpToPx(5);
                    } else if (step >= 5 && step < 10) {
                        offset = -dpToPx(5);
                    } else if (step >= 10 && step < 15) {
                        offset = dpToPx(10);
                    } else if (step >= 15 && step < 20) {
                        offset = -dpToPx(10);
                    } else {
                        offset = 0;
                    }

                    // In preview the step still advances but the views stay put. Tick marks,
                    // battery, indicators and settings buttons are never shifted in either mode.
                    if (sender != 1) {
                        clockFace.setY(clockFace.getY() + offset);
                        faceImage.setY(faceImage.getY() + offset);
                        hourHand.setY(hourHand.getY() + offset);
                        minuteHand.setY(minuteHand.getY() + offset);
                        secondHand.setY(secondHand.getY() + offset);
                        timeText.setY(timeText.getY() + offset);
                        dateText.setY(dateText.getY() + offset);
                        footerText.setY(footerText.getY() + offset);
                        footerIcon.setY(footerIcon.getY() + offset);
                        amPmText.setY(amPmText.getY() + offset);
                        secondsTextView.setY(secondsTextView.getY() + offset);
                    }

                    // pixelShiftStep is a static AlarmState field, so the cycle position survives
                    // this activity being recreated within the same process.
                    AlarmState.pixelShiftStep += 5;
                    if (AlarmState.pixelShiftStep >= 20) {
                        AlarmState.pixelShiftStep = 0;
                    }
                }
            }
        }
    };

    /**
     * Registered on LocalBroadcastManager for "Msg" in onResume, only outside preview and only
     * when AlarmState.showNotificationsDream is set.
     */
    private BroadcastReceiver noopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // NotificationService sends one "Msg" per notifying package, numbered by listNo from 1.
            handCount = intent.getIntExtra("listNo", 0);
            ImageView[] indicators = {indicator1, indicator2, indicator3, indicator4, indicator5};
            // Each broadcast reveals just the indicator at position listNo and leaves earlier ones
            // as they were; for example, listNo 3 shows indicator3. Values outside 1..5, or any
            // value while dimmed, change nothing visible but still update handCount.
            if (!isDimmed && handCount >= 1 && handCount <= 5) indicators[handCount - 1].setVisibility(View.VISIBLE);
        }
    };


    /**
     * Converts dp to pixels for the current display density, and the int cast drops the fraction.
     * Example: 5 dp at density 2.75 gives 13.75, returned as 13.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * A new bitmap is decoded and drawn on every call. refreshClockFace calls this every second
     * while showSecondsOnBedClock[0] is set.
     */
    private Bitmap createHourHandBitmap(@DrawableRes int iconRes)
    {
        // Returns null when decoding or drawing throws; setImageBitmap(null) then leaves the hand
        // view empty.
        Bitmap drawhourhand = null;
        Calendar calendar = Calendar.getInstance();
        try {
            // decodeResource returns null for a resource it cannot decode. The next line then
            // throws, and control lands in the catch.
            Bitmap previousBitmap = BitmapFactory.decodeResource(this.getResources(), iconRes);
            // The target is the source height wide and the source width tall. The rotation below
            // pivots at (height/2, height/2), which is the centre only when the source is square.
            drawhourhand = Bitmap.createBitmap(previousBitmap.getHeight(), previousBitmap.getWidth(),
                    Bitmap.Config.ARGB_8888);
            Paint hourPaint = new Paint();
            hourPaint.setAntiAlias(true);
            hourPaint.setColor(getResources().getColor(R.color.darkyellowcolor));
            Canvas canvas = new Canvas(drawhourhand);

            // Half a degree per minute of the 12-hour dial
            float rotation_angle = calendar.get(Calendar.HOUR) * 60.0f + calendar.get(Calendar.MINUTE);
            // Example: 3:30 gives 3*60+30 = 210 minutes, halved to 105, minus 90 gives 15 degrees.
            // At 3:00 the angle is 0, so the source image as drawn is the hand at three o'clock.
            // Calendar.HOUR runs 0..11, so noon and midnight both give -90.
            rotation_angle = rotation_angle / 2;
            rotation_angle = rotation_angle - 90; // 90° offset
            int height2 = previousBitmap.getHeight() / 2;
            canvas.rotate(rotation_angle, (float) (height2), (float) (height2));

            // Drawing after rotate bakes the rotation into the new bitmap. Colour is applied later
            // by colour filters on the ImageView in refreshClockFace.
            canvas.drawBitmap(previousBitmap, 0.0f, 0.0f, hourPaint);

        } catch (Exception  e) {
            e.printStackTrace();
            Log.e("drawhourhanderror", "bedclockstyle=" + AlarmState.bedClockStyle);

        }
        return drawhourhand;
    }

    /**
     * Same decode, rotate and draw steps as createHourHandBitmap, but the angle is 6 degrees per
     * minute minus 90 and ignores seconds, so the hand jumps once a minute. Example: minute 45
     * gives 270 - 90 = 180 degrees. Returns null on any failure.
     */
    private Bitmap createMinuteHandBitmap(@DrawableRes int iconRes)
    {

        Bitmap drawminutehand = null;

        Calendar calendar = Calendar.getInstance();


        try {
            Bitmap previousBitmap = BitmapFactory.decodeResource(this.getResources(), iconRes);
            drawminutehand = Bitmap.createBitmap(previousBitmap.getHeight(), previousBitmap.getWidth(),
                    Bitmap.Config.ARGB_8888);
            Paint minutePaint = new Paint();
            minutePaint.setAntiAlias(true);
            minutePaint.setColor(getResources().getColor(R.color.darkyellowcolor));
            Canvas canvas = new Canvas(drawminutehand);
            float angle = calendar.get(Calendar.MINUTE) * 6.0f - 90;
            int height = previousBitmap.getHeight() / 2;

            canvas.rotate(angle, (float) (height), (float) (height));
            // 0b0 is the binary literal for 0, the same origin the other two hand methods use.
            canvas.drawBitmap(previousBitmap, 0b0, 0b0, minutePaint);

        } catch (Exception  e) {
            e.printStackTrace();
            Log.e("drawminutehanderror", "bedclockstyle=" + AlarmState.bedClockStyle);
        }
        return drawminutehand;
    }
    /**
     * The angle is 6 degrees per second minus 90, so second 15 gives 0 degrees, the same three
     * o'clock rest position as the other hands. Both branches of refreshClockFace call this, so
     * every per-second tick decodes and allocates a fresh bitmap.
     */
    private Bitmap createSecondHandBitmap(@DrawableRes int iconRes)
    {

        Bitmap drawthesecondhand = null;

        Calendar calendar = Calendar.getInstance();

        try {
            Bitmap previousBitmap = BitmapFactory.decodeResource(this.getResources(), iconRes);
            drawthesecondhand = Bitmap.createBitmap(previousBitmap.getHeight(), previousBitmap.getWidth(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.darkyellowcolor));
            Canvas canvas = new Canvas(drawthesecondhand);
            float seconds = (float) (calendar.get(Calendar.SECOND) * 6) - 90;
            int i = previousBitmap.getHeight();
            // i / 2 is integer division, so an odd height puts the pivot half a pixel off centre.
            canvas.rotate(seconds, (float) (i / 2), (float) (i / 2));
            canvas.drawBitmap(previousBitmap, 0.0f, 0.0f, paint);

        } catch (Exception  e) {
            e.printStackTrace();
            Log.e("drawsecondhanderror", "bedclockstyle=" + AlarmState.bedClockStyle);
        }
        return drawthesecondhand;
    }





    /**
     * Uses INVISIBLE, which keeps layout space, so showAllViews can restore the same positions. It
     * does nothing in preview, although the idle loop still sets isDimmed there. Tick marks and
     * extraImage are not touched.
     */
    private void hideAllViews() {

        if (!isPreview) {
            clockFace.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            dateText.setVisibility(View.INVISIBLE);
            footerIcon.setVisibility(View.INVISIBLE);
            settingsButton.setVisibility(View.INVISIBLE);
            batteryIcon.setVisibility(View.INVISIBLE);
            batteryText.setVisibility(View.INVISIBLE);
            footerText.setVisibility(View.INVISIBLE);
            amPmText.setVisibility(View.INVISIBLE);
            secondsTextView.setVisibility(View.INVISIBLE);
            indicator1.setVisibility(View.INVISIBLE);
            indicator2.setVisibility(View.INVISIBLE);
            indicator3.setVisibility(View.INVISIBLE);
            indicator4.setVisibility(View.INVISIBLE);
            indicator5.setVisibility(View.INVISIBLE);
            hourHand.setVisibility(View.INVISIBLE);
            minuteHand.setVisibility(View.INVISIBLE);
            secondHand.setVisibility(View.INVISIBLE);
            nightSettingsButton.setVisibility(View.INVISIBLE);
            faceImage.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Restores what hideAllViews hid by re-deriving each view's visibility from the current
     * settings rather than from a saved state. It sets suppressTouch and resets idleCounter, so
     * the touch that woke the screen does not also finish the activity and the idle countdown
     * starts over. It does nothing in preview.
     */
    private void showAllViews() {

        if (!isPreview) {
            suppressTouch = true;
            idleCounter = 0;
            clockFace.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
            // Passing a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
            // registering anything. That intent may be null, which counts as not charging.
            Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            boolean charging = batteryStatus != null && batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
            batteryIcon.setVisibility(charging ? View.VISIBLE : View.GONE);
            // Only the visibility is set; the percentage keeps whatever batteryReceiver last wrote
            // until the next battery broadcast.
            batteryText.setVisibility(AlarmState.showBatteryLevel ? View.VISIBLE : View.GONE);

            hourHand.setVisibility(View.VISIBLE);
            minuteHand.setVisibility(View.VISIBLE);
            // Set here, but applyColorsAndFonts at the end hides the face and all hands when
            // nightDigitalStyle is 0.
            secondHand.setVisibility(AlarmState.showSecondsOnBedClock[0] ? View.VISIBLE : View.GONE);
            faceImage.setVisibility(View.VISIBLE);
            nightSettingsButton.setVisibility(View.VISIBLE);
            if (AlarmState.dreamShowDate) {

                dateText.setVisibility(View.VISIBLE);

            } else {

                dateText.setVisibility(View.GONE);

            }
            // With no alarm text, or when AlarmState.dreamShowNextAlarm is false, the footer is hidden. In
            // landscape it uses GONE, so its row gives up its space; in portrait it uses
            // INVISIBLE, which keeps the space.
            if (AlarmState.nextAlarmText.equals("")){
                if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
                {
                    footerText.setVisibility(View.GONE);
                    footerIcon.setVisibility(View.GONE);
                }
                else
                {

                    footerText.setVisibility(View.INVISIBLE);
                    footerIcon.setVisibility(View.INVISIBLE);
                }
            }



            else {

                if (AlarmState.dreamShowNextAlarm) {

                    footerText.setVisibility(View.VISIBLE);
                    footerIcon.setVisibility(View.VISIBLE);
                    footerText.setText(" " + AlarmState.nextAlarmText);


                } else {
                    if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
                    {
                        footerText.setVisibility(View.GONE);
                        footerIcon.setVisibility(View.GONE);
                    }

                    else
                    {
                        footerText.setVisibility(View.INVISIBLE);
                        footerIcon.setVisibility(View.INVISIBLE);

                    }
                }
            }



            // In 24-hour mode, amPmText stays INVISIBLE as hideAllViews left it.
            if (AlarmState.use12HourFormat) {


                amPmText.setVisibility(View.VISIBLE);

                }

            // Rebuilds the indicator row from handCount: the first handCount indicators become
            // visible and the rest invisible. Example: 3 shows indicators 1 to 3.
            switch (handCount) {

                case 0: {

                    indicator1.setVisibility(View.INVISIBLE);
                    indicator2.setVisibility(View.INVISIBLE);
                    indicator3.setVisibility(View.INVISIBLE);
                    indicator4.setVisibility(View.INVISIBLE);
                    indicator5.setVisibility(View.INVISIBLE);

                    break;
                }
                case 1: {


                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.INVISIBLE);
                    indicator3.setVisibility(View.INVISIBLE);
                    indicator4.setVisibility(View.INVISIBLE);
                    indicator5.setVisibility(View.INVISIBLE);

                    break;
                }
                case 2: {


                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.VISIBLE);
                    indicator3.setVisibility(View.INVISIBLE);
                    indicator4.setVisibility(View.INVISIBLE);
                    indicator5.setVisibility(View.INVISIBLE);

                    break;
                }
                case 3: {


                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.VISIBLE);
                    indicator3.setVisibility(View.VISIBLE);
                    indicator4.setVisibility(View.INVISIBLE);
                    indicator5.setVisibility(View.INVISIBLE);
                    break;
                }
                case 4: {


                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.VISIBLE);
                    indicator3.setVisibility(View.VISIBLE);
                    indicator4.setVisibility(View.VISIBLE);
                    indicator5.setVisibility(View.INVISIBLE);
                    break;
                }
                case 5: {


                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.VISIBLE);
                    indicator3.setVisibility(View.VISIBLE);
                    indicator4.setVisibility(View.VISIBLE);
                    indicator5.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // Has to stay after the visibility changes above, since it hides the analog clock for
            // nightDigitalStyle 0 and reapplies the accent colour.
            applyColorsAndFonts();

        }

    }

    /**
     * Applies one alpha to all texts, icons and buttons. Values below 0.2 become 1.0, not 0.2, so
     * a zero or unset alpha shows fully opaque; for example, 0.1 gives 1.0 while 0.25 stays 0.25.
     * The three hand views and extraImage are not in the list, so their alpha is left as is.
     */
    private void setAllAlpha(float alpha) {
        if(alpha<0.2f)
        {

            alpha=1.0f;
        }
        clockFace.setAlpha(alpha);
        timeText.setAlpha(alpha);
        dateText.setAlpha(alpha);
        footerIcon.setAlpha(alpha);
        tickMarkLeft.setAlpha(alpha);
        tickMarkRight.setAlpha(alpha);
        settingsButton.setAlpha(alpha);
        batteryIcon.setAlpha(alpha);
        batteryText.setAlpha(alpha);
        footerText.setAlpha(alpha);
        amPmText.setAlpha(alpha);
        secondsTextView.setAlpha(alpha);
        indicator1.setAlpha(alpha);
        indicator2.setAlpha(alpha);
        indicator3.setAlpha(alpha);
        indicator4.setAlpha(alpha);
        indicator5.setAlpha(alpha);
        faceImage.setAlpha(alpha);
        nightSettingsButton.setAlpha(alpha);

    }



    /**
     * Rebuilds the face and hands for AlarmState.bedClockStyle. Colour filters are cleared first, so a
     * tint from the previous style does not stay when the new style's map entry is 0.
     */
    private void refreshClockFace()
    {

        // bedClockStyle must be a valid index into every map array used here. Each map then yields
        // an index into the resource tables that AlarmState.loadResourceTables filled in onCreate.
        Log.d("clocks", "BedStyle:" + AlarmState.bedClockStyle);
        Log.d("clocks", "nighThemeHands:" + AlarmState.tintMap[0]);
        Log.d("clock", "nighthemehourhandsarray:" + AlarmState.styleIds[0]);

        // faceImage is set the same way in both branches below.
        faceImage.setImageResource(AlarmState.iconResIds[AlarmState.iconMap[AlarmState.bedClockStyle]]);
        clockFace.clearColorFilter();
        hourHand.clearColorFilter();
        minuteHand.clearColorFilter();
        secondHand.clearColorFilter();

        // When hiddenFlags is set for the style, ClockFaceRenderer draws the face as one bitmap
        // from the current hour and minute, and only the second hand stays a separate view. No
        // tint is applied in this branch after the clears above.
        if (AlarmState.hiddenFlags[AlarmState.bedClockStyle]) {

                hourHand.setVisibility(View.GONE);
                minuteHand.setVisibility(View.GONE);

                secondHand.setImageBitmap(createSecondHandBitmap(AlarmState.layoutIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
                Calendar clockCalendar = Calendar.getInstance();
                int faceHour = clockCalendar.get(Calendar.HOUR_OF_DAY);
                int faceMinute = clockCalendar.get(Calendar.MINUTE);

                // The rendered face shows only the minute it was drawn in. It changes when
                // refreshClockFace runs again: at each minute tick, or every second while
                // showSecondsOnBedClock[0] is on.
                clockFace.setImageBitmap(
                        ClockFaceRenderer.renderFace(
                                faceHour,
                                faceMinute,
                                110,
                                110,
                                2.8f,
                                AlarmState.bedClockStyle + 15,
                                true,
                                5,
                                15,
                                true,
                                0,
                                "12",
                                "Agu",
                                false,
                                0,
                                AlarmState.colorTable[AlarmState.nightSelectedAccent],
                                getApplicationContext()
                        )
                );

        }
        else {

                // Otherwise the face is a fixed drawable chosen through soundMap, and each hand is
                // a rotated bitmap from a table indexed by tintMap. All three hands share the same
                // tintMap index.
                clockFace.setImageResource(AlarmState.resIds[AlarmState.soundMap[AlarmState.bedClockStyle]]);




            hourHand.setImageBitmap(createHourHandBitmap(AlarmState.styleIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            minuteHand.setImageBitmap(createMinuteHandBitmap(AlarmState.drawableIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            secondHand.setImageBitmap(createSecondHandBitmap(AlarmState.layoutIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            // In each map below, 0 means no tint. A non-zero entry selects the colour through an
            // AlarmState helper together with nightSelectedAccent, and SRC_IN keeps the drawable's
            // shape while replacing its colours.
            if (AlarmState.indexMap[AlarmState.bedClockStyle] != 0) {

                // The dark backing drawable is set and tinted only when indexMap is non-zero for
                // the style.
                clockFace.setBackgroundResource(R.drawable.ic_clockdarkback);
                clockFace.getBackground()
                        .setColorFilter(
                                AlarmState.getTintColor(getApplicationContext(), AlarmState.indexMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent),
                                PorterDuff.Mode.SRC_IN
                        );

            }
            if (AlarmState.typeMap[AlarmState.bedClockStyle] != 0) {

                hourHand.setColorFilter(
                        AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent),
                        PorterDuff.Mode.SRC_IN
                );

                minuteHand.setColorFilter(
                        AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent),
                        PorterDuff.Mode.SRC_IN
                );

            }

            if (AlarmState.levelMap[AlarmState.bedClockStyle] != 0) {
                secondHand.setColorFilter(
                        AlarmState.getTextColor(getApplicationContext(), AlarmState.levelMap[AlarmState.bedClockStyle]),
                        PorterDuff.Mode.SRC_IN
                );


            }


            if (AlarmState.offsetMap[AlarmState.bedClockStyle] != 0)
            {
                clockFace.setColorFilter(
                        AlarmState.getAccentColor(getApplicationContext(), AlarmState.offsetMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent),
                        PorterDuff.Mode.SRC_IN
                );


            }



        }


        // While the analog clock is shown (nightDigitalStyle not 0), the second hand appears only when
        // per-second face updates are on and the screen is not dimmed.
        if (AlarmState.nightDigitalStyle != 0) {

            if (AlarmState.showSecondsOnBedClock[0] && !isDimmed) {

                secondHand.setVisibility(View.VISIBLE);

            }
            else
            {

                secondHand.setVisibility(View.GONE);

            }
        }


    }

    /**
     * Sets the time, AM/PM, seconds and date texts, then text sizes chosen by AppState.widthPx (0,
     * 1 or 2), rotation and nightDigitalStyle. Landscape means ROTATION_90 or ROTATION_270. Each sizing
     * branch returns, and a widthPx outside 0..2 leaves sizes unchanged.
     */
    private void updateTimeTexts() {

        // All four formats use the default locale and read the same Calendar snapshot, so hour,
        // AM/PM and seconds come from one moment.
        Calendar cal = Calendar.getInstance();



        String formattedDate = AlarmState.formatLocaleDate();



        // Below, only the first two characters of this string are compared; for example, "ja_JP"
        // gives "ja". This gives Japanese and Korean dates their own size at dreamFontSize 2.
        String language = Locale.getDefault().toString();


        SimpleDateFormat twelvehourformat = new SimpleDateFormat("h:mm");
        SimpleDateFormat twentyfourhourformat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat ampmformat = new SimpleDateFormat("a");
        SimpleDateFormat secondformat = new SimpleDateFormat("ss");

        String localampm = ampmformat.format(cal.getTime());
        String localseconds = secondformat.format(cal.getTime());
        String localtwelevhour = twelvehourformat.format(cal.getTime());
        String localtwentyfouhour = twentyfourhourformat.format(cal.getTime());


        // The date is updated even while dimmed, so it is current when showAllViews reveals it.
        dateText.setText(formattedDate);
        // While dimmed this block is skipped. The sizing block below still sets the time text, and
        // in 24-hour mode it also sets amPmText to GONE.
        if (!isDimmed) {

            if (AlarmState.use12HourFormat) {

                timeText.setText(localtwelevhour);
                amPmText.setVisibility(View.VISIBLE);
                amPmText.setText(localampm);
            } else {

                timeText.setText(localtwentyfouhour);
                amPmText.setVisibility(View.INVISIBLE);


            }


        }

        // Seconds show only when their flag is on and the screen is not dimmed; otherwise
        // INVISIBLE keeps their space.
        if(AlarmState.showSecondsOnBedClock[1] && !isDimmed) {

            secondsTextView.setVisibility(View.VISIBLE);
            secondsTextView.setText(localseconds);

        }
        else
        {

            secondsTextView.setVisibility(View.INVISIBLE);

        }

            // Sizes depend on clock format, orientation and AlarmState.dreamFontSize. At size 2 in
            // landscape, nightDigitalStyle 0 (no analog clock) allows much larger time text.
            // Example: 24-hour, landscape, size 2, style 0 sets the time to 165 dp, AM/PM to 50,
            // the date to 42 (27 for ja/ko) and the footer to 37.
            if (AlarmState.use12HourFormat) {

                timeText.setText(localtwelevhour);
                if (!isDimmed) {

                    amPmText.setVisibility(View.VISIBLE);
                }

                // Landscape 12-hour sizes: size 0 uses 70 dp for the time and size 1 uses 84 dp,
                // each with smaller companion texts.
                if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
                {

                    if(AlarmState.dreamFontSize == 0)
                    {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
                        amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                        return;

                    }

                    if(AlarmState.dreamFontSize == 1)
                    {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 84);
                        amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                        footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        return;

                    }


                    if(AlarmState.dreamFontSize == 2) {

                        // Without the analog clock the time takes 155 dp; with it, 96 dp.
                        if(AlarmState.nightDigitalStyle==0)
                        {
                            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 155);
                            amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42.0f);

                            if(language.substring(0,2).equals("ja") || language.substring(0,2).equals("ko"))
                            {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0f); }
                            else {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);}
                            footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37.0f);
                            return;


                        }
                        else
                        {

                            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 96);
                            amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
                            if(language.substring(0,2).equals("ja") || language.substring(0,2).equals("ko"))
                            {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0f); }
                            else {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);}
                            footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);


                        }
                        return;

                    }
                    // Reached in landscape when dreamFontSize is not 0, 1 or 2, leaving every size
                    // unchanged.
                    return;
                }



                // Portrait 12-hour sizes. Here size 2 does not depend on nightDigitalStyle.
                if(AlarmState.dreamFontSize == 0)
                {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                    return;

                }

                if(AlarmState.dreamFontSize == 1)
                {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 84);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    return;

                }


                if(AlarmState.dreamFontSize == 2) {


                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 92);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    if(language.substring(0,2).equals("ja") || language.substring(0,2).equals("ko"))
                    {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f); }
                    else {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);}
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0f);
                    return;


                }



            } else {

                // GONE rather than INVISIBLE, so in 24-hour mode the AM/PM view gives up its
                // space.
                timeText.setText(localtwentyfouhour);
                amPmText.setVisibility(View.GONE);


                // Landscape 24-hour sizes. Size 0 uses 72 dp for the time, 2 dp more than the
                // other size-0 cases.
                if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
                {
                    if(AlarmState.dreamFontSize == 0)
                    {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 72);
                        amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                        return;

                    }

                    if(AlarmState.dreamFontSize == 1)
                    {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 84);
                        amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                        footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        return;

                    }




                    if(AlarmState.dreamFontSize == 2) {

                        if(AlarmState.nightDigitalStyle==0)
                        {
                            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 165);
                            amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
                            if(language.substring(0,2).equals("ja") || language.substring(0,2).equals("ko"))
                            {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0f); }
                            else {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42.0f);}
                            footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37.0f);
                            return;

                        }


                        else
                        {   timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 92);
                            // With the analog clock in this case, the date is 36 dp for every
                            // language, with no ja/ko check.
                            amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34.0f);
                            dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
                            footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                        }


                        return;

                    }

                    return;
                }

                // Portrait 24-hour sizes. Size 2 uses 94 dp, 2 dp above the 12-hour portrait
                // value.
                if (AlarmState.dreamFontSize == 0) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                    return;

                }

                if (AlarmState.dreamFontSize == 1) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 84);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                    return;

                }

                if(AlarmState.dreamFontSize == 2) {


                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 94);
                    amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                    if(language.substring(0,2).equals("ja") || language.substring(0,2).equals("ko"))
                    {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29.0f); }
                    else {dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0f);}
                    footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0f);
                    return;


                }

            }



    }

    /**
     * Tints every text and icon with colorTable[nightSelectedAccent]. nightDigitalStyle 0 hides the analog clock, 1
     * shows it, and any other value leaves it as it is. All ten asset fonts are loaded on every
     * call, and in preview this runs every minute.
     */
    private void applyColorsAndFonts() {


        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);



            // Every text gets the same accent colour from colorTable. Icons get it through SRC_IN
            // filters, which recolour them but keep their shape. nightSelectedAccent must be a
            // valid colorTable index.
            timeText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            dateText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            footerText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            batteryText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            amPmText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            secondsTextView.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
            footerIcon.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            batteryIcon.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            tickMarkLeft.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            tickMarkRight.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            settingsButton.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            indicator1.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            indicator2.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            indicator3.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            indicator4.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            indicator5.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
            nightSettingsButton.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);

            // Style 0 only hides the analog parts; refreshClockFace still draws them into their
            // hidden views.
            if (AlarmState.nightDigitalStyle == 0) {

                clockFace.setVisibility(View.GONE);
                hourHand.setVisibility(View.GONE);
                minuteHand.setVisibility(View.GONE);
                secondHand.setVisibility(View.GONE);
            }
            if (AlarmState.nightDigitalStyle == 1) {


                clockFace.setVisibility(View.VISIBLE);
                hourHand.setVisibility(View.VISIBLE);
                minuteHand.setVisibility(View.VISIBLE);
                // This only ever shows the second hand; refreshClockFace and the nightDigitalStyle 0 branch
                // hide it.
                if (AlarmState.showSecondsOnBedClock[0] && !isDimmed) {
                        secondHand.setVisibility(View.VISIBLE);

                }

            }

        Typeface roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/0.ttf");
        Typeface roboto_light= Typeface.createFromAsset(getAssets(),"fonts/1.ttf");
        Typeface roboto_bold= Typeface.createFromAsset(getAssets(),"fonts/2.ttf");
        Typeface light= Typeface.createFromAsset(getAssets(),"fonts/3.ttf");
        Typeface lightital= Typeface.createFromAsset(getAssets(),"fonts/4.ttf");
        Typeface medium= Typeface.createFromAsset(getAssets(),"fonts/5.ttf");
        Typeface bolditalic= Typeface.createFromAsset(getAssets(),"fonts/6.ttf");
        Typeface medium_cond= Typeface.createFromAsset(getAssets(),"fonts/7.ttf");
        Typeface roboto_slab_medium=Typeface.createFromAsset(getAssets(),"fonts/8.ttf");
        Typeface roboto_slab_bold=Typeface.createFromAsset(getAssets(),"fonts/9.ttf");

        // dreamFont 0..9 picks fonts/0.ttf to fonts/9.ttf in order; for example, 7 gives
        // fonts/7.ttf. Any other value passes null, which gives the default typeface.
        switch(AlarmState.dreamFont){
            case 0:
            { timeText.setTypeface(roboto_regular);
                dateText.setTypeface(roboto_regular);
                footerText.setTypeface(roboto_regular);
                batteryText.setTypeface(roboto_regular);
                amPmText.setTypeface(roboto_regular);
                secondsTextView.setTypeface(roboto_regular);
                break;
            }
            case 1:
            { timeText.setTypeface(roboto_light);
                dateText.setTypeface(roboto_light);
                footerText.setTypeface(roboto_light);
                batteryText.setTypeface(roboto_light);
                amPmText.setTypeface(roboto_light);
                secondsTextView.setTypeface(roboto_light);
                break;
            }
            case 2:
            { timeText.setTypeface(roboto_bold);
                dateText.setTypeface(roboto_bold);
                footerText.setTypeface(roboto_bold);
                batteryText.setTypeface(roboto_bold);
                amPmText.setTypeface(roboto_bold);
                secondsTextView.setTypeface(roboto_bold);
                break;
            }
            case 3:
            { timeText.setTypeface(light);
                dateText.setTypeface(light);
                footerText.setTypeface(light);
                batteryText.setTypeface(light);
                amPmText.setTypeface(light);
                secondsTextView.setTypeface(light);
                break;
            }
            case 4:
            { timeText.setTypeface(lightital);
                dateText.setTypeface(lightital);
                footerText.setTypeface(lightital);
                batteryText.setTypeface(lightital);
                amPmText.setTypeface(lightital);
                secondsTextView.setTypeface(lightital);
                break;
            }
            case 5:
            { timeText.setTypeface(medium);
                dateText.setTypeface(medium);
                footerText.setTypeface(medium);
                batteryText.setTypeface(medium);
                amPmText.setTypeface(medium);
                secondsTextView.setTypeface(medium);
                break;
            }
            case 6:
            { timeText.setTypeface(bolditalic);
                dateText.setTypeface(bolditalic);
                footerText.setTypeface(bolditalic);
                batteryText.setTypeface(bolditalic);
                amPmText.setTypeface(bolditalic);
                secondsTextView.setTypeface(bolditalic);
                break;
            }
            case 7:
            { timeText.setTypeface(medium_cond);
                dateText.setTypeface(medium_cond);
                footerText.setTypeface(medium_cond);
                batteryText.setTypeface(medium_cond);
                amPmText.setTypeface(medium_cond);
                secondsTextView.setTypeface(medium_cond);
                break;
            }
            case 8:
            { timeText.setTypeface(roboto_slab_medium);
                dateText.setTypeface(roboto_slab_medium);
                footerText.setTypeface(roboto_slab_medium);
                batteryText.setTypeface(roboto_slab_medium);
                amPmText.setTypeface(roboto_slab_medium);
                secondsTextView.setTypeface(roboto_slab_medium);
                break;
            }
            case 9:
            { timeText.setTypeface(roboto_slab_bold);
                dateText.setTypeface(roboto_slab_bold);
                footerText.setTypeface(roboto_slab_bold);
                batteryText.setTypeface(roboto_slab_bold);
                amPmText.setTypeface(roboto_slab_bold);
                secondsTextView.setTypeface(roboto_slab_bold);
                break;
            }
            default:
            { timeText.setTypeface(null);
                dateText.setTypeface(null);
                footerText.setTypeface(null);
                batteryText.setTypeface(null);
                amPmText.setTypeface(null);
                secondsTextView.setTypeface(null);
                break;
            }
        }

    }

    /**
     * Accuracy changes are ignored; only readings in onSensorChanged matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load stored settings
        SettingsStore.loadAlarms(getApplicationContext());
        // These loads run before applyColorsAndFonts and the alpha checks below, which read
        // AlarmState fields.
        SettingsStore.loadDream(getApplicationContext());
        SettingsStore.loadClockFormat(getApplicationContext());
        AlarmState.loadResourceTables(getApplicationContext());

        // Together, these window flags let the clock show over the lock screen, dismiss a
        // non-secure keyguard, keep the display on and turn it on when the activity starts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Set before the isFormatted checks below and in onResume, onPause and onSensorChanged,
        // which guard every proximity-sensor call.
        AlarmState.isFormatted = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Without extras, sender stays 0 and isPreview stays false, giving the normal night clock.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sender = extras.getInt("Sender", 0);
            if (sender == 1) {
                isPreview = true;
            } else {
                isPreview = false;
            }
        }



        setContentView(R.layout.activity_dream);

        SystemUtils.setupEdgeToEdge(this, true, true, true);
        clockFace = (ImageView) findViewById(R.id.clockface);
        // Applied before the below-0.2 reset, but setAllAlpha at the end of onCreate reapplies the
        // alpha to every view with the same lower bound.
        clockFace.setAlpha(AlarmState.clockAlpha);
        this.timeText = (TextView) findViewById(R.id.timetxt);
        this.secondsTextView = (TextView) findViewById(R.id.secondstxt);
        this.dateText = (TextView) findViewById(R.id.datetxt);
        this.footerText = (TextView) findViewById(R.id.footertxt);
        this.footerIcon = (ImageView) findViewById(R.id.dreamicon);
        this.batteryText = (TextView) findViewById(R.id.batterytxt);
        batteryIcon = (ImageView) findViewById(R.id.batteryicon);
        tickMarkLeft = (ImageView) findViewById(R.id.ticks_left);
        tickMarkRight = (ImageView) findViewById(R.id.ticks_right);
        settingsButton = (ImageView) findViewById(R.id.dreamsettings);
        amPmText = (TextView)findViewById(R.id.amtxt);
        indicator1 = (ImageView) findViewById(R.id.indicator1);
        indicator2 = (ImageView) findViewById(R.id.indicator2);
        indicator3 = (ImageView) findViewById(R.id.indicator3);
        indicator4 = (ImageView) findViewById(R.id.indicator4);
        indicator5 = (ImageView) findViewById(R.id.indicator5);
        nightSettingsButton = (ImageView) findViewById(R.id.nighttheme_settings);

        isSettingsOpen=false;
        hourHand = (ImageView) findViewById(R.id.hours_hand);
        minuteHand = (ImageView) findViewById(R.id.minutes_hand);
        secondHand = (ImageView) findViewById(R.id.second_hand);
        faceImage = (ImageView) findViewById(R.id.c_face);
        extraImage = (ImageView) findViewById(R.id.dots_hand);
        // Captured only here, so the footer and text-size logic keep using this value until
        // onCreate runs again.
        displayRotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();


        if (batteryIcon != null) {  batteryIcon.setVisibility(View.GONE); }
        int i = sender;


        // Applies colours, fonts and analog visibility from the settings just loaded; onResume
        // calls it again.
        applyColorsAndFonts();

        // Stored alphas below 0.2 are treated as unset and raised to fully opaque, as setAllAlpha
        // does; for example, a stored 0.0 becomes 1.0.
        if(AlarmState.clockAlpha<0.2f)
        {  AlarmState.clockAlpha = 1.0f;}

        if(AlarmState.alwaysOnAlpha<0.2f)
        {  AlarmState.alwaysOnAlpha = 1.0f;}
        if (AlarmState.isFormatted)
        {
            sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            // lightSensor holds the default proximity sensor; getDefaultSensor returns null on a
            // device without one.
            lightSensor = sensorManager.getDefaultSensor (Sensor.TYPE_PROXIMITY);

        }

        // Tick marks are hidden here and in onResume and are never shown in this class, though
        // setAllAlpha and applyColorsAndFonts still style them.
        tickMarkLeft.setVisibility(View.GONE);
        tickMarkRight.setVisibility(View.GONE);
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        indicator5.setVisibility(View.GONE);

        // isDimmed is false for a new instance, so this shows the second hand whenever
        // nightDigitalStyle is not 0 and showSecondsOnBedClock[0] is set.
        if(AlarmState.nightDigitalStyle!=0) {

            if (AlarmState.showSecondsOnBedClock[0] && !isDimmed) {

                secondHand.setVisibility(View.VISIBLE);

            }

            else {

                secondHand.setVisibility(View.GONE);


            }
        }


        // The settings button and the left zone both open ActivityDreamSettings. Leaving pauses
        // this activity, and onResume rebuilds texts, face, receivers and loops from the current
        // settings on return.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dreamsettings = new Intent(DreamActivity.this, ActivityDreamSettings.class);
                startActivity(dreamsettings);

            }
        });
        RelativeLayout leftzone = (RelativeLayout)findViewById(R.id.leftZone);
        leftzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent dreamsettings = new Intent(DreamActivity.this, ActivityDreamSettings.class);
                startActivity(dreamsettings);


            }
        });

        RelativeLayout topzone = (RelativeLayout)findViewById(R.id.rightTopZone);
        topzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // endText gets this fixed value before ActivityNightThemeSettings opens, here and
                // in the night settings button.
                AlarmState.endText= "something";
                Intent nightthemesettings = new Intent(DreamActivity.this, ActivityNightThemeSettings.class);
                startActivity(nightthemesettings);


            }
        });
        nightSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmState.endText= "something";
                Intent nightthemesettings = new Intent(DreamActivity.this, ActivityNightThemeSettings.class);
                startActivity(nightthemesettings);
            }
        });




        // onResume sets this visibility again, and in preview it uses alwaysOnShowBatteryLevel
        // instead.
        if (AlarmState.showBatteryLevel) {

            this.batteryText.setVisibility(View.VISIBLE);

        } else {

            this.batteryText.setVisibility(View.GONE);
        }

        // Uses the normal-mode alpha; onResume switches to alwaysOnAlpha in preview.
        setAllAlpha(AlarmState.clockAlpha);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isSystemTheme is true only from onResume until the next onPause, onStop or onDestroy,
        // each of which clears it and saves the dream settings.
        AlarmState.isSystemTheme = false;

        if (clockTimer != null)
            clockTimer.cancel();
        SettingsStore.saveDream(getApplicationContext());


    }

    @Override
    protected void onPause() {
        // Undoes onResume: receivers, the sensor listener and the posted runnables are removed, so
        // nothing updates the views while the activity is in the background.
        super.onPause();

        // Both receivers are registered in every onResume, so each pause matches one registration.
        if(batteryReceiver != null) unregisterReceiver(batteryReceiver);
        if(timeTickReceiver != null) unregisterReceiver(timeTickReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noopReceiver);
        if(AlarmState.isFormatted) { sensorManager.unregisterListener(this); }

        // Each onResume creates new handlers, so only the current runnable needs removing; without
        // this, the one-second and idle loops would keep reposting themselves.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickTask);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }

        if (hourlyHandler != null) {
            hourlyHandler.removeCallbacks(hourlyTask);
        }


        if (clockTimer != null)
            clockTimer.cancel();

        AlarmState.isSystemTheme=false;
        SettingsStore.saveDream(getApplicationContext());
        SettingsStore.savePhoneCallState(getApplicationContext());


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the navigation bar. IMMERSIVE_STICKY lets a swipe show it for a moment, after
        // which it hides again on its own.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Cleared so the first tap after returning can finish the activity; if the screen was
        // dimmed, showAllViews later in this method sets it again.
        suppressTouch = false;
        if (AlarmState.dreamShowDate) {

            dateText.setVisibility(View.VISIBLE);

        } else {

            dateText.setVisibility(View.GONE);

        }
        // Same footer rule as in showAllViews, applied on every resume.
        if (AlarmState.nextAlarmText.equals("")){

            if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
            {
                footerText.setVisibility(View.GONE);
                footerIcon.setVisibility(View.GONE);
            }
            else
            {

                footerText.setVisibility(View.INVISIBLE);
                footerIcon.setVisibility(View.INVISIBLE);
            }
        }



        else {

            if (AlarmState.dreamShowNextAlarm) {

                footerText.setVisibility(View.VISIBLE);
                footerIcon.setVisibility(View.VISIBLE);
                footerText.setText(" " + AlarmState.nextAlarmText);


            } else {
                if (displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270)
                {
                    footerText.setVisibility(View.GONE);
                    footerIcon.setVisibility(View.GONE);
                }

                else
                {
                    footerText.setVisibility(View.INVISIBLE);
                    footerIcon.setVisibility(View.INVISIBLE);

                }
            }
        }

        // Android 13 (TIRAMISU) and later take an export flag. RECEIVER_NOT_EXPORTED stops other
        // apps from sending to these receivers, while system broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(this.timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registerReceiver(this.timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        }

        // SENSOR_DELAY_NORMAL is used because only near and far readings matter.
        if(AlarmState.isFormatted){ sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL); }

        this.tickMarkLeft.setVisibility(View.GONE);
        this.tickMarkRight.setVisibility(View.GONE);
        // Draws the texts and face at once instead of waiting up to a minute for the first
        // ACTION_TIME_TICK.
        this.updateTimeTexts();

        refreshClockFace();

        if (!isPreview)
        {
            // The loop is created only if a seconds flag is on at resume, and it rechecks both
            // flags on each run, so turning one off takes effect without a restart.
            if (AlarmState.showSecondsOnBedClock[0] || AlarmState.showSecondsOnBedClock[1]) {

                timerHandler = new Handler();
                timerTask = new Runnable() {
                    public void run() {
                        if(AlarmState.showSecondsOnBedClock[0])
                        {
                            refreshClockFace();
                            Log.d("timer", "Runnable is ticking....");}

                        if(AlarmState.showSecondsOnBedClock[1])
                        {
                            updateTimeTexts();
                            Log.d("timer", "Runnable is ticking....");}





                        // Requeue
                        timerHandler.postDelayed(this, 1000);

                    }
                };



                // The first run comes one second after resume. Each run reposts itself after its
                // own work, so the period is slightly over 1000 ms and the ticks drift against the
                // wall clock.
                timerHandler.postDelayed(timerTask, 1000); // every 1000ms

            }
        }

        // Views hidden before the pause are shown again, and the idle count restarts from 0.
        if(isDimmed) {

            showAllViews();
        }
        isDimmed = false;
        idleCounter = 0;
        // Timeout table in 30-second ticks. The loop never reads index 0, because it is created
        // only when autoDarken is not 0. Example: autoDarken 3 means 4 ticks, so the views hide 2
        // minutes after resume or the last wake; autoDarken 13 means 120 ticks, one hour.
        timeoutValues[0] = 1000;
        timeoutValues[1] = 1;
        timeoutValues[2] = 2;
        timeoutValues[3] = 4;
        timeoutValues[4] = 6;
        timeoutValues[5] = 8;
        timeoutValues[6] = 10;
        timeoutValues[7] = 20;
        timeoutValues[8] = 30;
        timeoutValues[9] = 40;
        timeoutValues[10] = 50;
        timeoutValues[11] = 60;
        timeoutValues[12] = 90;
        timeoutValues[13] = 120;

        if(AlarmState.autoDarken !=0){
            // Each run adds one tick. Reaching the timeout hides the views and restarts the count,
            // and the loop keeps running so the next wake is timed too. A touch while not dimmed
            // does not reset the count, so the timeout runs from resume or the last wake, not from
            // the last touch.
            hourlyHandler = new Handler();
            hourlyTask = new Runnable() {
                public void run() {
                    idleCounter+=1;

                    if (idleCounter >= timeoutValues[AlarmState.autoDarken]) {

                        hideAllViews();
                        isDimmed = true;
                        idleCounter = 0;

                    }
                    hourlyHandler.postDelayed(this, 30000);
                }
            };

            hourlyHandler.postDelayed(hourlyTask, 30_000);

        }

        // Indicators start hidden on each resume; the row fills again as "Msg" broadcasts arrive
        // or when showAllViews applies handCount.
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        indicator5.setVisibility(View.GONE);

        if(AlarmState.showNotificationsDream && !isPreview)
        {
            // Registered only outside preview and only with notifications enabled; onPause
            // unregisters it without that check.
            LocalBroadcastManager.getInstance(this).registerReceiver(noopReceiver, new IntentFilter("Msg"));
        }

        if(AlarmState.hasBeenSet && !isPreview)

        {
        }

        // Preview uses alwaysOnShowBatteryLevel and alwaysOnAlpha, and the normal clock uses
        // showBatteryLevel and clockAlpha, the same split batteryReceiver makes.
        if(isPreview)

        {
            if (AlarmState.alwaysOnShowBatteryLevel)

            {


                this.batteryText.setVisibility(View.VISIBLE);
            } else

            {

                this.batteryText.setVisibility(View.GONE);
            }
            applyColorsAndFonts();
            setAllAlpha(AlarmState.alwaysOnAlpha);

        }
        else {
            if (AlarmState.showBatteryLevel)

            {


                this.batteryText.setVisibility(View.VISIBLE);

            } else

            {

                this.batteryText.setVisibility(View.GONE);
            }
            applyColorsAndFonts();
            setAllAlpha(AlarmState.clockAlpha);

        }


        // Marks the clock as running and saves the dream settings; the pause, stop and destroy
        // callbacks clear the flag and save again.
        AlarmState.isSystemTheme=true;
        SettingsStore.saveDream(getApplicationContext());


    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Proximity readings are distances in centimetres, and anything from -7 to 7 inclusive
        // counts as near. Example: 3.0 wakes a dimmed screen, while 8.0 counts as far.
        if(AlarmState.isFormatted){
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY)
            {
                float lux = event.values[0];
                if ( lux >= -7.0f && lux <=7.0f)
                {

                    if(isDimmed)

                    {


                        // Waking through showAllViews also sets suppressTouch, so the next tap
                        // only clears it instead of finishing.
                        showAllViews();

                    }

                    isDimmed=false;
                } else{

                    // A far reading in preview reapplies alwaysOnAlpha; outside preview it changes
                    // nothing.
                    if (isPreview) {

                        setAllAlpha(AlarmState.alwaysOnAlpha);
                    }

                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // KEEP_SCREEN_ON is cleared once the activity stops, so a stopped clock does not hold the
        // display on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (clockTimer != null) clockTimer.cancel();
        AlarmState.isSystemTheme = false;
        SettingsStore.saveDream(this);
        SettingsStore.savePhoneCallState(this);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees every event before the switch, so onScroll and onFling set scrolling
        // before the ACTION_UP case reads it. This includes a fling the detector recognises on
        // this same ACTION_UP.
        gestureDetector.onTouchEvent(event);

        event.getAction();

        // ACTION_MASK strips the pointer-index bits, so secondary-pointer events match no case
        // here.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                // Any touch-down wakes a dimmed screen; showAllViews sets suppressTouch so the
                // matching ACTION_UP does not finish.
                if(isDimmed)

                {

                    showAllViews();
                }

                isDimmed=false;

                // touchActive flips on every touch-down, so downs 1 and 2 form a pair, then 3 and
                // 4. Example: downs at 0 ms and 500 ms give delta 500 < 750 and set quickTap,
                // while a second down at 900 ms only resets touchActive.
                if (!touchActive) {
                    // first touch

                    touchActive = true;
                    touchDownTime = System.currentTimeMillis();

                } else {
                    // second touch -> measure time
                    long delta = System.currentTimeMillis() - touchDownTime;

                    touchActive = false; // reset for next try

                    if (delta < 750) {
                        // Second touch came quickly -> treat as intended tap
                        quickTap = true;
                    }

                }

            }

            break;
            case MotionEvent.ACTION_UP: {
                // Finishes on a plain tap: not dimmed, not after a scroll or vertical fling, and
                // not the first tap after a wake. Example: on a dimmed screen the first tap wakes
                // it and its ACTION_UP clears suppressTouch; a second tap then finishes the
                // activity.
                if((!isDimmed && !scrolling) && !suppressTouch)

                {

                    finish();
                    Log.d("click", "Dream finished with touch");


                }
                else
                {
                    // This one ACTION_UP consumes both flags, so the next tap is judged fresh.
                    scrolling=false;
                    suppressTouch=false;
                }
                break;
            }

        }
        // Always consumes the event, so later events of the same gesture keep arriving here.
        return true;
    }


    /**
     * Handles flings and scrolls for onTouchEvent. Horizontal flings only report themselves
     * handled; vertical gestures finish a preview, or in the normal clock mark a scroll and store
     * the alpha.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


            // Both thresholds are raw values, 200 pixels of travel and 200 pixels per second, with
            // no density scaling.
            float SWIPE_THRESHOLD = 200;
            float SWIPE_VELOCITY_THRESHOLD = 200;

            //Right to Left
            if (e1.getX() - e2.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && !AlarmState.dreamSlideDisabled) {
                // A qualifying horizontal fling is consumed with no other effect. With
                // dreamSlideDisabled set, it falls through to the vertical checks instead.
                return true;
            }

            //Left To Right
            if (e2.getX() - e1.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && !AlarmState.dreamSlideDisabled) {
                return true;
            }

            //Bottom to Top
            if (e1.getY() - e2.getY() > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                // In preview, an upward fling closes the screen. Otherwise it marks the gesture as
                // a scroll and saves the current clockAlpha, which onScroll has been changing, to
                // the "DreamPrefs" file.
                if(isPreview){

                    finish();

                } else {

                    scrolling=true;

                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                            "DreamPrefs",
                            Context.MODE_PRIVATE
                    );
                    // apply writes asynchronously and commit then writes synchronously; both store
                    // the same ClockAlpha value.
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putFloat("ClockAlpha", AlarmState.clockAlpha);

                    editor.apply();

                    editor.commit();
                }
                return true;
            }

            //Top to Bottom
            if (e2.getY() - e1.getY() > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                // Handled the same way as the upward fling, so either vertical direction saves the
                // alpha reached during the drag.
                if(isPreview){

                    finish();

                } else {

                    scrolling=true;

                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                            "DreamPrefs",
                            Context.MODE_PRIVATE
                    );
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putFloat("ClockAlpha", AlarmState.clockAlpha);

                    editor.apply();

                    editor.commit();
                }
                return true;
            }

            // onTouchEvent ignores the detector's return value, so true or false here does not
            // change how the touch is handled.
            return false;


        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {

            super.onScroll(e1, e2, distanceX, distanceY);


            // In preview, the first scroll event of any direction finishes the activity.
            if(isPreview){

                finish();
                return true;

            }

            scrolling=true;

            // e1 is the gesture's down event, so diffY is the total distance since touch-down,
            // positive when dragging up, and the whole distance is added again on every scroll
            // event. Example: events at 100, 200 and 300 px above the start add about 0.0033,
            // 0.0067 and 0.01, 0.02 in all, so longer drags change the alpha faster.
            float diffY = (e1.getY() - e2.getY());



            // Apply drag distance to the clock alpha

            AlarmState.clockAlpha += diffY / 30000.0f;



            // Clamp within min and max range

            if (AlarmState.clockAlpha<0.2f)
            {    AlarmState.clockAlpha = 0.2f;}

            if (AlarmState.clockAlpha>1.0f)
            {    AlarmState.clockAlpha = 1.0f;}

            // Applied live on each scroll event. The clamp keeps the value within 0.2..1.0, so the
            // below-0.2 reset in setAllAlpha never triggers from here, and only a vertical fling
            // in this class writes the value to "DreamPrefs".
            setAllAlpha(AlarmState.clockAlpha);

            return true;

        }


    }

}
