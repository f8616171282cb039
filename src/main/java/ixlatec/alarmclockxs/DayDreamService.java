/*
 * Runs a bedside clock as an Android screen saver whose look comes entirely from static AlarmState
 * fields. onDreamingStarted loads those fields through SettingsStore and AlarmState, inflates
 * clock_layout and binds the views. It then calls applyTheme, updateFace and updateTexts, and
 * registers a battery receiver and a minute-tick receiver. Each minute tick re-runs applyTheme,
 * refreshes whichever of the face and the digital text the one-second loop does not already cover,
 * and moves the clock views through a pixel-shift cycle kept in AlarmState.pixelShiftStep.
 * onDreamingStopped removes the receivers, stops the loop, clears isSystemTheme and calls
 * saveDream.
 */
package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.service.dreams.DreamService;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import alarm.settings.AlarmState;
import alarm.settings.ClockFaceRenderer;
import alarm.settings.SettingsStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen saver that shows the clock face, digital time, date, battery level and alarm label. It
 * refreshes once a minute through ACTION_TIME_TICK and, when either showSecondsOnBedClock entry is set, once
 * a second through tickRunnable. Every view field is bound in onDreamingStarted, so no method here
 * may run before that point.
 */
public class DayDreamService extends DreamService {

    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private ImageView faceImage;
    private TextView hourText;
    private TextView dateText;
    private TextView secondsText;
    private TextView labelText;
    private ImageView labelIcon;
    private TextView batteryText;
    private ImageView batteryIcon;
    private ImageView shadowImage;
    private ImageView glowImage;
    private TextView amPmText;
    /**
     * onDreamingStopped removes stopTickRunnable from this handler only when stopHandler is
     * non-null.
     */
    private Handler stopHandler;
    private Runnable stopTickRunnable;
    /**
     * Created only when a showSecondsOnBedClock entry is set at dream start, so it stays null
     * otherwise, and onDreamingStopped checks for that. new Handler() binds to the looper of the
     * thread running onDreamingStarted, so tickRunnable updates views on the same thread as the
     * receivers.
     */
    private Handler tickHandler;
    private Runnable tickRunnable;
    /**
     * Display rotation as a Surface.ROTATION_* value, assigned only in onDreamingStarted.
     * updateTexts and the label visibility code treat ROTATION_90 and ROTATION_270 as the sideways
     * layout and every other value as upright.
     */
    private int rotation;
    private ImageView marker1;
    private ImageView marker2;
    private ImageView marker3;
    private ImageView marker4;
    private ImageView marker5;
    private ImageView backgroundImage;
    private ImageView hourHand;
    private ImageView minuteHand;
    private ImageView secondHand;

    /**
     * Receives ACTION_BATTERY_CHANGED. That broadcast is sticky, so registering the receiver also
     * delivers the current battery state, which corrects the icon that onDreamingStarted hides
     * before registration.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level extra is shown as received, with a percent sign appended. A missing level
            // yields 0, and a missing status yields -1, which counts as not charging.
            int level = intent.getIntExtra("level", 0);
            int status = intent.getIntExtra("status", -1);
            // Only BATTERY_STATUS_CHARGING shows the icon. FULL, DISCHARGING, NOT_CHARGING and
            // UNKNOWN all hide it.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            // The text changes only while showBatteryLevel is set, but the icon visibility below
            // is set on every broadcast whatever that setting is.
            if (AlarmState.showBatteryLevel) {
                DayDreamService.this.batteryText.setText(String.valueOf(level) + "%");
            }
            ImageView batteryIcon = DayDreamService.this.batteryIcon;
            if (isCharging) {
                batteryIcon.setVisibility(View.VISIBLE);
            } else {
                batteryIcon.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Receives ACTION_TIME_TICK, which the platform sends once a minute and only to receivers
     * registered in code. It therefore acts only between the registration in onDreamingStarted and
     * the unregistration in onDreamingStopped.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver's filter holds ACTION_TIME_TICK alone, so this check passes for each
            // delivered intent. compareTo returning 0 means the two strings are equal.
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                // applyTheme runs before updateFace because applyTheme may make the hour and
                // minute hands visible. updateFace hides them again for a style whose hiddenFlags
                // entry is true.
                DayDreamService.this.applyTheme();
                // When the one-second loop already refreshes the text (entry 1) or the face (entry
                // 0), the minute tick skips that part so it is not drawn twice.
                if (!AlarmState.showSecondsOnBedClock[1]) {
                    DayDreamService.this.updateTexts();
                }
                if (!AlarmState.showSecondsOnBedClock[0]) {
                    DayDreamService.this.updateFace();
                }
                // The markers are forced GONE on each tick, which matches their state after
                // onDreamingStarted. applyTheme only recolours them.
                marker1.setVisibility(View.GONE);
                marker2.setVisibility(View.GONE);
                marker3.setVisibility(View.GONE);
                marker4.setVisibility(View.GONE);
                marker5.setVisibility(View.GONE);
                if (AlarmState.autoMove) {
                    // Moves the clock views up and down in a repeating four-step cycle
                    int offset = 0;
                    // The offset comes from the step: 0–4 gives +5dp, 5–9 gives −5dp, 10–14 gives
                    // +10dp, 15–19 gives −10dp, and anything else gives 0. Stepping through 0, 5,
                    // 10 and 15 moves the views down 5, back up 5, down 10 and back up 10, so
                    // after four ticks every shifted view is back at its start.
                    int i = AlarmState.pixelShiftStep;
                    if (i >= 0 && i < 5) {
                        offset = dpToPx(5);
                    } else if (i < 5 || i >= 10) {
                        if (i >= 10 && i < 15) {
                            offset = dpToPx(10);
                        } else if (i >= 15 && i < 20) {
                            offset = -dpToPx(10);
                        }
                    } else {
                        offset = -dpToPx(5);
                    }
                    // setY adds to the current position, so offsets accumulate from tick to tick.
                    // The battery views, markers, shadow and glow are not shifted.
                    faceImage.setY(faceImage.getY() + offset);
                    hourHand.setY(hourHand.getY() + offset);
                    minuteHand.setY(minuteHand.getY() + offset);
                    secondHand.setY(secondHand.getY() + offset);
                    backgroundImage.setY(backgroundImage.getY() + offset);
                    hourText.setY(hourText.getY() + offset);
                    dateText.setY(dateText.getY() + offset);
                    labelText.setY(labelText.getY() + offset);
                    labelIcon.setY(labelIcon.getY() + offset);
                    amPmText.setY(amPmText.getY() + offset);
                    secondsText.setY(secondsText.getY() + offset);
                    // pixelShiftStep is a static AlarmState field that this class never resets at
                    // dream start, so a new session resumes the cycle at the stored step. A step
                    // that is not a multiple of 5, such as 3, still cycles through 3, 8, 13 and
                    // 18, then reaches 23 and resets to 0.
                    AlarmState.pixelShiftStep += 5;
                    if (AlarmState.pixelShiftStep >= 20) {
                        AlarmState.pixelShiftStep = 0;
                    }
                }
            }
        }
    };

    /**
     * Converts dp to whole pixels. Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates,
     * so at density 2.75 an input of 5 gives 13.75 and returns 13.
     */
    private int dpToPx(int i) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(1, (float) i, displayMetrics);
    }

    private BroadcastReceiver idleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Decodes the hand drawable and draws it into a new ARGB bitmap, rotated for the current local
     * time. A new bitmap is decoded and allocated on each call.
     */
    private Bitmap createHourHand(@DrawableRes int i) {
        Calendar instance = Calendar.getInstance();
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), i);
        // The output width and height are the source height and width swapped. The pivot below
        // uses half the source height for both x and y, so a square drawable turns about its
        // centre, and anything drawn past the output bounds is clipped.
        Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getHeight(), decodeResource.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.clear_color));
        Canvas canvas = new Canvas(createBitmap);
        // HOUR (field 10) runs 0–11 and MINUTE (field 12) runs 0–59, so the hand turns half a
        // degree per minute of the 12-hour dial. At 3:30 this gives (3×60+30)/2 = 105°.
        float f = ((((float) instance.get(10)) * 60.0f) + ((float) instance.get(12))) / 2.0f;
        // Positive canvas rotation is clockwise. Subtracting 90 means the drawable must point to 3
        // o'clock for a 12:00 reading to point up, so 3:30 draws at 15°.
        canvas.rotate(f - 90.0f, (float) (decodeResource.getHeight() / 2), (float) (decodeResource.getHeight() / 2));
        canvas.drawBitmap(decodeResource, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Uses the same drawing steps as createHourHand, but with 6° per whole minute, so the hand
     * jumps once a minute rather than sweeping. At 20 minutes the rotation is 20×6−90 = 30°.
     */
    private Bitmap createMinuteHand(@DrawableRes int i) {
        Calendar instance = Calendar.getInstance();
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), i);
        Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getHeight(), decodeResource.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.clear_color));
        Canvas canvas = new Canvas(createBitmap);
        canvas.rotate((((float) instance.get(12)) * 6.0f) - 90.0f, (float) (decodeResource.getHeight() / 2), (float) (decodeResource.getHeight() / 2));
        canvas.drawBitmap(decodeResource, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Uses the same drawing steps, with SECOND (field 13) at 6° per second. At 45 s the rotation
     * is 45×6−90 = 180°, turning a hand that points to 3 o'clock toward 9 o'clock. With
     * showSecondsOnBedClock[0] set, this decode and allocation happens every second.
     */
    private Bitmap createSecondHand(@DrawableRes int i) {
        Calendar instance = Calendar.getInstance();
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), i);
        Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getHeight(), decodeResource.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.clear_color));
        Canvas canvas = new Canvas(createBitmap);
        canvas.rotate((((float) instance.get(13)) * 6.0f) - 90.0f, (float) (decodeResource.getHeight() / 2), (float) (decodeResource.getHeight() / 2));
        canvas.drawBitmap(decodeResource, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Rebuilds the analog face for AlarmState.bedClockStyle. Every table lookup is indexed by
     * bedClockStyle, so bedClockStyle must be within the length of all those tables.
     */
    private void updateFace() {
        // The ring image is set before the branch, so the rendered face and the drawable face both
        // use it.
        backgroundImage.setImageResource(AlarmState.iconResIds[AlarmState.iconMap[AlarmState.bedClockStyle]]);
        // Filters are cleared first because the drawable branch below sets each filter only when
        // its table entry is non-zero. Without this, a tint from an earlier pass would stay on a
        // view whose entry is 0.
        faceImage.clearColorFilter();
        hourHand.clearColorFilter();
        minuteHand.clearColorFilter();
        secondHand.clearColorFilter();
        // A true hiddenFlags entry replaces the drawable face and its hour and minute hands with a
        // ClockFaceRenderer bitmap that already shows the time. Only the second hand is still
        // drawn separately.
        if (AlarmState.hiddenFlags[AlarmState.bedClockStyle]) {
            hourHand.setVisibility(View.GONE);
            minuteHand.setVisibility(View.GONE);
            secondHand.setImageBitmap(createSecondHand(AlarmState.layoutIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            Calendar instance = Calendar.getInstance();
            // The renderer receives HOUR_OF_DAY in the range 0–23, unlike createHourHand, which
            // reads the 12-hour HOUR field.
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            // The style reaches the renderer as bedClockStyle + 15, so style 2 arrives as 17,
            // together with the accent colour from colorTable.
            Bitmap d = ClockFaceRenderer.renderFace(hour, minute, 110, 110, 2.8f, AlarmState.bedClockStyle + 15, true, 5, 15, true, 0,
                    "12", "Agu",
                    false, 0, AlarmState.colorTable[AlarmState.nightSelectedAccent], getApplicationContext());
            faceImage.setImageBitmap(d);
        } else {
            // Each drawable comes from its own table, reached through soundMap for the face and
            // through tintMap for all three hands.
            faceImage.setImageResource(AlarmState.resIds[AlarmState.soundMap[AlarmState.bedClockStyle]]);
            hourHand.setImageBitmap(createHourHand(AlarmState.styleIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            minuteHand.setImageBitmap(createMinuteHand(AlarmState.drawableIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            secondHand.setImageBitmap(createSecondHand(AlarmState.layoutIds[AlarmState.tintMap[AlarmState.bedClockStyle]]));
            // For typeMap, levelMap and offsetMap, a zero entry means no tint, so that view keeps
            // the filter cleared above. For indexMap, a zero entry leaves the face background
            // untouched. SRC_IN keeps each image's shape and alpha and replaces its colour.
            if (AlarmState.indexMap[AlarmState.bedClockStyle] != 0) {
                // The rounded shape becomes the face background and is tinted through its own
                // filter, which is separate from the image filter cleared above.
                faceImage.setBackgroundResource(R.drawable.shape_rounded);
                faceImage.getBackground().setColorFilter(AlarmState.getTintColor(getApplicationContext(), AlarmState.indexMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent), PorterDuff.Mode.SRC_IN);
            }
            if (AlarmState.typeMap[AlarmState.bedClockStyle] != 0) {
                // The hour and minute hands share one colour from getThemeColor1. The second
                // hand's colour, from getTextColor, does not depend on the accent.
                hourHand.setColorFilter(AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent), PorterDuff.Mode.SRC_IN);
                minuteHand.setColorFilter(AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent), PorterDuff.Mode.SRC_IN);
            }
            if (AlarmState.levelMap[AlarmState.bedClockStyle] != 0) {
                secondHand.setColorFilter(AlarmState.getTextColor(getApplicationContext(), AlarmState.levelMap[AlarmState.bedClockStyle]), PorterDuff.Mode.SRC_IN);
            }
            if (AlarmState.offsetMap[AlarmState.bedClockStyle] != 0) {
                faceImage.setColorFilter(AlarmState.getAccentColor(getApplicationContext(), AlarmState.offsetMap[AlarmState.bedClockStyle], AlarmState.nightSelectedAccent), PorterDuff.Mode.SRC_IN);
            }
        }
        // With nightDigitalStyle 0 the analog views are hidden by applyTheme, so the second hand is left
        // alone. Otherwise the second hand is shown only when it ticks every second
        // (showSecondsOnBedClock[0]).
        if (AlarmState.nightDigitalStyle != 0) {
            if (AlarmState.showSecondsOnBedClock[0]) {
                secondHand.setVisibility(View.VISIBLE);
            } else {
                secondHand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads one Calendar snapshot so the time, am/pm and seconds strings all describe the same
     * instant. At 14:05:09 it yields "2:05", "PM", "14:05" and "09". The patterns use the default
     * locale, so the am/pm marker is localized.
     */
    private void updateTexts() {
        Calendar instance = Calendar.getInstance();
        String formatLocaleDate = AlarmState.formatLocaleDate();
        DateFormat hourFormat = new SimpleDateFormat("h:mm");
        DateFormat hour24Format = new SimpleDateFormat("HH:mm");
        DateFormat minuteFormat = new SimpleDateFormat("a");
        DateFormat secondsFormat = new SimpleDateFormat("ss");
        String amPm = minuteFormat.format(instance.getTime());
        String seconds = secondsFormat.format(instance.getTime());
        String hourFormatNormal = hourFormat.format(instance.getTime());
        String hour24FormatNormal = hour24Format.format(instance.getTime());

        dateText.setText(formatLocaleDate);

        // This first pass sets the time text, am/pm and seconds. The second use12HourFormat block
        // below repeats the time text and then picks the text sizes.
        if (AlarmState.use12HourFormat) {
            hourText.setText(hourFormatNormal);
            amPmText.setVisibility(View.VISIBLE);
            amPmText.setText(amPm);
        } else {
            hourText.setText(hour24FormatNormal);
            amPmText.setVisibility(View.INVISIBLE);
        }
        // Seconds are visible only when showSecondsOnBedClock[1] is set. That is also the only case in which
        // tickRunnable refreshes them every second.
        if (AlarmState.showSecondsOnBedClock[1]) {
            secondsText.setVisibility(View.VISIBLE);
            secondsText.setText(seconds);
        } else {
            secondsText.setVisibility(View.INVISIBLE);
        }
        if (AlarmState.use12HourFormat) {
            hourText.setText(hourFormatNormal);
            amPmText.setVisibility(View.VISIBLE);

            // Sizes are in dp (unit 1) and are chosen by rotation and dreamFontSize. A case that
            // returns has set labelText itself. A case that breaks leaves labelText to the 22dp
            // line at the end. An unknown dreamFontSize returns with every size unchanged.
            switch (rotation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    // Sideways in 12-hour mode with dreamFontSize 2, the digital-only style
                    // (nightDigitalStyle 0) gives a 155dp time and returns. Any other style gives
                    // 96dp and breaks, so the label gets 22dp.
                    switch (AlarmState.dreamFontSize) {
                        case 0:
                            hourText.setTextSize(1, 70.0f);
                            amPmText.setTextSize(1, 22.0f);
                            dateText.setTextSize(1, 22.0f);
                            labelText.setTextSize(1, 19.0f);
                            return;
                        case 1:
                            hourText.setTextSize(1, 84.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 26.0f);
                            break;
                        case 2:
                            if (AlarmState.nightDigitalStyle == 0) {
                                hourText.setTextSize(1, 155.0f);
                                amPmText.setTextSize(1, 42.0f);
                                dateText.setTextSize(1, 42.0f);
                                labelText.setTextSize(1, 37.0f);
                                return;
                            } else {
                                hourText.setTextSize(1, 96.0f);
                                amPmText.setTextSize(1, 30.0f);
                                dateText.setTextSize(1, 30.0f);
                                break;
                            }
                        default:
                            return;
                    }
                    break;
                default:
                    // Upright sizes do not depend on nightDigitalStyle, so the same values apply
                    // with or without the analog face.
                    switch (AlarmState.dreamFontSize) {
                        case 0:
                            hourText.setTextSize(1, 70.0f);
                            amPmText.setTextSize(1, 22.0f);
                            dateText.setTextSize(1, 22.0f);
                            labelText.setTextSize(1, 19.0f);
                            return;
                        case 1:
                            hourText.setTextSize(1, 84.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 26.0f);
                            break;
                        case 2:
                            hourText.setTextSize(1, 92.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 30.0f);
                            labelText.setTextSize(1, 27.0f);
                            return;
                        default:
                            return;
                    }
            }
        } else {
            hourText.setText(hour24FormatNormal);
            // In 24-hour mode this GONE replaces the INVISIBLE set earlier, so the am/pm view ends
            // up taking no space.
            amPmText.setVisibility(View.GONE);

            // Same structure as the 12-hour branch, with slightly different values. Sideways at
            // size 0 the time is 72dp instead of 70dp, and the digital-only time at size 2 is
            // 165dp instead of 155dp.
            switch (rotation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    switch (AlarmState.dreamFontSize) {
                        case 0:
                            hourText.setTextSize(1, 72.0f);
                            amPmText.setTextSize(1, 22.0f);
                            dateText.setTextSize(1, 22.0f);
                            labelText.setTextSize(1, 19.0f);
                            return;
                        case 1:
                            hourText.setTextSize(1, 84.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 26.0f);
                            break;
                        case 2:
                            if (AlarmState.nightDigitalStyle == 0) {
                                hourText.setTextSize(1, 165.0f);
                                amPmText.setTextSize(1, 50.0f);
                                dateText.setTextSize(1, 42.0f);
                                labelText.setTextSize(1, 37.0f);
                                return;
                            } else {
                                hourText.setTextSize(1, 92.0f);
                                amPmText.setTextSize(1, 34.0f);
                                dateText.setTextSize(1, 36.0f);
                                break;
                            }
                        default:
                            return;
                    }
                    break;
                default:
                    switch (AlarmState.dreamFontSize) {
                        case 0:
                            hourText.setTextSize(1, 70.0f);
                            amPmText.setTextSize(1, 22.0f);
                            dateText.setTextSize(1, 22.0f);
                            labelText.setTextSize(1, 19.0f);
                            return;
                        case 1:
                            hourText.setTextSize(1, 84.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 26.0f);
                            break;
                        case 2:
                            hourText.setTextSize(1, 94.0f);
                            amPmText.setTextSize(1, 26.0f);
                            dateText.setTextSize(1, 32.0f);
                            labelText.setTextSize(1, 27.0f);
                            return;
                        default:
                            return;
                    }
            }
        }
        // Reached only through a break: widthPx 1, or widthPx 2 in landscape with nightDigitalStyle not 0.
        labelText.setTextSize(1, 22.0f);
    }

    /**
     * Applies the colour colorTable[nightSelectedAccent] to every text and icon, sets analog visibility
     * from nightDigitalStyle, and sets the font from dayOfWeek. It runs at start and on every minute tick.
     */
    private void applyTheme() {
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);

        // colorTable is indexed directly by nightSelectedAccent, so that value must stay within
        // the table's length. The shadow, glow and markers are recoloured even while
        // onDreamingStarted keeps them hidden.
        hourText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        dateText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        labelText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        batteryText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        amPmText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        secondsText.setTextColor(AlarmState.colorTable[AlarmState.nightSelectedAccent]);
        labelIcon.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        batteryIcon.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        shadowImage.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        glowImage.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        marker1.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        marker2.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        marker3.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        marker4.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        marker5.setColorFilter(AlarmState.colorTable[AlarmState.nightSelectedAccent], PorterDuff.Mode.SRC_IN);
        // nightDigitalStyle 0 hides the analog views and nightDigitalStyle 1 shows them. Any other value leaves their
        // visibility as it was.
        if (AlarmState.nightDigitalStyle == 0) {
            faceImage.setVisibility(View.GONE);
            hourHand.setVisibility(View.GONE);
            minuteHand.setVisibility(View.GONE);
            secondHand.setVisibility(View.GONE);
        }
        if (AlarmState.nightDigitalStyle == 1) {
            faceImage.setVisibility(View.VISIBLE);
            hourHand.setVisibility(View.VISIBLE);
            minuteHand.setVisibility(View.VISIBLE);
            // This only ever shows the second hand. Hiding it when showSecondsOnBedClock[0] is off is done by
            // updateFace and onDreamingStarted.
            if (AlarmState.showSecondsOnBedClock[0]) {
                secondHand.setVisibility(View.VISIBLE);
            }
        }
        // All ten font assets are loaded on each call, once at start and then every minute, before
        // the switch picks one of them by dreamFont.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/0.ttf");
        Typeface createFromAsset2 = Typeface.createFromAsset(getAssets(), "fonts/1.ttf");
        Typeface createFromAsset3 = Typeface.createFromAsset(getAssets(), "fonts/2.ttf");
        Typeface createFromAsset4 = Typeface.createFromAsset(getAssets(), "fonts/3.ttf");
        Typeface createFromAsset5 = Typeface.createFromAsset(getAssets(), "fonts/4.ttf");
        Typeface createFromAsset6 = Typeface.createFromAsset(getAssets(), "fonts/5.ttf");
        Typeface createFromAsset7 = Typeface.createFromAsset(getAssets(), "fonts/6.ttf");
        Typeface createFromAsset8 = Typeface.createFromAsset(getAssets(), "fonts/7.ttf");
        Typeface createFromAsset9 = Typeface.createFromAsset(getAssets(), "fonts/8.ttf");
        Typeface createFromAsset10 = Typeface.createFromAsset(getAssets(), "fonts/9.ttf");
        // Each case returns, so any statement added after this switch would never run. Each case
        // gives the same font to all six text views.
        switch (AlarmState.dreamFont) {
            case 0:
                hourText.setTypeface(createFromAsset);
                dateText.setTypeface(createFromAsset);
                labelText.setTypeface(createFromAsset);
                batteryText.setTypeface(createFromAsset);
                amPmText.setTypeface(createFromAsset);
                secondsText.setTypeface(createFromAsset);
                return;
            case 1:
                hourText.setTypeface(createFromAsset2);
                dateText.setTypeface(createFromAsset2);
                labelText.setTypeface(createFromAsset2);
                batteryText.setTypeface(createFromAsset2);
                amPmText.setTypeface(createFromAsset2);
                secondsText.setTypeface(createFromAsset2);
                return;
            case 2:
                hourText.setTypeface(createFromAsset3);
                dateText.setTypeface(createFromAsset3);
                labelText.setTypeface(createFromAsset3);
                batteryText.setTypeface(createFromAsset3);
                amPmText.setTypeface(createFromAsset3);
                secondsText.setTypeface(createFromAsset3);
                return;
            case 3:
                hourText.setTypeface(createFromAsset4);
                dateText.setTypeface(createFromAsset4);
                labelText.setTypeface(createFromAsset4);
                batteryText.setTypeface(createFromAsset4);
                amPmText.setTypeface(createFromAsset4);
                secondsText.setTypeface(createFromAsset4);
                return;
            case 4:
                hourText.setTypeface(createFromAsset5);
                dateText.setTypeface(createFromAsset5);
                labelText.setTypeface(createFromAsset5);
                batteryText.setTypeface(createFromAsset5);
                amPmText.setTypeface(createFromAsset5);
                secondsText.setTypeface(createFromAsset5);
                return;
            case 5:
                hourText.setTypeface(createFromAsset6);
                dateText.setTypeface(createFromAsset6);
                labelText.setTypeface(createFromAsset6);
                batteryText.setTypeface(createFromAsset6);
                amPmText.setTypeface(createFromAsset6);
                secondsText.setTypeface(createFromAsset6);
                return;
            case 6:
                hourText.setTypeface(createFromAsset7);
                dateText.setTypeface(createFromAsset7);
                labelText.setTypeface(createFromAsset7);
                batteryText.setTypeface(createFromAsset7);
                amPmText.setTypeface(createFromAsset7);
                secondsText.setTypeface(createFromAsset7);
                return;
            case 7:
                hourText.setTypeface(createFromAsset8);
                dateText.setTypeface(createFromAsset8);
                labelText.setTypeface(createFromAsset8);
                batteryText.setTypeface(createFromAsset8);
                amPmText.setTypeface(createFromAsset8);
                secondsText.setTypeface(createFromAsset8);
                return;
            case 8:
                hourText.setTypeface(createFromAsset9);
                dateText.setTypeface(createFromAsset9);
                labelText.setTypeface(createFromAsset9);
                batteryText.setTypeface(createFromAsset9);
                amPmText.setTypeface(createFromAsset9);
                secondsText.setTypeface(createFromAsset9);
                return;
            case 9:
                hourText.setTypeface(createFromAsset10);
                dateText.setTypeface(createFromAsset10);
                labelText.setTypeface(createFromAsset10);
                batteryText.setTypeface(createFromAsset10);
                amPmText.setTypeface(createFromAsset10);
                secondsText.setTypeface(createFromAsset10);
                return;
            // A dreamFont outside 0–9 passes null, which makes the views fall back to the default
            // typeface.
            default:
                hourText.setTypeface(null);
                dateText.setTypeface(null);
                labelText.setTypeface(null);
                batteryText.setTypeface(null);
                amPmText.setTypeface(null);
                secondsText.setTypeface(null);
                return;
        }
    }

    @Override
    public void onDreamingStarted() {
        // Settings are loaded before any view work because applyTheme, updateFace and updateTexts
        // take their settings from AlarmState.
        super.onDreamingStarted();

        SettingsStore.loadAlarms(getApplicationContext());
        SettingsStore.loadDream(getApplicationContext());
        SettingsStore.loadClockFormat(getApplicationContext());
        // The resource and theme tables are loaded after the stored settings. updateFace indexes
        // them by bedClockStyle, and applyTheme indexes them by nightSelectedAccent.
        AlarmState.loadResourceTables(getApplicationContext());
        AlarmState.loadThemeTables(getApplicationContext());
        AlarmState.initOptionFlags(getApplicationContext());

        setFullscreen(true);
        // Every findViewById below depends on the layout set here, so this call must come first.
        setContentView(R.layout.clock_layout);
        // Hides the navigation bar. IMMERSIVE_STICKY lets a swipe show it briefly without clearing
        // the flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Read once. Nothing in this class updates rotation if the device turns while dreaming.
        rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        AlarmState.migrateSettings(getApplicationContext());

        // isSystemTheme stays true for the life of the dream and is persisted at once.
        // onDreamingStopped clears it and persists it again.
        AlarmState.isSystemTheme = true;
        SettingsStore.saveDream(getApplicationContext());

        Calendar instance = Calendar.getInstance();
        DateFormat hourFormat = new SimpleDateFormat("HH");
        DateFormat minuteFormat = new SimpleDateFormat("mm");
        DateFormat dayFormat = new SimpleDateFormat("LLLL d", Locale.getDefault());
        DateFormat monthFormat = new SimpleDateFormat("LLL d", Locale.getDefault());
        DateFormat yearFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        DateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        String hour = hourFormat.format(instance.getTime());
        String minute = minuteFormat.format(instance.getTime());
        String day = dayFormat.format(instance.getTime());
        String month = monthFormat.format(instance.getTime());
        String year = yearFormat.format(instance.getTime());
        String weekday = weekdayFormat.format(instance.getTime());

        faceImage = (ImageView) findViewById(R.id.clock_defaultView);
        // clockAlpha is used as view opacity, from 0 (transparent) to 1 (opaque). The same value is
        // applied to every view at the end of this method.
        faceImage.setAlpha(AlarmState.clockAlpha);
        hourText = (TextView) findViewById(R.id.clock_digitalText);
        dateText = (TextView) findViewById(R.id.clock_dateText);
        secondsText = (TextView) findViewById(R.id.clock_secondText);
        labelText = (TextView) findViewById(R.id.clock_alarmText);
        labelIcon = (ImageView) findViewById(R.id.clock_alarmIconView);
        batteryText = (TextView) findViewById(R.id.clock_batteryText);
        batteryIcon = (ImageView) findViewById(R.id.clock_batteryIconView);
        shadowImage = (ImageView) findViewById(R.id.clock_shadowImage);
        glowImage = (ImageView) findViewById(R.id.clock_glowImage);
        amPmText = (TextView) findViewById(R.id.clock_amPmText);
        topLayout = (RelativeLayout) findViewById(R.id.clock_topLayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.clock_bottomLayout);
        marker1 = (ImageView) findViewById(R.id.clock_marker1ImgaeView);
        marker2 = (ImageView) findViewById(R.id.clock_marker2ImgaeView);
        marker3 = (ImageView) findViewById(R.id.clock_marker3ImgaeView);
        marker4 = (ImageView) findViewById(R.id.clock_marker4ImgaeView);
        marker5 = (ImageView) findViewById(R.id.clock_marker5ImgaeView);
        hourHand = (ImageView) findViewById(R.id.clock_hourHandImage);
        minuteHand = (ImageView) findViewById(R.id.clock_minuteHandImage);
        secondHand = (ImageView) findViewById(R.id.clock_secondHandImage);
        backgroundImage = (ImageView) findViewById(R.id.clock_backRing);
        // applyTheme must run before updateFace, so that updateFace can hide the hour and minute
        // hands that applyTheme may have shown. Both methods need every view field above to be
        // bound already.
        applyTheme();
        updateFace();

        int apiVersion = Build.VERSION.SDK_INT;

        // The shadow, glow and markers start hidden. Later code in this class only recolours them
        // or hides them again.
        shadowImage.setVisibility(View.GONE);
        glowImage.setVisibility(View.GONE);
        marker1.setVisibility(View.GONE);
        marker2.setVisibility(View.GONE);
        marker3.setVisibility(View.GONE);
        marker4.setVisibility(View.GONE);
        marker5.setVisibility(View.GONE);

        // Runs after rotation is read, because the text sizes depend on it.
        updateTexts();

        // The loop starts only if a flag is set now. Each run reads both flags again, so a flag
        // cleared later only skips that part while the loop keeps going.
        if (AlarmState.showSecondsOnBedClock[0] || AlarmState.showSecondsOnBedClock[1]) {
            tickHandler = new Handler();
            tickRunnable = new Runnable() {
                @Override
                public void run() {
                    if (AlarmState.showSecondsOnBedClock[0]) {
                        DayDreamService.this.updateFace();
                    }
                    if (AlarmState.showSecondsOnBedClock[1]) {
                        DayDreamService.this.updateTexts();
                    }
                    // The runnable reposts itself one second after each run finishes, so the
                    // interval is one second plus the run time. The chain ends only when
                    // onDreamingStopped removes it.
                    tickHandler.postDelayed(this, 1000);
                }
            };
            tickHandler.postDelayed(tickRunnable, 1000);
        }

        // Stays hidden until the battery receiver, registered below, reports a charging status.
        batteryIcon.setVisibility(View.GONE);
        if (AlarmState.nightDigitalStyle != 0) {
            if (AlarmState.showSecondsOnBedClock[0]) {
                secondHand.setVisibility(View.VISIBLE);
            } else {
                secondHand.setVisibility(View.GONE);
            }
        }

        if (AlarmState.dreamShowDate) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }

        // The label is shown only for a non-empty alarmSound while dreamShowNextAlarm is set. When hidden,
        // it is GONE in landscape to free the space, and INVISIBLE in portrait to keep the layout
        // slot.
        if (AlarmState.nextAlarmText.equals("")) {
            switch (rotation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    labelText.setVisibility(View.GONE);
                    labelIcon.setVisibility(View.GONE);
                    break;
                default:
                    labelText.setVisibility(View.INVISIBLE);
                    labelIcon.setVisibility(View.INVISIBLE);
                    break;
            }
        } else if (AlarmState.dreamShowNextAlarm) {
            labelText.setVisibility(View.VISIBLE);
            labelIcon.setVisibility(View.VISIBLE);
            labelText.setText(" " + AlarmState.nextAlarmText);
        } else {
            switch (rotation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    labelText.setVisibility(View.GONE);
                    labelIcon.setVisibility(View.GONE);
                    break;
                default:
                    labelText.setVisibility(View.INVISIBLE);
                    labelIcon.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU). Older releases use the two-argument
        // registerReceiver.
        if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Both receivers write to view fields, so they are registered only after every view is
            // bound.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        // Sets only visibility. batteryReceiver fills in the text.
        if (AlarmState.showBatteryLevel) {
            batteryText.setVisibility(View.VISIBLE);
        } else {
            batteryText.setVisibility(View.GONE);
        }

        shadowImage.setVisibility(View.GONE);
        glowImage.setVisibility(View.GONE);

        if (AlarmState.showBatteryLevel) {
            batteryText.setVisibility(View.VISIBLE);
        } else {
            batteryText.setVisibility(View.GONE);
        }

        // Alpha is set last. Nothing else in this class changes it, so it holds for the whole
        // dream.
        hourText.setAlpha(AlarmState.clockAlpha);
        dateText.setAlpha(AlarmState.clockAlpha);
        secondsText.setAlpha(AlarmState.clockAlpha);
        labelIcon.setAlpha(AlarmState.clockAlpha);
        shadowImage.setAlpha(AlarmState.clockAlpha);
        glowImage.setAlpha(AlarmState.clockAlpha);
        batteryIcon.setAlpha(AlarmState.clockAlpha);
        batteryText.setAlpha(AlarmState.clockAlpha);
        labelText.setAlpha(AlarmState.clockAlpha);
        amPmText.setAlpha(AlarmState.clockAlpha);
        marker1.setAlpha(AlarmState.clockAlpha);
        marker2.setAlpha(AlarmState.clockAlpha);
        marker3.setAlpha(AlarmState.clockAlpha);
        marker4.setAlpha(AlarmState.clockAlpha);
        marker5.setAlpha(AlarmState.clockAlpha);
        hourHand.setAlpha(AlarmState.clockAlpha);
        minuteHand.setAlpha(AlarmState.clockAlpha);
        secondHand.setAlpha(AlarmState.clockAlpha);
        backgroundImage.setAlpha(AlarmState.clockAlpha);
        faceImage.setAlpha(AlarmState.clockAlpha);
    }

    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        // Each unregisterReceiver must match a registration made in onDreamingStarted, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(timeTickReceiver);
        if (stopHandler != null) {
            stopHandler.removeCallbacks(stopTickRunnable);
        }
        // tickHandler is null when neither seconds flag was set at start. Removing tickRunnable
        // ends the loop because each run reposts itself only at its end, on this same thread.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
        }
        // Clearing the flag is persisted with saveDream, pairing with the true value saved in
        // onDreamingStarted.
        AlarmState.isSystemTheme = false;
        SettingsStore.saveDream(getApplicationContext());
    }


}
