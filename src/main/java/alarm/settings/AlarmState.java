/*
 * Keeps the app's alarm, timer, widget and theme state in public static fields and parallel arrays
 * that the whole process shares, and adds static helpers that read that state. The values for one
 * alarm sit at the same slot in many 100-entry arrays, and alarmIndex counts the slots in use;
 * removeAlarm shifts those arrays down when it removes an alarm that has no weekday set.
 * loadResourceTables and loadThemeTables fill lookup tables from fixed values and typed-array
 * resources. They must run before the icon and color helpers that index colorTable, colorPalette
 * or iconIds, which otherwise read 0. The date, time, weekday and number formatters follow the
 * default locale. The theme helpers switch on selectedTheme, selectedAccent or a mode argument to
 * pick a style or a color.
 */
package alarm.settings;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.premium.PremiumHelperUtils;

import ixlatec.alarmclockxs.WidgetAlarm;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared in-memory state for alarms and themes, plus formatting and theme helpers.
 */
public class AlarmState {

    /**
     * Writes fixed defaults into optionFlags: indexes 0 and 27 become true and the listed indexes
     * become false. Indexes not named here (3, 6, 8 to 12, 22, 23 and 28 to 49) keep whatever they
     * already hold, so a later call does not reset the whole array; in a fresh array those entries
     * are false. Index 17 is cleared twice, which has the same effect as clearing it once.
     */
    public static void initOptionFlags(Context C) {
        AlarmState.optionFlags[0] = true;

        optionFlags[27] = true;


        optionFlags[17] = false;
        optionFlags[1] = false;
        optionFlags[2] = false;
        optionFlags[4] = false;
        optionFlags[5] = false;
        optionFlags[7] = false;

        optionFlags[13] = false;
        optionFlags[14] = false;
        optionFlags[15] = false;
        optionFlags[16] = false;
        optionFlags[17] = false;
        optionFlags[18] = false;
        optionFlags[19] = false;
        optionFlags[20] = false;
        optionFlags[21] = false;

        optionFlags[24] = false;
        optionFlags[25] = false;
        optionFlags[26] = false;

    }

    /**
     * Count of alarm slots in use. removeAlarm shifts the slots below this count and then lowers
     * it by one. The per-alarm arrays have 100 entries, so the count has to stay within 0..100 for
     * slot reads to stay inside them.
     */
    public static int alarmIndex;
    /**
     * One of the current* fields that removeAlarm fills from the removed slot before the shift, so
     * the removed alarm's values stay available afterwards. The pairings do not follow the names:
     * currentHour receives futureYear, currentMinute futureMonth, currentSilent alarmActive and
     * currentClickCount remainingSnoozes. Read the assignments in removeAlarm to see which array
     * feeds which field.
     */
    public static String currentAlarmName;
    public static int hourValue;
    public static int minuteValue;
    public static int volumeLevel;
    public static String alarmName;
    public static String currentDescription;
    public static boolean isVibrateOn;
    public static int ringtoneMode;
    public static String soundPath;
    /**
     * mondayEnabled through sundayEnabled, declared apart, take the removed alarm's weekday flags
     * in removeAlarm. Removal only goes ahead when all seven flags are false, so after such a call
     * all seven fields are false.
     */
    public static boolean mondayEnabled;
    public static boolean defaultAlarmRepeatWed;
    public static int setAlarmCount;
    public static String ringtoneUri;
    public static boolean tuesdayEnabled;
    public static int tickCount;
    /**
     * Boxed Boolean fields declared without a value, such as this one, lockFlag, soundEnabled,
     * autoSnoozeFlag, cacheEnabled, showTips and isPreviewPlaying, start as null rather than
     * false. Reading one into a boolean before anything assigns it throws NullPointerException.
     * The fields given Boolean.FALSE further down can be unboxed right away.
     */
    public static Boolean vibrateOverride;
    public static boolean wednesdayEnabled;
    public static int repeatMode;
    public static boolean thursdayEnabled;
    public static int dayIndex;
    public static String alarmTitle;
    public static boolean fridayEnabled;
    public static int spinnerPosition;
    public static int fadeSeconds;
    public static int yearOffset;
    public static int hourOfDay;
    public static boolean isFirstRun;
    public static boolean saturdayEnabled;
    public static Boolean lockFlag;
    public static int minuteOfHour;
    public static int alarmSlot;
    public static boolean hasNotification;
    public static boolean sundayEnabled;
    public static int sizeValue;
    public static int listPosition;
    public static boolean isFixed;
    public static int rowSlot;
    public static boolean initialized;
    public static boolean isInitDone;
    public static int currentRepeat;
    public static double scaleFactor;
    public static int rowCount;
    public static boolean isPreviewing;
    public static Boolean soundEnabled;
    public static int rowTotal;
    public static int snoozeSlot;
    public static int defaultAlarmMinute;
    public static int currentAlarmMinute;
    public static int delayMinutes;
    public static boolean dimScreen;
    public static boolean gentleWake;
    public static Boolean autoSnoozeFlag;
    public static boolean defaultInitialSet;
    public static int defaultAlarmSoundType;
    public static boolean isLastEntry;
    public static int currentAlarmDay;
    public static double brightnessLevel;
    public static long currentTime;
    public static boolean keepScreenOn;
    public static int defaultAlarmVibrate;
    public static boolean firstDayOfWeekSunday;
    public static boolean defaultAlarmRepeatThu;
    public static int currentRepeatsX;
    public static int yPosition;
    public static int pendingCount;
    public static boolean isDirty;
    public static int hourSlot;
    public static boolean isBound;
    public static boolean currentEnabled;
    public static int weekStartDay;
    public static boolean isZoneSet;
    public static boolean isHourly;
    public static boolean showMissedCallIcon;
    public static boolean currentPending;
    public static boolean isUserSet;
    public static boolean dreamShowNextAlarm;
    public static boolean isAnimated;
    public static boolean hasBeenSet;
    public static boolean isPaused;
    public static int currentMode;
    public static boolean isSkipping;
    public static boolean dreamShowDate;
    public static boolean isWorking;
    public static boolean useStrobeForAlarms;
    public static long nextTriggerTime;
    public static String footerText;
    public static int currentKind;
    public static boolean spareFlag;
    public static boolean alwaysOnShowBatteryLevel;
    public static boolean isZoneFlag;
    public static String weekLabel;
    public static int endCount;
    public static int jobCount;
    public static int currentAlarm;
    public static boolean defaultAlarmRepeatSat;
    public static int alarmOffset;
    public static boolean showSeconds;
    public static float textScale;
    public static int currentTimerSlot;
    public static boolean callLogPermitted;
    public static String titleText;
    public static boolean nextSlot;
    public static int bedClockStyle;
    public static boolean currentVisible;
    public static boolean isUserVisible;
    public static String hourText;
    public static String amPmLabel;
    public static boolean isNotified;
    public static boolean isHolidayMode;
    public static int currentStatus;
    public static boolean isUserLocked;
    public static int ampmCount;
    public static int jobSlot;
    public static int maxSnooze;
    public static boolean isTimed;
    public static boolean widgetsChanged;
    public static boolean dreamSlideDisabled;
    public static String weekText;
    public static int jobIndex;
    public static boolean isQueued;
    public static boolean isAmPm;
    public static int widgetCount;
    public static boolean isAllDay;
    public static String amPmText;
    public static int alarmBase;
    public static boolean hasFooter;
    public static boolean isLockedNight;
    public static boolean isOverlay;
    public static int jobId;
    public static int formatCount;
    public static int currentClickCount;
    public static boolean isMonitoring;
    public static int selectedAccent;
    public static int lastIndex;
    public static int listIndex;
    public static int notifyCount;
    public static boolean isSettingsOpen;
    public static int timeIndex;
    public static boolean useMetric;
    public static int gridCol;
    public static boolean isAlarmDirty;
    public static int xIndex;
    public static int deleteCount;
    public static long alarmTime;
    public static int zCount;
    public static boolean isCategorySet;
    public static boolean snoozeDisabled;
    public static boolean spareFlagHolder;
    public static String timeLabel;
    public static boolean isDateShown;
    public static int pendingSlot;
    public static boolean isRinging;
    public static boolean isSnoozing;
    public static boolean isLocked;
    public static boolean isSilentMode;
    public static int snoozeCount;
    public static int gridSize;
    public static int monthOffset;
    public static String dateText;
    public static boolean isPlaying;
    public static boolean isTestMode;
    public static int defaultAlarmSnooze;
    public static boolean isFadeIn;
    public static boolean isScreenOn;
    public static String alarmText;
    public static int monthIndex;
    public static int weekIndex;
    public static boolean isPowerSaving;
    public static int defaultAlarmMath;
    public static int monthSlot;
    public static boolean isCharging;
    public static String hourLabel;
    public static boolean isDismissed;
    public static int userCount;
    public static int themeValue;
    public static int userLevel;
    public static float clockAlpha;
    public static int defaultAlarmVolumeCres;
    public static String cityName;
    public static String meridiemText;
    public static int endIndex;
    public static String weekdayText;
    public static int nightSelectedAccent;
    public static boolean isCustomSound;
    public static boolean isPreAlarm;
    public static int weekSlot;
    public static String zoneName;
    public static String soundTitle;
    public static String messageText;
    public static String labelText;
    public static int nightDigitalStyle;
    public static int cursorCount;
    public static boolean isVolumeRising;
    public static boolean isNightMode;
    public static String nightText;
    public static String dayText;
    public static int slotTotal;
    public static boolean messageLogPermitted;
    public static String headerText;
    public static boolean isEditing;
    public static boolean isSorted;
    public static int spareSlot;
    public static String noteText;
    public static String summaryText;
    public static String descriptionText;
    public static int ampmIndex;
    public static boolean isWeekend;
    public static int extraSlot;
    public static String tagText;
    public static int alarmCount;
    public static int menuIndex;
    public static boolean isHoliday;
    public static boolean isJustSaved;
    public static int runningSlot;
    public static int cacheGeneration;
    public static Boolean cacheEnabled;
    public static int selectedCount;
    public static int slotCount;
    public static boolean isFlashOn;
    public static int currentHour;
    public static int alarmDuration;
    public static int dirtyCount;
    public static int listSize;
    public static long startTime;
    public static boolean removeAlarmAfterDismiss;
    public static String infoText;
    public static Vibrator vibrator;
    public static int currentMinute;
    public static boolean isShaking;
    public static int defaultAlarmVolume;
    public static int focusSlot;
    public static int pageIndex;
    public static String statusText;
    public static boolean autoMove;
    public static int currentDay;
    public static int ySlot;
    public static int startByte;
    public static int sizeCount;
    public static int monthCount;
    public static int selectionStart;
    public static boolean isRepeating;
    public static int currentVolume;
    public static int iconResId;
    public static int cursorIndex;
    public static int selectionEnd;
    public static boolean isOnce;
    public static int currentTone;
    public static int zIndex;
    public static int itemCount;
    public static boolean isWeekly;
    public static boolean currentVibrate;
    public static int hourCount;
    public static String currentNote;
    public static boolean isInitialLoad;
    public static int minuteCount;
    public static int currentState;
    public static int secondCount;
    public static int dayCount;
    public static String currentLabelText;
    public static int gridWidth;
    public static int gridHeight;
    public static boolean isTicking;
    public static String currentToneName;
    public static int timeSlot;
    public static Boolean showTips;
    public static boolean isVisible;
    public static int currentRepeatDay;
    public static boolean isLooping;
    public static String repeatText;
    public static int soundIndex;
    public static boolean isNextDay;
    public static boolean isValid;
    public static int currentRepeatHour;
    public static boolean isHeaderShown;
    public static String soundFile;
    public static int maxVolume;
    public static String ringtoneName;
    public static int currentRepeatMinute;
    public static String soundLabel;
    public static int minVolume;
    public static boolean isLoaded;
    public static int currentRepeatSnooze;
    public static boolean isSaved;
    public static boolean currentSilent;
    public static int volumeStep;
    public static int snoozeDelay;
    public static int hourFormat;
    public static int currentIcon;
    public static boolean isZoneEnabled;

    /**
     * Per-alarm arrays are indexed by slot 0..99. removeAlarm moves only the arrays it names, so
     * this array and others it does not touch, such as alarmMillis, alarmColors, alarmTitles and
     * alarmFired, keep their entries at the old slot after a removal and no longer line up with
     * the shifted arrays.
     */
    public static int[] alarmIds = new int[100];
    /**
     * incrementCounter writes into this array. removeAlarm shifts it with the other per-alarm
     * arrays and first copies the removed entry into currentClickCount.
     */
    public static int[] remainingSnoozes = new int[100];
    /**
     * Indexed by theme number. Checked entry by entry after loadThemeTables, no index from 0 to 70
     * has both tintedThemes and altThemes true.
     */
    public static boolean[] tintedThemes = new boolean[100];
    public static boolean[] altThemes = new boolean[100];
    public static int[] iconIds = new int[100];
    /**
     * Every value that loadThemeTables writes here lies in 0..6. Themes 0..6 and themes 7..13 each
     * run through 0 to 6 in order.
     */
    public static int[] themeColorIndices = new int[100];
    /**
     * Filled from a typed-array resource by loadThemeTables. getThemeColor reads only entries
     * 0..6, so the other entries have no reader here.
     */
    public static int[] colorPalette = new int[100];
    public static int[] iconMap = new int[100];
    public static int[] soundMap = new int[100];
    public static int[] tintMap = new int[100];
    public static int[] dayMap = new int[100];
    public static int[] repeatMap = new int[100];
    public static boolean[] hiddenFlags = new boolean[100];
    public static boolean[] visibleFlags = new boolean[100];
    public static String[] labelTexts = new String[50];
    public static boolean[] rowEnabled = new boolean[100];
    public static int[] stateMap = new int[100];
    public static int[] typeMap = new int[100];
    public static int[] levelMap = new int[100];
    public static int[] offsetMap = new int[100];
    public static int[] indexMap = new int[100];
    /**
     * Holds the colors that loadResourceTables copies in. The source typed array must have no more
     * than 30 entries, or the copy loop throws ArrayIndexOutOfBoundsException. Mode 3 of
     * getTextColor, getThemeColor1, getAccentColor and getTintColor indexes this table.
     */
    public static int[] colorTable = new int[30];
    public static int[] iconResIds = new int[30];
    public static int[] resIds = new int[30];
    public static int[] styleIds = new int[30];
    public static int[] drawableIds = new int[30];
    public static int[] layoutIds = new int[30];
    /**
     * colorAccents, colorBases, colorPrimaries and colorSecondaries are filled by loadThemeTables
     * from typed arrays. Those arrays may not be longer than the sizes declared here (14, 14, 7
     * and 7), because each copy loop writes one entry per source element.
     */
    public static int[] colorAccents = new int[14];
    public static int[] colorBases = new int[14];
    public static int[] colorPrimaries = new int[7];
    public static int[] colorSecondaries = new int[7];
    public static int[] slotIndices = new int[4];
    public static String[] slotNames = new String[4];
    public static int[] slotCodes = new int[4];
    public static boolean[] enabledStates = new boolean[100];
    /**
     * Not moved by removeAlarm. After a removal its entries stay at the old slot numbers while the
     * shifted arrays renumber.
     */
    public static long[] alarmMillis = new long[100];
    /**
     * futureYear, futureMonth, futureDay and futureDateSelected shift with the alarm list. On
     * removal they feed currentHour, currentMinute, currentDay and isJustSaved.
     */
    public static int[] futureYear = new int[100];
    public static int[] futureMonth = new int[100];
    public static int[] futureDay = new int[100];
    public static boolean[] futureDateSelected = new boolean[100];
    public static Calendar[] calendars = new Calendar[30];
    public static Calendar[] weekCalendars = new Calendar[7];
    public static Calendar[] startCalendars = new Calendar[200];
    public static Calendar[] endCalendars = new Calendar[200];
    public static long[] startTimes = new long[200];
    public static long[] endTimes = new long[100];
    public static long[] snoozeTimes = new long[100];
    public static int[] slotIds = new int[30];
    public static String[] slotTitles = new String[30];
    public static String[] slotLabels = new String[30];
    /**
     * Starts as Boolean.FALSE rather than null, so it can be unboxed before any assignment. The
     * same holds for the other Boolean fields given FALSE below, such as cacheLoaded, hasWidget
     * and use12HourFormat.
     */
    public static Boolean jobFlag = Boolean.FALSE;
    public static int alarmSlots = 500;
    public static int pageOffset = 0;
    public static int[] setAlarmListMap = new int[230];
    /**
     * Shifted by removeAlarm; the removed entry is copied into currentRepeat.
     */
    public static int[] todayTomorrowFlag = new int[100];
    public static int defaultYear = 2319;
    public static int minDay = 1;
    public static int minMonth = 1;
    public static int maxMonth = 12;
    public static int yearValue = 0;
    public static String[] alarmNames = new String[30];
    public static int[] alarmHours = new int[30];
    /**
     * exactYear, exactMonth and exactDay shift with the alarm list. On removal they feed
     * currentAlarmMinute, currentAlarmDay and currentRepeatsX.
     */
    public static int[] exactYear = new int[100];
    public static int[] exactMonth = new int[100];
    public static int[] exactDay = new int[100];
    /**
     * isAlarmSnoozed and snoozeMillis shift with the alarm list and, on removal, go to
     * currentEnabled and currentTime. snoozeTimes is a separate array that removeAlarm does not
     * move.
     */
    public static boolean[] isAlarmSnoozed = new boolean[100];
    public static long[] snoozeMillis = new long[100];
    public static String[] alarmMessages = new String[100];
    public static int[] alarmSounds = new int[100];
    public static int[] alarmHour = new int[100];
    /**
     * Boolean[] arrays such as this one, skipNext, alarmArmed and the rows of weekMatrix start
     * with null elements, not false.
     */
    public static Boolean[] alarmAmPm = new Boolean[100];
    public static int[] alarmMinute = new int[100];
    public static boolean[] alarmActive = new boolean[100];
    public static boolean[] mondayFlags = new boolean[100];
    public static boolean[] tuesdayFlags = new boolean[100];
    public static boolean[] wednesdayFlags = new boolean[100];
    public static boolean[] thursdayFlags = new boolean[100];
    public static boolean[] fridayFlags = new boolean[100];
    public static boolean[] saturdayFlags = new boolean[100];
    public static boolean[] sundayFlags = new boolean[100];
    public static int[] alarmMath = new int[100];
    public static boolean[] alarmSnoozed = new boolean[100];
    public static boolean[] alarmInSilentMode = new boolean[100];
    public static boolean lastSlot = false;
    public static int prevSlot = 0;
    public static int iconIndex = 0;
    public static int tempSlot = 0;
    public static int cursorSlot = 0;
    public static int gridIndex = 0;
    public static int rowIndex = 0;
    public static int colIndex = 0;
    /**
     * Each of the 100 rows holds seven boxed flags, and every element starts null. Code that reads
     * a row has to assign it first or test for null.
     */
    public static Boolean[][] weekMatrix = new Boolean[100][7];
    public static Boolean[] skipNext = new Boolean[100];
    public static Boolean[] alarmArmed = new Boolean[100];
    public static String[] alarmNamesList = new String[100];
    public static String[] alarmDescriptions = new String[100];
    public static int[] alarmColors = new int[100];
    public static String[] alarmTitles = new String[100];
    public static String[] alarmSubtitles = new String[100];
    public static String[] alarmTimeLabels = new String[100];
    public static String[] alarmDateLabels = new String[100];
    public static String[] alarmNotes = new String[100];
    public static int[] alarmSoundType = new int[100];
    public static boolean[] themeFlags = new boolean[50];
    /**
     * initOptionFlags sets 19 of these 50 flags and leaves the rest untouched.
     */
    public static boolean[] optionFlags = new boolean[50];
    public static String[] menuItems = new String[10];
    public static String[] menuIcons = new String[10];
    public static String[] menuTitles = new String[10];
    public static String[] menuSubtitles = new String[10];
    public static String[] menuHints = new String[10];
    public static String[] tabNames = new String[20];
    public static String[] tabIcons = new String[20];
    public static String[] tabTitles = new String[20];
    public static String[] tabHints = new String[20];
    public static String[] listNames = new String[10];
    public static String[] listIcons = new String[10];
    public static String[] listTitles = new String[10];
    public static String[] listHints = new String[10];
    public static String[] listTags = new String[10];
    public static String[] rowNames = new String[20];
    public static String[] rowIcons = new String[20];
    public static String[] rowTitles = new String[20];
    public static String[] rowHints = new String[20];
    public static String[] colNames = new String[10];
    public static String[] colIcons = new String[10];
    public static String[] colTitles = new String[10];
    public static String[] alarmLabelTexts = new String[100];
    public static String[] alarmToneNames = new String[100];
    public static int[] alarmSnooze = new int[100];
    public static int[] alarmVolume = new int[100];
    public static int[] alarmVolumeCres = new int[100];
    public static int[] alarmVibrate = new int[100];
    public static int dirtyCountHolder = 0;
    public static int[] soundIds = new int[40];
    public static int[] soundLengths = new int[40];
    public static int[] soundDurations = new int[40];
    public static int[] soundLevels = new int[40];
    public static int[] soundOffsets = new int[40];
    public static int[] soundRates = new int[40];
    public static String[] soundNames = new String[40];
    public static int cacheHits = 0;
    public static int cacheMisses = 0;
    public static int cacheSize = 0;
    public static int[] cacheSlots = new int[40];
    public static long[] cacheTimes = new long[40];
    /**
     * cacheFlags, cacheHasData and cacheValid are further Boolean[] arrays whose elements start
     * null, not false.
     */
    public static Boolean[] cacheFlags = new Boolean[40];
    public static Calendar[] cacheCalendars = new Calendar[40];
    public static Boolean[] cacheHasData = new Boolean[40];
    public static Boolean[] cacheValid = new Boolean[40];
    public static int[] cacheKeys = new int[40];
    public static int[] cacheValues = new int[40];
    public static int[] cacheCounts = new int[40];
    public static int[] cacheIds = new int[40];
    public static int[] cacheRows = new int[40];
    public static int[] cacheCols = new int[40];
    public static boolean[] cacheDirty = new boolean[40];
    public static long[] cacheStamps = new long[40];
    public static int[] cacheStates = new int[40];
    public static boolean[] cacheLocked = new boolean[40];
    public static Boolean cacheLoaded = Boolean.FALSE;
    public static Boolean cacheChanged = Boolean.FALSE;
    public static Boolean cacheCleared = Boolean.FALSE;
    public static String[] cacheNames = new String[100];
    public static String[] cacheTexts = new String[100];
    public static int cacheIndex = 0;
    public static int[] alarmBackground = new int[100];
    public static int timerCount = 1;
    public static int timerIndex = 1;
    /**
     * Two entries, both false at first.
     */
    public static boolean[] showSecondsOnBedClock = new boolean[2];
    public static long timerStart = 0L;
    public static long timerEnd = 0L;
    public static long timerElapsed = 0L;
    public static long timerLast = 0L;
    public static int selectedTheme = 0;
    public static int[] alarmLoudTone = new int[100];
    public static int[] alarmSoundProfile = new int[100];
    public static int[] alarmMusicBox = new int[100];
    public static int[] silenceAfter = new int[100];
    public static int widgetIndex = 0;
    public static Boolean hasWidget = Boolean.FALSE;
    /**
     * notificationsEnable and widgetNames are sized 3, so the valid indexes are 0..2.
     */
    public static boolean[] notificationsEnable = new boolean[3];
    public static String[] widgetNames = new String[3];
    public static Boolean useDarkTheme = Boolean.FALSE;
    public static Boolean widgetHasAlarm = Boolean.FALSE;
    public static int widgetSlot = 0;
    public static Boolean use12HourFormat = Boolean.FALSE;
    public static Boolean widgetIsSet = Boolean.FALSE;
    public static Boolean useCompact = Boolean.FALSE;
    public static Boolean useLargeText = Boolean.FALSE;
    public static boolean isWidgetUpdating = false;
    public static int[] dayBits = new int[200];
    public static boolean[] snoozeFlags = new boolean[40];
    /**
     * dayStartHour and dayStartMinute start at 7 and 0, which gives a default of 07:00 until
     * something assigns them.
     */
    public static int dayStartHour = 7;
    public static int dayStartMinute = 0;


    /**
     * Returns today's date formatted for the device language.
     */
    public static String formatLocaleDate() {
        // cal holds the current moment in the default time zone. Every branch formats it except
        // ko, ja and zh, which format a new Date of the same moment.
        Calendar cal = Calendar.getInstance();
        String  fix = "";


        // The language is the first two characters of the default locale's string form; for
        // example, en_US gives en. A locale string shorter than two characters would make
        // substring throw StringIndexOutOfBoundsException before the switch runs.
        String lang = Locale.getDefault().toString().substring(0, 2);
        switch (lang) {
            case "da":
            case "fi":
            case "nb": {
                // da, fi and nb show the full weekday name, then the day number with a period,
                // then the abbreviated month.
                String dateStr = new SimpleDateFormat("EEEE d. MMM", Locale.getDefault()).format(cal.getTime());
                return dateStr;

            }

            case "ru":
            case "pl":
            case "pt": {
                // Full weekday, comma, day and abbreviated month. If the text ends in a period,
                // which some locales add to abbreviated month names, that single last character is
                // removed. A period anywhere else stays.
                String dateStr = new SimpleDateFormat("EEEE, d MMM", Locale.getDefault()).format(cal.getTime());
                if (dateStr.endsWith(".")) {
                    dateStr = dateStr.substring(0, dateStr.length() - 1);
                }
                return dateStr;
            }
            case "de":
            case "hr":
            case "sr": {
                // de, hr and sr use the abbreviated weekday, not the full name that most other
                // cases use, and put a period after the day number.
                String dateStr = new SimpleDateFormat("EEE, d. MMM", Locale.getDefault()).format(cal.getTime());
                return dateStr;
            }
            case "es": {
                // es builds the result from two formatters: the full weekday with a comma
                // appended, then the day and abbreviated month. A single space joins them, and no
                // period is stripped.
                DateFormat iOS18fix = (new SimpleDateFormat("EEEE,", Locale.getDefault()));
                DateFormat iOS18fix2 = (new SimpleDateFormat("d MMM", Locale.getDefault()));

                String s = iOS18fix.format(cal.getTime());
                String q = iOS18fix2.format(cal.getTime());
                String dateStr = s + " " + q;
                return dateStr;

            }
            case "nl":
            case "it": {
                // nl and it show the full weekday followed by day and abbreviated month, with no
                // comma.
                return new SimpleDateFormat("EEEE  d MMM", Locale.getDefault()).format(cal.getTime());
            }
            case "hu": {
                // hu reverses the usual order: abbreviated month, day followed by a period and
                // comma, then the full weekday.
                return new SimpleDateFormat("MMM d., EEEE", Locale.getDefault()).format(cal.getTime());

            }
            case "ko": {
                // ko, ja and zh use the library's FULL date style for a fixed locale of that
                // language rather than a pattern. Unlike the pattern cases, the result therefore
                // also contains the year.
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("ko"));
                Date currentDate = new Date();
                String formattedDate = dateFormat.format(currentDate);
                return formattedDate;
            }
            case "ja": {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("ja"));
                Date currentDate = new Date();
                String formattedDate = dateFormat.format(currentDate);
                return formattedDate;
            }
            case "zh": {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL, new Locale("zh"));
                Date currentDate = new Date();
                String formattedDate = dateFormat.format(currentDate);
                return formattedDate;
            }
            case "ar": {
                // ar uses the same pattern and trailing-period rule as ru, pl and pt.
                String dateStr = new SimpleDateFormat("EEEE, d MMM", Locale.getDefault()).format(cal.getTime());
                if (dateStr.endsWith(".")) {
                    dateStr = dateStr.substring(0, dateStr.length() - 1);
                }
                return dateStr;
            }
            case "fr": {
                // fr formats the weekday and the day-month part separately and strips one trailing
                // period from the weekday only. It then joins the two parts with a space, and the
                // month part keeps any period it has.
                DateFormat iOS18fix = (new SimpleDateFormat("EEEE", Locale.getDefault()));
                DateFormat iOS18fix2 = (new SimpleDateFormat("d MMM", Locale.getDefault()));

                String s = iOS18fix.format(cal.getTime());
                String q = iOS18fix2.format(cal.getTime());

                if (s.endsWith(".")) {
                    s = s.substring(0, s.length() - 1);
                }

                fix = s + " " + q;
                return fix;
            }
            case "tr": {
                // tr uses the full month name (MMMM) instead of the abbreviation, after an
                // abbreviated weekday and comma.
                return new SimpleDateFormat("EEE, d MMMM", Locale.getDefault()).format(cal.getTime());

            }

            case "cs":
            case "sk": {
                // cs and sk show the day and the month both as numbers, each followed by a period,
                // after the full weekday. No month name appears.
                return new SimpleDateFormat("EEEE d. M.", Locale.getDefault()).format(cal.getTime());

            }

            case "sv": {

                // sv follows the same two-part path as fr: the period is stripped from the weekday
                // only, and the parts are joined with a space.
                DateFormat iOS18fix = (new SimpleDateFormat("EEEE", Locale.getDefault()));
                DateFormat iOS18fix2 = (new SimpleDateFormat("d MMM", Locale.getDefault()));

                String s = iOS18fix.format(cal.getTime());
                String q = iOS18fix2.format(cal.getTime());

                if (s.endsWith(".")) {
                    s = s.substring(0, s.length() - 1);
                }

                fix = s + " " + q;
                return fix;
            }

            default: {
                // Every other language, en included, gets abbreviated weekday, comma, abbreviated
                // month, then day.
                String dateStr = new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(cal.getTime());
                return dateStr;
            }

        }


    }

    /**
     * HH prints hours 0..23 and h prints 1..12 with a day-period marker. For example, an instant
     * at 13:05 prints as the weekday plus 13:05 in 24-hour mode, or the weekday plus 1:05 PM in
     * 12-hour mode under an English locale. A new formatter is built on each call.
     */
    public static String formatTime(long milliseconds) {
        // use12HourFormat is a Boolean unboxed here, so it must not be null. Its declared default
        // is Boolean.FALSE. Both patterns format in the default locale and time zone.
        SimpleDateFormat dateFormat = !use12HourFormat
                ? new SimpleDateFormat("EEE, HH:mm")
                : new SimpleDateFormat("EEE, h:mm a");
        return dateFormat.format(new Date(milliseconds));
    }


    /**
     * Removes the alarm at slot alarmId, but only when none of its seven weekday flags is set;
     * otherwise the call changes nothing. It copies the slot into the current* fields, shifts the
     * later slots down, renumbers the slot stored for each widget and then lowers alarmIndex.
     * alarmId must be within 0..99 for the flag reads. It is an instance method even though it
     * touches only static state, so callers need an AlarmState object.
     */
    public void removeAlarm(Context context, int alarmId) {
        if (!mondayFlags[alarmId] && !tuesdayFlags[alarmId] && !wednesdayFlags[alarmId] && !thursdayFlags[alarmId]
                && !fridayFlags[alarmId] && !saturdayFlags[alarmId] && !sundayFlags[alarmId]) {
            // The ids of all placed WidgetAlarm widgets are fetched before the shift and used
            // after it to renumber the alarm slot each widget stores.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                    new ComponentName(context, WidgetAlarm.class));

            // Remember the removed alarm
            currentAlarm = alarmId;
            // Each current field reads its slot before the loop below overwrites it. The order
            // matters: after the shift, slot alarmId holds what was the next alarm.
            isJustSaved = futureDateSelected[alarmId];
            currentHour = futureYear[alarmId];
            currentMinute = futureMonth[alarmId];
            currentDay = futureDay[alarmId];
            currentVolume = alarmHour[alarmId];
            currentTone = alarmMinute[alarmId];
            // alarmAmPm holds Boolean objects that start out null. Assigning a null slot to
            // the primitive currentVibrate throws NullPointerException, and the same applies to
            // skipNext further down.
            currentVibrate = alarmAmPm[alarmId];
            currentNote = alarmNotes[alarmId];
            currentState = alarmSoundType[alarmId];
            currentLabelText = alarmLabelTexts[alarmId];
            currentToneName = alarmToneNames[alarmId];
            currentRepeatDay = alarmSnooze[alarmId];
            currentRepeatHour = alarmVolume[alarmId];
            currentRepeatMinute = alarmVolumeCres[alarmId];
            currentRepeatSnooze = alarmVibrate[alarmId];
            currentSilent = alarmActive[alarmId];
            currentIcon = alarmMath[alarmId];
            currentAlarmName = alarmNamesList[alarmId];
            currentDescription = alarmDescriptions[alarmId];
            mondayEnabled = mondayFlags[alarmId];
            tuesdayEnabled = tuesdayFlags[alarmId];
            wednesdayEnabled = wednesdayFlags[alarmId];
            thursdayEnabled = thursdayFlags[alarmId];
            fridayEnabled = fridayFlags[alarmId];
            saturdayEnabled = saturdayFlags[alarmId];
            sundayEnabled = sundayFlags[alarmId];
            currentRepeat = todayTomorrowFlag[alarmId];
            currentAlarmMinute = exactYear[alarmId];
            currentAlarmDay = exactMonth[alarmId];
            currentRepeatsX = exactDay[alarmId];
            currentEnabled = isAlarmSnoozed[alarmId];
            currentTime = snoozeMillis[alarmId];
            currentClickCount = remainingSnoozes[alarmId];
            currentPending = alarmInSilentMode[alarmId];
            currentMode = alarmLoudTone[alarmId];
            currentKind = silenceAfter[alarmId];
            currentTimerSlot = alarmBackground[alarmId];
            currentVisible = skipNext[alarmId];
            currentStatus = alarmMusicBox[alarmId];

            // Move every following alarm one slot down
            for (int index = alarmId; index < alarmIndex - 1; index++) {
                int next = index + 1;
                futureDateSelected[index] = futureDateSelected[next];
                futureYear[index] = futureYear[next];
                futureMonth[index] = futureMonth[next];
                futureDay[index] = futureDay[next];
                alarmHour[index] = alarmHour[next];
                alarmMinute[index] = alarmMinute[next];
                alarmAmPm[index] = alarmAmPm[next];
                alarmNotes[index] = alarmNotes[next];
                alarmSoundType[index] = alarmSoundType[next];
                alarmLabelTexts[index] = alarmLabelTexts[next];
                alarmToneNames[index] = alarmToneNames[next];
                alarmSnooze[index] = alarmSnooze[next];
                alarmVolume[index] = alarmVolume[next];
                alarmVolumeCres[index] = alarmVolumeCres[next];
                alarmVibrate[index] = alarmVibrate[next];
                alarmActive[index] = alarmActive[next];
                alarmMath[index] = alarmMath[next];
                alarmNamesList[index] = alarmNamesList[next];
                alarmDescriptions[index] = alarmDescriptions[next];
                mondayFlags[index] = mondayFlags[next];
                tuesdayFlags[index] = tuesdayFlags[next];
                wednesdayFlags[index] = wednesdayFlags[next];
                thursdayFlags[index] = thursdayFlags[next];
                fridayFlags[index] = fridayFlags[next];
                saturdayFlags[index] = saturdayFlags[next];
                sundayFlags[index] = sundayFlags[next];
                todayTomorrowFlag[index] = todayTomorrowFlag[next];
                exactYear[index] = exactYear[next];
                exactMonth[index] = exactMonth[next];
                exactDay[index] = exactDay[next];
                isAlarmSnoozed[index] = isAlarmSnoozed[next];
                snoozeMillis[index] = snoozeMillis[next];
                remainingSnoozes[index] = remainingSnoozes[next];
                alarmInSilentMode[index] = alarmInSilentMode[next];
                alarmLoudTone[index] = alarmLoudTone[next];
                silenceAfter[index] = silenceAfter[next];
                alarmSoundProfile[index] = alarmSoundProfile[next];
                alarmBackground[index] = alarmBackground[next];
                skipNext[index] = skipNext[next];
                alarmMusicBox[index] = alarmMusicBox[next];
            }

            // Keep the alarm index stored for each widget in step with the shifted list
            for (int widgetId : appWidgetIds) {
                // Each widget's alarm slot is stored under appwidget_ plus its id in a private
                // preferences file (mode 0). A widget with no stored value reads as slot 0.
                int widgetAlarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0)
                        .getInt("appwidget_" + widgetId, 0);
                // A widget that points past the removed slot moves down by one, so it keeps the
                // same alarm; removing slot 2 turns a stored 4 into 3. widgetsChanged records that
                // at least one widget was renumbered. It is not set by the branch below.
                if (alarmId < widgetAlarm) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm",
                            0).edit();
                    editor.putInt("appwidget_" + widgetId, widgetAlarm - 1);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process see the new slot immediately.
                    editor.apply();
                    widgetsChanged = true;
                }
                // widgetAlarm is the value read before this loop pass, so when both branches match
                // they write the same number. This branch alone matters when the widget showed the
                // removed last slot: that widget moves to the new last slot. If the only alarm is
                // removed, the stored value becomes -1.
                if (alarmIndex - 1 == widgetAlarm) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm",
                            0).edit();
                    editor.putInt("appwidget_" + widgetId, widgetAlarm - 1);
                    editor.apply();
                }
            }

            // alarmIndex drops only after the widget loop, because that loop compares against the
            // old count. When no alarms remain, the notification with id 0 is cancelled.
            alarmIndex--;
            if (alarmIndex == 0) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
            }
        }

    }

    /**
     * dayIndex is a Calendar day constant, from SUNDAY (1) to SATURDAY (7), and the names come
     * from the default locale. Index 0 is inside the array but is not a weekday, and 8 or more
     * throws ArrayIndexOutOfBoundsException. A new DateFormatSymbols is built on each call.
     */
    public static String getShortWeekday(int dayIndex) {
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] shortWeekdays = dfs.getShortWeekdays();
        return shortWeekdays[dayIndex];
    }

    /**
     * Adds the short name of each selected day, followed by a comma and a space, in fixed
     * Monday-to-Sunday order, then cuts the last two characters. In an English locale, Monday and
     * Friday give Mon, Fri. At least one flag must be true: with none, the string is empty and
     * substring(0, -2) throws StringIndexOutOfBoundsException. The order does not follow the
     * locale's first day of the week.
     */
    public static String joinWeekdays
            (boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday) {
        String weekdays = "";

        if (monday) {
            weekdays += getShortWeekday(Calendar.MONDAY) + ", ";
        }
        if (tuesday) {
            weekdays += getShortWeekday(Calendar.TUESDAY) + ", ";
        }
        if (wednesday) {
            weekdays += getShortWeekday(Calendar.WEDNESDAY) + ", ";
        }
        if (thursday) {
            weekdays += getShortWeekday(Calendar.THURSDAY) + ", ";
        }
        if (friday) {
            weekdays += getShortWeekday(Calendar.FRIDAY) + ", ";
        }
        if (saturday) {
            weekdays += getShortWeekday(Calendar.SATURDAY) + ", ";
        }
        if (sunday) {
            weekdays += getShortWeekday(Calendar.SUNDAY) + ", ";
        }

        // Remove the trailing comma and space
        weekdays = weekdays.substring(0, weekdays.length() - 2);

        return weekdays;
    }

    /**
     * If nothing has assigned userLevel, it holds 0 and passes the level check. After migration
     * the three fields always hold a bedClockStyle of 0 or 1, a nightDigitalStyle of 0 or 1 and a
     * nightSelectedAccent in 0..6. getTextColor mode 3 later reads that accent as an index into
     * colorTable.
     */
    public static void migrateSettings(Context C) {
        // The migration runs at most once per process. It needs a stored userLevel below 5 and
        // must not already have run. initialized is set before the conversion, so a second call
        // skips it.
        if (AlarmState.userLevel < 5 && AlarmState.initialized == false) {
            AlarmState.initialized = true;


            // Split the old combined display setting into its three parts
            switch (bedClockStyle) {

                // This splits the old single bedClockStyle value into bedClockStyle, nightDigitalStyle and
                // nightSelectedAccent. Values 0..4 give (0, 1, f), 5..9 give (0, 0, f), and 10..13 give
                // (1, 1, f). Within each group the first two formats swap: 0 becomes format 1 and
                // 1 becomes format 0. For example, 7 gives (0, 0, 2) and 13 gives (1, 1, 6). Any
                // value outside 0..13 leaves all three fields unchanged.
                case 0:
                    bedClockStyle = 0;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 1;
                    break;

                case 1:
                    bedClockStyle = 0;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 0;
                    break;

                case 2:
                    bedClockStyle = 0;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 2;
                    break;

                case 3:
                    bedClockStyle = 0;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 3;
                    break;

                case 4:
                    bedClockStyle = 0;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 4;

                    break;
                case 5:
                    bedClockStyle = 0;
                    nightDigitalStyle = 0;
                    nightSelectedAccent = 1;

                    break;
                case 6:
                    bedClockStyle = 0;
                    nightDigitalStyle = 0;
                    nightSelectedAccent = 0;
                    break;

                case 7:
                    bedClockStyle = 0;
                    nightDigitalStyle = 0;
                    nightSelectedAccent = 2;

                    break;
                case 8:
                    bedClockStyle = 0;
                    nightDigitalStyle = 0;
                    nightSelectedAccent = 3;

                    break;
                case 9:
                    bedClockStyle = 0;
                    nightDigitalStyle = 0;
                    nightSelectedAccent = 4;

                    break;
                case 10:
                    bedClockStyle = 1;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 1;

                    break;
                case 11:
                    bedClockStyle = 1;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 0;

                    break;

                case 12:
                    bedClockStyle = 1;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 5;

                    break;

                case 13:
                    bedClockStyle = 1;
                    nightDigitalStyle = 1;
                    nightSelectedAccent = 6;

                    break;

            }


            // This call runs whenever the migration branch is taken, including when bedClockStyle
            // matched no case.
            SettingsStore.saveDream(C);
        }
    }


    /**
     * Writes fixed values into entries 0..31 of twelve lookup arrays, then copies six typed-array
     * resources into colorTable, iconResIds, styleIds, drawableIds, layoutIds and resIds. Entries
     * 32..99 of the lookup arrays are never written and keep earlier values, which are 0 or false
     * on first use. A repeated call writes the same values again.
     */
    public static void loadResourceTables(Context context) {
        dayMap[0] = 5;
        dayMap[1] = 0;
        dayMap[2] = 0;
        dayMap[3] = 0;
        dayMap[4] = 0;
        dayMap[5] = 0;
        dayMap[6] = 0;
        dayMap[7] = 0;
        dayMap[8] = 0;
        dayMap[9] = 0;
        dayMap[10] = 0;
        dayMap[11] = 0;
        dayMap[12] = 0;
        dayMap[13] = 0;
        dayMap[14] = 0;
        dayMap[15] = 0;
        dayMap[16] = 2;
        dayMap[17] = 0;
        dayMap[18] = 0;
        dayMap[19] = 0;
        dayMap[20] = 2;
        dayMap[21] = 0;
        dayMap[22] = 3;
        dayMap[23] = 0;
        dayMap[24] = 0;
        dayMap[25] = 0;
        dayMap[26] = 4;
        dayMap[27] = 6;
        dayMap[28] = 1;
        dayMap[29] = 4;
        dayMap[30] = 0;
        dayMap[31] = 0;

        repeatMap[0] = 5;
        repeatMap[1] = 0;
        repeatMap[2] = 2;
        repeatMap[3] = 0;
        repeatMap[4] = 5;
        repeatMap[5] = 9;
        repeatMap[6] = 7;
        repeatMap[7] = 6;
        repeatMap[8] = 9;
        repeatMap[9] = 7;
        repeatMap[10] = 5;
        repeatMap[11] = 6;
        repeatMap[12] = 3;
        repeatMap[13] = 5;
        repeatMap[14] = 5;
        repeatMap[15] = 2;
        repeatMap[16] = 5;
        repeatMap[17] = 4;
        repeatMap[18] = 9;
        repeatMap[19] = 5;
        repeatMap[20] = 1;
        repeatMap[21] = 7;
        repeatMap[22] = 5;
        repeatMap[23] = 9;
        repeatMap[24] = 3;
        repeatMap[25] = 0;
        repeatMap[26] = 2;
        repeatMap[27] = 5;
        repeatMap[28] = 7;
        repeatMap[29] = 9;
        repeatMap[30] = 5;
        repeatMap[31] = 1;

        // hiddenFlags and visibleFlags receive identical values: true at indexes 0 and 1, false
        // from 2 to 31.
        hiddenFlags[0] = true;
        hiddenFlags[1] = true;
        hiddenFlags[2] = false;
        hiddenFlags[3] = false;
        hiddenFlags[4] = false;
        hiddenFlags[5] = false;
        hiddenFlags[6] = false;
        hiddenFlags[7] = false;
        hiddenFlags[8] = false;
        hiddenFlags[9] = false;
        hiddenFlags[10] = false;
        hiddenFlags[11] = false;
        hiddenFlags[12] = false;
        hiddenFlags[13] = false;
        hiddenFlags[14] = false;
        hiddenFlags[15] = false;
        hiddenFlags[16] = false;
        hiddenFlags[17] = false;
        hiddenFlags[18] = false;
        hiddenFlags[19] = false;
        hiddenFlags[20] = false;
        hiddenFlags[21] = false;
        hiddenFlags[22] = false;
        hiddenFlags[23] = false;
        hiddenFlags[24] = false;
        hiddenFlags[25] = false;
        hiddenFlags[26] = false;
        hiddenFlags[27] = false;
        hiddenFlags[28] = false;
        hiddenFlags[29] = false;
        hiddenFlags[30] = false;
        hiddenFlags[31] = false;

        // State Map
        stateMap[0] = 0;
        // stateMap ends up 0 at index 0 and at 20..31, and 1 for indexes 1..19.
        stateMap[1] = 1;
        stateMap[2] = 1;
        stateMap[3] = 1;
        stateMap[4] = 1;
        stateMap[5] = 1;
        stateMap[6] = 1;
        stateMap[7] = 1;
        stateMap[8] = 1;
        stateMap[9] = 1;
        stateMap[10] = 1;
        stateMap[11] = 1;
        stateMap[12] = 1;
        stateMap[13] = 1;
        stateMap[14] = 1;
        stateMap[15] = 1;
        stateMap[16] = 1;
        stateMap[17] = 1;
        stateMap[18] = 1;
        stateMap[19] = 1;
        stateMap[20] = 0;
        stateMap[21] = 0;
        stateMap[22] = 0;
        stateMap[23] = 0;
        stateMap[24] = 0;
        stateMap[25] = 0;
        stateMap[26] = 0;
        stateMap[27] = 0;
        stateMap[28] = 0;
        stateMap[29] = 0;
        stateMap[30] = 0;
        stateMap[31] = 0;


        // Icon Map
        iconMap[0] = 0;
        // Indexes 0 and 1 give 0; from 2 to 19 each entry equals its index plus 2, so 2 gives 4
        // and 19 gives 21. Indexes 20..31 reuse values between 5 and 20 in no running order.
        iconMap[1] = 0;
        iconMap[2] = 4;
        iconMap[3] = 5;
        iconMap[4] = 6;
        iconMap[5] = 7;
        iconMap[6] = 8;
        iconMap[7] = 9;
        iconMap[8] = 10;
        iconMap[9] = 11;
        iconMap[10] = 12;
        iconMap[11] = 13;
        iconMap[12] = 14;
        iconMap[13] = 15;
        iconMap[14] = 16;
        iconMap[15] = 17;
        iconMap[16] = 18;
        iconMap[17] = 19;
        iconMap[18] = 20;
        iconMap[19] = 21;
        iconMap[20] = 11;
        iconMap[21] = 8;
        iconMap[22] = 7;
        iconMap[23] = 20;
        iconMap[24] = 17;
        iconMap[25] = 14;
        iconMap[26] = 16;
        iconMap[27] = 6;
        iconMap[28] = 13;
        iconMap[29] = 5;
        iconMap[30] = 12;
        iconMap[31] = 10;


        // Sound Map
        soundMap[0] = 0;
        soundMap[1] = 0;
        soundMap[2] = 16;
        soundMap[3] = 2;
        soundMap[4] = 5;
        soundMap[5] = 10;
        soundMap[6] = 17;
        soundMap[7] = 18;
        soundMap[8] = 26;
        soundMap[9] = 25;
        soundMap[10] = 14;
        soundMap[11] = 13;
        soundMap[12] = 3;
        soundMap[13] = 19;
        soundMap[14] = 2;
        soundMap[15] = 16;
        soundMap[16] = 21;
        soundMap[17] = 15;
        soundMap[18] = 13;
        soundMap[19] = 14;
        soundMap[20] = 16;
        soundMap[21] = 2;
        soundMap[22] = 15;
        soundMap[23] = 13;
        soundMap[24] = 16;
        soundMap[25] = 15;
        soundMap[26] = 2;
        soundMap[27] = 14;
        soundMap[28] = 21;
        soundMap[29] = 16;
        soundMap[30] = 14;
        soundMap[31] = 2;

        // Tint Map
        tintMap[0] = 0;
        tintMap[1] = 0;
        tintMap[2] = 7;
        tintMap[3] = 7;
        tintMap[4] = 6;
        tintMap[5] = 1;
        tintMap[6] = 2;
        tintMap[7] = 10;
        tintMap[8] = 2;
        tintMap[9] = 9;
        tintMap[10] = 1;
        tintMap[11] = 10;
        tintMap[12] = 1;
        tintMap[13] = 2;
        tintMap[14] = 5;
        tintMap[15] = 10;
        tintMap[16] = 11;
        tintMap[17] = 10;
        tintMap[18] = 10;
        tintMap[19] = 6;
        tintMap[20] = 7;
        tintMap[21] = 7;
        tintMap[22] = 1;
        tintMap[23] = 10;
        tintMap[24] = 1;
        tintMap[25] = 2;
        tintMap[26] = 5;
        tintMap[27] = 10;
        tintMap[28] = 11;
        tintMap[29] = 10;
        tintMap[30] = 6;
        tintMap[31] = 7;

        // Type Map
        typeMap[0] = 0;
        // typeMap is nonzero only at 4 and 5 (value 2), 13 and 25 (value 4), and 16 and 28 (value
        // 3).
        typeMap[1] = 0;
        typeMap[2] = 0;
        typeMap[3] = 0;
        typeMap[4] = 2;
        typeMap[5] = 2;
        typeMap[6] = 0;
        typeMap[7] = 0;
        typeMap[8] = 0;
        typeMap[9] = 0;
        typeMap[10] = 0;
        typeMap[11] = 0;
        typeMap[12] = 0;
        typeMap[13] = 4;
        typeMap[14] = 0;
        typeMap[15] = 0;
        typeMap[16] = 3;
        typeMap[17] = 0;
        typeMap[18] = 0;
        typeMap[19] = 0;
        typeMap[20] = 0;
        typeMap[21] = 0;
        typeMap[22] = 0;
        typeMap[23] = 0;
        typeMap[24] = 0;
        typeMap[25] = 4;
        typeMap[26] = 0;
        typeMap[27] = 0;
        typeMap[28] = 3;
        typeMap[29] = 0;
        typeMap[30] = 0;
        typeMap[31] = 0;


        // Level Map
        levelMap[0] = 0;
        // levelMap is nonzero only at index 2 (value 1) and index 28 (value 2).
        levelMap[1] = 0;
        levelMap[2] = 1;
        levelMap[3] = 0;
        levelMap[4] = 0;
        levelMap[5] = 0;
        levelMap[6] = 0;
        levelMap[7] = 0;
        levelMap[8] = 0;
        levelMap[9] = 0;
        levelMap[10] = 0;
        levelMap[11] = 0;
        levelMap[12] = 0;
        levelMap[13] = 0;
        levelMap[14] = 0;
        levelMap[15] = 0;
        levelMap[16] = 0;
        levelMap[17] = 0;
        levelMap[18] = 0;
        levelMap[19] = 0;
        levelMap[20] = 0;
        levelMap[21] = 0;
        levelMap[22] = 0;
        levelMap[23] = 0;
        levelMap[24] = 0;
        levelMap[25] = 0;
        levelMap[26] = 0;
        levelMap[27] = 0;
        levelMap[28] = 2;
        levelMap[29] = 0;
        levelMap[30] = 0;
        levelMap[31] = 0;

        // Offset Map
        offsetMap[0] = 0;
        // offsetMap and indexMap receive 0 at every written index, which is what a new int array
        // already holds. These writes only change anything when some other code altered those
        // entries earlier.
        offsetMap[1] = 0;
        offsetMap[2] = 0;
        offsetMap[3] = 0;
        offsetMap[4] = 0;
        offsetMap[5] = 0;
        offsetMap[6] = 0;
        offsetMap[7] = 0;
        offsetMap[8] = 0;
        offsetMap[9] = 0;
        offsetMap[10] = 0;
        offsetMap[11] = 0;
        offsetMap[12] = 0;
        offsetMap[13] = 0;
        offsetMap[14] = 0;
        offsetMap[15] = 0;
        offsetMap[16] = 0;
        offsetMap[17] = 0;
        offsetMap[18] = 0;
        offsetMap[19] = 0;
        offsetMap[20] = 0;
        offsetMap[21] = 0;
        offsetMap[22] = 0;
        offsetMap[23] = 0;
        offsetMap[24] = 0;
        offsetMap[25] = 0;
        offsetMap[26] = 0;
        offsetMap[27] = 0;
        offsetMap[28] = 0;
        offsetMap[29] = 0;
        offsetMap[30] = 0;
        offsetMap[31] = 0;

        // Index Map
        indexMap[0] = 0;
        indexMap[1] = 0;
        indexMap[2] = 0;
        indexMap[3] = 0;
        indexMap[4] = 0;
        indexMap[5] = 0;
        indexMap[6] = 0;
        indexMap[7] = 0;
        indexMap[8] = 0;
        indexMap[9] = 0;
        indexMap[10] = 0;
        indexMap[11] = 0;
        indexMap[12] = 0;
        indexMap[13] = 0;
        indexMap[14] = 0;
        indexMap[15] = 0;
        indexMap[16] = 0;
        indexMap[17] = 0;
        indexMap[18] = 0;
        indexMap[19] = 0;
        indexMap[20] = 0;
        indexMap[21] = 0;
        indexMap[22] = 0;
        indexMap[23] = 0;
        indexMap[24] = 0;
        indexMap[25] = 0;
        indexMap[26] = 0;
        indexMap[27] = 0;
        indexMap[28] = 0;
        indexMap[29] = 0;
        indexMap[30] = 0;
        indexMap[31] = 0;

        visibleFlags[0] = true;
        visibleFlags[1] = true;
        visibleFlags[2] = false;
        visibleFlags[3] = false;
        visibleFlags[4] = false;
        visibleFlags[5] = false;
        visibleFlags[6] = false;
        visibleFlags[7] = false;
        visibleFlags[8] = false;
        visibleFlags[9] = false;
        visibleFlags[10] = false;
        visibleFlags[11] = false;
        visibleFlags[12] = false;
        visibleFlags[13] = false;
        visibleFlags[14] = false;
        visibleFlags[15] = false;
        visibleFlags[16] = false;
        visibleFlags[17] = false;
        visibleFlags[18] = false;
        visibleFlags[19] = false;
        visibleFlags[20] = false;
        visibleFlags[21] = false;
        visibleFlags[22] = false;
        visibleFlags[23] = false;
        visibleFlags[24] = false;
        visibleFlags[25] = false;
        visibleFlags[26] = false;
        visibleFlags[27] = false;
        visibleFlags[28] = false;
        visibleFlags[29] = false;
        visibleFlags[30] = false;
        visibleFlags[31] = false;


        // Each resource block reads a typed array by its resource id, copies element i into the
        // same index and then recycles the TypedArray, which must not be touched after recycle.
        // getColor and getResourceId return the fallback 0 for entries that are not a color or a
        // resource reference.
        TypedArray colorArray = context.getResources().obtainTypedArray(2130903048);


        for (int i = 0; i < colorArray.length(); i++) {
            colorTable[i] = colorArray.getColor(i, 0);
        }
        colorArray.recycle();


        TypedArray iconArray = context.getResources().obtainTypedArray(2130903049);
        for (int i = 0; i < iconArray.length(); i++) {
            // getResourceId stores the referenced id itself and does not load the resource. The
            // source may have at most 30 entries, the size of iconResIds.
            iconResIds[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();

        TypedArray styleArray = context.getResources().obtainTypedArray(2130903046);
        for (int i = 0; i < styleArray.length(); i++) {
            // Same copy pattern into styleIds. The 30-entry limit applies to each of the remaining
            // four arrays as well.
            styleIds[i] = styleArray.getResourceId(i, 0);
        }
        styleArray.recycle();

        TypedArray drawableArray = context.getResources().obtainTypedArray(2130903047);
        for (int i = 0; i < drawableArray.length(); i++) {
            drawableIds[i] = drawableArray.getResourceId(i, 0);
        }
        drawableArray.recycle();

        TypedArray layoutArray = context.getResources().obtainTypedArray(2130903051);
        for (int i = 0; i < layoutArray.length(); i++) {
            layoutIds[i] = layoutArray.getResourceId(i, 0);
        }
        layoutArray.recycle();


        TypedArray resArray = context.getResources().obtainTypedArray(2130903050);
        for (int i = 0; i < resArray.length(); i++) {
            resIds[i] = resArray.getResourceId(i, 0);
        }
        resArray.recycle();
    }

    /**
     * Resets themeValue to 16 and fills the three theme tables with fixed values. It then copies
     * six typed arrays into iconIds, colorPalette, colorAccents, colorSecondaries, colorBases and
     * colorPrimaries. Theme numbers 71..99 keep false or 0 in the three tables, so for such a
     * theme applyTheme turns ads off and applyCardColor uses the fixed card color.
     */
    public static void loadThemeTables(Context context) {
        themeValue = 16;

        // Indexes 0..70 are set here. getThemeColor and applyCardColor read this table with the
        // same theme index as selectedTheme.
        tintedThemes[0] = false;
        tintedThemes[1] = false;
        tintedThemes[2] = false;
        tintedThemes[3] = false;
        tintedThemes[4] = false;
        tintedThemes[5] = false;
        tintedThemes[6] = false;
        // tintedThemes is true at 7..14, 18..20, 30, 31, 37, 39, 40, 59..61 and 63, and false at
        // every other index up to 70.
        tintedThemes[7] = true;
        tintedThemes[8] = true;
        tintedThemes[9] = true;
        tintedThemes[10] = true;
        tintedThemes[11] = true;
        tintedThemes[12] = true;
        tintedThemes[13] = true;
        tintedThemes[14] = true;
        tintedThemes[15] = false;
        tintedThemes[16] = false;
        tintedThemes[17] = false;
        tintedThemes[18] = true;
        tintedThemes[19] = true;
        tintedThemes[20] = true;
        tintedThemes[21] = false;
        tintedThemes[22] = false;
        tintedThemes[23] = false;
        tintedThemes[24] = false;
        tintedThemes[25] = false;
        tintedThemes[26] = false;
        tintedThemes[27] = false;
        tintedThemes[28] = false;
        tintedThemes[29] = false;
        tintedThemes[30] = true;
        tintedThemes[31] = true;
        tintedThemes[32] = false;
        tintedThemes[33] = false;
        tintedThemes[34] = false;
        tintedThemes[35] = false;
        tintedThemes[36] = false;
        tintedThemes[37] = true;
        tintedThemes[38] = false;
        tintedThemes[39] = true;
        tintedThemes[40] = true;
        tintedThemes[41] = false;
        tintedThemes[42] = false;
        tintedThemes[43] = false;
        tintedThemes[44] = false;
        tintedThemes[45] = false;
        tintedThemes[46] = false;
        tintedThemes[47] = false;
        tintedThemes[48] = false;
        tintedThemes[49] = false;
        tintedThemes[50] = false;
        tintedThemes[51] = false;
        tintedThemes[52] = false;
        tintedThemes[53] = false;
        tintedThemes[54] = false;
        tintedThemes[55] = false;
        tintedThemes[56] = false;
        tintedThemes[57] = false;
        tintedThemes[58] = false;
        tintedThemes[59] = true;
        tintedThemes[60] = true;
        tintedThemes[61] = true;
        tintedThemes[62] = false;
        tintedThemes[63] = true;
        tintedThemes[64] = false;
        tintedThemes[65] = false;
        tintedThemes[66] = false;
        tintedThemes[67] = false;
        tintedThemes[68] = false;
        tintedThemes[69] = false;
        tintedThemes[70] = false;

        // altThemes is true at 0..6 and at 21, 25, 32, 33, 38, 45, 57 and 64, and false elsewhere
        // up to 70.
        altThemes[0] = true;
        altThemes[1] = true;
        altThemes[2] = true;
        altThemes[3] = true;
        altThemes[4] = true;
        altThemes[5] = true;
        altThemes[6] = true;
        altThemes[7] = false;
        altThemes[8] = false;
        altThemes[9] = false;
        altThemes[10] = false;
        altThemes[11] = false;
        altThemes[12] = false;
        altThemes[13] = false;
        altThemes[14] = false;
        altThemes[15] = false;
        altThemes[16] = false;
        altThemes[17] = false;
        altThemes[18] = false;
        altThemes[19] = false;
        altThemes[20] = false;
        altThemes[21] = true;
        altThemes[22] = false;
        altThemes[23] = false;
        altThemes[24] = false;
        altThemes[25] = true;
        altThemes[26] = false;
        altThemes[27] = false;
        altThemes[28] = false;
        altThemes[29] = false;
        altThemes[30] = false;
        altThemes[31] = false;
        altThemes[32] = true;
        altThemes[33] = true;
        altThemes[34] = false;
        altThemes[35] = false;
        altThemes[36] = false;
        altThemes[37] = false;
        altThemes[38] = true;
        altThemes[39] = false;
        altThemes[40] = false;
        altThemes[41] = false;
        altThemes[42] = false;
        altThemes[43] = false;
        altThemes[44] = false;
        altThemes[45] = true;
        altThemes[46] = false;
        altThemes[47] = false;
        altThemes[48] = false;
        altThemes[49] = false;
        altThemes[50] = false;
        altThemes[51] = false;
        altThemes[52] = false;
        altThemes[53] = false;
        altThemes[54] = false;
        altThemes[55] = false;
        altThemes[56] = false;
        altThemes[57] = true;
        altThemes[58] = false;
        altThemes[59] = false;
        altThemes[60] = false;
        altThemes[61] = false;
        altThemes[62] = false;
        altThemes[63] = false;
        altThemes[64] = true;
        altThemes[65] = false;
        altThemes[66] = false;
        altThemes[67] = false;
        altThemes[68] = false;
        altThemes[69] = false;
        altThemes[70] = false;

        themeColorIndices[0] = 0;
        themeColorIndices[1] = 1;
        themeColorIndices[2] = 2;
        themeColorIndices[3] = 3;
        themeColorIndices[4] = 4;
        themeColorIndices[5] = 5;
        themeColorIndices[6] = 6;
        themeColorIndices[7] = 0;
        themeColorIndices[8] = 1;
        themeColorIndices[9] = 2;
        themeColorIndices[10] = 3;
        themeColorIndices[11] = 4;
        themeColorIndices[12] = 5;
        themeColorIndices[13] = 6;
        themeColorIndices[14] = 4;
        themeColorIndices[15] = 2;
        themeColorIndices[16] = 0;
        themeColorIndices[17] = 0;
        themeColorIndices[18] = 6;
        themeColorIndices[19] = 1;
        themeColorIndices[20] = 0;
        themeColorIndices[21] = 1;
        themeColorIndices[22] = 5;
        themeColorIndices[23] = 0;
        themeColorIndices[24] = 2;
        themeColorIndices[25] = 1;
        themeColorIndices[26] = 5;
        themeColorIndices[27] = 3;
        themeColorIndices[28] = 3;
        themeColorIndices[29] = 0;
        themeColorIndices[30] = 6;
        themeColorIndices[31] = 1;
        themeColorIndices[32] = 1;
        themeColorIndices[33] = 5;
        themeColorIndices[34] = 0;
        themeColorIndices[35] = 0;
        themeColorIndices[36] = 0;
        themeColorIndices[37] = 0;
        themeColorIndices[38] = 5;
        themeColorIndices[39] = 0;
        themeColorIndices[40] = 4;
        themeColorIndices[41] = 4;
        themeColorIndices[42] = 6;
        themeColorIndices[43] = 3;
        themeColorIndices[44] = 0;
        themeColorIndices[45] = 2;
        themeColorIndices[46] = 2;
        themeColorIndices[47] = 5;
        themeColorIndices[48] = 0;
        themeColorIndices[49] = 1;
        themeColorIndices[50] = 0;
        themeColorIndices[51] = 0;
        themeColorIndices[52] = 0;
        themeColorIndices[53] = 0;
        themeColorIndices[54] = 0;
        themeColorIndices[55] = 0;
        themeColorIndices[56] = 0;
        themeColorIndices[57] = 1;
        themeColorIndices[58] = 5;
        themeColorIndices[59] = 0;
        themeColorIndices[60] = 1;
        themeColorIndices[61] = 3;
        themeColorIndices[62] = 0;
        themeColorIndices[63] = 0;
        themeColorIndices[64] = 5;
        themeColorIndices[65] = 5;
        themeColorIndices[66] = 2;
        themeColorIndices[67] = 5;
        themeColorIndices[68] = 0;
        themeColorIndices[69] = 1;
        themeColorIndices[70] = 0;

        TypedArray iconArray = context.getResources().obtainTypedArray(2130903057);
        // iconIds holds 100 entries and is read by setIconImage at selectedTheme. A theme whose
        // index lies beyond the length of this typed array keeps 0.
        for (int i = 0; i < iconArray.length(); i++) {
            iconIds[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();

        TypedArray paletteArray = context.getResources().obtainTypedArray(2130903056);
        for (int i = 0; i < paletteArray.length(); i++) {
            colorPalette[i] = paletteArray.getColor(i, 0);
        }
        paletteArray.recycle();

        TypedArray accentArray = context.getResources().obtainTypedArray(2130903043);
        // colorAccents and colorBases hold 14 entries each, and colorSecondaries and
        // colorPrimaries hold 7. The matching typed arrays must not be longer.
        for (int i = 0; i < accentArray.length(); i++) {
            colorAccents[i] = accentArray.getColor(i, 0);
        }
        accentArray.recycle();

        TypedArray secondaryArray = context.getResources().obtainTypedArray(2130903042);
        for (int i = 0; i < secondaryArray.length(); i++) {
            colorSecondaries[i] = secondaryArray.getColor(i, 0);
        }
        secondaryArray.recycle();

        TypedArray baseArray = context.getResources().obtainTypedArray(2130903044);
        for (int i = 0; i < baseArray.length(); i++) {
            colorBases[i] = baseArray.getColor(i, 0);
        }
        baseArray.recycle();

        TypedArray primaryArray = context.getResources().obtainTypedArray(2130903055);
        for (int i = 0; i < primaryArray.length(); i++) {
            colorPrimaries[i] = primaryArray.getColor(i, 0);
        }
        primaryArray.recycle();
    }

    /**
     * Maps an index through a fixed switch. 7..15 give the index plus 6 (9 gives 15); 3 gives 2, 5
     * gives 5, 6 gives 7 and 16 gives 24. 0 and 17 both give 25, 1 and 18 both give 26, and 4 and
     * 12 both give 18. Index 2, negatives and anything above 18 fall back to 1, so several inputs
     * share one output and the mapping cannot be reversed.
     */
    public static int convertIndex(int index) {
        switch (index) {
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

    /**
     * Group 0 maps 1..7 to 1, 3, 6, 14, 15, 23 and 16. Group 1 maps only 1 to 1. Group 2 maps
     * 1..12 to the index plus 19, so (2, 5) gives 24. Group 3 maps 0..17 to the index plus 2 and
     * 18 to 1. Every other pair, including any unknown group, returns 0, which is also the result
     * for index 0 in groups 0 to 2.
     */
    public static int convertSubIndex(int group, int index) {
        if (group == 0) {
            switch (index) {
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
                default:
                    break;
            }
        } else if (group == 1) {
            if (index == 1) {
                return 1;
            }
        } else if (group == 2) {
            switch (index) {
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
                default:
                    break;
            }
        } else if (group == 3) {
            switch (index) {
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
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Several inputs share a result: 4, 13, 18 and 20 give 2, 7 and 21 give 11, and 14 and 15 give
     * 6. 1 gives 5, 2 gives 7, 5 gives 3 and 25 gives 9. Every other value, including 0, 3 and 6,
     * gives 10.
     */
    public static int getGroupIndex(int index) {
        switch (index) {
            case 1:
                return 5;
            case 2:
                return 7;
            case 4:
            case 13:
            case 18:
            case 20:
                return 2;
            case 5:
                return 3;
            case 7:
            case 21:
                return 11;
            case 14:
            case 15:
                return 6;
            case 25:
                return 9;
            default:
                return 10;
        }
    }

    public static void setIconImage(ImageView  imgren) {
        // selectedTheme must be within 0..99, and loadThemeTables must have run first. Otherwise
        // iconIds still holds 0 at that slot.
        imgren.setImageResource(iconIds[selectedTheme]);

    }

    /**
     * Formats with %d in the default locale, so the digits follow that locale's zero digit and no
     * grouping separator is added; 1234 stays 1234 in an English locale.
     */
    public static String formatNumber(int number) {
        Locale  languageCode = Locale.getDefault() ;
        String formattedNumber = String.format(languageCode, "%d", number);
        return formattedNumber;
    }

    /**
     * Values below 10 get a leading zero that is itself formatted in the default locale, so both
     * characters come from the same digit set. 7 gives 07, 10 gives 10 and 123 gives 123 with
     * nothing cut off. Negative values are also below 10 and take the prefix, so -3 gives 0-3.
     */
    public static String formatTwoDigits(int number) {
        Locale languageCode = Locale.getDefault();
        String formattedNumber;
        String prefix = String.format(languageCode, "%d", 0);
        if (number < 10) {
            formattedNumber = prefix + String.format(languageCode, "%d", number);
        } else {

            formattedNumber = String.format(languageCode, "%d", number);
        }
        return formattedNumber;
    }

    /**
     * Each selectedAccent in 0..6 layers one style onto the current theme. Passing true as the force
     * flag overrides attributes already set. Any other index leaves the theme unchanged. Only
     * views inflated after this call pick up the change.
     */
    public static void applyThemeOverlay(Context context) {
        // selectedAccent holds 0 until something assigns it, so an accent that was never set
        // applies the first style.
        switch (selectedAccent) {
            case 0:
                context.getTheme().applyStyle(2132017152, true);

                break;
            case 1:
                context.getTheme().applyStyle(2132017153, true);

                break;
            case 2:
                context.getTheme().applyStyle(2132017154, true);

                break;
            case 3:
                context.getTheme().applyStyle(2132017155, true);

                break;
            case 4:
                context.getTheme().applyStyle(2132017156, true);

                break;

            case 5:
                context.getTheme().applyStyle(2132017157, true);

                break;
            case 6:
                context.getTheme().applyStyle(2132017158, true);

                break;

        }

    }

    /**
     * Themes 0..6 share one style, and themes 7..13 each have their own. Any other selectedTheme
     * leaves the context's current theme in place. setTheme only affects views inflated
     * afterwards, so this has to run before the layout is set. selectedTheme must lie within 0..99
     * because of the tintedThemes read below.
     */
    public static void applyTheme(Context context) {
        int themID = -1;
        switch (selectedTheme) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                themID = 2132017238;
                context.setTheme(themID);
                break;
            case 7:
                themID = 2132017229;
                context.setTheme(themID);
                break;
            case 8:
                themID = 2132017230;
                context.setTheme(themID);
                break;
            case 9:
                themID = 2132017231;
                context.setTheme(themID);
                break;

            case 10:
                themID = 2132017232;
                context.setTheme(themID);
                break;
            case 11:
                themID = 2132017233;
                context.setTheme(themID);
                break;
            case 12:
                themID = 2132017234;
                context.setTheme(themID);
                break;
            case 13:
                themID = 2132017235;
                context.setTheme(themID);
                break;
        }

        // The ads flag follows tintedThemes for every selectedTheme in 0..99, including indexes
        // that left the theme unchanged above.
        if (tintedThemes[selectedTheme]) {
            PremiumHelperUtils.setAdsEnabled(true);


        } else {
            PremiumHelperUtils.setAdsEnabled(false);


        }


    }

    /**
     * Tinted themes take a palette color through getThemeColor; every other theme uses one fixed
     * color resource. The starting Integer.MIN_VALUE is always replaced by one of the two
     * branches. Before loadThemeTables runs, every theme reads as untinted, so the fixed color is
     * used.
     */
    public static void applyCardColor(Context context, CardView cardView) {

        int iconColor = Integer.MIN_VALUE;
        if (tintedThemes[selectedTheme]) {


            iconColor = getThemeColor(selectedTheme);


        } else {
            // The one-argument Resources.getColor does not resolve against the context's theme,
            // unlike the ContextCompat calls in the color getters below.
            iconColor = context.getResources().getColor(2131099884);
        }

        cardView.setCardBackgroundColor(iconColor);
    }

    /**
     * Themes 7..13 map to palette entries 0..6 in order, so 10 gives colorPalette[3]. 14, 19, 20,
     * 29..31, 39, 40, 59..61 and 63 reuse entries from that range. Every other index, negative
     * ones included, falls back to colorPalette[0]. Only the palette is read, so the result is 0
     * until loadThemeTables has filled it.
     */
    public static int getThemeColor(int i) {
        int r = 0;
        switch (i) {

            case 7:
                r = colorPalette[0];
                break;
            case 8:
                r = colorPalette[1];
                break;
            case 9:
                r = colorPalette[2];
                break;

            case 10:
                r = colorPalette[3];
                break;
            case 11:
                r = colorPalette[4];
                break;
            case 12:
                r = colorPalette[5];
                break;
            case 13:
                r = colorPalette[6];
                break;

            case 14:
                r = colorPalette[4];
                break;

            case 29:
                r = colorPalette[1];
                break;
            case 30:
                r = colorPalette[3];
                break;
            case 31:
                r = colorPalette[1];
                break;

            case 59:
                r = colorPalette[1];
                break;


            case 60:
                r = colorPalette[0];
                break;
            case 61:
                r = colorPalette[3];
                break;


            case 39:
                r = colorPalette[2];
                break;
            case 40:
                r = colorPalette[4];
                break;

            case 19:
                r = colorPalette[1];
                break;
            case 20:
                r = colorPalette[4];
                break;

            case 63:
                r = colorPalette[0];
                break;


            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                r = colorPalette[0];
                break;


        }
        return r;
    }

    /**
     * Mode 3 is the only mode that reads the loaded colorTable, so nightSelectedAccent must be below 30.
     * Mode 0 and any unlisted mode share the default color.
     */
    public static int getTextColor(Context context, int  mode) {
        int color = 0;

        switch (mode) {
            case 1:
                color = ContextCompat.getColor(context, 2131099762);
                break;


            case 2:
                color = ContextCompat.getColor(context, 2131099710);
                break;

            case 3:
                // The index comes from the static nightSelectedAccent, not from a parameter. After
                // migrateSettings it lies in 0..6, well inside the 30-entry colorTable.
                color = colorTable[nightSelectedAccent];
                break;

            case 4:
                color = ContextCompat.getColor(context, 2131099891);
                break;


            default:
                color = ContextCompat.getColor(context, 2131100651);
                break;
        }


        return color;

    }

    /**
     * Works like getTextColor, except that mode 3 takes colorIndex as an argument instead of
     * nightSelectedAccent, and modes 1 and 4 use different color resources. Mode 1 returns the
     * same resource as the default branch. colorIndex must be within 0..29 for mode 3 and is
     * ignored by every other mode.
     */
    public static int getThemeColor1(Context context, int  mode, int colorIndex) {
        int color = 0;

        switch (mode) {
            case 1:
                color = ContextCompat.getColor(context, 2131100651);
                break;


            case 2:
                color = ContextCompat.getColor(context, 2131099710);
                break;

            case 3:
                color = colorTable[colorIndex];
                break;

            case 4:
                color = ContextCompat.getColor(context, 2131099789);
                break;


            default:
                color = ContextCompat.getColor(context, 2131100651);
                break;
        }


        return color;

    }

    /**
     * Returns the same value as getTintColor for every mode and index. It differs from
     * getThemeColor1 only in the mode 4 resource.
     */
    public static int getAccentColor(Context context, int mode, int colorIndex) {
        int color = 0;

        switch (mode) {
            case 1:
                color = ContextCompat.getColor(context, 2131100651);
                break;


            case 2:
                color = ContextCompat.getColor(context, 2131099710);
                break;

            case 3:
                color = colorTable[colorIndex];
                break;

            case 4:
                color = ContextCompat.getColor(context, 2131099814);
                break;


            default:
                color = ContextCompat.getColor(context, 2131100651);
                break;
        }


        return color;

    }

    /**
     * Mode 3 needs loadResourceTables to have run first. Otherwise colorTable still holds 0, which
     * as an ARGB int is fully transparent black. The other modes resolve their color resource
     * against the context's theme through ContextCompat.
     */
    public static int getTintColor(Context context, int mode, int colorIndex) {
        int color = 0;
        switch (mode) {
            case 1:
                color = ContextCompat.getColor(context, 2131100651);
                break;


            case 2:
                color = ContextCompat.getColor(context, 2131099710);
                break;

            case 3:
                color = colorTable[colorIndex];
                break;

            case 4:
                color = ContextCompat.getColor(context, 2131099814);
                break;


            default:
                color = ContextCompat.getColor(context, 2131100651);
                break;
        }


        return color;

    }


    public static void incrementCounter(int id) {


        // The stored value is built from the shared maxSnooze, not from remainingSnoozes[id], and
        // maxSnooze itself is not changed. Both branches give maxSnooze + 1: 2 stores 3 and 5
        // stores 6. id must be within 0..99.
        if (maxSnooze != 5) {
            remainingSnoozes[id] = maxSnooze + 1;
        } else {
            remainingSnoozes[id] = 6;
        }


    }


    /**
     * Uppercases the first char using the default locale's rules and appends the rest unchanged;
     * monday gives Monday. A Turkish locale turns a leading i into a dotted capital I. The input
     * must not be empty, because substring(0, 1) on an empty string throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException. Only the first UTF-16
     * char is changed, so a leading surrogate pair is not uppercased.
     */
    public static String capitalize(String input) {

        int comaPosition = input.length();

        // Capitalize the first letter of the text
        String capitalizedDescription = input.substring(0, 1).toUpperCase(Locale.getDefault()) + input.substring(1, comaPosition);
        return capitalizedDescription;
    }


    /**
     * The fields from here on are further process-wide settings, flags and counters. Primitives
     * start at 0, false or 0.0 and references at null until other code assigns them, so loading
     * them before use is up to that code.
     */
    public static boolean addButtonBar;
    public static int alarmSorting;
    public static float alwaysOnAlpha;
    public static int alwaysOnColor;
    public static int alwaysOnFont;
    public static boolean alwaysOnSelected;
    public static boolean alwaysOnShowMissedCallIcon;
    public static boolean alwaysOnShowUnreadMessageIcon;
    public static int alwaysOnStyle;
    public static boolean alwaysUseSpeakers;
    public static String appSettingsCaller;
    public static int autoDarken;
    public static boolean automaticBackup;
    public static boolean bedClockAutoStart;
    public static int clockColor;
    /**
     * clockFacePurchased has 50 entries and nightThemePurchased 100, so their valid indexes are
     * 0..49 and 0..99.
     */
    public static boolean[] clockFacePurchased = new boolean[50];
    public static int clockFaceStyle;
    public static int clockFormatIndex;
    public static boolean clockShowAmPm;
    public static int clockStyle;
    public static int clockTextSize;
    public static int colorIndex;
    public static int dismissStyle;
    public static int dreamBrightness;
    public static float dreamDimLevel;
    public static boolean dreamDimmed;
    public static boolean dreamDirectStart;
    public static int dreamFont;
    public static int dreamFontSize;
    public static boolean dreamSplashed;
    public static int dreamStyle;
    public static boolean englishLocale;
    public static int fontSize;
    public static int highlightedPosition;
    public static boolean isFormatted;
    public static boolean isSystemTheme;
    public static boolean legacyMenu;
    public static boolean manualDreamModeStatus;
    public static boolean menuOpen;
    public static boolean nightClockInitialized;
    public static int nightThemeCouponCount;
    public static boolean[] nightThemePurchased = new boolean[100];
    public static int notifyUpcomingAlarm;
    public static boolean[] pageSelected = new boolean[100];
    public static int pixelShiftStep;
    public static boolean randomThemes;
    public static boolean showBatteryLevel;
    public static boolean showDailyBriefing;
    public static boolean showDate;
    public static boolean showNextAlarm;
    public static boolean showNotificationsAlwaysOn;
    public static boolean showNotificationsDream;
    public static boolean showPremiumBadge;
    public static boolean showUnreadMessageIcon;
    public static boolean streamAlarmOverride;
    public static int[] tabOrder = new int[4];
    public static String tabSortText;
    public static String themeSettingsCaller;
    public static boolean timeFlag;
    public static boolean unitsImperial;
    public static boolean upcomingAlarmChime;
    public static boolean upcomingAlarmVibrate;
    public static boolean useVolumeButtons;
    public static boolean usesProximity;
    public static int widgetAlpha;
    public static int widgetColor;
    public static int widgetIdCount;
    public static String[] widgetItemNames = new String[4];
    public static int[] widgetItemOrder = new int[4];
    public static String widgetItemSummary;
    public static int widgetOffsetX;
    public static int widgetOffsetY;
    public static boolean[] widgetOptions = new boolean[4];
    public static boolean widgetShowAlarm;
    public static boolean widgetShowAmPm;
    public static boolean widgetShowDate;
    public static int widgetTextColor;
    public static int widgetTheme;
    public static int widgetTransparency;
    public static int adsInitialPeriodCounter;
    public static boolean allThemesPack;
    public static boolean allNightThemesPack;
    public static boolean allClockFacesPack;
    public static int appThemeCouponCount;
    public static boolean avoidBuyScreen;
    public static boolean avoidPremiumSplash;
    public static boolean avoidPremiumSplashStandard;
    public static boolean avoidRateScreen;
    public static boolean avoidShareScreen;
    public static boolean backupWarningSplashed;
    public static int buyDialogScreenShown;
    public static int buyRuns;
    public static long[] calendarMillis = new long[200];
    public static int chronCount;
    /**
     * tourTime and totalTourTime hold 100 strings each, all null at first.
     */
    public static String[] tourTime = new String[100];
    public static String[] totalTourTime = new String[100];
    public static boolean chronStarted;
    public static boolean chronPaused;
    public static long startMillis;
    public static long pauseMillis;
    public static long nowMillis;
    public static long xMillis;
    public static int chronHours;
    public static int chronMinutes;
    public static int chronSeconds;
    public static int chronCentiSeconds;
    public static String emergencyTitle;
    public static String emergencyText;
    public static String emergencyUrl;
    public static String emergencyActionText;
    public static int savedEmergencyLevel;
    public static int currentEmergencyLevel;
    public static boolean emergencyDoNotShowTicked;
    public static int emergencyDoNotShowCounter;
    public static int emergencyIsUpdateReminder;
    public static int emergencyUpdateCode;
    public static int displayAdsFormat;
    public static int displayAdsFormat3;
    public static int displayAdsFormat4;
    public static String endText;
    public static boolean evaluateScreenShown;
    public static int usageRuns;
    public static int shareRuns;
    public static int shareDialogShown;
    public static int usageDialogShown;
    public static boolean fabMovingDialogShown;
    public static String spotifyToken;
    public static boolean hiddenAlwaysOn;
    public static boolean installedBelowQ;
    public static boolean qWarningDisplayed;
    public static boolean introSplashed;
    public static boolean introSplashed2;
    public static boolean isInPhoneCall;
    public static boolean[] isNumberTaken = new boolean[40];
    public static double latitude;
    public static double longitude;
    public static long zoneTime;
    public static boolean isFlagged;
    public static boolean mainActivityRunning;
    public static boolean mainInitialSet;
    public static boolean mainStarted;
    public static int refreshDelay;
    public static boolean startupHandled;
    public static boolean startupRedirect;
    public static boolean timerScreenShown;
    public static boolean stopwatchScreenShown;
    public static String mediaTimer;
    public static int soundTypeTimer;
    public static boolean musicStartedForTimer;
    public static boolean newBackupApplied;
    public static String newBackupDate;
    public static boolean specificDaySplashed;
    public static boolean spotifySplashed;
    public static boolean springSplashed;
    public static String timerAlarmRingtone;
    public static String timerAlarmRingtoneTitle;
    public static boolean timerAutoStart;
    public static int timerDefaultHours;
    public static int timerDefaultMinutes;
    public static int timerDefaultSeconds;
    public static boolean timerInitialSet;
    public static boolean timerInSilentMode;
    public static int timerLoudTone;
    public static int timerMusicBox;
    public static String timerRadio;
    public static String timerRadioUrl;
    public static int timerSilenceAfter;
    public static int timerTone;
    public static int timerVibrate;
    public static boolean timerVibrateEnabled;
    public static int timerVolume;
    public static int timerVolumeCres;
    public static boolean timerNumberPicker;
    /**
     * The per-timer arrays from here through timerStopped each hold 40 entries, so timer slots run
     * from 0 to 39.
     */
    public static int[] timerHour = new int[40];
    public static int[] timerMinute = new int[40];
    public static int[] timerSecond = new int[40];
    public static int[] timerTempHour = new int[40];
    public static int[] timerTempMinute = new int[40];
    public static int[] timerTempSecond = new int[40];
    public static int[] newTimerHour = new int[40];
    public static int[] newTimerMinute = new int[40];
    public static int[] newTimerSecond = new int[40];
    public static boolean[] timerInRun = new boolean[40];
    public static boolean[] timerPaused = new boolean[40];
    public static long[] timerDue = new long[40];
    public static int[] timerNumber = new int[40];
    public static String[] timerName = new String[40];
    public static boolean[] timerStopped = new boolean[40];
    public static boolean timeZoneInitialSet;
    public static int timeZoneCount;
    /**
     * timeZoneIndex, timeZoneCity and timeZoneRegion have 30 parallel entries indexed by the same
     * time-zone slot; the string entries start null.
     */
    public static int[] timeZoneIndex = new int[30];
    public static String[] timeZoneCity = new String[30];
    public static String[] timeZoneRegion = new String[30];
    public static boolean timeZoneReviewed;
    public static int monthValue;
    public static int optionIndex;
    public static Boolean isPreviewPlaying;
    public static String queueLabel;
    public static int userIndex;
    public static int volumeIndex;
    public static String userName;
    public static String[] ringtoneNames = new String[100];
    public static String[] ringtoneUris2 = new String[100];
    public static String[] alarmBackgroundLoc = new String[100];
    public static int[] alarmBackgroundTextColor = new int[100];
    public static boolean[] alarmMediaFromBackup = new boolean[100];
    public static int savedSetAlarmCount;
    public static int defaultAlarmHour;
    public static String defaultAlarmRingtone;
    public static String defaultAlarmMedia;
    public static boolean defaultAlarmRepeatMon;
    public static boolean defaultAlarmRepeatTue;
    public static boolean defaultAlarmRepeatFri;
    public static boolean defaultAlarmRepeatSun;
    public static boolean defaultAlarmInSilentMode;
    public static String defaultAlarmRadio;
    public static int defaultSilenceAfter;
    public static int defaultAlarmBackground;
    public static int defaultAlarmLoudTone;
    public static int defaultAlarmMusicBox;
    public static int dupAlarmVolume;
    public static int dupAlarmTone;
    public static boolean isRepeatDay;
    public static String dupAlarmNote;
    public static int dupAlarmState;
    public static String dupRingtoneName;
    public static String dupRingtoneUri;
    public static int dupRepeatDay;
    public static int dupRepeatHour;
    public static int dupRepeatMinute;
    public static int dupRepeatSnooze;
    public static boolean dupMonday;
    public static boolean dupTuesday;
    public static boolean dupWednesday;
    public static boolean dupThursday;
    public static boolean dupFriday;
    public static boolean dupSaturday;
    public static boolean dupSunday;
    public static boolean dupAlarmPending;
    public static int dupAlarmIcon;
    public static String dupAlarmName;
    public static String dupAlarmDescription;
    public static int dupAlarmMode;
    public static int dupAlarmKind;
    public static int dupTimerSlot;
    public static int dupAlarmStatus;
    public static String dupMarker;
    public static boolean isPermanent;
    public static boolean editDateSet;
    public static int editYear;
    public static int editMonth;
    public static int editDay;
    public static boolean editModified;
    public static int alarmGroup;
    public static int alarmPosition;
    public static int alarmTone;
    public static int dayGroup;
    public static boolean isYearlyFlag;
    public static int repeatCount;
    public static String snoozeLabel;
    public static int snoozeTally;
    public static int soundId;
    public static boolean defaultFlag;
    public static int maxAlarms = 500;
    public static long toastAlarmMillis;
    public static boolean nextAlarmRepeating;
    public static String nextAlarmText;
    public static String nextAlarmName;
    public static int nextAlarmId;
    public static long nextAlarmMillis;
    public static int nextAlarmIndex;
    public static String nextAlarmUpcomingString;
    public static boolean remindAlarms;
    public static String ringtoneTimer;
    public static boolean musicPermission;
    public static int alarmFireScreenStyle;
    public static int radioCount;
    public static String[] radioTitles = new String[100];
    public static String[] radioUrls = new String[100];
    public static boolean radioEnabled;
    public static int soundSource;
    public static String sortKey;
    /**
     * alarmFired is not moved by removeAlarm, so its flags stay at the old slot numbers after a
     * removal.
     */
    public static boolean[] alarmFired = new boolean[100];
    public static boolean alarmScreenShown;
    public static String lastAlarmText;
    public static boolean subAlarmOpen;
    public static int fadeInSeconds;
    public static int snoozeLimit;
    public static int snoozeDuration;
    public static boolean isSilent;
    public static int ringDuration;
    public static int alarmBackgroundCount;
    public static String defaultAlarmName;
}
