package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Global {

    public static String getTimeZoneGMT(Context context, int positionTz)
    {
        Date now = new Date();
        // On Android the four-letter Z pattern gives the localized GMT form, such as "GMT+05:30"
        // for Asia/Kolkata. The offset is taken for the current instant, so zones with daylight
        // saving give different text by season: Europe/Berlin gives GMT+01:00 in winter and
        // GMT+02:00 in summer.
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ", Locale.getDefault());

        String Sao_Paulo = "America/Sao_Paulo";
        int Hour = getTimeZoneBehindAhead_Hour(Sao_Paulo);


        // The Buenos Aires ID replaces Sao_Paulo only when getTimeZoneBehindAhead_Hour returns -2
        // for America/Sao_Paulo. Only case 91 reads this variable, yet the lookup runs on every
        // call, whatever the position.
        if (Hour == -2)
            Sao_Paulo = "America/Argentina/Buenos_Aires";

        // positionTz is a positional index, and these case numbers are the whole mapping.
        // Inserting or reordering a case changes which zone every later index stands for. Several
        // indices share one zone (53–57 are Kolkata; 66, 67, 69, 73 and 74 are Shanghai), so a
        // zone does not identify its index. A value outside 0–147 matches no case, and the
        // formatter keeps its default zone, which is the device's.
        switch (positionTz)
        {
            case 0:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/London"));
                break;
            case 1:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Dublin"));
                break;
            case 2:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Lisbon"));
                break;
            case 3:
                sdf.setTimeZone(TimeZone.getTimeZone("Iceland"));
                break;
            case 4:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Casablanca"));
                break;
            case 5:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
                break;
            case 6:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
                break;
            case 7:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
                break;
            case 8:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Amsterdam"));
                break;
            case 9:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Brussels"));
                break;
            case 10:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                break;
            case 11:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Warsaw"));
                break;
            case 12:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Vienna"));
                break;
            case 13:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
                break;
            case 14:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Oslo"));
                break;
            case 15:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Stockholm"));
                break;
            case 16:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Copenhagen"));
                break;
            case 17:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Prague"));
                break;
            case 18:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Budapest"));
                break;
            case 19:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
                break;
            case 20:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Lagos"));
                break;
            case 21:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Kinshasa"));
                break;
            case 22:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Athens"));
                break;
            case 23:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
                break;
            case 24:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Zagreb"));
                break;
            case 25:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Helsinki"));
                break;
            case 26:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Tallinn"));
                break;
            case 27:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Vilnius"));
                break;
            case 28:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Riga"));
                break;
            case 29:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Jerusalem"));
                break;
            case 30:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
                break;
            case 31:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Cairo"));
                break;
            case 32:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Johannesburg"));
                break;
            case 33:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Damascus"));
                break;
            case 34:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Amman"));
                break;
            case 35:
                // "GMT+03" is a custom ID that TimeZone parses as a fixed +03:00 offset with no
                // daylight saving, unlike the region IDs around it.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+03"));
                break;
            case 36:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
                break;
            case 37:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Baghdad"));
                break;
            case 38:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Riyadh"));
                break;
            case 39:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Minsk"));
                break;
            case 40:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Addis_Ababa"));
                break;
            case 41:
                sdf.setTimeZone(TimeZone.getTimeZone("Africa/Nairobi"));
                break;
            case 42:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
                break;
            case 43:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tbilisi"));
                break;
            case 44:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Baku"));
                break;
            case 45:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Dubai"));
                break;
            case 46:
                sdf.setTimeZone(TimeZone.getTimeZone("Europe/Samara"));
                break;
            case 47:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kabul"));
                break;
            case 48:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
            case 49:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
                break;
            case 50:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tashkent"));
                break;
            case 51:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ashgabat"));
                break;
            case 52:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Yekaterinburg"));
                break;
            case 53:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 54:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 55:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 56:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 57:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                break;
            case 58:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Almaty"));
                break;
            case 59:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Bishkek"));
                break;
            case 60:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Dhaka"));
                break;
            case 61:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Omsk"));
                break;
            case 62:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
                break;
            case 63:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Bangkok"));
                break;
            case 64:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Krasnoyarsk"));
                break;
            case 65:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
                break;
            case 66:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 67:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 68:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
                break;
            case 69:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 70:
                sdf.setTimeZone(TimeZone.getTimeZone("Hongkong"));
                break;
            case 71:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
                break;
            case 72:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
                break;
            case 73:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 74:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                break;
            case 75:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Perth"));
                break;
            case 76:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
                break;
            case 77:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Makassar"));
                break;
            case 78:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Irkutsk"));
                break;
            case 79:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Eucla"));
                break;
            case 80:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
                break;
            case 81:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                break;
            case 82:
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Yakutsk"));
                break;
            case 83:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Darwin"));
                break;
            case 84:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));
                break;
            case 85:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Adelaide"));
                break;
            case 86:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Sydney"));
                break;
            case 87:
                sdf.setTimeZone(TimeZone.getTimeZone("Australia/Melbourne"));
                break;
            case 88:
                sdf.setTimeZone(TimeZone.getTimeZone("Atlantic/Canary"));
                break;
            case 89:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
                break;
            case 90:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Montevideo"));
                break;
            case 91:
                sdf.setTimeZone(TimeZone.getTimeZone(Sao_Paulo));
                break;
            case 92:
                sdf.setTimeZone(TimeZone.getTimeZone("America/St_Johns"));
                break;
            case 93:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Caracas"));
                break;
            case 94:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Santiago"));
                break;
            case 95:
                sdf.setTimeZone(TimeZone.getTimeZone("America/La_Paz"));
                break;
            case 96:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Manaus"));
                break;
            case 97:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Halifax"));
                break;
            case 98:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Santo_Domingo"));
                break;
            case 99:
                sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                break;
            case 100:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Lima"));
                break;
            case 101:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Toronto"));
                break;
            case 102:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Havana"));
                break;
            case 103:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Jamaica"));
                break;
            case 104:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
                break;
            case 105:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Winnipeg"));
                break;
            case 106:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Guatemala"));
                break;
            case 107:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                break;
            case 108:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Costa_Rica"));
                break;
            case 109:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));
                break;
            case 110:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Edmonton"));
                break;
            case 111:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Hermosillo"));
                break;
            case 112:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
                break;
            case 113:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Vancouver"));
                break;
            case 114:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Tijuana"));
                break;
            case 115:
                sdf.setTimeZone(TimeZone.getTimeZone("America/Anchorage"));
                break;
            case 116:
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Tahiti"));
                break;
            case 117:
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Honolulu"));
                break;
            case 118:
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Guam"));
                break;
            case 119:
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Auckland"));
                break;
            case 120:
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Chatham"));
                break;

            // Etc/GMT IDs use the POSIX sign, the opposite of the usual reading. "Etc/GMT-3" is
            // three hours east of Greenwich and formats as GMT+03:00. So cases 122–135 give +1
            // through +14, and cases 136–147 give −1 through −12. These zones have no daylight
            // saving, so their text does not change with the date.
            case 121:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+0"));
                break;
            case 122:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-1"));
                break;
            case 123:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-2"));
                break;
            case 124:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-3"));
                break;
            case 125:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-4"));
                break;
            case 126:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-5"));
                break;
            case 127:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-6"));
                break;
            case 128:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-7"));
                break;
            case 129:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
                break;
            case 130:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-9"));
                break;
            case 131:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-10"));
                break;
            case 132:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-11"));
                break;
            case 133:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-12"));
                break;
            case 134:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-13"));
                break;
            case 135:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-14"));
                break;
            case 136:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+1"));
                break;
            case 137:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+2"));
                break;
            case 138:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+3"));
                break;
            case 139:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+4"));
                break;
            case 140:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+5"));
                break;
            case 141:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+6"));
                break;
            case 142:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+7"));
                break;
            case 143:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+8"));
                break;
            case 144:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+9"));
                break;
            case 145:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+10"));
                break;
            case 146:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+11"));
                break;
            case 147:
                sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT+12"));
                break;

        }

        return sdf.format(now);
    }

    /**
     * Formats the current GMT offset for a zone given by its ID rather than by list position. Here
     * America/Sao_Paulo is always swapped for Buenos Aires, with no hour check as in
     * getTimeZoneGMT. A null current_zone throws NullPointerException from equals.
     * TimeZone.getTimeZone resolves an ID it does not recognize to GMT instead of failing, so a
     * mistyped ID quietly yields the GMT text.
     */
    public static String getTimeZoneGMTWithText(Context context, String current_zone)
    {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ", Locale.getDefault());

        if (current_zone.equals("America/Sao_Paulo"))
        {
            sdf.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        } else
            sdf.setTimeZone(TimeZone.getTimeZone(current_zone));

        return sdf.format(now);
    }

    /**
     * Reads system-wide Resources, so no Context is needed. The result is in pixels, not dp.
     */
    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts dp to pixels with the density of the given context: px = dp × density, truncated
     * toward zero by the int cast. At density 2.625, 10 dp is 26.25 and returns 26. At density
     * 1.5, 3 dp is 4.5 and returns 4, so small sizes can lose most of a pixel.
     */
    public static int dp2pxGlobal(Context context, int dp)
    {
        Resources r = context.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }


}
