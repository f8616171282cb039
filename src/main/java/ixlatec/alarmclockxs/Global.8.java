package ixlatec.alarmclockxs;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Global {

    /**
     * Entries 0 to AlarmCount-1 of every per-alarm array below describe the same alarm, so all
     * arrays must be inserted into, shifted and removed together.
     */
    public static int AlarmCount;
    public static int[] AlarmHour;
    public static int[] AlarmMinute;
    public static Boolean[] AlarmAMPM;
    public static String[] AlarmName;
    public static int[] AlarmSoundType;
    public static String[] AlarmRingtone;
    public static String[] AlarmMedia;
    public static int[] AlarmSnooze;
    public static int[] AlarmVolume;
    public static int[] AlarmVolumeCres;
    public static int[] AlarmVibrate;
    public static boolean[] AlarmActive;
    public static int[] AlarmMath;
    public static String[] AlarmRadioTitle;
    public static String[] AlarmRadioURL;
    public static boolean[] AlarmRepeatMon;
    public static boolean[] AlarmRepeatTue;
    public static boolean[] AlarmRepeatWed;
    public static boolean[] AlarmRepeatThu;
    public static boolean[] AlarmRepeatFri;
    public static boolean[] AlarmRepeatSat;
    public static boolean[] AlarmRepeatSun;
    public static int[] AlarmTodayTomorrowFlag;
    public static int[] AlarmExactYear;
    public static int[] AlarmExactMonth;
    public static int[] AlarmExactDay;
    /**
     * These, together with AlarmRemainingSnooze, are allocated here with 100 slots, so alarm
     * positions must stay below 100 for them.
     */
    public static int[] AlarmFutureYear = new int [100];
    public static int[] AlarmFutureMonth = new int [100];
    public static int[] AlarmFutureDay = new int [100];
    public static boolean[] AlarmFutureDateSelected = new boolean [100];
    public static boolean[] IsAlarmSnoozed;
    public static long[] snoozeMillis;
    public static int[] AlarmRemainingSnooze = new int [100];
    public static boolean[] AlarmInSilentMode;
    public static int[] AlarmLoudTone;
    public static int[] silenceAfter;
    public static int[] AlarmSoundProfile;
    public static int[] alarmBackGround;
    public static Boolean[] skipNext;
    public static int[] AlarmMusicBox;

    /**
     * Set to true when a deletion moves a widget's stored position. Nothing in this class resets
     * it.
     */
    public static boolean AlarmWidgetDecremented;
    public static int lastDeletedPos;
    /**
     * The pseudo fields hold a copy of the alarm most recently removed by deleteAlarmAfterDismiss,
     * at index lastDeletedPos.
     */
    public static int pseudoAlarmHour;
    public static int pseudoAlarmMinute;
    public static boolean pseudoAlarmAMPM;
    public static String pseudoAlarmName;
    public static int pseudoAlarmSoundType;
    public static String pseudoAlarmRingtone;
    public static String pseudoAlarmMedia;
    public static int pseudoAlarmSnooze;
    public static int pseudoAlarmVolume;
    public static int pseudoAlarmVolumeCres;
    public static int pseudoAlarmVibrate;
    public static boolean pseudoAlarmActive;
    public static int pseudoAlarmMath;
    public static String pseudoAlarmRadioTitle;
    public static String pseudoAlarmRadioURL;
    public static boolean pseudoAlarmRepeatMon;
    public static boolean pseudoAlarmRepeatTue;
    public static boolean pseudoAlarmRepeatWed;
    public static boolean pseudoAlarmRepeatThu;
    public static boolean pseudoAlarmRepeatFri;
    public static boolean pseudoAlarmRepeatSat;
    public static boolean pseudoAlarmRepeatSun;
    public static int pseudoAlarmTodayTomorrowFlag;
    public static int pseudoAlarmExactYear;
    public static int pseudoAlarmExactMonth;
    public static int pseudoAlarmExactDay;
    public static int pseudoFutureAlarmYear;
    public static int pseudoFutureAlarmMonth;
    public static int pseudoFutureAlarmDay;
    public static boolean pseudoAlarmFutureDateSelected;
    public static boolean pseudoIsAlarmSnoozed;
    public static long pseudoSnoozeMillis;
    public static int pseudoAlarmRemainingSnooze;
    public static boolean pseudoAlarmInSilentMode;
    public static int pseudoAlarmLoudTone;
    public static int pseudoAlarmSilenceAfter;
    public static int pseudoAlarmBackground;
    public static boolean pseudoSkipNext;
    public static int pseudoAlarmMusicBox;

    public static int i1;
    public static int i2;

    public static boolean[] isClockFaceFree;

    public static String getSelectedDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday)
    {
        String out = "";
        // Monday comes first and Sunday last, while the day numbering puts Sunday at 1 and Monday
        // at 2.
        if(monday) out = out + getDayName(2) + ", ";
        if(tuesday) out = out + getDayName(3) + ", ";
        if(wednesday) out = out + getDayName(4) + ", ";
        if(thursday) out = out + getDayName(5) + ", ";
        if(friday) out = out + getDayName(6) + ", ";
        if(saturday) out = out + getDayName(7) + ", ";
        if(sunday) out = out + getDayName(1) + ", ";
        // Trims the trailing two-character separator. At least one day must be true, otherwise the
        // end index is -2 and substring throws.
        out = out.substring(0, out.length() - 2);
        return(out);
    }

    // Removes a non-repeating alarm once dismissed, keeping a copy in the pseudo fields
    public void deleteAlarmAfterDismiss(Context context, int pos)
    {
        // Only alarms with no repeat day are removed. Repeating alarms stay in the list unchanged.
        boolean deleteNextTime = !AlarmRepeatMon[pos] && !AlarmRepeatTue[pos] && !AlarmRepeatWed[pos] && !AlarmRepeatThu[pos]
                        && !AlarmRepeatFri[pos] && !AlarmRepeatSat[pos] && !AlarmRepeatSun[pos];


        Context appContext = context;


        if(deleteNextTime) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);

            ComponentName thisAppWidgetAlarm = new ComponentName(appContext, WidgetAlarm.class);
            int[] appWidgetIdsAlarm = appWidgetManager.getAppWidgetIds(thisAppWidgetAlarm);

            // Set first because the remaining reads index by it. The copy has to be taken before
            // the shift below overwrites this slot.
            Global.lastDeletedPos = pos;
            Global.pseudoAlarmFutureDateSelected = AlarmFutureDateSelected[pos];
            Global.pseudoFutureAlarmYear = AlarmFutureYear[pos];
            Global.pseudoFutureAlarmMonth = AlarmFutureMonth[pos];
            Global.pseudoFutureAlarmDay = AlarmFutureDay[pos];
            Global.pseudoAlarmHour = AlarmHour[pos];
            Global.pseudoAlarmMinute = AlarmMinute[pos];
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
            Global.pseudoAlarmRemainingSnooze = AlarmRemainingSnooze[Global.lastDeletedPos];

            Global.pseudoAlarmInSilentMode = AlarmInSilentMode[Global.lastDeletedPos];
            Global.pseudoAlarmLoudTone = AlarmLoudTone[Global.lastDeletedPos];
            Global.pseudoAlarmSilenceAfter = silenceAfter[Global.lastDeletedPos];
            Global.pseudoAlarmBackground = alarmBackGround[Global.lastDeletedPos];
            Global.pseudoSkipNext = skipNext[Global.lastDeletedPos];
            Global.pseudoAlarmMusicBox = AlarmMusicBox[Global.lastDeletedPos];

            // Shifts every later alarm down one slot across all parallel arrays. The final slot,
            // AlarmCount-1, keeps a stale duplicate, and only the decrement below makes it unused.
            // A new per-alarm array has to be added here as well.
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
            }


            for (int appWidgetId : appWidgetIdsAlarm) {
                SharedPreferences settingsAlarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);

                // A widget with no stored entry reads as position 0.
                int positionNumberAlarm = settingsAlarm.getInt("appwidget_" + appWidgetId, 0);

                // Widgets showing an alarm after the deleted one move down one place to keep the
                // same alarm. Example: count 5, deleting 1 moves a widget at 3 to 2. A widget at 1
                // is left alone and now shows the alarm that was at 2.
                if(lastDeletedPos<positionNumberAlarm) {
                    SharedPreferences settings2Alarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);
                    SharedPreferences.Editor editorAlarm = settings2Alarm.edit();
                    editorAlarm.putInt("appwidget_" + appWidgetId, positionNumberAlarm - 1);
                    editorAlarm.apply();
                    // Set only when a position really decrements, not in the last-slot branch
                    // below.
                    Global.AlarmWidgetDecremented = true;
                }

                // Both tests read the same stored value, so a widget past the deleted alarm that
                // also pointed at the last slot is written the same value twice and moves down by
                // only one. With one alarm left, a widget at 0 is stored as -1.
                if(Global.AlarmCount-1 == positionNumberAlarm) {
                    SharedPreferences settings3Alarm = context.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", 0);
                    SharedPreferences.Editor editor3Alarm = settings3Alarm.edit();
                    editor3Alarm.putInt("appwidget_" + appWidgetId, positionNumberAlarm - 1);
                    editor3Alarm.apply();
                }
            }

            // The count must drop only after the widget loop, because the last-slot test above
            // compares against the old count. Example: count 5, widget at 4, deleting 4 fails the
            // first test, passes the second and is stored as 3.
            Global.AlarmCount--;

            // Notification id 0 is cancelled only when the list becomes empty.
            if (Global.AlarmCount == 0)
            {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(0);
            }
        }
    }

    /**
     * Calls each provider's onUpdate directly with the ids the system has for it, so widgets
     * redraw on the calling thread without a broadcast. A provider with no placed widgets gets an
     * empty id array.
     */
    public void UpdateWidgetsManually(Context context) {

        ComponentName AlarmProviderThisDigitalS9 = new ComponentName (context.getApplicationContext(), WidgetDigitalS9.class);
        int[] appWidgetIdsDigitalS9 = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(AlarmProviderThisDigitalS9);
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
     * Writes to app-private storage. MODE_PRIVATE replaces any existing file of the same name. Any
     * failure is only logged, so callers get no signal that the write did not happen.
     */
    public static void saveImage(Context context, Bitmap imgBitmap, String imgName) {
        try{

            //Write file
            String filename = imgName;
            FileOutputStream stream = context.openFileOutput(filename, Context.MODE_PRIVATE);

            // PNG is lossless, so the quality argument of 100 has no effect.
            imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (Exception e){
            Log.d( "saveImage", "Exception 2, Something went wrong!" );
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or does not decode as an image.
     */
    public static Bitmap loadImageBitmap(Context context, String imgName) {
        Bitmap bitmap = null;
        try{
            FileInputStream fiStream    = context.openFileInput(imgName);
            bitmap = BitmapFactory.decodeStream(fiStream);
            fiStream.close();
        } catch (Exception e){
            Log.d( "saveImage", "Exception 3, Something went wrong!" );
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * isClockFaceFree must already be allocated with at least 28 entries. Only the listed indices
     * are written, and every other entry keeps its previous value.
     */
    public static void loadClockFacePresets(Context context) {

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
        // Index 17 is also set above. Both writes store false.
        isClockFaceFree[17] = false;
        isClockFaceFree[18] = false;
        isClockFaceFree[19] = false;
        isClockFaceFree[20] = false;
        isClockFaceFree[21] = false;
        isClockFaceFree[24] = false;
        isClockFaceFree[25] = false;
        isClockFaceFree[26] = false;
    }
}
