package ixlatec.alarmclockxs;

import android.content.Context;

/**
 * Process-wide static settings plus fixed lookup tables that turn selection indices into theme,
 * box, face and hand numbers. Every field is shared by all callers in the process.
 */
public class Global {
    /**
     * Only compared against 5 in this class: below 5, initializeNightClock may remap styles; 5 or
     * above, it does nothing.
     */
    public static int userLevel;
    public static int bedclockStyle;
    /**
     * Once true, initializeNightClock returns without touching anything until something sets it
     * back to false.
     */
    public static boolean isNightClockInitialized = false;
    public static int nightDigitalStyle;
    public static int nightSelectedAccent;

    // Applies the night clock style and accent that match the current bed clock style, once.
    public static void initializeNightClock(Context context) {
        // Levels 5 and above skip the whole step, including setting the flag, so a later call made
        // while the level is below 5 can still run it.
        if (Global.userLevel < 5) {
            if (!Global.isNightClockInitialized) {
                // Set before the remap and the save, so a repeated call returns early. Because
                // bedclockStyle is overwritten below, running the switch twice would remap an
                // already remapped value; for example, 12 becomes 1, and 1 would then become 0.
                isNightClockInitialized = true;

                // bedclockStyle is both the input and an output. Inputs 0–9 collapse to 0 and
                // inputs 10–13 collapse to 1, so the original value cannot be recovered
                // afterwards.
                switch (Global.bedclockStyle) {
                    // Inputs 0–4 give digital style 1. Accents follow the order 1, 0, 2, 3, 4: the
                    // first two inputs take accents 1 and 0, not 0 and 1.
                    case 0:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 1;
                        break;
                    case 1:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 0;
                        break;
                    case 2:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 2;
                        break;
                    case 3:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 3;
                        break;
                    case 4:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 4;
                        break;
                    // Inputs 5–9 repeat the accent order of 0–4 but with digital style 0. For
                    // example, input 7 gives style 0, digital style 0 and accent 2.
                    case 5:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 0;
                        Global.nightSelectedAccent = 1;
                        break;
                    case 6:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 0;
                        Global.nightSelectedAccent = 0;
                        break;
                    case 7:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 0;
                        Global.nightSelectedAccent = 2;
                        break;
                    case 8:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 0;
                        Global.nightSelectedAccent = 3;
                        break;
                    case 9:
                        Global.bedclockStyle = 0;
                        Global.nightDigitalStyle = 0;
                        Global.nightSelectedAccent = 4;
                        break;
                    // Inputs 10–13 give bedclockStyle 1 and digital style 1, with accents 1, 0, 5,
                    // 6. Accents 5 and 6 occur only in this group.
                    case 10:
                        Global.bedclockStyle = 1;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 1;
                        break;
                    case 11:
                        Global.bedclockStyle = 1;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 0;
                        break;
                    case 12:
                        Global.bedclockStyle = 1;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 5;
                        break;
                    case 13:
                        Global.bedclockStyle = 1;
                        Global.nightDigitalStyle = 1;
                        Global.nightSelectedAccent = 6;
                        break;
                    // Any other value, negatives included, leaves all three fields unchanged. The
                    // flag is already set and the save below still runs.
                    default:
                        break;
                }

                // Runs after the switch, so it sees the remapped values, and it runs even when no
                // case matched. context is used only here.
                SaveToLocals.SaveDreamData(context);
            }
        }
    }

    public static void DownloadThemeImages() {
    }

    // Maps a country index to its position in the alphabetical list; unknown indices map to 0.
    public static int convertCountryToAlphabetical(int selectedCountry) {
        // For example, 0 gives 47 and 13 gives 9. No case returns 0, so a result of 0 always means
        // the index had no entry.
        switch (selectedCountry) {
            case 0:
                return 47;
            case 1:
                return 89;
            case 2:
                return 75;
            case 3:
                return 79;
            case 4:
                return 83;
            case 5:
                return 84;
            case 6:
                return 85;
            case 7:
                return 86;
            case 8:
                return 87;
            case 9:
                return 12;
            case 10:
                return 44;
            case 11:
                return 60;
            case 12:
                return 39;
            case 13:
                return 9;
            case 14:
                return 95;
            case 15:
                return 91;
            case 16:
                return 96;
            case 17:
                return 92;
            case 18:
                return 97;
            case 19:
                return 101;
            case 20:
                return 105;
            case 21:
                return 110;
            case 22:
                return 113;
            case 23:
                return 88;
            case 24:
                return 94;
            case 25:
                return 66;
            case 26:
                return 67;
            case 27:
                return 69;
            case 28:
                return 70;
            case 29:
                return 73;
            case 30:
                return 74;
            case 31:
                return 108;
            case 32:
                return 24;
            case 33:
                return 102;
            case 34:
                return 17;
            case 35:
                return 16;
            case 36:
                return 98;
            case 37:
                return 21;
            case 38:
                return 31;
            case 39:
                return 26;
            case 40:
                return 40;
            case 41:
                return 25;
            case 42:
                return 6;
            case 43:
                return 43;
            case 44:
                return 5;
            case 45:
                return 22;
            case 46:
                return 106;
            case 47:
                return 8;
            case 48:
                return 18;
            case 49:
                return 3;
            case 50:
                return 53;
            case 51:
                return 54;
            case 52:
                return 55;
            case 53:
                return 56;
            case 54:
                return 57;
            case 55:
                return 62;
            case 56:
                return 77;
            case 57:
                return 42;
            case 58:
                return 37;
            case 59:
                return 1;
            case 60:
                return 29;
            case 61:
                return 7;
            case 62:
                return 103;
            case 63:
                return 80;
            case 64:
                return 34;
            case 65:
                return 58;
            case 66:
                return 41;
            case 67:
                return 59;
            case 68:
                return 28;
            case 69:
                return 27;
            case 70:
                return 72;
            case 71:
                return 107;
            case 72:
                return 111;
            case 73:
                return 114;
            case 74:
                return 4;
            case 75:
                return 119;
            case 76:
                return 120;
            case 77:
                return 20;
            case 78:
                return 14;
            case 79:
                return 48;
            case 80:
                return 49;
            case 81:
                return 100;
            case 82:
                return 76;
            case 83:
                return 11;
            case 84:
                return 2;
            case 85:
                return 23;
            case 86:
                return 36;
            case 87:
                return 46;
            case 88:
                return 52;
            case 89:
                return 61;
            case 90:
                return 64;
            case 91:
                return 78;
            case 92:
                return 82;
            case 93:
                return 38;
            case 94:
                return 19;
            case 95:
                return 71;
            case 96:
                return 32;
            case 97:
                return 81;
            case 98:
                return 10;
            case 99:
                return 15;
            case 100:
                return 13;
            case 101:
                return 33;
            case 102:
                return 116;
            case 103:
                return 63;
            case 104:
                return 68;
            case 105:
                return 35;
            case 106:
                return 51;
            case 107:
                return 45;
            // 108 has no case and falls through to default, so it returns 0 like any unknown
            // index.
            case 109:
                return 30;
            case 110:
                return 90;
            case 111:
                return 99;
            case 112:
                return 104;
            case 113:
                return 109;
            case 114:
                return 112;
            case 115:
                return 115;
            case 116:
                return 117;
            case 117:
                return 118;
            case 118:
                return 50;
            case 119:
                return 93;
            case 120:
                return 65;
            // From 121 through 147, every index maps to itself.
            case 121:
                return 121;
            case 122:
                return 122;
            case 123:
                return 123;
            case 124:
                return 124;
            case 125:
                return 125;
            case 126:
                return 126;
            case 127:
                return 127;
            case 128:
                return 128;
            case 129:
                return 129;
            case 130:
                return 130;
            case 131:
                return 131;
            case 132:
                return 132;
            case 133:
                return 133;
            case 134:
                return 134;
            case 135:
                return 135;
            case 136:
                return 136;
            case 137:
                return 137;
            case 138:
                return 138;
            case 139:
                return 139;
            case 140:
                return 140;
            case 141:
                return 141;
            case 142:
                return 142;
            case 143:
                return 143;
            case 144:
                return 144;
            case 145:
                return 145;
            case 146:
                return 146;
            case 147:
                return 147;
            default:
                return 0;
        }
    }
    /**
     * Converts a box position to a clock face number. Several positions share a face: 0 and 17
     * give 25, 1 and 18 give 26, and 4 and 12 give 18. Because of this, the result cannot be
     * mapped back to a single position. Unlisted positions get 1; these include 2, negatives and
     * anything above 18.
     */
    public static int mapBoxWithClockFace(int position) {
        switch (position) {
            case 0:
                return 25;
            case 1:
                return 26;
            case 3:
                return 2;
            case 4:
                return 18;
            case 5:
                return 5;
            case 6:
                return 7;
            case 7:
                return 13;
            case 8:
                return 14;
            case 9:
                return 15;
            case 10:
                return 16;
            case 11:
                return 17;
            case 12:
                return 18;
            case 13:
                return 19;
            case 14:
                return 20;
            case 15:
                return 21;
            case 16:
                return 24;
            case 17:
                return 25;
            case 18:
                return 26;
            default:
                return 1;
        }
    }
    // Unknown style/selection combinations map to 0.
    public static int mapBoxWithNightTheme(int bedclockStyle, int selectedStyle) {
        // Each bedclockStyle has its own selection range. For style 2, selections 1–12 give
        // selection + 19 (5 gives 24). For style 3, selections 0–17 give selection + 2, and 18
        // wraps to 1.
        switch (bedclockStyle) {
            case 0:
                switch (selectedStyle) {
                    case 1:
                        return 1;
                    case 2:
                        return 3;
                    case 3:
                        return 6;
                    case 4:
                        return 14;
                    case 5:
                        return 15;
                    case 6:
                        return 23;
                    case 7:
                        return 16;
                }
                // An unmatched selection leaves the inner switch; this break then skips the later
                // cases and reaches the final return 0. For example, style 0 with selection 0
                // gives 0.
                break;

            case 1:
                switch (selectedStyle) {
                    case 1:
                        return 1;
                }
                // Style 1 only knows selection 1; every other selection gives 0.
                break;
            case 2:
                switch (selectedStyle) {
                    case 1:
                        return 20;
                    case 2:
                        return 21;
                    case 3:
                        return 22;
                    case 4:
                        return 23;
                    case 5:
                        return 24;
                    case 6:
                        return 25;
                    case 7:
                        return 26;
                    case 8:
                        return 27;
                    case 9:
                        return 28;
                    case 10:
                        return 29;
                    case 11:
                        return 30;
                    case 12:
                        return 31;
                }
                break;

            case 3:
                switch (selectedStyle) {
                    case 0:
                        return 2;
                    case 1:
                        return 3;
                    case 2:
                        return 4;
                    case 3:
                        return 5;
                    case 4:
                        return 6;
                    case 5:
                        return 7;
                    case 6:
                        return 8;
                    case 7:
                        return 9;
                    case 8:
                        return 10;
                    case 9:
                        return 11;
                    case 10:
                        return 12;
                    case 11:
                        return 13;
                    case 12:
                        return 14;
                    case 13:
                        return 15;
                    case 14:
                        return 16;
                    case 15:
                        return 17;
                    case 16:
                        return 18;
                    case 17:
                        return 19;
                    case 18:
                        return 1;
                }
                break;
        }
        // Reached for an unknown style, or for a selection its style does not list. 0 is never a
        // valid result here.
        return 0;
    }

    // Unknown style/selection combinations map to 0.
    public static int mapBoxWithTheme(int bedclockStyle, int selectedStyle) {
        // Results are shared across styles and within a style, so they are not unique. For
        // example, style 2 selections 18 and 26 both give 58, and 64 and 65 appear under both
        // style 0 and style 2. Selection 0 is valid only for styles 2 and 3.
        switch (bedclockStyle) {
            case 0:
                switch (selectedStyle) {
                    // Selections 1–13 map to themselves. From 14 the values jump (14 gives 32, 26
                    // gives 65).
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                    case 5:
                        return 5;
                    case 6:
                        return 6;
                    case 7:
                        return 7;
                    case 8:
                        return 8;
                    case 9:
                        return 9;
                    case 10:
                        return 10;
                    case 11:
                        return 11;
                    case 12:
                        return 12;
                    case 13:
                        return 13;
                    case 14:
                        return 32;
                    case 15:
                        return 39;
                    case 16:
                        return 42;
                    case 17:
                        return 43;
                    case 18:
                        return 49;
                    case 19:
                        return 50;
                    case 20:
                        return 51;
                    case 21:
                        return 52;
                    case 22:
                        return 53;
                    case 23:
                        return 55;
                    case 24:
                        return 56;
                    case 25:
                        return 64;
                    case 26:
                        return 65;
                    default:
                        return 0;
                }

            case 1:
                // Selections 1–14 are reordered within 1–14 (2 gives 6, 12 gives 2). Selections 15
                // and 16 give 62 and 63.
                switch (selectedStyle) {
                    case 1:
                        return 1;
                    case 2:
                        return 6;
                    case 3:
                        return 5;
                    case 4:
                        return 10;
                    case 5:
                        return 11;
                    case 6:
                        return 9;
                    case 7:
                        return 7;
                    case 8:
                        return 3;
                    case 9:
                        return 4;
                    case 10:
                        return 14;
                    case 11:
                        return 13;
                    case 12:
                        return 2;
                    case 13:
                        return 12;
                    case 14:
                        return 8;
                    case 15:
                        return 62;
                    case 16:
                        return 63;
                    default:
                        return 0;
                }

            case 2:
                switch (selectedStyle) {
                    case 0:
                        return 21;
                    case 1:
                        return 22;
                    case 2:
                        return 17;
                    case 3:
                        return 23;
                    case 4:
                        return 25;
                    case 5:
                        return 16;
                    case 6:
                        return 50;
                    case 7:
                        return 51;
                    case 8:
                        return 52;
                    case 9:
                        return 62;
                    case 10:
                        return 53;
                    case 11:
                        return 46;
                    case 12:
                        return 47;
                    case 13:
                        return 48;
                    case 14:
                        return 54;
                    case 15:
                        return 49;
                    case 16:
                        return 57;
                    case 17:
                        return 55;
                    case 18:
                        return 58;
                    case 19:
                        return 29;
                    case 20:
                        return 56;
                    case 21:
                        return 45;
                    case 22:
                        return 38;
                    case 23:
                        return 33;
                    case 24:
                        return 32;
                    case 25:
                        return 24;
                    case 26:
                        return 58;
                    case 27:
                        return 28;
                    case 28:
                        return 35;
                    case 29:
                        return 42;
                    case 30:
                        return 43;
                    case 31:
                        return 44;
                    case 32:
                        return 41;
                    case 33:
                        return 26;
                    case 34:
                        return 27;
                    case 35:
                        return 15;
                    case 36:
                        return 34;
                    case 37:
                        return 36;
                    case 38:
                        return 64;
                    case 39:
                        return 65;
                    default:
                        return 0;
                }

            case 3:
                switch (selectedStyle) {
                    // Selections 10–14 map to themselves. 0 gives 60.
                    case 0:
                        return 60;
                    case 1:
                        return 18;
                    case 2:
                        return 19;
                    case 3:
                        return 20;
                    case 4:
                        return 30;
                    case 5:
                        return 31;
                    case 6:
                        return 39;
                    case 7:
                        return 40;
                    case 8:
                        return 59;
                    case 9:
                        return 61;
                    case 10:
                        return 10;
                    case 11:
                        return 11;
                    case 12:
                        return 12;
                    case 13:
                        return 13;
                    case 14:
                        return 14;
                    case 15:
                        return 63;
                    default:
                        return 0;
                }

            default:
                return 0;
        }
    }
    /**
     * Picks the hand set for a clock face. Faces 4, 13, 18 and 20 share hand set 2, faces 14 and
     * 15 share 6, and faces 7 and 21 share 11. Every face not listed, including 0 and 3, uses 10.
     */
    public static int mapHandsWithClockFace(int position) {
        switch (position) {
            case 4:
            case 13:
            case 18:
            case 20:
                return 2;
            case 5:
                return 3;
            case 14:
            case 15:
                return 6;
            case 25:
                return 9;
            case 7:
            case 21:
                return 11;
            case 1:
                return 5;
            case 2:
                return 7;
            default:
                return 10;
        }
    }
    /**
     * Converts a 24-hour value to 12-hour: 0 gives 12, 1–12 stay as they are, and 13–23 subtract
     * 12 (13 gives 1, 23 gives 11). There is no range check, so negatives are returned as given
     * and 24 gives 12. This is an instance method, unlike the rest of the class.
     */
    public int hourToAmPm(int hour) {
        return hour == 0 ? 12 : hour != 0 && hour < 13 ? hour : hour - 12;
    }
}
