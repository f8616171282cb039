package ixlatec.alarmclockxs;
import java.util.Calendar;

/**
 * Shared state for the whole app, held in static fields. Values are kept for as long as the class
 * stays loaded, and every caller reads and writes the same arrays. Most per-alarm arrays have 100
 * slots, so an alarm index must stay in 0..99 for them.
 */
public class Global {


    public static int TimerCount;                                       // Number of timers
    public static boolean[] alarmPseudoInvisible = new boolean[100];    // Helper for alarmlist stopping animation
    public static long[] alarmMillis = new long[100];                   // Millis of present moment for every alarm, used by ListAlarms to refresh the remaining milliseconds before alarm
    public static int[] AlarmFutureYear = new int[100];                 // Year of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static int[] AlarmFutureMonth = new int[100];                // Month of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static int[] AlarmFutureDay = new int[100];                  // Day of the time an alarm is expected to fire (NOT necessarily the next day after today, but relative to the Current Time, which could be any time IF it's NOT the real system time
    public static boolean[] AlarmFutureDateSelected = new boolean[100]; // Indicates if "todayButton" was clicked for an alarm
    /**
     * Only 30 slots here, against 40 for the per-timer arrays below. A timer index of 30 or more
     * used here throws ArrayIndexOutOfBoundsException.
     */
    public static Calendar[] timerCalendar = new Calendar[30];          // Used by every timer to refer to a new instance of present moment for each alarm set
    /**
     * All seven entries start as null and must be assigned before any Calendar method is called on
     * them.
     */
    public static Calendar[] currentCalendar = new Calendar[7];         // used as an instance of the present moment - can also be set by the user
    /**
     * Twice the size of the per-alarm arrays. An index into this array or sortedCalendarArray can
     * reach 199, but only 0..99 is valid for the arrays indexed by alarm number.
     */
    public static Calendar[] calendarArray = new Calendar[200];         // Keeps Calendar of various alarms
    public static Calendar[] sortedCalendarArray = new Calendar[200];   // Keeps Calendars of various alarms in sorted order
    /**
     * Parallel to calendarArray, so index i here belongs to calendarArray[i]. Both arrays hold 200
     * entries.
     */
    public static long[] calendarArrayMillis = new long[200];           // The difference in milliseconds of times in calendarArray and current time
	public static long[] alarmTimes = new long[100];                    // Time in milliseconds until an alarm fires
	public static long[] alarmTimesInMillis = new long[100];            // The expected milliseconds from collection of an alarm when it should fire
	public static int[] TimeZoneIndex = new int[30];
	public static String[] TimeZoneCity = new String[30];
	public static String[] TimeZoneRegion = new String[30];
	public static Boolean saveOrSwitchOn = false;
	public static int AlarmNumberforToast = 500;                        // Number to be displayed by Toast when creating new alarm, to be updated - this is so that the Toast can notify the user on exactly which alarm any action done by the user was actually done on
	public static int tempZone = 0;                                     // temporary tine Zone - used mostly in Main Activity
	/**
	 * 230 slots, more than any alarm array. A value stored here is only usable as an alarm index
	 * when it is in 0..99.
	 */
	public static int[] SetAlarmListMap = new int[230];                 // An array that take in all the alarms created and arrange them according to sorted time, then populate the Getters and Setters with the right information
    public static int[] AlarmTodayTomorrowFlag = new int[100];          // Used by main activity to determine if the alarm time in view should be labeled as being today, tomorrow, or even in the past
    public static int tempYearSet = 2319;
    public static int tempMonthSet = 1;
    public static int tempDaySet = 1;
    public static int tempHourSet = 12;
    public static int tempMinSet = 0;
    /**
     * Only 30 slots, while AlarmBackgroundUri and AlarmBackgroundTextColor below hold 100. Copying
     * between the two pairs works only for indexes below 30.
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
	 * As with every Boolean[] here, entries start as null rather than false. Unboxing an
	 * unassigned entry, for example in an if, throws NullPointerException.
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
     * The 100 rows of 7 are all allocated, but every entry is null until set.
     */
    public static Boolean[][] IsDaySkipped= new Boolean[100][7];  // Marks if a certain repeat-day has been skipped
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
	 * 50 slots, so a clock face index must stay in 0..49 here and in isClockFaceFree.
	 */
	public static boolean[] isClockFacePurchased = new boolean[50];  // manages which faces are available for the bundles
	public static boolean[] isClockFaceFree = new boolean[50];  // manages which faces are free
    /**
     * Each Spotify list is a fixed-size array: 10 or 20 entries. Results past that length have no
     * slot.
     */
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
	/**
	 * All per-timer arrays use 40 slots, so a timer index must stay in 0..39.
	 */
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
    /**
     * Example from the rule above: a 100-second timer would hold 1 when started and 100 when done.
     */
    public static int[] timerProgress = new int[40];                // progress value for each timer : 0 means not started, 1 means 100 seconds to complete, and length of timer in seconds means it's complete
    public static long[] originalMillis = new long[40];             // milliseconds originally set for each timer
    /**
     * Entries are null until assigned. getNumberOfActiveTimers unboxes every entry below
     * TimerCount, so each of those must be set first.
     */
    public static Boolean[] timerInRun = new Boolean[40];           // records whether a certain time is running
    public static Calendar[] initialCal = new Calendar[40];         // records point each Timer begins
    /**
     * buttonPauseStatus and timerStopped are Boolean[] as well, so they also start as null, while
     * timerPaused below is boolean[] and starts as false.
     */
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
    /**
     * Example: if 1 to 40 are stored here, slot i holds i + 1, so the number is one more than the
     * array index.
     */
    public static int[] timerNumber = new int[40];                  // which Timer this is (1,2,3,.. up to 40)
    public static boolean[] isTimerNumberTaken = new boolean[40];   // is timer number taken?
    public static Boolean ChronStarted = false;
    public static Boolean ChronPaused = false;
    public static Boolean ChronReset = false;                       // Determines if reset button was clicked, so that when swiping back to Chronometer Activity, clock is completely reset
    /**
     * Tour times fill a 100-entry array, so chronTourCount is only usable as an index while it is
     * below 100.
     */
    public static String[] tourTime = new String[100];              // Chronometer tour time
    public static String[] totalTourTime = new String[100];         // Chronometer total time
    public static int chronTourCount = 0;                           // used to increase number of positions that must be preserved for tour and total tour calculations
    public static int[] alarmBackGround = new int[100];             // Background / clock style shown for each alarm in main activity
    public static int defaultAlarmBackGround = 1;
    public static int tempAlarmBackGround = 1;                      // initialized to default value of 1 (black)
    /**
     * Two entries, index 0 and 1 only.
     */
    public static boolean[] showSecondsOnBedClock = new boolean[2];

    /**
     * startMillis, xMillis, nowMillis and pauseMillis are raw millisecond values starting at 0L.
     * Elapsed time comes from differences between them, so both values in a difference must be on
     * the same clock.
     */
    public static long startMillis = 0L;                            // when chron was started
    public static long xMillis = 0L;                                // when computation for elapsed time for chron beings
    public static long nowMillis = 0L;                              // NOW in time
    public static long pauseMillis = 0L;                            // when chron was paused, in milliseconds

    public static int selectedTheme = 0;

    public static int[] AlarmLoudTone = new int[100];            // Loudtone value of given alarm
    public static int[] AlarmSoundProfile = new int[100];        // Sound priofile value of given alarm
    public static int[] AlarmMusicBox = new int[100];          // Music Box value of given alarm
    /**
     * This is in minutes per alarm. silenceAlarmsAfter below is a single global value in seconds,
     * so convert before comparing the two.
     */
    public static int[] silenceAfter = new int[100];             // Number of minutes after which an alarm is automatically silenced

    public static int currentFiringAlarmRemainingSnooze = 0;      // used to reset remaining snooze on each rotation in firing alarm, to counter effect of animation on count
    public static Boolean randomThemeAtStartup = false;           // automatically selects a random theme to be enabled at every startup

    public static boolean[] notificationsEnable = new boolean[3]; // manages info to be shown in notification bar
    public static String[] NotString = new String[3];             // task or info string in notifications array

    public static Boolean remindAlarms = false;                  // turns alarm reminders on or off
    public static Boolean mainInitialSet = false;                // determines initial startup of main activity

    public static int silenceAlarmsAfter = 0;                       // time in seconds it takes to automatically silence alarms when fired
    public static Boolean isClock12Hour = false;                    // records whether 12-Hour clock is enabled
    public static Boolean isUnitsImperial = false;                  // records whether units enabled is imperial or normal

    public static Boolean keepScreenOnforChron = false;             // keeps screen on if user elects it
    public static Boolean useVolumeButtonsForChron = false;         // controls chronometer with volume button if enabled by user
    public static boolean isMainActivityRunning = false;          // Is Main Activity running

    /**
     * 200 slots, unlike the 30-slot TimeZoneIndex, TimeZoneCity and TimeZoneRegion arrays.
     */
    public static int[] TimeZoneAlphIndex = new int[200];

    /**
     * Counts timers whose timerInRun flag is TRUE, looking only at slots 0..TimerCount-1. It
     * returns 0 when TimerCount is 0 or negative, because the loop then never runs.
     */
    public static int getNumberOfActiveTimers() {
        int active = 0;
        // TimerCount must not exceed 40, the length of timerInRun. Otherwise the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Global.TimerCount; i++) {
            // Auto-unboxing: a null entry in this range throws NullPointerException instead of
            // counting as not running.
            if (Global.timerInRun[i]) {
                active += 1;
            }
        }
        return active;
    }

    /**
     * Changing these initial values changes what code sees before anything assigns them.
     */
    public static int tempAlarmID = 7;
    public static int countryCode = 0;  // 0-Africa; 1-Asia; 2-Europe; 3-Oceania; 4-North America; 5-South America; 6-Antartica; 7-RoundTheWorld

}
