package ixlatec.alarmclockxs;
import android.content.Context;

/**
 * Static lookup tables that turn a single position into a country and city pair. No state is kept,
 * and each call reads the string from the given Context, so the result follows that Context's
 * locale.
 */
public class Global {
	
	/**
	 * Maps a position to a localized country name. The same pos in getTimeZoneCity must name a
	 * city in this country, so both switches have to be edited together, case for case. Valid
	 * positions are 0 to 147.
	 */
	public static String getTimeZoneCountry(Context context, int pos) {
		
		switch (pos) {
		case 0: return context.getString(R.string.uk);
		case 1: return context.getString(R.string.ireland);
		case 2: return context.getString(R.string.portugal);
		case 3: return context.getString(R.string.iceland);
		case 4: return context.getString(R.string.morocco);
		
		case 5: return context.getString(R.string.germany);
		case 6: return context.getString(R.string.france);
		case 7: return context.getString(R.string.italy);
		case 8: return context.getString(R.string.holland);
		case 9: return context.getString(R.string.belgium);
		case 10: return context.getString(R.string.spain);
		case 11: return context.getString(R.string.poland);
		case 12: return context.getString(R.string.austria);
		case 13: return context.getString(R.string.switzerland);
		case 14: return context.getString(R.string.norway);
		case 15: return context.getString(R.string.sweden);
		case 16: return context.getString(R.string.denmark);
		case 17: return context.getString(R.string.czech);
		case 18: return context.getString(R.string.hungary);
		case 19: return context.getString(R.string.serbia);
		
		case 20: return context.getString(R.string.nigeria);
		case 21: return context.getString(R.string.drc);
		
		case 22: return context.getString(R.string.greece);
		// Several positions share one country (russia, india, china, australia, usa, canada and
		// others). The country alone therefore does not identify a position; only the city
		// distinguishes them.
		case 23: return context.getString(R.string.romania);
		case 24: return context.getString(R.string.croatia);
		case 25: return context.getString(R.string.finland);
		case 26: return context.getString(R.string.estonia);
		case 27: return context.getString(R.string.lithuania);
		case 28: return context.getString(R.string.latvia);
		
		case 29: return context.getString(R.string.israel);
		case 30: return context.getString(R.string.ukraine);
		case 31: return context.getString(R.string.egypt);
		case 32: return context.getString(R.string.south_africa);
		case 33: return context.getString(R.string.syria);
		case 34: return context.getString(R.string.jordan);
		case 35: return context.getString(R.string.turkey);
		case 36: return context.getString(R.string.russia);
		case 37: return context.getString(R.string.iraq);
		case 38: return context.getString(R.string.saudi_arabia);
		case 39: return context.getString(R.string.belarus);
		case 40: return context.getString(R.string.ethiopia);
		case 41: return context.getString(R.string.kenya);
		case 42: return context.getString(R.string.iran);
		case 43: return context.getString(R.string.georgia);
		case 44: return context.getString(R.string.azerbaijan);
		case 45: return context.getString(R.string.uae);
		case 46: return context.getString(R.string.russia);
		case 47: return context.getString(R.string.afghanistan);
		case 48: return context.getString(R.string.pakistan);
		case 49: return context.getString(R.string.pakistan);
		case 50: return context.getString(R.string.uzbekistan);
		case 51: return context.getString(R.string.turkmenistan);
		case 52: return context.getString(R.string.russia);
		case 53: return context.getString(R.string.india);
		case 54: return context.getString(R.string.india);
		case 55: return context.getString(R.string.india);
		// The country and city at this position come from the same string resource, as they also
		// do at 71. At 106 the city resource has the country's name.
		case 56: return context.getString(R.string.india);
		case 57: return context.getString(R.string.india);
		case 58: return context.getString(R.string.kazakhstan);
		case 59: return context.getString(R.string.kyrgyzstan);
		case 60: return context.getString(R.string.bangladesh);
		case 61: return context.getString(R.string.russia);
		case 62: return context.getString(R.string.indonesia);
		case 63: return context.getString(R.string.tailand);
		case 64: return context.getString(R.string.russia);
		case 65: return context.getString(R.string.vietnam);
		case 66: return context.getString(R.string.china);
		case 67: return context.getString(R.string.china);
		case 68: return context.getString(R.string.taiwan);
		case 69: return context.getString(R.string.china);
		case 70: return context.getString(R.string.hongkong);
		case 71: return context.getString(R.string.singapore);
		case 72: return context.getString(R.string.malaysia);
		case 73: return context.getString(R.string.china);
		case 74: return context.getString(R.string.china);
		case 75: return context.getString(R.string.australia);
		case 76: return context.getString(R.string.phillipines);
		case 77: return context.getString(R.string.indonesia);
		case 78: return context.getString(R.string.russia);
		case 79: return context.getString(R.string.australia);
		case 80: return context.getString(R.string.japan);
		case 81: return context.getString(R.string.southkorea);
		case 82: return context.getString(R.string.russia);
		case 83: return context.getString(R.string.australia);
		case 84: return context.getString(R.string.australia);
		case 85: return context.getString(R.string.australia);
		case 86: return context.getString(R.string.australia);
		case 87: return context.getString(R.string.australia);
		
		case 88: return context.getString(R.string.canary_islands);
		case 89: return context.getString(R.string.argentina);
		case 90: return context.getString(R.string.uruguay);
		case 91: return context.getString(R.string.brazil);
		case 92: return context.getString(R.string.canada);
		case 93: return context.getString(R.string.venezuela);
		case 94: return context.getString(R.string.chile);
		case 95: return context.getString(R.string.bolivia);
		case 96: return context.getString(R.string.brazil);
		case 97: return context.getString(R.string.canada);
		case 98: return context.getString(R.string.dominic);
		case 99: return context.getString(R.string.usa);
		case 100: return context.getString(R.string.peru);
		case 101: return context.getString(R.string.canada);
		case 102: return context.getString(R.string.cuba);
		case 103: return context.getString(R.string.jamaica);
		case 104: return context.getString(R.string.usa);
		case 105: return context.getString(R.string.canada);
		case 106: return context.getString(R.string.guatemala);
		case 107: return context.getString(R.string.mexico);
		case 108: return context.getString(R.string.costarica);
		case 109: return context.getString(R.string.usa);
		case 110: return context.getString(R.string.canada);
		case 111: return context.getString(R.string.mexico);
		case 112: return context.getString(R.string.usa);  
		case 113: return context.getString(R.string.canada);
		case 114: return context.getString(R.string.mexico);
		case 115: return context.getString(R.string.usa);
		case 116: return context.getString(R.string.tahiti);
		case 117: return context.getString(R.string.usa);
		case 118: return context.getString(R.string.usa);
		
		case 119: return context.getString(R.string.new_zealand);
		case 120: return context.getString(R.string.new_zealand);
		// Positions 121 to 147 are the fixed UTC offsets, which have no country, so this returns
		// an empty string rather than null. Callers can concatenate or display it without a null
		// check. Keep this range in step with the "UTC" labels in getTimeZoneCity.
		case 121: return "";
		case 122: return "";
		case 123: return "";
		case 124: return "";
		case 125: return "";
		case 126: return "";
		case 127: return "";
		case 128: return "";
		case 129: return "";
		case 130: return "";
		case 131: return "";
		case 132: return "";
		case 133: return "";
		case 134: return "";
		case 135: return "";
		case 136: return "";
		case 137: return "";
		case 138: return "";
		case 139: return "";
		case 140: return "";
		case 141: return "";
		case 142: return "";
		case 143: return "";
		case 144: return "";
		case 145: return "";
		case 146: return "";
		case 147: return "";
		// An out-of-range position returns this literal, which is not a string resource and so is
		// never translated. Because it is not empty, callers cannot tell it apart from a real
		// country by testing for an empty string.
		default: return "Country";
		}
	}

	
	/**
	 * Maps a position to a localized city name, or to a fixed "UTC" label for positions 121 and
	 * above. It is the partner of getTimeZoneCountry, and the two must stay index-aligned. Unlike
	 * the country table, every valid position here returns a non-empty string.
	 */
	public static String getTimeZoneCity(Context context, int pos) {
		
		
		switch (pos) {
		case 0: return context.getString(R.string.london);
		case 1: return context.getString(R.string.dublin);
		case 2: return context.getString(R.string.lisbon);
		case 3: return context.getString(R.string.rejkjavic);
		case 4: return context.getString(R.string.casablanca);
		
		case 5: return context.getString(R.string.berlin);
		case 6: return context.getString(R.string.paris);
		case 7: return context.getString(R.string.rome);
		case 8: return context.getString(R.string.amsterdam);
		case 9: return context.getString(R.string.brussels);
		case 10: return context.getString(R.string.madrid);
		case 11: return context.getString(R.string.warsaw);
		case 12: return context.getString(R.string.vienna);
		case 13: return context.getString(R.string.zurich);
		case 14: return context.getString(R.string.oslo);
		case 15: return context.getString(R.string.stockholm);
		case 16: return context.getString(R.string.copenhagen);
		case 17: return context.getString(R.string.prague);
		case 18: return context.getString(R.string.budapest);
		case 19: return context.getString(R.string.belgrade);
		
		case 20: return context.getString(R.string.lagos);
		case 21: return context.getString(R.string.kinshasa);
		
		case 22: return context.getString(R.string.athens);
		case 23: return context.getString(R.string.bucharest);
		case 24: return context.getString(R.string.dubrovnik);
		case 25: return context.getString(R.string.helsinki);
		case 26: return context.getString(R.string.tallinn);
		case 27: return context.getString(R.string.vilnius);
		case 28: return context.getString(R.string.riga);
		
		case 29: return context.getString(R.string.jerusalem);
		case 30: return context.getString(R.string.kiev);
		case 31: return context.getString(R.string.cairo);
		case 32: return context.getString(R.string.johannesburg);
		case 33: return context.getString(R.string.damascus);
		case 34: return context.getString(R.string.amman);
		case 35: return context.getString(R.string.istanbul);
		case 36: return context.getString(R.string.moscow);
		case 37: return context.getString(R.string.baghdad);
		case 38: return context.getString(R.string.riyadh);
		case 39: return context.getString(R.string.minsk);
		case 40: return context.getString(R.string.addis_ababa);
		case 41: return context.getString(R.string.nairobi);
		case 42: return context.getString(R.string.tehran);
		case 43: return context.getString(R.string.tbilisi);
		case 44: return context.getString(R.string.Baku);
		case 45: return context.getString(R.string.dubai);
		case 46: return context.getString(R.string.samara);
		case 47: return context.getString(R.string.kabul);
		case 48: return context.getString(R.string.lahore);
		case 49: return context.getString(R.string.karachi);
		case 50: return context.getString(R.string.tashkent);
		case 51: return context.getString(R.string.ashgabat);
		case 52: return context.getString(R.string.yekaterinburg);
		case 53: return context.getString(R.string.mumbai);
		case 54: return context.getString(R.string.delhi);
		case 55: return context.getString(R.string.kolkata);
		case 56: return context.getString(R.string.chennai);
		case 57: return context.getString(R.string.hyderabad);
		case 58: return context.getString(R.string.almaty);
		case 59: return context.getString(R.string.bishkek);
		case 60: return context.getString(R.string.dhaka);
		case 61: return context.getString(R.string.omsk);
		case 62: return context.getString(R.string.jakarta);
		case 63: return context.getString(R.string.bangkok);
		case 64: return context.getString(R.string.krasnoyarsk);
		case 65: return context.getString(R.string.hochiminh);
		case 66: return context.getString(R.string.shangai);
		case 67: return context.getString(R.string.beijing);
		case 68: return context.getString(R.string.taipei);
		case 69: return context.getString(R.string.chongqing);
		case 70: return context.getString(R.string.hongkong);
		case 71: return context.getString(R.string.singapore);
		case 72: return context.getString(R.string.kualalumpur);
		case 73: return context.getString(R.string.chengdu);
		case 74: return context.getString(R.string.tianjin);
		case 75: return context.getString(R.string.perth);
		case 76: return context.getString(R.string.manila);
		case 77: return context.getString(R.string.denpasar);
		case 78: return context.getString(R.string.irkutsk);
		case 79: return context.getString(R.string.eucla);
		case 80: return context.getString(R.string.tokyo);
		case 81: return context.getString(R.string.seoul);
		case 82: return context.getString(R.string.chita);
		case 83: return context.getString(R.string.darwin);
		case 84: return context.getString(R.string.brisbane);
		case 85: return context.getString(R.string.adelaide);
		case 86: return context.getString(R.string.sydney);
		case 87: return context.getString(R.string.melbourne);
		
		case 88: return context.getString(R.string.laspalmas);  // canary islands
		case 89: return context.getString(R.string.buenosaires);
		case 90: return context.getString(R.string.montevideo);
		case 91: return context.getString(R.string.saopaolo);
		case 92: return context.getString(R.string.stjohns);
		case 93: return context.getString(R.string.caracas);
		case 94: return context.getString(R.string.santiago);
		case 95: return context.getString(R.string.lapaz);
		case 96: return context.getString(R.string.manaus);
		case 97: return context.getString(R.string.halifax);
		case 98: return context.getString(R.string.santadomingo);
		case 99: return context.getString(R.string.newyork);
		case 100: return context.getString(R.string.lima);
		case 101: return context.getString(R.string.toronto);
		case 102: return context.getString(R.string.havana);
		case 103: return context.getString(R.string.kingston);
		case 104: return context.getString(R.string.chicago);
		case 105: return context.getString(R.string.winnipeg);
		case 106: return context.getString(R.string.guatemala);
		case 107: return context.getString(R.string.mexicocity);
		case 108: return context.getString(R.string.sanjose); // costa rica
		case 109: return context.getString(R.string.phoenix);
		case 110: return context.getString(R.string.edmonton);
		case 111: return context.getString(R.string.hermosillo);
		case 112: return context.getString(R.string.losangeles);  
		case 113: return context.getString(R.string.vancouver);
		case 114: return context.getString(R.string.tijuana);
		case 115: return context.getString(R.string.anchorage);
		case 116: return context.getString(R.string.papeete);  // Tahiti
		case 117: return context.getString(R.string.honolulu);
		case 118: return context.getString(R.string.guam);
		
		case 119: return context.getString(R.string.auckland);
		case 120: return context.getString(R.string.chatham);
		// Positions 121 to 135 run from UTC +0 up to UTC +14, so the offset is pos - 121 (pos 129
		// gives "UTC +8"). These labels are literal and not string resources, so they appear the
		// same in every locale.
		case 121: return "UTC +0";
		case 122: return "UTC +1";
		case 123: return "UTC +2";
		case 124: return "UTC +3";
		case 125: return "UTC +4";
		case 126: return "UTC +5";
		case 127: return "UTC +6";
		case 128: return "UTC +7";
		case 129: return "UTC +8";
		case 130: return "UTC +9";
		case 131: return "UTC +10";
		case 132: return "UTC +11";
		case 133: return "UTC +12";
		case 134: return "UTC +13";
		case 135: return "UTC +14";
		// Positions 136 to 147 run from UTC -1 down to UTC -12, so the offset is -(pos - 135) (pos
		// 140 gives "UTC -5"). Inserting an entry anywhere before this point shifts every later
		// position in both methods.
		case 136: return "UTC -1";
		case 137: return "UTC -2";
		case 138: return "UTC -3";
		case 139: return "UTC -4";
		case 140: return "UTC -5";
		case 141: return "UTC -6";
		case 142: return "UTC -7";
		case 143: return "UTC -8";
		case 144: return "UTC -9";
		case 145: return "UTC -10";
		case 146: return "UTC -11";
		case 147: return "UTC -12";
		
		// A negative position or one above 147 falls back to the London resource, the same text as
		// position 0. The country lookup for that same position returns the literal "Country"
		// instead, so the pair does not match position 0.
		default: return context.getString(R.string.london);
		}
	}
	

}
