/*
 * Lets the user pick and preview a night-clock display, then save it: a theme from a horizontal
 * list, an accent color, a font, a text size and a display mode. Two preview cards show the same
 * content, and every view in the first card has a twin (suffix 2 or Alt) that gets each update
 * too. The fields mode, sizeMode, colorIndex, fontIndex and selectedIndex hold the working choice,
 * and refreshPreview redraws both cards from them. The list click, the accent and font callbacks
 * and the mode and size dialogs each change some of these fields and then call refreshPreview.
 * onCreate loads the fields from AlarmState before the first redraw, and the apply button writes
 * them back through commitSettings.
 */
package ixlatec.alarmclockxs;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;
import alarm.settings.ClockFaceRenderer;
import alarm.settings.SettingsStore;

import app.premium.PremiumHelperUtils;
import app.premium.SystemUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements three callback interfaces. Theme list clicks, accent updates and font updates all end
 * in refreshPreview with the current selectedIndex, so the screen has a single redraw path.
 */
public class ActivityNightThemeSettings  extends BaseActivity implements FragmentNightAccentSelector.AccentInterface,
        NightThemesRVAdapter.ItemClickListener,  FragmentFontSelector.FontInterface {

    /**
     * mode is 0 or 1 and sizeMode 0 to 2. Other values leave the preview views as they were.
     * tempMode and tempSize hold the row picked in an open dialog until it is confirmed.
     * selectedIndex is this screen's theme index, distinct from AlarmState.selectedTheme.
     */
    private int mode, sizeMode, tempMode, tempSize, selectedIndex;
    private float minStep = 0.01f;
    /**
     * These are static, so their values outlive this activity instance and can be read by other
     * classes in the package. colorIndex indexes AlarmState.colorTable. fontIndex selects a case
     * in applyFont: 0 to 9 load fonts/N.ttf, and anything else falls back to the default typeface.
     * groupIndex is passed to AlarmState.convertSubIndex and is reset to 0 in onCreate.
     */
    public static int groupIndex, colorIndex, fontIndex;
    private String currencyCode = "USD";
    /**
     * Replaced by a new instance on each setupAdapter call.
     */
    private NightThemesRVAdapter adapter;
    /**
     * The first of the two preview cards. secondCard holds the twin views, and each method below
     * writes both sets together.
     */
    private CardView previewCard;
    private ConstraintLayout modeLayout;
    private ConstraintLayout themeLayout, dialogLayout, sizeLayout;
    private RecyclerView recyclerView;
    private Button applyButton;
    private boolean pendingFlag = false;
    private ImageView backButton, midIcon, previewImage, leftIcon, rightIcon, themeSwatch, themeIcon, arrowIcon;
    private CardView secondCard;
    private ImageView midIcon2, previewImage2, leftIcon2, rightIcon2, themeIcon2;
    private TextView modeLabel, amPmText, dateText, timeText,  dateTextAlt, amPmTextAlt, timeTextAlt,  sizeLabel, fontLabel;

    /**
     * Paints all six preview texts and the accent swatch with colorTable[colorIndex]. colorIndex
     * must be a valid index into that table, or this throws. refreshPreview calls it after setting
     * the dayMap text colors, so the accent color is the one that remains visible.
     */
    private void tintLabels() {
        timeText.setTextColor(AlarmState.colorTable[colorIndex]);
        amPmText.setTextColor(AlarmState.colorTable[colorIndex]);
        dateText.setTextColor(AlarmState.colorTable[colorIndex]);
        timeTextAlt.setTextColor(AlarmState.colorTable[colorIndex]);
        amPmTextAlt.setTextColor(AlarmState.colorTable[colorIndex]);
        dateTextAlt.setTextColor(AlarmState.colorTable[colorIndex]);
        // SRC_IN keeps the swatch drawable's shape and alpha and replaces its color with the
        // accent.
        themeSwatch.getBackground().setColorFilter(AlarmState.colorTable[colorIndex], PorterDuff.Mode.SRC_IN);

    }

    /**
     * Mode 0 hides the preview image and the three icons in both cards and shows timeText. Mode 1
     * does the reverse. timeTextAlt is not touched, so the second card's time stays visible in
     * either mode. Any other mode value leaves visibility as it was, but the am/pm block below
     * still runs.
     */
    private void updateModeViews() {
        if (mode == 0) {
            previewImage.setVisibility(View.GONE);
            previewImage2.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            midIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            leftIcon2.setVisibility(View.GONE);
            midIcon2.setVisibility(View.GONE);
            rightIcon2.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            modeLabel.setText(getResources().getString(R.string.theme_hidden));
        } else if (mode == 1) {
            previewImage.setVisibility(View.VISIBLE);
            previewImage2.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);
            midIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            leftIcon2.setVisibility(View.VISIBLE);
            midIcon2.setVisibility(View.VISIBLE);
            rightIcon2.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            modeLabel.setText(getResources().getString(R.string.settings_background));
        }

        // The am/pm views depend only on the 12-hour setting, never on mode.
        if (AlarmState.use12HourFormat) {
            amPmText.setVisibility(View.VISIBLE);
            amPmTextAlt.setVisibility(View.VISIBLE);
        } else {
            amPmText.setVisibility(View.GONE);
            amPmTextAlt.setVisibility(View.GONE);
        }

    }

    /**
     * Sets text sizes in dip from a table keyed by mode and sizeMode. In mode 0 the second card is
     * larger. For example, sizeMode 2 gives time 26 and 56, am/pm 10 and 18, and date 13 and 14.
     * In mode 1 both cards get equal sizes, so sizeMode 2 gives 26 and 26, 12 and 12, and 13 and
     * 13. A mode or sizeMode outside these ranges leaves the sizes unchanged.
     */
    private void updateTextSizes() {
        // Refreshes the am/pm marker from the current time with the "a" pattern in the default
        // locale before resizing, so the text is current even when this runs without a full
        // refresh.
        if (AlarmState.use12HourFormat) {
            Calendar c = Calendar.getInstance();
            DateFormat sdf2 = new SimpleDateFormat("a");
            String ampmString = sdf2.format(c.getTime());
            amPmText.setText(ampmString);
            amPmTextAlt.setText(ampmString);
        }
        if (mode == 0) {
            if (sizeMode == 0) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);

            } else if (sizeMode == 1) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            } else if (sizeMode == 2) {

                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 56f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            }
        } else if (mode == 1) {
            if (sizeMode == 0) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);

            } else if (sizeMode == 1) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            } else if (sizeMode == 2) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
                timeTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f);
                amPmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                amPmTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                dateTextAlt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

            }
        }

        // The size label follows sizeMode alone, independent of mode. Values outside 0 to 2 keep
        // the previous label.
        if (sizeMode == 0) {
            sizeLabel.setText(R.string.size_small);
        } else if (sizeMode == 1) {
            sizeLabel.setText(R.string.size_normal);
        } else if (sizeMode == 2) {
            sizeLabel.setText(R.string.size_large);
        }

    }

    /**
     * Reads the ten assets fonts/0.ttf through fonts/9.ttf on every call, then applies the one
     * whose number matches fontIndex to all six preview texts. For example, fontIndex 6 gives
     * fonts/6.ttf. Typeface.createFromAsset fails when an asset is absent, so all ten files must
     * exist in assets/fonts, not only the chosen one.
     */
    private void applyFont() {

        Typeface robotoCondensedRegular = Typeface.createFromAsset(getAssets(), "fonts/0.ttf");
        Typeface robotoCondensedBold = Typeface.createFromAsset(getAssets(), "fonts/1.ttf");

        Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/2.ttf");
        Typeface robotoThinItalic = Typeface.createFromAsset(getAssets(), "fonts/3.ttf");
        Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/4.ttf");
        Typeface hindSiliguriRegular = Typeface.createFromAsset(getAssets(), "fonts/5.ttf");
        Typeface pacifico = Typeface.createFromAsset(getAssets(), "fonts/6.ttf");
        Typeface exo2Thin = Typeface.createFromAsset(getAssets(), "fonts/7.ttf");
        Typeface monospace = Typeface.createFromAsset(getAssets(), "fonts/8.ttf");
        Typeface arialNarrow = Typeface.createFromAsset(getAssets(), "fonts/9.ttf");


        // Each case number equals the number in the asset file name loaded above.
        switch (fontIndex) {
            case 0:
                timeText.setTypeface(robotoCondensedRegular);
                timeTextAlt.setTypeface(robotoCondensedRegular);;
                amPmText.setTypeface(robotoCondensedRegular);
                amPmTextAlt.setTypeface(robotoCondensedRegular);
                dateText.setTypeface(robotoCondensedRegular);
                dateTextAlt.setTypeface(robotoCondensedRegular);
                break;
            case 1:
                timeText.setTypeface(robotoCondensedBold);
                timeTextAlt.setTypeface(robotoCondensedBold);;
                amPmText.setTypeface(robotoCondensedBold);
                amPmTextAlt.setTypeface(robotoCondensedBold);
                dateText.setTypeface(robotoCondensedBold);
                dateTextAlt.setTypeface(robotoCondensedBold);
                break;
            case 2:
                timeText.setTypeface(robotoBold);
                timeTextAlt.setTypeface(robotoBold);;
                amPmText.setTypeface(robotoBold);
                amPmTextAlt.setTypeface(robotoBold);
                dateText.setTypeface(robotoBold);
                dateTextAlt.setTypeface(robotoBold);
                break;
            case 3:
                timeText.setTypeface(robotoThinItalic);
                timeTextAlt.setTypeface(robotoThinItalic);;
                amPmText.setTypeface(robotoThinItalic);
                amPmTextAlt.setTypeface(robotoThinItalic);
                dateText.setTypeface(robotoThinItalic);
                dateTextAlt.setTypeface(robotoThinItalic);
                break;
            case 4:
                timeText.setTypeface(robotoMedium);
                timeTextAlt.setTypeface(robotoMedium);;
                amPmText.setTypeface(robotoMedium);
                amPmTextAlt.setTypeface(robotoMedium);
                dateText.setTypeface(robotoMedium);
                dateTextAlt.setTypeface(robotoMedium);
                break;
            case 5:
                timeText.setTypeface(hindSiliguriRegular);
                timeTextAlt.setTypeface(hindSiliguriRegular);;
                amPmText.setTypeface(hindSiliguriRegular);
                amPmTextAlt.setTypeface(hindSiliguriRegular);
                dateText.setTypeface(hindSiliguriRegular);
                dateTextAlt.setTypeface(hindSiliguriRegular);
                break;
            case 6:
                timeText.setTypeface(pacifico);
                timeTextAlt.setTypeface(pacifico);;
                amPmText.setTypeface(pacifico);
                amPmTextAlt.setTypeface(pacifico);
                dateText.setTypeface(pacifico);
                dateTextAlt.setTypeface(pacifico);
                break;
            case 7:
                timeText.setTypeface(exo2Thin);
                timeTextAlt.setTypeface(exo2Thin);;
                amPmText.setTypeface(exo2Thin);
                amPmTextAlt.setTypeface(exo2Thin);
                dateText.setTypeface(exo2Thin);
                dateTextAlt.setTypeface(exo2Thin);
                break;
            case 8:
                timeText.setTypeface(monospace);
                timeTextAlt.setTypeface(monospace);;
                amPmText.setTypeface(monospace);
                amPmTextAlt.setTypeface(monospace);
                dateText.setTypeface(monospace);
                dateTextAlt.setTypeface(monospace);
                break;
            case 9:
                timeText.setTypeface(arialNarrow);
                timeTextAlt.setTypeface(arialNarrow);;
                amPmText.setTypeface(arialNarrow);
                amPmTextAlt.setTypeface(arialNarrow);
                dateText.setTypeface(arialNarrow);
                dateTextAlt.setTypeface(arialNarrow);
                break;
            // A null typeface makes TextView use its default typeface, so an out-of-range
            // fontIndex still leaves readable text.
            default:
                timeText.setTypeface(null);
                timeTextAlt.setTypeface(null);;
                amPmText.setTypeface(null);
                amPmTextAlt.setTypeface(null);
                dateText.setTypeface(null);
                dateTextAlt.setTypeface(null);
                break;

        }
        // The label shows the resource string followed by the raw index, for example the string
        // plus " 3", not a font name.
        fontLabel.setText(getResources().getString(R.string.systemui_font) + " " + fontIndex);

    }

    /**
     * Copies the preview state into AlarmState, persists it with saveDream and closes the screen.
     * The mapping is theme to bedClockStyle, colorIndex to nightSelectedAccent, mode to nightDigitalStyle, fontIndex
     * to dayOfWeek and sizeMode to widthPx. onCreate reads the same fields back, so both places
     * must change together.
     */
    private void commitSettings(Context context, int theme, int color) {
        // Called before any AlarmState field is written. The assignments, saveDream and finish
        // then follow it unconditionally.
        PremiumHelperUtils.showPremiumScreen(this,2000);
        // theme receives selectedIndex from the apply button.
        AlarmState.bedClockStyle = theme;
        // Stores the field colorIndex. At the single call site, the color argument carries the
        // same value.
        AlarmState.nightSelectedAccent = colorIndex;
        AlarmState.nightDigitalStyle = mode;
        AlarmState.dreamFont = fontIndex;
        AlarmState.dreamFontSize = sizeMode;
        // Runs only after all five fields are assigned, so saveDream sees a complete set.
        SettingsStore.saveDream(context);

        // The screen closes only after the save call has returned.
        finish();

    }

    /**
     * Redraws both cards for theme index displayMode. displayMode must be a valid index into every
     * AlarmState per-theme array used below (hiddenFlags, soundMap, tintMap, iconMap, dayMap,
     * indexMap, typeMap, levelMap, offsetMap). The step order is visibility, then texts, then
     * images, then tints, then accent, font and size.
     */
    private void refreshPreview(Context context, int displayMode) {
        // Visibility is set from mode first, and the hiddenFlags branch below may hide the icons
        // again.
        updateModeViews();
        Calendar cal = Calendar.getInstance();
        // This local dateText shadows the TextView field of the same name, which is why the field
        // is reached through this.dateText further down.
        String dateText = AlarmState.formatLocaleDate();

        // Create a DateFormatter object for displaying date in specified format.
        DateFormat df = new SimpleDateFormat("h:mm");
        // The first format is 12-hour without a leading zero and the second is 24-hour. At 21:05,
        // for example, they give "9:05" and "21:05", and the "a" pattern gives the locale's PM
        // marker.
        DateFormat df2 = new SimpleDateFormat("HH:mm");
        DateFormat sdf2 = new SimpleDateFormat("a");
        DateFormat sdf3 = new SimpleDateFormat("ss");

        String ampmString = sdf2.format(cal.getTime());
        String seconds = sdf3.format(cal.getTime());

        // Get the local time and assign it to a variable.
        String currentTime = df.format(cal.getTime());
        String currentTime24 = df2.format(cal.getTime());

        // The am/pm text is filled even in 24-hour mode, where updateModeViews has already hidden
        // it.
        amPmText.setText(ampmString);
        amPmTextAlt.setText(ampmString);
        if (AlarmState.use12HourFormat) {
            timeText.setText(currentTime);
            timeTextAlt.setText(currentTime);
        } else {
            timeText.setText(currentTime24);
            timeTextAlt.setText(currentTime24);
        }

        this.dateText.setText(dateText);
        dateTextAlt.setText(dateText);

        // Clears every foreground tint first. A tint branch below is skipped when its map entry is
        // 0, and without this step the previous theme's tint would remain.
        previewImage.clearColorFilter();
        previewImage2.clearColorFilter();
        leftIcon.clearColorFilter();
        leftIcon2.clearColorFilter();
        midIcon.clearColorFilter();
        midIcon2.clearColorFilter();
        rightIcon.clearColorFilter();
        rightIcon2.clearColorFilter();

        // For themes flagged in hiddenFlags, both preview images get a bitmap drawn by
        // ClockFaceRenderer instead of a resource, and the three icons are hidden in both cards
        // whatever the mode. renderFace receives displayMode plus 15 and the accent color, and all
        // other arguments are fixed literals.
        if (AlarmState.hiddenFlags[displayMode]) {
            leftIcon.setVisibility(View.GONE);
            midIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            leftIcon2.setVisibility(View.GONE);
            midIcon2.setVisibility(View.GONE);
            rightIcon2.setVisibility(View.GONE);
            previewImage.setImageBitmap(
                    ClockFaceRenderer.renderFace(10, 10, 110, 110,2.8f, displayMode+15, true, 5, 15, true, 0,"12", "Agu",false, 0,AlarmState.colorTable[colorIndex], getApplicationContext()));
            // Renders a second, separate bitmap for the twin card using identical arguments.
            previewImage2.setImageBitmap(
                    ClockFaceRenderer.renderFace(10, 10, 110, 110,2.8f, displayMode+15, true, 5, 15, true, 0,"12", "Agu",false, 0,AlarmState.colorTable[colorIndex], getApplicationContext()));
        } else {
            // Two-level lookup: the per-theme map picks an index, and that index picks the
            // resource. For example, displayMode 3 shows resIds[soundMap[3]], and the three icons
            // all use tintMap[3] into their own arrays.
            previewImage.setImageResource(AlarmState.resIds[AlarmState.soundMap[displayMode]]);
            leftIcon.setImageResource(AlarmState.styleIds[AlarmState.tintMap[displayMode]]);
            midIcon.setImageResource(AlarmState.drawableIds[AlarmState.tintMap[displayMode]]);
            rightIcon.setImageResource(AlarmState.layoutIds[AlarmState.tintMap[displayMode]]);

            previewImage2.setImageResource(AlarmState.resIds[AlarmState.soundMap[displayMode]]);
            leftIcon2.setImageResource(AlarmState.styleIds[AlarmState.tintMap[displayMode]]);
            midIcon2.setImageResource(AlarmState.drawableIds[AlarmState.tintMap[displayMode]]);
            rightIcon2.setImageResource(AlarmState.layoutIds[AlarmState.tintMap[displayMode]]);
        }

        // Text colors come from dayMap here, but tintLabels at the end of this method overwrites
        // them with the accent.
        themeIcon.setImageResource(AlarmState.iconResIds[AlarmState.iconMap[displayMode]]);
        timeText.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);
        amPmText.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);
        this.dateText.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);

        themeIcon2.setImageResource(AlarmState.iconResIds[AlarmState.iconMap[displayMode]]);
        timeTextAlt.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);
        amPmTextAlt.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);
        dateTextAlt.setTextColor(AlarmState.colorTable[AlarmState.dayMap[displayMode]]);


        // In indexMap, typeMap, levelMap and offsetMap, 0 means no tint for that part. A nonzero
        // value selects a color through the matching AlarmState getter, and every getter except
        // getTextColor also takes colorIndex.
        if (AlarmState.indexMap[displayMode] != 0) {
            // Sets the card_color background before filtering it, so the tint applies to that
            // drawable.
            previewImage.setBackgroundResource(R.drawable.card_color);
            previewImage.getBackground().setColorFilter(
                    AlarmState.getTintColor(getApplicationContext(), AlarmState.indexMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
            previewImage2.setBackgroundResource(R.drawable.card_color);
            previewImage2.getBackground().setColorFilter(
                    AlarmState.getTintColor(getApplicationContext(), AlarmState.indexMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
        }

        // typeMap tints only the left and middle icons. The right icons are tinted separately
        // below.
        if (AlarmState.typeMap[displayMode] != 0) {
            leftIcon.setColorFilter(
                    AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
            midIcon.setColorFilter(
                    AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
            leftIcon2.setColorFilter(
                    AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
            midIcon2.setColorFilter(
                    AlarmState.getThemeColor1(getApplicationContext(), AlarmState.typeMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
        }

        // The right icons' color depends only on levelMap, because getTextColor is not given
        // colorIndex.
        if (AlarmState.levelMap[displayMode] != 0) {
            rightIcon.setColorFilter(
                    AlarmState.getTextColor(getApplicationContext(), AlarmState.levelMap[displayMode]), PorterDuff.Mode.SRC_IN);
            rightIcon2.setColorFilter(
                    AlarmState.getTextColor(getApplicationContext(), AlarmState.levelMap[displayMode]), PorterDuff.Mode.SRC_IN);
        }

        // Tints the preview image itself, which is separate from the background tint applied
        // through indexMap above.
        if (AlarmState.offsetMap[displayMode] != 0) {
            previewImage.setColorFilter(
                    AlarmState.getAccentColor(getApplicationContext(), AlarmState.offsetMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
            previewImage2.setColorFilter(
                    AlarmState.getAccentColor(getApplicationContext(), AlarmState.offsetMap[displayMode], colorIndex), PorterDuff.Mode.SRC_IN);
        }

        // Must run after the dayMap colors so the accent wins. applyFont and updateTextSizes then
        // finish the text styling.
        tintLabels();
        applyFont();
        updateTextSizes();

    }

    /**
     * Builds a fixed list of eight integers, attaches a horizontal, non-reversed
     * LinearLayoutManager and a new adapter, and registers this activity for clicks. Each call
     * replaces the adapter.
     */
    private void setupAdapter(int groupIndex) {

        ArrayList<Integer> theme_data = new ArrayList<>();

        // fill the array list
        theme_data.add(0);
        // The adapter receives these values in this order. onItemClick gets only the position and
        // maps it through AlarmState.convertSubIndex, not through this list.
        theme_data.add(1);
        theme_data.add(3);
        theme_data.add(6);
        theme_data.add(14);
        theme_data.add(15);
        theme_data.add(23);
        theme_data.add(16);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NightThemesRVAdapter(this, theme_data);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Converts (groupIndex, position) into a theme index and takes the font, accent and mode
        // presets for that theme from repeatMap, dayMap and stateMap. Picking a theme therefore
        // resets those three choices, while sizeMode keeps its current value.
        fontIndex = AlarmState.repeatMap[AlarmState.convertSubIndex(groupIndex, position)];
        selectedIndex = AlarmState.convertSubIndex(groupIndex, position);
        colorIndex = AlarmState.dayMap[AlarmState.convertSubIndex(groupIndex, position)];
        mode = AlarmState.stateMap[AlarmState.convertSubIndex(groupIndex, position)];
        // Redraws with the new theme index. tintLabels has already run inside refreshPreview, so
        // the second call repaints the same color.
        refreshPreview(getApplicationContext(), selectedIndex);
        tintLabels();

    }

    @Override
    public void accentUpdated(int coverId) {
        refreshPreview(getApplicationContext(), selectedIndex);
        tintLabels();
    }

    @Override
    public void fontUpdated(int fontId) {
        Log.d("clicks","font changed");
        applyFont();
        refreshPreview(getApplicationContext(), selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme calls come before setContentView, because Android applies a theme only to
        // views inflated after it is set.
        AlarmState.applyThemeOverlay(this);
        AlarmState.applyTheme(this);
        setContentView(R.layout.activity_theme_settings);

        // The tinted flag for the current app theme is passed to setupEdgeToEdge.
        SystemUtils.setupEdgeToEdge(this,AlarmState.tintedThemes[AlarmState.selectedTheme],false,true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Looks up the first card's views, followed by the twin views of the second card.
        previewCard = (CardView) findViewById(R.id.firstcard);
        themeIcon =(ImageView) findViewById(R.id.theme_icon);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        midIcon = (ImageView) findViewById(R.id.mid_icon);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        timeText = (TextView) findViewById(R.id.time_24h);
        amPmText = (TextView) findViewById(R.id.am_pm);
        dateText = (TextView) findViewById(R.id.date);

        secondCard = (CardView) findViewById(R.id.secondcard);
        themeIcon2 =(ImageView) findViewById(R.id.theme_icon2);
        previewImage2 = (ImageView) findViewById(R.id.preview_image2);
        leftIcon2 = (ImageView) findViewById(R.id.left_icon2);
        midIcon2 = (ImageView) findViewById(R.id.mid_icon2);
        rightIcon2 = (ImageView) findViewById(R.id.right_icon2);
        timeTextAlt = (TextView) findViewById(R.id.time_24h_alt);
        amPmTextAlt = (TextView) findViewById(R.id.am_pm_alt);
        dateTextAlt = (TextView) findViewById(R.id.date_alt);



        themeLayout = (ConstraintLayout) findViewById(R.id.theme_layout);
        themeSwatch = (ImageView) findViewById(R.id.theme_swatch);

        dialogLayout = (ConstraintLayout) findViewById(R.id.dialog_layout);
        fontLabel = (TextView) findViewById(R.id.font_label);

        sizeLayout = (ConstraintLayout) findViewById(R.id.size_layout);
        sizeLabel = (TextView) findViewById(R.id.size_label);

        modeLayout = (ConstraintLayout) findViewById(R.id.mode_layout);
        modeLabel = (TextView) findViewById(R.id.dreamtheme_mode);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        applyButton = (Button) findViewById(R.id.buttonapply);
        backButton = (ImageView) findViewById(R.id.go_to_back);

        // Runs before the first refreshPreview and before the theme list is built.
        Global.loadNightThemePresets(getApplicationContext());
        // The theme list is built here and again after the saved settings are loaded, and the
        // second call replaces this adapter.
        setupAdapter(0);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Removes any fragment already tagged "dialog" and reuses that tag, so at most one
        // selector dialog of this kind is open. addToBackStack lets Back dismiss it.
        themeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Create and show the dialog.
                FragmentNightAccentSelector newFragment = new FragmentNightAccentSelector();
                newFragment.show(ft, "dialog");

            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only theme indices 0 and 1 can be applied without premium. Higher ones open the
                // premium screen and nothing is saved. This selectedIndex is the activity field,
                // not AlarmState.selectedTheme.
                if (selectedIndex > 1 && !PremiumHelperUtils.isPremium()) {
                    PremiumHelperUtils.showTextScreen(ActivityNightThemeSettings.this, "ActivityNightThemeSettings");
                } else {
                    // Passes the working theme index and accent to commitSettings.
                    commitSettings(v.getContext(), selectedIndex, colorIndex);
                }
            }
        });


        // Tinted app themes get a dark back icon. SRC_ATOP keeps the icon's shape.
        if (AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            backButton.setColorFilter(getResources().getColor(R.color.icon_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        // AlarmState.selectedTheme 0 to 6 and 7 to 13 share a button tint in pairs, such as 0 with
        // 7. Values outside 0 to 13 keep the layout's default tint.
        switch (AlarmState.selectedTheme) {
            case 0:
            case 7:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.blue_button));
                break;
            case 1:
            case 8:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.red_button));

                break;
            case 2:
            case 9:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.purple_button));

                break;
            case 3:
            case 10:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.orange_button));

                break;
            case 4:
            case 11:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.green_button));

                break;
            case 5:
            case 12:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.blue_grey_button));

                break;
            case 6:
            case 13:
                applyButton.setBackgroundTintList(getResources().getColorStateList(R.color.teal_button));

                break;
            default:
                break;
        }

        // Tints the page background by app theme: 0 to 6 use the base colors and 7 to 13 their
        // dark variants. Any other value leaves the layout's background as it is.
        ConstraintLayout l = findViewById(R.id.bg_layout);
        switch (AlarmState.selectedTheme) {
            case 0:
                l.getBackground().setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                l.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);

                break;
            case 2:
                l.getBackground().setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                l.getBackground().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                l.getBackground().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                l.getBackground().setColorFilter(getResources().getColor(R.color.blue_grey), PorterDuff.Mode.SRC_IN);

                break;
            case 6:
                l.getBackground().setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.SRC_IN);
                break;
            case 7:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_blue), PorterDuff.Mode.SRC_IN);
                break;
            case 8:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_red), PorterDuff.Mode.SRC_IN);
                break;
            case 9:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_purple), PorterDuff.Mode.SRC_IN);
                break;
            case 10:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_orange), PorterDuff.Mode.SRC_IN);
                break;
            case 11:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_IN);
                break;
            case 12:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_blue_grey), PorterDuff.Mode.SRC_IN);

                break;
            case 13:
                l.getBackground().setColorFilter(getResources().getColor(R.color.dark_teal), PorterDuff.Mode.SRC_IN);

                break;
            default:
                break;
        }

        // Load the saved night theme settings.
        colorIndex = AlarmState.nightSelectedAccent;
        // These loads reverse the writes in commitSettings field by field, so both places must
        // change together.
        fontIndex = AlarmState.dreamFont;
        sizeMode = AlarmState.dreamFontSize;
        mode = AlarmState.nightDigitalStyle;
        selectedIndex = AlarmState.bedClockStyle;
        // groupIndex is reset so that list positions are converted relative to group 0.
        groupIndex = 0;

        // The first redraw needs both the view lookups and the loaded fields, so it must stay
        // after both.
        refreshPreview(getApplicationContext(), selectedIndex);
        tintLabels();

        setupAdapter(0);


        // Opens a two-row choice dialog whose row index equals the mode value. The choice goes
        // into tempMode and reaches mode only on the positive button. The negative button has no
        // listener, so it only dismisses the dialog.
        modeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                // Resetting tempMode each time the dialog opens keeps a choice from a cancelled
                // dialog out of the next confirmation.
                tempMode = mode;
                builder.setSingleChoiceItems(new CharSequence[]
                        {getString(R.string.theme_hidden),getString(R.string.settings_background)},
                        mode, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tempMode = i;

                            }
                        });

                builder.setPositiveButton(getString(R.string.minutes_set),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Commits the pending row and redraws right away.
                        mode = tempMode;
                        refreshPreview(v.getContext(), selectedIndex);
                    }
                });

                builder.setNegativeButton( getString(R.string.minutes_not_set),null);

                builder.setTitle(R.string.settings_mode_title);
                builder.show();
            }
        });




        // Uses the same pattern as the mode dialog, with three rows mapping to sizeMode 0, 1 and 2
        // through tempSize.
        sizeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                tempSize = sizeMode;
                builder.setSingleChoiceItems(new CharSequence[]
                        {getString(R.string.size_small),getString(R.string.size_medium), getString(R.string.size_large)},
                        sizeMode, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tempSize = i;

                            }
                        });

                builder.setPositiveButton(getString(R.string.minutes_set),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sizeMode = tempSize;
                        refreshPreview(v.getContext(), selectedIndex);
                    }
                });

                builder.setNegativeButton( getString(R.string.minutes_not_set),null);

                builder.setTitle(R.string.theme_size);
                builder.show();
            }
        });

        // Opens the font selector with the same single-"dialog"-tag handling as the accent
        // selector.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                FragmentFontSelector newFragment = new FragmentFontSelector();
                newFragment.show(ft, "dialog");
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();

                return true;
            case R.id.action_save_1:
                SettingsStore.saveTimerPrefs(getApplicationContext());
                SettingsStore.saveClockFormat(getApplicationContext());
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onResume() {
        // finish only requests closing. onResume still returns normally, and the activity is torn
        // down afterwards.
        super.onResume();
        // Close the screen when the shared state is not loaded
        if (AlarmState.endText == null) {
            finish();
        }
    }

}
