/*
 * Holds the app's shared state as public static fields and the static helpers that read and write
 * them. The alarm slots run 0–99 and are parallel arrays indexed by list position. The timer slots
 * run 0–39. There are also theme and night theme tables, price strings and many flags. Each time
 * zone helper works on one shared index, 0–147, which picks a country label, a city label, a zone
 * ID, offset text and wording for the gap from the device zone. The theme mappers read tables that
 * stay zero or false until loadThemePresets and loadNightThemePresets have run.
 * deleteAlarmAfterDismiss removes a one-time alarm by shifting every per-alarm array down one
 * slot, after first copying the removed alarm into the pseudo fields. No field is final or
 * synchronized.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * Three members need an instance: deleteAlarmAfterDismiss, UpdateWidgetsManually and hourToAmPm.
 * Every other member is static. The class has no constructor code and no instance fields, so a
 * plain new Global() is enough to reach those three. Because every field is public and non-final,
 * any class can overwrite any value at any time. A value read here is simply whatever the last
 * writer left, and nothing in this class guards against concurrent writers.
 */
public class Global {
    public static Vibrator vibrateStatic;

    //PAYMENT
    public static boolean isAppPro;
    /**
     * These purchase flags start false and are never written or read by any method in this class.
     * Their meaning and the time they become true depend entirely on the code that assigns them.
     * Until then, every check against them sees the free state.
     */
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
     * The price fields are display strings, not numbers, and all start null. setPremiumPrices
     * fills the plain, Special, Original and Spring variants, plus proPrice and proPriceSpecial,
     * with the localized check_price text. It does not touch the New and Extra variants, such as
     * goldPriceLifetimeNew, goldPriceMonthlyExtra or silverPriceYearlyNew. Those stay null unless
     * other code stores a price in them, so code that shows them must allow for null.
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

    /**
     * Each pack price has its own setter in this class. setThemePrices writes allThemePackPrice,
     * setNightThemePrice writes allNightThemesPackPrice and setClockFacePrice writes
     * allClockFacesPrice. Each setter assigns a fixed escaped literal rather than a value fetched
     * from a store. Calling a setter again therefore replaces any price text that other code put
     * here in the meantime.
     */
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

    /**
     * Like the other splash and screen flags around it, this starts false on every process start
     * because it is a static primitive. Any value that must survive a restart has to be saved and
     * restored by the code that owns it.
     */
    public static boolean avoidPremiumSplash;
    public static boolean avoidPremiumSplashStandard;
    //DISPLAY ADS
    public static boolean allowAds;
    public static boolean appodealEnabled;
    public static int displayAdsFormatFromURL;
    public static int displayAdsFormatFromURL3;
    public static int displayAdsFormatFromURL4;
    public static int adsInitialPeriodCounter;
    public static long minTimeMillis;
    public static long adsClickedMillisMin;
    public static long adsClickedMillisMax;


    public static int buyRuns;
    public static int usageRuns;
    public static int shareRuns;
    public static boolean isExistingUser;

    /**
     * This is a Boolean object, not a primitive, and has no initializer, so it is null until
     * assigned. Using it directly in an if, with ! or in a boolean expression unboxes it, and
     * while it is still null that unboxing throws NullPointerException. The same holds for the
     * other Boolean fields in this class that have no initializer.
     */
    public static Boolean TimeZoneInitialSet;
    public static int currentHour;
    public static int currentMinute;
    public static int currentSecond;
    public static int selectedTimeZone;
    public static int TimeZoneCount;
    public static String activityTimeZonesCheck;

    public static String tabSortText;
    public static int activeTab;
    public static boolean newBackupApplied;
    public static String newBackupDate;
    public static boolean manualDreamModeStatus;

    //FOR UPCOMING ALARM NOTIFICATION
    public static int notifyUpcomingAlarm;
    public static String upcomingAlarmString;
    public static long nextAlarmMillis;
    public static boolean nextAlarmRepeating;
    public static String nextAlarmText;
    public static String nextAlarmName;
    public static int nextAlarmID;

    //FOR CLOCKFACE OPTION
    public static int clockFaceStyle;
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
    public static String spotifyCurrentUserName;

    //FOR WIDGET ALPHA ETC
    public static int widgetTransparency;
    public static int widgetColor;
    public static int widgetTextColor;


    public static int EmergencyUpdateCode;
    public static String EmergencyUrlTitle;
    public static String EmergencyUrlString;
    public static String EmergencyUrl;
    public static String EmergencyUrlTakeActionText;
    public static int EmergencyIsUpdateReminder;
    public static int EmergencyMessageDoNotShowCounter;
    /**
     * This is a Boolean object with no initializer, so it starts null. Any plain boolean test on
     * it throws NullPointerException until some code assigns TRUE or FALSE.
     */
    public static Boolean EmergencyMessageDoNotShowTicked;
    public static int CurrentEmergencyMessageLevel;
    public static int SavedEmergencyMessageLevel;
    public static String questionString;
    public static boolean removeAlarmAfterDismiss;

    /**
     * Starts at 0 until assigned.
     *
     * Only compared against 5 in this class: below 5, initializeNightClock may remap styles; 5 or
     * above, it does nothing.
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
     * timerInitialSet, isAlarmOnce and newTimerOpen are Boolean objects with no initializer, so
     * each starts null. Reading any of them in a condition before assignment throws
     * NullPointerException on unboxing. In contrast, the Chron flags further down are given FALSE
     * up front.
     */
    public static Boolean timerInitialSet;
    public static Boolean isAlarmOnce;
    public static Boolean newTimerOpen;
    public static boolean isTimerMusicRunning;
    public static boolean isTimerNumberPicker;

    //TIMER PICKER
    public static int selectedTimerItem;
    /**
     * This Boolean starts null, unlike the primitive flags beside it such as timerComingFromFire,
     * which start false. Unboxing it before assignment throws NullPointerException.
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
     *
     * Indexed directly by alarm id, so ids are limited to 0–99.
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

    public static int appThemeCouponCount;
    public static int nightThemeCouponCount;

    //NEW SKINS STUFF
    public static String themeSettingsCheck;
    public static String nightThemeSettingsCheck;
    public static String timerSettingsCheck;
    public static String tempAlarmCheck;
    public static boolean settingsWindowOpen;
    /**
     * loadThemePresets sets this to 16, while the per-theme tables that same method fills cover
     * theme numbers 0 to 70. Nothing in this class derives the count from those tables. A loop
     * bounded by this value therefore reaches themes 0–15 only.
     */
    public static int totalThemeCount;
    /**
     * loadNightThemePresets does not set this, even though it fills 32 night themes (0–31). It
     * stays 0 unless another class assigns it.
     */
    public static int totalNightThemeCount;

    public static boolean openScrollTimerPicker;
    public static int PreviousSoundMode;

    public static boolean isAddButtonBar;

    public static int currentVolumeR;
    public static int currentVolumeM;
    public static int ACLS;
    /**
     * This is indexed by theme number, like the other 100-slot theme arrays on the following
     * lines. loadThemePresets assigns slots 0–70 of isThemeDark, isThemeWhite, themePresetAccent
     * and isThemeFree. Slots 71–99 keep false or 0. setCardViewBackground reads
     * isThemeDark[selectedTheme], so selectedTheme must stay below 100 there.
     */
    public static boolean isThemeDark[] = new boolean[100];
    /**
     * loadThemePresets never marks a theme as both dark and white. Several themes are neither,
     * such as 15, 16 and 17, so "not dark" does not imply "white". Code that needs three-way
     * handling must test both arrays.
     */
    public static boolean isThemeWhite[] = new boolean[100];
    /**
     * This holds drawable resource ids copied in order from R.array.themeHeaders, so resource
     * entry i becomes the header of theme i. An entry that is not a resource reference loads as 0.
     * setHeaderImage and setDatePickerHeader index it by selectedTheme. A themeHeaders resource
     * with more than 100 entries makes the loading loop throw ArrayIndexOutOfBoundsException.
     */
    public static int themeHeader[] = new int[100];
    /**
     * Every value loadThemePresets stores here lies in 0–6, the range that setAccentColor and
     * ConvertToAccentColor handle. A preset accent can therefore be passed to either of them
     * without falling outside their cases.
     */
    public static int themePresetAccent[] = new int[100];
    /**
     * After loadThemePresets, this is true for themes 0–14 and 62–65. setThemePrices gives exactly
     * those slots the localized strFree text, so the two tables agree for 0–65. Themes 66–70 are
     * marked not free, but setThemePrices writes no price for them.
     */
    public static boolean isThemeFree[] = new boolean[100];
    public static boolean isThemePurchased[] = new boolean[100];
    /**
     * The slots start null. setThemePrices fills 0–65 and leaves 66–99 null, including 66–70,
     * which loadThemePresets does describe. Display code reading a slot above 65 receives null.
     */
    public static String themePrice[] = new String[100];
    /**
     * This holds color ints read from R.array.themeDarkBackgroundArray. mapThemeDarkBackground
     * only ever returns entries 0–6, so any later entries are loaded but never chosen through that
     * method.
     */
    public static int themeDarkBackground[] = new int[100];

    // Night theme arrays
    public static int nightThemeBackground[] = new int[100];
    /**
     * loadNightThemePresets assigns entries 0–31 of this array and of the per-night-theme arrays
     * around it, except nightThemePrice and isNightThemePurchased. Entries 32–99 keep 0 or false.
     * The clock face values assigned range 0–26, and several night themes share one: themes 2, 15,
     * 20, 24 and 29 all get 16.
     */
    public static int nightThemeClockFace[] = new int[100];
    /**
     * The hand values assigned by loadNightThemePresets range 0–11. Themes 0 and 1 get 0, and the
     * later themes reuse earlier numbers; for example, 7, 11, 15, 17, 18, 23, 27 and 29 all get
     * 10.
     */
    public static int nightThemeHands[] = new int[100];
    /**
     * Theme 0 gets 5, themes 16 and 20 get 2, 22 gets 3, 26 and 29 get 4, 27 gets 6 and 28 gets 1.
     * Every other theme from 0 to 31 gets 0, so the presets use only values 0–6.
     */
    public static int nightThemePresetAccentColor[] = new int[100];
    /**
     * The font numbers assigned by loadNightThemePresets lie in 0–9. Themes 0, 4, 10, 13, 14, 16,
     * 19, 22, 27 and 30 share font 5.
     */
    public static int nightThemePresetFont[] = new int[100];
    /**
     * Only themes 0 and 1 are marked legacy. These are also the only free night themes and the
     * only ones with the strFree price text.
     */
    public static boolean nightThemeIsLegacy[] = new boolean[100];
    /**
     * Only entries 0 and 1 become true in loadNightThemePresets. setNightThemePrice gives those
     * same two slots the strFree text, keeping free status and price in step.
     */
    public static boolean isNightThemeFree[] = new boolean[100];
    /**
     * Holds 50 entries, not the 100 of the surrounding night theme arrays. An index of 50..99 is
     * valid there but throws ArrayIndexOutOfBoundsException here.
     *
     * setNightThemePrice fills 0–31. Indices 32–49 stay null unless written elsewhere.
     */
    public static String[] nightThemePrice= new String[50];
    /**
     * No method in this class writes this array, so every entry reads false until other code
     * records a purchase.
     */
    public static boolean isNightThemePurchased[] = new boolean[100];
    /**
     * loadNightThemePresets stores 1 for themes 1–19 and 0 for theme 0 and themes 20–31.
     */
    public static int nightThemePresetDigitalStyle[] = new int[100];
    /**
     * Only the values 0, 2, 3 and 4 appear. Themes 4 and 5 get 2, themes 16 and 28 get 3, themes
     * 13 and 25 get 4, and every other theme from 0 to 31 gets 0.
     */
    public static int nightHandStyle[] = new int[100];
    /**
     * Only two presets are non-zero: theme 2 gets 1 and theme 28 gets 2.
     */
    public static int nightSecondHandStyle[] = new int[100];
    /**
     * loadNightThemePresets sets every entry from 0 to 31 to 0, and nightThemeClockBackgroundStyle
     * on the next line gets the same treatment.
     */
    public static int nightThemeClockFaceOverlay[] = new int[100];
    public static int nightThemeClockBackgroundStyle[] = new int[100];

    // Night theme entries arrays
    /**
     * Each of these six arrays holds 30 entries, indices 0..29. That is a smaller bound than the
     * 100-slot per-theme arrays above.
     *
     * Nothing in this class writes this array, so every lookup into it returns 0 until another
     * caller fills it.
     */
    public static int nightThemeAccentArray[] = new int[30];
    /**
     * loadNightThemePresets fills this with drawable ids from R.array.nightThemeBackgrounds. In
     * the same pass, nightThemeClockFaceArray is filled from R.array.nightThemeClockFaces and the
     * three hand arrays from R.array.hourHands, minuteHands and secondHands. Each of those
     * resources must hold at most 30 entries, or its loop throws ArrayIndexOutOfBoundsException.
     */
    public static int nightThemeBackgroundArray[] = new int[30];
    public static int nightThemeClockFaceArray[] = new int[30];
    public static int nightThemeHourHandsArray[] = new int[30];
    public static int nightThemeMinuteHandsArray[] = new int[30];
    public static int nightThemeSecondHandsArray[] = new int[30];

    /**
     * initializeNightClock writes AlarmState.nightDigitalStyle, not this field. No method in this
     * class assigns this one, so it stays 0 unless another class sets it.
     */
    public static int nightDigitalStyle;
    /**
     * mapNightClockSecondHandsColor reads this as the index into nightThemeAccentArray when it
     * takes case 3, so it must be 0–29 at that point. initializeNightClock sets the AlarmState
     * field with the same name, not this one. The other mappers take the accent as a parameter
     * that shadows this field.
     */
    public static int nightSelectedAccent;


    /**
     * 40 entries, indices 0..39. Each slot is null until a price string is stored in it.
     *
     * Filled through mapBoxWithClockFace, so every index it returns must lie in 0–39.
     */
    public static String[] clockFacePrice= new String[40];

    /**
     * The two accent arrays hold 14 entries each (indices 0..13). The two arrays after them hold 7
     * (indices 0..6). An index valid for an accent array can overrun those.
     *
     * The fixed sizes of these arrays cap their resource arrays. Each loading loop writes one slot
     * per resource entry, so a longer resource throws ArrayIndexOutOfBoundsException.
     */
    public static int appThemeAccentArray[] = new int[14];
    public static int appThemeAccentArraySecondary[] = new int[14];
    public static int appThemeBackgroundColorArray[] = new int[7];
    public static int alarmBackgroundTextColorArray[] = new int[7];
    public static int alarmBackgroundCount;
    /**
     * tabOrder, tabText and defaultTabOrder each hold four slots, indices 0–3. No method in this
     * class fills them, so the int arrays start all 0 and tabText starts all null.
     */
    public static int tabOrder[] = new int[4];
    public static String tabText[] = new String[4];
    public static int defaultTabOrder[] = new int[4];
    /**
     * deleteAlarmAfterDismiss copies the removed alarm's alarmBackGround value into this field,
     * alongside the other pseudo fields.
     */
    public static int pseudoAlarmBackground;
    public static int dismissStyle;
    public static int pseudoAlarmBackgroundTextColor;
    /**
     * deleteAlarmAfterDismiss copies neither AlarmBackgroundUri nor AlarmBackgroundTextColor.
     * After a deletion, this and pseudoAlarmBackgroundTextColor still hold whatever values they
     * had before.
     */
    public static String pseudoAlarmBackgroundUri;

    public static int tempAlarmBackgroundTextColor;
    public static String tempAlarmBackgroundUri;

    /**
     * setAccentColor applies an AccentStyle only for values 0–6. Any other value leaves the
     * context's theme as it was, with no error.
     */
    public static int selectedAccent;
    public static int selectedHeader;

    public static String selectedSpotifyUri;

    public static String timerRadio;
    public static int timerTone;
    public static String timerRadioURL;

    public static int seconds;
    public static int centiSeconds;
    public static int ivar1;
    public static int ivar2;

    public static String svar1;
    public static String svar2;

    public static int tempInt1;
    public static int tempInt2;
    /**
     * This is the only sound-type field in the class given a non-zero start value.
     * tempAlarmSoundType, defaultAlarmSoundType, soundTypeTimer and choosenSoundType all start at
     * 0.
     */
    public static int tempSoundType = 1;
    public static boolean timerAutoStart;
    public static String timerAlarmRingtone;
    public static String timerAlarmRingtoneTitle;

    public static String tempAlarmName;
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

    /**
     * deleteAlarmAfterDismiss fills this, and pseudoAlarmActive on the next line, from the removed
     * alarm's AlarmInSilentMode and AlarmActive slots.
     */
    public static boolean pseudoAlarmInSilentMode;
    public static boolean pseudoAlarmActive;
    public static boolean tempAlarmActive;
    /**
     * The int pseudoAlarm fields start at 0 and the String ones at null, until assigned.
     *
     * The pseudo fields hold a copy of the alarm most recently removed by deleteAlarmAfterDismiss,
     * at index lastDeletedPos.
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
    /**
     * This is copied from silenceAfter at the deleted position. pseudoAlarmRemainingSnooze, a few
     * lines below, is copied from AlarmRemainingSnooze at that same position.
     */
    public static int pseudoAlarmSilenceAfter;
    public static int pseudoAlarmSoundType;
    public static int pseudoAlarmMath;
    public static int pseudoAlarmSnooze;
    public static int pseudoAlarmRemainingSnooze;

    public static int pseudoAlarmVibrate;
    public static int pseudoAlarmVolumeCres;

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

    public static int timerDefaultHrs;
    public static int timerDefaultMins;
    public static int timerDefaultSecs;
    public static int timerExtendHours;
    public static int timerExtendMinutes;
    public static int timerExtendSeconds;
    public static int timerVolume;

    public static int timerNameIndex;
    /**
     * setMaxSnooze stores maxSnooze + 1 into AlarmRemainingSnooze. For example, a maxSnooze of 3
     * gives a remaining count of 4, and the start value 0 gives 1.
     */
    public static int maxSnooze;

    public static int defaultAlarmHour;
    public static int defaultAlarmMinute;
    public static int defaultSilenceAfter;
    public static boolean defaultInitialSet;

    public static String defaultAlarmName;
    public static String defaultAlarmRadio;
    public static String defaultAlarmRadioURL;
    public static String defaultAlarmRingtone;
    public static String defaultAlarmMedia;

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

    /**
     * deleteAlarmAfterDismiss copies the removed alarm's AlarmFutureDateSelected into this flag.
     * The temp counterpart on the next line is not touched by that method.
     */
    public static boolean pseudoAlarmFutureDateSelected;
    public static boolean tempAlarmFutureDateSelected;
    /**
     * These hold the removed alarm's AlarmExactYear, AlarmExactMonth and AlarmExactDay. They are
     * separate from pseudoFutureAlarmYear and its siblings below, which copy the AlarmFuture
     * arrays.
     */
    public static int pseudoAlarmExactYear;
    public static int pseudoAlarmExactMonth;
    public static int pseudoAlarmExactDay;
    /**
     * This is copied from snoozeMillis at the deleted position, next to pseudoIsAlarmSnoozed,
     * which comes from IsAlarmSnoozed.
     */
    public static long pseudoSnoozeMillis;

    public static int tempAlarmFutureYear;
    public static int tempAlarmFutureMonth;
    public static int tempAlarmFutureDay;

    /**
     * These are filled from AlarmFutureYear, AlarmFutureMonth and AlarmFutureDay by
     * deleteAlarmAfterDismiss. The tempAlarmFuture fields above have similar names but are not
     * written there.
     */
    public static int pseudoFutureAlarmYear;
    public static int pseudoFutureAlarmMonth;
    public static int pseudoFutureAlarmDay;
    /**
     * This is copied from AlarmTodayTomorrowFlag at the deleted position.
     */
    public static int pseudoAlarmTodayTomorrowFlag;
    /**
     * After deleteAlarmAfterDismiss, these seven are always false. That method copies an alarm
     * only when all seven of its repeat flags are false, and a repeating alarm never reaches the
     * copy at all.
     */
    public static boolean pseudoAlarmRepeatMon;
    public static boolean pseudoAlarmRepeatTue;
    public static boolean pseudoAlarmRepeatWed;
    public static boolean pseudoAlarmRepeatThu;
    public static boolean pseudoAlarmRepeatFri;
    public static boolean pseudoAlarmRepeatSat;
    public static boolean pseudoAlarmRepeatSun;

    public static boolean tempAlarmRepeatMon;
    public static boolean tempAlarmRepeatTue;
    public static boolean tempAlarmRepeatWed;
    public static boolean tempAlarmRepeatThu;
    public static boolean tempAlarmRepeatFri;
    public static boolean tempAlarmRepeatSat;
    public static boolean tempAlarmRepeatSun;

    public static boolean tempAlarmAMPM;
    /**
     * This is a primitive boolean, but its source, AlarmAMPM, holds Boolean objects.
     * deleteAlarmAfterDismiss therefore throws NullPointerException if the entry it copies is
     * null.
     */
    public static boolean pseudoAlarmAMPM;

    public static boolean comingFromSoundType;

    /**
     * This holds the removed alarm's AlarmName, which may itself be null because AlarmName slots
     * start null.
     */
    public static String pseudoAlarmName;


    public static int selectedVibrate;

    public static int tempSelectedMusicBox;
    public static int tempSelectedLoudTone;

    public static int choosenMath;
    public static int choosenSoundType;



    public static int TimerCount;                                       // Number of timers
    public static boolean[] alarmPseudoInvisible = new boolean[100];    // Helper for alarmlist stopping animation
    public static long[] alarmMillis = new long[100];                   // Millis of present moment for every alarm, used by ListAlarms to refresh the remaining milliseconds before alarm
    public static int[] AlarmFutureYear = new int[100];                 // Year of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static int[] AlarmFutureMonth = new int[100];                // Month of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static int[] AlarmFutureDay = new int[100];                  // Day of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static boolean[] AlarmFutureDateSelected = new boolean[100]; // Indicates if "todayButton" was clicked for an alarm
    /**
     * This array holds 30 Calendar slots, fewer than the 40 used by the other per-timer arrays
     * such as timerHour and timerInRun. A timer index of 30–39 therefore has no slot here, and
     * every slot starts null.
     */
    public static Calendar[] timerCalendar = new Calendar[30];          // Used by every timer to refer to a new instance of present moment for each alarm set
    /**
     * There are seven Calendar slots, all null at start. Calling a method on an unfilled slot
     * throws NullPointerException.
     */
    public static Calendar[] currentCalendar = new Calendar[7];         // used as an instance of the present moment - can also be set by the user
    /**
     * All 200 entries of calendarArray and sortedCalendarArray start null, and calendarArrayMillis
     * starts all 0. SortCalendars can reorder a long array such as calendarArrayMillis in place,
     * but it does not touch these Calendar arrays.
     */
    public static Calendar[] calendarArray = new Calendar[200];         // Keeps Calendar of various alarms
    public static Calendar[] sortedCalendarArray = new Calendar[200];   // Keeps Calendars of various alarms in sorted order
    public static long[] calendarArrayMillis = new long[200];           // The difference in milliseconds of times in calendarArray and current time
	public static long[] alarmTimes = new long[100];                    // Time in milliseconds until an alarm fires
	public static long[] alarmTimesInMillis = new long[100];            // The expected milliseconds from collection of an alarm when it should fire
	/**
	 * TimeZoneIndex, TimeZoneCity and TimeZoneRegion each hold 30 slots. Any index stored in
	 * TimeZoneIndex can be any value of the 0–147 time zone scheme, but at most 30 entries fit.
	 */
	public static int[] TimeZoneIndex = new int[30];
	public static String[] TimeZoneCity = new String[30];
	public static String[] TimeZoneRegion = new String[30];
	public static Boolean saveOrSwitchOn = false;
	public static int AlarmNumberforToast = 500;                        // Number to be displayed by Toast when creating new alarm, to be updated - this is so that the Toast can notify the user on exactly which alarm any action done by the user was actually done on
	public static int tempZone = 0;                                     // temporary tine Zone - used mostly in Main Activity
	public static int[] SetAlarmListMap = new int[230];                 // An array that take in all the alarms created and arrange them according to sorted time, then populate the Getters and Setters with the right information
    public static int[] AlarmTodayTomorrowFlag = new int[100];          // Used by main activity to determine if the alarm time in view should be labeled as being today, tomorrow, or even in the past
    public static int tempYearSet = 2319;
    public static int tempMonthSet = 1;
    public static int tempDaySet = 1;
    public static int tempHourSet = 12;
    public static int tempMinSet = 0;
    /**
     * This holds 30 slots, compared with the 100 per-alarm slots of AlarmBackgroundUri, so it
     * cannot be indexed by alarm position above 29.
     */
    public static String[] alarmBackgroundListUri = new String[30];
    public static int[] alarmBackgroundTextColor = new int[30];
    public static int[] AlarmExactYear = new int[100];              // Year of the time an alarm is ACTUALLY expected to fire based on start time set
    public static int[] AlarmExactMonth = new int[100];             // Month of the time an alarm is ACTUALLY expected to fire based on start time set
    public static int[] AlarmExactDay = new int[100];               // Day of the time an alarm is ACTUALLY expected to fire based on start time set
    public static boolean[] IsAlarmSnoozed = new boolean[100];      // Marks if a certain alarm has been snoozed
    public static long[] snoozeMillis = new long[100];              // milliseconds until the next snooze stage from present time
    public static String[] AlarmBackgroundUri = new String[100];    // Keeps the Uri of different alarm back ground images
    public static int[] AlarmBackgroundTextColor = new int[100];            // Keeps the the text color of the titles of different alarms based on their background images
	public static int[] AlarmHour = new int[100];                           // Hour of an alarm in 24 hr notation
	/**
	 * This holds Boolean objects, so every slot starts null, not false. deleteAlarmAfterDismiss
	 * unboxes the slot at the deleted position into pseudoAlarmAMPM, so that slot must be set
	 * first.
	 */
	public static Boolean[] AlarmAMPM = new Boolean[100];                   // "AM" or "PM": true=PM, false=AM
	public static int[] AlarmMinute = new int[100];                         // Minute of an alarm
	public static boolean[] AlarmActive = new boolean[100];                 // Whether an alarm is active or not
	public static boolean[] AlarmRepeatMon = new boolean[100];              // Enable repeat alarm on Monday
	public static boolean[] AlarmRepeatTue = new boolean[100];              // Enable repeat alarm on Tuesday
	public static boolean[] AlarmRepeatWed = new boolean[100];              // Enable repeat alarm on Wednesday
	public static boolean[] AlarmRepeatThu = new boolean[100];              // Enable repeat alarm on Thursday
	public static boolean[] AlarmRepeatFri = new boolean[100];              // Enable repeat alarm on Friday
	public static boolean[] AlarmRepeatSat = new boolean[100];              // Enable repeat alarm on Saturday
	public static boolean[] AlarmRepeatSun = new boolean[100];              // Enable repeat alarm on Sunday
	public static int[] AlarmMath = new int[100];                           // Enable Math Alarm
	public static boolean[] AlarmMediaFromBackup = new boolean[100];        // Whether media to play for an alarm should be from backup clone if the original was not found
	public static boolean[] AlarmInSilentMode = new boolean[100];           // Whether an alarm should be in silent mode
    public static boolean isRadioClicked = false;           // Whether or not radio in settings was clicked
    public static int i1 = 0;
    public static int i2 = 0;
    public static int i3 = 0;
    public static int i4 = 0;
    public static int i5 = 0;
    public static int i6 = 0;
    public static int i7 = 0;
    /**
     * new Boolean[100][7] creates all 100 inner rows up front, each with seven null entries. Each
     * row is its own array, so deleteAlarmAfterDismiss moves values between rows with
     * System.arraycopy instead of sharing row references.
     */
    public static Boolean[][] IsDaySkipped= new Boolean[100][7];  // Marks if a certain repeat-day has been skipped
    /**
     * The slots are Boolean objects and start null. deleteAlarmAfterDismiss unboxes the slot at
     * the deleted position into pseudoSkipNext, which throws NullPointerException if it was never
     * set.
     */
    public static Boolean[] skipNext = new Boolean[100];          // Marks is next alarm should be skipped
    public static Boolean[] IsSundaySkipped= new Boolean[100];    // Marks if next Sunday has been skipped
	public static String[] AlarmRadioTitle = new String[100];      // Gets radio name for each alarm
	public static String[] AlarmRadioURL = new String[100];        // Gets radio url for each alarm
	public static int[] AlarmRadioIndex = new int[100];            // Gets index of Radio
	public static String[] radioTitles = new String[100];          // Keeps a list of all radio Titles
	public static String[] radioURLs = new String[100];            // Keeps a list of all radio urls
	public static String[] AlarmSpotifyTrackName = new String[100];       // Gets spotify track name for each alarm
	public static String[] AlarmSpotifyArtistName = new String[100];      // Gets spotify arist name for each alarm
	public static String[] AlarmName = new String[100];            // Gets Name for each alarm
    public static int[] AlarmSoundType = new int[100];             // Gets Type of sound for each alarm
    public static boolean pricesReceivedFromServer = false;   // Used by cloning process to indicate if price returned from server in cloud storage - at very first clone attempt
	/**
	 * This has 50 slots, like isClockFaceFree on the next line. The clock face numbers returned by
	 * mapBoxWithClockFace (1–26) all fit inside.
	 */
	public static boolean[] isClockFacePurchased = new boolean[50];  // manages which faces are available for the bundles
	/**
	 * loadClockFacePresets marks only 0 and 27 as free and clears a fixed list of other slots. All
	 * other slots keep their previous value, which is false at process start.
	 */
	public static boolean[] isClockFaceFree = new boolean[50];  // manages which faces are free
    public static String[] spotifyRecentlyPlayedTrackName = new String[10];
    public static String[] spotifyRecentlyPlayedTrackUri = new String[10];
    public static String[] spotifyRecentlyPlayedTrackArtist = new String[10];
    public static String[] spotifyRecentlyPlayedTrackAlbum = new String[10];
    public static String[] spotifyRecentlyPlayedTrackImageURL = new String[10];
    public static String[] spotifyUserPlaylistName = new String[20];
    public static String[] spotifyUserPlaylistUri = new String[20];
    public static String[] spotifyUserPlaylistOwner = new String[20];
    public static String[] spotifyUserPlaylistImageURL = new String[20];
    public static String[] spotifyUserTopTrackName = new String[10];
    public static String[] spotifyUserTopTrackUri = new String[10];
    public static String[] spotifyUserTopTrackArtist = new String[10];
    public static String[] spotifyUserTopTrackAlbum = new String[10];
    public static String[] spotifyUserTopTrackImageURL = new String[10];
    public static String[] spotifySearchResultTrackName = new String[20];
    public static String[] spotifySearchResultTrackUri = new String[20];
    public static String[] spotifySearchResultArtist = new String[20];
    public static String[] spotifySearchResultImageURL = new String[20];
    public static String[] spotifyRecommendedPlaylistName = new String[10];
    public static String[] spotifyRecommendedPlaylistAMPN = new String[10];
    public static String[] spotifyRecommendedPlaylistImageURL = new String[10];
	public static String[] AlarmRingtone = new String[100];            // Gets name of internal ringtone
	public static String[] AlarmMedia = new String[100];               // Stores the Uri of file to be played by MediaPlayer
    public static int[] AlarmSnooze = new int[100];
    public static int[] AlarmVolume = new int[100];
    public static int[] AlarmVolumeCres = new int[100];                // Raise Volume
    public static int[] AlarmVibrate = new int[100];
	public static int AlarmInEdit = 0;
	public static int[] timerTempHour = new int[40];                        // Temporary value of Timer set mode
	public static int[] timerTempMinute = new int[40];                      // Temporary minute value of Timer set mode
	public static int[] timerTempSecond = new int[40];                      // Temporary second value of Timer set mode
	public static int[] timerHour = new int[40];                            // Hour set for each timer
	public static int[] timerMinute = new int[40];                          // Minute set for each timer
	public static int[] timerSecond = new int[40];                          // Second set for each timer
	public static String[] timerName = new String[40];                      // Name given to each Timer
	public static int timerVolumeCres = 0;                          // value of Volume Crescendo, for all timers
    public static int timerVibrate = 0;                             // 1=already in vibrate mode, 2=will be put in vibrate mode
    public static int testInt = 0;
    public static int[] timerProgress = new int[40];                // progress value for each timer : 0 means not started, 1 means 100 seconds to complete, and length of timer in seconds means it's complete
    public static long[] originalMillis = new long[40];             // milliseconds originally set for each timer
    /**
     * The slots are Boolean objects and start null. getNumberOfActiveTimers unboxes every slot
     * below TimerCount, so each of those must be set before it is called.
     */
    public static Boolean[] timerInRun = new Boolean[40];           // records whether a certain time is running
    public static Calendar[] initialCal = new Calendar[40];         // records point each Timer begins
    public static Boolean[] buttonPauseStatus = new Boolean[40];    // records whether timer is paused
    public static Boolean[] timerStopped = new Boolean[40];         // marks if timer has been stopped by stop button
    public static int[] timerPausedHour = new int[40];              // hour of timer when paused
    public static int[] timerPausedMinute = new int[40];            // minute of timer when paused
    public static int[] timerPausedSecond = new int[40];            // second of timer when paused
    public static int[] timerNewHour = new int[40];                 // records how much of the hour for each timer is left as the timer keeps reducing
    public static int[] timerNewMinute = new int[40];               // records how much of the minute for each timer is left as the timer keeps reducing
    public static int[] timerNewSecond = new int[40];               // records how much of the second for each timer is left as the timer keeps reducing
    public static boolean[] timerPaused = new boolean[40];          // records whether timer is paused
    public static boolean[] isTimerExtended = new boolean[40];      // records whether timer is extended
    public static long[] timerDue = new long[40];                   // keeps milliseconds at which the timer will complete from present moment
    public static int[] timerNumber = new int[40];                  // which Timer this is (1,2,3,.. up to 40)
    public static boolean[] isTimerNumberTaken = new boolean[40];   // is timer number taken?
    /**
     * These Boolean wrappers, unlike several above, are initialized to FALSE, so they are not null
     * unless code assigns null to them later.
     */
    public static Boolean ChronStarted = false;
    public static Boolean ChronPaused = false;
    public static Boolean ChronReset = false;                       // Determines if reset button was clicked, so that when swiping back to Chronometer Activity, clock is completely reset
    public static String[] tourTime = new String[100];              // Chronometer tour time
    public static String[] totalTourTime = new String[100];         // Chronometer total time
    public static int chronTourCount = 0;                           // used to increase number of positions that must be preserved for tour and total tour calculations
    public static int[] alarmBackGround = new int[100];             // Background / clock style shown for each alarm in main activity
    public static int defaultAlarmBackGround = 1;
    public static int tempAlarmBackGround = 1;                      // initialized to default value of 1 (black)
    /**
     * This holds only two slots, indices 0 and 1, with both starting false.
     */
    public static boolean[] showSecondsOnBedClock = new boolean[2];

    public static long startMillis = 0L;                            // when chron was started
    public static long xMillis = 0L;                                // when computation for elapsed time for chron beings
    public static long nowMillis = 0L;                              // NOW in time
    public static long pauseMillis = 0L;                            // when chron was paused, in milliseconds

    /**
     * This starts at 0 and indexes isThemeDark and themeHeader, which have 100 slots, so it must
     * stay below 100 there. setActivityTheme handles only 0–13. For other values, including dark
     * themes such as 18, it leaves the current theme in place.
     */
    public static int selectedTheme = 0;

    public static int[] AlarmLoudTone = new int[100];            // Loudtone value of given alarm
    public static int[] AlarmSoundProfile = new int[100];        // Sound priofile value of given alarm
    public static int[] AlarmMusicBox = new int[100];          // Music Box value of given alarm
    public static int[] silenceAfter = new int[100];             // Number of minutes after which an alarm is automatically silenced

    public static int currentFiringAlarmRemainingSnooze = 0;      // used to reset remaining snooze on each rotation in firing alarm, to counter effect of animation on count
    public static Boolean randomThemeAtStartup = false;           // automatically selects a random theme to be enabled at every startup

    /**
     * notificationsEnable and NotString each hold three slots, 0–2.
     */
    public static boolean[] notificationsEnable = new boolean[3]; // manages info to be shown in notification bar
    public static String[] NotString = new String[3];             // task or info string in notifications array

    public static Boolean remindAlarms = false;                  // turns alarm reminders on or off
    public static Boolean mainInitialSet = false;                // determines initial startup of main activity

    public static int silenceAlarmsAfter = 0;                       // time in seconds it takes to automatically silence alarms when fired
    /**
     * This is a Boolean object. convertMillisToTimeString tests !isClock12Hour, which unboxes it,
     * so storing null here makes that method throw NullPointerException.
     */
    public static Boolean isClock12Hour = false;                    // records whether 12-Hour clock is enabled
    public static Boolean isUnitsImperial = false;                  // records whether units enabled is imperial or normal

    public static Boolean keepScreenOnforChron = false;             // keeps screen on if user elects it
    public static Boolean useVolumeButtonsForChron = false;         // controls chronometer with volume button if enabled by user
    public static boolean isMainActivityRunning = false;          // Is Main Activity running

    /**
     * This has 200 slots. convertCountryToAlphabetical returns values from 0 to 147, so any of its
     * results fits here as an index.
     */
    public static int[] TimeZoneAlphIndex = new int[200];

    /**
     * Counts the timerInRun entries from 0 up to TimerCount - 1 that are TRUE. TimerCount must be
     * at most 40, the length of timerInRun, and every entry below it must be non-null, because the
     * if unboxes it. A TimerCount of 0 or less returns 0 without reading the array. For example,
     * TimerCount 3 with entries TRUE, FALSE, TRUE returns 2.
     */
    public static int getNumberOfActiveTimers() {
        int active = 0;
        for (int i = 0; i < Global.TimerCount; i++) {
            if (Global.timerInRun[i]) {
                active += 1;
            }
        }
        return active;
    }

    public static int tempAlarmID = 7;
    public static int countryCode = 0;  // 0-Africa; 1-Asia; 2-Europe; 3-Oceania; 4-North America; 5-South America; 6-Antartica; 7-RoundTheWorld

	
	/**
	 * Returns the localized country label for one entry of the shared 0–147 time zone index.
	 * getTimeZoneCity, getTimeZoneString, getTimeZoneGMT, getTimeZoneBehindAhead and
	 * convertCountryToAlphabetical use the same numbering, so adding or moving an entry means
	 * changing every one of those switches together. Each call looks up a string resource through
	 * context, so context must not be null.
	 */
	public static String getTimeZoneCountry(Context context, int pos) {
		
		switch (pos) {
		// Index 0 is also where getTimeZoneString and getTimeZoneCity fall back for an unknown
		// index, giving Europe/London and the London label. This method does not fall back that
		// way: for unknown values it returns the literal "Country".
		case 0: return context.getString(R.string.uk);
		case 1: return context.getString(R.string.ireland);
		case 2: return context.getString(R.string.portugal);
		case 3: return context.getString(R.string.iceland);
		case 4: return context.getString(R.string.morocco);
		
		// Indices 5–19 pair with the zones Europe/Berlin through Europe/Belgrade in
		// getTimeZoneString.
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
		
		// The numbering follows these tables, not alphabetical order; for example, 20 and 21 sit
		// between the European groups. convertCountryToAlphabetical gives each entry's sorted
		// position.
		case 20: return context.getString(R.string.nigeria);
		case 21: return context.getString(R.string.drc);
		
		// Indices 22–28 pair with Europe/Athens, Bucharest, Zagreb, Helsinki, Tallinn, Vilnius and
		// Riga in the zone tables. Index 24 carries the Croatia label and uses the Europe/Zagreb
		// zone.
		case 22: return context.getString(R.string.greece);
		case 23: return context.getString(R.string.romania);
		case 24: return context.getString(R.string.croatia);
		case 25: return context.getString(R.string.finland);
		case 26: return context.getString(R.string.estonia);
		case 27: return context.getString(R.string.lithuania);
		case 28: return context.getString(R.string.latvia);
		
		// Many labels repeat from here on because one country has several listed cities. For
		// example, Russia appears at 36, 46, 52, 61, 64, 78 and 82, each paired with a different
		// zone in getTimeZoneString.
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
		// Index 46 shares the Russia label with several other entries. Only the city label from
		// getTimeZoneCity and the zone from getTimeZoneString tell them apart: 46 pairs with
		// Europe/Samara, while 36 pairs with Europe/Moscow.
		case 46: return context.getString(R.string.russia);
		case 47: return context.getString(R.string.afghanistan);
		case 48: return context.getString(R.string.pakistan);
		// Indices 48 and 49 both return the Pakistan label, and getTimeZoneString maps both to
		// Asia/Karachi. They differ only in their city labels.
		case 49: return context.getString(R.string.pakistan);
		case 50: return context.getString(R.string.uzbekistan);
		case 51: return context.getString(R.string.turkmenistan);
		case 52: return context.getString(R.string.russia);
		// Indices 53 to 57 all return the India label and all map to Asia/Kolkata, so they differ
		// only by city. Each of them yields the same offset and the same behind or ahead text.
		case 53: return context.getString(R.string.india);
		case 54: return context.getString(R.string.india);
		case 55: return context.getString(R.string.india);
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
		// The Australia label appears at 75, 79 and 83–87. Those entries use different zones
		// (Perth, Eucla, Darwin, Brisbane, Adelaide, Sydney and Melbourne), so their offsets
		// differ even though their country labels match.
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
		
		// Index 88 opens the block that runs into the Americas, but it carries the Canary Islands
		// label and pairs with the Atlantic/Canary zone.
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
		// The USA label appears at 99, 104, 109, 112, 115, 117 and 118. These pair with New York,
		// Chicago, Phoenix, Los Angeles, Anchorage, Honolulu and Guam respectively.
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
		
		// Indices 119 and 120 are the last named entries and pair with Pacific/Auckland and
		// Pacific/Chatham.
		case 119: return context.getString(R.string.new_zealand);
		case 120: return context.getString(R.string.new_zealand);
		// Indices 121–147 are the plain UTC offset entries that getTimeZoneCity labels from "UTC
		// +0" to "UTC -12". They carry no country, so each returns an empty string rather than the
		// "Country" default.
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
		// Any index below 0 or above 147 lands here and returns a fixed English literal instead of
		// a string resource, so this text is not translated.
		default: return "Country";
		}
	}

	
	/**
	 * Returns the city label for an entry of the shared 0–147 index. Entries 0–120 come from
	 * string resources, while 121–147 are fixed, untranslated literals of the form "UTC +n" or
	 * "UTC -n". Unknown indices show the London label. That matches getTimeZoneString's fallback
	 * to Europe/London, but differs from getTimeZoneCountry, which returns "Country" for the same
	 * inputs.
	 */
	public static String getTimeZoneCity(Context context, int pos) {
		
		
		switch (pos) {
		// This is the label for index 0, which also serves as this method's fallback, so an
		// unknown index cannot be told apart from a genuine London selection by its text alone.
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
		// Indices 53–57 each name a different city, but all five share the Asia/Kolkata zone, so
		// their offset text is identical.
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
		// Index 79 pairs with Australia/Eucla, whose standard offset includes 45 minutes. This is
		// one of the entries where the minute part of the behind or ahead text is non-zero.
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
		// Index 92 pairs with America/St_Johns, a half-hour zone. getTimeZoneBehindAhead_Hour
		// truncates it to -3 whole hours.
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
		// Index 120 pairs with Pacific/Chatham, another zone with a 45-minute offset, so the
		// minute part of the gap is non-zero for it too.
		case 120: return context.getString(R.string.chatham);
		// The literals run from +0 up to +14 at 121–135 and then from -1 down to -12 at 136–147.
		// getTimeZoneString pairs each with an Etc/GMT ID of the inverted sign; for example, 126
		// "UTC +5" uses Etc/GMT-5.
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
		// Index 136 starts the negative offsets, which continue in order down to 147 "UTC -12".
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
		
		// Any value outside 0–147 shows London here, whereas getTimeZoneCountry returns "Country"
		// for the same value.
		default: return context.getString(R.string.london);
		}
	}


    /**
     * Formats the offset of one entry of the shared index at the moment of the call, using the
     * "ZZZZ" pattern, so the text follows daylight saving time on that date. The switch repeats
     * getTimeZoneString's table rather than calling it, so the two must be edited together. An
     * index outside 0–147 leaves sdf on the device's default zone, and the result is then the
     * device's own offset.
     */
    public static String getTimeZoneGMT(Context context, int positionTz)
    {
        // This is captured once, so the offset is the one in force at this instant. Only the zone
        // part of the Date appears in the output, because the pattern has no date or time fields.
        Date now = new Date();
        // A new SimpleDateFormat starts on the device's default time zone. The switch below
        // replaces that zone only for indices that have a case.
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ", Locale.getDefault());

        String Sao_Paulo = "America/Sao_Paulo";
        // Reads Sao Paulo's current UTC offset in whole hours. If it is exactly -2, index 91 uses
        // the America/Argentina/Buenos_Aires zone in the switch below. Any other value keeps
        // America/Sao_Paulo.
        int Hour = getTimeZoneBehindAhead_Hour(Sao_Paulo);


        if (Hour == -2)
            Sao_Paulo = "America/Argentina/Buenos_Aires";

        // Each case only sets the formatter's zone; nothing is formatted until after the switch.
        // getTimeZone falls back to GMT for an ID it cannot resolve, so a mistyped ID gives a
        // wrong offset rather than an exception.
        switch (positionTz)
        {
            case 0:
                // Index 0 also produces the London offset in getTimeZoneString's fallback, so the
                // two methods agree for an unknown index there only by way of this case.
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
                // "GMT+03" is a custom fixed-offset ID in the GMT+hh form, so index 35 never
                // shifts for daylight saving. getTimeZoneString and getTimeZoneBehindAhead use the
                // same ID for 35.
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
                // Indices 53 through 57 all set Asia/Kolkata, a zone with a half hour in its
                // offset, so every one of them formats the same text.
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
                // "Hongkong" is an alias ID rather than a Region/City name, as is "Iceland" at
                // index 3. TimeZone.getTimeZone accepts both; an ID it could not resolve would
                // give GMT silently rather than throw.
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
                // Australia/Eucla keeps a 45-minute component in its offset, so the formatted text
                // for index 79 shows minutes that are neither 00 nor 30.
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
                // This uses the zone chosen above, so index 91 may format Buenos Aires time when
                // Sao Paulo's current offset read -2 hours.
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
                // Index 120 is the last named entry; the Etc/GMT offset entries follow from 121.
                sdf.setTimeZone(TimeZone.getTimeZone("Pacific/Chatham"));
                break;

            case 121:
                // Etc/GMT IDs invert the sign, so Etc/GMT-1 is one hour ahead of UTC and Etc/GMT+1
                // one hour behind. Index 122, labelled "UTC +1" by getTimeZoneCity, therefore uses
                // Etc/GMT-1. Etc/GMT+0 is UTC itself.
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
                // From 136 on, the plus-sign Etc IDs describe zones behind UTC; for example, 140
                // uses Etc/GMT+5, which is five hours behind UTC.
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

        // For an index with no case, this is the device's own offset text, because sdf kept its
        // default zone.
        return sdf.format(now);
    }

    /**
     * Produces the same "ZZZZ" offset text as getTimeZoneGMT, but from a zone ID instead of an
     * index. America/Sao_Paulo is always replaced here by the Buenos Aires zone, whatever its
     * offset, unlike the index path, which switches only when Sao Paulo reads -2 hours.
     * current_zone must not be null, because equals is called on it. An unknown ID yields GMT's
     * offset.
     */
    public static String getTimeZoneGMTWithText(Context context, String current_zone)
    {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ", Locale.getDefault());

        // This is an exact, case-sensitive match, so any other spelling of the Sao Paulo ID passes
        // straight to TimeZone.getTimeZone unchanged.
        if (current_zone.equals("America/Sao_Paulo"))
        {
            sdf.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        } else
            sdf.setTimeZone(TimeZone.getTimeZone(current_zone));

        return sdf.format(now);
    }

    /**
     * Reads the pixel width from Resources.getSystem(), the system-wide resources object, so no
     * Context is needed. The result is in pixels, not dp; use dp2pxGlobal or toDP to convert a dp
     * value before comparing the two.
     */
    public static int getScreenWidth()
    {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the same source and the same pixel units as getScreenWidth.
     */
    public static int getScreenHeight()
    {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts whole dp to pixels with the display metrics of the given context's resources.
     * applyDimension returns a float, and the cast truncates toward zero. For example, at density
     * 2.625, 10 dp becomes 26.25 and is returned as 26. For positive whole-number input this
     * matches toDP.
     */
    public static int dp2pxGlobal(Context context, int dp)
    {
        Resources r = context.getResources();
        // For COMPLEX_UNIT_DIP, applyDimension multiplies by the density in the metrics passed in,
        // which here belong to the caller's context rather than to the system resources used by
        // getScreenWidth.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }


	// Maps a numeric time zone index to a time zone identifier; unknown indexes fall back to London.
	public static String getTimeZoneString(Context context,int timeZoneNo){
		// The Sao Paulo check runs on every call, even when timeZoneNo is not 91, because the ID
		// must be chosen before the switch. Each call therefore does one offset lookup for that
		// zone.
		String rand_saoPaulo="America/Sao_Paulo";
		// This compares against -2, the offset in whole hours returned by
		// getTimeZoneBehindAhead_Hour. A half-hour offset would be truncated first, but Sao Paulo
		// is in whole hours.
		int frand_saopaulo=getTimeZoneBehindAhead_Hour("America/Sao_Paulo");
		
		// when Sao Paulo reports an offset of -2, Buenos Aires is used for index 91 instead
		if (frand_saopaulo==-2){
			rand_saoPaulo="America/Argentina/Buenos_Aires";
		}
		
		// Each case returns an ID for TimeZone.getTimeZone. IDs repeat where several cities share
		// a zone: 53–57 all return Asia/Kolkata, and 66, 67, 69, 73 and 74 all return
		// Asia/Shanghai. Case 0 has no entry here and reaches the return after the switch.
		switch(timeZoneNo){
		// The order of these cases must match getTimeZoneCity and getTimeZoneCountry, because
		// callers combine the results for one index into a single row.
		case 1: return "Europe/Dublin";
		case 2:return "Europe/Lisbon";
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
		// This fixed-offset custom ID for index 35 is three hours ahead of GMT and has no daylight
		// saving rules.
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
		// Returns either America/Sao_Paulo or, when Sao Paulo's offset read -2 hours above,
		// America/Argentina/Buenos_Aires. The same index can therefore give different IDs at
		// different times of year.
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
		// Etc/GMT+0 is UTC. From 122 to 135, the minus-sign IDs run from one to fourteen hours
		// ahead of UTC, mirroring the "UTC +n" labels in getTimeZoneCity.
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
		
		// Entries 136–147 use plus-sign Etc IDs, which lie behind UTC; for example, Etc/GMT+12 is
		// UTC minus twelve hours.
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
		// This return is reached for index 0 and for any value with no case, such as -1 or 148.
		return "Europe/London"; //case 0
	}


/**
 * Builds localized text saying how far the zone at the given index is behind or ahead of the
 * device's zone right now. It subtracts the selected zone's offset from the device's, so a
 * positive difference means the selected zone is behind. Whole hours and the leftover minutes
 * decide the wording. Russian, Italian, Hungarian, Chinese, Arabic and Japanese each have their
 * own rules, and every other language uses one default form.
 */
public static String getTimeZoneBehindAhead(Context context, int index) {

        // sdf1 stays on the device's default zone and serves only as the local reference. sdf2
        // receives the selected zone from the switch. Neither one formats anything; only their
        // TimeZone objects are used, for getOffset.
        SimpleDateFormat sdf1= new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat sdf2= new SimpleDateFormat("ZZZZ", Locale.getDefault());
		
// The Sao Paulo rule is the same as in getTimeZoneString: a current offset of -2 hours switches
// index 91 to the Buenos Aires zone.
String SAOPAULOTIMEZONE = "";

        if (getTimeZoneBehindAhead_Hour("America/Sao_Paulo") == -2) {
        	SAOPAULOTIMEZONE="America/Argentina/Buenos_Aires";
        } else {
        	SAOPAULOTIMEZONE="America/Sao_Paulo";
        }

        // This mirrors getTimeZoneString case by case. An index with no case leaves sdf2 on the
        // device zone, so both offsets match, the difference is 0 and the method returns an empty
        // string.
        switch (index) {  // timezone selected by user:
            case 0:
                // As in getTimeZoneGMT, index 0 is listed explicitly here, while getTimeZoneString
                // reaches London only through its final return.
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
				// This is the same fixed +03:00 ID used for index 35 in the other two zone tables.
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
                sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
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
                // This is the zone chosen by the Sao Paulo check above the switch.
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

            case 121:
				// From here, the sign is inverted in the Etc IDs: Etc/GMT-1 through Etc/GMT-14 are
				// ahead of UTC, and the plus IDs from 136 on are behind it.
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
				// Etc/GMT+1 is one hour behind UTC. With a device at UTC+0, index 136 gives a
				// difference of +3,600,000 ms, which reads as one hour behind.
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

       // This stays empty unless a branch below assigns it, which happens only when the difference
       // is non-zero in hours or minutes.
       String behindAhead = "";
        // Both offsets are taken at this single instant, so daylight saving on either side is
        // applied consistently for that moment.
        long thisTimeMillis = System.currentTimeMillis();

        // positive when the selected timezone is behind the local one
        int fromToDifferenceInMillis = sdf1.getTimeZone().getOffset(thisTimeMillis) -
                sdf2.getTimeZone().getOffset(thisTimeMillis);

        // Integer division truncates toward zero. For example, a device at UTC+1 (3,600,000 ms)
        // and a selected Asia/Kolkata at UTC+5:30 (19,800,000 ms) give a difference of -16,200,000
        // ms, so hours becomes -4, not -5.
        int fromToDifferenceInHours = (fromToDifferenceInMillis / 3600000);
        // This is the total difference in minutes, kept signed; in the example above it is -270.
        // After the following if, it is reduced to the remainder beyond whole hours.
        int fromToDifferenceInMinutes = (fromToDifferenceInMillis / 60000);
        boolean fromToDifferenceInMinutesIsNegative;

        if (fromToDifferenceInMinutes == 0) {
            fromToDifferenceInMinutesIsNegative = true;
        } else {
            fromToDifferenceInMinutesIsNegative = false;
        }

        // minutes left over after the whole hours (keeps the sign)
        fromToDifferenceInMinutes = (fromToDifferenceInMinutes % 60);

        // Java's % keeps the sign of the dividend, so -270 % 60 is -30. The branches print
        // Math.abs of the numbers and pick behind or ahead from the sign of the hours, or from the
        // sign of the minutes when the hours are 0.
        String appLang = "";
        Boolean appLangInitApplied;

        // Russian: the word for hours depends on the number of hours
        appLangInitApplied = false;
        // The first two characters of the default locale's toString, such as "ru" for ru_RU,
        // select the wording. A locale whose string is shorter than two characters makes substring
        // throw StringIndexOutOfBoundsException.
        appLang = Locale.getDefault().toString();
        // In the Russian branch, the hour word has three forms: one resource for exactly 1,
        // another for 2–4 and a third for 5 or more. Numbers here use String.valueOf, which always
        // gives ASCII digits, while the other branches use toLocale.
        if (appLang.substring(0, 2).equals("ru")) {
            // Positive hours mean the selected zone is behind the device. For example, a gap of 3
            // hours 30 minutes takes russianBHMiddleupToFive, adds 30 and the minutes word, and
            // ends with the behind string.
            if (fromToDifferenceInHours > 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleSingle) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours > 1 && fromToDifferenceInHours < 5) {
                        // This applies to 2, 3 and 4 hours. A gap of 5 or more hours, such as 6
                        // hours 15 minutes, falls to the russianBHMiddleMoreThanFive branch below.
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleupToFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = context.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(fromToDifferenceInHours)) +
                                " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + String.valueOf(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    }
                } else {
                    // Whole-hour gaps omit the minutes part entirely, so a 2-hour gap reads the
                    // initial word, 2, the 2–4 form and behind.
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
                // Negative hours mean the selected zone is ahead. The same three word forms are
                // chosen by magnitude, so -1, then -2 to -4, then -5 or less mirror the behind
                // case, and the printed numbers use Math.abs.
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
                    // For an exact -1 hour, this gives the initial word, 1, the singular form and
                    // the ahead string, with no minutes.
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
                    // The hours are 0 only when the gap is under an hour, and the minutes alone
                    // then carry the sign. For an exact 0 neither branch runs and behindAhead
                    // stays empty. For example, +30 minutes gives "30", the minutes word and
                    // behind.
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
                // Italian puts the behind or ahead word first, then the count and the unit. For
                // example, 2 hours 15 minutes behind gives behind, 2, the plural hours word, 15
                // and the minutes word. Exactly 1 uses the singular hour resource; any other count
                // uses the plural one.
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
                    // A whole-hour gap drops the minute part; 1 hour behind gives behind, 1 and
                    // the singular hour word.
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower);
                    } else {
                        behindAhead = context.getString(R.string.behind) + " " + toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hours_plural_lower);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                // Negative hours use the ahead word in front. The printed numbers are Math.abs
                // values, so -3 hours 45 minutes prints 3 and 45.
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
                    // A gap of under an hour prints only the minutes after the direction word;
                    // exactly 0 minutes leaves the result empty.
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
                // Hungarian follows the Italian order but adds ": " after the behind or ahead
                // word, so 1 hour behind reads behind, colon, 1 and the singular hour word.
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
                // This is the ahead counterpart of the Hungarian text; the sign of the hours
                // decides the direction word, and the numbers are printed unsigned.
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
                    // For a gap of minutes only, this gives the direction word, ": ", the count
                    // and the minutes word.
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
                // Chinese uses the Italian order and passes every unit word through
                // startWithUppercase. Those resources must therefore not be empty, or substring in
                // that helper throws StringIndexOutOfBoundsException.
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
                        // For a whole-hour behind gap, this gives behind, the count and the
                        // capitalized hour word, singular for 1 and plural otherwise.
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
                    // A gap of under an hour gives the direction word, the count and the
                    // capitalized minutes word.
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
                // Arabic puts the count first and the direction last. A separate resource,
                // arabic_two_hours, is used for exactly 2 hours; 1 uses the singular word and 3 or
                // more the plural word.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.behind);
                    } else if (fromToDifferenceInHours == 2) {
                        // This branch is for exactly 2 hours plus minutes; for example, 2 hours 30
                        // minutes behind gives 2, arabic_two_hours, 30, the minutes word and
                        // behind.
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
                        // Whole-hour Arabic text is the count, the matching hour word and the
                        // direction, with no minutes part.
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
                // On the ahead side, -2 takes the arabic_two_hours resource, matching +2 on the
                // behind side.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == -1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " +
                                context.getString(R.string.hour_singular_lower) +
                                " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                                context.getString(R.string.minutes_plural_lower) + " " +
                                context.getString(R.string.ahead);
                    } else if (fromToDifferenceInHours == -2) {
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
                    // Minutes-only Arabic text is the count, the minutes word and the direction.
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
                // Japanese writes a sign instead of a word: "- " when the selected zone is behind
                // and "+ " when it is ahead. There is no space between the hour count and its
                // unit. For example, 9 hours behind gives "- ", 9 and the hours word.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower) + " " +
                            toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower) + " ";
                } else {
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower);
                }
            } else if (fromToDifferenceInHours < 0) {
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    // This is the ahead form with minutes: "+ ", the hour count and unit, then the
                    // minutes count, a space and the minutes word.
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower) + " " +
                            toLocale(Math.abs(fromToDifferenceInMinutes)) + " " +
                            context.getString(R.string.minutes_plural_lower);
                } else {
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInHours)) + context.getString(R.string.hours_plural_lower);
                }
            } else if (fromToDifferenceInHours == 0) {
                // no text when there is no difference at all
                if (fromToDifferenceInMinutes > 0) {
                    // The minutes-only form also has no space between the count and its unit, for
                    // example "- 30" followed by the minutes word.
                    behindAhead = "- " + toLocale(Math.abs(fromToDifferenceInMinutes)) + context.getString(R.string.minutes_plural_lower);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = "+ " + toLocale(Math.abs(fromToDifferenceInMinutes)) + context.getString(R.string.minutes_plural_lower);
                }
            }
        }  else {
            // Any other language, English included, sets this flag, so the default wording below
            // runs. The named languages never reach the default block.
            appLangInitApplied = true;
        }

        // The default order is count, unit, then direction. For example, a gap of 1 hour 30
        // minutes behind gives 1, the singular hour word, 30, the minutes word and behind.
        if (appLangInitApplied) {
            /*Default*/
            if (fromToDifferenceInHours > 0) {
                // Only exactly 1 hour takes the singular word; 2 hours 45 minutes behind gives 2,
                // the plural hours word, 45, the minutes word and behind.
                if (Math.abs(fromToDifferenceInMinutes) > 0) {
                    if (fromToDifferenceInHours == 1) {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                    }
                } else {
                    if (fromToDifferenceInHours == 1) {
                        // With no leftover minutes, the text is just the count, the hour word and
                        // the direction.
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hour_singular_lower) + " " + context.getString(R.string.behind);
                    } else {
                        behindAhead = toLocale(Math.abs(fromToDifferenceInHours)) + " " + context.getString(R.string.hours_plural_lower) + " " + context.getString(R.string.behind);
                    }
                }
            } else if (fromToDifferenceInHours < 0) {
                // Negative hours produce the same shapes ending in the ahead word. Math.abs keeps
                // the printed numbers positive, so -4 hours 30 minutes shows 4 and 30.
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
                    // Minutes-only text, used when the gap is under an hour, reads the count, the
                    // minutes word and the direction.
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.behind);
                } else if (fromToDifferenceInMinutes < 0) {
                    behindAhead = toLocale(Math.abs(fromToDifferenceInMinutes)) + " " + context.getString(R.string.minutes_plural_lower) + " " + context.getString(R.string.ahead);
                }
            }
        }
		
        // This is empty when the offsets are equal or the index was unknown; callers get no
        // placeholder text in either case.
        return behindAhead;
    }

    // Static hour and minute difference fields and helpers for time zone offsets,
    // localized "behind or ahead" text, calendar sorting and number and day formatting.

    public static int hourDifference;

    /**
     * minuteDifference and hourDifference on the line above start at 0. No method in this class
     * reads or writes either of them.
     */
    public static int minuteDifference;

    // Insertion sort of the given times in ascending order
    public static void SortCalendars(long[] a) {
        // Insertion sort: each a[p] moves left past larger elements until it meets one that is
        // smaller or equal, so equal values keep their order. For example, {30, 10, 20} becomes
        // {10, 30, 20} after p=1 and {10, 20, 30} after p=2. The array is sorted in place. a must
        // have at least one element, because array[0] is written first; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int p, j;
        long m, prev;
        int[] array = new int[a.length];
        array[0] = 0;

        for (p=1;p<a.length;p++) {
            // Walks left from p and swaps a[j] with a[j-1] while a[j] is smaller. The break on >=
            // stops at the first element that is not larger.
            for (j=p;j>=1;j--) {
                m=a[j];
                prev=a[j-1];
                if (m>=prev) {
                    break;
                }
                a[j]=prev;
                // array records the original position of each value and moves it in step with a.
                // It is a local variable, so it ends with the method.
                array[j]=array[j-1];
                a[j-1]=m;
            }
            // After the inner loop, j is the final slot of the value that started at position p,
            // and p is stored there as its origin.
            array[j]=p;
        }
    }


    /**
     * Formats clock parts as two digits: values below 10 get a leading zero, and both digits use
     * the default locale's digits. For example, 7 gives "07" and 12 gives "12". Negative input
     * also takes the first branch, so -5 gives "0-5".
     */
    public static String toDigit(int time) {
        Locale locale = Locale.getDefault();
        String toOut;
        // The zero and the value are formatted separately and joined, so 0 gives "00" rather than
        // a single digit.
        if (time<10) {
            toOut = String.format(locale, "%d", 0) + String.format(locale, "%d", time);
        }
        else {
            toOut = String.format(locale, "%d", time);
        }
        return toOut;
    }

    /**
     * Formats with %d under the default locale, so the digits follow that locale's digit set,
     * which may not be ASCII. The Russian branches above use String.valueOf instead, which always
     * gives ASCII digits.
     */
    public static String toLocale(int time) {
        return String.format(Locale.getDefault(), "%d", time);
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, at density 2.625,
     * 10 dp gives 26.25, returned as 26. It accepts fractional dp, unlike dp2pxGlobal.
     */
    public static int toDP(Context mContext, float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Indexes the short weekday names from DateFormatSymbols, which use Calendar numbering: 1 is
     * Sunday, 2 is Monday and so on up to 7 for Saturday. Index 0 holds no day name, and 8 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getDayName (int day) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[day];
    }

    /**
     * Upper-cases only the first character under the default locale and keeps the rest unchanged;
     * for example, "hours" becomes "Hours". An empty string makes substring(0, 1) throw
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public static String startWithUppercase(String name) {
        int len = name.length();
        String firstLeter = name.substring(0, 1);
        String nameWithoutFirt = name.substring(1, len);

        // This uses the default locale's case rules, so the same word can capitalize differently
        // under, for example, a Turkish locale.
        firstLeter = firstLeter.toUpperCase(Locale.getDefault());

        return firstLeter + nameWithoutFirt;
    }

    // Offset of the given time zone from UTC, in whole hours
    public static int getTimeZoneBehindAhead_Hour(String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // Only this formatter's zone is used. Its offset at this instant includes any daylight
        // saving in force, and an unknown ID resolves to GMT, which gives 0.
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        // This is the zone's offset from UTC in milliseconds at the current time, positive east of
        // UTC.
        int europeMils = europe.getTimeZone().getOffset(hours);
        main.getTimeZone().getOffset(hours);

        // Truncates toward zero, so Asia/Kolkata at +5:30 (19,800,000 ms) gives 5 and
        // America/St_Johns at -3:30 gives -3. The time zone helpers compare this result with -2
        // for Sao Paulo.
        return europeMils/(1000*60*60);
    }

    /**
     * Returns the minutes left after whole hours in the device offset minus the given zone's
     * offset, keeping the sign. For example, a device at UTC+0 with Asia/Kolkata at +5:30 gives
     * -19,800,000 ms, which is -330 minutes, and -330 % 60 = -30. Whole-hour gaps return 0. Unlike
     * getTimeZoneBehindAhead_Hour, this is measured against the device zone, not UTC.
     */
    public static int getTimeZoneBehindAhead_Minute(String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // An unresolvable ID becomes GMT here, so the result is then the device's own minute
        // remainder with its sign flipped.
        europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        // europeMils and mainMils are both read at the same instant held in hours, so the two
        // offsets describe one moment.
        int europeMils = europe.getTimeZone().getOffset(hours);
        int mainMils = main.getTimeZone().getOffset(hours);

        //The difference between the local zone and the given zone
        int europeHours = mainMils - europeMils;
        //proper hour for timezone
        int dddd = europeHours/(1000*60);
        int ddd =  europeHours/(1000*60*60);

        Boolean kk = dddd == 0;
        // Java's % keeps the sign of the dividend, so a zone 30 minutes ahead of the device
        // returns -30 and one 30 minutes behind returns 30.
        return (dddd%60);
    }

    /**
     * Uses the same wording rules as getTimeZoneBehindAhead, but takes a zone ID instead of an
     * index. It has branches only for Russian, Italian, Chinese and Arabic, so Hungarian and
     * Japanese get the default wording here, without the ": " or sign forms. America/Sao_Paulo is
     * always replaced by the Buenos Aires zone. timezoneID must not be null.
     */
    public static String getTimeZoneBehindAheadWithText(Context mContext, String timezoneID) {
        //Set the local hour format (timezone)
        SimpleDateFormat main = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        SimpleDateFormat europe = new SimpleDateFormat("ZZZZ", Locale.getDefault());
        // This replacement is unconditional, unlike getTimeZoneBehindAhead, which swaps zones only
        // when Sao Paulo reads -2 hours.
        if (timezoneID.equals("America/Sao_Paulo"))
            europe.setTimeZone(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        else
            europe.setTimeZone(TimeZone.getTimeZone(timezoneID));

        //proper hour for timezone
        long hours = System.currentTimeMillis();
        // europeMils is the given zone's offset and mainMils the device zone's offset, both taken
        // at one instant.
        int europeMils = europe.getTimeZone().getOffset(hours);
        int mainMils = main.getTimeZone().getOffset(hours);

        //The difference between the local zone and the given zone
        int europeHours = mainMils - europeMils;
        //proper hour for timezone
        int dddd = europeHours/(1000*60);
        // ddd is the whole hours, truncated toward zero, and dddd the total minutes. For example,
        // a device at UTC+2 and a zone at UTC-3 give 18,000,000 ms, so ddd is 5 and dddd is 300.
        int ddd =  europeHours/(1000*60*60);

        Boolean kk = dddd == 0;
        // This is the signed remainder beyond whole hours. In the example above, 300 % 60 is 0, so
        // only hours are printed: 5, the plural hours word and behind in the default branch.
        int entensi = dddd%60;

        String finalout = "";
        // As in the index version, the first two characters of the locale string select the
        // branch, and a shorter string throws in substring.
        String display = Locale.getDefault().toString();
        boolean isRuLang = display.substring(0, 2).equals("ru");
        // The Russian wording has the same 1, 2–4 and 5-or-more forms as the index version, and
        // its digits come from String.valueOf.
        if (isRuLang)
        {
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        // For exactly one hour plus minutes behind, this gives the initial word,
                        // 1, the singular form, the minutes and behind.
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    } else if (ddd > 1 && ddd < 5) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    } else{
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                    }
                } else {
                    if(ddd == 1){
                        // Whole-hour Russian text omits the minutes; for example, 4 hours behind
                        // uses the 2–4 form.
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + mContext.getString(R.string.behind);
                    }else if(ddd > 1 && ddd < 5){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + mContext.getString(R.string.behind);
                    }else    {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + mContext.getString(R.string.behind);
                    }

                }
            } else if (ddd < 0) {
                // On the ahead side, the printed numbers are absolute values and the ahead string
                // comes last.
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    } else if (ddd < -1 && ddd > -5) {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    } else{
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleSingle) + " "
                                + mContext.getString(R.string.ahead);
                    }else if(ddd < -1 && ddd > -5){
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleupToFive) + " "
                                + mContext.getString(R.string.ahead);
                    }else    {
                        finalout = mContext.getString(R.string.russianBHInitial) + " " + String.valueOf(Math.abs(ddd)) + " " + mContext.getString(R.string.russianBHMiddleMoreThanFive) + " "
                                + mContext.getString(R.string.ahead);
                    }

                }
            } else if (ddd == 0) {
                // When ddd is 0, entensi alone decides; if both are zero, finalout stays empty.
                if (entensi > 0) {
                    finalout = String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = String.valueOf(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) +" "+ mContext.getString(R.string.ahead);
                }
            }
        }else if (display.substring(0, 2).equals("it")) {
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        // For example, 1 hour 30 minutes behind gives behind, 1, the singular hour
                        // word, 30 and the minutes word.
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    } else {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    // Whole-hour Italian text stops after the hour word.
                    if(ddd == 1)
                        finalout = mContext.getString(R.string.behind)  + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower);
                    else
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower);
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    } else {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " "
                                + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                    }
                } else {
                    if(ddd == -1)
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower);
                    else
                        finalout = mContext.getString(R.string.ahead)  + " " + toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower);
                }
            } else if (ddd == 0) {
                // Minutes-only Italian text is the direction word, the count and the minutes word.
                if (entensi > 0) {
                    finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                } else if (entensi < 0) {
                    finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower);
                }
            }
        } else if (display.substring(0, 2).equals("zh")) {
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        // For example, 1 hour 15 minutes behind gives behind, 1, the capitalized
                        // hour word, 15 and the capitalized minutes word.
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    } else {
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if(ddd == 1)
                        finalout = mContext.getString(R.string.behind)  + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower));
                    else
                        finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower));
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    } else {
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower)) + " "
                                + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                    }
                } else {
                    if(ddd == -1)
                        finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hour_singular_lower));
                    else
                        finalout = mContext.getString(R.string.ahead)  + " " + toLocale(Math.abs(ddd)) + " " + startWithUppercase(mContext.getString(R.string.hours_plural_lower));
                }
            } else if (ddd == 0) {
                // With no whole hours, only the minutes and the capitalized minutes word follow
                // the direction word.
                if (entensi > 0) {
                    finalout = mContext.getString(R.string.behind) + " " + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                } else if (entensi < 0) {
                    finalout = mContext.getString(R.string.ahead) + " " + toLocale(Math.abs(entensi)) + " " + startWithUppercase(mContext.getString(R.string.minutes_plural_lower));
                }
            }
        } else if (display.substring(0, 2).equals("ar")) {
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else if (ddd == 2) {
                        // This is the exact 2-hour case with minutes: 2, arabic_two_hours, the
                        // minutes count, the minutes word and behind.
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    }
                } else {
                    // Whole-hour Arabic text is the count, the fitting hour word and the
                    // direction.
                    if(ddd == 1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.behind);
                    else if(ddd == 2)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + mContext.getString(R.string.behind);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.behind);
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else if (ddd == -2) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.ahead);
                    else if(ddd == -2)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.arabic_two_hours) + " " + mContext.getString(R.string.ahead);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.ahead);
                }
            } else if (ddd == 0) {
                if (entensi > 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                }
            }
        } else {
            if (ddd > 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == 1) {
                        // For example, 1 hour 45 minutes behind gives 1, the singular hour word,
                        // 45, the minutes word and behind.
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                    }
                } else {
                    if(ddd == 1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.behind);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.behind);
                }
            } else if (ddd < 0) {
                if (Math.abs(entensi) > 0) {
                    if (ddd == -1) {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    } else {
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower) + " " + toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                    }
                } else {
                    if(ddd == -1)
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hour_singular_lower)  + " " + mContext.getString(R.string.ahead);
                    else
                        finalout = toLocale(Math.abs(ddd)) + " " + mContext.getString(R.string.hours_plural_lower)  + " " + mContext.getString(R.string.ahead);
                }
            } else if (ddd == 0) {
                // For a gap of under an hour, only the minutes count, the minutes word and the
                // direction remain.
                if (entensi > 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.behind);
                } else if (entensi < 0) {
                    finalout = toLocale(Math.abs(entensi)) + " " + mContext.getString(R.string.minutes_plural_lower) + " " + mContext.getString(R.string.ahead);
                }
            }
        }
        // This is empty when the two offsets match at this instant.
        return finalout;
    }


    /**
     * Joins the short names of the chosen days with ", " in Monday-to-Sunday order, putting Sunday
     * last even though getDayName numbers it 1. In an English locale, for example, monday and
     * friday true give "Mon, Fri". The final substring drops the trailing ", ", so at least one
     * day must be true; with none, substring(0, -2) throws StringIndexOutOfBoundsException.
     */
    public static String getSelectedDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday)
    {
        String out = "";
        // The numbers passed to getDayName follow Calendar numbering, so 2 is Monday here and 1,
        // used for Sunday below, is the first weekday in that scheme.
        if(monday) out = out + getDayName(2) + ", ";
        if(tuesday) out = out + getDayName(3) + ", ";
        if(wednesday) out = out + getDayName(4) + ", ";
        if(thursday) out = out + getDayName(5) + ", ";
        if(friday) out = out + getDayName(6) + ", ";
        if(saturday) out = out + getDayName(7) + ", ";
        if(sunday) out = out + getDayName(1) + ", ";
        // Every appended name ends with ", ", so removing the last two characters leaves the list
        // without a trailing separator.
        out = out.substring(0, out.length() - 2);
        return(out);
    }

    // Removes a non-repeating alarm once dismissed, keeping a copy in the pseudo fields
    public void deleteAlarmAfterDismiss(Context context, int pos)
    {
        // An alarm is treated as one-time only when all seven repeat flags at pos are false. A
        // repeating alarm skips the whole body, and nothing changes, not even the pseudo fields.
        // pos must be 0–99 and should be below AlarmCount for the shift to move real alarms.
        boolean deleteNextTime = !AlarmRepeatMon[pos] && !AlarmRepeatTue[pos] && !AlarmRepeatWed[pos] && !AlarmRepeatThu[pos]
                        && !AlarmRepeatFri[pos] && !AlarmRepeatSat[pos] && !AlarmRepeatSun[pos];


        Context appContext = context;


        if(deleteNextTime) {

            // The widget ids are read before any array is shifted; the loop after the shift uses
            // them to correct each widget's stored alarm position.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);

            ComponentName thisAppWidgetAlarm = new ComponentName(appContext, WidgetAlarm.class);
            // Only widgets of the WidgetAlarm class are looked up; the widget kinds refreshed by
            // UpdateWidgetsManually are not adjusted here.
            int[] appWidgetIdsAlarm = appWidgetManager.getAppWidgetIds(thisAppWidgetAlarm);

            // lastDeletedPos is written first because the copies below index through it, and it
            // equals pos throughout.
            Global.lastDeletedPos = pos;
            Global.pseudoAlarmFutureDateSelected = AlarmFutureDateSelected[pos];
            Global.pseudoFutureAlarmYear = AlarmFutureYear[pos];
            Global.pseudoFutureAlarmMonth = AlarmFutureMonth[pos];
            Global.pseudoFutureAlarmDay = AlarmFutureDay[pos];
            Global.pseudoAlarmHour = AlarmHour[pos];
            Global.pseudoAlarmMinute = AlarmMinute[pos];
            // AlarmAMPM holds Boolean objects while pseudoAlarmAMPM is a primitive, so a null
            // entry at pos throws NullPointerException here, before anything has been shifted.
            Global.pseudoAlarmAMPM = AlarmAMPM[pos];
            Global.pseudoAlarmName = AlarmName[Global.lastDeletedPos];
            Global.pseudoAlarmSoundType = AlarmSoundType[Global.lastDeletedPos];
            Global.pseudoAlarmRingtone = AlarmRingtone[Global.lastDeletedPos];
            Global.pseudoAlarmMedia = AlarmMedia[Global.lastDeletedPos];
            Global.pseudoAlarmSnooze = AlarmSnooze[Global.lastDeletedPos];
            Global.pseudoAlarmVolume = AlarmVolume[Global.lastDeletedPos];
            Global.pseudoAlarmVolumeCres = AlarmVolumeCres[Global.lastDeletedPos];
            Global.pseudoAlarmVibrate = AlarmVibrate[Global.lastDeletedPos];
            Global.pseudoAlarmActive = AlarmActive[Global.lastDeletedPos];
            Global.pseudoAlarmMath = AlarmMath[Global.lastDeletedPos];
            Global.pseudoAlarmRadioTitle = AlarmRadioTitle[Global.lastDeletedPos];
            Global.pseudoAlarmRadioURL = AlarmRadioURL[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatMon = AlarmRepeatMon[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatTue = AlarmRepeatTue[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatWed = AlarmRepeatWed[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatThu = AlarmRepeatThu[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatFri = AlarmRepeatFri[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatSat = AlarmRepeatSat[Global.lastDeletedPos];
            Global.pseudoAlarmRepeatSun = AlarmRepeatSun[Global.lastDeletedPos];
            Global.pseudoAlarmTodayTomorrowFlag = AlarmTodayTomorrowFlag[Global.lastDeletedPos];
            Global.pseudoAlarmExactYear = AlarmExactYear[Global.lastDeletedPos];
            Global.pseudoAlarmExactMonth = AlarmExactMonth[Global.lastDeletedPos];
            Global.pseudoAlarmExactDay = AlarmExactDay[Global.lastDeletedPos];
            Global.pseudoIsAlarmSnoozed = IsAlarmSnoozed[Global.lastDeletedPos];
            Global.pseudoSnoozeMillis = snoozeMillis[lastDeletedPos];
            // AlarmSoundProfile, AlarmBackgroundUri, AlarmBackgroundTextColor, AlarmRadioIndex,
            // the two string arrays shifted right after it, IsDaySkipped and IsSundaySkipped all
            // move in the loop below. None of them gets a pseudo copy, so their values cannot be
            // restored from these fields.
            Global.pseudoAlarmRemainingSnooze = AlarmRemainingSnooze[Global.lastDeletedPos];

            Global.pseudoAlarmInSilentMode = AlarmInSilentMode[Global.lastDeletedPos];
            Global.pseudoAlarmLoudTone = AlarmLoudTone[Global.lastDeletedPos];
            Global.pseudoAlarmSilenceAfter = silenceAfter[Global.lastDeletedPos];
            Global.pseudoAlarmBackground = alarmBackGround[Global.lastDeletedPos];
            // skipNext holds Boolean objects, so a null entry at pos throws NullPointerException
            // when it is unboxed into pseudoSkipNext.
            Global.pseudoSkipNext = skipNext[Global.lastDeletedPos];
            Global.pseudoAlarmMusicBox = AlarmMusicBox[Global.lastDeletedPos];

            // Closes the gap at pos by copying each later slot one place down, for i from pos up
            // to AlarmCount - 2. For example, AlarmCount 4 and pos 1 copy slot 2 into 1 and slot 3
            // into 2. Slot AlarmCount - 1 is not cleared and still holds the old last alarm.
            // Arrays not named in the loop, such as alarmMillis, alarmTimes and
            // AlarmMediaFromBackup, keep their old positions.
            for(int i=pos; i<(Global.AlarmCount)-1; i++)
            {
                Global.AlarmFutureDateSelected[i] = Global.AlarmFutureDateSelected[i+1];
                Global.AlarmFutureYear[i] = Global.AlarmFutureYear[i+1];
                Global.AlarmFutureMonth[i] = Global.AlarmFutureMonth[i+1];
                Global.AlarmFutureDay[i] = Global.AlarmFutureDay[i+1];
                Global.AlarmHour[i] = Global.AlarmHour[i+1];
                Global.AlarmMinute[i] = Global.AlarmMinute[i+1];
                Global.AlarmAMPM[i] = Global.AlarmAMPM[i+1];
                Global.AlarmName[i] = Global.AlarmName[i+1];
                Global.AlarmSoundType[i] = Global.AlarmSoundType[i+1];
                Global.AlarmRingtone[i] = Global.AlarmRingtone[i+1];
                Global.AlarmMedia[i] = Global.AlarmMedia[i+1];
                Global.AlarmSnooze[i] = Global.AlarmSnooze[i+1];
                Global.AlarmVolume[i] = Global.AlarmVolume[i+1];
                Global.AlarmVolumeCres[i] = Global.AlarmVolumeCres[i+1];
                Global.AlarmVibrate[i] = Global.AlarmVibrate[i+1];
                Global.AlarmActive[i] = Global.AlarmActive[i+1];
                Global.AlarmMath[i] = Global.AlarmMath[i+1];
                Global.AlarmRadioTitle[i] = Global.AlarmRadioTitle[i+1];
                Global.AlarmRadioURL[i] = Global.AlarmRadioURL[i+1];
                Global.AlarmRepeatMon[i] = Global.AlarmRepeatMon[i+1];
                Global.AlarmRepeatTue[i] = Global.AlarmRepeatTue[i+1];
                Global.AlarmRepeatWed[i] = Global.AlarmRepeatWed[i+1];
                Global.AlarmRepeatThu[i] = Global.AlarmRepeatThu[i+1];
                Global.AlarmRepeatFri[i] = Global.AlarmRepeatFri[i+1];
                Global.AlarmRepeatSat[i] = Global.AlarmRepeatSat[i+1];
                Global.AlarmRepeatSun[i] = Global.AlarmRepeatSun[i+1];
                Global.AlarmTodayTomorrowFlag[i] = Global.AlarmTodayTomorrowFlag[i+1];
                Global.AlarmExactYear[i] = Global.AlarmExactYear[i+1];
                Global.AlarmExactMonth[i] = Global.AlarmExactMonth[i+1];
                Global.AlarmExactDay[i] = Global.AlarmExactDay[i+1];
                Global.IsAlarmSnoozed[i] = Global.IsAlarmSnoozed[i+1];
                Global.snoozeMillis[i] = Global.snoozeMillis[i+1];
                Global.AlarmRemainingSnooze[i] = Global.AlarmRemainingSnooze[i+1];

                Global.AlarmInSilentMode[i] = Global.AlarmInSilentMode[i+1];
                Global.AlarmLoudTone[i] = Global.AlarmLoudTone[i+1];
                Global.silenceAfter[i] = Global.silenceAfter[i+1];
                Global.alarmBackGround[i] = Global.alarmBackGround[i+1];
                Global.skipNext[i] = Global.skipNext[i+1];
                Global.AlarmSoundProfile[i] = Global.AlarmSoundProfile[i+1];
                Global.AlarmMusicBox[i] = Global.AlarmMusicBox[i+1];
                Global.AlarmBackgroundUri[i] = Global.AlarmBackgroundUri[i+1];
                Global.AlarmBackgroundTextColor[i] = Global.AlarmBackgroundTextColor[i+1];
                Global.AlarmRadioIndex[i] = Global.AlarmRadioIndex[i+1];
                Global.AlarmSpotifyTrackName[i] = Global.AlarmSpotifyTrackName[i+1];
                Global.AlarmSpotifyArtistName[i] = Global.AlarmSpotifyArtistName[i+1];
                // Copies the seven values of row i+1 into row i's own array. Assigning the row
                // reference instead would leave two slots sharing one row, so a later change to
                // one would show in the other.
                System.arraycopy(Global.IsDaySkipped[i+1], 0, Global.IsDaySkipped[i], 0, Global.IsDaySkipped[i].length);
                Global.IsSundaySkipped[i] = Global.IsSundaySkipped[i+1];
            }


            // Each alarm widget stores its alarm position in the WidgetAlarm preferences file
            // under the key "appwidget_" plus its id.
            for (int appWidgetId : appWidgetIdsAlarm) {
                SharedPreferences settingsAlarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);

                // A widget with no stored position reads as 0, the first alarm slot.
                int positionNumberAlarm = settingsAlarm.getInt("appwidget_" + appWidgetId, 0);

                // A widget pointing past the deleted slot moves down by one to follow the shift;
                // for example, deleting 1 with a widget at 3 stores 2. A widget on the deleted
                // slot itself is left as it is unless the next check applies.
                if(lastDeletedPos<positionNumberAlarm) {
                    SharedPreferences settings2Alarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);
                    SharedPreferences.Editor editorAlarm = settings2Alarm.edit();
                    editorAlarm.putInt("appwidget_" + appWidgetId, positionNumberAlarm - 1);
                    // apply() writes to disk asynchronously but updates the in-memory preferences
                    // at once, so later reads through the same preferences see the new value.
                    editorAlarm.apply();
                    Global.AlarmWidgetDecremented = true;
                }

                // This compares against AlarmCount before it is decremented, so it catches a
                // widget on the last slot. positionNumberAlarm was read before the first write, so
                // when both checks match, both store the same value and the net change is one; for
                // example, AlarmCount 5, deleting 1, with the widget at 4 gives 3.
                if(Global.AlarmCount-1 == positionNumberAlarm) {
                    SharedPreferences settings3Alarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);
                    SharedPreferences.Editor editor3Alarm = settings3Alarm.edit();
                    editor3Alarm.putInt("appwidget_" + appWidgetId, positionNumberAlarm - 1);
                    editor3Alarm.apply();
                }
            }

            // AlarmCount is decremented only after the widget checks, which rely on the old count.
            // This field is the number of slots in use in the per-alarm arrays and must stay at
            // most 100, or the shift above reads past them.
            Global.AlarmCount--;

            // Only reaching exactly 0 triggers the cancel; deleting from a longer list leaves the
            // notification alone.
            if (Global.AlarmCount == 0)
            {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification id 0 is cancelled once no alarm is left.
                notificationManager.cancel(0);
            }
        }
    }

    /**
     * Refreshes six widget kinds by calling each provider's onUpdate directly on a new instance,
     * passing every id of that kind. This runs synchronously on the caller's thread rather than
     * through a broadcast. A kind with no placed widgets receives an empty id array. WidgetAlarm
     * is not among the six.
     */
    public void UpdateWidgetsManually(Context context) {

        // The ids are looked up through the application context, while onUpdate receives the
        // caller's context as given.
        ComponentName AlarmProviderThisDigitalS9 = new ComponentName (context.getApplicationContext(), WidgetDigitalS9.class);
        int[] appWidgetIdsDigitalS9 = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisDigitalS9);
        // A fresh provider instance is enough here because onUpdate receives the context, the
        // manager and the ids as arguments.
        new WidgetDigitalS9().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsDigitalS9);

        ComponentName AlarmProviderThisAnalogSmall = new ComponentName (context.getApplicationContext(), WidgetAnalogClockSmall.class);
        int[] appWidgetIdsAnalogSmall = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisAnalogSmall);
        new WidgetAnalogClockSmall().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsAnalogSmall);

        ComponentName AlarmProviderThisCalendar5 = new ComponentName (context.getApplicationContext(), WidgetCalendar5.class);
        int[] appWidgetIdsCalendar5 = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisCalendar5);
        new WidgetCalendar5().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsCalendar5);

        ComponentName AlarmProviderThisCalendar6 = new ComponentName (context.getApplicationContext(), WidgetCalendar6.class);
        int[] appWidgetIdsCalendar6 = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisCalendar6);
        new WidgetCalendar6().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsCalendar6);

        ComponentName AlarmProviderThisClock = new ComponentName (context.getApplicationContext(), WidgetDigitalClock.class);
        int[] appWidgetIdsClock = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisClock);
        new WidgetDigitalClock().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsClock);

        ComponentName AlarmProviderThisCombined = new ComponentName (context.getApplicationContext(), WidgetCombinedClock.class);
        int[] appWidgetIdsCombined = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisCombined);
        new WidgetCombinedClock().onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIdsCombined);
    }

    /**
     * Writes the bitmap as PNG to a private file with the given name in the app's internal files
     * area, replacing any existing file of that name. PNG is lossless, so the quality value 100
     * has no effect. Every failure, including a null bitmap, is caught and logged instead of
     * thrown, so callers get no signal that the write failed.
     */
    public static void saveImage(Context context, Bitmap imgBitmap, String imgName) {
        try{

            //Write file
            String filename = imgName;
            // MODE_PRIVATE truncates an existing file, so a failed compress after this point
            // leaves an empty or partial file under that name.
            FileOutputStream stream = context.openFileOutput(filename, Context.MODE_PRIVATE);

            // compress writes to the stream and returns a boolean that is not checked here; close
            // follows only if compress does not throw.
            imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (Exception e){
            // The log tag is "saveImage" in both image methods, so the message text is what tells
            // the save and load failures apart.
            Log.d( "saveImage", "Exception 2, Something went wrong!" );
            e.printStackTrace();
        }
    }

    /**
     * Reads back a file written by saveImage. A missing file is caught and logged, and null is
     * returned. Data that decodeStream cannot decode also yields null, without an exception.
     * Callers must therefore handle a null Bitmap.
     */
    public static Bitmap loadImageBitmap(Context context, String imgName) {
        Bitmap bitmap = null;
        try{
            FileInputStream fiStream    = context.openFileInput(imgName);
            // decodeStream reads the whole stream into a new Bitmap; it returns null rather than
            // throwing when the data is not an image.
            bitmap = BitmapFactory.decodeStream(fiStream);
            fiStream.close();
        } catch (Exception e){
            Log.d( "saveImage", "Exception 3, Something went wrong!" );
            e.printStackTrace();
        }
        // This is null after any caught exception, because the assignment happens inside the try.
        return bitmap;
    }


    /**
     * Sets isClockFaceFree[0] and [27] to true and a fixed list of other slots to false. Slots not
     * named, such as 3, 6, 8–12, 22, 23 and 28–49, keep their current value, which is false at
     * process start, so this method never clears them.
     */
    public static void loadClockFacePresets(Context context) {

        // Face 0 and face 27 are the only free ones set here. mapBoxWithClockFace never returns
        // 27, so no box position reaches that face through it.
        isClockFaceFree[0] = true;
        isClockFaceFree[27] = true;
        isClockFaceFree[17] = false;
        isClockFaceFree[1] = false;
        isClockFaceFree[2] = false;
        isClockFaceFree[4] = false;
        isClockFaceFree[5] = false;
        isClockFaceFree[7] = false;
        isClockFaceFree[13] = false;
        isClockFaceFree[14] = false;
        isClockFaceFree[15] = false;
        isClockFaceFree[16] = false;
        isClockFaceFree[17] = false;
        isClockFaceFree[18] = false;
        isClockFaceFree[19] = false;
        isClockFaceFree[20] = false;
        isClockFaceFree[21] = false;
        isClockFaceFree[24] = false;
        isClockFaceFree[25] = false;
        isClockFaceFree[26] = false;
    }

    // Night theme preset tables and the loader that fills them from the app's resource arrays.

    public static void loadNightThemePresets(Context context) {
        // Fills entries 0–31 of each per-night-theme table with fixed values, then loads the color
        // and drawable arrays from resources. Night theme numbers used with these tables should
        // therefore be 0–31, because 32–99 keep 0 or false. Theme 0 gets accent 5 here, and most
        // other themes get 0.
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

        // The font numbers lie in 0–9, and only the listed 32 entries are set.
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
        // Only themes 0 and 1 are marked legacy; every newer theme from 2 to 31 is false.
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

        // The value is 1 for themes 1–19 and 0 for theme 0 and themes 20–31.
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

        // Themes 0 and 1 both use background 0, and themes from 2 on use 4–21. Later themes reuse
        // earlier values; for example, theme 20 shares background 11 with theme 9.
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

        // The values run 0–26; themes 0 and 1 share face 0, and 3, 14, 21, 26 and 31 all use face
        // 2.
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

        // The hand values run 0–11, with 0 for the two legacy themes.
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

        // Only 0, 2, 3 and 4 appear: themes 13 and 25 use 4, themes 16 and 28 use 3, and themes 4
        // and 5 use 2.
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

        // Only theme 2 (value 1) and theme 28 (value 2) differ from 0.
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

        // Every overlay entry is 0, and nightThemeClockBackgroundStyle below is also all 0.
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

        // All 32 entries are 0, matching the overlay table above.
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

        // Only themes 0 and 1 are free, matching setNightThemePrice's strFree slots and the legacy
        // flags.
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
        for (int i = 0; i < entryArray.length(); i++) {
            // This loop fills nightThemeAccentArray with one color per entry of
            // R.array.nightThemeAccentColors, or 0 for an entry that is not a color. More than 30
            // entries throws ArrayIndexOutOfBoundsException. Until this runs, every accent lookup
            // returns 0.
            nightThemeAccentArray[i] = entryArray.getColor(i, 0);
        }
        // Each TypedArray is recycled right after its loop, and it must not be read after
        // recycle().
        entryArray.recycle();

        TypedArray entryArray2 = context.getResources().obtainTypedArray(R.array.nightThemeBackgrounds);
        for (int i = 0; i < entryArray2.length(); i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference,
            // so a gap in the resource shows up as id 0.
            nightThemeBackgroundArray[i] = entryArray2.getResourceId(i, 0);
        }
        entryArray2.recycle();

        TypedArray entryArray3 = context.getResources().obtainTypedArray(R.array.hourHands);
        // The hour, minute and second hand drawables come from three separate resources, and
        // nothing here checks that the three have the same length.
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

        TypedArray entryArray6 = context.getResources().obtainTypedArray(R.array.nightThemeClockFaces);
        for (int i = 0; i < entryArray6.length(); i++) {
            // The clock face drawables are loaded last, with the same 30-entry limit as the other
            // night arrays.
            nightThemeClockFaceArray[i] = entryArray6.getResourceId(i, 0);
        }
        entryArray6.recycle();

    }

    /*
     * Shared, process-wide theme state held in static fields. Every table starts zeroed or false and
     * holds meaningful values only after loadThemePresets has run, so the mappers and setters below
     * depend on it being called first.
     */
    // methods to retrieve colors
    public static int mapClockFaceOverlay(Context context, int selectedClockFace, int nightSelectedAccent) {
        // Maps a face color choice to a color int: 1 gives black text color, 2 the acikgri color,
        // 3 the night accent at nightSelectedAccent and 4 darkClockGreen. 0 and unknown values
        // give the same black as 1. The parameter nightSelectedAccent shadows the static field of
        // that name, so the caller's value is used.
        int returnColor = 0;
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
                // nightThemeAccentArray is filled by loadNightThemePresets, not by
                // loadThemePresets; before that call this returns 0. nightSelectedAccent must be
                // 0–29.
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
        // This returns the same color as mapClockFaceOverlay for every case, including the accent
        // lookup in case 3.
        int returnColor = 0;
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
        // This matches mapClockFaceOverlay except in case 4, which gives clockHandBrown.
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
                // Only the hands mapper uses clockHandBrown; the face and background mappers
                // return darkClockGreen for 4.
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
        // Unlike the three mappers above, case 3 here reads the static Global.nightSelectedAccent
        // rather than a parameter. Case 1 gives bedtimecolor, 2 acikgri and 4 its own fixed color,
        // while 0 and unknown values give the black text color.
        int returnColor = 0;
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
                // Global.nightSelectedAccent starts at 0, which reads entry 0; values above 29
                // throw ArrayIndexOutOfBoundsException.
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
        // Sets totalThemeCount to 16, while the tables below are filled for themes 0–70. This must
        // run before mapThemeDarkBackground, setHeaderImage or setCardViewBackground, because
        // their tables stay zero or false until then.
        totalThemeCount = 16;
        //Dark theme presets
        isThemeDark[0] = false;
        // The dark themes are 7–14, 18–20, 30, 31, 37, 39, 40, 59–61 and 63; every other index up
        // to 70 is false.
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
        // The white themes are 0–6, 21, 25, 32, 33, 38, 45, 57 and 64, and none of these is also
        // dark.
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
        // Each theme gets an accent number from 0 to 6. Themes 0–6 and 7–13 each run through 0 to
        // 6 in order.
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
        // The free themes are 0–14 and 62–65, and setThemePrices labels exactly these with
        // strFree.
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

        // The entries are read in resource order, so entry i becomes the header of theme i, and
        // the resource order defines header numbering.
        TypedArray themeHeadersArray = context.getResources().obtainTypedArray(R.array.themeHeaders);
        // This loops over the resource length, not over the 100 slots, so a shorter resource
        // leaves later themes with header 0.
        for (int i = 0; i < themeHeadersArray.length(); i++) {
            themeHeader[i] = themeHeadersArray.getResourceId(i, 0);
        }
        themeHeadersArray.recycle();

        TypedArray themeDarkBackgroundArray = context.getResources().obtainTypedArray(R.array.themeDarkBackgroundArray);
        // These dark background colors are the entries mapThemeDarkBackground picks from, using
        // indices 0–6 only.
        for (int i = 0; i < themeDarkBackgroundArray.length(); i++) {
            themeDarkBackground[i] = themeDarkBackgroundArray.getColor(i, 0);
        }
        themeDarkBackgroundArray.recycle();

        TypedArray appThemeAccentColorsArray = context.getResources().obtainTypedArray(R.array.appThemeAccentColors);
        // At most 14 entries fit appThemeAccentArray, and a longer resource throws.
        for (int i = 0; i < appThemeAccentColorsArray.length(); i++) {
            appThemeAccentArray[i] = appThemeAccentColorsArray.getColor(i, 0);
        }
        appThemeAccentColorsArray.recycle();

        TypedArray alarmBackgroundIconColors = context.getResources().obtainTypedArray(R.array.alarmBackgroundTextColors);
        // At most 7 entries fit alarmBackgroundTextColorArray.
        for (int i = 0; i < alarmBackgroundIconColors.length(); i++) {
            alarmBackgroundTextColorArray[i] = alarmBackgroundIconColors.getColor(i, 0);
        }
        alarmBackgroundIconColors.recycle();

        TypedArray appThemeAccentColorsArraySecondary = context.getResources().obtainTypedArray(R.array.appThemeAccentColorsSecondary);
        // The secondary accent colors share the 14-slot limit of the primary ones.
        for (int i = 0; i < appThemeAccentColorsArraySecondary.length(); i++) {
            appThemeAccentArraySecondary[i] = appThemeAccentColorsArraySecondary.getColor(i, 0);
        }
        appThemeAccentColorsArraySecondary.recycle();

        TypedArray appThemeBackgroundColorsArray = context.getResources().obtainTypedArray(R.array.themeBackgroundColorArray);
        // At most 7 entries fit appThemeBackgroundColorArray.
        for (int i = 0; i < appThemeBackgroundColorsArray.length(); i++) {
            appThemeBackgroundColorArray[i] = appThemeBackgroundColorsArray.getColor(i, 0);
        }
        appThemeBackgroundColorsArray.recycle();
    }

    //methods for appearance model setting
    public static int mapThemeDarkBackground(int darkTheme) {
        // Function to choose the appropriate background for dark theme
        switch (darkTheme) {
            // Dark themes 7–13 take entries 0–6 in order, and later dark themes reuse those; for
            // example, 14 and 20 take entry 4, and 19 takes entry 1. A theme with no case, such as
            // 18 or 37, or any light theme, falls to the default entry 0.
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
            // The default returns the same entry as cases 60 and 63, so those cases and unlisted
            // themes share one color.
            default:
                return themeDarkBackground[0];
        }
    }

    /**
     * Applies the style for Global.selectedTheme: 0–6 all get AppThemeLight, and 7–13 get
     * AppThemeDark_Dark0 to Dark6. Any other value, including dark themes such as 18, leaves the
     * context's theme unchanged. setTheme affects only views inflated after the call, so it must
     * run before the layout is set.
     */
    public static void setActivityTheme(Context context) {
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
                // Dark themes 7–13 map one to one onto the seven dark styles, in the same order
                // mapThemeDarkBackground uses for its colors.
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
            // Any other value applies no style at all, so the context keeps whatever theme its
            // manifest or earlier calls gave it.
            default:
                break;
        }
    }

    /**
     * Shows themeHeader[selectedTheme], so loadThemePresets must have run and selectedTheme must
     * be below 100.
     */
    public static void setHeaderImage(ImageView headerImageView) {
        headerImageView.setImageResource(Global.themeHeader[Global.selectedTheme]);
    }

    /**
     * Uses the same header drawable as setHeaderImage, but applies it as a LinearLayout
     * background.
     */
    public static void setDatePickerHeader(LinearLayout headerImageView) {
        headerImageView.setBackgroundResource(Global.themeHeader[Global.selectedTheme]);
    }

    /**
     * Overlays AccentStyle0–6 on the context's current theme. Passing force as true lets the
     * style's values replace attributes the theme already set. Values outside 0–6 apply nothing.
     */
    public static void setAccentColor(Context context) {
        switch (Global.selectedAccent) {
            case 0: {
                // applyStyle changes the theme in place, so it affects views inflated after this
                // call, not views that already exist.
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

    /**
     * Dark themes get their color from mapThemeDarkBackground, and every other theme gets the
     * fullWhite color. selectedTheme must be below 100.
     */
    public static void setCardViewBackground(Context context, CardView parent) {
        if (isThemeDark[selectedTheme]) {
            parent.setCardBackgroundColor(mapThemeDarkBackground(Global.selectedTheme));
        } else {
            parent.setCardBackgroundColor(context.getResources().getColor(R.color.fullWhite));
        }
    }


    /**
     * Maps accent numbers 0–6 to accentColor0–6. Other values return 0, which as an ARGB color int
     * is fully transparent black.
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
     * Types 0–3 and unknown values give 0, 4 gives black, 5 gives grey400, and 6–9 give
     * accentColor3–6.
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
     * Type 0 and unknown values give 0, 1 gives bedtimecolor, 2 gives grey400, and 3–6 give
     * accentColor3–6. The numbering differs from getNightHandOverlay, where 6 means accentColor3
     * instead of accentColor6.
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

    /**
     * Formats today's date for the bed clock with a pattern chosen by the first two characters of
     * the default locale. "en" and any language without its own case use "EEE, MMM d". Chinese,
     * Japanese and Korean use the FULL date style of their locale instead of a pattern.
     */
    public static String convertCalendarToBedClockFormat() {
        String dateFormattedString = "";
        Calendar calendar = Calendar.getInstance();

        // A locale whose toString is shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        String language = Locale.getDefault().toString().substring(0, 2);
        switch (language) {
            // The default label shares the body of case "en", so an unlisted language falls
            // through to the English pattern.
            case "en":
            default:
                // American (Default)
                SimpleDateFormat dayAndDate = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
                dateFormattedString = dayAndDate.format(calendar.getTime());
                break;
            case "tr":
                // Turkish puts the day number before the full month name.
                SimpleDateFormat formatDayAndDateTurkish = new SimpleDateFormat("EEE, d MMMM", Locale.getDefault());
                dateFormattedString = formatDayAndDateTurkish.format(calendar.getTime());
                break;
            case "pt":
            case "ar":
            case "pl":
            case "ru":
                // Portuguese / Arabic / Polish / Russian
                SimpleDateFormat formatDayAndDatePortuguese = new SimpleDateFormat("EEEE, d MMM", Locale.getDefault());
                // Portuguese, Arabic, Polish and Russian share one pattern with the full weekday
                // name and a short month.
                dateFormattedString = formatDayAndDatePortuguese.format(calendar.getTime());
                // This drops a single trailing "." from the formatted text if one is present; any
                // other characters stay unchanged.
                dateFormattedString = (dateFormattedString.endsWith(".")) ? dateFormattedString.substring(0, dateFormattedString.length() - 1) : dateFormattedString;
                break;
            case "es":
                // Spanish
                SimpleDateFormat formatDaySpanish = new SimpleDateFormat("EEEE,", Locale.getDefault());
                // The Spanish weekday pattern already ends in a comma, so joining it with a space
                // and then the day and month gives weekday, comma, space, day and month.
                SimpleDateFormat formatDateSpanish = new SimpleDateFormat("d MMM", Locale.getDefault());
                String daySpanish = formatDaySpanish.format(calendar.getTime());
                String dateSpanish = formatDateSpanish.format(calendar.getTime());
                // The two parts are formatted from the same calendar time, so they always describe
                // one day.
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
                // Norwegian and Finnish share the pattern with a period after the day number.
                dateFormattedString = formatDayNorwegian.format(calendar.getTime());
                break;
            case "it":
            case "nl":
                // Italian / Dutch
                SimpleDateFormat formatDayItalian = new SimpleDateFormat("EEEE  d MMM", Locale.getDefault());
                // Italian and Dutch share one pattern, which holds two spaces between the weekday
                // and the day number.
                dateFormattedString = formatDayItalian.format(calendar.getTime());
                break;
            case "fr":
                //French
                SimpleDateFormat formatDayFrench = new SimpleDateFormat("EEEE", Locale.getDefault());
                SimpleDateFormat formatDateFrench = new SimpleDateFormat("d MMM", Locale.getDefault());
                String dayFrench = formatDayFrench.format(calendar.getTime());
                String dateFrench = formatDateFrench.format(calendar.getTime());
                // A trailing "." is stripped from the weekday before the date is joined on, as in
                // the Swedish branch.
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
                // German, Croatian and Serbian share the short weekday, comma, day with a period,
                // then short month.
                dateFormattedString = formatDayAndDateGerman.format(calendar.getTime());
                break;
            case "cs":
            case "sk":
                // Czech / slovak
                SimpleDateFormat formatDayAndDateCzechSlovak = new SimpleDateFormat("EEEE d. M.", Locale.getDefault());
                // Czech and Slovak use the numeric month followed by a period instead of a month
                // name.
                dateFormattedString = formatDayAndDateCzechSlovak.format(calendar.getTime());
                break;
            case "zh":
                // Chinese
                DateFormat formatDayAndDateChinese = DateFormat.getDateInstance(SimpleDateFormat.FULL, new Locale("zh"));
                // This formats new Date() instead of calendar, which is a second reading of the
                // clock; the two differ only if midnight passes between them.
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

    /**
     * Uses the default locale and the device's time zone. 24-hour mode gives the weekday and
     * HH:mm; 12-hour mode gives the weekday, h:mm and the AM/PM marker. isClock12Hour is a Boolean
     * object, and a null value throws NullPointerException when it is unboxed here.
     */
    public static String convertMillisToTimeString(long millisValue) {
        SimpleDateFormat timeFormat = null;
        // Each call builds a new formatter, so no formatter state is shared between callers.
        if (!isClock12Hour) {
            timeFormat = new SimpleDateFormat("EEE, HH:mm");
        } else {
            timeFormat = new SimpleDateFormat("EEE, h:mm a");
        }
        return timeFormat.format(new Date(millisValue));
    }

    /**
     * Stores maxSnooze + 1 into AlarmRemainingSnooze[alarmId]. The else branch writes 6, which
     * also equals maxSnooze + 1 when maxSnooze is 5, so every value gives maxSnooze + 1; for
     * example, 3 gives 4. alarmId must be 0–99.
     */
    public static void setMaxSnooze(int alarmId) {
        if (maxSnooze != 5) {
            AlarmRemainingSnooze[alarmId] = maxSnooze + 1;
        } else {
            AlarmRemainingSnooze[alarmId] = 6;
        }
    }

    /**
     * Sets themePrice 0–14 and 62–65 to the localized strFree text and 15–61 to one fixed escaped
     * literal, leaving 66–99 unwritten. These slots match isThemeFree for 0–65.
     */
    public static void setThemePrices(Context context) {
        // The pack price uses the same escaped literal as the paid theme slots below.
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
        // The paid slots all hold the identical literal, so the text gives no per-theme price.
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
        // Themes 62–65 return to strFree, matching the free flags loadThemePresets sets for them.
        themePrice[62] = context.getString(R.string.strFree);
        themePrice[63] = context.getString(R.string.strFree);
        themePrice[64] = context.getString(R.string.strFree);
        themePrice[65] = context.getString(R.string.strFree);
    }

    /**
     * Sets slots 0 and 1 to strFree and slots 2–31 to the same escaped literal as setThemePrices.
     * Slots 32–49 of the 50-slot array are left as they were.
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

    /**
     * Writes prices through mapBoxWithClockFace, so each slot is the mapped face number. 0 maps to
     * 25 and 1 to 26 (both strFree); 2 has no case and writes slot 1; 3 maps to 2. Later lines
     * win, so slots 25, 26 and 18 end with the literal written for positions 17, 18 and 12.
     * Unreturned slots, such as 0, 3, 4, 6, 8–12, 22, 23 and 27–39, stay null.
     */
    public static void setClockFacePrice(Context context) {
        allClockFacesPrice = "\uD83D\uDECD";
        // The strFree text for position 0 lands in slot 25, not slot 0, because of the mapping.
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
        // Position 17 maps to 25, the slot that position 0 wrote earlier, so slot 25 ends with
        // this literal.
        clockFacePrice[mapBoxWithClockFace(17)] = "\uD83D\uDECD";
        clockFacePrice[mapBoxWithClockFace(18)] = "\uD83D\uDECD";
    }

    /**
     * Sets every plain, Special, Original and Spring price string, plus proPrice and
     * proPriceSpecial, to the localized check_price text. The New and Extra variants are not
     * touched and keep their previous values.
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

    /**
     * initializeNightClock sets this once, and no method in this class resets it, so the remapping
     * runs at most once per process.
     */
    public static boolean isNightClockInitialized = false;

    // Applies the night clock style and accent that match the current bed clock style, once.
    public static void initializeNightClock(Context context) {
        // This reads AlarmState.userLevel, not Global.userLevel, so the Global field's documented
        // threshold does not control this check. At 5 or above nothing happens and the flag stays
        // false, so a later call with a lower level can still run.
        if (AlarmState.userLevel < 5) {
            if (!Global.isNightClockInitialized) {
                // The flag is set before the switch, so even if saveDream fails, the remapping is
                // not retried in this process.
                isNightClockInitialized = true;

                // Folds each old style into a base style plus a digital style and an accent. For
                // example, bedClockStyle 7 becomes style 0, nightDigitalStyle 0 and accent 2, and
                // 12 becomes style 1, digital 1 and accent 5. Styles 0–9 go to 0 and 10–13 go to
                // 1; any other value is kept and only saved.
                switch (AlarmState.bedClockStyle) {
                    case 0:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 1;
                        break;
                    case 1:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 0;
                        break;
                    case 2:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 2;
                        break;
                    case 3:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 3;
                        break;
                    case 4:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 4;
                        break;
                    case 5:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 0;
                        AlarmState.nightSelectedAccent = 1;
                        break;
                    case 6:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 0;
                        AlarmState.nightSelectedAccent = 0;
                        break;
                    case 7:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 0;
                        AlarmState.nightSelectedAccent = 2;
                        break;
                    case 8:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 0;
                        AlarmState.nightSelectedAccent = 3;
                        break;
                    case 9:
                        AlarmState.bedClockStyle = 0;
                        AlarmState.nightDigitalStyle = 0;
                        AlarmState.nightSelectedAccent = 4;
                        break;
                    case 10:
                        // Styles 10–13 become style 1 with digital style 1; only the accent
                        // differs, taking 1, 0, 5 and 6.
                        AlarmState.bedClockStyle = 1;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 1;
                        break;
                    case 11:
                        AlarmState.bedClockStyle = 1;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 0;
                        break;
                    case 12:
                        AlarmState.bedClockStyle = 1;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 5;
                        break;
                    case 13:
                        AlarmState.bedClockStyle = 1;
                        AlarmState.nightDigitalStyle = 1;
                        AlarmState.nightSelectedAccent = 6;
                        break;
                    default:
                        break;
                }

                // This runs for every value, including those the switch left unchanged.
                SettingsStore.saveDream(context);
            }
        }
    }

    public static void DownloadThemeImages() {
    }

    // Maps a country index to its position in the alphabetical list; unknown indices map to 0.
    public static int convertCountryToAlphabetical(int selectedCountry) {
        // Maps an entry of the shared 0–147 index to its position in an alphabetical list; for
        // example, 0 gives 47 and 13 gives 9. Entries 121–147, the UTC offset entries, map to
        // themselves, so they keep their table order at the end. Every result stays within 0–147,
        // inside the 200 slots of TimeZoneAlphIndex.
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
            case 121:
                // From 121 on, each entry returns its own number, because the UTC offset labels
                // are not re-sorted.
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
                // Any value with no case returns 0, the same position that some listed entry may
                // also hold.
                return 0;
        }
    }
    /**
     * Maps a box position to a clock face number from 1 to 26. Position 2 has no case and, like
     * unknown values, returns 1. Positions 0 and 17 both give 25, 1 and 18 both give 26, and 4 and
     * 12 both give 18. Every result lies inside clockFacePrice's 0–39.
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
                // Unknown positions, including 2 and any negative value, return face 1.
                return 1;
        }
    }
    // Unknown style/selection combinations map to 0.
    public static int mapBoxWithNightTheme(int bedclockStyle, int selectedStyle) {
        // Two-level lookup from a style and a selection to a night theme number from 1 to 31. An
        // inner switch with no matching case breaks out to the final return 0. Examples: (0, 4)
        // gives 14, (2, 1) gives 20, (3, 0) gives 2 and (3, 18) gives 1. Every result fits the
        // 0–31 range that the night theme presets fill.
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
                // This break leaves the outer switch, so an unmatched selection under style 0
                // returns 0.
                break;

            case 1:
                switch (selectedStyle) {
                    case 1:
                        return 1;
                }
                break;
            // Style 2 maps selections 1–12 in order to themes 20–31.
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

            // Style 3 maps selections 0–17 to themes 2–19 and 18 to theme 1, so every night theme
            // except 20–31 is reachable here.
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
        return 0;
    }

    // Unknown style/selection combinations map to 0.
    public static int mapBoxWithTheme(int bedclockStyle, int selectedStyle) {
        // Uses the same two-level lookup for day themes, returning 1–65, or 0 for an unknown pair.
        // Each inner switch returns in every branch, so there is no fall-through between styles.
        // Examples: (0, 14) gives 32, (2, 0) gives 21 and (3, 0) gives 60. Every result stays
        // within the 0–65 slots that setThemePrices fills.
        switch (bedclockStyle) {
            case 0:
                switch (selectedStyle) {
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

            // Style 2 covers selections 0–39 and reaches many themes in no fixed order; for
            // example, selection 6 gives 50 and 38 gives 64.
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

            // An unknown style returns 0, the same value as an unknown selection.
            default:
                return 0;
        }
    }
    /**
     * Maps a clock face number to a hand style: 1 gives 5, 2 gives 7, 5 gives 3, and 4, 13, 18 and
     * 20 give 2. 14 and 15 give 6, 7 and 21 give 11, 25 gives 9, and every other face gives 10.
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
                // Faces with no case, including 0, 3 and 26, share hand style 10.
                return 10;
        }
    }
    /**
     * Converts a 24-hour hour to 12-hour form: 0 gives 12, 1–12 are unchanged, and 13–23 lose 12,
     * so 13 gives 1 and 23 gives 11. This is an instance method, so a Global object is needed to
     * call it.
     */
    public int hourToAmPm(int hour) {
        return hour == 0 ? 12 : hour != 0 && hour < 13 ? hour : hour - 12;
    }
}
