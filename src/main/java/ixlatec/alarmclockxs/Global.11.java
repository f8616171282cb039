package ixlatec.alarmclockxs;
import android.content.Context;
import androidx.core.content.ContextCompat;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All fields are static, so the values are shared across the process and are gone once the process
 * restarts.
 */
public class Global {
    public static int maxSnooze;
    /**
     * Indexed directly by alarm id, so ids are limited to 0–99.
     */
    public static int[] AlarmRemainingSnooze = new int[100];
    public static String allThemePackPrice, proPrice, proPriceSpecial,
            silverPriceMonthly, silverPriceYearly, silverPriceLifetime,
            goldPriceMonthly, goldPriceYearly, goldPriceLifetime,
            silverPriceMonthlySpecial, silverPriceYearlySpecial, silverPriceLifetimeSpecial,
            goldPriceMonthlySpecial, goldPriceYearlySpecial, goldPriceLifetimeSpecial
            ,silverPriceMonthlyOriginal,goldPriceMonthlyOriginal,
            goldPriceMonthlySpring, silverPriceMonthlySpring, goldPriceYearlySpring, silverPriceYearlySpring, goldPriceLifetimeSpring, silverPriceLifetimeSpring;
    public static String allNightThemesPackPrice;
    public static String allClockFacesPrice;
    /**
     * Only indices 0–65 are filled by setThemePrices. Reading a higher index before something else
     * writes it returns null.
     */
    public static String[] themePrice = new String[100];
    /**
     * setNightThemePrice fills 0–31. Indices 32–49 stay null unless written elsewhere.
     */
    public static String[] nightThemePrice = new String[50];
    /**
     * Filled through mapBoxWithClockFace, so every index it returns must lie in 0–39.
     */
    public static String[] clockFacePrice = new String[40];
    public static Boolean isClock12Hour;

    /**
     * Accepts 0–6. Any other value returns 0, which as a color int is fully transparent.
     */
    public static int ConvertToAccentColor(Context context, int i) {
        int icon = 0;
        switch (i) {
            case 0:
                icon = ContextCompat.getColor(context, R.color.accentColor0);
                break;
            case 1:
                icon = ContextCompat.getColor(context, R.color.accentColor1);
                break;
            case 2:
                icon = ContextCompat.getColor(context, R.color.accentColor2);
                break;
            case 3:
                icon = ContextCompat.getColor(context, R.color.accentColor3);
                break;
            case 4:
                icon = ContextCompat.getColor(context, R.color.accentColor4);
                break;
            case 5:
                icon = ContextCompat.getColor(context, R.color.accentColor5);
                break;
            case 6:
                icon = ContextCompat.getColor(context, R.color.accentColor6);
                break;
        }
        return icon;
    }

    /**
     * Theme types 0–3 and anything above 9 return 0, meaning no overlay color is resolved. Types
     * 6–9 reuse accent colors 3–6.
     */
    public static int getNightHandOverlay(Context context, int themeType) {
        int hand = 0;
        switch (themeType) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                hand = ContextCompat.getColor(context, R.color.textFullBlack);
                break;
            case 5:
                hand = ContextCompat.getColor(context, R.color.grey400);
                break;
            case 6:
                hand = ContextCompat.getColor(context, R.color.accentColor3);
                break;
            case 7:
                hand = ContextCompat.getColor(context, R.color.accentColor4);
                break;
            case 8:
                hand = ContextCompat.getColor(context, R.color.accentColor5);
                break;
            case 9:
                hand = ContextCompat.getColor(context, R.color.accentColor6);
                break;
        }
        return hand;
    }

    /**
     * This mapping is offset from getNightHandOverlay: here type 3 already maps to accent 3. Type
     * 0 and anything above 6 return 0.
     */
    public static int getNightSecondHandOverlay(Context context, int themeType) {
        int hand = 0;
        switch (themeType) {
            case 0:
                break;
            case 1:
                hand = ContextCompat.getColor(context, R.color.bedtimecolor);
                break;
            case 2:
                hand = ContextCompat.getColor(context, R.color.grey400);
                break;
            case 3:
                hand = ContextCompat.getColor(context, R.color.accentColor3);
                break;
            case 4:
                hand = ContextCompat.getColor(context, R.color.accentColor4);
                break;
            case 5:
                hand = ContextCompat.getColor(context, R.color.accentColor5);
                break;
            case 6:
                hand = ContextCompat.getColor(context, R.color.accentColor6);
                break;
        }
        return hand;
    }

    public static String convertCalendarToBedClockFormat() {
        String dateFormattedString = "";
        Calendar calendar = Calendar.getInstance();

        // Only the first two characters of the locale string pick the pattern, so the country part
        // is ignored. A locale whose string form is shorter than two characters makes substring
        // throw.
        String language = Locale.getDefault().toString().substring(0, 2);
        switch (language) {
            case "en":
            // Any language not listed below falls here, so it gets the English-style pattern with
            // day and month names in the device locale.
            default:
                // American (Default)
                SimpleDateFormat dayAndDate = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                dateFormattedString = dayAndDate.format(calendar.getTime());
                break;
            case "tr":
                SimpleDateFormat formatDayAndDateTurkish = new SimpleDateFormat("EEE, d MMMM", Locale.getDefault());
                dateFormattedString = formatDayAndDateTurkish.format(calendar.getTime());
                break;
            case "pt":
            case "ar":
            case "pl":
            case "ru":
                // Portuguese / Arabic / Polish / Russian
                SimpleDateFormat formatDayAndDatePortuguese = new SimpleDateFormat("EEEE, d MMM", Locale.getDefault());
                dateFormattedString = formatDayAndDatePortuguese.format(calendar.getTime());
                // Abbreviated month names end with a period in some of these locales. Only that
                // final period is removed, so one in the middle of the string stays.
                dateFormattedString = (dateFormattedString.endsWith(".")) ? dateFormattedString.substring(0, dateFormattedString.length() - 1) : dateFormattedString;
                break;
            case "es":
                // Spanish
                SimpleDateFormat formatDaySpanish = new SimpleDateFormat("EEEE,", Locale.getDefault());
                SimpleDateFormat formatDateSpanish = new SimpleDateFormat("d MMM", Locale.getDefault());
                String daySpanish = formatDaySpanish.format(calendar.getTime());
                String dateSpanish = formatDateSpanish.format(calendar.getTime());
                dateFormattedString = daySpanish + " " + dateSpanish;
                break;
            case "hu":
                // Hungarian
                SimpleDateFormat formatDayAndDateHungarian = new SimpleDateFormat("MMM d., EEEE", Locale.getDefault());
                dateFormattedString = formatDayAndDateHungarian.format(calendar.getTime());
                break;
            case "nb":
            case "fi":
                // Norwegian / Finnish
                SimpleDateFormat formatDayNorwegian = new SimpleDateFormat("EEEE d. MMM", Locale.getDefault());
                dateFormattedString = formatDayNorwegian.format(calendar.getTime());
                break;
            case "it":
            case "nl":
                // Italian / Dutch
                SimpleDateFormat formatDayItalian = new SimpleDateFormat("EEEE  d MMM", Locale.getDefault());
                dateFormattedString = formatDayItalian.format(calendar.getTime());
                break;
            case "fr":
                //French
                SimpleDateFormat formatDayFrench = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat formatDateFrench = new SimpleDateFormat("d MMM", Locale.getDefault());
                String dayFrench = formatDayFrench.format(calendar.getTime());
                String dateFrench = formatDateFrench.format(calendar.getTime());
                // Only the weekday part is trimmed, before joining. A trailing period on the month
                // abbreviation remains.
                dayFrench = (dayFrench.endsWith(".")) ? dayFrench.substring(0, dayFrench.length() - 1) : dayFrench;
                dateFormattedString = dayFrench + " " + dateFrench;
                break;
            case "sv":
                // Swedish
                SimpleDateFormat formatDaySwedish = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat formatDateSwedish = new SimpleDateFormat("d MMM", Locale.getDefault());
                String daySwedish = formatDaySwedish.format(calendar.getTime());
                String dateSwedish = formatDateSwedish.format(calendar.getTime());
                daySwedish = (daySwedish.endsWith(".")) ? daySwedish.substring(0, daySwedish.length() - 1) : daySwedish;
                dateFormattedString = daySwedish + " " + dateSwedish;
                break;
            case "da":
                // Danish
                SimpleDateFormat formatDayDanish = new SimpleDateFormat("EEEE d. MMM", Locale.getDefault());
                dateFormattedString = formatDayDanish.format(calendar.getTime());
                break;
            case "de":
            case "hr":
            case "sr":
                // German / Croatian / Serbia
                SimpleDateFormat formatDayAndDateGerman = new SimpleDateFormat("EEE, d. MMM", Locale.getDefault());
                dateFormattedString = formatDayAndDateGerman.format(calendar.getTime());
                break;
            case "cs":
            case "sk":
                // Czech / slovak
                SimpleDateFormat formatDayAndDateCzechSlovak = new SimpleDateFormat("EEEE d. M.", Locale.getDefault());
                dateFormattedString = formatDayAndDateCzechSlovak.format(calendar.getTime());
                break;
            case "zh":
                // Chinese
                DateFormat formatDayAndDateChinese = DateFormat.getDateInstance(SimpleDateFormat.FULL, new Locale("zh"));
                dateFormattedString = formatDayAndDateChinese.format(new Date());
                break;
            case "ja":
                // Japanese
                DateFormat formatDayAndDateJapanese = DateFormat.getDateInstance(SimpleDateFormat.FULL, new Locale("ja"));
                dateFormattedString = formatDayAndDateJapanese.format(new Date());
                break;
            case "ko":
                // Korean
                DateFormat formatDayAndDateKorean = DateFormat.getDateInstance(SimpleDateFormat.FULL, new Locale("ko"));
                dateFormattedString = formatDayAndDateKorean.format(new Date());
                break;
        }
        return dateFormattedString;
    }

    public static String convertMillisToTimeString(long millisValue) {
        SimpleDateFormat timeFormat = null;
        // isClock12Hour is a boxed Boolean, so it must be set before this runs; unboxing a null
        // here throws NullPointerException.
        if (!isClock12Hour) {
            // No locale is passed, so the weekday name follows the default locale, and millisValue
            // is shown in the default time zone.
            timeFormat = new SimpleDateFormat("EEE, HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("EEE, h:mm a");
        }
        return timeFormat.format(new Date(millisValue));
    }

    /**
     * Always stores maxSnooze + 1 for this alarm: 3 stores 4, and 5 takes the else branch, which
     * also stores 6. alarmId must be 0–99, the size of AlarmRemainingSnooze, or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setMaxSnooze(int alarmId) {
        if (maxSnooze != 5) {
            AlarmRemainingSnooze[alarmId] = maxSnooze + 1;
        } else {
            AlarmRemainingSnooze[alarmId] = 6;
        }
    }

    /**
     * Indices 0–14 and 62–65 get the localized free label, and 15–61 get the marker string. Adding
     * a theme past 65 needs a new line here, or its price stays null.
     */
    public static void setThemePrices(Context context) {
        allThemePackPrice = "\uD83D\uDECD\uFE0F";
        themePrice[0] = context.getString(R.string.strFree);
        themePrice[1] = context.getString(R.string.strFree);
        themePrice[2] = context.getString(R.string.strFree);
        themePrice[3] = context.getString(R.string.strFree);
        themePrice[4] = context.getString(R.string.strFree);
        themePrice[5] = context.getString(R.string.strFree);
        themePrice[6] = context.getString(R.string.strFree);
        themePrice[7] = context.getString(R.string.strFree);
        themePrice[8] = context.getString(R.string.strFree);
        themePrice[9] = context.getString(R.string.strFree);
        themePrice[10] = context.getString(R.string.strFree);
        themePrice[11] = context.getString(R.string.strFree);
        themePrice[12] = context.getString(R.string.strFree);
        themePrice[13] = context.getString(R.string.strFree);
        themePrice[14] = context.getString(R.string.strFree);
        themePrice[15] = "\uD83D\uDECD\uFE0F";
        themePrice[16] = "\uD83D\uDECD\uFE0F";
        themePrice[17] = "\uD83D\uDECD\uFE0F";
        themePrice[18] = "\uD83D\uDECD\uFE0F";
        themePrice[19] = "\uD83D\uDECD\uFE0F";
        themePrice[20] = "\uD83D\uDECD\uFE0F";
        themePrice[21] = "\uD83D\uDECD\uFE0F";
        themePrice[22] = "\uD83D\uDECD\uFE0F";
        themePrice[23] = "\uD83D\uDECD\uFE0F";
        themePrice[24] = "\uD83D\uDECD\uFE0F";
        themePrice[25] = "\uD83D\uDECD\uFE0F";
        themePrice[26] = "\uD83D\uDECD\uFE0F";
        themePrice[27] = "\uD83D\uDECD\uFE0F";
        themePrice[28] = "\uD83D\uDECD\uFE0F";
        themePrice[29] = "\uD83D\uDECD\uFE0F";
        themePrice[30] = "\uD83D\uDECD\uFE0F";
        themePrice[31] = "\uD83D\uDECD\uFE0F";
        themePrice[32] = "\uD83D\uDECD\uFE0F";
        themePrice[33] = "\uD83D\uDECD\uFE0F";
        themePrice[34] = "\uD83D\uDECD\uFE0F";
        themePrice[35] = "\uD83D\uDECD\uFE0F";
        themePrice[36] = "\uD83D\uDECD\uFE0F";
        themePrice[37] = "\uD83D\uDECD\uFE0F";
        themePrice[38] = "\uD83D\uDECD\uFE0F";
        themePrice[39] = "\uD83D\uDECD\uFE0F";
        themePrice[40] = "\uD83D\uDECD\uFE0F";
        themePrice[41] = "\uD83D\uDECD\uFE0F";
        themePrice[42] = "\uD83D\uDECD\uFE0F";
        themePrice[43] = "\uD83D\uDECD\uFE0F";
        themePrice[44] = "\uD83D\uDECD\uFE0F";
        themePrice[45] = "\uD83D\uDECD\uFE0F";
        themePrice[46] = "\uD83D\uDECD\uFE0F";
        themePrice[47] = "\uD83D\uDECD\uFE0F";
        themePrice[48] = "\uD83D\uDECD\uFE0F";
        themePrice[49] = "\uD83D\uDECD\uFE0F";
        themePrice[50] = "\uD83D\uDECD\uFE0F";
        themePrice[51] = "\uD83D\uDECD\uFE0F";
        themePrice[52] = "\uD83D\uDECD\uFE0F";
        themePrice[53] = "\uD83D\uDECD\uFE0F";
        themePrice[54] = "\uD83D\uDECD\uFE0F";
        themePrice[55] = "\uD83D\uDECD\uFE0F";
        themePrice[56] = "\uD83D\uDECD\uFE0F";
        themePrice[57] = "\uD83D\uDECD\uFE0F";
        themePrice[58] = "\uD83D\uDECD\uFE0F";
        themePrice[59] = "\uD83D\uDECD\uFE0F";
        themePrice[60] = "\uD83D\uDECD\uFE0F";
        themePrice[61] = "\uD83D\uDECD\uFE0F";
        themePrice[62] = context.getString(R.string.strFree);
        themePrice[63] = context.getString(R.string.strFree);
        themePrice[64] = context.getString(R.string.strFree);
        themePrice[65] = context.getString(R.string.strFree);
    }

    /**
     * Only night themes 0 and 1 are labelled free. Every other index up to 31 gets the marker
     * string.
     */
    public static void setNightThemePrice(Context context) {
        allNightThemesPackPrice = "\uD83D\uDECD\uFE0F";
        nightThemePrice[0] = context.getString(R.string.strFree);
        nightThemePrice[1] = context.getString(R.string.strFree);
        nightThemePrice[2] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[3] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[4] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[5] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[6] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[7] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[8] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[9] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[10] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[11] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[12] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[13] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[14] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[15] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[16] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[17] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[18] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[19] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[20] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[21] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[22] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[23] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[24] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[25] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[26] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[27] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[28] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[29] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[30] = "\uD83D\uDECD\uFE0F";
        nightThemePrice[31] = "\uD83D\uDECD\uFE0F";
    }

    public static void setClockFacePrice(Context context) {
        allClockFacesPrice = "\uD83D\uDECD";
        // Only clock faces mapped from 0 and 1 are labelled free.
        clockFacePrice[mapBoxWithClockFace(0)] = context.getString(R.string.strFree);
        clockFacePrice[mapBoxWithClockFace(1)] = context.getString(R.string.strFree);
        clockFacePrice[mapBoxWithClockFace(2)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(3)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(4)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(5)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(6)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(7)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(8)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(9)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(10)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(11)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(12)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(13)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(14)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(15)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(16)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(17)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(18)] = "\uD83D\uDECD";
    }

    /**
     * Every premium price field gets the same check_price text. Calling this again overwrites
     * whatever values those fields held.
     */
    public static void setPremiumPrices(Context context) {
        silverPriceMonthly = context.getString(R.string.check_price);
        silverPriceYearly = context.getString(R.string.check_price);
        silverPriceLifetime = context.getString(R.string.check_price);
        goldPriceMonthly = context.getString(R.string.check_price);
        goldPriceYearly = context.getString(R.string.check_price);
        goldPriceLifetime = context.getString(R.string.check_price);
        silverPriceMonthlySpecial = context.getString(R.string.check_price);
        silverPriceYearlySpecial = context.getString(R.string.check_price);
        silverPriceLifetimeSpecial = context.getString(R.string.check_price);
        goldPriceMonthlySpecial = context.getString(R.string.check_price);
        goldPriceYearlySpecial = context.getString(R.string.check_price);
        goldPriceLifetimeSpecial = context.getString(R.string.check_price);
        proPrice = context.getString(R.string.check_price);
        proPriceSpecial = context.getString(R.string.check_price);
        silverPriceMonthlyOriginal = context.getString(R.string.check_price);
        goldPriceMonthlyOriginal= context.getString(R.string.check_price);
        goldPriceMonthlySpring = context.getString(R.string.check_price);
        silverPriceMonthlySpring=context.getString(R.string.check_price);
        goldPriceYearlySpring = context.getString(R.string.check_price);
        silverPriceYearlySpring=context.getString(R.string.check_price);
        goldPriceLifetimeSpring = context.getString(R.string.check_price);
        silverPriceLifetimeSpring=context.getString(R.string.check_price);

    }
}
