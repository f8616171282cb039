package ixlatec.alarmclockxs;

import android.content.Context;

public class Global {

	// Maps a numeric time zone index to a time zone identifier; unknown indexes fall back to London.
	public static String getTimeZoneString(Context context,int timeZoneNo){
		String rand_saoPaulo="America/Sao_Paulo";
		// This lookup runs on every call, whatever the index, although only case 91 reads its
		// result.
		int frand_saopaulo=getTimeZoneBehindAhead_Hour("America/Sao_Paulo");
		
		// when Sao Paulo reports an offset of -2, Buenos Aires is used for index 91 instead
		if (frand_saopaulo==-2){
			rand_saoPaulo="America/Argentina/Buenos_Aires";
		}
		
		// Several indexes share one ID (Karachi, Kolkata and Shanghai), so an ID cannot be mapped
		// back to a single index.
		switch(timeZoneNo){
		case 1: return "Europe/Dublin";
		case 2:return "Europe/Lisbon";
		// Iceland here and Hongkong at case 70 are legacy alias IDs rather than Region/City names.
		case 3:return "Iceland";
		case 4:return "Africa/Casablanca";
		case 5:return "Europe/Berlin";
		case 6:return "Europe/Paris";
		case 7:return "Europe/Rome";
		case 8:return "Europe/Amsterdam";
		case 9:return "Europe/Brussels";
		case 10:return "Europe/Madrid";
		case 11:return "Europe/Warsaw";
		case 12:return "Europe/Vienna";
		case 13:return "Europe/Zurich";
		case 14:return "Europe/Oslo";
		case 15:return "Europe/Stockholm";
		case 16:return "Europe/Copenhagen";
		case 17:return "Europe/Prague";
		case 18:return "Europe/Budapest";
		case 19:return "Europe/Belgrade";
		case 20:return "Africa/Lagos";
		case 21:return "Africa/Kinshasa";
		case 22:return "Europe/Athens";
		case 23:return "Europe/Bucharest";
		case 24:return "Europe/Zagreb";
		case 25:return "Europe/Helsinki";
		case 26:return "Europe/Tallinn";
		case 27:return "Europe/Vilnius";
		case 28:return "Europe/Riga";
		case 29:return "Asia/Jerusalem";
		case 30:return "Europe/Kiev";
		case 31:return "Africa/Cairo";
		case 32:return "Africa/Johannesburg";
		case 33:return "Asia/Damascus";
		case 34:return "Asia/Amman";
		// Unlike the Etc entries, this custom GMT offset ID keeps the ordinary sign, so it is a
		// fixed UTC+3 with no daylight saving.
		case 35:return "GMT+03";
		case 36:return "Europe/Moscow";
		case 37:return "Asia/Baghdad";
		case 38:return "Asia/Riyadh";
		case 39:return "Europe/Minsk";
		case 40:return "Africa/Addis_Ababa";
		case 41:return "Africa/Nairobi";
		case 42:return "Asia/Tehran";
		case 43:return "Asia/Tbilisi";
		case 44:return "Asia/Baku";
		case 45:return "Asia/Dubai";
		case 46:return "Europe/Samara";
		case 47:return "Asia/Kabul";
		case 48:return "Asia/Karachi";
		case 49:return "Asia/Karachi";
		case 50:return "Asia/Tashkent";
		case 51:return "Asia/Ashgabat";
		case 52:return "Asia/Yekaterinburg";
		case 53:return "Asia/Kolkata";
		case 54:return "Asia/Kolkata";
		case 55:return "Asia/Kolkata";
		case 56:return "Asia/Kolkata";
		case 57:return "Asia/Kolkata";
		case 58:return "Asia/Almaty";
		case 59:return "Asia/Bishkek";
		case 60:return "Asia/Dhaka";
		case 61:return "Asia/Omsk";
		case 62:return "Asia/Jakarta";
		case 63:return "Asia/Bangkok";
		case 64:return "Asia/Krasnoyarsk";
		case 65:return "Asia/Ho_Chi_Minh";
		case 66:return "Asia/Shanghai";
		case 67:return "Asia/Shanghai";
		case 68:return "Asia/Taipei";
		case 69:return "Asia/Shanghai";
		case 70:return "Hongkong";
		case 71:return "Asia/Singapore";
		case 72:return "Asia/Kuala_Lumpur";
		case 73:return "Asia/Shanghai";
		case 74:return "Asia/Shanghai";
		case 75:return "Australia/Perth";
		case 76:return "Asia/Manila";
		case 77:return "Asia/Makassar";
		case 78:return "Asia/Irkutsk";
		case 79:return "Australia/Eucla";
		case 80:return "Asia/Tokyo";
		case 81:return "Asia/Seoul";
		case 82:return "Asia/Yakutsk";
		case 83:return "Australia/Darwin";
		case 84:return "Australia/Brisbane";
		case 85:return "Australia/Adelaide";
		case 86:return "Australia/Sydney";
		case 87:return "Australia/Melbourne";
		case 88:return "Atlantic/Canary";
		case 89:return "America/Argentina/Buenos_Aires";
		case 90:return "America/Montevideo";
		// This is the only case whose ID is not fixed in the source; it depends on the offset
		// check above.
		case 91:return rand_saoPaulo;
		case 92:return "America/St_Johns";
		case 93:return "America/Caracas";
		case 94:return "America/Santiago";
		case 95:return "America/La_Paz";
		case 96:return "America/Manaus";
		case 97:return "America/Halifax";
		case 98:return "America/Santo_Domingo";
		case 99:return "America/New_York";
		case 100:return "America/Lima";
		case 101:return "America/Toronto";
		case 102:return "America/Havana";
		case 103:return "America/Jamaica";
		// Etc IDs invert the usual sign, so Etc/GMT-3 is three hours ahead of UTC; cases 122 to
		// 135 therefore run from UTC+1 to UTC+14.
		case 104:return "America/Chicago";
		case 105:return "America/Winnipeg";
		case 106:return "America/Guatemala";
		case 107:return "America/Mexico_City";
		case 108:return "America/Costa_Rica";
		case 109:return "America/Phoenix";
		case 110:return "America/Edmonton";
		case 111:return "America/Hermosillo";
		case 112:return "America/Los_Angeles";
		case 113:return "America/Vancouver";
		case 114:return "America/Tijuana";
		case 115:return "America/Anchorage";
		case 116:return "Pacific/Tahiti";
		case 117:return "Pacific/Honolulu";
		case 118:return "Pacific/Guam";
		case 119:return "Pacific/Auckland";
		case 120:return "Pacific/Chatham";
		case 121:return "Etc/GMT+0";
		case 122:return "Etc/GMT-1";
		case 123:return "Etc/GMT-2";
		case 124:return "Etc/GMT-3";
		case 125:return "Etc/GMT-4";
		case 126:return "Etc/GMT-5";
		case 127:return "Etc/GMT-6";
		case 128:return "Etc/GMT-7";
		case 129:return "Etc/GMT-8";
		case 130:return "Etc/GMT-9";
		case 131:return "Etc/GMT-10";
		case 132:return "Etc/GMT-11";
		case 133:return "Etc/GMT-12";
		case 134:return "Etc/GMT-13";
		case 135:return "Etc/GMT-14";
		
		// Here the inverted sign means behind UTC: Etc/GMT+5 is UTC-5, so cases 136 to 147 cover
		// UTC-1 to UTC-12.
		case 136:return "Etc/GMT+1";
		case 137:return "Etc/GMT+2";
		case 138:return "Etc/GMT+3";
		case 139:return "Etc/GMT+4";
		case 140:return "Etc/GMT+5";
		case 141:return "Etc/GMT+6";
		case 142:return "Etc/GMT+7";
		case 143:return "Etc/GMT+8";
		case 144:return "Etc/GMT+9";
		case 145:return "Etc/GMT+10";
		case 146:return "Etc/GMT+11";
		case 147:return "Etc/GMT+12";
		}
		// Index 0 and every unmatched value, negatives included, end here, so the method never
		// returns null.
		return "Europe/London"; //case 0
	}
	

}
