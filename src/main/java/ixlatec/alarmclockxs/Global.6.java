package ixlatec.alarmclockxs;

import android.content.Context;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helper that builds the text saying how far a chosen time zone is from the device's
 * default time zone.
 */
public class Global {

/**
 * Returns the offset of the zone at position index (0 to 147) relative to the JVM default zone, at
 * the current moment. The text is empty when the two zones agree to the minute. Because offsets
 * are read for "now", the result follows daylight-saving changes and can differ between calls made
 * days apart. The context is used only to look up string resources.
 */
public static String getTimeZoneBehindAhead(Context context, int index) {

        // Both formatters are used only for their time zone; the "ZZZZ" pattern never formats
        // anything in this method. A new SimpleDateFormat starts in the default zone, so sdf1
        // stands for the local zone. sdf2 also stays local unless the switch below replaces its
        // zone.
        SimpleDateFormat sdf1= new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // Keeping sdf2 on the default zone until the switch means an index outside 0 to 147 gives
        // a zero difference, and so an empty result.
        SimpleDateFormat sdf2= new SimpleDateFormat("ZZZZ", Locale.getDefault());
		
// Computed before the switch because case 91 reads it. It is evaluated on every call, whatever the
// index.
String SAOPAULOTIMEZONE = "";

        // When getTimeZoneBehindAhead_Hour returns -2 for "America/Sao_Paulo", case 91 uses the
        // Buenos Aires zone instead of Sao Paulo.
        if (getTimeZoneBehindAhead_Hour("America/Sao_Paulo") == -2) {
        	SAOPAULOTIMEZONE="America/Argentina/Buenos_Aires";
        } else {
        	SAOPAULOTIMEZONE="America/Sao_Paulo";
        }

        // Each index is a fixed position, and several positions map to the same zone ID (53 to 57,
        // or 66, 67, 69 and 74). Inserting or removing a case moves every later zone to a new
        // index. TimeZone.getTimeZone returns GMT for an ID it does not recognise, so such an
        // entry reads as UTC.
        switch (index) {  // timezone selected by user:
            case 0:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/London"));
                break;
            case 1:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Dublin"));
                break;
            case 2:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Lisbon"));
                break;
            case 3:
                sdf2.setTimeZone(TimeZone.getTimeZone("Iceland"));
                break;
            case 4:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Casablanca"));
                break;
            case 5:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
                break;
            case 6:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
                break;
            case 7:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
                break;
            case 8:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Amsterdam"));
                break;
            case 9:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Brussels"));
                break;
            case 10:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                break;
            case 11:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Warsaw"));
                break;
            case 12:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Vienna"));
                break;
            case 13:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
                break;
            case 14:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Oslo"));
                break;
            case 15:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));
                break;
            case 16:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Copenhagen"));
                break;
            case 17:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Prague"));
                break;
            case 18:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
                break;
            case 19:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                break;
            case 20:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Lagos"));
                break;
            case 21:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Kinshasa"));
                break;
            case 22:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Athens"));
                break;
            case 23:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
                break;
            case 24:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Zagreb"));
                break;
            case 25:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Helsinki"));
                break;
            case 26:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Tallinn"));
                break;
            case 27:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Vilnius"));
                break;
            case 28:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Riga"));
                break;
            case 29:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Jerusalem"));
                break;
            case 30:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
                break;
            case 31:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Cairo"));
                break;
            case 32:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Johannesburg"));
                break;
            case 33:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Damascus"));
                break;
            case 34:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Amman"));
                break;
            case 35:
				// Custom "GMT+hh" IDs follow Java's sign: this is a fixed UTC+3 with no daylight
				// saving. The Etc/ IDs further down use the opposite sign.
				sdf2.setTimeZone(TimeZone.getTimeZone("GMT+03"));
                break;
            case 36:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
                break;
            case 37:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Baghdad"));
                break;
            case 38:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Riyadh"));
                break;
            case 39:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Minsk"));
                break;
            case 40:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Addis_Ababa"));
                break;
            case 41:
                sdf2.setTimeZone(TimeZone.getTimeZone("Africa/Nairobi"));
                break;
            case 42:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
                break;
            case 43:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Tbilisi"));
                break;
            case 44:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Baku"));
                break;
            case 45:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Dubai"));
                break;
            case 46:
                sdf2.setTimeZone(TimeZone.getTimeZone("Europe/Samara"));
                break;
            case 47:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kabul"));
                break;
            case 48:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
			case 49:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
                break;
            case 50:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Tashkent"));
                break;
            case 51:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Ashgabat"));
                break;
            case 52:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Yekaterinburg"));
                break;
            case 53:
                // Kolkata is at UTC+5:30, so from a whole-hour local zone it takes the minutes
                // path below. For example, from UTC+1 the difference is -270 minutes, which reads
                // as 4 hours 30 minutes ahead.
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 54:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 55:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 56:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
				break;
            case 57:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
				break;
            case 58:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Almaty"));
                break;
            case 59:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Bishkek"));
                break;
            case 60:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Dhaka"));
                break;
            case 61:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Omsk"));
                break;
            case 62:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
                break;
            case 63:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
                break;
            case 64:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Krasnoyarsk"));
                break;
            case 65:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
                break;
            case 66:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 67:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 68:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
                break;
            case 69:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 70:
                sdf2.setTimeZone(TimeZone.getTimeZone("Hongkong"));
                break;
            case 71:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
                break;
            case 72:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
                break;
            case 73:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shangai"));
                break;
            case 74:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 75:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Perth"));
                break;
            case 76:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
                break;
            case 77:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Makassar"));
                break;
            case 78:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Irkutsk"));
                break;
            case 79:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Eucla"));
                break;
            case 80:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
                break;
            case 81:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                break;
            case 82:
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Yakutsk"));
                break;
            case 83:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Darwin"));
                break;
            case 84:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));
                break;
            case 85:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Adelaide"));
                break;
            case 86:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
                break;
            case 87:
                sdf2.setTimeZone(TimeZone.getTimeZone("Australia/Melbourne"));
                break;
            case 88:
                sdf2.setTimeZone(TimeZone.getTimeZone("Atlantic/Canary"));
                break;
            case 89:
				sdf2.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
                break;
            case 90:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Montevideo"));
                break;
            case 91:
                // Uses whichever ID was picked from the Sao Paulo check at the top.
                sdf2.setTimeZone(TimeZone.getTimeZone(SAOPAULOTIMEZONE));
                break;
            case 92:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/St_Johns"));
                break;
            case 93:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Caracas"));
                break;
            case 94:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Santiago"));
                break;
            case 95:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/La_Paz"));
                break;
            case 96:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Manaus"));
                break;
            case 97:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Halifax"));
                break;
            case 98:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Santo_Domingo"));
                break;
            case 99:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                break;
            case 100:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Lima"));
                break;
            case 101:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Toronto"));
                break;
            case 102:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Havana"));
                break;
            case 103:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Jamaica"));
                break;
            case 104:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
                break;
            case 105:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Winnipeg"));
                break;
            case 106:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Guatemala"));
                break;
            case 107:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                break;
            case 108:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Costa_Rica"));
                break;
            case 109:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));
                break;
            case 110:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Edmonton"));
                break;
            case 111:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Hermosillo"));
                break;
            case 112:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
                break;
            case 113:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Vancouver"));
                break;
            case 114:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Tijuana"));
                break;
            case 115:
                sdf2.setTimeZone(TimeZone.getTimeZone("America/Anchorage"));
                break;
            case 116:
                sdf2.setTimeZone(TimeZone.getTimeZone("Pacific/Tahiti"));
                break;
            case 117:
                sdf2.setTimeZone(TimeZone.getTimeZone("Pacific/Honolulu"));
                break;
            case 118:
                sdf2.setTimeZone(TimeZone.getTimeZone("Pacific/Guam"));
                break;
            case 119:
                sdf2.setTimeZone(TimeZone.getTimeZone("Pacific/Auckland"));
                break;
            case 120:
                sdf2.setTimeZone(TimeZone.getTimeZone("Pacific/Chatham"));
                break;

            // Indices 121 to 147 are fixed-offset zones without daylight saving. 121 is UTC, 122
            // to 135 are east of UTC and 136 to 147 are west of it.
            case 121:
				// In the tz database, the sign of Etc/GMT names is reversed. Etc/GMT-3 is UTC+3
				// (offset +10,800,000 ms), and Etc/GMT+3 is UTC-3.
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+0")); 
                break;
            case 122:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-1")); 
                break;
            case 123:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-2")); 
                break;
            case 124:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-3")); 
                break;
            case 125:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-4")); 
                break;
            case 126:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-5")); 
                break;
            case 127:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-6")); 
                break;
            case 128:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-7")); 
                break;
            case 129:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8")); 
                break;
            case 130:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-9")); 
                break;
            case 131:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-10")); 
                break;
            case 132:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-11")); 
                break;
            case 133:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-12")); 
                break;
            case 134:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-13")); 
                break;
            case 135:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT-14")); 
                break;
            case 136:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+1")); 
                break;
            case 137:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+2")); 
                break;
            case 138:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+3")); 
                break;
            case 139:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+4")); 
                break;
            case 140:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+5")); 
                break;
            case 141:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+6")); 
                break;
            case 142:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+7")); 
                break;
            case 143:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+8")); 
                break;
            case 144:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+9")); 
                break;
            case 145:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+10")); 
                break;
            case 146:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+11")); 
                break;
            case 147:
				sdf2.setTimeZone(TimeZone.getTimeZone("Etc/GMT+12")); 
		}

       // Stays empty when no branch assigns it, which happens when the difference is under one
       // minute either way.
       String behindAhead = "";
        // One timestamp is shared by both getOffset calls, so both offsets describe the same
        // instant. This matters when one zone switches daylight saving between two separate clock
        // reads.
        long thisTimeMillis = System.currentTimeMillis();

        // positive when the selected timezone is behind the local one
        int fromToDifferenceInMillis = sdf1.getTimeZone().getOffset(thisTimeMillis) -
                sdf2.getTimeZone().getOffset(thisTimeMillis);

        // There are 3,600,000 ms in an hour. Integer division truncates toward zero, so a negative
        // difference keeps its sign. For example, -16,200,000 ms gives -4, not -5.
        int fromToDifferenceInHours = (fromToDifferenceInMillis / 3600000);
        // There are 60,000 ms in a minute. At this point the value is the whole difference in
        // minutes, for example -270. The modulo below reduces it to the leftover -30, with the
        // same sign as the hour count. Because both parts share a sign, "behind" or "ahead" never
        // needs to mix hours and minutes.
        int fromToDifferenceInMinutes = (fromToDifferenceInMillis / 60000);
        boolean fromToDifferenceInMinutesIsNegative;

        if (fromToDifferenceInMinutes == 0) {
            fromToDifferenceInMinutesIsNegative = true;
        } else {
            fromToDifferenceInMinutesIsNegative = false;
        }

        // minutes left over after the whole hours (keeps the sign)
        fromToDifferenceInMinutes = (fromToDifferenceInMinutes % 60);

        String appLang = "";
        Boolean appLangInitApplied;

        // Russian: the word for hours depends on the number of hours
        appLangInitApplied = false;
        // The language is taken from the JVM default locale, for example "ru_RU". Only its first
        // two characters are compared. The formatters above also use this locale.
        appLang = Locale.getDefault().toString();
        // Russian numbers go through String.valueOf rather than toLocale, unlike every other
        // branch, so they are always plain ASCII digits.
        if (appLang.substring(0, 2).equals("ru")) {
            // A positive hour count means the selected zone is behind the local one, and a
            // negative count means it is ahead. Only when the hour count is 0 does the sign of the
            // leftover minutes decide.
            if (fromToDifferenceInHours > 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    // The hour word depends on the count. Exactly 1 uses russianBHMiddleSingle, 2
                    // to 4 use russianBHMiddleupToFive, and 5 or more use
                    // russianBHMiddleMoreThanFive. Example: 3 hours 15 minutes behind is built as
                    // russianBHInitial, 3, russianBHMiddleupToFive, 15, the minutes word and the
                    // behind word.
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleSingle) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours > 1 && fromToDifferenceInHours < 5) {
                        // Covers exactly 2, 3 and 4 hours.
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleupToFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else {
                        // Covers 5 hours and more.
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    }
                } else {
                    // Whole hours only: the minutes part is dropped entirely when the leftover is
                    // zero.
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours > 1 && fromToDifferenceInHours < 5) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.behind);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                // Mirrors the behind branch with negative counts: -1 is single, -2 to -4 use
                // upToFive, and -5 or less use MoreThanFive. Math.abs keeps the printed numbers
                // positive, and the word "ahead" carries the direction.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleSingle) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                    } else if (fromToDifferenceInHours < -1 && fromToDifferenceInHours > -5) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleupToFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                    } else {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.ahead);
                    } else if (fromToDifferenceInHours < -1 && fromToDifferenceInHours > -5) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.ahead);
                    } else {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.ahead);
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    // The difference is less than an hour, so only minutes are shown. Russian has
                    // no hour word here and no russianBHInitial prefix.
                    behindAhead = String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                }
            }
        }
        else if (appLang.substring(0, 2).equals("it")) {
            /*Italiano*/
            if (fromToDifferenceInHours > 0) {
                // Italian puts the direction word first, then the hours and minutes. The singular
                // hour word is used only for exactly 1 hour; every other count, including 21,
                // takes the plural word.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    } else {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower);
                    } else {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                // Same layout as the behind branch, with the ahead word and the hour count -1 as
                // the singular case.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    } else {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower);
                    } else {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower);
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                }
            }
        } else if (appLang.substring(0, 2).equals("hu")) {
            /*Magyar*/
            if (fromToDifferenceInHours > 0) {
                // Hungarian is the same as the Italian layout except that the direction word is
                // followed by ": " instead of a space.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    } else {
                        behindAhead = context.getString(R.string.behind) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower);
                    } else {
                        behindAhead = context.getString(R.string.behind) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    } else {
                        behindAhead = context.getString(R.string.ahead) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower);
                    } else {
                        behindAhead = context.getString(R.string.ahead) + ": " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower);
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    behindAhead = context.getString(R.string.behind) + ": " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = context.getString(R.string.ahead) + ": " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                }
            }
        }  else if (appLang.substring(0, 2).equals("zh")) {
            /*中文*/
            if (fromToDifferenceInHours > 0) {
                // Chinese keeps the Italian word order but passes each unit word through
                // startWithUppercase. The direction word is used as stored.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hour_singular_lower)) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                startWithUppercase(context.getString(R.string.minutes_plural_lower));
                    } else {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hours_plural_lower)) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                startWithUppercase(context.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hour_singular_lower));
                    } else {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hours_plural_lower));
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hour_singular_lower)) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                startWithUppercase(context.getString(R.string.minutes_plural_lower));
                    } else {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hours_plural_lower)) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                startWithUppercase(context.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hour_singular_lower));
                    } else {
                        behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                startWithUppercase(context.getString(R.string.hours_plural_lower));
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            startWithUppercase(context.getString(R.string.minutes_plural_lower));
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = context.getString(R.string.ahead) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            startWithUppercase(context.getString(R.string.minutes_plural_lower));
                }
            }
        }  else if (appLang.substring(0, 2).equals("ar")) {
            /*العربية*/
            if (fromToDifferenceInHours > 0) {
                // Arabic puts the numbers first and the direction word last. An hour count of
                // exactly 2 uses its own resource, arabic_two_hours, instead of the plural word.
                // Counts of 3 and above use the plural.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours == 2) {
                        // Only a count of exactly 2 reaches this branch; 1 was handled above, and
                        // everything else falls through to the plural.
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.arabic_two_hours) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.behind);
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " +
                                context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours == 2) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.arabic_two_hours) + " " +
                                context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " +
                                context.getString(R.string.behind);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.ahead);
                    } else if (fromToDifferenceInHours == -2) {
                        // Mirrors the count of 2 for the ahead direction, which is an hour count
                        // of -2.
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.arabic_two_hours) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.ahead);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.ahead);
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) + " " +
                                context.getString(R.string.ahead);
                    } else if (fromToDifferenceInHours == -2) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.arabic_two_hours) + " " +
                                context.getString(R.string.ahead);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower) + " " +
                                context.getString(R.string.ahead);
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " " +
                            context.getString(R.string.behind);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " " +
                            context.getString(R.string.ahead);
                }
            }
        }  else if (appLang.substring(0, 2).equals("ja")) {
            /*日本語*/
            if (fromToDifferenceInHours > 0) {
                // Japanese shows direction as a sign instead of a word: "- " when the selected
                // zone is behind, "+ " when it is ahead. There is no singular or plural
                // distinction, and the hours word follows the number with no space.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower) + " " +
                            toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " ";
                } else {
                    // Example: a zone 9 hours behind gives "- ", then the localised 9, then the
                    // hours word.
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower);
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower) + " " +
                            toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                } else {
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower);
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    // Under one hour, only minutes are shown, after the same sign prefix with no
                    // space before the minutes word.
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInMinutes)) + context.getString(R.string.minutes_plural_lower);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInMinutes)) + context.getString(R.string.minutes_plural_lower);
                }
            }
        }  else {
            // Set only when none of the six language codes above matched. The fallback below then
            // builds the text.
            appLangInitApplied = true;
        }

        // The default layout puts the numbers first and the direction word last, with the singular
        // hour word only for a count of exactly 1 or -1.
        if (appLangInitApplied) {
            /*Default*/
            if (fromToDifferenceInHours > 0) {
                // Math.abs on the minutes only tests for a non-zero leftover; the sign was already
                // settled by the hour count.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + context.getString(R.string.behind);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                    }
                } else {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + context.getString(R.string.ahead);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + context.getString(R.string.ahead);
                    }
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    // With a zero hour count, a positive minute leftover means behind and a
                    // negative one means ahead. Example: a 30-minute difference in either
                    // direction gives 30, the minutes word and then the direction word.
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                }
            }
        }
		
        // Empty when the two zones match to within a minute, or when the index is outside 0 to
        // 147.
        return behindAhead;
    }

}
