package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.res.TypedArray;

// Night theme preset tables and the loader that fills them from the app's resource arrays.
public class Global {

    // Night theme arrays
    public static int[] nightThemeBackground = new int[100];
    public static int[] nightThemeClockFace = new int[100];
    public static int[] nightThemeHands = new int[100];
    public static int[] nightThemePresetAccentColor = new int[100];
    public static int[] nightThemePresetFont = new int[100];
    public static boolean[] nightThemeIsLegacy = new boolean[100];
    public static boolean[] isNightThemeFree = new boolean[100];
    public static int[] nightThemePresetDigitalStyle = new int[100];
    public static int[] nightHandStyle = new int[100];
    public static int[] nightSecondHandStyle = new int[100];
    public static int[] nightThemeClockFaceOverlay = new int[100];
    public static int[] nightThemeClockBackgroundStyle = new int[100];

    // Night theme entries arrays
    public static int[] nightThemeAccentArray = new int[30];
    public static int[] nightThemeBackgroundArray = new int[30];
    public static int[] nightThemeClockFaceArray = new int[30];
    public static int[] nightThemeHourHandsArray = new int[30];
    public static int[] nightThemeMinuteHandsArray = new int[30];
    public static int[] nightThemeSecondHandsArray = new int[30];

    /**
     * Fills the preset tables for presets 0 to 31, then copies the resource arrays into the
     * 30-slot entry tables. The tables are static, so until this runs every preset reads as 0 or
     * false. The context must be non-null because its resources are read. Each call rewrites
     * indices 0 to 31 in full, which undoes any runtime change to them. Indices 32 to 99 of the
     * 100-slot tables are never written here and keep 0 or false. One index stands for one preset
     * across every table, so a new preset needs a line with the same index in each table below.
     */
    public static void loadNightThemePresets(Context context) {
        // Most presets take accent 0. Only presets 0 (5), 16 and 20 (2), 22 (3), 26 and 29 (4), 27
        // (6) and 28 (1) differ. All values here lie between 0 and 6.
        nightThemePresetAccentColor[0] = 5;
        nightThemePresetAccentColor[1] = 0;
        nightThemePresetAccentColor[2] = 0;
        nightThemePresetAccentColor[3] = 0;
        nightThemePresetAccentColor[4] = 0;
        nightThemePresetAccentColor[5] = 0;
        nightThemePresetAccentColor[6] = 0;
        nightThemePresetAccentColor[7] = 0;
        nightThemePresetAccentColor[8] = 0;
        nightThemePresetAccentColor[9] = 0;
        nightThemePresetAccentColor[10] = 0;
        nightThemePresetAccentColor[11] = 0;
        nightThemePresetAccentColor[12] = 0;
        nightThemePresetAccentColor[13] = 0;
        nightThemePresetAccentColor[14] = 0;
        nightThemePresetAccentColor[15] = 0;
        nightThemePresetAccentColor[16] = 2;
        nightThemePresetAccentColor[17] = 0;
        nightThemePresetAccentColor[18] = 0;
        nightThemePresetAccentColor[19] = 0;
        nightThemePresetAccentColor[20] = 2;
        nightThemePresetAccentColor[21] = 0;
        nightThemePresetAccentColor[22] = 3;
        nightThemePresetAccentColor[23] = 0;
        nightThemePresetAccentColor[24] = 0;
        nightThemePresetAccentColor[25] = 0;
        nightThemePresetAccentColor[26] = 4;
        nightThemePresetAccentColor[27] = 6;
        nightThemePresetAccentColor[28] = 1;
        nightThemePresetAccentColor[29] = 4;
        nightThemePresetAccentColor[30] = 0;
        nightThemePresetAccentColor[31] = 0;

        // Font numbers used here range from 0 to 9. Font 8 appears nowhere, and font 5 is the most
        // common at ten presets.
        nightThemePresetFont[0] = 5;
        nightThemePresetFont[1] = 0;
        nightThemePresetFont[2] = 2;
        nightThemePresetFont[3] = 0;
        nightThemePresetFont[4] = 5;
        nightThemePresetFont[5] = 9;
        nightThemePresetFont[6] = 7;
        nightThemePresetFont[7] = 6;
        nightThemePresetFont[8] = 9;
        nightThemePresetFont[9] = 7;
        nightThemePresetFont[10] = 5;
        nightThemePresetFont[11] = 6;
        nightThemePresetFont[12] = 3;
        nightThemePresetFont[13] = 5;
        nightThemePresetFont[14] = 5;
        nightThemePresetFont[15] = 2;
        nightThemePresetFont[16] = 5;
        nightThemePresetFont[17] = 4;
        nightThemePresetFont[18] = 9;
        nightThemePresetFont[19] = 5;
        nightThemePresetFont[20] = 1;
        nightThemePresetFont[21] = 7;
        nightThemePresetFont[22] = 5;
        nightThemePresetFont[23] = 9;
        nightThemePresetFont[24] = 3;
        nightThemePresetFont[25] = 0;
        nightThemePresetFont[26] = 2;
        nightThemePresetFont[27] = 5;
        nightThemePresetFont[28] = 7;
        nightThemePresetFont[29] = 9;
        nightThemePresetFont[30] = 5;
        nightThemePresetFont[31] = 1;

        // Used to differentiate between original themes and newer themes
        nightThemeIsLegacy[0] = true;
        nightThemeIsLegacy[1] = true;
        nightThemeIsLegacy[2] = false;
        nightThemeIsLegacy[3] = false;
        nightThemeIsLegacy[4] = false;
        nightThemeIsLegacy[5] = false;
        nightThemeIsLegacy[6] = false;
        nightThemeIsLegacy[7] = false;
        nightThemeIsLegacy[8] = false;
        nightThemeIsLegacy[9] = false;
        nightThemeIsLegacy[10] = false;
        nightThemeIsLegacy[11] = false;
        nightThemeIsLegacy[12] = false;
        nightThemeIsLegacy[13] = false;
        nightThemeIsLegacy[14] = false;
        nightThemeIsLegacy[15] = false;
        nightThemeIsLegacy[16] = false;
        nightThemeIsLegacy[17] = false;
        nightThemeIsLegacy[18] = false;
        nightThemeIsLegacy[19] = false;
        nightThemeIsLegacy[20] = false;
        nightThemeIsLegacy[21] = false;
        nightThemeIsLegacy[22] = false;
        nightThemeIsLegacy[23] = false;
        nightThemeIsLegacy[24] = false;
        nightThemeIsLegacy[25] = false;
        nightThemeIsLegacy[26] = false;
        nightThemeIsLegacy[27] = false;
        nightThemeIsLegacy[28] = false;
        nightThemeIsLegacy[29] = false;
        nightThemeIsLegacy[30] = false;
        nightThemeIsLegacy[31] = false;

        // Style 0 goes to preset 0 and presets 20 to 31. Style 1 goes to presets 1 to 19.
        nightThemePresetDigitalStyle[0] = 0;
        nightThemePresetDigitalStyle[1] = 1;
        nightThemePresetDigitalStyle[2] = 1;
        nightThemePresetDigitalStyle[3] = 1;
        nightThemePresetDigitalStyle[4] = 1;
        nightThemePresetDigitalStyle[5] = 1;
        nightThemePresetDigitalStyle[6] = 1;
        nightThemePresetDigitalStyle[7] = 1;
        nightThemePresetDigitalStyle[8] = 1;
        nightThemePresetDigitalStyle[9] = 1;
        nightThemePresetDigitalStyle[10] = 1;
        nightThemePresetDigitalStyle[11] = 1;
        nightThemePresetDigitalStyle[12] = 1;
        nightThemePresetDigitalStyle[13] = 1;
        nightThemePresetDigitalStyle[14] = 1;
        nightThemePresetDigitalStyle[15] = 1;
        nightThemePresetDigitalStyle[16] = 1;
        nightThemePresetDigitalStyle[17] = 1;
        nightThemePresetDigitalStyle[18] = 1;
        nightThemePresetDigitalStyle[19] = 1;
        nightThemePresetDigitalStyle[20] = 0;
        nightThemePresetDigitalStyle[21] = 0;
        nightThemePresetDigitalStyle[22] = 0;
        nightThemePresetDigitalStyle[23] = 0;
        nightThemePresetDigitalStyle[24] = 0;
        nightThemePresetDigitalStyle[25] = 0;
        nightThemePresetDigitalStyle[26] = 0;
        nightThemePresetDigitalStyle[27] = 0;
        nightThemePresetDigitalStyle[28] = 0;
        nightThemePresetDigitalStyle[29] = 0;
        nightThemePresetDigitalStyle[30] = 0;
        nightThemePresetDigitalStyle[31] = 0;

        // Presets 0 and 1 share background 0. Presets 2 to 19 run in order at index plus 2, so
        // preset 9 gets 11. Presets 20 to 31 reuse values from 5 to 20, and values 1 to 3 appear
        // nowhere in this table.
        nightThemeBackground[0] = 0;
        nightThemeBackground[1] = 0;
        nightThemeBackground[2] = 4;
        nightThemeBackground[3] = 5;
        nightThemeBackground[4] = 6;
        nightThemeBackground[5] = 7;
        nightThemeBackground[6] = 8;
        nightThemeBackground[7] = 9;
        nightThemeBackground[8] = 10;
        nightThemeBackground[9] = 11;
        nightThemeBackground[10] = 12;
        nightThemeBackground[11] = 13;
        nightThemeBackground[12] = 14;
        nightThemeBackground[13] = 15;
        nightThemeBackground[14] = 16;
        nightThemeBackground[15] = 17;
        nightThemeBackground[16] = 18;
        nightThemeBackground[17] = 19;
        nightThemeBackground[18] = 20;
        nightThemeBackground[19] = 21;
        nightThemeBackground[20] = 11;
        nightThemeBackground[21] = 8;
        nightThemeBackground[22] = 7;
        nightThemeBackground[23] = 20;
        nightThemeBackground[24] = 17;
        nightThemeBackground[25] = 14;
        nightThemeBackground[26] = 16;
        nightThemeBackground[27] = 6;
        nightThemeBackground[28] = 13;
        nightThemeBackground[29] = 5;
        nightThemeBackground[30] = 12;
        nightThemeBackground[31] = 10;

        // Presets 0 and 1 share 0, like their background. The other values lie between 2 and 26,
        // and several presets reuse 2, 13, 14, 15 and 16.
        nightThemeClockFace[0] = 0;
        nightThemeClockFace[1] = 0;
        nightThemeClockFace[2] = 16;
        nightThemeClockFace[3] = 2;
        nightThemeClockFace[4] = 5;
        nightThemeClockFace[5] = 10;
        nightThemeClockFace[6] = 17;
        nightThemeClockFace[7] = 18;
        nightThemeClockFace[8] = 26;
        nightThemeClockFace[9] = 25;
        nightThemeClockFace[10] = 14;
        nightThemeClockFace[11] = 13;
        nightThemeClockFace[12] = 3;
        nightThemeClockFace[13] = 19;
        nightThemeClockFace[14] = 2;
        nightThemeClockFace[15] = 16;
        nightThemeClockFace[16] = 21;
        nightThemeClockFace[17] = 15;
        nightThemeClockFace[18] = 13;
        nightThemeClockFace[19] = 14;
        nightThemeClockFace[20] = 16;
        nightThemeClockFace[21] = 2;
        nightThemeClockFace[22] = 15;
        nightThemeClockFace[23] = 13;
        nightThemeClockFace[24] = 16;
        nightThemeClockFace[25] = 15;
        nightThemeClockFace[26] = 2;
        nightThemeClockFace[27] = 14;
        nightThemeClockFace[28] = 21;
        nightThemeClockFace[29] = 16;
        nightThemeClockFace[30] = 14;
        nightThemeClockFace[31] = 2;

        // Presets 0 and 1 share 0. The rest use values between 1 and 11.
        nightThemeHands[0] = 0;
        nightThemeHands[1] = 0;
        nightThemeHands[2] = 7;
        nightThemeHands[3] = 7;
        nightThemeHands[4] = 6;
        nightThemeHands[5] = 1;
        nightThemeHands[6] = 2;
        nightThemeHands[7] = 10;
        nightThemeHands[8] = 2;
        nightThemeHands[9] = 9;
        nightThemeHands[10] = 1;
        nightThemeHands[11] = 10;
        nightThemeHands[12] = 1;
        nightThemeHands[13] = 2;
        nightThemeHands[14] = 5;
        nightThemeHands[15] = 10;
        nightThemeHands[16] = 11;
        nightThemeHands[17] = 10;
        nightThemeHands[18] = 10;
        nightThemeHands[19] = 6;
        nightThemeHands[20] = 7;
        nightThemeHands[21] = 7;
        nightThemeHands[22] = 1;
        nightThemeHands[23] = 10;
        nightThemeHands[24] = 1;
        nightThemeHands[25] = 2;
        nightThemeHands[26] = 5;
        nightThemeHands[27] = 10;
        nightThemeHands[28] = 11;
        nightThemeHands[29] = 10;
        nightThemeHands[30] = 6;
        nightThemeHands[31] = 7;

        // Nonzero only for presets 4 and 5 (2), 13 and 25 (4), and 16 and 28 (3). Every other
        // preset uses style 0.
        nightHandStyle[0] = 0;
        nightHandStyle[1] = 0;
        nightHandStyle[2] = 0;
        nightHandStyle[3] = 0;
        nightHandStyle[4] = 2;
        nightHandStyle[5] = 2;
        nightHandStyle[6] = 0;
        nightHandStyle[7] = 0;
        nightHandStyle[8] = 0;
        nightHandStyle[9] = 0;
        nightHandStyle[10] = 0;
        nightHandStyle[11] = 0;
        nightHandStyle[12] = 0;
        nightHandStyle[13] = 4;
        nightHandStyle[14] = 0;
        nightHandStyle[15] = 0;
        nightHandStyle[16] = 3;
        nightHandStyle[17] = 0;
        nightHandStyle[18] = 0;
        nightHandStyle[19] = 0;
        nightHandStyle[20] = 0;
        nightHandStyle[21] = 0;
        nightHandStyle[22] = 0;
        nightHandStyle[23] = 0;
        nightHandStyle[24] = 0;
        nightHandStyle[25] = 4;
        nightHandStyle[26] = 0;
        nightHandStyle[27] = 0;
        nightHandStyle[28] = 3;
        nightHandStyle[29] = 0;
        nightHandStyle[30] = 0;
        nightHandStyle[31] = 0;

        // Nonzero only for preset 2 (1) and preset 28 (2). Every other preset uses 0.
        nightSecondHandStyle[0] = 0;
        nightSecondHandStyle[1] = 0;
        nightSecondHandStyle[2] = 1;
        nightSecondHandStyle[3] = 0;
        nightSecondHandStyle[4] = 0;
        nightSecondHandStyle[5] = 0;
        nightSecondHandStyle[6] = 0;
        nightSecondHandStyle[7] = 0;
        nightSecondHandStyle[8] = 0;
        nightSecondHandStyle[9] = 0;
        nightSecondHandStyle[10] = 0;
        nightSecondHandStyle[11] = 0;
        nightSecondHandStyle[12] = 0;
        nightSecondHandStyle[13] = 0;
        nightSecondHandStyle[14] = 0;
        nightSecondHandStyle[15] = 0;
        nightSecondHandStyle[16] = 0;
        nightSecondHandStyle[17] = 0;
        nightSecondHandStyle[18] = 0;
        nightSecondHandStyle[19] = 0;
        nightSecondHandStyle[20] = 0;
        nightSecondHandStyle[21] = 0;
        nightSecondHandStyle[22] = 0;
        nightSecondHandStyle[23] = 0;
        nightSecondHandStyle[24] = 0;
        nightSecondHandStyle[25] = 0;
        nightSecondHandStyle[26] = 0;
        nightSecondHandStyle[27] = 0;
        nightSecondHandStyle[28] = 2;
        nightSecondHandStyle[29] = 0;
        nightSecondHandStyle[30] = 0;
        nightSecondHandStyle[31] = 0;

        // Every preset is 0, the same as the field's default. The explicit writes still matter,
        // because a repeat call resets any value changed at runtime.
        nightThemeClockFaceOverlay[0] = 0;
        nightThemeClockFaceOverlay[1] = 0;
        nightThemeClockFaceOverlay[2] = 0;
        nightThemeClockFaceOverlay[3] = 0;
        nightThemeClockFaceOverlay[4] = 0;
        nightThemeClockFaceOverlay[5] = 0;
        nightThemeClockFaceOverlay[6] = 0;
        nightThemeClockFaceOverlay[7] = 0;
        nightThemeClockFaceOverlay[8] = 0;
        nightThemeClockFaceOverlay[9] = 0;
        nightThemeClockFaceOverlay[10] = 0;
        nightThemeClockFaceOverlay[11] = 0;
        nightThemeClockFaceOverlay[12] = 0;
        nightThemeClockFaceOverlay[13] = 0;
        nightThemeClockFaceOverlay[14] = 0;
        nightThemeClockFaceOverlay[15] = 0;
        nightThemeClockFaceOverlay[16] = 0;
        nightThemeClockFaceOverlay[17] = 0;
        nightThemeClockFaceOverlay[18] = 0;
        nightThemeClockFaceOverlay[19] = 0;
        nightThemeClockFaceOverlay[20] = 0;
        nightThemeClockFaceOverlay[21] = 0;
        nightThemeClockFaceOverlay[22] = 0;
        nightThemeClockFaceOverlay[23] = 0;
        nightThemeClockFaceOverlay[24] = 0;
        nightThemeClockFaceOverlay[25] = 0;
        nightThemeClockFaceOverlay[26] = 0;
        nightThemeClockFaceOverlay[27] = 0;
        nightThemeClockFaceOverlay[28] = 0;
        nightThemeClockFaceOverlay[29] = 0;
        nightThemeClockFaceOverlay[30] = 0;
        nightThemeClockFaceOverlay[31] = 0;

        // All 0, like the overlay table, and rewritten on every call for the same reason.
        nightThemeClockBackgroundStyle[0] = 0;
        nightThemeClockBackgroundStyle[1] = 0;
        nightThemeClockBackgroundStyle[2] = 0;
        nightThemeClockBackgroundStyle[3] = 0;
        nightThemeClockBackgroundStyle[4] = 0;
        nightThemeClockBackgroundStyle[5] = 0;
        nightThemeClockBackgroundStyle[6] = 0;
        nightThemeClockBackgroundStyle[7] = 0;
        nightThemeClockBackgroundStyle[8] = 0;
        nightThemeClockBackgroundStyle[9] = 0;
        nightThemeClockBackgroundStyle[10] = 0;
        nightThemeClockBackgroundStyle[11] = 0;
        nightThemeClockBackgroundStyle[12] = 0;
        nightThemeClockBackgroundStyle[13] = 0;
        nightThemeClockBackgroundStyle[14] = 0;
        nightThemeClockBackgroundStyle[15] = 0;
        nightThemeClockBackgroundStyle[16] = 0;
        nightThemeClockBackgroundStyle[17] = 0;
        nightThemeClockBackgroundStyle[18] = 0;
        nightThemeClockBackgroundStyle[19] = 0;
        nightThemeClockBackgroundStyle[20] = 0;
        nightThemeClockBackgroundStyle[21] = 0;
        nightThemeClockBackgroundStyle[22] = 0;
        nightThemeClockBackgroundStyle[23] = 0;
        nightThemeClockBackgroundStyle[24] = 0;
        nightThemeClockBackgroundStyle[25] = 0;
        nightThemeClockBackgroundStyle[26] = 0;
        nightThemeClockBackgroundStyle[27] = 0;
        nightThemeClockBackgroundStyle[28] = 0;
        nightThemeClockBackgroundStyle[29] = 0;
        nightThemeClockBackgroundStyle[30] = 0;
        nightThemeClockBackgroundStyle[31] = 0;

        // Only presets 0 and 1 are free, matching the two legacy presets above. Presets 32 to 99
        // also read as false because they are never set.
        isNightThemeFree[0] = true;
        isNightThemeFree[1] = true;
        isNightThemeFree[2] = false;
        isNightThemeFree[3] = false;
        isNightThemeFree[4] = false;
        isNightThemeFree[5] = false;
        isNightThemeFree[6] = false;
        isNightThemeFree[7] = false;
        isNightThemeFree[8] = false;
        isNightThemeFree[9] = false;
        isNightThemeFree[10] = false;
        isNightThemeFree[11] = false;
        isNightThemeFree[12] = false;
        isNightThemeFree[13] = false;
        isNightThemeFree[14] = false;
        isNightThemeFree[15] = false;
        isNightThemeFree[16] = false;
        isNightThemeFree[17] = false;
        isNightThemeFree[18] = false;
        isNightThemeFree[19] = false;
        isNightThemeFree[20] = false;
        isNightThemeFree[21] = false;
        isNightThemeFree[22] = false;
        isNightThemeFree[23] = false;
        isNightThemeFree[24] = false;
        isNightThemeFree[25] = false;
        isNightThemeFree[26] = false;
        isNightThemeFree[27] = false;
        isNightThemeFree[28] = false;
        isNightThemeFree[29] = false;
        isNightThemeFree[30] = false;
        isNightThemeFree[31] = false;

        // Resolve the resource arrays into colors and drawable ids
        TypedArray entryArray = context.getResources().obtainTypedArray(R.array.nightThemeAccentColors);
        // The loop runs to the resource array's length, so nightThemeAccentColors must have at
        // most 30 items. A 31st item would write past this 30-slot table and throw
        // ArrayIndexOutOfBoundsException. Slots beyond the resource length keep what they already
        // held, which is 0 on the first load. getColor returns the default 0 for an item with no
        // value.
        for (int i = 0; i < entryArray.length(); i++) {
            nightThemeAccentArray[i] = entryArray.getColor(i, 0);
        }
        // recycle hands the TypedArray back for reuse, so it must come after the last read from
        // it. Each array is released before the next one is obtained.
        entryArray.recycle();

        TypedArray entryArray2 = context.getResources().obtainTypedArray(R.array.nightThemeBackgrounds);
        for (int i = 0; i < entryArray2.length(); i++) {
            // getResourceId returns 0 for an item that is not a resource reference, so a 0 here
            // means such an item in nightThemeBackgrounds. The same 30-item limit as the accent
            // loop applies.
            nightThemeBackgroundArray[i] = entryArray2.getResourceId(i, 0);
        }
        entryArray2.recycle();

        // Hour, minute and second hands each fill their own 30-slot table from a separate resource
        // array. Each of hourHands, minuteHands and secondHands must have at most 30 items, or the
        // write past the table end throws.
        TypedArray entryArray3 = context.getResources().obtainTypedArray(R.array.hourHands);
        for (int i = 0; i < entryArray3.length(); i++) {
            nightThemeHourHandsArray[i] = entryArray3.getResourceId(i, 0);
        }
        entryArray3.recycle();
        TypedArray entryArray4 = context.getResources().obtainTypedArray(R.array.minuteHands);
        for (int i = 0; i < entryArray4.length(); i++) {
            nightThemeMinuteHandsArray[i] = entryArray4.getResourceId(i, 0);
        }
        entryArray4.recycle();
        TypedArray entryArray5 = context.getResources().obtainTypedArray(R.array.secondHands);
        for (int i = 0; i < entryArray5.length(); i++) {
            nightThemeSecondHandsArray[i] = entryArray5.getResourceId(i, 0);
        }
        entryArray5.recycle();

        // Same 30-item limit for nightThemeClockFaces. This loop runs last, so if an earlier loop
        // throws, the clock face table is left unfilled.
        TypedArray entryArray6 = context.getResources().obtainTypedArray(R.array.nightThemeClockFaces);
        for (int i = 0; i < entryArray6.length(); i++) {
            nightThemeClockFaceArray[i] = entryArray6.getResourceId(i, 0);
        }
        entryArray6.recycle();

    }

}
