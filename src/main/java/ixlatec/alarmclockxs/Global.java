package ixlatec.alarmclockxs;

import android.os.Vibrator;

/**
 * Every member is a mutable static, so the process holds one copy that every activity, service and
 * receiver in it shares. Nothing is volatile or synchronized, so a write on one thread is not
 * guaranteed to be seen on another. No value here outlives the process; after a restart each field
 * is back at its default until something assigns it again.
 */
public class Global {
    /**
     * Static reference that stays null until assigned. Calling it before then throws
     * NullPointerException.
     */
    public static Vibrator vibrateStatic;

    //PAYMENT
    public static boolean isAppPro;
    public static boolean isAppGold;
    public static boolean isAppGoldPeriodical;
    public static boolean isAppAllThemesPack;
    public static boolean isAppTemporaryPremiumGold;
    public static boolean isAppSilver;
    public static boolean isAppTemporaryPremiumSilver;
    public static boolean isAppAllClockFacesPack;
    public static boolean isAppAllNightThemesPack;
    public static boolean isAppFree;
    public static boolean isAppPaid;
    public static boolean isAppXSRemoveAds;
    /**
     * All price strings are null until assigned. Calling a method on one throws
     * NullPointerException, and string concatenation inserts the text "null".
     */
    public static String goldPriceMonthlyOriginal;
    public static String goldPriceMonthly;
    public static String goldPriceLifetime;
    public static String goldPriceYearly;
    public static String goldPriceLifetimeNew;
    public static String goldPriceMonthlyExtra;
    public static String goldPriceYearlyExtra;
    public static String goldPriceLifetimeExtra;

    public static String goldPriceMonthlyNew;
    public static String goldPriceYearlyNew;
    public static String goldPriceLifetimeSpring;
    public static String goldPriceMonthlySpring;
    public static String goldPriceYearlySpring;
    public static String goldPriceLifetimeSpecial;
    public static String goldPriceMonthlySpecial;
    public static String goldPriceYearlySpecial;

    public static String allThemePackPrice;
    public static String allNightThemesPackPrice;
    public static String allClockFacesPrice;
    public static String proPrice;
    public static String proPriceSpecial;
    public static String silverPriceMonthly;
    public static String silverPriceLifetime;
    public static String silverPriceYearly;
    public static String silverPriceMonthlyNew;
    public static String silverPriceLifetimeNew;
    public static String silverPriceYearlyNew;
    public static String silverPriceMonthlyOriginal;
    public static String silverPriceMonthlyExtra;
    public static String silverPriceYearlyExtra;
    public static String silverPriceLifetimeExtra;

    public static String silverPriceLifetimeSpring;
    public static String silverPriceMonthlySpring;
    public static String silverPriceYearlySpring;
    public static String silverPriceLifetimeSpecial;
    public static String silverPriceMonthlySpecial;
    public static String silverPriceYearlySpecial;

    public static boolean isAppLovinSDKInitialized;
    public static boolean useStrobeForAlarms;
    public static boolean useAmazonPrimary;
    public static boolean installedOnBelowQ;
    public static boolean startActivityforUpdate;
    public static String activityPurchasesCheck;
    public static String globalPushToken;

    //POPUP SCREEN BOOLS
    public static int buyDialogScreenShown;
    public static boolean specificAlreadySplashed;
    public static boolean evaluateScreenShown;
    public static boolean reminderAlreadySplashed;
    public static int usageDialogShown;
    public static int shareDialogShown;
    public static boolean fabMovingDialogShown;
    public static boolean specificDaySplashed;
    public static boolean avoidBuyScreen;
    public static boolean avoidShareScreen;
    public static boolean avoidRateScreen;

    public static boolean avoidPremiumSplash;
    public static boolean avoidPremiumSplashStandard;
    //DISPLAY ADS
    public static boolean allowAds;
    public static boolean appodealEnabled;
    public static int displayAdsFormatFromURL;
    public static int displayAdsFormatFromURL3;
    public static int displayAdsFormatFromURL4;
    public static int adsInitialPeriodCounter;
    /**
     * All three millisecond values start at 0 until assigned.
     */
    public static long minTimeMillis;
    public static long adsClickedMillisMin;
    public static long adsClickedMillisMax;


    public static int buyRuns;
    public static int usageRuns;
    public static int shareRuns;
    public static boolean isExistingUser;

    /**
     * Boxed Boolean starts as null, not false. Testing it directly, as in if
     * (Global.TimeZoneInitialSet), unboxes it and throws NullPointerException until the field is
     * assigned.
     */
    public static Boolean TimeZoneInitialSet;
    public static int currentHour;
    public static int currentMinute;
    public static int currentSecond;
    public static int selectedTimeZone;
    public static int TimeZoneCount;
    public static String activityTimeZonesCheck;

    public static String tabSortText;
    /**
     * Starts at 0.
     */
    public static int activeTab;
    public static boolean newBackupApplied;
    public static String newBackupDate;
    public static boolean manualDreamModeStatus;

    //FOR UPCOMING ALARM NOTIFICATION
    public static int notifyUpcomingAlarm;
    public static String upcomingAlarmString;
    /**
     * Starts at 0 until assigned, like every long here.
     */
    public static long nextAlarmMillis;
    public static boolean nextAlarmRepeating;
    public static String nextAlarmText;
    public static String nextAlarmName;
    public static int nextAlarmID;

    //FOR CLOCKFACE OPTION
    public static int clockFaceStyle;
    /**
     * Starts at 0.0f until assigned.
     */
    public static float clockAlpha;

    //FOR HIDDEN HEADER HOURS AND MINUTES
    public static int hours;
    public static int minutes;

    public static String previousRingtone;
    public static String previousMedia;

    public static double MediaMaxVolume;
    public static double MediaSetVolume;
    public static int MediaRealVolume;

    public static int VolumeCresSetVolume;
    public static int VolumeCresCounter;
    public static double VolumeCresSecs;
    public static double VolumeCresSetVolumeDouble;


    //ALARM SORTING
    public static int AlarmSorting;
    public static int previousSoundType;
    public static int previousSoundTypeTimer;

    //SPOTIFY WEB API RESULTS
    public static String spotifyToken;
    public static int spotifySearchResultCount;
    public static int spotifyUserTopTrackCount;
    public static int spotifyUserPlaylistCount;
    public static int spotifyRecentlyPlayedTrackCount;
    /**
     * Null until assigned.
     */
    public static String spotifyCurrentUserName;

    //FOR WIDGET ALPHA ETC
    public static int widgetTransparency;
    public static int widgetColor;
    public static int widgetTextColor;


    /**
     * Emergency ints start at 0 and the strings at null. EmergencyMessageDoNotShowTicked is a
     * boxed Boolean and starts at null.
     */
    public static int EmergencyUpdateCode;
    public static String EmergencyUrlTitle;
    public static String EmergencyUrlString;
    public static String EmergencyUrl;
    public static String EmergencyUrlTakeActionText;
    public static int EmergencyIsUpdateReminder;
    public static int EmergencyMessageDoNotShowCounter;
    /**
     * Boxed Boolean, null until assigned. Unboxing it before then throws NullPointerException.
     */
    public static Boolean EmergencyMessageDoNotShowTicked;
    public static int CurrentEmergencyMessageLevel;
    public static int SavedEmergencyMessageLevel;
    public static String questionString;
    public static boolean removeAlarmAfterDismiss;

    /**
     * Starts at 0 until assigned.
     */
    public static int userLevel;
    public static int saleNotificationCounter;
    public static boolean saleNotificationDismissed;
    public static boolean saleNotificationDenied;

    public static boolean backupWarningSplashed;

    public static boolean spotifySplashed;
    public static boolean springSplashed;
    public static boolean manageDocumentsGranted;
    public static boolean isCallLogPermitted;
    public static boolean isMessageLogPermitted;
    public static boolean isInaPhoneCall;

    /**
     * All four start at 0.
     */
    public static int xhours;
    public static int xminutes;
    public static int xseconds;
    public static int xcentiSeconds;

    public static boolean pseudoSkipNext;
    public static boolean qWarningDisplayed;

    public static boolean backupAllowed;

    //NIGHT CLOCK
    public static int bedclockAutoDarken;
    public static boolean bedclockAutoStart;
    public static int bedclockStyle;
    public static boolean bedClockonShow;

    /**
     * Starts at 0.0f until assigned.
     */
    public static float alwaysOnAlpha;
    public static boolean alwaysOnSelected;
    public static int alwaysOnStyle;
    public static int alwaysOnColor;
    public static int alwaysOnFont;
    public static boolean alwaysOnshowBatteryLevel;
    public static boolean alwaysOnshowMissedCallIcon;
    public static boolean alwaysOnshowUnreadMessageIcon;
    public static boolean hiddenAlwaysOn;

    public static boolean introSplashed;
    public static boolean introSplashed2;

    /**
     * These three are boxed Booleans, so each is null until assigned. Unboxing them before that
     * throws NullPointerException. The primitive booleans below start as false instead.
     */
    public static Boolean timerInitialSet;
    public static Boolean isAlarmOnce;
    public static Boolean newTimerOpen;
    public static boolean isNightClockInitialized;
    public static boolean isTimerMusicRunning;
    public static boolean isTimerNumberPicker;

    //TIMER PICKER
    public static int selectedTimerItem;
    /**
     * Boxed Boolean, null until assigned. Unboxing it before then throws NullPointerException.
     */
    public static Boolean timerInSilentMode;
    public static String ringtoneTimer;
    public static String mediaTimer;
    public static int soundTypeTimer;
    public static boolean timerComingFromFire;
    public static int selectedTimerMusicBox;
    public static int timerMusicBox;
    public static int timerLoudTone;
    public static int selectedTimerTone;
    public static int timerHourInEdit;
    public static int timerMinuteInEdit;
    public static int timerSecondInEdit;
    public static int timerNumberInEdit;
    public static boolean timerFireActivityRunning;
    public static boolean musicStartedForTimer;
    public static int timerSilenceAfter;
    public static int TimerCount;


    public static boolean autoMove;
    public static int autoMoveCounter;

    public static boolean AlarmFireActivity0Running;
    public static boolean AlarmFireActivity1Running;
    public static boolean AlarmFireActivity1Started;
    public static boolean timerMoveInProgress;

    //ALARM COUNT
    public static int AlarmCount;
    public static int activeAlarmCount;
    public static int setAlarmCount;
    public static int importedSetAlarm;
    public static int importedListAlarm;
    public static int TotalSetAlarm;

    //MAIN ARRAYS
    public static int[] myarray1 = new int[100];
    /**
     * Same 100-slot bound as myarray1: indices 0..99, all starting at 0.
     */
    public static int[] AlarmRemainingSnooze = new int[100];

    //DREAM MODE
    public static boolean dreamISOFF;
    public static int dreamFontSize;
    public static int dreamAutoOffMinutes;
    public static int dreamFont;
    public static boolean dreamShowDate;
    public static boolean dreamShowNextAlarm;
    public static boolean dreamAutoOff;
    public static boolean dreamDirectStart;
    public static boolean dreamSplashed;
    public static boolean dreamSlideDisabled;

    public static boolean showPremiumBadge;

    //Day Bars Stuffs
    public static boolean showBatteryLevel;
    public static boolean showMissedCallIcon;
    public static boolean showUnreadMessageIcon;
    public static boolean usesProximity;
    public static boolean showNotificationsDream;
    public static boolean showNotificationsAlwaysOn;
    public static boolean showDailyBriefing;

    public static boolean notintro;

    public static int AlarmFireScreenStyle;
    public static boolean pseudoIsAlarmSnoozed;
    public static boolean isAlarmComingFromFire;

    public static boolean streamAlarmOverride;
    public static long musicDurationMainAlarm;
    public static boolean alwaysUseSpeakers;
    public static boolean NUAChime;
    public static boolean NUAVibrate;

    public static boolean isMusicPermissionGranted;

    public static boolean timeZoneReviewed3p3;
    public static int lastDeletedPos;

    public static boolean isCounterRunningMain;
    public static boolean isCounterRunningWidget;
    public static int playingRadio;
    public static boolean OnlineRadioSelected;
    public static boolean mpAlarmPlaying;
    public static boolean ChangeMade;

    public static boolean AlarmWidgetDecremented;
    public static boolean isSnoozeDisabled;

    /**
     * Coupon counts start at 0.
     */
    public static int appThemeCouponCount;
    public static int nightThemeCouponCount;

    //NEW SKINS STUFF
    public static String themeSettingsCheck;
    public static String nightThemeSettingsCheck;
    public static String timerSettingsCheck;
    public static String tempAlarmCheck;
    public static boolean settingsWindowOpen;
    /**
     * Theme totals start at 0 until assigned. Any loop bounded by them over the 100-slot theme
     * arrays must keep them at or below 100.
     */
    public static int totalThemeCount;
    public static int totalNightThemeCount;

    public static boolean openScrollTimerPicker;
    public static int PreviousSoundMode;

    public static boolean isAddButtonBar;

    public static int currentVolumeR;
    public static int currentVolumeM;
    public static int ACLS;
    /**
     * Each per-theme array from here to themeDarkBackground holds 100 entries, indices 0..99.
     * Boolean slots start false, int slots 0 and themePrice slots null.
     */
    public static boolean isThemeDark[] = new boolean[100];
    public static boolean isThemeWhite[] = new boolean[100];
    public static int themeHeader[] = new int[100];
    public static int themePresetAccent[] = new int[100];
    public static boolean isThemeFree[] = new boolean[100];
    public static boolean isThemePurchased[] = new boolean[100];
    public static String themePrice[] = new String[100];
    public static int themeDarkBackground[] = new int[100];

    /**
     * Night theme arrays are 100 entries unless sized otherwise, so valid indices are 0..99.
     */
    public static int nightThemeBackground[] = new int[100];
    public static int nightThemeClockFace[] = new int[100];
    public static int nightThemeHands[] = new int[100];
    public static int nightThemePresetAccentColor[] = new int[100];
    public static int nightThemePresetFont[] = new int[100];
    public static boolean nightThemeIsLegacy[] = new boolean[100];
    public static boolean isNightThemeFree[] = new boolean[100];
    /**
     * Holds 50 entries, not the 100 of the surrounding night theme arrays. An index of 50..99 is
     * valid there but throws ArrayIndexOutOfBoundsException here.
     */
    public static String[] nightThemePrice= new String[50];
    public static boolean isNightThemePurchased[] = new boolean[100];
    public static int nightThemePresetDigitalStyle[] = new int[100];
    public static int nightHandStyle[] = new int[100];
    public static int nightSecondHandStyle[] = new int[100];
    public static int nightThemeClockFaceOverlay[] = new int[100];
    public static int nightThemeClockBackgroundStyle[] = new int[100];

    /**
     * Each of these six arrays holds 30 entries, indices 0..29. That is a smaller bound than the
     * 100-slot per-theme arrays above.
     */
    public static int nightThemeAccentArray[] = new int[30];
    public static int nightThemeBackgroundArray[] = new int[30];
    public static int nightThemeClockFaceArray[] = new int[30];
    public static int nightThemeHourHandsArray[] = new int[30];
    public static int nightThemeMinuteHandsArray[] = new int[30];
    public static int nightThemeSecondHandsArray[] = new int[30];

    public static int nightDigitalStyle;
    public static int nightSelectedAccent;


    /**
     * 40 entries, indices 0..39. Each slot is null until a price string is stored in it.
     */
    public static String[] clockFacePrice= new String[40];

    /**
     * The two accent arrays hold 14 entries each (indices 0..13). The two arrays after them hold 7
     * (indices 0..6). An index valid for an accent array can overrun those.
     */
    public static int appThemeAccentArray[] = new int[14];
    public static int appThemeAccentArraySecondary[] = new int[14];
    public static int appThemeBackgroundColorArray[] = new int[7];
    public static int alarmBackgroundTextColorArray[] = new int[7];
    public static int alarmBackgroundCount;
    /**
     * tabOrder, tabText and defaultTabOrder all hold 4 entries, so valid tab indices are 0..3.
     */
    public static int tabOrder[] = new int[4];
    public static String tabText[] = new String[4];
    public static int defaultTabOrder[] = new int[4];
    public static int pseudoAlarmBackground;
    public static int dismissStyle;
    public static int pseudoAlarmBackgroundTextColor;
    public static String pseudoAlarmBackgroundUri;

    public static int tempAlarmBackgroundTextColor;
    public static String tempAlarmBackgroundUri;

    public static int selectedAccent;
    public static int selectedHeader;

    public static String selectedSpotifyUri;

    public static String timerRadio;
    public static int timerTone;
    public static String timerRadioURL;

    /**
     * Start at 0.
     */
    public static int seconds;
    public static int centiSeconds;
    /**
     * ivar1, ivar2, svar1 and svar2 start at 0 and null respectively.
     */
    public static int ivar1;
    public static int ivar2;

    public static String svar1;
    public static String svar2;

    public static int tempInt1;
    public static int tempInt2;
    /**
     * The only numeric field here with an initializer: it starts at 1. Every other int, long,
     * float and double starts at 0 until assigned.
     */
    public static int tempSoundType = 1;
    public static boolean timerAutoStart;
    public static String timerAlarmRingtone;
    public static String timerAlarmRingtoneTitle;

    public static String tempAlarmName;
    /**
     * The int tempAlarm fields start at 0 and the String ones at null, until assigned.
     */
    public static int tempAlarmHour;
    public static int tempAlarmMinute;
    public static int tempAlarmLoudTone;
    public static int tempAlarmMusicBox;
    public static String tempAlarmRingtone;
    public static String tempAlarmMedia;
    public static String tempAlarmLoudToneTitle;
    public static String tempAlarmRadio;
    public static String tempAlarmRadioURL;
    public static int tempAlarmVolume;
    public static boolean tempAlarmInSilentMode;
    public static int tempAlarmSoundType;
    public static int tempAlarmMath;
    public static int tempAlarmSnooze;
    public static int tempAlarmRadioIndex;
    public static String tempAlarmSpotifyTrackName;
    public static String tempAlarmSpotifyArtistName;
    public static String tempAlarmSpotifyUri;
    public static boolean tempAlarmSkipNext;
    public static int tempAlarmVibrate;
    public static int tempAlarmSoundProfile;

    public static int tempAlarmVolumeCres;
    public static int tempSilenceAfter;

    public static int firstDigit;
    public static int currentDigit;

    public static boolean isFirstDayofWeekSunday;

    public static boolean pseudoAlarmInSilentMode;
    public static boolean pseudoAlarmActive;
    public static boolean tempAlarmActive;
    /**
     * The int pseudoAlarm fields start at 0 and the String ones at null, until assigned.
     */
    public static int pseudoAlarmHour;
    public static int pseudoAlarmMinute;
    public static int pseudoAlarmLoudTone;
    public static int pseudoAlarmMusicBox;
    public static String pseudoAlarmRingtone;
    public static String pseudoAlarmRadioTitle;
    public static String pseudoAlarmRadioURL;
    public static String pseudoAlarmMedia;
    public static int pseudoAlarmVolume;
    public static int pseudoAlarmSilenceAfter;
    public static int pseudoAlarmSoundType;
    public static int pseudoAlarmMath;
    public static int pseudoAlarmSnooze;
    public static int pseudoAlarmRemainingSnooze;

    public static int pseudoAlarmVibrate;
    public static int pseudoAlarmVolumeCres;

    /**
     * Each day string is null until assigned.
     */
    public static String iSun;
    public static String iMon;
    public static String iTue;
    public static String iWed;
    public static String iThu;
    public static String iFri;
    public static String iSat;

    public static int selectedRadio;

    public static int radioCount;


    public static int selectedAlarmSoundProfile;

    /**
     * Timer default and extend values all start at 0 until assigned.
     */
    public static int timerDefaultHrs;
    public static int timerDefaultMins;
    public static int timerDefaultSecs;
    public static int timerExtendHours;
    public static int timerExtendMinutes;
    public static int timerExtendSeconds;
    public static int timerVolume;

    public static int timerNameIndex;
    /**
     * Starts at 0 until assigned.
     */
    public static int maxSnooze;

    /**
     * Default-alarm values start at 0, false or null per their type until assigned, so they hold
     * no usable defaults before that.
     */
    public static int defaultAlarmHour;
    public static int defaultAlarmMinute;
    public static int defaultSilenceAfter;
    public static boolean defaultInitialSet;

    public static String defaultAlarmName;
    public static String defaultAlarmRadio;
    public static String defaultAlarmRadioURL;
    public static String defaultAlarmRingtone;
    public static String defaultAlarmMedia;

    /**
     * Each weekday repeat flag starts false.
     */
    public static boolean defaultAlarmRepeatSun;
    public static boolean defaultAlarmRepeatMon;
    public static boolean defaultAlarmRepeatTue;
    public static boolean defaultAlarmRepeatWed;
    public static boolean defaultAlarmRepeatThu;
    public static boolean defaultAlarmRepeatFri;
    public static boolean defaultAlarmRepeatSat;

    public static boolean defaultAlarmAMPM;

    public static boolean defaultAlarmActive;
    public static int defaultAlarmVolume;
    public static boolean defaultAlarmInSilentMode;
    public static int defaultAlarmLoudTone;
    public static int defaultAlarmMusicBox;
    public static int defaultAlarmSnooze;
    public static int defaultAlarmSoundType;
    public static int defaultAlarmMath;
    public static int defaultAlarmVibrate;
    public static int defaultAlarmSoundProfile;
    public static int defaultAlarmVolumeCres;
    public static int nextAlarmIndex;

    public static boolean isSleepGoalSelected;

    public static boolean pseudoAlarmFutureDateSelected;
    public static boolean tempAlarmFutureDateSelected;
    public static int pseudoAlarmExactYear;
    public static int pseudoAlarmExactMonth;
    public static int pseudoAlarmExactDay;
    public static long pseudoSnoozeMillis;

    public static int tempAlarmFutureYear;
    public static int tempAlarmFutureMonth;
    public static int tempAlarmFutureDay;

    public static int pseudoFutureAlarmYear;
    public static int pseudoFutureAlarmMonth;
    public static int pseudoFutureAlarmDay;
    public static int pseudoAlarmTodayTomorrowFlag;
    /**
     * Each weekday flag starts false. The declaration order begins on Monday here, while
     * defaultAlarmRepeat begins on Sunday.
     */
    public static boolean pseudoAlarmRepeatMon;
    public static boolean pseudoAlarmRepeatTue;
    public static boolean pseudoAlarmRepeatWed;
    public static boolean pseudoAlarmRepeatThu;
    public static boolean pseudoAlarmRepeatFri;
    public static boolean pseudoAlarmRepeatSat;
    public static boolean pseudoAlarmRepeatSun;

    /**
     * Same Monday-first declaration order as the pseudoAlarmRepeat flags. Each starts false.
     */
    public static boolean tempAlarmRepeatMon;
    public static boolean tempAlarmRepeatTue;
    public static boolean tempAlarmRepeatWed;
    public static boolean tempAlarmRepeatThu;
    public static boolean tempAlarmRepeatFri;
    public static boolean tempAlarmRepeatSat;
    public static boolean tempAlarmRepeatSun;

    public static boolean tempAlarmAMPM;
    public static boolean pseudoAlarmAMPM;

    public static boolean comingFromSoundType;

    public static String pseudoAlarmName;


    public static int selectedVibrate;

    public static int tempSelectedMusicBox;
    public static int tempSelectedLoudTone;

    public static int choosenMath;
    public static int choosenSoundType;

}
