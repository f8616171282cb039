/*
 * Turns the alarm rows held in Global's parallel arrays into system alarm clocks and publishes
 * which alarm rings next. UpdateAllAlarms may first reorder the rows, by time of day or by next
 * firing time, and then cancels earlier broadcasts. It registers one AlarmManager slot per snoozed
 * or non-repeating row and one per enabled weekday of a repeating row, recording each slot's row
 * in Global.SetAlarmListMap. It then sorts the slots and takes the earliest to schedule an
 * optional upcoming-alarm broadcast, format the next-alarm text, post an ongoing status
 * notification and save the result through SettingsStore. When a row is marked for a toast, a
 * toast shows how long until it fires, using day/hour/minute arithmetic close to what
 * getNextAlarmInfo uses for the saved time-left text. All state is static and shared, and the
 * scratch fields are overwritten on every call.
 */
package ixlatec.alarmclockxs;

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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * Has only static members, which read and write the shared per-row arrays in Global and the
 * scratch arrays declared below.
 */
public class UpdateAlarms
{

    /**
     * Uday, Umonth and Uyear are scratch values for SortAlarmsTimesInMillis: the base date of the
     * row being keyed, either its picked future date or today's date.
     */
    private static int Uday;
    private static int Umonth;
    private static int Uyear;
    /**
     * Row index of the earliest scheduled slot, set by UpdateAllAlarms whenever at least one slot
     * exists and then read to choose the repeat state, name and date format. When no slot is
     * scheduled it keeps the value from an earlier call, which is 0 before any slot has ever been
     * found.
     */
    private static int nextAlarmInd;
    private static long nextAlarmMillisInternal;
    /**
     * Tie-breaker added to the sort keys: the row index, or a random 0 to 499.
     */
    private static long rd;

    /**
     * These public date and time fields are filled once, when the class is first initialized, each
     * from its own Calendar.getInstance() call; no method here refreshes them, so they describe
     * the moment of class loading.
     */
    public static int todayYear = Calendar.getInstance().get(Calendar.YEAR);
    public static int todayMonth = Calendar.getInstance().get(Calendar.MONTH);
    public static int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    public static int lastDayOfMonth = Calendar.getInstance().getActualMaximum(Calendar.DATE);
    public static int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    public static int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);
    public static int nowSecond = Calendar.getInstance().get(Calendar.SECOND);
    /**
     * Formatted next-alarm text built by UpdateAllAlarms, such as "Mon, 07:05" for an English
     * device in 24-hour mode; it is copied into Global.nextAlarmText when at least one slot
     * exists.
     */
    public static String nextAlarmString = "";
    /**
     * Second of the minute used for every computed slot: after clear() each Calendar gets the
     * alarm's hour and minute plus this second, so a 07:30 alarm is registered for 07:30:01.000.
     */
    public static int offsetSecond = 1;

    // Copies of each alarm's settings, used while the alarms are reordered
    private static int [] AlarmFutureYear_Temporary = new int [100];
    private static int [] AlarmFutureMonth_Temporary = new int [100];
    private static int [] AlarmFutureDay_Temporary = new int [100];
    private static boolean [] AlarmFutureDateSelected_Temporary = new boolean [100];
    private static int [] AlarmHour_Temporary = new int [100];
    private static int [] AlarmMinute_Temporary = new int [100];
    private static Boolean [] AlarmAMPM_Temporary = new Boolean [100];
    private static String[] AlarmName_Temporary = new String[100];
    private static int [] AlarmSoundType_Temporary = new int [100];
    private static String[] AlarmRingtone_Temporary = new String[100];
    private static String[] AlarmMedia_Temporary = new String[100];
    private static int [] AlarmSnooze_Temporary = new int [100];
    private static int [] AlarmVolume_Temporary = new int [100];
    private static int [] AlarmVolumeCres_Temporary = new int [100];
    private static int [] AlarmVibrate_Temporary = new int [100];
    private static boolean [] AlarmActive_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatMon_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatTue_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatWed_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatThu_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatFri_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatSat_Temporary = new boolean [100];
    private static boolean [] AlarmRepeatSun_Temporary = new boolean [100];
    private static int [] AlarmTodayTomorrowFlag_Temporary = new int [100];
    private static int [] AlarmExactYear_Temporary = new int [100];
    private static int [] AlarmExactMonth_Temporary = new int [100];
    private static int [] AlarmExactDay_Temporary = new int [100];
    private static boolean [] IsAlarmSnoozed_Temporary = new boolean [100];
    private static long [] snoozeMillis_Temporary = new long [100];
    private static int [] AlarmRemainingSnooze_Temporary = new int [100];
    private static int [] AlarmMath_Temporary = new int [100];
    private static boolean [] AlarmInSilentMode_Temporary = new boolean [100];
    private static Boolean[] skipNext_Temporary = new Boolean [100];
    private static String[] AlarmRadioTitle_Temporary = new String [100];
    private static String[] AlarmRadioURL_Temporary = new String [100];
    private static int [] alarmBackGround_Temporary = new int [100];
    private static int [] AlarmLoudTone_Temporary = new int [100];
    private static int [] AlarmMusicBox_Temporary = new int [100];
    private static int [] silenceAfter_Temporary = new int [100];

    public static void SortAlarms() {

    }

    /**
     * Rebuilds every scheduled alarm from the current rows, and the order of steps matters. The
     * optional sort runs first because it permutes the Global arrays that the scheduling loop
     * indexes. All old broadcasts are cancelled before new ones are set. Slots are numbered from 0
     * by one counter s, which is at once the PendingIntent request code, the index into
     * Global.calendarArray and the index into Global.SetAlarmListMap. setResetConst is only passed
     * on to SortAlarmsTimesInMillis.
     */
    public static void UpdateAllAlarms(Context context, boolean setResetConst) {

        // Seven scratch calendars, one per weekday branch below, start at the current time. A
        // weekday branch overwrites its own entry only for the row being toasted, so entries left
        // at this time fall at or before the later "now" and are skipped by the minimum search.
        Global.currentCalendar[0] = Calendar.getInstance();
        Global.currentCalendar[1] = Calendar.getInstance();
        Global.currentCalendar[2] = Calendar.getInstance();
        Global.currentCalendar[3] = Calendar.getInstance();
        Global.currentCalendar[4] = Calendar.getInstance();
        Global.currentCalendar[5] = Calendar.getInstance();
        Global.currentCalendar[6] = Calendar.getInstance();

        // Global.AlarmSorting picks how rows are reordered before scheduling: 1 by hour and minute
        // of the day, 2 by next firing time in milliseconds; any other value keeps the current
        // order.
        if (Global.AlarmSorting == 1) {
            SortAlarmTimesInDay(context);
        }

        if (Global.AlarmSorting == 2) {
            SortAlarmsTimesInMillis(context, setResetConst);
        }

        // One Intent object serves every slot, and its "requestCode" extra is rewritten before
        // each PendingIntent is made. Because the request code differs per slot, each getBroadcast
        // call yields a distinct PendingIntent, and FLAG_UPDATE_CURRENT makes it carry the extra
        // set just before the call.
        AlarmManager managerReceiver = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent nextAlarmNextIntent = new Intent(context, MyAlarmReceiver.class);

        NotificationManager notificationManager6 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager6.cancel(1003); //cancel notifications

        // Cancels broadcasts to MyAlarmReceiver with request codes 0 through 706, so slots left
        // from an earlier, larger schedule stop firing once the counter restarts at 0. Intent
        // extras play no part in this match, so the bare intent is enough. Slots with codes of 707
        // or more would lie outside this sweep.
        for (int i = 0; i < 707; i++)
            managerReceiver.cancel(PendingIntent.getBroadcast(context, i, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

        // Counts the slots registered in this call; it always ends equal to s and bounds the later
        // sort of Global.calendarArray.
        Global.setAlarmCount = 0;

        NotificationManager notificationManager4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the snooze notification; the loop below posts it again for each row that is
        // still snoozed.
        notificationManager4.cancel(900); //cancel snooze notification

        // Slot counter: the next free index into Global.calendarArray and Global.SetAlarmListMap,
        // and the next request code.
        int s = 0 ;

        for (int i = 0; i < Global.AlarmCount; i++) {

            // Inactive rows get no slot, no toast and no alarmMillis update in this pass.
            if (Global.AlarmActive[i]) {

                // A snoozed row gets a single slot at its snooze time and skips the repeat-day
                // branches for this pass, whatever its repeat flags are.
                if (Global.IsAlarmSnoozed[i]) {

                    Global.calendarArray[s] = Calendar.getInstance();
                    Global.calendarArray[s].setTimeInMillis(Global.snoozeMillis[i]);
                    // alarmMillis for the row becomes the snooze time, so readers of that array
                    // see when it will ring next.
                    Global.alarmMillis[i] = Global.snoozeMillis[i];

                    nextAlarmNextIntent.putExtra("requestCode", s);

                    // SetAlarmListMap turns a slot index back into a row index; the code after the
                    // loop uses it to go from the earliest sorted slot to that alarm's settings.
                    Global.SetAlarmListMap[s] = i;

                    // The show-intent handed to AlarmClockInfo opens MainActivity. It uses request
                    // code 0 for every slot with an equal Intent, so all slots share one such
                    // PendingIntent.
                    PendingIntent pendingIntent_snooze = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    PendingIntent pendingIntentSnooze = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                    AlarmManager.AlarmClockInfo alarmClockSnooze = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_snooze);
                    // setAlarmClock registers an exact alarm that the system also reports as the
                    // device's upcoming alarm clock, and it fires pendingIntentSnooze with this
                    // slot's request code.
                    managerReceiver.setAlarmClock(alarmClockSnooze, pendingIntentSnooze);

                    // Snooze time text for the notification: short weekday and 24-hour time, or
                    // "h:mm a" when the app is in 12-hour mode, both in the default locale.
                    SimpleDateFormat sdfSnooze = new SimpleDateFormat(("EEE, HH:mm"));
                    if(Global.isClock12Hour){
                        sdfSnooze = new SimpleDateFormat(("EEE, h:mm a"));
                    }

                    String currentDateTime = sdfSnooze.format(new Date(Global.snoozeMillis[i]));
                    // Posts notification 900 for this row. Each call uses the same id 900, so with
                    // several snoozed rows the one posted last is the one that stays visible.
                    pushAlarmSnoozeNotification(context, i, currentDateTime);
                    s++;
                    Global.setAlarmCount++;

                }

                else {

                    // Reset for every row and set true below only when the row has no repeat days;
                    // after the weekday branches it decides whether the repeat toast may run.
                    Global.isAlarmOnce = false;

                    // No repeat days set
                    if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {

                        // DetermineTodayTomorrow writes Global.tempYearSet, tempMonthSet and
                        // tempDaySet for this row, the date used two lines below, so it must run
                        // before calendarArray[s] is set.
                        DetermineTodayTomorrow(i);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        // clear() drops every field, milliseconds included, so the set call gives
                        // an exact instant: for 07:30 on the chosen day the slot fires at
                        // 07:30:01.000.
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        Global.isAlarmOnce = true;

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;

                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        // For a non-repeating row, alarmMillis is its single slot time.
                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        // Two toast paths. A picked future date can be days away, so days are
                        // computed; without one the date is today or tomorrow, at most one day
                        // ahead, so only hours and minutes are shown.
                        if (Global.AlarmFutureDateSelected[i]) {

                            // The toast is shown only for the row that the caller put into
                            // AlarmNumberforToast while saveOrSwitchOn is set; both are reset
                            // after the toast, so it appears once per request.
                            if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {

                                long nowtime = Calendar.getInstance().getTimeInMillis();

                                // diff is now minus alarm time, negative for a future alarm, and
                                // every quotient below truncates toward zero and is then negated.
                                // Example: 2 days 5 hours 10 minutes ahead gives diffDays 2 and
                                // diffHours 53, which the %24 below cuts to 5, while totalHours
                                // keeps 53.
                                long diff7 = (nowtime - Global.alarmMillis[i]);

                                int diffDays7 = (int) (diff7 / (1000 * 60 * 60 * 24));
                                diffDays7 = -(diffDays7);

                                int diffHours7 = (int) (diff7 / (60 * 60 * 1000));
                                diffHours7 = -(diffHours7);

                                // totalHours keeps the uncut hour count for the branches that
                                // print hours without days.
                                int totalHours7 = diffHours7;

                                // Hours become the remainder within a day only when two or more
                                // whole days are shown; with exactly one whole day diffHours stays
                                // in the range 24 to 47.
                                if (diffDays7 > 1) {
                                    diffHours7 = diffHours7 % 24;
                                }

                                // Exactly 24 leftover hours are moved into the day count and the
                                // hours reset to zero.
                                if (diffHours7 == 24) {
                                    diffDays7 = (diffDays7 + 1);
                                    diffHours7 = 0;
                                }

                                // Minutes: the whole-minute quotient modulo 60 is negative for a
                                // future alarm, so it is negated and 1 is added. Example: now
                                // 07:00:00 and alarm 09:29:01 give diff -8941000 ms, a minute
                                // quotient of -149, remainder -29 and a result of 30; the hour
                                // quotient gives 2.
                                int diffMinutes7 = ((int) (diff7 / (1000 * 60)) % 60);
                                diffMinutes7 = -diffMinutes7 + 1;

                                // A remainder of 59 becomes 60 after the +1, so it is carried into
                                // the hours, and a resulting 24 hours is carried into one more
                                // day.
                                if (diffMinutes7 >= 60) {
                                    diffHours7 = diffHours7 + 1;
                                    diffMinutes7 = 0;

                                    if (diffHours7 == 24) {

                                        diffDays7 = diffDays7 + 1;

                                        diffHours7 = 0;
                                    }
                                }

                                String hourlang77 = "";
                                String minlang7 = "";
                                String dayslang7 = "";
                                // The first two characters of the default locale string, such as
                                // "ar" from "ar_EG", pick the wording; a locale string shorter
                                // than two characters would make substring throw.
                                String residentLanguage17 = java.util.Locale.getDefault().toString();
                                String residentLanguage7 = "";

                                residentLanguage7 = residentLanguage17.substring(0, 2);

                                switch (residentLanguage7) {

                                    // The "ar" case uses the arabic_two_* strings when a count is
                                    // exactly 2, the singular strings for 1 and the plural strings
                                    // otherwise.
                                    case "ar":

                                        if (diffDays7 == 2) {
                                            dayslang7 = context.getString(R.string.arabic_two_days);
                                        }

                                        else {
                                            dayslang7 = context.getString(R.string.daysPlural);
                                        }

                                        if (diffHours7 == 1) {
                                            hourlang77 = context.getString(R.string.hour_singular_lower);
                                        }

                                        else if (diffHours7 == 2) {
                                            hourlang77 = context.getString(R.string.arabic_two_hours);
                                        }

                                        else {
                                            hourlang77 = context.getString(R.string.hours_plural_lower);
                                        }

                                        if (diffMinutes7 == 1) {
                                            minlang7 = context.getString(R.string.minute_singular_lower);
                                        }

                                        else if (diffMinutes7 == 2) {
                                            minlang7 = context.getString(R.string.arabic_two_minutes);
                                        }

                                        else {
                                            minlang7 = context.getString(R.string.minutes_plural_lower);
                                        }

                                        break;

                                    // Every other language uses the singular string for a count of
                                    // 1 and the plural string otherwise; the day word is always
                                    // the plural string here.
                                    default:

                                        dayslang7 = context.getString(R.string.daysPlural);

                                        if (diffHours7 == 1) {
                                            hourlang77 = context.getString(R.string.hour_singular_lower);
                                        }

                                        else {
                                            hourlang77 = context.getString(R.string.hours_plural_lower);
                                        }

                                        if (diffMinutes7 == 1) {
                                            minlang7 = context.getString(R.string.minute_singular_lower);
                                        }

                                        else {
                                            minlang7 = context.getString(R.string.minutes_plural_lower);
                                        }

                                }

                                // Russian text is built separately: the hour word comes from three
                                // strings chosen by count (1, 2 to 4, and every other count), and
                                // numbers go through String.valueOf instead of Global.toLocale.
                                if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                                    // Two or more days: days, then hours with their matching word,
                                    // then minutes; when diffHours is 0 the hour part is left out.
                                    if (diffDays7 > 1) {

                                        if (diffHours7 != 0) {

                                            if (diffHours7 == 1) {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                            else if ((diffHours7 > 1) && (diffHours7 < 5)) {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                            else {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                        }

                                        else {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    else {

                                        // Under two days the uncut totalHours is printed, since
                                        // diffHours was not reduced to a day remainder; below one
                                        // hour only minutes appear.
                                        if (totalHours7 < 1) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffMinutes7) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else if (totalHours7 == 1) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else if ((totalHours7 > 1) && (totalHours7 < 5)) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }

                                else {

                                    // Non-Russian text: every number passes through
                                    // Global.toLocale, and a zero hour or zero minute count drops
                                    // that part of the phrase.
                                    if (diffDays7 > 1) {

                                        if (diffHours7 != 0) {

                                            if (diffMinutes7 == 0) {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays7) + " " + dayslang7 + ", " + Global.toLocale(diffHours7) + " " + hourlang77 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                            else {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays7) + " " + dayslang7 + ", " + Global.toLocale(diffHours7) + " " + hourlang77 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                        }

                                        else {

                                            if (diffMinutes7 == 0) {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays7) + " " + dayslang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                            else {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays7) + " " + dayslang7 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                        }

                                    }

                                    else {

                                        // Less than one whole hour ahead: only the minutes are
                                        // shown.
                                        if (totalHours7 < 1) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else {

                                            if (diffMinutes7 == 0) {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours7) + " " + context.getString(R.string.hours_plural_lower) + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                            else {
                                                Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours7) + " " + hourlang77 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    }
                                }


                                // Clears the toast request so this row is not toasted again, and
                                // resets the minimum and the seven weekday calendars that the
                                // repeat toast relies on.
                                Global.saveOrSwitchOn = false;
                                Global.AlarmNumberforToast = 500;

                                Global.minTimeMillis = 0;
                                for (int s1 = 0; s1 < 7; s1++) {
                                    Global.currentCalendar[s1].setTimeInMillis(System.currentTimeMillis());
                                }
                            }

                        } else {

                            // Row without a future date: its slot is within the next day, so the
                            // toast shows hours and minutes only, computed from the slot's own
                            // calendar.
                            if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {

                                long nowtime = Calendar.getInstance().getTimeInMillis();

                                // Example: a slot 1 h 45 min 30 s ahead gives diff -6330000 ms;
                                // the hour quotient -1 is negated to 1, and the minute quotient
                                // -105 leaves remainder -45, which becomes 46.
                                long diff5 = (nowtime - Global.calendarArray[s].getTimeInMillis());

                                int diffHours5 = (int) (diff5 / (60 * 60 * 1000));
                                diffHours5 = -(diffHours5);

                                int diffMinutes5 = ((int) (diff5 / (1000 * 60)) % 60);
                                diffMinutes5 = -diffMinutes5 + 1;

                                // A result of 60 minutes becomes one more hour: 59 min 40 s ahead
                                // gives a minute quotient of -59, then 60, so the toast shows 1
                                // hour and no minutes.
                                if (diffMinutes5 >= 60) {
                                    diffHours5 = diffHours5 + 1;

                                    diffMinutes5 = 0;
                                }

                                String hourlang5 = "";
                                String minlang5 = "";
                                String residentLanguage15 = Locale.getDefault().toString();
                                String residentLanguage5 = "";

                                residentLanguage5 = residentLanguage15.substring(0, 2);

                                switch (residentLanguage5) {

                                    case "ar":

                                        if (diffHours5 == 1) {
                                            hourlang5 = context.getString(R.string.hour_singular_lower);
                                        }

                                        else if (diffHours5 == 2) {
                                            hourlang5 = context.getString(R.string.arabic_two_hours);
                                        }

                                        else {
                                            hourlang5 = context.getString(R.string.hours_plural_lower);
                                        }

                                        if (diffMinutes5 == 1) {
                                            minlang5 = context.getString(R.string.minute_singular_lower);
                                        }

                                        else if (diffMinutes5 == 2) {
                                            minlang5 = context.getString(R.string.arabic_two_minutes);
                                        }

                                        else {
                                            minlang5 = context.getString(R.string.minutes_plural_lower);
                                        }

                                        break;

                                    default:

                                        if (diffHours5 == 1) {
                                            hourlang5 = context.getString(R.string.hour_singular_lower);
                                        }

                                        else {
                                            hourlang5 = context.getString(R.string.hours_plural_lower);
                                        }

                                        if (diffMinutes5 == 1) {
                                            minlang5 = context.getString(R.string.minute_singular_lower);
                                        }

                                        else {
                                            minlang5 = context.getString(R.string.minutes_plural_lower);
                                        }

                                }

                                // Russian wording keyed on diffHours, which on this path is the
                                // full hour count because no days are split off.
                                if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                                    if (diffHours5 < 1) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffMinutes5) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else if (diffHours5 == 1) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 0) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else if ((diffHours5 > 1) && (diffHours5 < 5)) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 1) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 1) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                } else {

                                    // Zero hours prints minutes only; zero minutes prints hours
                                    // only, with exactly 24 hours printed as one day using the
                                    // singular day string.
                                    if (diffHours5 == 0) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffMinutes5) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else if (diffMinutes5 == 0) {

                                        if (diffHours5 == 24) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(1) + " " + context.getString(R.string.daySingular) + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }
                                        else {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours5) + " " + hourlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                    }

                                    else {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours5) + " " + hourlang5 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes5) + " " + minlang5 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }
                                }


                                Global.saveOrSwitchOn = false;
                                Global.AlarmNumberforToast = 500;
                            }
                        }

                        // s and setAlarmCount advance together, once per registered slot.
                        s++;
                        Global.setAlarmCount++;
                    }

                    // Each repeat day gets its own alarm

                    if (Global.AlarmRepeatMon[i]) {

                        // Monday slot; Calendar.MONDAY is 2. When today is Monday and the alarm
                        // hour has passed, or it is that hour and the minute has been reached, the
                        // search starts from tomorrow and so lands on next week's Monday. Example:
                        // Monday 08:15 with an 08:10 alarm moves to Tuesday and then on to the
                        // Monday seven days ahead; with an 08:20 alarm it stays today.
                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 2 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 2 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Steps one day at a time until DAY_OF_WEEK matches, at most six steps; a
                        // day that already matches does not move. Example: from Friday it steps
                        // through Saturday and Sunday to Monday.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 2) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        // For the toasted row, the Monday candidate goes into currentCalendar[0]
                        // and also becomes minTimeMillis. Each later enabled weekday overwrites
                        // minTimeMillis, so the minimum search starts from the last enabled
                        // weekday's time in Monday-to-Sunday order.
                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[0] = Calendar.getInstance();
                            Global.currentCalendar[0].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;

                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        // alarmMillis is overwritten by each enabled weekday of the row, so it
                        // ends as the slot of the last one processed in Monday-to-Sunday order.
                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Tuesday slot, Calendar.TUESDAY being 3; the same passed-time rule as Monday,
                    // with the toast candidate kept in currentCalendar[1].
                    if (Global.AlarmRepeatTue[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 3 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 3 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Thursday this loop steps Friday, Saturday, Sunday and
                        // Monday before reaching Tuesday, five days ahead.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 3) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[1] = Calendar.getInstance();
                            Global.currentCalendar[1].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());
                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Wednesday slot, Calendar.WEDNESDAY being 4; the toast candidate is kept in
                    // currentCalendar[2].
                    if (Global.AlarmRepeatWed[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 4 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 4 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Wednesday evening after the alarm time, the date first
                        // moves to Thursday and this loop then walks six more days to the next
                        // Wednesday.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 4) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[2] = Calendar.getInstance();
                            Global.currentCalendar[2].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Thursday slot, Calendar.THURSDAY being 5; the toast candidate is kept in
                    // currentCalendar[3].
                    if (Global.AlarmRepeatThu[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 5 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 5 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Monday the loop reaches Thursday after three steps; on a
                        // Thursday before the alarm time it makes no step.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 5) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[3] = Calendar.getInstance();
                            Global.currentCalendar[3].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Friday slot, Calendar.FRIDAY being 6; the toast candidate is kept in
                    // currentCalendar[4].
                    if (Global.AlarmRepeatFri[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 6 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 6 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Saturday the loop walks through Sunday to Thursday and
                        // reaches Friday after six steps, the longest possible walk.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 6) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[4] = Calendar.getInstance();
                            Global.currentCalendar[4].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Saturday slot, Calendar.SATURDAY being 7, the highest DAY_OF_WEEK value; the
                    // toast candidate is kept in currentCalendar[5].
                    if (Global.AlarmRepeatSat[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 7 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 7 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Sunday the loop needs six steps; on a Friday it needs one.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 7) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[5] = Calendar.getInstance();
                            Global.currentCalendar[5].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Sunday slot, Calendar.SUNDAY being 1; it is processed last here although it
                    // is the first day in Calendar numbering, and its toast candidate goes into
                    // currentCalendar[6].
                    if (Global.AlarmRepeatSun[i]) {

                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.

                        if (calendar.get(Calendar.DAY_OF_WEEK) == 1 && (calendar.get(Calendar.HOUR_OF_DAY) > Global.AlarmHour[i])) {
                            calendar.add(Calendar.DATE, 1);
                        } else if (calendar.get(Calendar.DAY_OF_WEEK) == 1 && (calendar.get(Calendar.HOUR_OF_DAY) == Global.AlarmHour[i]) && (calendar.get(Calendar.MINUTE) >= Global.AlarmMinute[i])) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Example: on a Saturday after the passed-time check nothing has moved,
                        // and one step reaches Sunday.
                        while (calendar.get(Calendar.DAY_OF_WEEK) != 1) {
                            calendar.add(Calendar.DATE, 1);
                        }

                        Global.tempYearSet = calendar.get(Calendar.YEAR);
                        Global.tempMonthSet = calendar.get(Calendar.MONTH);
                        Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                        Global.tempHourSet = Global.AlarmHour[i];
                        Global.tempMinSet = Global.AlarmMinute[i];

                        Global.calendarArray[s] = Calendar.getInstance();
                        Global.calendarArray[s].setTimeInMillis(System.currentTimeMillis());
                        Global.calendarArray[s].clear();
                        Global.calendarArray[s].set(Global.tempYearSet, Global.tempMonthSet, Global.tempDaySet, Global.tempHourSet, Global.tempMinSet, offsetSecond);

                        if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i) {
                            Global.currentCalendar[6] = Calendar.getInstance();
                            Global.currentCalendar[6].setTimeInMillis(Global.calendarArray[s].getTimeInMillis());

                            Global.minTimeMillis = Global.calendarArray[s].getTimeInMillis();
                        }

                        nextAlarmNextIntent.putExtra("requestCode", s);

                        Global.SetAlarmListMap[s] = i;
                        PendingIntent pendingIntent_listview = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, s, nextAlarmNextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        // create the object
                        AlarmManager.AlarmClockInfo alarmClockInfo1 = new AlarmManager.AlarmClockInfo(Global.calendarArray[s].getTimeInMillis(),  pendingIntent_listview);

                        // set the alarm for a given time
                        managerReceiver.setAlarmClock(alarmClockInfo1, pendingIntentBeepAlarm);

                        Global.alarmMillis[i] = Global.calendarArray[s].getTimeInMillis();

                        s++;
                        Global.setAlarmCount++;
                    }

                    // Repeat toast: runs only for the toasted row when it had repeat days, and
                    // reports the earliest future time among its weekday candidates.
                    if (Global.saveOrSwitchOn && Global.AlarmNumberforToast == i && !Global.isAlarmOnce) {

                        long nowMillis = Calendar.getInstance().getTimeInMillis();

                        // Keeps the earliest candidate that lies after now; entries still at the
                        // start-of-method time are not after nowMillis and never win. Example:
                        // Monday slot in 3 days and Thursday slot in 6 days, with minTimeMillis
                        // starting at Thursday's time, yields the Monday time.
                        for (int s1 = 0; s1 < 7; s1++) {
                            if (Global.currentCalendar[s1].getTimeInMillis() > nowMillis && Global.currentCalendar[s1].getTimeInMillis() < Global.minTimeMillis) {
                                Global.minTimeMillis = Global.currentCalendar[s1].getTimeInMillis();
                            }
                        }

                        long nowtime = Calendar.getInstance().getTimeInMillis();

                        // The same day, hour and minute arithmetic as the future-date toast, here
                        // measured against minTimeMillis.
                        long diff6 = nowtime - Global.minTimeMillis;

                        int diffDays6 = (int) (diff6 / (1000 * 60 * 60 * 24));
                        diffDays6 = -(diffDays6);

                        int diffHours6 = (int) (diff6 / (1000 * 60 * 60));
                        diffHours6 = -(diffHours6);

                        int totalHours6 = diffHours6;

                        // Hours are reduced modulo 24 only for two or more days; no 24-hour carry
                        // into days happens before the minute step on this path.
                        if (diffDays6 > 1) {
                            diffHours6 = diffHours6 % 24;
                        }

                        int diffMinutes6 = ((int) (diff6 / (1000 * 60)) % 60);
                        diffMinutes6 = -diffMinutes6 + 1;

                        // A minute result of 60 carries into the hour. A 24 produced here is not
                        // moved into days; the non-Russian branches below print it as one day
                        // instead.
                        if (diffMinutes6 >= 60) {
                            diffHours6 = diffHours6 + 1;

                            diffMinutes6 = 0;
                        }

                        String hourlang66 = "";
                        String minlang6 = "";
                        String dayslang6 = "";
                        String residentLanguage16 = java.util.Locale.getDefault().toString();
                        String residentLanguage6 = "";

                        residentLanguage6 = residentLanguage16.substring(0, 2);

                        switch (residentLanguage6) {

                            case "ar":

                                if (diffDays6 == 2) {
                                    dayslang6 = context.getString(R.string.arabic_two_days);
                                }

                                else {
                                    dayslang6 = context.getString(R.string.daysPlural);
                                }

                                if (diffHours6 == 1) {
                                    hourlang66 = context.getString(R.string.hour_singular_lower);
                                }

                                else if (diffHours6 == 2) {
                                    hourlang66 = context.getString(R.string.arabic_two_hours);
                                }

                                else {
                                    hourlang66 = context.getString(R.string.hours_plural_lower);
                                }

                                if (diffMinutes6 == 1) {
                                    minlang6 = context.getString(R.string.minute_singular_lower);
                                }

                                else if (diffMinutes6 == 2) {
                                    minlang6 = context.getString(R.string.arabic_two_minutes);
                                }

                                else {
                                    minlang6 = context.getString(R.string.minutes_plural_lower);
                                }

                                break;

                            default:

                                dayslang6 = context.getString(R.string.daysPlural);

                                if (diffHours6 == 1) {
                                    hourlang66 = context.getString(R.string.hour_singular_lower);
                                }

                                else {
                                    hourlang66 = context.getString(R.string.hours_plural_lower);
                                }

                                if (diffMinutes6 == 1) {
                                    minlang6 = context.getString(R.string.minute_singular_lower);
                                }

                                else {
                                    minlang6 = context.getString(R.string.minutes_plural_lower);
                                }

                        }

                        // Russian repeat text follows the same three-way hour wording as the
                        // future-date toast, with totalHours shown when there are fewer than two
                        // days.
                        if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                            if (diffDays6 > 1) {

                                if (diffHours6 != 0) {

                                    if (diffHours6 == 1) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays6) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else if ((diffHours6 > 1) && (diffHours6 < 5)) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays6) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays6) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                }

                                else {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffDays6) + " " + context.getString(R.string.daysPlural) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }
                            }

                            else {
                                if (totalHours6 < 1) {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(diffMinutes6) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }

                                else if (totalHours6 == 1) {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours6) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }

                                else if ((totalHours6 > 1) && (totalHours6 < 5)) {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours6) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }

                                else {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + String.valueOf(totalHours6) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        else {

                            // Non-Russian repeat text: days, hours and minutes, each part left out
                            // when its count is zero.
                            if (diffDays6 > 1) {

                                if (diffHours6 != 0) {

                                    if (diffMinutes6 == 0) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays6) + " " + dayslang6 + ", " + Global.toLocale(diffHours6) + " " + hourlang66 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays6) + " " + dayslang6 + ", " + Global.toLocale(diffHours6) + " " + hourlang66 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                }

                                else {

                                    if (diffMinutes6 == 0) {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays6) + " " + dayslang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                    else {
                                        Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffDays6) + " " + dayslang6 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                    }

                                }

                            }

                            else {

                                if (totalHours6 < 1) {
                                    Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                }

                                else {

                                    // At least one hour and under two days: exactly 24 hours is
                                    // printed as one day, with or without the extra minutes.
                                    if (diffMinutes6 == 0) {

                                        if (diffHours6 == 24) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(1) + " " + context.getString(R.string.daySingular) + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours6) + " " + context.getString(R.string.hours_plural_lower) + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    else {

                                        if (diffHours6 == 24) {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(1) + " " + context.getString(R.string.daySingular) + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }

                                        else {
                                            Toast.makeText(context, context.getString(R.string.alarmToFireIn) + " " + Global.toLocale(diffHours6) + " " + hourlang66 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6 + 0) + " " + minlang6 + " " + context.getString(R.string.fromNow), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        }


                        // Clears the toast request and restores the weekday calendars and minimum
                        // so the next toast starts clean.
                        Global.saveOrSwitchOn = false;
                        Global.AlarmNumberforToast = 500;

                        Global.minTimeMillis = 0;
                        for (int s1 = 0; s1 < 7; s1++) {
                            Global.currentCalendar[s1].setTimeInMillis(System.currentTimeMillis());
                        }

                    }
                }
            }
        }

        //------------------------- Initializations here -------------------------

        if (Global.setAlarmCount == 0) {
            // Stores whether this pass registered no slot at all.
            SettingsStore.saveAlarmCountZero(context, true);
        }

        else {
            SettingsStore.saveAlarmCountZero(context, false);
        }

        // Recomputes AlarmTodayTomorrowFlag and the AlarmExact* date for every row, active or not,
        // after scheduling; this also overwrites the Global.temp*Set values.
        for (int i1 = 0; i1 < Global.AlarmCount; i1++) {
            DetermineTodayTomorrow(i1);
        }

        if (Global.setAlarmCount != 0) {

            // Slot times are copied into Global.calendarArrayMillis; calendarArrayMillisMillis
            // below is that same array, not a copy.
            for (int i = 0; i < Global.setAlarmCount; i++) {
                Global.calendarArrayMillis[i] = Global.calendarArray[i].getTimeInMillis();
            }

            long[] calendarArrayMillisMillis = Global.calendarArrayMillis;

            // Maps each slot time to its slot index so the sorted times can be turned back into
            // indices. With equal times the later slot index overwrites the earlier, so both
            // sorted positions resolve to that later slot.
            Map<Long, Integer> mapOfElementWithIndex = new HashMap<>();

            for (int i = 0; i < Global.setAlarmCount; i++){
                mapOfElementWithIndex.put(calendarArrayMillisMillis[i], i);
            }

            // Sorts a copy of the first setAlarmCount times and then swaps each sorted time for
            // its slot index, so unsortedArray[0] is the slot that fires first and
            // unsortedArray[1] the next. Example: slot times 900, 500, 700 sort to 500, 700, 900
            // and become 1, 2, 0.
            long[] unsortedArray = Arrays.copyOf(calendarArrayMillisMillis, Global.setAlarmCount);

            Arrays.sort(unsortedArray);

            for (int i = 0; i < Global.setAlarmCount; i++){
                unsortedArray[i] = mapOfElementWithIndex.get(unsortedArray[i]);
            }

            // nextAlarmInd becomes the row of the earliest slot, and Global.nextAlarmID is set to
            // the same row just below.
            nextAlarmInd = Global.SetAlarmListMap[(int) unsortedArray[0]];

            // "EEE" gives the short weekday name and "a" the AM/PM marker, both in the default
            // locale.
            SimpleDateFormat day = new SimpleDateFormat("EEE", Locale.getDefault());
            SimpleDateFormat tt = new SimpleDateFormat("a", Locale.getDefault());

            // Two-letter language code used to choose the separator in the next-alarm text.
            String lang = Locale.getDefault().toString().substring(0, 2);
            Global.nextAlarmID = Global.SetAlarmListMap[((int) unsortedArray[0])];

            // Notify upcoming alarm implementation
            // Calculate the time interval between the current time and the alarm time
            managerReceiver.cancel(PendingIntent.getBroadcast(context, 908, new Intent(context, UpcomingAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            // Any earlier upcoming-alarm broadcast, request code 908, has just been cancelled; a
            // new one is set only when the setting is non-zero and Global.notificationsEnable[0]
            // is on.
            if (Global.notifyUpcomingAlarm != 0 && Global.notificationsEnable[0]) {

                AlarmManager alarmManagerUpcoming = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntentUpcoming_Receiver = PendingIntent.getBroadcast(context, 908, new Intent(context, UpcomingAlarmReceiver.class), PendingIntent.FLAG_MUTABLE);

                // Setting values 1 to 7 map to lead times of 5, 10, 15, 30, 45, 60 and 120
                // minutes.
                int upcomingAlarmMinutes = 36000;

                switch (Global.notifyUpcomingAlarm) {
                    case 1:
                        upcomingAlarmMinutes = 5;
                        break;
                    case 2:
                        upcomingAlarmMinutes = 10;
                        break;
                    case 3:
                        upcomingAlarmMinutes = 15;
                        break;
                    case 4:
                        upcomingAlarmMinutes = 30;
                        break;
                    case 5:
                        upcomingAlarmMinutes = 45;
                        break;
                    case 6:
                        upcomingAlarmMinutes = 60;
                        break;
                    case 7:
                        upcomingAlarmMinutes = 120;
                        break;
                    default:
                        upcomingAlarmMinutes = 36000;
                }

                Calendar now = Calendar.getInstance();
                // The lead broadcast is set only when the earliest slot is more than twice the
                // lead time away, and it then fires that many minutes before the slot, whether or
                // not the row is marked skipNext. Example: lead 15 minutes and alarm 40 minutes
                // away: 40 exceeds 30, so it fires 25 minutes from now; with the alarm 20 minutes
                // away nothing is set.
                long intervalMillis = Global.calendarArray[(int) unsortedArray[0]].getTimeInMillis() - now.getTimeInMillis();

                // Check if intervalMillis is greater than twice the selected interval in minutes
                if (intervalMillis > 2 * upcomingAlarmMinutes * 60 * 1000) {
                    // Subtract the selected interval in minutes from the alarm time
                    long alarmTime = Global.calendarArray[(int) unsortedArray[0]].getTimeInMillis() - (upcomingAlarmMinutes * 60 * 1000);

                    // Set the alarm
                    alarmManagerUpcoming.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntentUpcoming_Receiver);
                }
            }

            // Weekday name and AM/PM marker of the earliest slot, shared by the stored text and
            // the notification text.
            String nextAlarm = day.format(Global.calendarArray[(int) unsortedArray[0]].getTime());
            String amOrPm = tt.format(Global.calendarArray[(int) unsortedArray[0]].getTime());

            // A date made from the row's picked future date and formatted "MMM d"; it replaces the
            // weekday name only when the row has AlarmFutureDateSelected. Only year, month and day
            // are set, and the time of day stays current.
            Calendar nextAlarmDate = Calendar.getInstance();

            nextAlarmDate.set(Calendar.YEAR, Global.AlarmFutureYear[nextAlarmInd]);
            nextAlarmDate.set(Calendar.MONTH, Global.AlarmFutureMonth[nextAlarmInd]);
            nextAlarmDate.set(Calendar.DAY_OF_MONTH, Global.AlarmFutureDay[nextAlarmInd]);

            SimpleDateFormat futureAlarmDate = new SimpleDateFormat("MMM d", Locale.getDefault());
            String futureAlarm = futureAlarmDate.format(nextAlarmDate.getTime());

            // -------------------------------------------------------------------------------------
            if (!Global.isClock12Hour) {

                // 24-hour text. English and Russian put a comma and space after the day part,
                // while German, French, Dutch and every other language put a space. Hour and
                // minute pass through Global.toDigit.
                switch (lang) {

                    case "de":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;

                    case "en":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;

                    case "fr":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;

                    case "nl":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;

                    case "ru":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;

                    default:
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                        break;
                }
            }

            // -------------------------------------------------------------------------------------------------------------------------
            else {

                // 12-hour text: Calendar.HOUR runs from 0 to 11, so 0, at midnight or noon, is
                // shown as 12, and the "a" marker follows the minutes. Example: a slot at 00:15 on
                // Monday gives "Mon, 12:15 AM" on an English device.
                String hourStringWithoutZero = Global.toLocale(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR));

                if (Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR) == 0) {
                    hourStringWithoutZero = "12";
                }

                boolean timeAMPM = (Global.calendarArray[(int) unsortedArray[0]].get(Calendar.AM_PM) != Calendar.PM);

                switch (lang) {

                    case "de":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;

                    case "en":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;

                    case "fr":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;

                    case "nl":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;

                    case "ru":
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;

                    default:
                        nextAlarmString = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                        break;
                }
            }

            String checkAlarmName = "";

            // The notification text is built again with the same rules as nextAlarmString, and
            // only when notifications are enabled.
            if (Global.notificationsEnable[0] && Global.setAlarmCount > 0) {

                 String NextAlarm1 = "";

                if (!Global.isClock12Hour) {

                    switch (lang) {

                        case "de":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;

                        case "en":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;

                        case "fr":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;

                        case "nl":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;

                        case "ru":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;

                        default:
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR_OF_DAY)) + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE));
                            break;
                    }
                } else {

                    String hourStringWithoutZero = Global.toLocale(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR));

                    if (Global.calendarArray[(int) unsortedArray[0]].get(Calendar.HOUR) == 0) {
                        hourStringWithoutZero = "12";
                    }

                    boolean timeAMPM = (Global.calendarArray[(int) unsortedArray[0]].get(Calendar.AM_PM) != Calendar.PM);

                    switch (lang) {

                        case "de":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;

                        case "en":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;

                        case "fr":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;

                        case "nl":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;

                        case "ru":
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + ", " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;

                        default:
                            NextAlarm1 = (Global.AlarmFutureDateSelected[nextAlarmInd] ? futureAlarm : nextAlarm) + " " + hourStringWithoutZero + ":" + Global.toDigit(Global.calendarArray[(int) unsortedArray[0]].get(Calendar.MINUTE)) + " " + amOrPm;
                            break;
                    }
                }

                // boldStart is the length of the time text, so the color and bold spans in
                // showAlarmNotification cover the time and not the alarm name appended after it.
                int boldStart = NextAlarm1.length();

                // push notification about next alarm time
                notificationManager6.cancel(0);
                // Notification 0 has just been cleared and is posted again only when the earliest
                // alarm is neither snoozed nor marked skipNext; a snoozed alarm is shown through
                // notification 900 instead.
                if (!Global.IsAlarmSnoozed[Global.SetAlarmListMap[(int) unsortedArray[0]]]) {
                    // A null name posts the time alone; a name that is present is appended after a
                    // space.
                    if (Global.AlarmName[Global.SetAlarmListMap[(int) unsortedArray[0]]] == null) {
                        if(!Global.skipNext[Global.SetAlarmListMap[(int) unsortedArray[0]]]){
                            showAlarmNotification(context, context.getString(R.string.alarmIsSet), NextAlarm1, boldStart);
                        }

                    }
                    else {

                        checkAlarmName = "";

                        try {
                            checkAlarmName = Global.AlarmName[Global.SetAlarmListMap[(int) unsortedArray[0]]];
                        }

                        catch (Exception e) {

                        }

                        if (checkAlarmName == "" || checkAlarmName == null) {
                            if(!Global.skipNext[Global.SetAlarmListMap[(int) unsortedArray[0]]]){
                                showAlarmNotification(context, context.getString(R.string.alarmIsSet), NextAlarm1, boldStart);
                            }
                        }

                        else
                        {
                            if(!Global.skipNext[Global.SetAlarmListMap[(int) unsortedArray[0]]]){
                                showAlarmNotification(context, context.getString(R.string.alarmIsSet), NextAlarm1 + " " + checkAlarmName, boldStart);
                            }
                        }
                    }
                }
            }

            if (Global.setAlarmCount == 0) {
                NotificationManager notificationManager5 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager5.cancel(0);
            }

            // Full date and time of the earliest slot, written to the log below.
            SimpleDateFormat sdfSorted = new SimpleDateFormat(("EEE yyyy/MM/dd HH:mm:ss"));
            String currentDateTime = "";

            currentDateTime = sdfSorted.format(Global.calendarArray[(int) unsortedArray[0]].getTime());
            Long millisNextAlarm =  Global.calendarArray[(int) unsortedArray[0]].getTimeInMillis();

            // When the next alarm is marked to be skipped, the time of the second-earliest slot is
            // reported instead. That slot can belong to the same alarm on another repeat day.
            // With only one slot scheduled, that slot is reported.
            int reportedAlarmInd = nextAlarmInd;
            if(!Global.skipNext[nextAlarmInd] || Global.setAlarmCount < 2){
                millisNextAlarm = Global.calendarArray[(int) unsortedArray[0]].getTimeInMillis();
            }
            else {
                // unsortedArray[1] exists on this path because setAlarmCount is at least 2.
                millisNextAlarm = Global.calendarArray[(int) unsortedArray[1]].getTimeInMillis();
                reportedAlarmInd = Global.SetAlarmListMap[(int) unsortedArray[1]];
            }
            Log.d("NextAlarm", "Next Alarm ID:" + nextAlarmInd);
            Log.d("NextAlarm", "Next alarm millis:" + millisNextAlarm);
            Log.d("NextAlarm", "Next alarm time:" + currentDateTime);

            // getNextAlarmInfo builds the time-left text for the reported row and time;
            // SettingsStore then stores it with the row, the time and the slot count.
            String timeLeft = getNextAlarmInfo(context, reportedAlarmInd, millisNextAlarm);
            Log.d("NextAlarm", "String:" + getNextAlarmInfo(context, reportedAlarmInd, millisNextAlarm));

            SettingsStore.saveNextAlarmStrings(context, reportedAlarmInd, millisNextAlarm, timeLeft, Global.setAlarmCount);

        }

        else {

            // No slot registered: removes the status notification and the upcoming-alarm
            // broadcast, and saves zero values with the text "No alarms".
            NotificationManager notificationManager3 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager3.cancel(0);

            // Cancel pending intents (Upcoming Alarm Notification)
            PendingIntent pendingIntentUpcoming_Receiver = PendingIntent.getBroadcast(context, 908, new Intent(context, UpcomingAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            managerReceiver.cancel(pendingIntentUpcoming_Receiver);

            SimpleDateFormat sdfSorted = new SimpleDateFormat(("EEE yyyy/MM/dd HH:mm:ss"));

            SettingsStore.saveNextAlarmStrings(context, 0, 0L, "No alarms", 0);

        }

        // AlarmState.nextAlarmRepeating tells whether the row in nextAlarmInd has any repeat day.
        // It is evaluated even when no slot exists, using whatever row nextAlarmInd still holds.
        if (!Global.AlarmRepeatMon[nextAlarmInd] && !Global.AlarmRepeatTue[nextAlarmInd] && !Global.AlarmRepeatWed[nextAlarmInd] && !Global.AlarmRepeatThu[nextAlarmInd] && !Global.AlarmRepeatFri[nextAlarmInd] && !Global.AlarmRepeatSat[nextAlarmInd] && !Global.AlarmRepeatSun[nextAlarmInd]) {
            AlarmState.nextAlarmRepeating = false;
        }
        else {
            AlarmState.nextAlarmRepeating = true;
        }

        // The published name and id come from nextAlarmInd, the earliest slot's row, even when the
        // skip rule above reported another slot's time.
        if (Global.setAlarmCount > 0) {
            Global.nextAlarmText = nextAlarmString;
            // The name may be null when the row has none; it is stored as it is.
            AlarmState.nextAlarmName = Global.AlarmName[nextAlarmInd];
            AlarmState.nextAlarmId = nextAlarmInd;
        }
        else {
            Global.nextAlarmText = "";
        }

        // Saves the upcoming-alarm state; it runs last, after AlarmState and Global.nextAlarmText
        // are updated.
        SettingsStore.saveUpcomingAlarmInfo(context);

        if(1==0){
            setSaleNotification(context);
            setSaleNotificationOnSaturday(context);
            setSaleNotificationOnMonday(context);
        }
    }

    private static void setSaleNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent nextAlarmNextIntent = new Intent(context, SaleNotificationReceiver.class);

        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, 953, nextAlarmNextIntent, PendingIntent.FLAG_MUTABLE);

        Calendar currentCalendarAlarm = Calendar.getInstance();

        long nextWednesday = getNextWednesday(14);

        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(nextWednesday);

        Log.d("Today", "Next Wednesday=" + currentDateTime);

        alarmManager.set(AlarmManager.RTC_WAKEUP, nextWednesday, pendingIntentBeepAlarm);
    }

    private static void setSaleNotificationOnSaturday(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent nextAlarmNextIntent = new Intent(context, SaleNotificationReceiver.class);

        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, 954, nextAlarmNextIntent, PendingIntent.FLAG_MUTABLE);


        long nextSaturday = getNextSaturday(14);

        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(nextSaturday);
        Log.d("Today", "Next Saturday=" + currentDateTime);

        alarmManager.set(AlarmManager.RTC_WAKEUP, nextSaturday, pendingIntentBeepAlarm);
    }

    private static void setSaleNotificationOnMonday(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent nextAlarmNextIntent = new Intent(context, SaleNotificationReceiver.class);

        PendingIntent pendingIntentBeepAlarm = PendingIntent.getBroadcast(context, 955, nextAlarmNextIntent, PendingIntent.FLAG_MUTABLE);

        long nextMonday = getNextMonday(14);

        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(nextMonday);
        Log.d("Today", "Next Monday=" + currentDateTime);
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextMonday, pendingIntentBeepAlarm);
    }

    // Finds the next Saturday at the given hour
    private static long getNextSaturday(int hour) {

        // Today is kept only when it is Saturday and the hour is earlier than hour, or equal with
        // the minute at 0; any other case steps forward day by day to the following Saturday.
        // Example: Saturday 15:10 with hour 14 gives the Saturday seven days later, and Wednesday
        // gives the coming Saturday.
        Calendar today = Calendar.getInstance();

        // If today is Saturday, check for the time
        if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            if (today.get(Calendar.HOUR_OF_DAY) > hour) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        break; // Found next Saturday
                    }
                }
            } else if (today.get(Calendar.HOUR_OF_DAY) == hour && today.get(Calendar.MINUTE) > 0) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        break; // Found next Saturday
                    }
                }
            }
        } else {
            // If today is not Saturday, move to the next Saturday
            for (int i = 0; i < 7; i++) {
                today.add(Calendar.DAY_OF_MONTH, 1);
                if (today.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    break; // Found next Saturday
                }
            }
        }

        // Set the hour and minute for the next Saturday
        today.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes become 0 and seconds 45, while the milliseconds keep their current value.
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 45);

        return today.getTimeInMillis();
    }

    private static long getNextMonday(int hour) {

        // Same rule as the Saturday search, for Monday: a Monday counts only when the clock is
        // before hour, or exactly at hour with the minute at 0.
        Calendar today = Calendar.getInstance();

        // If today is Monday, check for the time
        if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            // Example: Monday 15:00 with hour 14 steps seven days to the next Monday; Monday 14:00
            // stays today.
            if (today.get(Calendar.HOUR_OF_DAY) > hour) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        break; // Found next Monday
                    }
                }
            } else if (today.get(Calendar.HOUR_OF_DAY) == hour && today.get(Calendar.MINUTE) > 0) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        break; // Found next Monday
                    }
                }
            }
        } else {
            // If today is not Monday, move to the next Monday
            for (int i = 0; i < 7; i++) {
                today.add(Calendar.DAY_OF_MONTH, 1);
                if (today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                    break; // Found next Monday
                }
            }
        }

        // Set the hour and minute for the next Monday
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 45);

        return today.getTimeInMillis();
    }

    //Wednesday
    private static long getNextWednesday(int hour) {

        // Same search for Wednesday; the result has minute 0 and second 45 at the given hour.
        Calendar today = Calendar.getInstance();

        // If today is Wednesday, check for the time
        if (today.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            // Example: Wednesday 09:30 with hour 14 stays today; Thursday steps six days to the
            // next Wednesday.
            if (today.get(Calendar.HOUR_OF_DAY) > hour) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                        break; // Found next Wednesday
                    }
                }
            } else if (today.get(Calendar.HOUR_OF_DAY) == hour && today.get(Calendar.MINUTE) > 0) {
                // If the time has passed, schedule for the next week
                for (int i = 0; i < 7; i++) {
                    today.add(Calendar.DAY_OF_MONTH, 1);
                    if (today.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                        break; // Found next Wednesday
                    }
                }
            }
        } else {
            // If today is not Wednesday, move to the next Wednesday
            for (int i = 0; i < 7; i++) {
                today.add(Calendar.DAY_OF_MONTH, 1);
                if (today.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                    break; // Found next Wednesday
                }
            }
        }

        // Set the hour and minute for the next Wednesday
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 45);

        return today.getTimeInMillis();
    }

    /**
     * Posts the ongoing status notification with id 0 on channel "channel-0", so each call
     * replaces the previous one. The first BoldStart characters of CurrentContent are colored and
     * bold; BoldStart must not exceed the text length, or setSpan throws.
     */
    public static void showAlarmNotification(Context context, String CurrentTitle, String CurrentContent, int BoldStart) {
        NotificationManager notificationManager5 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task when the
        // notification is tapped.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        String NOTIFICATION_CHANNEL_NAME = context.getString(R.string.strNotifications) + ": " + context.getString(R.string.tabTextAlarm);

        String CHANNEL_ID = "channel-0";

        // Notification channels are required on Android 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On API 26 and later a channel is required; creating one again with the same id does
            // not add a second channel, so repeated calls are fine.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);

            notificationManager5.createNotificationChannel(notificationChannel);
        }

        SpannableString ss1 = new SpannableString(CurrentContent);
        // The span flags only govern text inserted at the span edges later; both spans cover
        // characters 0 to BoldStart of the current text.
        ss1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.activeButtonColor1)), 0, BoldStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
        ss1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, BoldStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Ongoing means the user cannot swipe it away. It stays until notification 0 is cancelled.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_alarm_clock_n2).setContentTitle(CurrentTitle).setWhen(0).setColor(context.getResources().getColor(R.color.clock_icon_color)).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_HIGH).setOngoing(true).setChannelId(CHANNEL_ID).setContentIntent(intent).setContentText(ss1);

        // Builder settings make the notification ongoing, so it cannot be swiped away and stays
        // until notification 0 is cancelled.
        notificationManager5.notify(0, notificationBuilder.build());
    }

    /**
     * Classifies row i in AlarmTodayTomorrowFlag and, for rows without repeat days, fills
     * Global.temp*Set and AlarmExact* with the date it will fire. Flag values: 13 for a picked
     * future date, 0 for later today, 1 for tomorrow, 2 for Monday to Friday, 3 for every day, 4
     * for Saturday and Sunday, 5 to 11 for one single day from Monday to Sunday, and 12 for any
     * other mix of days.
     */
    public static void DetermineTodayTomorrow(int i) {

        Calendar calendar = Calendar.getInstance();

        if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i])
        {
            // No Repeat Cases Going Through

            if (Global.AlarmFutureDateSelected[i]) {
                // A picked future date is copied as it is, with no check that it is still ahead.
                Global.AlarmTodayTomorrowFlag[i] = 13;

                Global.tempYearSet = Global.AlarmFutureYear[i];
                Global.tempMonthSet = Global.AlarmFutureMonth[i];
                Global.tempDaySet = Global.AlarmFutureDay[i];

                Global.AlarmExactYear[i] = Global.tempYearSet;
                Global.AlarmExactMonth[i] = Global.tempMonthSet;
                Global.AlarmExactDay[i] = Global.tempDaySet;

            } else {

                // Tomorrow when the alarm hour has passed, or it is that hour and the minute has
                // come; the minute test uses <=, so an alarm for the current minute goes to
                // tomorrow. Example: at 08:15 alarms at 08:10 and 08:15 are tomorrow, while 08:16
                // is today.
                if (Global.AlarmHour[i] < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    // add(DATE, 1) rolls over month and year, so 31 December becomes 1 January of
                    // the next year.
                    calendar.add(Calendar.DATE, 1);
                    Global.AlarmTodayTomorrowFlag[i] = 1;
                } else if (Global.AlarmHour[i] == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Global.AlarmMinute[i] <= Calendar.getInstance().get(Calendar.MINUTE)) {
                    calendar.add(Calendar.DATE, 1);
                    Global.AlarmTodayTomorrowFlag[i] = 1;
                } else {
                    Global.AlarmTodayTomorrowFlag[i] = 0;
                }

                Global.tempYearSet = calendar.get(Calendar.YEAR);
                Global.tempMonthSet = calendar.get(Calendar.MONTH);
                Global.tempDaySet = calendar.get(Calendar.DAY_OF_MONTH);

                Global.AlarmExactYear[i] = Global.tempYearSet;
                Global.AlarmExactMonth[i] = Global.tempMonthSet;
                Global.AlarmExactDay[i] = Global.tempDaySet;

            }
        }

        else {

            // Repeat rows leave the temp and exact dates untouched; only the flag is set, by an
            // exact match on all seven day flags.
            if (Global.AlarmRepeatMon[i] && Global.AlarmRepeatTue[i] && Global.AlarmRepeatWed[i] && Global.AlarmRepeatThu[i] && Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 2;
            }

            else if (Global.AlarmRepeatMon[i] && Global.AlarmRepeatTue[i] && Global.AlarmRepeatWed[i] && Global.AlarmRepeatThu[i] && Global.AlarmRepeatFri[i] && Global.AlarmRepeatSat[i] && Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 3;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && Global.AlarmRepeatSat[i] && Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 4;
            }

            else if (Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 5;
            }

            else if (!Global.AlarmRepeatMon[i] && Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 6;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 7;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 8;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 9;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 10;
            }

            else if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && Global.AlarmRepeatSun[i]) {
                Global.AlarmTodayTomorrowFlag[i] = 11;
            }

            else {
                Global.AlarmTodayTomorrowFlag[i] = 12;
            }

        }

    }

    /**
     * Reorders all rows, active or not, by hour and minute of the day, with ties kept in their old
     * order, and moves every per-row array together so each alarm's settings stay together. It
     * also rewrites AlarmNumberforToast and each widget's stored row index to the new positions.
     * AlarmCount must not exceed 100, the size of the _Temporary arrays.
     */
    private static void SortAlarmTimesInDay(Context context) {

        // Cleared here and then replaced by each row's index inside the loop.
        rd = 0;


        int alMinutes = 0;

        for(int i = 0; i < Global.AlarmCount; i++) {

            int hour = Global.AlarmHour[i];
            int min = Global.AlarmMinute[i];

            // The row index, 0 to 99, added to the sort key. Keys go into a value-to-index map
            // below, where equal keys would leave only one index per key.
            rd = i;

            // This key puts the hour in steps of 60000 and the minute in steps of 1000, for
            // example 07:30 gives 7*60000 + 30*1000 = 450000 and 07:31 gives 451000. The index
            // part is at most 99, so it stays below one minute step. It only decides the order
            // between alarms with the same hour and minute and never changes the hour/minute
            // order.
            alMinutes = (hour * 60000) + (min * 1000) + (int)(rd);

            // Keys go into Global.alarmTimes, which the next line aliases rather than copies.
            Global.alarmTimes[i] = alMinutes;
        }

        long[] calendarArrayMillisOrder = Global.alarmTimes;

        Map<Long, Integer> mapOfElementWithIndex = new HashMap<>();

        // Keys never collide, because the index part, under 1000, cannot make up a difference of a
        // whole minute step, so each key maps to exactly one old index.
        for (int i = 0; i < Global.AlarmCount; i++){
            mapOfElementWithIndex.put(calendarArrayMillisOrder[i], i);
        }

        // After sorting, unsortedArray[newIndex] holds the old row index. Example: row 0 at 09:00,
        // row 1 at 07:30 and row 2 at 07:30 give keys 540000, 450001 and 450002 and the order 1,
        // 2, 0.
        long[] unsortedArray = Arrays.copyOf(calendarArrayMillisOrder, Global.AlarmCount);

        Arrays.sort(unsortedArray);

        for (int i = 0; i < Global.AlarmCount; i++){
            unsortedArray[i] = mapOfElementWithIndex.get(unsortedArray[i]);
        }

        int NewtoastAlarmNumber = 0;

        // Finds the new position of the row marked for the toast; when no row matches, the value
        // becomes 0.
        for (int i = 0; i < Global.AlarmCount; i++) {
            if ((int) unsortedArray[i] == Global.AlarmNumberforToast) {
                NewtoastAlarmNumber = i;
            }
        }

        Global.AlarmNumberforToast = NewtoastAlarmNumber;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarm.class));

        // Each home-screen widget stores a row index under "appwidget_" plus its id, and that
        // index is replaced by the row's new position so the widget keeps showing the same alarm.
        // A widget with no stored value reads 0 and follows old row 0; a stored index matching no
        // row is left as it is.
        for (int appWidgetId : appWidgetIds) {

            SharedPreferences prefs = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);

            // The preference file name and key format here must match whatever writes these
            // values, or the widget mapping is lost.
            int widgetValue = prefs.getInt("appwidget_" + appWidgetId, 0);

            for (int i = 0; i < Global.AlarmCount; i++) {
                if (unsortedArray[i] == widgetValue) {

                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0).edit();
                    editor.putInt("appwidget_" + appWidgetId, i);
                    editor.apply();

                    break;
                }
            }
        }

        // Copies every per-row field first, because the next loop writes into the same Global
        // arrays it reads from; moving rows in place would overwrite rows not yet moved.
        for (int i = 0; i < Global.AlarmCount; i++) {

            AlarmFutureDateSelected_Temporary[i] = Global.AlarmFutureDateSelected[i];

            AlarmFutureYear_Temporary[i] = Global.AlarmFutureYear[i];
            AlarmFutureMonth_Temporary[i] = Global.AlarmFutureMonth[i];
            AlarmFutureDay_Temporary[i] = Global.AlarmFutureDay[i];

            AlarmHour_Temporary[i] = Global.AlarmHour[i];
            AlarmMinute_Temporary[i] = Global.AlarmMinute[i];
            AlarmAMPM_Temporary[i] = Global.AlarmAMPM[i];
            AlarmName_Temporary[i] = Global.AlarmName[i];
            AlarmSoundType_Temporary[i] = Global.AlarmSoundType[i];
            AlarmRingtone_Temporary[i] = Global.AlarmRingtone[i];
            AlarmMedia_Temporary[i] = Global.AlarmMedia[i];
            AlarmSnooze_Temporary[i] = Global.AlarmSnooze[i];
            AlarmVolume_Temporary[i] = Global.AlarmVolume[i];
            AlarmVolumeCres_Temporary[i] = Global.AlarmVolumeCres[i];
            AlarmVibrate_Temporary[i] = Global.AlarmVibrate[i];
            AlarmActive_Temporary[i] = Global.AlarmActive[i];
            AlarmRepeatMon_Temporary[i] = Global.AlarmRepeatMon[i];
            AlarmRepeatTue_Temporary[i] = Global.AlarmRepeatTue[i];
            AlarmRepeatWed_Temporary[i] = Global.AlarmRepeatWed[i];
            AlarmRepeatThu_Temporary[i] = Global.AlarmRepeatThu[i];
            AlarmRepeatFri_Temporary[i] = Global.AlarmRepeatFri[i];
            AlarmRepeatSat_Temporary[i] = Global.AlarmRepeatSat[i];
            AlarmRepeatSun_Temporary[i] = Global.AlarmRepeatSun[i];
            AlarmTodayTomorrowFlag_Temporary[i] = Global.AlarmTodayTomorrowFlag[i];
            AlarmExactYear_Temporary[i] = Global.AlarmExactYear[i];
            AlarmExactMonth_Temporary[i] = Global.AlarmExactMonth[i];
            AlarmExactDay_Temporary[i] = Global.AlarmExactDay[i];
            IsAlarmSnoozed_Temporary[i] = Global.IsAlarmSnoozed[i];
            snoozeMillis_Temporary[i] = Global.snoozeMillis[i];
            AlarmRemainingSnooze_Temporary[i] = Global.AlarmRemainingSnooze[i];
            AlarmMath_Temporary[i] = Global.AlarmMath[i];
            AlarmInSilentMode_Temporary[i] = Global.AlarmInSilentMode[i];
            skipNext_Temporary[i] = Global.skipNext[i];
            AlarmRadioTitle_Temporary[i] = Global.AlarmRadioTitle[i];
            AlarmRadioURL_Temporary[i] = Global.AlarmRadioURL[i];
            alarmBackGround_Temporary[i] = Global.alarmBackGround[i];
            AlarmLoudTone_Temporary[i] = Global.AlarmLoudTone[i];
            AlarmMusicBox_Temporary[i] = Global.AlarmMusicBox[i];
            silenceAfter_Temporary[i] = Global.silenceAfter[i];
        }

        // Row i takes the fields of old row unsortedArray[i]. Any per-row array missing from both
        // loops would keep the old order and end up paired with a different alarm.
        for (int i = 0; i < Global.AlarmCount; i++) {

            Global.AlarmFutureDateSelected[i] = AlarmFutureDateSelected_Temporary[(int) unsortedArray[i]];

            Global.AlarmFutureYear[i] = AlarmFutureYear_Temporary[(int) unsortedArray[i]];
            Global.AlarmFutureMonth[i] = AlarmFutureMonth_Temporary[(int) unsortedArray[i]];
            Global.AlarmFutureDay[i] = AlarmFutureDay_Temporary[(int) unsortedArray[i]];

            Global.AlarmHour[i] = AlarmHour_Temporary[(int) unsortedArray[i]];
            Global.AlarmMinute[i] = AlarmMinute_Temporary[(int) unsortedArray[i]];
            Global.AlarmAMPM[i] = AlarmAMPM_Temporary[(int) unsortedArray[i]];
            Global.AlarmName[i] = AlarmName_Temporary[(int) unsortedArray[i]];
            Global.AlarmSoundType[i] = AlarmSoundType_Temporary[(int) unsortedArray[i]];
            Global.AlarmRingtone[i] = AlarmRingtone_Temporary[(int) unsortedArray[i]];
            Global.AlarmMedia[i] = AlarmMedia_Temporary[(int) unsortedArray[i]];
            Global.AlarmSnooze[i] = AlarmSnooze_Temporary[(int) unsortedArray[i]];
            Global.AlarmVolume[i] = AlarmVolume_Temporary[(int) unsortedArray[i]];
            Global.AlarmVolumeCres[i] = AlarmVolumeCres_Temporary[(int) unsortedArray[i]];
            Global.AlarmVibrate[i] = AlarmVibrate_Temporary[(int) unsortedArray[i]];
            Global.AlarmActive[i] = AlarmActive_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatMon[i] = AlarmRepeatMon_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatTue[i] = AlarmRepeatTue_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatWed[i] = AlarmRepeatWed_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatThu[i] = AlarmRepeatThu_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatFri[i] = AlarmRepeatFri_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatSat[i] = AlarmRepeatSat_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatSun[i] = AlarmRepeatSun_Temporary[(int) unsortedArray[i]];
            Global.AlarmTodayTomorrowFlag[i] = AlarmTodayTomorrowFlag_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactYear[i] = AlarmExactYear_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactMonth[i] = AlarmExactMonth_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactDay[i] = AlarmExactDay_Temporary[(int) unsortedArray[i]];
            Global.IsAlarmSnoozed[i] = IsAlarmSnoozed_Temporary[(int) unsortedArray[i]];
            Global.snoozeMillis[i] = snoozeMillis_Temporary[(int) unsortedArray[i]];
            Global.AlarmRemainingSnooze[i] = AlarmRemainingSnooze_Temporary[(int) unsortedArray[i]];
            Global.AlarmMath[i] = AlarmMath_Temporary[(int) unsortedArray[i]];
            Global.AlarmInSilentMode[i] = AlarmInSilentMode_Temporary[(int) unsortedArray[i]];
            Global.skipNext[i] = skipNext_Temporary[(int) unsortedArray[i]];
            Global.AlarmRadioTitle[i] = AlarmRadioTitle_Temporary[(int) unsortedArray[i]];
            Global.AlarmRadioURL[i] = AlarmRadioURL_Temporary[(int) unsortedArray[i]];
            Global.alarmBackGround[i] = alarmBackGround_Temporary[(int) unsortedArray[i]];
            Global.AlarmLoudTone[i] = AlarmLoudTone_Temporary[(int) unsortedArray[i]];
            Global.AlarmMusicBox[i] = AlarmMusicBox_Temporary[(int) unsortedArray[i]];
            Global.silenceAfter[i] = silenceAfter_Temporary[(int) unsortedArray[i]];
        }
    }

    /**
     * Reorders the rows by when each will next fire, with inactive rows placed after active ones,
     * and remaps widget indices and AlarmNumberforToast as SortAlarmTimesInDay does. Each key is
     * the next firing time in milliseconds plus a random 0 to 499 ms, and keys that still collide
     * are moved apart one millisecond at a time.
     */
    private static void SortAlarmsTimesInMillis(Context context, boolean setResetConst) {

        Calendar now = Calendar.getInstance();
        Calendar alCal = Calendar.getInstance();

        Random rand = new Random();
        rd = 0;

        long nowMills = now.getTimeInMillis();

        int hour = 0;
        int min = 0;

        for (int i = 0; i < Global.AlarmCount; i++) {

            // A new random tie-breaker for every row, so alarms set for the same minute can come
            // out in a different order on each call.
            rd = rand.nextInt(500);

            hour = Global.AlarmHour[i];
            min = Global.AlarmMinute[i];


            // Date picker compatibility

            if (Global.AlarmFutureDateSelected[i]) {

                // Rows with a picked date start from that date; the others start from today.
                Uyear = Global.AlarmFutureYear[i];
                Umonth = Global.AlarmFutureMonth[i];
                Uday = Global.AlarmFutureDay[i];
            } else {
                Uyear = now.get(Calendar.YEAR);
                Umonth = now.get(Calendar.MONTH);
                Uday = now.get(Calendar.DATE);
            }

            // Date picker comp end


            alCal.set(Uyear, Umonth, Uday, hour, min);
            // set leaves seconds and milliseconds as they were when alCal was created, so the base
            // time carries the current seconds; alCal is reused from row to row and moved further
            // by the adds below.
            long alMills = alCal.getTimeInMillis();

            //Active cases
            if(Global.AlarmActive[i]) {


                if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {

                    if(!Global.AlarmFutureDateSelected[i]) {
                        // A time already past today is moved 24 hours ahead; a picked future date
                        // is used as it is, even when already past.
                        if (alMills < nowMills) {
                            alCal.add(Calendar.HOUR_OF_DAY, 24);
                            Global.alarmTimesInMillis[i] = alCal.getTimeInMillis() + rd;
                        } else {
                            Global.alarmTimesInMillis[i] = alMills + rd;
                        }
                    }
                    else {
                        Global.alarmTimesInMillis[i] = alMills + rd;
                    }
                }

                else {
                    // Repeat rows: starting from the base day, each loop pass checks one day, up
                    // to eight, and stops at the first day whose repeat flag is set and whose time
                    // is after now; that time plus rd is the key. Example: at Wednesday 08:00 with
                    // a 07:00 alarm on Monday and Thursday, Wednesday fails and Thursday 07:00 is
                    // taken.
                    int week = 0;
                    boolean isWeek = false;

                    while (week < 8 && !isWeek) {

                        int day = alCal.get(Calendar.DAY_OF_WEEK);

                        long alMillis1 = alCal.getTimeInMillis();

                        switch (day) {
                            case Calendar.MONDAY:
                                if(Global.AlarmRepeatMon[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.TUESDAY:
                                if(Global.AlarmRepeatTue[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.WEDNESDAY:
                                if(Global.AlarmRepeatWed[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.THURSDAY:
                                if(Global.AlarmRepeatThu[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.FRIDAY:
                                if(Global.AlarmRepeatFri[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.SATURDAY:
                                if(Global.AlarmRepeatSat[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.SUNDAY:
                                if(Global.AlarmRepeatSun[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + rd;
                                    isWeek = true;
                                }
                                break;
                        }

                        alCal.add(Calendar.HOUR_OF_DAY, 24);
                        week++;
                    }

                }

            }else{
                // Inactive rows: Calendar field 1 is YEAR, so alMillisInactive is the epoch time
                // three years from now. Adding it to the same kind of key used for active rows
                // roughly doubles the key, which puts inactive rows after active ones with
                // ordinary dates while keeping them in firing order among themselves.
                Calendar alCalInactive = Calendar.getInstance();
                alCalInactive.add(1, 3);
                long alMillisInactive = alCalInactive.getTimeInMillis();

                if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {

                    if(!Global.AlarmFutureDateSelected[i]) {
                        if (alMills < nowMills) {
                            alCal.add(Calendar.HOUR_OF_DAY, 24);
                            Global.alarmTimesInMillis[i] = alCal.getTimeInMillis() + alMillisInactive + rd;
                        } else {
                            Global.alarmTimesInMillis[i] = alMills + alMillisInactive + rd;
                        }
                    }
                    else{
                        Global.alarmTimesInMillis[i] = alMills + alMillisInactive + rd;
                    }
                }

                else{
                    int week = 0;
                    boolean isWeek = false;
                    while (week < 8 && !isWeek){

                        int day = alCal.get(Calendar.DAY_OF_WEEK);

                        long alMillis1 = alCal.getTimeInMillis();

                        switch (day){
                            case Calendar.MONDAY:
                                if(Global.AlarmRepeatMon[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.TUESDAY:
                                if(Global.AlarmRepeatTue[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.WEDNESDAY:
                                if(Global.AlarmRepeatWed[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.THURSDAY:
                                if(Global.AlarmRepeatThu[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.FRIDAY:
                                if(Global.AlarmRepeatFri[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.SATURDAY:
                                if(Global.AlarmRepeatSat[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;

                            case Calendar.SUNDAY:
                                if(Global.AlarmRepeatSun[i] && alMillis1 > nowMills){
                                    Global.alarmTimesInMillis[i] = alMillis1 + alMillisInactive + rd;
                                    isWeek = true;
                                }
                                break;
                        }

                        alCal.add(Calendar.HOUR_OF_DAY, 24);
                        week++;
                    }

                }

            }
        }

        // calendarArrayMillisOrder is Global.alarmTimesInMillis itself, so the nudges below change
        // the stored keys.
        long[] calendarArrayMillisOrder = Global.alarmTimesInMillis;

        Map<Long, Integer> mapOfElementWithIndex = new HashMap<>();

        for (int i = 0; i < Global.AlarmCount; i++){
            // Equal keys are moved up by one millisecond so each alarm keeps its own entry.
            while (mapOfElementWithIndex.containsKey(calendarArrayMillisOrder[i])) {
                calendarArrayMillisOrder[i]++;
            }
            mapOfElementWithIndex.put(calendarArrayMillisOrder[i], i);
        }

        // Same copy, sort and map-back as in SortAlarmTimesInDay; unsortedArray[newIndex] ends as
        // the old row index.
        long[] unsortedArray = Arrays.copyOf(calendarArrayMillisOrder, Global.AlarmCount);

        Arrays.sort(unsortedArray);

        for (int i = 0; i < Global.AlarmCount; i++){
            unsortedArray[i] = mapOfElementWithIndex.get(unsortedArray[i]);

        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarm.class));

        // Same widget remapping as in SortAlarmTimesInDay; s counts positions and equals i when a
        // match is found.
        for (int appWidgetId : appWidgetIds) {

            SharedPreferences prefs = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);

            int widgetValue = prefs.getInt("appwidget_" + appWidgetId, 0);
            int s = 0;

            for (int i = 0; i < Global.AlarmCount; i++){
                if(unsortedArray[i] == widgetValue) {

                    SharedPreferences.Editor editor = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0).edit();
                    editor.putInt("appwidget_" + appWidgetId, s);
                    editor.commit();
                    editor.apply();
                    break;
                }
                s++;
            }

        }

        // New position of the row marked for the toast, or 0 when no row matches.
        int NewtoastAlarmNumber = 0;

        for (int i = 0; i < Global.AlarmCount; i ++) {
            if ((int) unsortedArray[i] == Global.AlarmNumberforToast) {

                NewtoastAlarmNumber = i;
            }
        }

        Global.AlarmNumberforToast = NewtoastAlarmNumber;

        // Full copy of every per-row field before the permutation, for the same reason as in
        // SortAlarmTimesInDay.
        for (int i = 0; i < Global.AlarmCount; i++) {

            AlarmFutureDateSelected_Temporary[i] = Global.AlarmFutureDateSelected[i];

            AlarmFutureYear_Temporary[i] = Global.AlarmFutureYear[i];
            AlarmFutureMonth_Temporary[i] = Global.AlarmFutureMonth[i];
            AlarmFutureDay_Temporary[i] = Global.AlarmFutureDay[i];

            AlarmHour_Temporary[i] = Global.AlarmHour[i];
            AlarmMinute_Temporary[i] = Global.AlarmMinute[i];
            AlarmAMPM_Temporary[i] = Global.AlarmAMPM[i];
            AlarmName_Temporary[i] = Global.AlarmName[i];
            AlarmSoundType_Temporary[i] = Global.AlarmSoundType[i];
            AlarmRingtone_Temporary[i] = Global.AlarmRingtone[i];
            AlarmMedia_Temporary[i] = Global.AlarmMedia[i];
            AlarmSnooze_Temporary[i] = Global.AlarmSnooze[i];
            AlarmVolume_Temporary[i] = Global.AlarmVolume[i];
            AlarmVolumeCres_Temporary[i] = Global.AlarmVolumeCres[i];
            AlarmVibrate_Temporary[i] = Global.AlarmVibrate[i];
            AlarmActive_Temporary[i] = Global.AlarmActive[i];
            AlarmRepeatMon_Temporary[i] = Global.AlarmRepeatMon[i];
            AlarmRepeatTue_Temporary[i] = Global.AlarmRepeatTue[i];
            AlarmRepeatWed_Temporary[i] = Global.AlarmRepeatWed[i];
            AlarmRepeatThu_Temporary[i] = Global.AlarmRepeatThu[i];
            AlarmRepeatFri_Temporary[i] = Global.AlarmRepeatFri[i];
            AlarmRepeatSat_Temporary[i] = Global.AlarmRepeatSat[i];
            AlarmRepeatSun_Temporary[i] = Global.AlarmRepeatSun[i];
            AlarmTodayTomorrowFlag_Temporary[i] = Global.AlarmTodayTomorrowFlag[i];
            AlarmExactYear_Temporary[i] = Global.AlarmExactYear[i];
            AlarmExactMonth_Temporary[i] = Global.AlarmExactMonth[i];
            AlarmExactDay_Temporary[i] = Global.AlarmExactDay[i];
            IsAlarmSnoozed_Temporary[i] = Global.IsAlarmSnoozed[i];
            snoozeMillis_Temporary[i] = Global.snoozeMillis[i];
            AlarmRemainingSnooze_Temporary[i] = Global.AlarmRemainingSnooze[i];
            AlarmMath_Temporary[i] = Global.AlarmMath[i];
            AlarmInSilentMode_Temporary[i] = Global.AlarmInSilentMode[i];
            skipNext_Temporary[i] = Global.skipNext[i];
            AlarmRadioTitle_Temporary[i] = Global.AlarmRadioTitle[i];
            AlarmRadioURL_Temporary[i] = Global.AlarmRadioURL[i];
            alarmBackGround_Temporary[i] = Global.alarmBackGround[i];
            AlarmLoudTone_Temporary[i] = Global.AlarmLoudTone[i];
            AlarmMusicBox_Temporary[i] = Global.AlarmMusicBox[i];
            silenceAfter_Temporary[i] = Global.silenceAfter[i];
        }

        // Row i receives old row unsortedArray[i]; the field list must match the copy loop above
        // field for field.
        for (int i = 0; i < Global.AlarmCount; i++) {

            Global.AlarmFutureDateSelected[i] = AlarmFutureDateSelected_Temporary[(int) unsortedArray[i]];

            Global.AlarmFutureYear[i] = AlarmFutureYear_Temporary[(int) unsortedArray[i]];
            Global.AlarmFutureMonth[i] = AlarmFutureMonth_Temporary[(int) unsortedArray[i]];
            Global.AlarmFutureDay[i] = AlarmFutureDay_Temporary[(int) unsortedArray[i]];

            Global.AlarmHour[i] = AlarmHour_Temporary[(int) unsortedArray[i]];
            Global.AlarmMinute[i] = AlarmMinute_Temporary[(int) unsortedArray[i]];
            Global.AlarmAMPM[i] = AlarmAMPM_Temporary[(int) unsortedArray[i]];
            Global.AlarmName[i] = AlarmName_Temporary[(int) unsortedArray[i]];
            Global.AlarmSoundType[i] = AlarmSoundType_Temporary[(int) unsortedArray[i]];
            Global.AlarmRingtone[i] = AlarmRingtone_Temporary[(int) unsortedArray[i]];
            Global.AlarmMedia[i] = AlarmMedia_Temporary[(int) unsortedArray[i]];
            Global.AlarmSnooze[i] = AlarmSnooze_Temporary[(int) unsortedArray[i]];
            Global.AlarmVolume[i] = AlarmVolume_Temporary[(int) unsortedArray[i]];
            Global.AlarmVolumeCres[i] = AlarmVolumeCres_Temporary[(int) unsortedArray[i]];
            Global.AlarmVibrate[i] = AlarmVibrate_Temporary[(int) unsortedArray[i]];
            Global.AlarmActive[i] = AlarmActive_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatMon[i] = AlarmRepeatMon_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatTue[i] = AlarmRepeatTue_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatWed[i] = AlarmRepeatWed_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatThu[i] = AlarmRepeatThu_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatFri[i] = AlarmRepeatFri_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatSat[i] = AlarmRepeatSat_Temporary[(int) unsortedArray[i]];
            Global.AlarmRepeatSun[i] = AlarmRepeatSun_Temporary[(int) unsortedArray[i]];
            Global.AlarmTodayTomorrowFlag[i] = AlarmTodayTomorrowFlag_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactYear[i] = AlarmExactYear_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactMonth[i] = AlarmExactMonth_Temporary[(int) unsortedArray[i]];
            Global.AlarmExactDay[i] = AlarmExactDay_Temporary[(int) unsortedArray[i]];
            Global.IsAlarmSnoozed[i] = IsAlarmSnoozed_Temporary[(int) unsortedArray[i]];
            Global.snoozeMillis[i] = snoozeMillis_Temporary[(int) unsortedArray[i]];
            Global.AlarmRemainingSnooze[i] = AlarmRemainingSnooze_Temporary[(int) unsortedArray[i]];
            Global.AlarmMath[i] = AlarmMath_Temporary[(int) unsortedArray[i]];
            Global.AlarmInSilentMode[i] = AlarmInSilentMode_Temporary[(int) unsortedArray[i]];
            Global.skipNext[i] = skipNext_Temporary[(int) unsortedArray[i]];
            Global.AlarmRadioTitle[i] = AlarmRadioTitle_Temporary[(int) unsortedArray[i]];
            Global.AlarmRadioURL[i] = AlarmRadioURL_Temporary[(int) unsortedArray[i]];
            Global.alarmBackGround[i] = alarmBackGround_Temporary[(int) unsortedArray[i]];
            Global.AlarmLoudTone[i] = AlarmLoudTone_Temporary[(int) unsortedArray[i]];
            Global.AlarmMusicBox[i] = AlarmMusicBox_Temporary[(int) unsortedArray[i]];
            Global.silenceAfter[i] = silenceAfter_Temporary[(int) unsortedArray[i]];
        }

    }

    /**
     * Formats epoch milliseconds with the given pattern in Locale.US, so day and month names are
     * English whatever the device language, for example "Mon" for the pattern "EEE".
     */
    public static String toDateStr(long alarmTime, String pattern) {

        Date date = new Date(alarmTime);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        
        return sdf.format(date);
    }

    /**
     * Posts notification 900 for a snoozed row: the title is the snooze label followed by the
     * given time text, the content is the row's name, and a Dismiss action broadcasts
     * ACTION_SNOOZE with the row index to AlarmSnoozeNotReceiver. Its channel "Alarm Notification"
     * is low importance and has no sound.
     */
    private static void pushAlarmSnoozeNotification(Context context, int notAlarmID, String text) {

        Intent notificationIntent4 = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes activities above an existing MainActivity instead of stacking a new
        // one; the PendingIntent is one-shot, so it can be sent once.
        notificationIntent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent4 = PendingIntent.getActivity(context, 0, notificationIntent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        NotificationManager notificationManager7 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String NOTIFICATION_CHANNEL_NAME2 = context.getString(R.string.strNotifications) + ": " + context.getString(R.string.tabTextAlarm);

        String CHANNEL_ID2 = "Alarm Notification"; // The id of the channel.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID2, NOTIFICATION_CHANNEL_NAME2, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(true); // Whether notifications posted to this channel appear on the app's notification badge.

            notificationManager7.createNotificationChannel(notificationChannel);
        }

        Intent cancelIntent = new Intent(context, AlarmSnoozeNotReceiver.class);
        cancelIntent.setAction("ACTION_SNOOZE");
        cancelIntent.putExtra("notAlarmID", notAlarmID);
        // The Dismiss broadcast carries the row index in "notAlarmID" and uses request code 0.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent, PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder notificationBuilder2 = new NotificationCompat.Builder(context, CHANNEL_ID2)
                .setSmallIcon(R.drawable.ic_snooze_new)
                .setContentTitle(context.getString(R.string.alarm_snoozed) + ": " + text)
                .setContentText(Global.AlarmName[notAlarmID])
                .setColor(context.getResources().getColor(R.color.clock_icon_color))
                .setContentIntent(intent4)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(0)
                .addAction(R.drawable.dismiss, context.getString(R.string.strDismiss), cancelPendingIntent);

        // The fixed id 900 is what UpdateAllAlarms cancels at the start of every rebuild.
        notificationManager7.notify(900, notificationBuilder2.build());

    }

    /**
     * Builds the time-left text for row i firing at millisNextAlarm, a phrase of days, hours and
     * minutes without the lead-in and closing words the toasts add. Row i only decides the path:
     * no repeat days with a picked date, no repeat days without one, or repeat days; every number
     * comes from millisNextAlarm.
     */
    public static String getNextAlarmInfo(Context context, int i, long millisNextAlarm) {

        String timeLeftNew = "";

        // No repeat days set
        if (!Global.AlarmRepeatMon[i] && !Global.AlarmRepeatTue[i] && !Global.AlarmRepeatWed[i] && !Global.AlarmRepeatThu[i] && !Global.AlarmRepeatFri[i] && !Global.AlarmRepeatSat[i] && !Global.AlarmRepeatSun[i]) {

            if (Global.AlarmFutureDateSelected[i]) {

                // Now is taken with the seconds set to 0 while the milliseconds keep their value,
                // so the count runs from the start of the current minute.
                Calendar currentTime7 = Calendar.getInstance();
                currentTime7.set(Calendar.SECOND, 0);

                long nowtimeboo = currentTime7.getTimeInMillis();

                // Example: 3 days 4 hours 20 minutes 10 seconds ahead gives diff -274810000 ms,
                // days 3, hours 76 cut to 4 by the %24, a minute quotient of -4580, remainder -20
                // and a result of 21.
                long diff7 = (nowtimeboo - millisNextAlarm);

                int diffDays7 = (int) (diff7 / (1000 * 60 * 60 * 24));
                diffDays7 = -(diffDays7);

                int diffHours7 = (int) (diff7 / (60 * 60 * 1000));
                diffHours7 = -(diffHours7);
                Log.d("Tracking", "Track 1");

                int totalHours7 = diffHours7;

                // Same day and hour folding as the future-date toast: hours reduced to a day
                // remainder only for two or more days, and exactly 24 leftover hours moved into
                // the days.
                if (diffDays7 > 1) {
                    diffHours7 = diffHours7 % 24;
                }

                if (diffHours7 == 24) {
                    diffDays7 = (diffDays7 + 1);
                    diffHours7 = 0;
                }

                int diffMinutes7 = ((int) (diff7 / (1000 * 60)) % 60);
                diffMinutes7 = -diffMinutes7 + 1;

                if (diffMinutes7 >= 60) {

                    diffHours7 = diffHours7 + 1;

                    diffMinutes7 = 0;

                    if (diffHours7 == 24) {

                        diffDays7 = diffDays7 + 1;

                        diffHours7 = 0;

                    }
                }

                String hourlang77 = "";
                String minlang7 = "";
                String dayslang7 = "";
                String residentLanguage17 = java.util.Locale.getDefault().toString();
                String residentLanguage7 = "";
                residentLanguage7 = residentLanguage17.substring(0, 2);

                // Word choice per language matches the toasts: the "ar" case uses dual strings for
                // a count of 2, and others use singular for 1 and plural otherwise.
                switch (residentLanguage7) {

                    case "ar":

                        if (diffDays7 == 2) {

                            dayslang7 = context.getString(R.string.arabic_two_days);

                        } else {
                            dayslang7 = context.getString(R.string.daysPlural);
                        }

                        if (diffHours7 == 1) {

                            hourlang77 = context.getString(R.string.hour_singular_lower);

                        } else if (diffHours7 == 2) {

                            hourlang77 = context.getString(R.string.arabic_two_hours);

                        } else {

                            hourlang77 = context.getString(R.string.hours_plural_lower);

                        }

                        if (diffMinutes7 == 1) {

                            minlang7 = context.getString(R.string.minute_singular_lower);

                        } else {
                            if (diffMinutes7 == 2) {

                                minlang7 = context.getString(R.string.arabic_two_minutes);

                            } else {

                                minlang7 = context.getString(R.string.minutes_plural_lower);

                            }
                        }

                        break;
                    default:

                        dayslang7 = context.getString(R.string.daysPlural);

                        if (diffHours7 == 1) {

                            hourlang77 = context.getString(R.string.hour_singular_lower);

                        } else {

                            hourlang77 = context.getString(R.string.hours_plural_lower);

                        }

                        if (diffMinutes7 == 1) {

                            minlang7 = context.getString(R.string.minute_singular_lower);

                        } else {

                            minlang7 = context.getString(R.string.minutes_plural_lower);

                        }
                }

                // Russian text matches the Russian future-date toast without its surrounding
                // words.
                if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                    if (diffDays7 > 1) {

                        if (diffHours7 != 0) {

                            if (diffHours7 == 1) {
                                timeLeftNew = String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                            } else if ((diffHours7 > 1) && (diffHours7 < 5)) {
                                timeLeftNew = String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                            } else {
                                timeLeftNew = String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours7) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                            }

                        } else {

                            timeLeftNew = String.valueOf(diffDays7) + " " + context.getString(R.string.daysPlural) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;
                        }

                    } else {

                        if (totalHours7 < 1) {
                            timeLeftNew = String.valueOf(diffMinutes7) + " " + minlang7;

                        } else if (totalHours7 == 1) {
                            timeLeftNew = String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                        } else if ((totalHours7 > 1) && (totalHours7 < 5)) {
                            timeLeftNew = String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                        } else {
                            timeLeftNew = String.valueOf(totalHours7) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes7 + 0) + " " + minlang7;

                        }
                    }

                } else {

                    // Non-Russian text leaves out the hour or minute part when its count is 0, and
                    // shows totalHours below two days.
                    if (diffDays7 > 1) {

                        if (diffHours7 != 0) {

                            if (diffMinutes7 == 0) {

                                timeLeftNew = Global.toLocale(diffDays7) + " " + dayslang7 + ", " + Global.toLocale(diffHours7) + " " + hourlang77;

                            } else {

                                timeLeftNew = Global.toLocale(diffDays7) + " " + dayslang7 + ", " + Global.toLocale(diffHours7) + " " + hourlang77 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7;

                            }

                        } else {

                            if (diffMinutes7 == 0) {
                                timeLeftNew = Global.toLocale(diffDays7) + " " + dayslang7;
                            } else {
                                timeLeftNew = Global.toLocale(diffDays7) + " " + dayslang7 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7;
                            }

                        }

                    } else {

                        if (totalHours7 < 1) {

                            timeLeftNew = Global.toLocale(diffMinutes7 + 0) + " " + minlang7;

                        } else {

                            if (diffMinutes7 == 0) {
                                timeLeftNew = Global.toLocale(diffHours7) + " " + context.getString(R.string.hours_plural_lower);
                            } else {
                                timeLeftNew = Global.toLocale(diffHours7) + " " + hourlang77 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes7 + 0) + " " + minlang7;
                            }
                        }
                    }
                }

            } else {

                // No repeat days and no picked date: hours and minutes only, as in the matching
                // toast.
                Calendar currentTime5 = Calendar.getInstance();
                currentTime5.set(Calendar.SECOND, 0);
                Log.d("Tracking", "Track 2");
                long nowtimeboo = currentTime5.getTimeInMillis();
                long diff5 = (nowtimeboo - millisNextAlarm);

                // Example: 23 hours 59 minutes 30 seconds ahead gives hours 23 and minute
                // remainder -59, which becomes 60 and carries to 24 hours; the 24-hour test below
                // then shows one day.
                int diffHours5 = (int) (diff5 / (60 * 60 * 1000));
                diffHours5 = -(diffHours5);

                int diffMinutes5 = ((int) (diff5 / (1000 * 60)) % 60);
                diffMinutes5 = -diffMinutes5 + 1;

                if (diffMinutes5 >= 60) {

                    diffHours5 = diffHours5 + 1;

                    diffMinutes5 = 0;
                }
                String hourlang5 = "";
                String minlang5 = "";
                String residentLanguage15 = Locale.getDefault().toString();
                String residentLanguage5 = "";
                residentLanguage5 = residentLanguage15.substring(0, 2);

                switch (residentLanguage5) {

                    case "ar":

                        if (diffHours5 == 1) {

                            hourlang5 = context.getString(R.string.hour_singular_lower);

                        } else if (diffHours5 == 2) {

                            hourlang5 = context.getString(R.string.arabic_two_hours);

                        } else {

                            hourlang5 = context.getString(R.string.hours_plural_lower);

                        }

                        if (diffMinutes5 == 1) {

                            minlang5 = context.getString(R.string.minute_singular_lower);

                        } else if (diffMinutes5 == 2) {

                            minlang5 = context.getString(R.string.arabic_two_minutes);

                        } else {

                            minlang5 = context.getString(R.string.minutes_plural_lower);

                        }

                        break;
                    default:

                        if (diffHours5 == 1) {

                            hourlang5 = context.getString(R.string.hour_singular_lower);

                        } else {

                            hourlang5 = context.getString(R.string.hours_plural_lower);

                        }

                        if (diffMinutes5 == 1) {

                            minlang5 = context.getString(R.string.minute_singular_lower);

                        } else {
                            minlang5 = context.getString(R.string.minutes_plural_lower);
                        }
                }
                if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                    if (diffHours5 < 1) {
                        timeLeftNew = String.valueOf(diffMinutes5) + " " + minlang5;

                    } else if (diffHours5 == 1) {
                        timeLeftNew = String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 0) + " " + minlang5;

                    } else if ((diffHours5 > 1) && (diffHours5 < 5)) {
                        timeLeftNew = String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 1) + " " + minlang5;

                    } else {
                        timeLeftNew = String.valueOf(diffHours5) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes5 + 1) + " " + minlang5;

                    }

                } else {

                    // Zero hours gives minutes only; zero minutes gives hours only, with exactly
                    // 24 hours printed as one day.
                    if (diffHours5 == 0) {
                        timeLeftNew = Global.toLocale(diffMinutes5) + " " + minlang5;

                    } else if (diffMinutes5 == 0) {

                        if (diffHours5 == 24) {
                            timeLeftNew = Global.toLocale(1) + " " + context.getString(R.string.daySingular);

                        } else {
                            timeLeftNew = Global.toLocale(diffHours5) + " " + hourlang5;
                        }

                    } else {
                        timeLeftNew = Global.toLocale(diffHours5) + " " + hourlang5 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes5) + " " + minlang5;
                    }
                }
            }
        }
        // Repeat cases determination
        else {

            // Repeat rows: days, hours and minutes as in the repeat toast, measured from the start
            // of the current minute.
            String hourlang66 = "";
            String minlang6 = "";
            String dayslang6 = "";
            String residentLanguage16 = java.util.Locale.getDefault().toString();
            String residentLanguage6 = "";
            residentLanguage6 = residentLanguage16.substring(0, 2);

            Calendar currentTime7 = Calendar.getInstance();
            currentTime7.set(Calendar.SECOND, 0);

            Log.d("Tracking", "Track 3");
            long nowtimeboo = currentTime7.getTimeInMillis();

            long diff6 = (nowtimeboo - millisNextAlarm);

            // Example: exactly 1 day 2 hours 5 minutes ahead gives days 1, so hours stay 26 and
            // totalHours is 26; the minute quotient -1565 leaves remainder -5, which becomes 6,
            // giving 26 hours and 6 minutes.
            int diffDays6boo = (int) (diff6 / (1000 * 60 * 60 * 24));
            diffDays6boo = -(diffDays6boo);

            int diffHours6boo = (int) (diff6 / (1000 * 60 * 60));
            diffHours6boo = -(diffHours6boo);

            int totalHours6boo = diffHours6boo;

            if (diffDays6boo > 1) {
                diffHours6boo = diffHours6boo % 24;
            }

            // A minute result of 60 carries into the hour; a 24 produced that way is printed as
            // one day in the non-Russian branches below.
            int diffMinutes6boo = ((int) (diff6 / (1000 * 60)) % 60);
            diffMinutes6boo = -diffMinutes6boo + 1;

            if (diffMinutes6boo >= 60) {
                diffHours6boo = diffHours6boo + 1;

                diffMinutes6boo = 0;
            }

            switch (residentLanguage6) {

                case "ar":

                    if (diffDays6boo == 2) {

                        dayslang6 = context.getString(R.string.arabic_two_days);

                    } else {
                        dayslang6 = context.getString(R.string.daysPlural);
                    }

                    if (diffHours6boo == 1) {

                        hourlang66 = context.getString(R.string.hour_singular_lower);

                    } else if (diffHours6boo == 2) {

                        hourlang66 = context.getString(R.string.arabic_two_hours);

                    } else {

                        hourlang66 = context.getString(R.string.hours_plural_lower);

                    }
                    if (diffMinutes6boo == 1) {

                        minlang6 = context.getString(R.string.minute_singular_lower);

                    } else {
                        if (diffMinutes6boo == 2) {

                            minlang6 = context.getString(R.string.arabic_two_minutes);

                        } else {

                            minlang6 = context.getString(R.string.minutes_plural_lower);

                        }
                    }

                    break;

                default:

                    dayslang6 = context.getString(R.string.daysPlural);

                    if (diffHours6boo == 1) {

                        hourlang66 = context.getString(R.string.hour_singular_lower);

                    } else {

                        hourlang66 = context.getString(R.string.hours_plural_lower);

                    }

                    if (diffMinutes6boo == 1) {

                        minlang6 = context.getString(R.string.minute_singular_lower);

                    } else {

                        minlang6 = context.getString(R.string.minutes_plural_lower);

                    }
            }

            // Russian repeat wording keyed on the day count first and then on totalHours, as in
            // the repeat toast.
            if ("ru".equals(java.util.Locale.getDefault().toString().substring(0, 2))) {

                if (diffDays6boo > 1) {

                    if (diffHours6boo != 0) {

                        if (diffHours6boo == 1) {
                            timeLeftNew = String.valueOf(diffDays6boo) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6boo) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;


                        } else if ((diffHours6boo > 1) && (diffHours6boo < 5)) {
                            timeLeftNew = String.valueOf(diffDays6boo) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6boo) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;


                        } else {
                            timeLeftNew = String.valueOf(diffDays6boo) + " " + context.getString(R.string.daysPlural) + ", " + String.valueOf(diffHours6boo) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;
                        }

                    } else {
                        timeLeftNew = String.valueOf(diffDays6boo) + " " + context.getString(R.string.daysPlural) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;
                    }

                } else {
                    if (totalHours6boo < 1) {
                        timeLeftNew = String.valueOf(diffMinutes6boo) + " " + minlang6;

                    } else if (totalHours6boo == 1) {
                        timeLeftNew = String.valueOf(totalHours6boo) + " " + context.getString(R.string.russianBHMiddleSingle) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;

                    } else if ((totalHours6boo > 1) && (totalHours6boo < 5)) {
                        timeLeftNew = String.valueOf(totalHours6boo) + " " + context.getString(R.string.russianBHMiddleupToFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;


                    } else {
                        timeLeftNew = String.valueOf(totalHours6boo) + " " + context.getString(R.string.russianBHMiddleMoreThanFive) + " " + context.getString(R.string.andWithSpaces) + " " + String.valueOf(diffMinutes6boo + 0) + " " + minlang6;

                    }
                }

            } else {

                // Non-Russian repeat text: two or more days print days with optional hours and
                // minutes, and fewer than two days print hours and minutes.
                if (diffDays6boo > 1) {

                    if (diffHours6boo != 0) {

                        if (diffMinutes6boo == 0) {
                            timeLeftNew = Global.toLocale(diffDays6boo) + " " + dayslang6 + ", " + Global.toLocale(diffHours6boo) + " " + hourlang66;
                        } else {
                            timeLeftNew = Global.toLocale(diffDays6boo) + " " + dayslang6 + ", " + Global.toLocale(diffHours6boo) + " " + hourlang66 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6boo + 0) + " " + minlang6;
                        }

                    } else {
                        if (diffMinutes6boo == 0) {
                            timeLeftNew = Global.toLocale(diffDays6boo) + " " + dayslang6;
                        } else {
                            timeLeftNew = Global.toLocale(diffDays6boo) + " " + dayslang6 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6boo + 0) + " " + minlang6;
                        }
                    }
                } else {
                    if (totalHours6boo < 1) {
                        timeLeftNew = Global.toLocale(diffMinutes6boo + 0) + " " + minlang6;

                    } else {
                        // Zero minutes prints the hours alone, or one day when the hours are
                        // exactly 24; otherwise the minutes follow the hours or that one day.
                        if (diffMinutes6boo == 0) {

                            if (diffHours6boo == 24) {

                                timeLeftNew = Global.toLocale(1) + " " + context.getString(R.string.daySingular);

                            } else
                            {

                                timeLeftNew = Global.toLocale(diffHours6boo) + " " + context.getString(R.string.hours_plural_lower);

                            }
                        } else {

                            if (diffHours6boo == 24) {

                                timeLeftNew = Global.toLocale(1) + " " + context.getString(R.string.daySingular) + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6boo + 0) + " " + minlang6;

                            } else
                            {

                                timeLeftNew = Global.toLocale(diffHours6boo) + " " + hourlang66 + " " + context.getString(R.string.andWithSpaces) + " " + Global.toLocale(diffMinutes6boo + 0) + " " + minlang6;

                            }
                        }

                    }


                }
            }

        }

        return timeLeftNew;

    }
}
