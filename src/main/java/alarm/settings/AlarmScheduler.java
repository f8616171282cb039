/*
 * Turns the alarm list, kept as parallel per-row arrays in AlarmState, into system alarm-clock
 * entries, and then publishes which alarm comes next. scheduleAlarms drives everything. Depending
 * on alarmSorting, it first reorders all rows through one of two private sorts. Each sort builds
 * one key per row, sorts the keys, rewrites the row indexes that WidgetAlarm instances keep in
 * shared preferences, and permutes every parallel array through the scratch copies. It then
 * cancels earlier broadcast request codes, gives each upcoming trigger a numbered slot (calling
 * computeAlarmType for rows without weekday flags), and may show a "time until" toast for the row
 * held in maxAlarms. Last, it picks the earliest slot, sets an optional reminder, posts the
 * next-alarm and snooze notifications, and saves a summary whose text comes from getNextAlarmInfo.
 */
package alarm.settings;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ixlatec.alarmclockxs.AlarmSnoozeNotReceiver;
import ixlatec.alarmclockxs.MainActivity;
import ixlatec.alarmclockxs.MyAlarmReceiver;
import ixlatec.alarmclockxs.R;
import ixlatec.alarmclockxs.UpcomingAlarmReceiver;
import ixlatec.alarmclockxs.WidgetAlarm;

import app.premium.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static, so the class needs no instance. nextAlarmIndex and nextAlarmText keep
 * their values between calls of scheduleAlarms, and each step of scheduleAlarms passes results to
 * later steps through shared static fields of this class and AlarmState.
 */
public class AlarmScheduler {

    /**
     * Each of these seven values is taken once, from its own Calendar.getInstance call, when the
     * class is initialized. This class never assigns them again, so they describe the moment the
     * class was loaded, not the moment they are read. daysInMonth is the length of the month
     * current at that moment, for example 29 for a leap-year February.
     */
    public static int currentYear = Calendar.getInstance ().get (Calendar.YEAR);
    public static int currentMonth = Calendar.getInstance ().get (Calendar.MONTH);
    public static int currentDay = Calendar.getInstance ().get (Calendar.DAY_OF_MONTH);
    public static int daysInMonth = Calendar.getInstance ().getActualMaximum (Calendar.DAY_OF_MONTH);
    public static int currentHour = Calendar.getInstance ().get (Calendar.HOUR_OF_DAY);
    public static int currentMinute = Calendar.getInstance ().get (Calendar.MINUTE);
    public static int currentSecond = Calendar.getInstance ().get (Calendar.SECOND);

    /**
     * Filled by scheduleAlarms with the day name of the earliest slot (or the date, for a dated
     * row) and its time, in the 24-hour or 12-hour form chosen by use12HourFormat. It is copied to
     * AlarmState.nextAlarmText only when at least one slot was scheduled. When none was,
     * AlarmState.nextAlarmText becomes empty while this field keeps the previous call's text.
     */
    public static String nextAlarmText = "";

    /**
     * Seconds value passed to every startCalendars set call. Because each calendar is cleared
     * first, an alarm for 06:45 is set to exactly 06:45:01.000 local time. All time-until
     * arithmetic in this class measures to that second.
     */
    public static int alarmSecond = 1;
    /**
     * Scratch value for the offset added per row in the two sort methods; it carries no
     * state between calls.
     */
    private static long jitterMillis;

    /**
     * Scratch copies used to reorder the AlarmData rows. Their length of 100 caps
     * AlarmState.alarmIndex whenever a sort runs, because a larger count throws
     * ArrayIndexOutOfBoundsException in the copy loops.
     */
    private static int[] savedYears = new int[100];
    private static int[] savedMonths = new int[100];
    private static int[] savedDays = new int[100];
    private static boolean [] savedDateSpecified = new boolean[100];
    private static int[] savedHours = new int[100];
    private static int[] savedMinutes = new int[100];
    /**
     * Boxed Boolean array, so entries that were never written read as null. The copy loops store
     * whatever AlarmState.alarmAmPm holds for each row here and write it back unchanged after the
     * reorder.
     */
    private static Boolean[] savedAlarmEnabled = new Boolean[100];
    private static String[] savedAlarmNames = new String[100];
    private static String[] savedLabels = new String[100];
    private static String[] savedLabels2 = new String[100];
    private static int[] savedValues = new int[100];
    private static int[] savedValues2 = new int[100];
    private static int[] savedValues3 = new int[100];
    private static int[] savedValues4 = new int[100];
    private static boolean[] savedActive = new boolean[100];
    private static boolean[] savedRepeatMon = new boolean[100];
    private static boolean[] savedRepeatTue = new boolean[100];
    private static boolean[] savedRepeatWed = new boolean[100];
    private static boolean[] savedRepeatThu = new boolean[100];
    private static boolean[] savedRepeatFri = new boolean[100];
    private static boolean[] savedRepeatSat = new boolean[100];
    private static boolean[] savedRepeatSun = new boolean[100];
    private static int[] savedAlarmType = new int[100];
    private static int[] savedStartYears = new int[100];
    private static int[] savedStartMonths = new int[100];
    private static int[] savedStartDays = new int[100];
    private static boolean[] savedSnoozed = new boolean[100];
    private static long[] savedSnoozeMillis = new long[100];
    private static int[] savedIndexes = new int[100];
    private static int[] savedHourFlags = new int[100];
    private static boolean[] savedFlags = new boolean[100];
    private static int[] savedSkipFlags = new int[100];
    /**
     * Receives AlarmState.skipNext in both sort methods, while the int array savedSkipFlags above
     * receives AlarmState.silenceAfter. Which scratch array pairs with which AlarmState array is
     * fixed by the copy loops, not by the names.
     */
    private static Boolean[] savedSkipFlagsBoxed = new Boolean[100];
    private static String[] savedNames = new String[100];
    private static String[] savedNames2 = new String[100];
    private static int[] savedCodes = new int[100];
    private static int[] savedCodes2 = new int[100];
    private static int[] savedCodes3 = new int[100];
    private static int[] savedCodes4 = new int[100];

    /**
     * Sets todayTomorrowFlag for one row from its seven weekday flags. The codes are 2 for Monday to
     * Friday, 3 for every day, 4 for Saturday and Sunday, 5 to 11 for a single day from Monday to
     * Sunday, and 12 for any other mix. A row with no flags gets 13 when futureDateSelected is set,
     * otherwise 0 for today or 1 for tomorrow. Only the no-flag cases write defaultYear, minDay
     * and minMonth, which scheduleAlarms reads right after calling this; the flagged cases leave
     * those three as they were.
     */
    public static void computeAlarmType(int alarmListIndex) {
        // Starts at the current date and time. Only the undated no-flag branch reads it, after
        // possibly adding one day. Adding to DAY_OF_MONTH rolls over month and year, so the last
        // day of a month moves to the first day of the next.
        Calendar calendar = Calendar.getInstance();
        // The branches run top to bottom and each tests all seven flags, so any combination of
        // flags lands in exactly one of them. The final else takes every combination not listed,
        // such as Monday plus Wednesday. alarmListIndex must be a valid row for every flag array
        // read here.
        if (AlarmState.mondayFlags[alarmListIndex] && AlarmState.tuesdayFlags[alarmListIndex] && AlarmState.wednesdayFlags[alarmListIndex] && AlarmState.thursdayFlags[alarmListIndex] && AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Weekdays (Monday to Friday, Type 2)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 2;
        } else if (AlarmState.mondayFlags[alarmListIndex] && AlarmState.tuesdayFlags[alarmListIndex] && AlarmState.wednesdayFlags[alarmListIndex] && AlarmState.thursdayFlags[alarmListIndex] && AlarmState.fridayFlags[alarmListIndex] && AlarmState.saturdayFlags[alarmListIndex] && AlarmState.sundayFlags[alarmListIndex]) {
            // Every day (Type 3)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 3;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && AlarmState.saturdayFlags[alarmListIndex] && AlarmState.sundayFlags[alarmListIndex]) {
            // Weekends (Saturday and Sunday, Type 4)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 4;
        } else if (AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Monday only (Type 5)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 5;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Tuesday only (Type 6)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 6;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Wednesday only (Type 7)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 7;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Thursday only (Type 8)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 8;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Friday only (Type 9)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 9;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            // Saturday only (Type 10)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 10;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] &&  AlarmState.sundayFlags[alarmListIndex]) {
            // Sunday only (Type 11)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 11;
        } else if (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]) {
            //Non-Repeating Alarm May be set for today/Tomorrow or Specific Date
            if (AlarmState.futureDateSelected[alarmListIndex]) {
                // A dated row keeps its stored date. futureYear is passed on as the year, futureMonth
                // as the zero-based month and futureDay as the day, in that order, into defaultYear,
                // minDay and minMonth and into the row's exactYear, exactMonth and exactDay.
                AlarmState.todayTomorrowFlag[alarmListIndex] = 13;
                AlarmState.defaultYear = AlarmState.futureYear[alarmListIndex];
                AlarmState.minDay = AlarmState.futureMonth[alarmListIndex];
                AlarmState.minMonth = AlarmState.futureDay[alarmListIndex];
                AlarmState.exactYear[alarmListIndex] = AlarmState.defaultYear;
                AlarmState.exactMonth[alarmListIndex] = AlarmState.minDay;
                AlarmState.exactDay[alarmListIndex] = AlarmState.minMonth;
            } else {
                // alarmHour is the row's hour and alarmMinute its minute, as the comparisons
                // with HOUR_OF_DAY and MINUTE show. An hour earlier than the current one moves the
                // date to tomorrow.
                if (AlarmState.alarmHour[alarmListIndex] < Calendar.getInstance ().get (Calendar.HOUR_OF_DAY)) {
                    // Example: at 14:20, an alarm stored for 09:00 has an earlier hour, so it is
                    // due tomorrow. The calendar moves one day forward before its date is read
                    // below.
                    calendar.add (Calendar.DAY_OF_MONTH, 1);
                    AlarmState.todayTomorrowFlag[alarmListIndex] = 1; // Scheduled for tomorrow
                } else if (AlarmState.alarmHour[alarmListIndex] == Calendar.getInstance ().get (Calendar.HOUR_OF_DAY) && AlarmState.alarmMinute[alarmListIndex] <= Calendar.getInstance ().get (Calendar.MINUTE)) {
                    // The same hour with a minute not after the current one also counts as passed,
                    // because seconds are not compared. At 14:20, an alarm for 14:20 goes to
                    // tomorrow.
                    calendar.add (Calendar.DAY_OF_MONTH, 1);
                    AlarmState.todayTomorrowFlag[alarmListIndex] = 1; // Scheduled for tomorrow
                } else {
                    // Any later time today keeps the calendar on today, for example 14:21 or 15:00
                    // when it is 14:20.
                    AlarmState.todayTomorrowFlag[alarmListIndex] = 0;
                }
                // Read after the optional add, so the date follows any rollover. Example: at 23:00
                // on the last day of a year, an alarm for 06:00 moves to day 1 of month 0 of the
                // next year. defaultYear becomes that year, minDay 0 and minMonth 1.
                AlarmState.defaultYear = calendar.get (Calendar.YEAR);
                AlarmState.minDay = calendar.get (Calendar.MONTH);
                AlarmState.minMonth = calendar.get (Calendar.DAY_OF_MONTH);
                AlarmState.exactYear[alarmListIndex] = AlarmState.defaultYear;
                AlarmState.exactMonth[alarmListIndex] = AlarmState.minDay;
                AlarmState.exactDay[alarmListIndex] = AlarmState.minMonth;
            }
        } else {
            // Any other combination of days (Type 12)
            AlarmState.todayTomorrowFlag[alarmListIndex] = 12;
        }
    }
    /**
     * Reorders all rows by time of day alone, ignoring dates, weekday flags and active state. Keys
     * go into AlarmState.endTimes. A sorted copy becomes result, where result[k] is the old index
     * of the row that ends up at position k. maxAlarms and every widget's stored row index are
     * then moved to the new positions. Last, each parallel AlarmState array is permuted through
     * the saved scratch arrays. Slot numbers and setAlarmListMap follow row positions, so
     * scheduling must come after this, as in scheduleAlarms.
     */
    private static void sortAlarmsByTime(Context context) {
        // Reset here, though each iteration below assigns it again before use.
        jitterMillis = 0;
        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            int hour = AlarmState.alarmHour[i];
            int minute = AlarmState.alarmMinute[i];
            // The row index, used as an offset of 0 to 99 ms, keeps two rows with the same hour and
            // minute from getting the same key. Equal keys would collapse into one entry of the
            // value-to-index map below.
            jitterMillis = i;
            // Sort key is hour * 60000 + minute * 1000 plus the offset. For 07:30 that is
            // 420000 + 30000 = 450000, plus up to 99. The largest minute part, 59 * 1000 + 99 =
            // 59099, stays below one hour step of 60000. So the hour is always compared first, and
            // the offset never changes the order of two different minutes.
            int jitteredMilliseconds = hour * 60000 + minute * 1000 + (int)jitterMillis;
            // Only the first alarmIndex entries of endTimes are written. Later entries keep older
            // values, and this method never reads them.
            AlarmState.endTimes[i] = (long) jitteredMilliseconds;
        }
        // anArray is the same array as endTimes, not a copy, so the map below reads the keys just
        // written.
        long[] anArray = AlarmState.endTimes;
        // Maps each key back to the row it came from. The per-row offset makes keys distinct, so
        // no put replaces another row's entry.
        Map<Long, Integer> elementIndexMap = new HashMap<>();
        for (int i1 = 0; i1 < AlarmState.alarmIndex; i1++) {
            elementIndexMap.put(anArray[i1], i1);
        }
        // Arrays.copyOf below throws NegativeArraySizeException for a negative length, and this
        // return comes before it. With zero rows the copy is empty and every loop after it does
        // nothing.
        if (AlarmState.alarmIndex < 0) {
            return;
        }
        // The copy is sorted, so endTimes itself stays in old row order.
        long[] result = Arrays.copyOf(anArray, AlarmState.alarmIndex);
        Arrays.sort(result);
        for (int i4 = 0; i4 < AlarmState.alarmIndex; i4++) {
            // Each sorted key is replaced by its original row. Example: row 0 at 08:00 has key
            // 480000, and row 1 at 06:30 has 360000 + 30000 + 1 = 390001. The sorted keys are
            // [390001, 480000], so result becomes [1, 0] and old row 1 moves to position 0. The
            // map returns an Integer that unboxes and widens into the long array.
            result[i4] = elementIndexMap.get(result[i4]);
        }
        // Finds the new position of the row whose old index is in maxAlarms, so that selection
        // follows its row. When no position holds that index, for example while maxAlarms is 500,
        // loop stays 0 and maxAlarms becomes 0.
        int loop = 0;

        for(int i5 = 0; i5 < AlarmState.alarmIndex; ++i5) {
            if (result[i5] == (long)AlarmState.maxAlarms) {
                loop = i5;
            }
        }
        AlarmState.maxAlarms = loop;
        // Each WidgetAlarm instance stores a row index under the key "appwidget_" plus its widget
        // id. Those stored indexes must follow their rows to the new positions, or a widget would
        // show a different alarm after the sort.
        AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);
        ComponentName thisWidget2 = new ComponentName(context, WidgetAlarm.class);
        // An empty array when no widget is placed, and then the loop below does nothing.
        int[] allWidgetIds2 = appWidgetManager2.getAppWidgetIds(thisWidget2);

        for (int widgetId2 : allWidgetIds2) {

            // Read the value from SharedPreferences using the same prefix as in WidgetAlarm
            SharedPreferences wprefs2 = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            // A widget with no stored entry reads 0. It is therefore treated as pointing at old
            // row 0 and gets an entry holding row 0's new position.
            int storedAlarmId2 = wprefs2.getInt("appwidget_" + widgetId2, 0);  // Using "appwidget_" prefix

            // Find the correct position after sorting
            for (int i4 = 0; i4 < AlarmState.alarmIndex; i4++) {
                // result is searched for the widget's old row, and the position where it is found
                // is that row's new index. A stored index at or above alarmIndex is never found,
                // so that widget's entry stays unchanged.
                if (result[i4] == storedAlarmId2) {
                    // Update the stored value with the new position
                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                    editor.putInt("appwidget_" + widgetId2, i4);
                    // apply makes the new value visible at once through SharedPreferences and
                    // writes it to disk in the background.
                    editor.apply();
                    break;
                }
            }
        }
        // Every row is copied out before any is written back. The write loop reads old rows by
        // their old index, so writing in place would overwrite rows that later positions still
        // need.
        for (int j = 0; j < AlarmState.alarmIndex; j++) {
            savedDateSpecified[j] = AlarmState.futureDateSelected[j];
            savedYears[j] = AlarmState.futureYear[j];
            savedMonths[j] = AlarmState.futureMonth[j];
            savedDays[j] = AlarmState.futureDay[j];
            savedHours[j] = AlarmState.alarmHour[j];
            savedMinutes[j] = AlarmState.alarmMinute[j];
            // The AlarmState array copied into each scratch array here must be the same one
            // written back from it in the write loop below.
            savedAlarmEnabled[j] = AlarmState.alarmAmPm[j];
            savedAlarmNames[j] = AlarmState.alarmNotes[j];
            savedAlarmType[j] = AlarmState.alarmSoundType[j];
            savedLabels[j] = AlarmState.ringtoneNames[j];
            savedLabels2[j] = AlarmState.ringtoneUris2[j];
            savedValues2[j] = AlarmState.alarmSnooze[j];
            savedValues3[j] = AlarmState.alarmVolume[j];
            savedValues4[j] = AlarmState.alarmVolumeCres[j];
            savedValues[j] = AlarmState.alarmVibrate[j];
            savedActive[j] = AlarmState.alarmActive[j];
            savedRepeatMon[j] = AlarmState.mondayFlags[j];
            savedRepeatTue[j] = AlarmState.tuesdayFlags[j];
            savedRepeatWed[j] = AlarmState.wednesdayFlags[j];
            savedRepeatThu[j] = AlarmState.thursdayFlags[j];
            savedRepeatFri[j] = AlarmState.fridayFlags[j];
            savedRepeatSat[j] = AlarmState.saturdayFlags[j];
            savedRepeatSun[j] = AlarmState.sundayFlags[j];
            savedCodes[j] = AlarmState.todayTomorrowFlag[j];
            savedStartYears[j] = AlarmState.exactYear[j];
            savedStartMonths[j] = AlarmState.exactMonth[j];
            savedStartDays[j] = AlarmState.exactDay[j];
            savedSnoozed[j] = AlarmState.isAlarmSnoozed[j];
            savedSnoozeMillis[j] = AlarmState.snoozeMillis[j];
            savedIndexes[j] = AlarmState.remainingSnoozes[j];
            savedHourFlags[j] = AlarmState.alarmMath[j];
            savedFlags[j] = AlarmState.alarmInSilentMode[j];
            savedSkipFlagsBoxed[j] = AlarmState.skipNext[j];
            savedNames[j] = AlarmState.alarmNamesList[j];
            savedNames2[j] = AlarmState.alarmDescriptions[j];
            savedCodes2[j] = AlarmState.alarmBackground[j];
            savedCodes3[j] = AlarmState.alarmLoudTone[j];
            savedCodes4[j] = AlarmState.alarmMusicBox[j];
            // Every per-row AlarmState array must appear in this loop and in the write loop, in
            // both sort methods. An array left out stays in old order while the others move, so
            // its values would end up on a different alarm.
            savedSkipFlags[j] = AlarmState.silenceAfter[j];
        }
        // Position j takes old row result[j]. With result [1, 0], position 0 receives every field
        // of old row 1, and position 1 every field of old row 0.
        for (int j = 0; j < AlarmState.alarmIndex; j++) {
            AlarmState.futureDateSelected[j] = (savedDateSpecified[(int) result[j]]);
            AlarmState.futureYear[j] = (savedYears[(int) result[j]]);
            AlarmState.futureMonth[j] = (savedMonths[(int) result[j]]);
            AlarmState.futureDay[j] = (savedDays[(int) result[j]]);
            AlarmState.alarmHour[j] = (savedHours[(int) result[j]]);
            AlarmState.alarmMinute[j] = savedMinutes[(int) result[j]];
            AlarmState.alarmAmPm[j] = (savedAlarmEnabled[(int) result[j]]);
            AlarmState.alarmNotes[j] = (savedAlarmNames[(int) result[j]]);
            AlarmState.alarmSoundType[j] = savedAlarmType[(int) result[j]];
            AlarmState.ringtoneNames[j] = savedLabels[(int) result[j]];
            AlarmState.ringtoneUris2[j] = savedLabels2[(int) result[j]];
            AlarmState.alarmSnooze[j] = (savedValues2[(int) result[j]]);
            AlarmState.alarmVolume[j] = (savedValues3[(int) result[j]]);
            AlarmState.alarmVolumeCres[j] = savedValues4[(int) result[j]];
            AlarmState.alarmVibrate[j] = savedValues[(int) result[j]];
            AlarmState.alarmActive[j] = (savedActive[(int) result[j]]);
            AlarmState.mondayFlags[j] = (savedRepeatMon[(int) result[j]]);
            AlarmState.tuesdayFlags[j] = (savedRepeatTue[(int) result[j]]);
            AlarmState.wednesdayFlags[j] = (savedRepeatWed[(int) result[j]]);
            AlarmState.thursdayFlags[j] = savedRepeatThu[(int) result[j]];
            AlarmState.fridayFlags[j] = (savedRepeatFri[(int) result[j]]);
            AlarmState.saturdayFlags[j] = (savedRepeatSat[(int) result[j]]);
            AlarmState.sundayFlags[j] = savedRepeatSun[(int) result[j]];
            // todayTomorrowFlag moves with its row, so codes set by computeAlarmType stay with the
            // right alarm until scheduleAlarms recomputes them.
            AlarmState.todayTomorrowFlag[j] = savedCodes[(int) result[j]];
            AlarmState.exactYear[j] = (savedStartYears[(int) result[j]]);
            AlarmState.exactMonth[j] = (savedStartMonths[(int) result[j]]);
            AlarmState.exactDay[j] = (savedStartDays[(int) result[j]]);
            AlarmState.isAlarmSnoozed[j] = (savedSnoozed[(int) result[j]]);
            AlarmState.snoozeMillis[j] = (savedSnoozeMillis[(int) result[j]]);
            AlarmState.remainingSnoozes[j] = (savedIndexes[(int) result[j]]);
            AlarmState.alarmMath[j] = savedHourFlags[(int) result[j]];
            AlarmState.alarmInSilentMode[j] = (savedFlags[(int) result[j]]);
            AlarmState.skipNext[j] = savedSkipFlagsBoxed[(int) result[j]];
            AlarmState.alarmNamesList[j] = savedNames[(int) result[j]];
            AlarmState.alarmDescriptions[j] = savedNames2[(int) result[j]];
            AlarmState.alarmBackground[j] = savedCodes2[(int) result[j]];
            AlarmState.alarmLoudTone[j] = savedCodes3[(int) result[j]];
            AlarmState.alarmMusicBox[j] = savedCodes4[(int) result[j]];
            AlarmState.silenceAfter[j] = savedSkipFlags[(int) result[j]];
        }
    }

    /**
     * Reorders rows by the absolute time each would next fire. For every row it builds a trigger
     * in AlarmState.startTimes from the stored date (for a dated row) or today, at the row's hour
     * and minute. For a row with weekday flags, the trigger moves to the first flagged weekday
     * later than now. An undated one-time row whose time has passed moves one day. Inactive rows
     * get the same trigger plus the millisecond value of now plus three years. The keys are then
     * sorted and applied to widgets, maxAlarms and all parallel arrays the same way as in
     * sortAlarmsByTime.
     */
    private static void sortAlarmsWithNextTriggers(Context context, boolean dateChanged) {
        Calendar currentCalendar = Calendar.getInstance();
        // futureCalendar is reused for every row. set below overwrites date, hour and minute but
        // leaves seconds and milliseconds as they were when it was created. Those are the same for
        // every row, so they do not change the order.
        Calendar futureCalendar = Calendar.getInstance();
        jitterMillis = 0;
        // One instant, read once, is the "now" every row is compared with.
        long currentTimeInMillis = currentCalendar.getTimeInMillis();
        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            jitterMillis = i;
            int hour = AlarmState.alarmHour[i];
            int minute = AlarmState.alarmMinute[i];
            // year, month and dayOfMonth are the static fields declared further down, used here
            // only as scratch.
            if (AlarmState.futureDateSelected[i]) {
                year = AlarmState.futureYear[i];
                month = AlarmState.futureMonth[i];
                dayOfMonth = AlarmState.futureDay[i];
            } else {
                year = currentCalendar.get(Calendar.YEAR);
                month = currentCalendar.get(Calendar.MONTH);
                dayOfMonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
            }
            // The month passed here is zero-based, as Calendar expects, and the hour is on the
            // 24-hour clock.
            futureCalendar.set(year, month, dayOfMonth, hour, minute);
            long futureTimeInMillis = futureCalendar.getTimeInMillis();
            // Example for an active repeating row: on a Wednesday at 10:00, a row for 07:00 on
            // Monday and Wednesday starts at Wednesday 07:00. That is not after now, so the search
            // steps through Thursday to Sunday, and Monday 07:00 passes the test five steps later.
            if (AlarmState.alarmActive[i]) {
                // Check if the alarm has repeat days enabled
                if (AlarmState.mondayFlags[i] || AlarmState.tuesdayFlags[i] || AlarmState.wednesdayFlags[i] || AlarmState.thursdayFlags[i] || AlarmState.fridayFlags[i] || AlarmState.saturdayFlags[i] || AlarmState.sundayFlags[i]) {
                    // If repeat days are enabled, calculate the next valid one
                    int daysChecked = 0;
                    // At most eight checks, one per day from the start date. When the start is
                    // today, a flagged weekday after now always appears, because the eighth check
                    // is today's weekday one week later. If no check matches, startTimes[i] keeps
                    // its value from before this call.
                    while (daysChecked < 8) {
                        boolean found = false;
                        // Each case accepts the day only if that weekday's flag is set and the
                        // candidate is strictly after now. A candidate equal to now is skipped.
                        switch (futureCalendar.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.MONDAY:
                                if (AlarmState.mondayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.TUESDAY:
                                if (AlarmState.tuesdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.WEDNESDAY:
                                if (AlarmState.wednesdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.THURSDAY:
                                if (AlarmState.thursdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.FRIDAY:
                                if (AlarmState.fridayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.SATURDAY:
                                if (AlarmState.saturdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.SUNDAY:
                                if (AlarmState.sundayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                        }
                        if (found) break;
                        // Moves the candidate forward 24 hours and refreshes its millisecond value
                        // before the next check.
                        futureCalendar.add(Calendar.HOUR_OF_DAY, 24);  // Increment by one day
                        futureTimeInMillis = futureCalendar.getTimeInMillis();  // Update futureTimeInMillis
                        daysChecked++;
                    }
                } else {
                    // If no repeat days are enabled (i.e., nonrepeating alarm)
                    if (!AlarmState.futureDateSelected[i] && futureTimeInMillis < currentTimeInMillis) {
                        // Only an undated one-time row whose time today has passed is moved one
                        // day. A dated row keeps its stored date even when that date is past. An
                        // exact tie with now is not moved, because the test is strict.
                        futureCalendar.add(Calendar.HOUR_OF_DAY, 24);
                        AlarmState.startTimes[i] = futureCalendar.getTimeInMillis() + jitterMillis;
                    } else {
                        AlarmState.startTimes[i] = futureTimeInMillis + jitterMillis;
                    }
                }
            } else {
                // Inactive alarms get three years added so they sort after active ones
                Calendar newCal = Calendar.getInstance();
                // newCal is now plus three years. Its full millisecond value is added to every key
                // of an inactive row.
                newCal.add(Calendar.YEAR, 3);
                long newCalInMillis = newCal.getTimeInMillis();
                if (AlarmState.mondayFlags[i] || AlarmState.tuesdayFlags[i] || AlarmState.wednesdayFlags[i] || AlarmState.thursdayFlags[i] || AlarmState.fridayFlags[i] || AlarmState.saturdayFlags[i] || AlarmState.sundayFlags[i]) {
                    int daysChecked = 0;
                    // Same search as for active rows. Only the added newCalInMillis differs, so
                    // inactive rows are still ordered among themselves by their own next trigger.
                    while (daysChecked < 8) {
                        boolean found = false;
                        switch (futureCalendar.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.MONDAY:
                                if (AlarmState.mondayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.TUESDAY:
                                if (AlarmState.tuesdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.WEDNESDAY:
                                if (AlarmState.wednesdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.THURSDAY:
                                if (AlarmState.thursdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.FRIDAY:
                                if (AlarmState.fridayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.SATURDAY:
                                if (AlarmState.saturdayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                            case Calendar.SUNDAY:
                                if (AlarmState.sundayFlags[i] && futureTimeInMillis > currentTimeInMillis) {
                                    AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                                    found = true;
                                }
                                break;
                        }
                        if (found) break;
                        futureCalendar.add(Calendar.HOUR_OF_DAY, 24);  // Increment by one day
                        futureTimeInMillis = futureCalendar.getTimeInMillis();  // Update futureTimeInMillis
                        daysChecked++;
                    }
                } else {
                    if (!AlarmState.futureDateSelected[i] && futureTimeInMillis < currentTimeInMillis) {
                        futureCalendar.add(Calendar.HOUR_OF_DAY, 24);
                        // Same one-day shift as for active undated rows, plus the inactive offset.
                        AlarmState.startTimes[i] = futureCalendar.getTimeInMillis() + newCalInMillis + jitterMillis;
                    } else {
                        AlarmState.startTimes[i] = futureTimeInMillis + newCalInMillis + jitterMillis;
                    }
                }
            }
        }
        // anArray is startTimes itself. Its first alarmIndex entries hold one key per row.
        long[] anArray = AlarmState.startTimes;
        Map<Long, Integer> elementIndexMap = new HashMap<>();
        for (int i1 = 0; i1 < AlarmState.alarmIndex; i1++) {
            // As in sortAlarmsByTime, the row offset keeps equal trigger times apart, so each
            // key maps back to one row.
            elementIndexMap.put(anArray[i1], i1);
        }

        // Sort the array
        long[] result = Arrays.copyOf(anArray, AlarmState.alarmIndex);
        // The copy is sorted, so startTimes keeps old row order and result can map each new
        // position back to its old row.
        Arrays.sort(result);
        for (int i4 = 0; i4 < AlarmState.alarmIndex; i4++) {
            // Example: if row 2 fires first, then row 0, then row 1, result becomes [2, 0, 1].
            result[i4] = elementIndexMap.get(result[i4]);
        }
        // Update the widget IDs
        AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);
        ComponentName thisWidget2 = new ComponentName(context, WidgetAlarm.class);
        int[] allWidgetIds2 = appWidgetManager2.getAppWidgetIds(thisWidget2);
        // Same widget remap as in sortAlarmsByTime: each widget's stored old row index is replaced
        // by that row's new position.
        for (int widgetId2 : allWidgetIds2) {
            SharedPreferences wprefs2 = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            int storedAlarmId2 = wprefs2.getInt("appwidget_" + widgetId2, 0);  // Using "appwidget_" prefix
            for (int i4 = 0; i4 < AlarmState.alarmIndex; i4++) {
                // The long entry is narrowed to int so it can be compared with the stored int row
                // index.
                if ((int) result[i4] == storedAlarmId2) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE).edit();
                    editor.putInt("appwidget_" + widgetId2, i4);
                    editor.commit();
                    editor.apply();
                    break;
                }
            }
        }
        // Same maxAlarms remap as in sortAlarmsByTime. It gives 0 when no position holds the old
        // index.
        int p = 0;
        for (int index = 0; index < AlarmState.alarmIndex; index++) {
            if ((int) result[index] == AlarmState.maxAlarms) {
                p = index;
            }
        }
        AlarmState.maxAlarms = p;
        // Same two-pass copy and rewrite as in sortAlarmsByTime, with the same rule: each per-row
        // array must appear in both loops.
        for (int j = 0; j < AlarmState.alarmIndex; j++) {
            savedDateSpecified[j] = AlarmState.futureDateSelected[j];
            savedYears[j] = AlarmState.futureYear[j];
            savedMonths[j] = AlarmState.futureMonth[j];
            savedDays[j] = AlarmState.futureDay[j];
            savedHours[j] = AlarmState.alarmHour[j];
            savedMinutes[j] = AlarmState.alarmMinute[j];
            savedAlarmEnabled[j] = AlarmState.alarmAmPm[j];
            savedAlarmNames[j] = AlarmState.alarmNotes[j];
            savedAlarmType[j] = AlarmState.alarmSoundType[j];
            savedLabels[j] = AlarmState.ringtoneNames[j];
            savedLabels2[j] = AlarmState.ringtoneUris2[j];
            savedValues2[j] = AlarmState.alarmSnooze[j];
            savedValues3[j] = AlarmState.alarmVolume[j];
            savedValues4[j] = AlarmState.alarmVolumeCres[j];
            savedValues[j] = AlarmState.alarmVibrate[j];
            savedActive[j] = AlarmState.alarmActive[j];
            savedRepeatMon[j] = AlarmState.mondayFlags[j];
            savedRepeatTue[j] = AlarmState.tuesdayFlags[j];
            savedRepeatWed[j] = AlarmState.wednesdayFlags[j];
            savedRepeatThu[j] = AlarmState.thursdayFlags[j];
            savedRepeatFri[j] = AlarmState.fridayFlags[j];
            savedRepeatSat[j] = AlarmState.saturdayFlags[j];
            savedRepeatSun[j] = AlarmState.sundayFlags[j];
            savedCodes[j] = AlarmState.todayTomorrowFlag[j];
            savedStartYears[j] = AlarmState.exactYear[j];
            savedStartMonths[j] = AlarmState.exactMonth[j];
            savedStartDays[j] = AlarmState.exactDay[j];
            savedSnoozed[j] = AlarmState.isAlarmSnoozed[j];
            savedSnoozeMillis[j] = AlarmState.snoozeMillis[j];
            savedIndexes[j] = AlarmState.remainingSnoozes[j];
            savedHourFlags[j] = AlarmState.alarmMath[j];
            savedFlags[j] = AlarmState.alarmInSilentMode[j];
            savedSkipFlagsBoxed[j] = AlarmState.skipNext[j];
            savedNames[j] = AlarmState.alarmNamesList[j];
            savedNames2[j] = AlarmState.alarmDescriptions[j];
            savedCodes2[j] = AlarmState.alarmBackground[j];
            savedCodes3[j] = AlarmState.alarmLoudTone[j];
            savedCodes4[j] = AlarmState.alarmMusicBox[j];
            savedSkipFlags[j] = AlarmState.silenceAfter[j];
        }
        for (int j = 0; j < AlarmState.alarmIndex; j++) {
            AlarmState.futureDateSelected[j] = (savedDateSpecified[(int) result[j]]);
            AlarmState.futureYear[j] = (savedYears[(int) result[j]]);
            AlarmState.futureMonth[j] = (savedMonths[(int) result[j]]);
            AlarmState.futureDay[j] = (savedDays[(int) result[j]]);
            AlarmState.alarmHour[j] = (savedHours[(int) result[j]]);
            AlarmState.alarmMinute[j] = savedMinutes[(int) result[j]];
            AlarmState.alarmAmPm[j] = (savedAlarmEnabled[(int) result[j]]);
            AlarmState.alarmNotes[j] = (savedAlarmNames[(int) result[j]]);
            AlarmState.alarmSoundType[j] = savedAlarmType[(int) result[j]];
            AlarmState.ringtoneNames[j] = savedLabels[(int) result[j]];
            AlarmState.ringtoneUris2[j] = savedLabels2[(int) result[j]];
            AlarmState.alarmSnooze[j] = (savedValues2[(int) result[j]]);
            AlarmState.alarmVolume[j] = (savedValues3[(int) result[j]]);
            AlarmState.alarmVolumeCres[j] = savedValues4[(int) result[j]];
            AlarmState.alarmVibrate[j] = savedValues[(int) result[j]];
            AlarmState.alarmActive[j] = (savedActive[(int) result[j]]);
            AlarmState.mondayFlags[j] = (savedRepeatMon[(int) result[j]]);
            AlarmState.tuesdayFlags[j] = (savedRepeatTue[(int) result[j]]);
            AlarmState.wednesdayFlags[j] = (savedRepeatWed[(int) result[j]]);
            AlarmState.thursdayFlags[j] = savedRepeatThu[(int) result[j]];
            AlarmState.fridayFlags[j] = (savedRepeatFri[(int) result[j]]);
            AlarmState.saturdayFlags[j] = (savedRepeatSat[(int) result[j]]);
            AlarmState.sundayFlags[j] = savedRepeatSun[(int) result[j]];
            AlarmState.todayTomorrowFlag[j] = savedCodes[(int) result[j]];
            AlarmState.exactYear[j] = (savedStartYears[(int) result[j]]);
            AlarmState.exactMonth[j] = (savedStartMonths[(int) result[j]]);
            AlarmState.exactDay[j] = (savedStartDays[(int) result[j]]);
            AlarmState.isAlarmSnoozed[j] = (savedSnoozed[(int) result[j]]);
            AlarmState.snoozeMillis[j] = (savedSnoozeMillis[(int) result[j]]);
            AlarmState.remainingSnoozes[j] = (savedIndexes[(int) result[j]]);
            AlarmState.alarmMath[j] = savedHourFlags[(int) result[j]];
            AlarmState.alarmInSilentMode[j] = (savedFlags[(int) result[j]]);
            AlarmState.skipNext[j] = savedSkipFlagsBoxed[(int) result[j]];
            AlarmState.alarmNamesList[j] = savedNames[(int) result[j]];
            AlarmState.alarmDescriptions[j] = savedNames2[(int) result[j]];
            AlarmState.alarmBackground[j] = savedCodes2[(int) result[j]];
            AlarmState.alarmLoudTone[j] = savedCodes3[(int) result[j]];
            AlarmState.alarmMusicBox[j] = savedCodes4[(int) result[j]];
            AlarmState.silenceAfter[j] = savedSkipFlags[(int) result[j]];
        }
    }

    /**
     * Scratch date parts, written per row in sortAlarmsWithNextTriggers just before its set call.
     * They carry nothing between rows or calls that is read again.
     */
    private static int year;
    private static int month;
    private static int dayOfMonth;
    /**
     * Row index of the earliest scheduled slot, set by scheduleAlarms when at least one slot
     * exists. It starts at 0. When a call schedules no slot, it keeps the previous call's row, and
     * nextAlarmRepeating is then computed from that row.
     */
    private static int nextAlarmIndex;

    /**
     * Cancels every earlier slot, then schedules one system alarm per upcoming trigger. A snoozed
     * row gets one slot, a row with no weekday flag gets one, and any other active row gets one
     * slot per flagged weekday. Slots are numbered from 0 in row order, used as PendingIntent
     * request codes and mapped back to rows through setAlarmListMap. The method then records the
     * earliest slot as the next alarm, sets the optional reminder, refreshes the next-alarm
     * notification and saves the summary. While defaultFlag is set, the row at index maxAlarms
     * also gets a toast built from the time until it fires.
     */
    public static void scheduleAlarms(Context context, boolean dateChanged) {

        // Every entry is reset to now. During the loop, the weekday blocks overwrite entries 0 to
        // 6 (Monday to Sunday) for the toast row only. Entries left at this start time are not
        // later than the instant read before the toast's minimum search, so that search skips
        // them.
        AlarmState.weekCalendars[0] = Calendar.getInstance();
        AlarmState.weekCalendars[1] = Calendar.getInstance();
        AlarmState.weekCalendars[2] = Calendar.getInstance();
        AlarmState.weekCalendars[3] = Calendar.getInstance();
        AlarmState.weekCalendars[4] = Calendar.getInstance();
        AlarmState.weekCalendars[5] = Calendar.getInstance();
        AlarmState.weekCalendars[6] = Calendar.getInstance ();

        // groupCount picks the row order: 1 sorts by time of day and 2 by the next absolute
        // trigger; any other value keeps the current order. Sorting happens before scheduling, so
        // slot numbers and setAlarmListMap follow the new row order.
        if (AlarmState.alarmSorting == 1) {
            sortAlarmsByTime(context);
        }

        if (AlarmState.alarmSorting == 2) {
            sortAlarmsWithNextTriggers(context, dateChanged);
        }

        // One Intent serves every slot, and only its requestCode extra changes. With
        // FLAG_UPDATE_CURRENT, each PendingIntent takes the extras the intent holds at the moment
        // it is created.
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService (Context.ALARM_SERVICE);
        Intent intent = new Intent (context, MyAlarmReceiver.class);
        NotificationManager clearNotification = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        clearNotification.cancel (1003);

        // Cancel every request code that may have been used before
        for (int i = 0; i < 707; i++) {
            // PendingIntent matching compares the request code and the intent's action, data and
            // component, not its extras. So this finds the broadcast a previous call registered
            // under code i, and the cancel removes its alarm. Only codes 0 to 706 are cleared
            // here, so slot numbers must stay below 707 to be removed by a later call. The
            // reminder targets UpcomingAlarmReceiver with code 908 and is not touched.
            PendingIntent alarmIntent2 = PendingIntent.getBroadcast (context,
                    i,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_MUTABLE);
            alarmMgr.cancel (alarmIntent2);
        }

        // setAlarmCount counts the slots scheduled in this call. It starts at 0 here, together
        // with setAlarmIndex, and the two are always incremented together. After the loop it
        // equals the number of slots used, which is also the number of valid entries in
        // startCalendars and setAlarmListMap. Everything after the loop reads only that many entries.
        AlarmState.setAlarmCount = 0;
        NotificationManager nm = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        // Id 900 is the snooze notice posted by showUpcomingNotification. Clearing it here means
        // it appears again only for rows still snoozed on this pass.
        nm.cancel (900);

        // Next free slot number. It is used at once as the PendingIntent request code and as the
        // index into startCalendars and setAlarmListMap.
        int setAlarmIndex = 0;

        // Rows are walked in their current order, after any sort. A row's slots get consecutive
        // numbers, and earlier rows get lower numbers.
        for (int alarmListIndex = 0; alarmListIndex < AlarmState.alarmIndex; alarmListIndex++) {
            // Crashlytics breadcrumbs: each log line records an array length and the index about
            // to be used, so a crash report shows the last access attempted. They do not change
            // behavior.
            FirebaseCrashlytics.getInstance ().log ("AlarmActive: " + AlarmState.alarmActive.length + "alarmListIndex: " + alarmListIndex);
            FirebaseCrashlytics.getInstance ().log ("IsAlarmSnoozed: " + AlarmState.isAlarmSnoozed.length + "alarmListIndex: " + alarmListIndex);

            // Only rows with alarmActive set get slots. A row with isAlarmSnoozed set gets only its
            // snooze slot; its own date or weekday slots are not scheduled on this pass.
            if (AlarmState.alarmActive[alarmListIndex]) {
                if (AlarmState.isAlarmSnoozed[alarmListIndex]) {
                    //Snoozed alarm: schedule it at the snooze time
                    FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);
                    FirebaseCrashlytics.getInstance ().log ("snoozeMillis: " + AlarmState.snoozeMillis.length + "alarmListIndex: " + alarmListIndex);

                    // The slot fires at the stored snooze instant as it is; no date or weekday
                    // logic is applied.
                    AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance ();
                    AlarmState.startCalendars[setAlarmIndex].setTimeInMillis (AlarmState.snoozeMillis[alarmListIndex]);

                    FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("snoozeMillis: " + AlarmState.snoozeMillis.length + "alarmListIndex: " + alarmListIndex);

                    // For a snoozed row, alarmMillis takes the snooze time, so readers of
                    // alarmMillis see when the row will actually fire.
                    AlarmState.alarmMillis[alarmListIndex] = AlarmState.snoozeMillis[alarmListIndex];

                    // The extra carries the same number as the request code given to getBroadcast
                    // below.
                    intent.putExtra ("requestCode", setAlarmIndex);

                    FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);

                    // setAlarmListMap maps a slot number to its row index. Later code finds the row of
                    // the earliest slot through this map.
                    AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;
                    // Show intent for AlarmClockInfo, opening MainActivity. Every slot uses
                    // request code 0 and the same target, so all slots share one such
                    // PendingIntent.
                    PendingIntent pendingIntent = PendingIntent.getActivity
                            (context, 0, new Intent (context, MainActivity.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            |
                                            PendingIntent.FLAG_MUTABLE);
                    // Broadcast to MyAlarmReceiver under this slot's own request code. A distinct
                    // code per slot keeps each slot's PendingIntent, and so its alarm, separate
                    // from the others.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast (context,
                            setAlarmIndex,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                                    |
                                    PendingIntent.FLAG_MUTABLE);
                    SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                    // Formats the snooze time in the default locale, for example "Mon, 07:05", or
                    // "Mon, 7:05 AM" in 12-hour mode.
                    SimpleDateFormat snoozeFormat = !AlarmState.use12HourFormat ? new SimpleDateFormat ("EEE, HH:mm") : new SimpleDateFormat ("EEE, h:mm a");
                    // Posts notification 900 with a snooze action for this row. With several
                    // snoozed rows, each call replaces it, so the notice left names the last
                    // snoozed row in row order.
                    showUpcomingNotification (context, alarmListIndex, snoozeFormat.format (new Date (AlarmState.snoozeMillis[alarmListIndex])));

                    FirebaseCrashlytics.getInstance ().log ("setAlarmIndexIncremented: " + setAlarmIndex);
                    FirebaseCrashlytics.getInstance ().log ("setAlarmCountIncremented: " + AlarmState.setAlarmCount);

                    // Both counters advance together after every slot, in each branch of the loop.
                    setAlarmIndex++;
                    AlarmState.setAlarmCount++;
                } else {
                    // Reset for each row. It is set only when the no-flag branch below builds its
                    // slot, and it is read after the weekday blocks to decide whether the weekday
                    // toast applies to this row.
                    AlarmState.jobFlag = false;

                    // True when the row has no weekday flag, which makes it a one-time alarm. A
                    // row with any flag skips this branch and gets its slots from the weekday
                    // blocks instead.
                    boolean none = (!AlarmState.mondayFlags[alarmListIndex] && !AlarmState.tuesdayFlags[alarmListIndex] && !AlarmState.wednesdayFlags[alarmListIndex] && !AlarmState.thursdayFlags[alarmListIndex] && !AlarmState.fridayFlags[alarmListIndex] && !AlarmState.saturdayFlags[alarmListIndex] && !AlarmState.sundayFlags[alarmListIndex]);

                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatMon: " + AlarmState.mondayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatTue: " + AlarmState.tuesdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatWed: " + AlarmState.wednesdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatThu: " + AlarmState.thursdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatFri: " + AlarmState.fridayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSat: " + AlarmState.saturdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSun: " + AlarmState.sundayFlags.length + "alarmListIndex: " + alarmListIndex);

                    if (none) {

                        // Must run first: it writes defaultYear, minDay and minMonth, which the
                        // set call below reads, along with this row's todayTomorrowFlag.
                        computeAlarmType(alarmListIndex);

                        FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        // hourValue and minuteValue are shared static fields, refilled before
                        // every set call in this method.
                        AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                        AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                        //Non-repeating alarm on the date chosen by computeAlarmType
                        AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance ();
                        AlarmState.startCalendars[setAlarmIndex].setTimeInMillis (System.currentTimeMillis ());
                        // clear resets every field, milliseconds included, after setTimeInMillis.
                        // The set below then defines the trigger completely, with no leftover
                        // parts of the current time.
                        AlarmState.startCalendars[setAlarmIndex].clear ();
                        // Year, zero-based month and day come from computeAlarmType. For an alarm
                        // at 06:45, the slot fires at 06:45:01.000 local time on that date.
                        AlarmState.startCalendars[setAlarmIndex].set (AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                        // Marks the row as handled by this branch, which has its own toast, so the
                        // weekday toast check after the weekday blocks skips it.
                        AlarmState.jobFlag = true;

                        intent.putExtra ("requestCode", setAlarmIndex);

                        FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);

                        // Records which row owns this slot. The earliest slot found later is
                        // turned back into its row through this entry.
                        AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;
                        PendingIntent pendingIntent = PendingIntent.getActivity
                                (context, 0, new Intent (context, MainActivity.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);

                        PendingIntent alarmIntent = PendingIntent.getBroadcast (context,
                                setAlarmIndex,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        |
                                        PendingIntent.FLAG_MUTABLE);
                        SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                        FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        // alarmMillis takes the trigger time just built, and the toast for a dated
                        // row measures from it.
                        AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                        if (AlarmState.futureDateSelected[alarmListIndex]) {
                            // The toast is for one row only: the one whose index is in maxAlarms
                            // while defaultFlag is set. After it is shown, both are reset, so no
                            // other row repeats it in this call.
                            if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {

                                Calendar.getInstance ().getTimeInMillis ();
                                // Now, in milliseconds.
                                long alarmInMillisLocal = Calendar.getInstance ().getTimeInMillis ();

                                // Negative while the alarm lies ahead. The -1 factor below turns
                                // each count positive, and the int casts truncate toward zero.
                                long timeDifference = alarmInMillisLocal - AlarmState.alarmMillis[alarmListIndex];

                                // Worked example: an alarm 2 days, 5 hours, 29 minutes and 40
                                // seconds ahead gives timeDifference -192580000. dayTime is 2.23,
                                // truncated to 2. totalHours is 53.49, truncated to 53, and
                                // differenceHours becomes 53 % 24 = 5. differenceMinutes is
                                // 3209.67, truncated to 3209, then 3209 % 60 = 29, plus 1 = 30.
                                // The toast reads 2 days, 5 hours and 30 minutes.
                                int dayTime = (int) (-1 * (timeDifference / (1000 * 60 * 60 * 24.0)));
                                int totalHours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                                int differenceHours = totalHours;
                                // Hours are reduced modulo 24 only past one whole day. From 24 up
                                // to 47 hours, dayTime is 1, differenceHours keeps the full count
                                // (such as 30), and the text below takes its branches without a
                                // day part.
                                if (dayTime > 1) {
                                    differenceHours %= 24;
                                }
                                // Carries a count of exactly 24 hours into one more day and zero
                                // hours. This case can only arise while the modulo above was not
                                // applied.
                                if (differenceHours == 24) {
                                    dayTime++;
                                    differenceHours = 0;
                                }

                                int differenceMinutes = (int) (-1 * (timeDifference / (1000 * 60.0)));

                                differenceMinutes %= 60;
                                // Adds one, so a partly elapsed minute counts as a whole one: 29
                                // minutes and 40 seconds show as 30.
                                differenceMinutes++;

                                // Carry: 59 minutes and 30 seconds become 60 after the increment,
                                // shown as one more hour and 0 minutes. A resulting 24 hours
                                // carries in turn into one more day.
                                if (differenceMinutes >= 60) {
                                    differenceHours++;
                                    if (differenceHours == 24) {
                                        dayTime++;
                                        differenceHours = 0;
                                    }
                                    differenceMinutes = 0;
                                }
                                String hoursWord, minutesWord, dayWord;
                                String input_language_Code = "";
                                // The first two characters of the default locale string, for
                                // example "en" from "en_US", choose the wording.
                                input_language_Code = Locale.getDefault().toString().substring(0,2);

                                // Only the word forms are chosen here. Which of them appear
                                // depends on the branch that builds the toast text below.
                                switch (input_language_Code) {

                                    // Arabic chooses the hour word for the counts 1, 2 and other,
                                    // the minute word for 1, 2 and other, and a separate day word
                                    // for a day count of 2. The default case chooses by 1 versus
                                    // any other count.
                                    case "ar":

                                        // A dayTime of exactly 2 selects the separate day word
                                        // daytomorrow; any other count uses dayeach.
                                        if (dayTime == 2) {
                                            dayWord = context.getString(R.string.daytomorrow);
                                        } else {
                                            dayWord = context.getString(R.string.dayeach);
                                        }
                                        if (differenceHours == 1) {
                                            hoursWord = context.getString(R.string.houreach);
                                        } else if (differenceHours == 2) {
                                            hoursWord = context.getString(R.string.hourxgroup1);
                                        } else {
                                            hoursWord = context.getString(R.string.hourxgroup3);
                                        }
                                        if (differenceMinutes == 1) {
                                            minutesWord = context.getString(R.string.minuteeach);
                                        } else if (differenceMinutes == 2) {
                                            minutesWord = context.getString(R.string.minutexgroup2);
                                        } else {
                                            minutesWord = context.getString(R.string.minutexgroup1);
                                        }

                                        break;
                                    default:

                                        // Outside Arabic there is one day word and two forms each
                                        // for hours and minutes, chosen by whether the count is 1.
                                        dayWord = context.getString(R.string.dayeach);
                                        if (differenceHours == 1) {
                                            hoursWord = context.getString(R.string.houreach);
                                        } else {
                                            hoursWord = context.getString(R.string.hourxgroup3);
                                        }
                                        if (differenceMinutes == 1) {
                                            minutesWord = context.getString(R.string.minuteeach);
                                        } else {
                                            minutesWord = context.getString(R.string.minutexgroup1);
                                        }
                                }

                                String rusTime = Locale.getDefault().toString().substring(0,2);

                                // Russian text uses its own fixed hour words: houreach2 for 1,
                                // hourxmisstone1 for 2 to 4, and hourxmisstone2 otherwise, with
                                // numbers printed by String.valueOf. Of the words chosen above,
                                // only minutesWord is used here.
                                if (rusTime.equals ("ru")) {
                                    if (dayTime > 1) {
                                        // With more than one day left, an hour count of 0 drops
                                        // the hour part from the text.
                                        if (differenceHours != 0) {
                                            if (differenceHours == 1) {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (dayTime) + " " + context.getString (R.string.dayeach) + ", " + String.valueOf (differenceHours) + " " + context.getString (R.string.houreach2) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            } else if (differenceHours > 1 && differenceHours < 5) {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (dayTime) + " " + context.getString (R.string.dayeach) + ", " + String.valueOf (differenceHours) + " " + context.getString (R.string.hourxmisstone1) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            } else {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (dayTime) + " " + context.getString (R.string.dayeach) + ", " + String.valueOf (differenceHours) + " " + context.getString (R.string.hourxmisstone2) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            }
                                        } else {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (dayTime) + " " + context.getString (R.string.dayeach) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();

                                        }
                                    } else {
                                        // Under two days, the text shows totalHours, the count
                                        // before any carry, and picks its hour word from that
                                        // count.
                                        if (totalHours < 1) {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else if (totalHours == 1) {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (totalHours) + " " + context.getString (R.string.houreach2) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else if (totalHours > 1 && totalHours < 5) {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (totalHours) + " " + context.getString (R.string.hourxmisstone1) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (totalHours) + " " + context.getString (R.string.hourxmisstone2) + " " + context.getString (R.string.and) + " " + String.valueOf (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        }
                                    }
                                } else
                                {
                                    // Other languages print numbers through
                                    // AlarmState.formatNumber and leave out any part whose count
                                    // is 0.
                                    if (dayTime > 1) {
                                        if (differenceHours != 0) {
                                            if (differenceMinutes == 0) {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (dayTime) + " " + dayWord + ", " + AlarmState.formatNumber (differenceHours) + " " + hoursWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            } else
                                            {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (dayTime) + " " + dayWord + ", " + AlarmState.formatNumber (differenceHours) + " " + hoursWord + " " + context.getString (R.string.and) + " " + AlarmState.formatNumber (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            }
                                        } else
                                        {
                                            if (differenceMinutes == 0) {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (dayTime) + " " + dayWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            } else
                                            {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (dayTime) + " " + dayWord + " " + context.getString (R.string.and) + " " + AlarmState.formatNumber (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            }

                                        }
                                    } else
                                    {
                                        // Under two days: minutes alone when less than an hour
                                        // remains, otherwise hours, with minutes when there are
                                        // any.
                                        if (totalHours < 1) {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else if (differenceMinutes == 0) {
                                            // This hours-only text uses the hourxgroup3 word for
                                            // any hour count.
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (differenceHours) + " " + context.getString (R.string.hourxgroup3) + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (differenceHours) + " " + hoursWord + " " + context.getString (R.string.and) + " " + AlarmState.formatNumber (differenceMinutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        }
                                    }
                                    AlarmState.defaultFlag = false;
                                    AlarmState.maxAlarms = 500;
                                }
                                // Every toast check requires defaultFlag, so clearing it stops any
                                // later toast in this call. maxAlarms and toastAlarmMillis are
                                // reset as well.
                                AlarmState.defaultFlag = false;
                                AlarmState.maxAlarms = 500;
                                AlarmState.toastAlarmMillis = 0;
                                // weekCalendars return to now, the same state as at the start of
                                // the call.
                                for (int j = 0; j < 7; j++) {
                                    FirebaseCrashlytics.getInstance ().log ("currentCalendar: " + AlarmState.weekCalendars.length + "j: " + j);
                                    AlarmState.weekCalendars[j].setTimeInMillis (System.currentTimeMillis ());
                                }
                            }
                        } else {
                            // Toast for an undated one-time row, measured from the slot just
                            // built, with hours and minutes only.
                            if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                Calendar dateCalendar = Calendar.getInstance();
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);
                                // setAlarmIndex still names this row's slot, because the counters
                                // are incremented only after this block.
                                long alarmInMillisLocal = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis();

                                long timeDifference = dateCalendar.getTimeInMillis () - alarmInMillisLocal;
                                // Worked example: at 22:15:20, an alarm at 06:00:01 the next
                                // morning is 7 hours, 44 minutes and 41 seconds ahead. hours is 7.
                                // minutes is 464.68, truncated to 464, then 464 % 60 = 44, plus 1
                                // = 45. The toast reads 7 hours and 45 minutes.
                                int hours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                                int minutes = (int) (-1 * (timeDifference / (1000 * 60.0)));
                                minutes %= 60;
                                minutes++;
                                // Minute carry: 23 hours, 59 minutes and 30 seconds ahead gives
                                // hours 23 and minutes 59 + 1 = 60. That carries to 24 hours and 0
                                // minutes, which the text below words as one day.
                                if (minutes >= 60) {
                                    hours ++;
                                    minutes = 0;
                                }

                                String hoursWord, minutesWord;
                                String input_language_Code = "";
                                input_language_Code = Locale.getDefault().toString().substring(0,2);
                                switch(input_language_Code)
                                {

                                    case "ar":

                                        if (hours == 1) {
                                            hoursWord = context.getString(R.string.houreach);
                                        } else if (hours == 2) {
                                            hoursWord = context.getString(R.string.hourxgroup1);
                                        } else {
                                            hoursWord = context.getString(R.string.hourxgroup3);
                                        }
                                        if (minutes == 1) {
                                            minutesWord = context.getString(R.string.minuteeach);
                                        } else if (minutes == 2) {
                                            minutesWord = context.getString(R.string.minutexgroup2);
                                        } else {
                                            minutesWord = context.getString(R.string.minutexgroup1);
                                        }

                                        break;
                                    default:

                                        if (hours == 1) {
                                             hoursWord = context.getString(R.string.houreach);
                                        } else {
                                            hoursWord = context.getString(R.string.hourxgroup3);
                                        }
                                        if (minutes == 1) {
                                            minutesWord = context.getString(R.string.minuteeach);
                                        } else {
                                            minutesWord = context.getString(R.string.minutexgroup1);
                                        }

                                }

                                String rusTime = Locale.getDefault().toString().substring(0,2);

                                if (rusTime.equals ("ru")) {
                                    // Hour counts only, with no day part. The hour word is fixed
                                    // by count, and the minute word comes from the switch above.
                                    if (hours >= 1) {
                                        if (hours == 1) {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (hours) + " " + context.getString (R.string.houreach2) + " " + context.getString (R.string.and) + " " + String.valueOf (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else if (hours > 1 && hours < 5) {
                                            minutes++;
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (hours) + " " + context.getString (R.string.hourxmisstone1) + " " + context.getString (R.string.and) + " " + String.valueOf (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        } else {
                                            minutes++;
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (hours) + " " + context.getString (R.string.hourxmisstone2) + " " + context.getString (R.string.and) + " " + String.valueOf (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        }
                                    } else
                                    {
                                        Toast.makeText (context, context.getString (R.string.misstone) + " " + String.valueOf (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                    }
                                } else
                                {
                                    // Other languages leave out a zero part. 24 hours with no
                                    // minutes is worded as one day.
                                    if (hours != 0) {
                                        if (minutes == 0) {
                                            if (hours == 24) {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (1) + " " + context.getString (R.string.day) + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            } else
                                            {
                                                Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (hours) + " " + hoursWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                            }

                                        } else {
                                            Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (hours) + " " + hoursWord + " " + context.getString (R.string.and) + " " + AlarmState.formatNumber (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                        }
                                    } else
                                    {
                                        // Under one hour, only the minutes are shown.
                                        Toast.makeText (context, context.getString (R.string.misstone) + " " + AlarmState.formatNumber (minutes) + " " + minutesWord + " " + context.getString (R.string.missed2), Toast.LENGTH_LONG).show ();
                                    }
                                }

                                AlarmState.defaultFlag = false;
                                AlarmState.maxAlarms = 500;
                            }
                        }
                        // The counters advance after the toast block, so the toast above read this
                        // row's own slot.
                        setAlarmIndex++;
                        AlarmState.setAlarmCount++;
                    }


                    //Here we schedule Monday alarms
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatMon: " + AlarmState.mondayFlags.length + "alarmListIndex: " + alarmListIndex);
                    // The weekday blocks run in Monday-to-Sunday order for every active,
                    // non-snoozed row. A row without flags passes through all of them without
                    // effect. A row with Monday, Wednesday and Friday takes three consecutive
                    // slots in that order, whichever of those days comes first in time.
                    if (AlarmState.mondayFlags[alarmListIndex]) {
                        // Starts from now. If today is Monday and the alarm time has passed, the
                        // start moves to tomorrow so the search reaches next week's Monday.
                        // Example: on Monday at 08:10, an alarm for 08:10 counts as passed because
                        // the minute test uses >=, so the slot goes to the following Monday.
                        Calendar dateCalendar = Calendar.getInstance();
                        // On any other weekday the search starts today, and the loop walks forward
                        // to Monday without needing a time check.
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        // Walks one day at a time. At most six steps are needed to reach a Monday.
                        while (true) {
                            FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);
                            if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {

                                AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                                AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                                AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                                FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);

                                // The row's hour and minute, the same for every weekday slot of
                                // this row.
                                AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                                AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                                AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                                AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                                AlarmState.startCalendars[setAlarmIndex].clear();
                                AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                                // For the toast row, the Monday trigger is kept in
                                // weekCalendars[0] and also written to toastAlarmMillis. Each
                                // later flagged day overwrites toastAlarmMillis, and the minimum
                                // search after the Sunday block picks the earliest.
                                if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                    AlarmState.weekCalendars[0] = Calendar.getInstance();
                                    AlarmState.weekCalendars[0].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                                    AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                                }

                                intent.putExtra("requestCode", setAlarmIndex);

                                FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                                PendingIntent pendingIntent = PendingIntent.getActivity
                                        (context, 0, new Intent(context, MainActivity.class),
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                                        |
                                                        PendingIntent.FLAG_MUTABLE);
                                PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
                                        setAlarmIndex,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);
                                SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                                FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "setAlarmIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                // Every weekday block overwrites alarmMillis for the row. After
                                // all blocks it holds the trigger of the last flagged day in
                                // Monday-to-Sunday order, which need not be the earliest.
                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis();
                                setAlarmIndex++;
                                AlarmState.setAlarmCount++;
                                // One slot per flagged weekday: the loop stops at the first
                                // matching day.
                                break;
                            }
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    }
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatTue: " + AlarmState.tuesdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Tuesday alarms
                    if (AlarmState.tuesdayFlags[alarmListIndex]) {
                        // Reaches the same date as the Monday block, through the timeforAlarm
                        // flag. A passed minute in the current hour sets the flag false, so the
                        // loop moves one day before testing the weekday.
                        Calendar dateCalendar = Calendar.getInstance();
                        // When false, the loop moves one day ahead before checking the weekday
                        boolean timeforAlarm = true;
                        // On a Tuesday already past the alarm's hour, the start moves straight to
                        // tomorrow.
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            timeforAlarm = false;
                        }
                        // Each day step takes two iterations: a non-Tuesday sets the flag false,
                        // and the next iteration adds a day and sets it true again before the
                        // weekday is tested.
                        while (true) {
                            if (!timeforAlarm) {
                                dateCalendar.add (Calendar.DAY_OF_MONTH, 1);
                                timeforAlarm = true;
                            } else if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {

                                AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                                AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                                AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                                FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                                AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                                AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                                AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                                AlarmState.startCalendars[setAlarmIndex].clear();
                                AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                                if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                    AlarmState.weekCalendars[1] = Calendar.getInstance();
                                    FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);
                                    AlarmState.weekCalendars[1].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                                    AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                                }

                                intent.putExtra ("requestCode", setAlarmIndex);

                                FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                                PendingIntent pendingIntent = PendingIntent.getActivity (context, 0, new Intent (context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                PendingIntent alarmIntent = PendingIntent.getBroadcast (context, setAlarmIndex, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                                FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "alarmListIndex: " + setAlarmIndex);

                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                                setAlarmIndex++;
                                AlarmState.setAlarmCount++;
                                break;
                            } else {
                                timeforAlarm = false;
                            }
                        }
                    }

                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatWed: " + AlarmState.wednesdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Wednesday alarms
                    if (AlarmState.wednesdayFlags[alarmListIndex]) {
                        Calendar dateCalendar = Calendar.getInstance();
                        // Same flag scheme as the Tuesday block.
                        boolean timeforAlarm = true;
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            timeforAlarm = false;
                        }
                        while (true) {
                            if (!timeforAlarm) {
                                dateCalendar.add (Calendar.DAY_OF_MONTH, 1);
                                timeforAlarm = true;
                            }
                            else if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                                AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                                AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                                AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                                FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                                AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                                AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                                AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                                AlarmState.startCalendars[setAlarmIndex].clear();
                                AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                                if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                    AlarmState.weekCalendars[2] = Calendar.getInstance();

                                    AlarmState.weekCalendars[2].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                                    AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                                }

                                intent.putExtra ("requestCode", setAlarmIndex);

                                FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);
                                AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                                PendingIntent pendingIntent = PendingIntent.getActivity (context, 0, new Intent (context, MainActivity.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);
                                PendingIntent alarmIntent = PendingIntent.getBroadcast (context,
                                        setAlarmIndex,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);
                                SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                                FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                                setAlarmIndex++;
                                AlarmState.setAlarmCount++;
                                break;
                            } else {
                                timeforAlarm = false;
                            }
                        }
                    }
                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatThu: " + AlarmState.thursdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Thursday alarms
                    if (AlarmState.thursdayFlags[alarmListIndex]) {
                        Calendar dateCalendar = Calendar.getInstance();
                        // && binds tighter than ||, so this reads: Thursday and a later hour, or
                        // Thursday, the same hour and a minute not before the alarm's. Either case
                        // moves the start to tomorrow.
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]
                                || dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        // Runs zero times when the date is already a Thursday.
                        while (dateCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                        AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                        AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                        FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                        AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                        AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                        AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                        AlarmState.startCalendars[setAlarmIndex].clear();
                        AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                        if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                            AlarmState.weekCalendars[3] = Calendar.getInstance();

                            AlarmState.weekCalendars[3].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                            AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                        }
                        FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);
                        intent.putExtra ("requestCode", setAlarmIndex);

                        AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;
                        PendingIntent pendingIntent = PendingIntent.getActivity (context, 0, new Intent (context, MainActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        |
                                        PendingIntent.FLAG_MUTABLE);
                        PendingIntent alarmIntent = PendingIntent.getBroadcast (context,
                                setAlarmIndex,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        |
                                        PendingIntent.FLAG_MUTABLE);
                        SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                        FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                        setAlarmIndex++;
                        AlarmState.setAlarmCount++;
                    }

                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatFri: " + AlarmState.fridayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Friday alarms
                    if (AlarmState.fridayFlags[alarmListIndex]) {
                        // Same checks as the Monday block, with the search written as a condition
                        // loop like the Thursday block.
                        Calendar dateCalendar = Calendar.getInstance();
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        while (dateCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                        AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                        AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                        FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                        AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                        AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                        AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                        AlarmState.startCalendars[setAlarmIndex].clear();
                        AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);

                        if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                            AlarmState.weekCalendars[4] = Calendar.getInstance();

                            AlarmState.weekCalendars[4].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                            AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                        }
                        intent.putExtra ("requestCode", setAlarmIndex);

                        FirebaseCrashlytics.getInstance ().log ("SetAlarmListMap: " + AlarmState.setAlarmListMap.length + "setAlarmIndex: " + setAlarmIndex);

                        AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                        PendingIntent pendingIntent = PendingIntent.getActivity (context, 0, new Intent (context, MainActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        |
                                        PendingIntent.FLAG_MUTABLE);
                        PendingIntent alarmIntent = PendingIntent.getBroadcast (context,
                                setAlarmIndex,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                                        |
                                        PendingIntent.FLAG_MUTABLE);
                        SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                        FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                        FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                        AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                        setAlarmIndex++;
                        AlarmState.setAlarmCount++;
                    }

                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSat: " + AlarmState.saturdayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Saturday alarms
                    if (AlarmState.saturdayFlags[alarmListIndex]) {
                        // Same flag scheme as the Tuesday block.
                        Calendar dateCalendar = Calendar.getInstance();
                        boolean timeforAlarm = true;
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            timeforAlarm = false;
                        }
                        while (true) {
                            if (!timeforAlarm) {
                                dateCalendar.add (Calendar.DAY_OF_MONTH, 1);
                                timeforAlarm = true;
                            }else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                                AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                                AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                                FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                                AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                                AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                                AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                                AlarmState.startCalendars[setAlarmIndex].clear();
                                AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);
                                if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                    AlarmState.weekCalendars[5] = Calendar.getInstance();
                                    AlarmState.weekCalendars[5].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                                    AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                                }
                                intent.putExtra("requestCode", setAlarmIndex);

                                AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),

                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);
                                PendingIntent alarmIntent = PendingIntent.getBroadcast(context,

                                        setAlarmIndex,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                                |
                                                PendingIntent.FLAG_MUTABLE);
                                SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                                FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                                setAlarmIndex++;
                                AlarmState.setAlarmCount++;
                                break;
                            } else {
                                timeforAlarm = false;
                            }
                        }
                    }

                    FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSun: " + AlarmState.sundayFlags.length + "alarmListIndex: " + alarmListIndex);
                    //Here we schedule Sunday alarms
                    if (AlarmState.sundayFlags[alarmListIndex]) {
                        // Same flag scheme as the Tuesday block. As the last of the seven, its
                        // trigger is the final value written to alarmMillis and toastAlarmMillis
                        // for a row with Sunday set.
                        Calendar dateCalendar = Calendar.getInstance();
                        boolean timeforAlarm = true;
                        if(dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) > AlarmState.alarmHour[alarmListIndex]) {
                            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        } else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && dateCalendar.get(Calendar.HOUR_OF_DAY) == AlarmState.alarmHour[alarmListIndex]
                                && dateCalendar.get(Calendar.MINUTE) >= AlarmState.alarmMinute[alarmListIndex]) {
                            timeforAlarm = false;
                        }
                        while (true) {
                            if (!timeforAlarm) {
                                dateCalendar.add (Calendar.DAY_OF_MONTH, 1);
                                timeforAlarm = true;
                            }else if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                                AlarmState.defaultYear = dateCalendar.get(Calendar.YEAR);
                                AlarmState.minDay = dateCalendar.get(Calendar.MONTH);
                                AlarmState.minMonth = dateCalendar.get(Calendar.DAY_OF_MONTH);
                                FirebaseCrashlytics.getInstance ().log ("AlarmHour: " + AlarmState.alarmHour.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("AlarmMinute: " + AlarmState.alarmMinute.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.hourValue = AlarmState.alarmHour[alarmListIndex];
                                AlarmState.minuteValue = AlarmState.alarmMinute[alarmListIndex];

                                AlarmState.startCalendars[setAlarmIndex] = Calendar.getInstance();
                                AlarmState.startCalendars[setAlarmIndex].setTimeInMillis(System.currentTimeMillis());
                                AlarmState.startCalendars[setAlarmIndex].clear();
                                AlarmState.startCalendars[setAlarmIndex].set(AlarmState.defaultYear, AlarmState.minDay, AlarmState.minMonth, AlarmState.hourValue, AlarmState.minuteValue, alarmSecond);
                                if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                                    AlarmState.weekCalendars[6] = Calendar.getInstance();
                                    AlarmState.weekCalendars[6].setTimeInMillis (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ());
                                    AlarmState.toastAlarmMillis = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();
                                }
                                intent.putExtra("requestCode", setAlarmIndex);

                                AlarmState.setAlarmListMap[setAlarmIndex] = alarmListIndex;

                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                PendingIntent alarmIntent = PendingIntent.getBroadcast(context,

                                        setAlarmIndex,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                SystemUtils.setAlarmClock (context, new AlarmManager.AlarmClockInfo (AlarmState.startCalendars[setAlarmIndex].getTimeInMillis (), pendingIntent), alarmIntent);

                                FirebaseCrashlytics.getInstance ().log ("alarmMillis: " + AlarmState.alarmMillis.length + "alarmListIndex: " + alarmListIndex);
                                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "setAlarmIndex: " + setAlarmIndex);

                                AlarmState.alarmMillis[alarmListIndex] = AlarmState.startCalendars[setAlarmIndex].getTimeInMillis ();

                                setAlarmIndex++;
                                AlarmState.setAlarmCount++;
                                break;
                            } else {
                                timeforAlarm = false;
                            }
                        }
                    }

                    // Toast for a repeating row, shown once after all of its weekday slots exist.
                    if (AlarmState.defaultFlag && AlarmState.maxAlarms == alarmListIndex) {
                        // jobFlag is true only when this row went through the no-flag branch,
                        // which has its own toast. Here, false means the row has weekday flags.
                        if (!AlarmState.jobFlag) {
                            long startTime = Calendar.getInstance().getTimeInMillis();
                            // Lowers toastAlarmMillis to the earliest weekday trigger after now.
                            // Example: with Monday and Thursday set and a call on a Friday, the
                            // Thursday block leaves next Thursday in toastAlarmMillis.
                            // weekCalendars[0], next Monday, is earlier and replaces it. Entries
                            // still at the call's start time fail the first test.
                            for (int j = 0; j < 7; j++) {
                                if (AlarmState.weekCalendars[j].getTimeInMillis() > startTime) {
                                    if (AlarmState.weekCalendars[j].getTimeInMillis() < AlarmState.toastAlarmMillis) {
                                        AlarmState.toastAlarmMillis = AlarmState.weekCalendars[j].getTimeInMillis();
                                    }
                                }
                            }

                            // Same day, hour and minute arithmetic as the dated toast earlier in
                            // this method.
                            long timeDifference = Calendar.getInstance ().getTimeInMillis () - AlarmState.toastAlarmMillis;

                            int dayTime = (int) (-1 * (timeDifference / (1000 * 60 * 60 * 24.0)));
                            int totalHours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                            // Hours keep the full count up to one whole day and are reduced modulo
                            // 24 past it.
                            int differenceHours = totalHours;
                            if (dayTime > 1) {
                                differenceHours %= 24;
                            }

                            int differenceMinutes = (int) (-1 * (timeDifference / (1000 * 60.0)));

                            differenceMinutes %= 60;
                            differenceMinutes++;

                            // Here a minute carry adds an hour without carrying into days, so 24
                            // hours can result. The branches below word that as one day.
                            if (differenceMinutes >= 60) {
                                differenceHours++;
                                differenceMinutes = 0;
                            }

                            String hoursWord, minutesWord, dayWord;
                            String input_language_Code = "";
                            input_language_Code = Locale.getDefault().toString().substring(0,2);

                            // Word forms are chosen as in the dated toast.
                            switch (input_language_Code) {

                                case "ar":

                                    if (dayTime == 2) {
                                        dayWord = context.getString(R.string.daytomorrow);
                                    } else {
                                        dayWord = context.getString(R.string.dayeach);
                                    }
                                    if (differenceHours == 1) {
                                        hoursWord = context.getString(R.string.houreach);
                                    } else if (differenceHours == 2) {
                                        hoursWord = context.getString(R.string.hourxgroup1);
                                    } else {
                                        hoursWord = context.getString(R.string.hourxgroup3);
                                    }
                                    if (differenceMinutes == 1) {
                                        minutesWord = context.getString(R.string.minuteeach);
                                    } else if (differenceMinutes == 2) {
                                        minutesWord = context.getString(R.string.minutexgroup2);
                                    } else {
                                        minutesWord = context.getString(R.string.minutexgroup1);
                                    }

                                    break;
                                default:

                                    dayWord = context.getString(R.string.dayeach);
                                    if (differenceHours == 1) {
                                        hoursWord = context.getString(R.string.houreach);
                                    } else {
                                        hoursWord = context.getString(R.string.hourxgroup3);
                                    }
                                    if (differenceMinutes == 1) {
                                        minutesWord = context.getString(R.string.minuteeach);
                                    } else {
                                        minutesWord = context.getString(R.string.minutexgroup1);
                                    }

                            }
                            String rusTime = Locale.getDefault().toString().substring(0,2);

                            // Russian wording as in the dated toast, with hour words fixed by
                            // count.
                            if (rusTime.equals ("ru")) {
                                if (dayTime > 1) {
                                    if (differenceHours != 0) {
                                        if (differenceHours == 1) {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(dayTime) + " " + context.getString(R.string.dayeach) + ", " + String.valueOf(differenceHours) + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        } else if (differenceHours > 1 && differenceHours < 5) {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(dayTime) + " " + context.getString(R.string.dayeach) + ", " + String.valueOf(differenceHours) + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(dayTime) + " " + context.getString(R.string.dayeach) + ", " + String.valueOf(differenceHours) + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(dayTime) + " " + context.getString(R.string.dayeach) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    if (totalHours < 1) {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                    } else if (totalHours == 1) {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(totalHours) + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                    } else if (totalHours > 1 && totalHours < 5) {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(totalHours) + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + String.valueOf(totalHours) + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + String.valueOf(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                if (dayTime > 1) {
                                    if (differenceHours != 0) {
                                        if (differenceMinutes == 0) {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(dayTime) + " " + dayWord + ", " + AlarmState.formatNumber(differenceHours) + " " + hoursWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(dayTime) + " " + dayWord + ", " + AlarmState.formatNumber(differenceHours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        if (differenceMinutes == 0) {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(dayTime) + " " + dayWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(dayTime) + " " + dayWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                        }

                                    }
                                } else {
                                    // With dayTime of 1 or less, no modulo was applied, so the
                                    // hour count here can run past 23.
                                    if (totalHours < 1) {
                                        Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                    } else {
                                        if (differenceMinutes == 0) {
                                            // Exactly 24 hours with no minutes is worded as one
                                            // day.
                                            if (differenceHours == 24) {
                                                Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(1) + " " + context.getString(R.string.day) + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(differenceHours) + " " + context.getString(R.string.hourxgroup3) + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            // 24 hours with minutes is worded as one day and the
                                            // minutes.
                                            if (differenceHours == 24) {
                                                Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(1) + " " + context.getString(R.string.day) + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(context, context.getString(R.string.misstone) + " " + AlarmState.formatNumber(differenceHours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(differenceMinutes) + " " + minutesWord + " " + context.getString(R.string.missed2), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            }
                            // Reset so this toast is shown only once per request.
                            AlarmState.defaultFlag = false;
                            AlarmState.maxAlarms = 500;
                            AlarmState.toastAlarmMillis = 0;

                            for (int j = 0; j < 7; j++) {
                                AlarmState.weekCalendars[j].setTimeInMillis (System.currentTimeMillis ());
                            }
                        }
                    }
                }
            }
        }

        // Passes true when this call scheduled no slot at all.
        SettingsStore.saveAlarmCountZero(context, AlarmState.setAlarmCount == 0);

        // Recomputes todayTomorrowFlag for every row after scheduling. For rows without weekday flags
        // this also rewrites exactYear, exactMonth and exactDay. It leaves defaultYear, minDay
        // and minMonth holding the date of the last such row.
        for (int alarmListIndex = 0; alarmListIndex < AlarmState.alarmIndex; alarmListIndex++) {
            // Runs after all slots are built, so it cannot change this call's trigger times. It
            // only refreshes each row's todayTomorrowFlag and, for rows without flags, its exact
            // date.
            computeAlarmType(alarmListIndex);
        }

        // Defaults saved when no slot exists: row 0, time 0, the text "No alarms" and a count of
        // 0.
        String nextAlarmName = "No alarms";
        int nextAlarmIndexValue = 0;
        long nextAlarmMillis = 0;
        int alarmCount = 0;
        // Everything in this branch reads result[0], which exists only when at least one slot was
        // built.
        if (AlarmState.setAlarmCount != 0) {
            // Only this call's slots are read. startCalendars entries at or beyond setAlarmCount,
            // left from earlier calls, are ignored.
            for (int j = 0; j < AlarmState.setAlarmCount; j++) {
                FirebaseCrashlytics.getInstance ().log ("calendarArrayMillis: " + AlarmState.calendarMillis.length + "j: " + j);
                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "j: " + j);
                // calendarMillis holds the slot trigger times in slot order, from slot 0 up to
                // setAlarmCount - 1.
                AlarmState.calendarMillis[j] = AlarmState.startCalendars[j].getTimeInMillis();
            }
            long[] anArray = AlarmState.calendarMillis;
            Map<Long, Integer> elementIndexMap = new HashMap<>();
            for (int i = 0; i < AlarmState.setAlarmCount; i++) {
                // No offset is added here, so slots with equal trigger times share one key, and
                // put keeps the higher slot number. result[0] still names a slot with the earliest
                // time.
                elementIndexMap.put(anArray[i], i);
            }

            // Sort the array
            long[] result = Arrays.copyOf(anArray, AlarmState.setAlarmCount);
            // Ascending order, so position 0 holds the earliest trigger.
            Arrays.sort(result);

            for (int i = 0; i < AlarmState.setAlarmCount; i++) {
                // result[k] becomes the slot number of the k-th earliest trigger, so result[0] is
                // the next alarm to fire.
                result[i] = elementIndexMap.get(result[i]);
            }
            // setAlarmListMap turns the earliest slot into its row index; zoneId gets the same row just
            // below.
            nextAlarmIndex = (int) AlarmState.setAlarmListMap[(int) result[0]];

            // Day name and AM/PM marker in the default locale, for example "Mon" and "AM" in
            // English.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
            String currentLocale = Locale.getDefault().toString().substring(0,2);
            AlarmState.nextAlarmId = (int) AlarmState.setAlarmListMap[(int) result[0]];

            // Any earlier reminder is cancelled first, so turning the option off, or having no
            // reminder due, leaves none behind.
            alarmMgr.cancel (PendingIntent.getBroadcast (context, 908, new Intent (context, UpcomingAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            // The reminder is set only when the option is nonzero and notificationsEnable[0] is
            // set.
            if (AlarmState.notifyUpcomingAlarm != 0 && AlarmState.notificationsEnable[0]) {
                AlarmManager alarmMgr2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent2 = new Intent(context, UpcomingAlarmReceiver.class);
                // Same component and request code as the cancel above, so setting this replaces
                // any pending reminder.
                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 908, intent2, PendingIntent.FLAG_MUTABLE);
                int remindT;
                // Codes 1 to 7 give the lead time in minutes: 5, 10, 15, 30, 45, 60 and 120.
                switch (AlarmState.notifyUpcomingAlarm) {
                    case 1:
                        remindT = 5; //"5 min before"
                        break;
                    case 2:
                        remindT = 10; //"10 min before"
                        break;
                    case 3:
                        remindT = 15; //"15 min before"
                        break;
                    case 4:
                        remindT = 30; //"30 min before";
                        break;
                    case 5:
                        remindT = 45; //"45 min before";
                        break;
                    case 6:
                        remindT = 60; //"1 hour before"
                        break;
                    case 7:
                        remindT = 120; //"2 hours before"
                        break;
                    default:
                        remindT = 36000;
                }
                Calendar currentCalendar2 = Calendar.getInstance();
                // The reminder measures from the earliest slot, result[0], even when that row has
                // skipNext set.
                long alarmTimeMillis2 = AlarmState.startCalendars[(int) result[0]].getTimeInMillis();
                long currentTimeMillis2 = currentCalendar2.getTimeInMillis();
                long diff2 = alarmTimeMillis2 - currentTimeMillis2;
                // Lead time in milliseconds, computed in int arithmetic and then widened. 15
                // minutes gives 900000.
                long reminderT = remindT * 60 * 1000;
                // The reminder is set only when the alarm is more than twice the lead time away.
                // Example with a 15-minute lead: an alarm 40 minutes away gets a reminder 25
                // minutes from now, while one 30 minutes away gets none.
                if (diff2 > reminderT * 2) {
                    // The 0 passed equals the AlarmManager.RTC_WAKEUP constant, and the time is a
                    // wall-clock instant in milliseconds.
                    SystemUtils.setExactAlarmWhileIdle(context, 0, alarmTimeMillis2 - reminderT, pendingIntent2);
                }
            }

            // dayName is what undated rows show; dated rows show dateString instead.
            String dayName = dayFormat.format(AlarmState.startCalendars[(int) result[0]].getTime());
            String amPm = amPmFormat.format(AlarmState.startCalendars[(int) result[0]].getTime());

            Calendar alarmCalendar = Calendar.getInstance();
            // For a dated row the displayed date comes from futureYear, futureMonth and futureDay, read
            // as year, zero-based month and day. Other rows show dayName instead.
            alarmCalendar.set(Calendar.YEAR, AlarmState.futureYear[(int) nextAlarmIndex]);
            alarmCalendar.set(Calendar.MONTH, AlarmState.futureMonth[(int) nextAlarmIndex]);
            alarmCalendar.set(Calendar.DAY_OF_MONTH, AlarmState.futureDay[(int) nextAlarmIndex]);

            Locale locale = Locale.getDefault();

            SimpleDateFormat datePart = new SimpleDateFormat("MMM d", locale);
            // Month abbreviation and day in the default locale. It is built for every row but
            // shown only when the earliest row is dated.
            String dateString = datePart.format(alarmCalendar.getTime());


            // In 24-hour mode, day and time are joined with ", " for "en" and "ru" and with a
            // space for every other language, for example "Mon, 07:05" in English.
            if (!AlarmState.use12HourFormat) {
                switch (currentLocale) {
                    case "de":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                    case "fr":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                    case "nl":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                    case "ru":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                    case "en":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                    default:
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                        break;
                }
            } else {
                // Calendar.HOUR runs 0 to 11, so both midnight and noon read 0 and are shown as
                // 12. 12:30 becomes "12:30" followed by the PM marker.
                String hourFormat = AlarmState.formatNumber(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR));
                if (AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR) == 0) {
                    hourFormat = "12";
                }
                AlarmState.startCalendars[(int) result[0]].get(Calendar.AM_PM);
                switch (currentLocale) {

                    case "de":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                    case "nl":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                    case "ru":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                    case "en":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                    case "fr":
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                    default:
                        nextAlarmText = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                        break;
                }
            }

            // The next-alarm notification is posted only when notificationsEnable[0] is set.
            if (AlarmState.notificationsEnable[0] && (AlarmState.setAlarmCount > 0)) {
                // The same text as nextAlarmText, built again for the notification.
                String nextAlarmText2;
                if (!AlarmState.use12HourFormat) {
                    switch (currentLocale) {

                        case "de":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                            break;
                        case "nl":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));                            break;
                        case "ru":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                            break;
                        case "fr":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                            break;
                        case "en":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                            break;
                        default:
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR_OF_DAY)) + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE));
                            break;
                    }
                }  else {
                    String hourFormat = AlarmState.formatNumber(AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR));
                    if (AlarmState.startCalendars[(int) result[0]].get(Calendar.HOUR) == 0) {
                        hourFormat = "12";
                    }
                    AlarmState.startCalendars[(int) result[0]].get(Calendar.AM_PM);
                    switch (currentLocale) {

                        case "de":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " +amPm;
                            break;
                        case "nl":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " +amPm;
                            break;
                        case "ru":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                            break;
                        case "en":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + ", " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                            break;
                        case "fr":
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                            break;
                        default:
                            nextAlarmText2 = (AlarmState.futureDateSelected[nextAlarmIndex] ? dateString : dayName) + " " + hourFormat + ":" + AlarmState.formatTwoDigits(AlarmState.startCalendars[(int) result[0]].get(Calendar.MINUTE)) + " " + amPm;
                            break;
                    }
                }
                // Length of the day-and-time text, taken before any name is appended. Only that
                // part is bold and colored in the notification.
                int boldNumber2 = nextAlarmText2.length();

                FirebaseCrashlytics.getInstance ().log ("IsAlarmSnoozed: " + AlarmState.isAlarmSnoozed.length + "SetAlarmListMap: " + AlarmState.setAlarmListMap[(int) result[0]]);
                // No notice is posted for a snoozed row or for a row with skipNext set.
                nm.cancel (0);
                // A snoozed earliest row gets no next-alarm notice here, since its snooze notice
                // was posted in the loop.
                if (!AlarmState.isAlarmSnoozed[(int) AlarmState.setAlarmListMap[(int) result[0]]]) {
                    FirebaseCrashlytics.getInstance ().log ("AlarmName: " + AlarmState.isAlarmSnoozed.length + "SetAlarmListMap: " + AlarmState.setAlarmListMap[(int) result[0]]);
                    // A null name and an empty name both give the plain text. A non-empty name is
                    // appended after a space.
                    if (AlarmState.alarmNotes[(int) AlarmState.setAlarmListMap[(int) result[0]]] == null) {
                        FirebaseCrashlytics.getInstance ().log ("skipNext: " + AlarmState.skipNext.length + "SetAlarmListMap: " + AlarmState.setAlarmListMap[(int) result[0]]);
                        // skipNext on the earliest row suppresses the notice; the saved summary
                        // below then reports the second slot instead.
                        if (!AlarmState.skipNext[(int) AlarmState.setAlarmListMap[(int) result[0]]]) {
                            showAlarmNotification (context, context.getString(R.string.nextalarmis), nextAlarmText2, boldNumber2);
                        }
                    } else {
                        String nameMessage = "";
                        // alarmNotes is read again inside a try block. Any exception leaves
                        // nameMessage empty, and the plain text is used.
                        try {
                            FirebaseCrashlytics.getInstance ().log ("AlarmName: " + AlarmState.alarmNotes.length + "SetAlarmListMap: " + AlarmState.setAlarmListMap[(int) result[0]]);
                            nameMessage = AlarmState.alarmNotes[(int) AlarmState.setAlarmListMap[(int) result[0]]];
                        } catch (Exception ex)
                        {
                        }

                        FirebaseCrashlytics.getInstance ().log ("skipNext: " + AlarmState.skipNext.length + "SetAlarmListMap: " + AlarmState.setAlarmListMap[(int) result[0]]);
                        if ("".equals(nameMessage) || null == nameMessage) {
                            if (!AlarmState.skipNext[AlarmState.setAlarmListMap[(int) result[0]]]) {
                                showAlarmNotification (context, context.getString(R.string.nextalarmis), nextAlarmText2, boldNumber2);
                            }
                        } else {
                            if (!AlarmState.skipNext[AlarmState.setAlarmListMap[(int) result[0]]]) {
                                showAlarmNotification (context, context.getString(R.string.nextalarmis), nextAlarmText2 + " " + nameMessage, boldNumber2);
                            }
                        }
                    }
                }
            }

            if (AlarmState.setAlarmCount == 0) {
                NotificationManager clearNotification2 = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
                clearNotification2.cancel (0);
            }

            // Used only for the log line further down.
            String nextAlarmTime2 = new SimpleDateFormat ("EEE yyyy/MM/dd HH:mm:ss").format (AlarmState.startCalendars[(int) result[0]].getTime ());
            // Trigger time to report: the earliest slot's, unless that row has skipNext set and a
            // second slot exists.
            long nextAlarmMillis2;

            FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "calendarArrayIndex: " + "0");
            // When the earliest row has skipNext set, the summary uses the second earliest
            // slot, result[1], instead.
            // With only one slot scheduled, result[0] is kept.
            int reportedIndex = nextAlarmIndex;
            if (AlarmState.skipNext[nextAlarmIndex] && AlarmState.setAlarmCount > 1) {
                nextAlarmMillis2 = AlarmState.startCalendars[(int) result[1]].getTimeInMillis ();
                // The summary then names the row owning the second slot, and getNextAlarmInfo
                // measures from that slot's time.
                reportedIndex = AlarmState.setAlarmListMap[(int) result[1]];
                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "calendarArrayIndex: " + "1");
            } else {
                nextAlarmMillis2 = AlarmState.startCalendars[(int) result[0]].getTimeInMillis ();
                FirebaseCrashlytics.getInstance ().log ("calendarArray: " + AlarmState.startCalendars.length + "calendarArrayIndex: " + "0");
            }

            FirebaseCrashlytics.getInstance ().log ("Next alarm millis:" + nextAlarmMillis2);
            FirebaseCrashlytics.getInstance ().log ("Next alarm time:" + nextAlarmTime2);

            FirebaseCrashlytics.getInstance ().log ("Before: getNextAlarmInfo: " + AlarmState.mondayFlags.length + "nextAlarmId: " + nextAlarmIndex);

            // The returned "time until" text is what gets saved as the next alarm's name in the
            // summary.
            nextAlarmName = getNextAlarmInfo(context, reportedIndex, nextAlarmMillis2);

            FirebaseCrashlytics.getInstance ().log ("After: getNextAlarmInfo: " + AlarmState.mondayFlags.length + "nextAlarmId: " + nextAlarmIndex);

            // The saved index and time both refer to the reported slot. alarmCount is the number
            // of slots this call built.
            nextAlarmIndexValue = reportedIndex;
            nextAlarmMillis = nextAlarmMillis2;
            alarmCount = AlarmState.setAlarmCount;
        } else {
            // No slot: the next-alarm notice and any pending reminder are removed, since both
            // would refer to an alarm no longer scheduled.
            NotificationManager clearNotification2 = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
            clearNotification2.cancel (0);
            Intent intent2 = new Intent (context, UpcomingAlarmReceiver.class);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast (context, 908, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            alarmMgr.cancel (pendingIntent2);
            new SimpleDateFormat ("EEE yyyy/MM/dd HH:mm:ss");
        }

        // Saved in both cases. With no slot, the defaults set before the if are stored.
        SettingsStore.saveNextAlarmStrings(context, nextAlarmIndexValue, nextAlarmMillis, nextAlarmName, alarmCount);

        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatMon: " + AlarmState.mondayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatTue: " + AlarmState.tuesdayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatWed: " + AlarmState.wednesdayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatThu: " + AlarmState.thursdayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatFri: " + AlarmState.fridayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSat: " + AlarmState.saturdayFlags.length + "nextAlarmInd: " + nextAlarmIndex);
        FirebaseCrashlytics.getInstance ().log ("AlarmRepeatSun: " + AlarmState.sundayFlags.length + "nextAlarmInd: " + nextAlarmIndex);

        // Uses nextAlarmIndex, the row of the earliest slot, even when the summary reported the
        // second slot's row.
        AlarmState.nextAlarmRepeating = AlarmState.mondayFlags[nextAlarmIndex] || AlarmState.tuesdayFlags[nextAlarmIndex] || AlarmState.wednesdayFlags[nextAlarmIndex] || AlarmState.thursdayFlags[nextAlarmIndex] || AlarmState.fridayFlags[nextAlarmIndex] || AlarmState.saturdayFlags[nextAlarmIndex] || AlarmState.sundayFlags[nextAlarmIndex];

        if (AlarmState.setAlarmCount > 0) {

            FirebaseCrashlytics.getInstance ().log ("AlarmName: " + AlarmState.alarmNotes.length + "nextAlarmInd: " + nextAlarmIndex);
            AlarmState.nextAlarmText = nextAlarmText;
            // The name also comes from nextAlarmIndex, not from the reported row.
            AlarmState.nextAlarmName = AlarmState.alarmNotes[nextAlarmIndex];
            AlarmState.nextAlarmId = (int) nextAlarmIndex;
        } else {
            AlarmState.nextAlarmText = "";
        }

        // Runs last, after the AlarmState next-alarm fields above are updated.
        SettingsStore.saveUpcomingAlarmInfo(context);
    }

    /**
     * Builds the localized "time until" text for the instant nextAlarmMillis. The row's flags only
     * choose the branch. Dated one-time rows and repeating rows show days, hours and minutes;
     * undated one-time rows show hours and minutes. In every branch, 24 whole hours with no
     * minutes reads as one day. Russian uses fixed hour words by count, Arabic has extra forms for
     * 2, and other languages drop zero parts. An index outside the flag arrays returns an empty
     * string after two log lines.
     */
    public static String getNextAlarmInfo(Context context, int alarmInd, long nextAlarmMillis) {
        String nextAlarm = "";
        // The index is checked against all seven flag arrays before any of them is read.
        if (alarmInd >= 0 && alarmInd < AlarmState.mondayFlags.length &&
                alarmInd < AlarmState.tuesdayFlags.length &&
                alarmInd < AlarmState.wednesdayFlags.length &&
                alarmInd < AlarmState.thursdayFlags.length &&
                alarmInd < AlarmState.fridayFlags.length &&
                alarmInd < AlarmState.saturdayFlags.length &&
                alarmInd < AlarmState.sundayFlags.length) {
            // Non-repeating alarm
            if (!AlarmState.mondayFlags[alarmInd] && !AlarmState.tuesdayFlags[alarmInd] &&
                    !AlarmState.wednesdayFlags[alarmInd] && !AlarmState.thursdayFlags[alarmInd] &&
                    !AlarmState.fridayFlags[alarmInd] && !AlarmState.saturdayFlags[alarmInd] && !AlarmState.sundayFlags[alarmInd]) {

                // Alarm set for a specific date
                if (AlarmState.futureDateSelected[alarmInd]) {
                    Calendar currentCalendar = Calendar.getInstance();
                    // Seconds of now are set to 0 while milliseconds stay. A trigger at second 1
                    // of a minute is therefore measured from second 0 of the current minute.
                    currentCalendar.set(Calendar.SECOND, 0);
                    long currentTimeMillis = currentCalendar.getTimeInMillis();
                    long timeDifference = currentTimeMillis - nextAlarmMillis;
                    // Same arithmetic as the dated toast in scheduleAlarms: truncated days and
                    // hours, hours reduced modulo 24 past one day, and a minute count raised by
                    // one.
                    int days = (int) (-1 * (timeDifference / (1000 * 60 * 60 * 24.0)));
                    int totalHours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                    Log.d("Tracking", "Track 1");
                    int hours = totalHours;
                    // Past one whole day, hours drop to the remainder after the days. Under that,
                    // the full count stays.
                    if (days > 1) {
                        hours %= 24;
                    }
                    // Carries a count of exactly 24 hours into one more day and zero hours.
                    if (hours == 24) {
                        days++;
                        hours = 0;
                    }
                    // Truncated minutes. For 2 hours, 10 minutes and 20 seconds ahead this gives
                    // 130.33, then 130, then 130 % 60 = 10, plus 1 = 11.
                    int minutes = (int) (-1 * (timeDifference / (1000 * 60.0)));
                    minutes %= 60;
                    minutes++;

                    // A minute count of 60 carries into hours and, at 24 hours, into days.
                    if (minutes >= 60) {
                        hours++;
                        if (hours == 24) {
                            days++;
                            hours = 0;
                        }
                        minutes = 0;
                    }

                    String hoursWord, minutesWord, dayWord;
                    String language = Locale.getDefault().toString().substring(0, 2);
                    // Word forms as in the toasts: Arabic has separate forms for counts of 2, and
                    // a daytomorrow word for 2 days.
                    switch (language) {
                        case "ar":
                            dayWord = days == 2 ? context.getString(R.string.daytomorrow) : context.getString(R.string.dayeach);

                            if (hours == 1) {
                                hoursWord = context.getString(R.string.houreach);
                            } else if (hours == 2) {
                                hoursWord = context.getString(R.string.hourxgroup1);
                            } else {
                                hoursWord = context.getString(R.string.hourxgroup3);
                            }
                            minutesWord = minutes == 1 ? context.getString(R.string.minuteeach) :
                                    (minutes == 2 ? context.getString(R.string.minutexgroup2) :
                                            context.getString(R.string.minutexgroup1));
                            break;
                        default:
                            dayWord = context.getString(R.string.dayeach);

                            if (hours == 1) {
                                hoursWord = context.getString(R.string.houreach);
                            } else {
                                hoursWord = context.getString(R.string.hourxgroup3);
                            }
                            minutesWord = minutes == 1 ? context.getString(R.string.minuteeach) : context.getString(R.string.minutexgroup1);

                    }

                    String rusTime = Locale.getDefault().toString().substring(0, 2);
                    // Russian: hours take houreach2 for 1, hourxmisstone1 for 2 to 4 and
                    // hourxmisstone2 otherwise, with numbers printed by plain concatenation.
                    if (rusTime.equals("ru")) {
                        if (days > 1) {
                            if (hours == 0) {
                                nextAlarm = days + " " + context.getString(R.string.dayeach) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else if (hours == 1) {
                                nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else if (hours > 1 && hours < 5) {
                                nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else {
                                nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            }
                        } else {
                            if (totalHours < 1) {
                                nextAlarm = minutes + " " + minutesWord;
                            } else if (totalHours == 1) {
                                nextAlarm = totalHours + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else if (totalHours > 1 && totalHours < 5) {
                                nextAlarm = totalHours + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else {
                                nextAlarm = totalHours + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            }
                        }
                    } else {
                        // Other languages leave out zero hours or zero minutes and print numbers
                        // with formatNumber.
                        if (days > 1) {
                            if (hours == 0) {
                                if (minutes == 0) {
                                    nextAlarm = AlarmState.formatNumber(days) + " " + dayWord;
                                } else {
                                    nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                                }
                            } else {
                                if (minutes == 0) {
                                    nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + ", " + AlarmState.formatNumber(hours) + " " + hoursWord;
                                } else {
                                    nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + ", " + AlarmState.formatNumber(hours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                                }
                            }
                        } else {
                            if (totalHours < 1) {
                                nextAlarm = AlarmState.formatNumber(minutes) + " " + minutesWord;
                            } else {
                                if (minutes == 0) {
                                    // Whole hours with no minutes use hourxgroup3 for any count.
                                    nextAlarm = AlarmState.formatNumber(hours) + " " + context.getString(R.string.hourxgroup3);
                                } else {
                                    nextAlarm = AlarmState.formatNumber(hours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                                }
                            }
                        }
                    }
                } else {
                    // Non-repeating alarm today/tomorrow
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.set(Calendar.SECOND, 0);
                    Log.d("Tracking", "Track 2");
                    // Now with seconds set to 0, the base this branch measures from.
                    long alarmInMillisLocal = currentCalendar.getTimeInMillis();

                    long timeDifference = alarmInMillisLocal - nextAlarmMillis;
                    // No day part here; the count stays in hours.
                    int hours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                    int minutes = (int) (-1 * (timeDifference / (1000 * 60.0)));
                    minutes %= 60;
                    minutes++;
                    // Example: 23 hours, 59 minutes and 30 seconds ahead gives hours 23 and
                    // minutes 59 + 1 = 60. That carries to 24 hours and 0 minutes, which reads as
                    // one day below.
                    if (minutes >= 60) {
                        hours++;
                        minutes = 0;
                    }

                    String hoursWord, minutesWord;
                    String input_language_Code = "";
                    input_language_Code = Locale.getDefault().toString().substring(0, 2);
                    // Arabic picks among three forms for hours and for minutes, by counts of 1, 2
                    // and any other. Other languages use two forms.
                    switch (input_language_Code) {
                        case "ar":
                            if (hours == 1) {
                                hoursWord = context.getString(R.string.houreach);
                            } else {
                                hoursWord = hours == 2 ? context.getString(R.string.hourxgroup1) : context.getString(R.string.hourxgroup3);
                            }
                            switch (minutes) {
                                case 1:
                                    minutesWord = context.getString(R.string.minuteeach);
                                    break;
                                case 2:
                                    minutesWord = context.getString(R.string.minutexgroup2);
                                    break;
                                default:
                                    minutesWord = context.getString(R.string.minutexgroup1);
                            }

                            break;
                        default:
                            hoursWord = hours == 1 ? context.getString(R.string.houreach) : context.getString(R.string.hourxgroup3);
                            minutesWord = minutes == 1 ? context.getString(R.string.minuteeach) : context.getString(R.string.minutexgroup1);
                    }
                    String rusTime = Locale.getDefault().toString().substring(0, 2);
                    if (rusTime.equals("ru")) {
                        if (hours >= 1) {
                            if (hours == 1) {
                                nextAlarm = hours + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else if (hours > 1 && hours < 5) {
                                minutes++;
                                nextAlarm = hours + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            } else {
                                minutes++;
                                nextAlarm = hours + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                            }
                        } else {
                            nextAlarm = minutes + " " + minutesWord;
                        }
                    } else {
                        // Zero hours shows only the minutes.
                        if (hours == 0) {
                            nextAlarm = AlarmState.formatNumber(minutes) + " " + minutesWord;
                        } else {
                            if (minutes == 0) {
                                // Exactly 24 hours with no minutes is worded as one day.
                                if (hours == 24) {
                                    nextAlarm = AlarmState.formatNumber(1) + " " + context.getString(R.string.day);
                                } else {
                                    nextAlarm = AlarmState.formatNumber(hours) + " " + hoursWord;
                                }
                            } else {
                                nextAlarm = AlarmState.formatNumber(hours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                            }
                        }
                    }
                }
            } else {
                // Repeating alarm
                Calendar currentCalendar = Calendar.getInstance();
                // Repeating rows use the same base and arithmetic as the dated branch, except that
                // a minute carry does not pass into days. 24 hours can therefore result, and it is
                // worded as one day below.
                currentCalendar.set(Calendar.SECOND, 0);
                Log.d("Tracking", "Track 3");
                long currentTimeMillis = currentCalendar.getTimeInMillis();
                long timeDifference = currentTimeMillis - nextAlarmMillis;
                int days = (int) (-1 * (timeDifference / (1000 * 60 * 60 * 24.0)));
                int totalHours = (int) (-1 * (timeDifference / (1000 * 60 * 60.0)));
                int hours = totalHours;

                // Hours are reduced modulo 24 only past one whole day.
                if (days > 1) {
                    hours %= 24;
                }
                int minutes = (int) (-1 * (timeDifference / (1000 * 60.0)));
                minutes %= 60;
                minutes++;

                if (minutes >= 60) {
                    hours++;
                    minutes = 0;
                }

                String hoursWord, minutesWord, dayWord;
                String language = Locale.getDefault().toString().substring(0, 2);
                switch (language) {
                    case "ar":
                        dayWord = days == 2 ? context.getString(R.string.daytomorrow) : context.getString(R.string.dayeach);

                        if (hours == 1) {
                            hoursWord = context.getString(R.string.houreach);
                        } else {
                            hoursWord = hours == 2 ? context.getString(R.string.hourxgroup1) : context.getString(R.string.hourxgroup3);
                        }
                        if (minutes == 1) {
                            minutesWord = context.getString(R.string.minuteeach);
                        } else {
                            minutesWord = minutes == 2 ? context.getString(R.string.minutexgroup2) : context.getString(R.string.minutexgroup1);
                        }
                        break;
                    default:
                        dayWord = context.getString(R.string.dayeach);

                        if (hours == 1) {
                            hoursWord = context.getString(R.string.houreach);
                        } else {
                            hoursWord = context.getString(R.string.hourxgroup3);
                        }
                        minutesWord = minutes == 1 ? context.getString(R.string.minuteeach) : context.getString(R.string.minutexgroup1);

                }

                String rusTime = Locale.getDefault().toString().substring(0, 2);
                if (rusTime.equals("ru")) {
                    if (days > 1) {
                        if (hours == 0) {
                            nextAlarm = days + " " + context.getString(R.string.dayeach) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        } else if (hours == 1) {
                            nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        } else if (hours > 1 && hours < 5) {
                            nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        } else {
                            nextAlarm = days + " " + context.getString(R.string.dayeach) + ", " + hours + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        }
                    } else {
                        if (totalHours < 1) {
                            nextAlarm = minutes + " " + minutesWord;
                        } else if (totalHours == 1) {
                            nextAlarm = totalHours + " " + context.getString(R.string.houreach2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        } else if (totalHours > 1 && totalHours < 5) {
                            nextAlarm = totalHours + " " + context.getString(R.string.hourxmisstone1) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        } else {
                            nextAlarm = totalHours + " " + context.getString(R.string.hourxmisstone2) + " " + context.getString(R.string.and) + " " + minutes + " " + minutesWord;
                        }
                    }
                } else {
                    // Other languages leave out any zero part and print numbers with formatNumber.
                    if (days > 1) {
                        if (hours != 0) {
                            if (minutes == 0) {
                                nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + ", " + AlarmState.formatNumber(hours) + " " + hoursWord;
                            } else {
                                nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + ", " + AlarmState.formatNumber(hours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                            }
                        } else {
                            if (minutes == 0) {
                                nextAlarm = AlarmState.formatNumber(days) + " " + dayWord;
                            } else {
                                nextAlarm = AlarmState.formatNumber(days) + " " + dayWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                            }

                        }
                    } else {
                        if (totalHours < 1) {
                            nextAlarm = AlarmState.formatNumber(minutes) + " " + minutesWord;
                        } else {
                            if (minutes == 0) {
                                // 24 hours with no minutes reads as one day; with minutes, as one
                                // day and the minutes.
                                if (hours == 24) {
                                    nextAlarm = AlarmState.formatNumber(1) + " " + context.getString(R.string.day);
                                } else {
                                    nextAlarm = AlarmState.formatNumber(hours) + " " + context.getString(R.string.hourxgroup3);
                                }

                            } else {
                                if (hours == 24) {
                                    nextAlarm = AlarmState.formatNumber(1) + " " + context.getString(R.string.day) + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                                } else {
                                    nextAlarm = AlarmState.formatNumber(hours) + " " + hoursWord + " " + context.getString(R.string.and) + " " + AlarmState.formatNumber(minutes) + " " + minutesWord;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Invalid index: logs for the crash report, and the method returns the empty string.
            FirebaseCrashlytics.getInstance ().log ("Invalid alarmInd: " + alarmInd);
            FirebaseCrashlytics.getInstance ().log ("AlarmRepeat arrays length: " + AlarmState.mondayFlags.length);
        }
        // scheduleAlarms stores this text as the saved next-alarm name.
        return nextAlarm;
    }

    /**
     * Posts notification 900, the snooze notice for row key. Its title is the offin word and
     * nextAlarmText, its text is the row's alarmNotes entry, and it carries a snooze action
     * broadcast to AlarmSnoozeNotReceiver. scheduleAlarms cancels id 900 before each pass and
     * calls this once for each snoozed row, so the notice left belongs to the last snoozed row.
     */
    private static void showUpcomingNotification(Context context, int key, String nextAlarmText) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward, finishing activities
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Request code 0 with FLAG_ONE_SHOT, so the content intent can be sent only once.
        pendingIntent = PendingIntent.getActivity (context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
        // Channel name: the app name and the channel description joined by ": ".
        String description = context.getString (R.string.app_name) + ": " + context.getString (R.string.channel_description);
        // The next-alarm notice uses a separate channel, "channel-0", so the two can be configured
        // apart in system settings.
        String channelID = "Alarm Notification";
        // Channels exist from Android 8.0. Creating one whose id already exists keeps settings the
        // user changed, so this can run on every post.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel (channelID, description, NotificationManager.IMPORTANCE_LOW);

            mChannel.setSound (null, null);
            mChannel.setShowBadge (true);
            notificationManager.createNotificationChannel (mChannel);
        }

        Intent snoozeActionIntent = new Intent(context, AlarmSnoozeNotReceiver.class);
        snoozeActionIntent.setAction("ACTION_SNOOZE");

        // notAlarmID carries the row index to AlarmSnoozeNotReceiver.
        // FLAG_UPDATE_CURRENT puts the current row into the shared request code 0.
        snoozeActionIntent.putExtra("notAlarmID", key);
        // Request code 0 is shared by all calls, and FLAG_UPDATE_CURRENT replaces the extra. Id
        // 900 is replaced too, so the row in the extra is the row of the notice on screen.
        PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, 0, snoozeActionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // PRIORITY_HIGH applies on devices before Android 8.0. From 8.0 on, the channel's low
        // importance governs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.offin) + ": " + nextAlarmText)
                .setContentText(AlarmState.alarmNotes[(int) key])
                .setColor(context.getResources ().getColor(R.color.colorMaterialGreenLight))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(0)
                .addAction(R.drawable.ic_snooze, context.getString(R.string.notsnooze), snoozePendingIntent);
        // Id 900 is the one scheduleAlarms cancels at the start of each pass.
        notificationManager.notify(900, builder.build());
    }//showUpcomingNotification

    /**
     * Posts or replaces the ongoing next-alarm notice, id 0, titled s1 with s2 as its text. The
     * first boldNumber characters of s2 are bold and in colorPrimary. boldNumber must lie between
     * 0 and the length of s2, or setSpan throws IndexOutOfBoundsException. scheduleAlarms passes
     * the length of the day-and-time part, so an appended name stays plain.
     */
    public static void showAlarmNotification(Context context, String s1, String s2, int boldNumber) {
        String boldText = s2;
        int boldStart = 0;
        // The spans cover characters 0 up to boldNumber, with the end excluded.
        int boldEnd = boldNumber;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent (context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, clearing whatever that
        // task held.
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Immutable, so its intent cannot be filled in later. Request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity (context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        final String NOTIFICATION_CHANNEL_ID = "channel-0";
        final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        final int importance;
        final int icId;
        String description = context.getString (R.string.app_name) + ": " + context.getString (R.string.channel_description);
        // Both branches choose the same icon; only the channel setup depends on the platform
        // version.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            icId = R.drawable.ic_stat_name;
            importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel (NOTIFICATION_CHANNEL_ID, description, importance);
            mChannel.setShowBadge (false);
            mNotificationManager.createNotificationChannel (mChannel);
        } else {
            icId = R.drawable.ic_stat_name;
        }

        Spannable spannable = new SpannableString(boldText);
        // EXCLUSIVE_EXCLUSIVE keeps the color from growing over text inserted at its edges, while
        // the bold span uses INCLUSIVE_INCLUSIVE. These flags matter only if the text is edited
        // after this.
        spannable.setSpan(new ForegroundColorSpan(context.getResources ().getColor (R.color.colorPrimary)), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Ongoing and not auto-cancelled, so a tap leaves it in place. It stays until it is
        // cancelled with id 0, as scheduleAlarms does before deciding whether to post again.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder (context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(icId)
                        .setContentTitle(s1)
                        .setWhen(0)
                        .setColor(context.getResources ().getColor (R.color.colorMaterialGreenLight))
                        .setAutoCancel(false)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setOngoing(true)
                        .setChannelId(NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setContentText(spannable);
        // Id 0 is the one scheduleAlarms cancels before each repost and when no slot remains.
        mNotificationManager.notify(0, notificationBuilder.build ());
    }
}
