package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * Shared, process-wide theme state held in static fields. Every table starts zeroed or false and
 * holds meaningful values only after loadThemePresets has run, so the mappers and setters below
 * depend on it being called first.
 */
public class Global {

    /**
     * Indexed by theme number, so its capacity of 100 caps how many entries the themeHeaders
     * resource may hold.
     */
    public static int[] themeHeader = new int[100];
    public static int totalThemeCount;
    public static int selectedTheme;
    public static int selectedAccent;
    public static int nightSelectedAccent;
    /**
     * The fixed sizes of these arrays cap their resource arrays. Each loading loop writes one slot
     * per resource entry, so a longer resource throws ArrayIndexOutOfBoundsException.
     */
    public static int[] appThemeAccentArray = new int[14];
    public static int[] appThemeAccentArraySecondary = new int[14];
    public static int[] appThemeBackgroundColorArray = new int[7];
    /**
     * Nothing in this class writes this array, so every lookup into it returns 0 until another
     * caller fills it.
     */
    public static int[] nightThemeAccentArray = new int[30];
    public static int[] alarmBackgroundTextColorArray = new int[7];
    public static boolean[] isThemeDark = new boolean[100];
    public static boolean[] isThemeWhite = new boolean[100];
    public static int[] themePresetAccent = new int[100];
    public static boolean[] isThemeFree = new boolean[100];
    public static int[] themeDarkBackground = new int[100];
    // methods to retrieve colors
    public static int mapClockFaceOverlay(Context context, int selectedClockFace, int nightSelectedAccent) {
        int returnColor = 0;
        // Clock face styles run from 1 to 4, and any other value, including 0, falls back to the
        // same color as style 1. Case 3 indexes by the nightSelectedAccent argument, not the
        // static field, so the argument must lie within 0..29.
        switch (selectedClockFace) {
            case 1: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
            case 2: {
                returnColor = ContextCompat.getColor(context, R.color.acikgri);
                break;
            }
            case 3: {
                returnColor = Global.nightThemeAccentArray[nightSelectedAccent];
                break;
            }
            case 4: {
                returnColor = ContextCompat.getColor(context, R.color.darkClockGreen);
                break;
            }
            default: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
        }
        return returnColor;
    }

    public static int mapClockBackgroundOverlay(Context context, int selectedClockBackground, int nightSelectedAccent) {
        int returnColor = 0;
        // Same mapping as mapClockFaceOverlay. A change to one table is not carried over to the
        // other.
        switch (selectedClockBackground) {
            case 1: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
            case 2: {
                returnColor = ContextCompat.getColor(context, R.color.acikgri);
                break;
            }
            case 3: {
                returnColor = Global.nightThemeAccentArray[nightSelectedAccent];
                break;
            }
            case 4: {
                returnColor = ContextCompat.getColor(context, R.color.darkClockGreen);
                break;
            }
            default: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
        }
        return returnColor;
    }

    public static int mapNightClockHandsColor(Context context, int selectedClockHands, int nightSelectedAccent) {
        int returnColor = 0;
        switch (selectedClockHands) {
            case 1: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
            case 2: {
                returnColor = ContextCompat.getColor(context, R.color.acikgri);
                break;
            }
            case 3: {
                returnColor = Global.nightThemeAccentArray[nightSelectedAccent];
                break;
            }
            case 4: {
                // Only style 4 differs from the two overlay mappings; styles 1 to 3 and the
                // default match them.
                returnColor = ContextCompat.getColor(context, R.color.clockHandBrown);
                break;
            }
            default: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
        }
        return returnColor;
    }

    public static int mapNightClockSecondHandsColor(Context context, int selectedSecondHandsColor) {
        int returnColor = 0;
        // Unlike the other mappers, case 1 and the default give different colors, so 0 or an
        // unknown value does not behave like style 1.
        switch (selectedSecondHandsColor) {
            case 1: {
                returnColor = ContextCompat.getColor(context, R.color.bedtimecolor);
                break;
            }
            case 2: {
                returnColor = ContextCompat.getColor(context, R.color.acikgri);
                break;
            }
            case 3: {
                // Reads the static Global.nightSelectedAccent rather than a parameter, unlike the
                // other mappers, so the caller must set that field before calling.
                returnColor = Global.nightThemeAccentArray[Global.nightSelectedAccent];
                break;
            }
            case 4: {
                returnColor = ContextCompat.getColor(context, R.color.googleblue);
                break;
            }
            default: {
                returnColor = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            }
        }
        return returnColor;
    }

    // methods for loading presets

    public static void loadThemePresets(Context context) {
        // totalThemeCount is set to 16, while the tables below fill theme indices 0 to 70. Entries
        // from 71 up stay false or 0. Dark and white are separate flags, not opposites: index 15,
        // for example, is neither dark nor white.
        totalThemeCount = 16;
        //Dark theme presets
        isThemeDark[0] = false;
        isThemeDark[1] = false;
        isThemeDark[2] = false;
        isThemeDark[3] = false;
        isThemeDark[4] = false;
        isThemeDark[5] = false;
        isThemeDark[6] = false;
        isThemeDark[7] = true;
        isThemeDark[8] = true;
        isThemeDark[9] = true;
        isThemeDark[10] = true;
        isThemeDark[11] = true;
        isThemeDark[12] = true;
        isThemeDark[13] = true;
        isThemeDark[14] = true;
        isThemeDark[15] = false;
        isThemeDark[16] = false;
        isThemeDark[17] = false;
        isThemeDark[18] = true;
        isThemeDark[19] = true;
        isThemeDark[20] = true;
        isThemeDark[21] = false;
        isThemeDark[22] = false;
        isThemeDark[23] = false;
        isThemeDark[24] = false;
        isThemeDark[25] = false;
        isThemeDark[26] = false;
        isThemeDark[27] = false;
        isThemeDark[28] = false;
        isThemeDark[29] = false;
        isThemeDark[30] = true;
        isThemeDark[31] = true;
        isThemeDark[32] = false;
        isThemeDark[33] = false;
        isThemeDark[34] = false;
        isThemeDark[35] = false;
        isThemeDark[36] = false;
        isThemeDark[37] = true;
        isThemeDark[38] = false;
        isThemeDark[39] = true;
        isThemeDark[40] = true;
        isThemeDark[41] = false;
        isThemeDark[42] = false;
        isThemeDark[43] = false;
        isThemeDark[44] = false;
        isThemeDark[45] = false;
        isThemeDark[46] = false;
        isThemeDark[47] = false;
        isThemeDark[48] = false;
        isThemeDark[49] = false;
        isThemeDark[50] = false;
        isThemeDark[51] = false;
        isThemeDark[52] = false;
        isThemeDark[53] = false;
        isThemeDark[54] = false;
        isThemeDark[55] = false;
        isThemeDark[56] = false;
        isThemeDark[57] = false;
        isThemeDark[58] = false;
        isThemeDark[59] = true;
        isThemeDark[60] = true;
        isThemeDark[61] = true;
        isThemeDark[62] = false;
        isThemeDark[63] = true;
        isThemeDark[64] = false;
        isThemeDark[65] = false;
        isThemeDark[66] = false;
        isThemeDark[67] = false;
        isThemeDark[68] = false;
        isThemeDark[69] = false;
        isThemeDark[70] = false;
        //White theme presets
        isThemeWhite[0] = true;
        isThemeWhite[1] = true;
        isThemeWhite[2] = true;
        isThemeWhite[3] = true;
        isThemeWhite[4] = true;
        isThemeWhite[5] = true;
        isThemeWhite[6] = true;
        isThemeWhite[7] = false;
        isThemeWhite[8] = false;
        isThemeWhite[9] = false;
        isThemeWhite[10] = false;
        isThemeWhite[11] = false;
        isThemeWhite[12] = false;
        isThemeWhite[13] = false;
        isThemeWhite[14] = false;
        isThemeWhite[15] = false;
        isThemeWhite[16] = false;
        isThemeWhite[17] = false;
        isThemeWhite[18] = false;
        isThemeWhite[19] = false;
        isThemeWhite[20] = false;
        isThemeWhite[21] = true;
        isThemeWhite[22] = false;
        isThemeWhite[23] = false;
        isThemeWhite[24] = false;
        isThemeWhite[25] = true;
        isThemeWhite[26] = false;
        isThemeWhite[27] = false;
        isThemeWhite[28] = false;
        isThemeWhite[29] = false;
        isThemeWhite[30] = false;
        isThemeWhite[31] = false;
        isThemeWhite[32] = true;
        isThemeWhite[33] = true;
        isThemeWhite[34] = false;
        isThemeWhite[35] = false;
        isThemeWhite[36] = false;
        isThemeWhite[37] = false;
        isThemeWhite[38] = true;
        isThemeWhite[39] = false;
        isThemeWhite[40] = false;
        isThemeWhite[41] = false;
        isThemeWhite[42] = false;
        isThemeWhite[43] = false;
        isThemeWhite[44] = false;
        isThemeWhite[45] = true;
        isThemeWhite[46] = false;
        isThemeWhite[47] = false;
        isThemeWhite[48] = false;
        isThemeWhite[49] = false;
        isThemeWhite[50] = false;
        isThemeWhite[51] = false;
        isThemeWhite[52] = false;
        isThemeWhite[53] = false;
        isThemeWhite[54] = false;
        isThemeWhite[55] = false;
        isThemeWhite[56] = false;
        isThemeWhite[57] = true;
        isThemeWhite[58] = false;
        isThemeWhite[59] = false;
        isThemeWhite[60] = false;
        isThemeWhite[61] = false;
        isThemeWhite[62] = false;
        isThemeWhite[63] = false;
        isThemeWhite[64] = true;
        isThemeWhite[65] = false;
        isThemeWhite[66] = false;
        isThemeWhite[67] = false;
        isThemeWhite[68] = false;
        isThemeWhite[69] = false;
        isThemeWhite[70] = false;
        // Accent presets are always within 0..6, the range that setAccentColor maps to
        // AccentStyle0 through AccentStyle6.
        themePresetAccent[0] = 0;
        themePresetAccent[1] = 1;
        themePresetAccent[2] = 2;
        themePresetAccent[3] = 3;
        themePresetAccent[4] = 4;
        themePresetAccent[5] = 5;
        themePresetAccent[6] = 6;
        themePresetAccent[7] = 0;
        themePresetAccent[8] = 1;
        themePresetAccent[9] = 2;
        themePresetAccent[10] = 3;
        themePresetAccent[11] = 4;
        themePresetAccent[12] = 5;
        themePresetAccent[13] = 6;
        themePresetAccent[14] = 4;
        themePresetAccent[15] = 2;
        themePresetAccent[16] = 0;
        themePresetAccent[17] = 0;
        themePresetAccent[18] = 6;
        themePresetAccent[19] = 1;
        themePresetAccent[20] = 0;
        themePresetAccent[21] = 1;
        themePresetAccent[22] = 5;
        themePresetAccent[23] = 0;
        themePresetAccent[24] = 2;
        themePresetAccent[25] = 1;
        themePresetAccent[26] = 5;
        themePresetAccent[27] = 3;
        themePresetAccent[28] = 3;
        themePresetAccent[29] = 0;
        themePresetAccent[30] = 6;
        themePresetAccent[31] = 1;
        themePresetAccent[32] = 1;
        themePresetAccent[33] = 5;
        themePresetAccent[34] = 0;
        themePresetAccent[35] = 0;
        themePresetAccent[36] = 0;
        themePresetAccent[37] = 0;
        themePresetAccent[38] = 5;
        themePresetAccent[39] = 0;
        themePresetAccent[40] = 4;
        themePresetAccent[41] = 4;
        themePresetAccent[42] = 6;
        themePresetAccent[43] = 3;
        themePresetAccent[44] = 0;
        themePresetAccent[45] = 2;
        themePresetAccent[46] = 2;
        themePresetAccent[47] = 5;
        themePresetAccent[48] = 0;
        themePresetAccent[49] = 1;
        themePresetAccent[50] = 0;
        themePresetAccent[51] = 0;
        themePresetAccent[52] = 0;
        themePresetAccent[53] = 0;
        themePresetAccent[54] = 0;
        themePresetAccent[55] = 0;
        themePresetAccent[56] = 0;
        themePresetAccent[57] = 1;
        themePresetAccent[58] = 5;
        themePresetAccent[59] = 0;
        themePresetAccent[60] = 1;
        themePresetAccent[61] = 3;
        themePresetAccent[62] = 0;
        themePresetAccent[63] = 0;
        themePresetAccent[64] = 5;
        themePresetAccent[65] = 5;
        themePresetAccent[66] = 2;
        themePresetAccent[67] = 5;
        themePresetAccent[68] = 0;
        themePresetAccent[69] = 1;
        themePresetAccent[70] = 0;
        //Free themes
        isThemeFree[0] = true;
        // Free themes are indices 0 to 14 and 62 to 65; every other filled index is false.
        isThemeFree[1] = true;
        isThemeFree[2] = true;
        isThemeFree[3] = true;
        isThemeFree[4] = true;
        isThemeFree[5] = true;
        isThemeFree[6] = true;
        isThemeFree[7] = true;
        isThemeFree[8] = true;
        isThemeFree[9] = true;
        isThemeFree[10] = true;
        isThemeFree[11] = true;
        isThemeFree[12] = true;
        isThemeFree[13] = true;
        isThemeFree[14] = true;
        isThemeFree[15] = false;
        isThemeFree[16] = false;
        isThemeFree[17] = false;
        isThemeFree[18] = false;
        isThemeFree[19] = false;
        isThemeFree[20] = false;
        isThemeFree[21] = false;
        isThemeFree[22] = false;
        isThemeFree[23] = false;
        isThemeFree[24] = false;
        isThemeFree[25] = false;
        isThemeFree[26] = false;
        isThemeFree[27] = false;
        isThemeFree[28] = false;
        isThemeFree[29] = false;
        isThemeFree[30] = false;
        isThemeFree[31] = false;
        isThemeFree[32] = false;
        isThemeFree[33] = false;
        isThemeFree[34] = false;
        isThemeFree[35] = false;
        isThemeFree[36] = false;
        isThemeFree[37] = false;
        isThemeFree[38] = false;
        isThemeFree[39] = false;
        isThemeFree[40] = false;
        isThemeFree[41] = false;
        isThemeFree[42] = false;
        isThemeFree[43] = false;
        isThemeFree[44] = false;
        isThemeFree[45] = false;
        isThemeFree[46] = false;
        isThemeFree[47] = false;
        isThemeFree[48] = false;
        isThemeFree[49] = false;
        isThemeFree[50] = false;
        isThemeFree[51] = false;
        isThemeFree[52] = false;
        isThemeFree[53] = false;
        isThemeFree[54] = false;
        isThemeFree[55] = false;
        isThemeFree[56] = false;
        isThemeFree[57] = false;
        isThemeFree[58] = false;
        isThemeFree[59] = false;
        isThemeFree[60] = false;
        isThemeFree[61] = false;
        isThemeFree[62] = true;
        isThemeFree[63] = true;
        isThemeFree[64] = true;
        isThemeFree[65] = true;
        isThemeFree[66] = false;
        isThemeFree[67] = false;
        isThemeFree[68] = false;
        isThemeFree[69] = false;
        isThemeFree[70] = false;

        // Each TypedArray is read in full and then recycled exactly once, and it must not be
        // touched after recycle. The recycled object goes back to the resources system for reuse
        // by a later caller.
        TypedArray themeHeadersArray = context.getResources().obtainTypedArray(R.array.themeHeaders);
        for (int i = 0; i < themeHeadersArray.length(); i++) {
            // An entry that is not a resource reference yields id 0.
            themeHeader[i] = themeHeadersArray.getResourceId(i, 0);
        }
        themeHeadersArray.recycle();

        TypedArray themeDarkBackgroundArray = context.getResources().obtainTypedArray(R.array.themeDarkBackgroundArray);
        for (int i = 0; i < themeDarkBackgroundArray.length(); i++) {
            // getColor falls back to 0, a fully transparent color, for an undefined entry.
            themeDarkBackground[i] = themeDarkBackgroundArray.getColor(i, 0);
        }
        themeDarkBackgroundArray.recycle();

        TypedArray appThemeAccentColorsArray = context.getResources().obtainTypedArray(R.array.appThemeAccentColors);
        for (int i = 0; i < appThemeAccentColorsArray.length(); i++) {
            appThemeAccentArray[i] = appThemeAccentColorsArray.getColor(i, 0);
        }
        appThemeAccentColorsArray.recycle();

        TypedArray alarmBackgroundIconColors = context.getResources().obtainTypedArray(R.array.alarmBackgroundTextColors);
        for (int i = 0; i < alarmBackgroundIconColors.length(); i++) {
            alarmBackgroundTextColorArray[i] = alarmBackgroundIconColors.getColor(i, 0);
        }
        alarmBackgroundIconColors.recycle();

        TypedArray appThemeAccentColorsArraySecondary = context.getResources().obtainTypedArray(R.array.appThemeAccentColorsSecondary);
        for (int i = 0; i < appThemeAccentColorsArraySecondary.length(); i++) {
            appThemeAccentArraySecondary[i] = appThemeAccentColorsArraySecondary.getColor(i, 0);
        }
        appThemeAccentColorsArraySecondary.recycle();

        TypedArray appThemeBackgroundColorsArray = context.getResources().obtainTypedArray(R.array.themeBackgroundColorArray);
        for (int i = 0; i < appThemeBackgroundColorsArray.length(); i++) {
            appThemeBackgroundColorArray[i] = appThemeBackgroundColorsArray.getColor(i, 0);
        }
        appThemeBackgroundColorsArray.recycle();
    }

    //methods for appearance model setting
    public static int mapThemeDarkBackground(int darkTheme) {
        // Function to choose the appropriate background for dark theme
        switch (darkTheme) {
            // Maps a theme index to one of the first seven entries of themeDarkBackground. Several
            // themes share an entry; for example, themes 14 and 20 both use entry 4. Any index not
            // listed, including dark-flagged themes 18 and 37, falls to entry 0.
            case 7:
                return themeDarkBackground[0];
            case 8:
                return themeDarkBackground[1];
            case 9:
                return themeDarkBackground[2];
            case 10:
                return themeDarkBackground[3];
            case 11:
                return themeDarkBackground[4];
            case 12:
                return themeDarkBackground[5];
            case 13:
                return themeDarkBackground[6];
            case 14:
                return themeDarkBackground[4];
            case 19:
                return themeDarkBackground[1];
            case 20:
                return themeDarkBackground[4];
            case 29:
                return themeDarkBackground[1];
            case 30:
                return themeDarkBackground[3];
            case 31:
                return themeDarkBackground[1];
            case 39:
                return themeDarkBackground[2];
            case 40:
                return themeDarkBackground[4];
            case 59:
                return themeDarkBackground[1];
            case 60:
                return themeDarkBackground[0];
            case 61:
                return themeDarkBackground[3];
            case 63:
                return themeDarkBackground[0];
            default:
                return themeDarkBackground[0];
        }
    }

    public static void setActivityTheme(Context context) {
        // Only themes 0 to 13 pick a style, and 0 to 6 all share AppThemeLight. For any other
        // index the context keeps its current theme. Android applies setTheme only to views
        // inflated afterwards, so this must run before the layout is set.
        switch (Global.selectedTheme) {
            case 0:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 1:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 2:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 3:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 4:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 5:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 6:
                context.setTheme(R.style.AppThemeLight);
                break;
            case 7:
                context.setTheme(R.style.AppThemeDark_Dark0);
                break;
            case 8:
                context.setTheme(R.style.AppThemeDark_Dark1);
                break;
            case 9:
                context.setTheme(R.style.AppThemeDark_Dark2);
                break;
            case 10:
                context.setTheme(R.style.AppThemeDark_Dark3);
                break;
            case 11:
                context.setTheme(R.style.AppThemeDark_Dark4);
                break;
            case 12:
                context.setTheme(R.style.AppThemeDark_Dark5);
                break;
            case 13:
                context.setTheme(R.style.AppThemeDark_Dark6);
                break;
            default:
                break;
        }
    }

    public static void setHeaderImage(ImageView headerImageView) {
        // selectedTheme must fall within the filled part of themeHeader, because an unfilled slot
        // holds resource id 0.
        headerImageView.setImageResource(Global.themeHeader[Global.selectedTheme]);
    }

    public static void setDatePickerHeader(LinearLayout headerImageView) {
        // Uses the same header table and index as setHeaderImage, but as a layout background
        // rather than an image.
        headerImageView.setBackgroundResource(Global.themeHeader[Global.selectedTheme]);
    }

    public static void setAccentColor(Context context) {
        // applyStyle with force true overwrites accent attributes already present in the theme.
        // Values outside 0..6 apply nothing and leave the accent from the base theme in place.
        switch (Global.selectedAccent) {
            case 0: {
                context.getTheme().applyStyle(R.style.AccentStyle0, true);
                break;
            }
            case 1: {
                context.getTheme().applyStyle(R.style.AccentStyle1, true);
                break;
            }
            case 2: {
                context.getTheme().applyStyle(R.style.AccentStyle2, true);
                break;
            }
            case 3: {
                context.getTheme().applyStyle(R.style.AccentStyle3, true);
                break;
            }
            case 4: {
                context.getTheme().applyStyle(R.style.AccentStyle4, true);
                break;
            }
            case 5: {
                context.getTheme().applyStyle(R.style.AccentStyle5, true);
                break;
            }
            case 6: {
                context.getTheme().applyStyle(R.style.AccentStyle6, true);
                break;
            }
        }
    }

    public static void setCardViewBackground(Context context, CardView parent) {
        // Dark themes get their mapped background from mapThemeDarkBackground. Every other theme,
        // including those flagged neither dark nor white, gets fullWhite.
        if (isThemeDark[selectedTheme]) {
            parent.setCardBackgroundColor(mapThemeDarkBackground(Global.selectedTheme));
        } else {
            parent.setCardBackgroundColor(context.getResources().getColor(R.color.fullWhite));
        }
    }

}
