/*
 * Backs the alarm list screen with a RecyclerView adapter. Each row mirrors the parallel per-alarm
 * arrays in AlarmState, and from a row the user can toggle, edit, delete, reorder, reset a snooze,
 * skip, restore or copy that alarm. The arrays hold the real state: after a change the code writes
 * AlarmState, calls AlarmScheduler.scheduleAlarms and SettingsStore.saveAlarms, and then either
 * rebuilds the static alarms list or notifies the adapter. Deleting, undoing and moving also
 * rewrite the alarm index that each home-screen widget keeps in shared preferences.
 * removeFromArrays, undoRemove and both move methods pass a whole alarm through one shared set of
 * AlarmState holding fields, so undoRemove restores whatever those fields last held.
 */
package ixlatec.alarmclockxs;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;
import app.premium.NotificationPermission;
import app.premium.PremiumHelperUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Needs the hosting Activity for inflating rows, reading colors and strings, opening shared
 * preferences, starting ActivitySubAlarm and sending broadcasts. Row position and AlarmState array
 * index are treated as the same number throughout, so the list and the arrays must always be kept
 * in the same order and length.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {
    /**
     * Static, so it is shared by every adapter instance, and the constructor replaces it with the
     * caller's list. reloadAlarms and undoRemove clear and refill that same list, so the list
     * handed in must accept add and clear. onBindViewHolder and the click handlers index
     * AlarmState arrays with the adapter position, which only works while this list matches the
     * arrays entry for entry.
     */
    public static List<RecyclerViewIngredients> alarms = Collections.emptyList();
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Receives toggle and permission callbacks from the row handlers. It may stay unset, and the
     * switch handler checks for null before calling onAlarmToggled.
     */
    private AlarmActionListener listener;


    /**
     * Set afresh each time an options menu opens and read right away to decide which of the
     * dismiss, restore, reset, move-up and move-down items stay in that menu. They carry no
     * meaning between openings.
     */
    private boolean canDismiss, canEnable, canReset, canMoveUp, canMoveDown;
    /**
     * Holds the deleted alarm's alarmSoundProfile between removeFromArrays and undoRemove. Unlike
     * the other saved values it lives on the adapter. The move methods swap that array through a
     * local variable instead, so a move leaves this value untouched.
     */
    private int removedBell;
    /**
     * Widget ids whose stored alarm index removeFromArrays lowered by one; undoRemove adds one
     * back to exactly these ids. It is cleared at the start of each removal, so it only describes
     * the latest deletion.
     */
    private final List<Integer> loweredWidgetIds = new ArrayList<>();


    /**
     * Installs the caller's list as the shared static list and keeps the activity for all later UI
     * and preference work. No rows are built here; reloadAlarms fills the list from AlarmState.
     */
    public AlarmAdapter(Activity activity, List<RecyclerViewIngredients> alarms) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        AlarmAdapter.alarms = alarms;
    }

    /**
     * Callbacks raised by the row handlers: onAlarmToggled after a switch turns an alarm on, and
     * onPremiumRequired when NotificationPermission reports that permission is missing.
     */
    public interface AlarmActionListener {
        void onAlarmToggled(View view,int position);
        void onPremiumRequired();
    }

    /**
     * Can be called at any time; handlers read the field when a click happens, so a listener set
     * after binding is still used.
     */
    public void setListener(AlarmActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every row from the AlarmState arrays for indices 0 to alarmIndex - 1. Any earlier
     * row objects, and anything changed on them, are discarded, and the whole list is redrawn.
     * When alarmIndex is 0 the list ends up empty. Afterwards updateGreeting is called on a new
     * MainActivity object with the real activity passed in. The two icon arrays hold one drawable
     * each, so every row gets the same IconId and DeleteIconId.
     */
    public void reloadAlarms() {
        alarms.clear();

        int[] iconList = {R.drawable.alarm_item};
        int[] iconList2 = {R.drawable.not_alarm};

        // Row i is built from index i of every array, which is what keeps adapter positions equal
        // to array indices.
        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            RecyclerViewIngredients alarm = new RecyclerViewIngredients();
            alarm.IconId = iconList[0];
            // Hour and minute come from alarmHour and alarmMinute joined by ":".
            // onBindViewHolder later slices this string by fixed character positions.
            alarm.title = AlarmState.formatTwoDigits(AlarmState.alarmHour[i]) + ":" +
                    AlarmState.formatTwoDigits(AlarmState.alarmMinute[i]);
            // AMPM is kept as a boolean; onBindViewHolder shows the locale's AM marker for false
            // and PM for true, only in 12-hour mode.
            alarm.AMPM = AlarmState.alarmAmPm[i];
            alarm.alarmRepeatMonRV = AlarmState.mondayFlags[i];
            alarm.alarmRepeatTueRV = AlarmState.tuesdayFlags[i];
            alarm.alarmRepeatWedRV = AlarmState.wednesdayFlags[i];
            alarm.alarmRepeatThuRV = AlarmState.thursdayFlags[i];
            alarm.alarmRepeatFriRV = AlarmState.fridayFlags[i];
            alarm.alarmRepeatSatRV = AlarmState.saturdayFlags[i];
            alarm.alarmRepeatSunRV = AlarmState.sundayFlags[i];
            // The row's enabled flag is taken from alarmActive. The switch handler flips both
            // together.
            alarm.alarmActive = AlarmState.alarmActive[i];

            alarm.DeleteIconId = iconList2[0];

            alarm.rvAlarmName = AlarmState.alarmNotes[i];
            // todayTomorrowFlag is the status code that onBindViewHolder turns into the status
            // text; it is copied here once and only changes on the row when the list is rebuilt or
            // the switch handler copies it again.
            alarm.rvTodayTomorrow = AlarmState.todayTomorrowFlag[i];
            alarm.alarmFutureDateSelected = AlarmState.futureDateSelected[i];
            alarm.alarmFutureYear = AlarmState.futureYear[i];
            alarm.alarmFutureMonth = AlarmState.futureMonth[i];
            alarm.alarmFutureDay = AlarmState.futureDay[i];
            alarm.alarmSoundType = AlarmState.alarmSoundType[i];

            // The counts become booleans: any positive alarmVibrate or alarmMath value shows the
            // matching row icon, and zero or a negative value hides it.
            alarm.hasVibration = AlarmState.alarmVibrate[i] > 0;
            alarm.hasMath = AlarmState.alarmMath[i] > 0;

            alarms.add(alarm);

        }
        // The whole list has been replaced, so a full refresh is used; item-level notifications
        // would not describe this change.
        notifyDataSetChanged();

        new MainActivity().updateGreeting(activity);
    }


    /**
     * Reverses the latest deleteItem. It reopens the slot at currentAlarm, which removeFromArrays
     * set to the deleted index, writes the saved copy back into that slot and grows alarmIndex by
     * one. Example: deleting B from A B C D leaves A C D with alarmIndex 3. The shift copies index
     * 2 to 3 and then 1 to 2, giving A C C D, and the restore turns that into A B C D with
     * alarmIndex 4. The arrays need room for index alarmIndex before the increment.
     */
    public void undoRemove(){

        // Shift the following alarms down to reopen the slot of the removed alarm
        for (int i = AlarmState.alarmIndex; i > AlarmState.currentAlarm; i--) {
            // The copy runs from the top index downward so each value moves before it is
            // overwritten. Going upward would spread the value at currentAlarm across the whole
            // tail.
            AlarmState.futureDateSelected[i] = AlarmState.futureDateSelected[i-1];
            AlarmState.futureYear[i] = AlarmState.futureYear[i-1];
            AlarmState.futureMonth[i] = AlarmState.futureMonth[i-1];
            AlarmState.futureDay[i] = AlarmState.futureDay[i-1];
            AlarmState.alarmHour[i] = AlarmState.alarmHour[i-1];
            AlarmState.alarmMinute[i] = AlarmState.alarmMinute[i-1];
            AlarmState.alarmAmPm[i] = AlarmState.alarmAmPm[i-1];
            AlarmState.alarmNotes[i] = AlarmState.alarmNotes[i-1];
            AlarmState.alarmSoundType[i] = AlarmState.alarmSoundType[i-1];
            AlarmState.ringtoneNames[i] = AlarmState.ringtoneNames[i-1];
            AlarmState.ringtoneUris2[i] = AlarmState.ringtoneUris2[i-1];
            AlarmState.alarmSnooze[i] = AlarmState.alarmSnooze[i-1];
            AlarmState.alarmVolume[i] = AlarmState.alarmVolume[i-1];
            AlarmState.alarmVolumeCres[i] = AlarmState.alarmVolumeCres[i-1];
            AlarmState.alarmVibrate[i] = AlarmState.alarmVibrate[i-1];
            AlarmState.alarmActive[i] = AlarmState.alarmActive[i-1];
            AlarmState.alarmMath[i] = AlarmState.alarmMath[i-1];
            AlarmState.alarmNamesList[i] = AlarmState.alarmNamesList[i-1];
            AlarmState.alarmDescriptions[i] = AlarmState.alarmDescriptions[i-1];
            AlarmState.mondayFlags[i] = AlarmState.mondayFlags[i-1];
            AlarmState.tuesdayFlags[i] = AlarmState.tuesdayFlags[i-1];
            AlarmState.wednesdayFlags[i] = AlarmState.wednesdayFlags[i-1];
            AlarmState.thursdayFlags[i] = AlarmState.thursdayFlags[i-1];
            AlarmState.fridayFlags[i] = AlarmState.fridayFlags[i-1];
            AlarmState.saturdayFlags[i] = AlarmState.saturdayFlags[i-1];
            AlarmState.sundayFlags[i] = AlarmState.sundayFlags[i-1];
            AlarmState.todayTomorrowFlag[i] = AlarmState.todayTomorrowFlag[i-1];
            AlarmState.exactYear[i] = AlarmState.exactYear[i-1];
            AlarmState.exactMonth[i] = AlarmState.exactMonth[i-1];
            AlarmState.exactDay[i] = AlarmState.exactDay[i-1];
            AlarmState.isAlarmSnoozed[i] = AlarmState.isAlarmSnoozed[i-1];
            AlarmState.snoozeMillis[i] = AlarmState.snoozeMillis[i-1];
            AlarmState.remainingSnoozes[i] = AlarmState.remainingSnoozes[i-1];
            AlarmState.alarmInSilentMode[i] = AlarmState.alarmInSilentMode[i-1];
            AlarmState.alarmLoudTone[i] = AlarmState.alarmLoudTone[i-1];
            AlarmState.silenceAfter[i] = AlarmState.silenceAfter[i-1];
            AlarmState.alarmSoundProfile[i] = AlarmState.alarmSoundProfile[i-1];
            AlarmState.alarmBackground[i] = AlarmState.alarmBackground[i-1];
            AlarmState.skipNext[i] = AlarmState.skipNext[i-1];
            AlarmState.alarmMusicBox[i] = AlarmState.alarmMusicBox[i-1];

        }

        // Each array gets back the value removeFromArrays copied into its paired holding field, so
        // the pairing here must match removeFromArrays field for field. A new per-alarm array has
        // to be added here, in removeFromArrays and in both move methods. alarmSoundProfile is the
        // exception and comes from removedBell.
        AlarmState.futureDateSelected[AlarmState.currentAlarm] = AlarmState.isJustSaved;
        AlarmState.futureYear[AlarmState.currentAlarm] = AlarmState.alarmGroup;
        AlarmState.futureMonth[AlarmState.currentAlarm] = AlarmState.listPosition;
        AlarmState.futureDay[AlarmState.currentAlarm] = AlarmState.monthValue;
        AlarmState.alarmHour[AlarmState.currentAlarm] = AlarmState.notifyCount;
        AlarmState.alarmMinute[AlarmState.currentAlarm] = AlarmState.optionIndex;
        AlarmState.alarmAmPm[AlarmState.currentAlarm] = AlarmState.isPreviewPlaying;
        AlarmState.alarmNotes[AlarmState.currentAlarm] = AlarmState.queueLabel;
        AlarmState.alarmSoundType[AlarmState.currentAlarm] = AlarmState.rowIndex;
        AlarmState.ringtoneNames[AlarmState.currentAlarm] = AlarmState.snoozeLabel;
        AlarmState.ringtoneUris2[AlarmState.currentAlarm] = AlarmState.timeLabel;
        AlarmState.alarmSnooze[AlarmState.currentAlarm] = AlarmState.userIndex;
        AlarmState.alarmVolume[AlarmState.currentAlarm] = AlarmState.volumeIndex;
        AlarmState.alarmVolumeCres[AlarmState.currentAlarm] = AlarmState.weekIndex;
        AlarmState.alarmVibrate[AlarmState.currentAlarm] = AlarmState.xIndex;
        AlarmState.alarmActive[AlarmState.currentAlarm] = AlarmState.isYearlyFlag;
        AlarmState.alarmMath[AlarmState.currentAlarm] = AlarmState.zIndex;
        AlarmState.alarmNamesList[AlarmState.currentAlarm] = AlarmState.alarmName;
        AlarmState.alarmDescriptions[AlarmState.currentAlarm] = AlarmState.alarmTitle;
        AlarmState.mondayFlags[AlarmState.currentAlarm] = AlarmState.mondayEnabled;
        AlarmState.tuesdayFlags[AlarmState.currentAlarm] = AlarmState.tuesdayEnabled;
        AlarmState.wednesdayFlags[AlarmState.currentAlarm] = AlarmState.wednesdayEnabled;
        AlarmState.thursdayFlags[AlarmState.currentAlarm] = AlarmState.thursdayEnabled;
        AlarmState.fridayFlags[AlarmState.currentAlarm] = AlarmState.fridayEnabled;
        AlarmState.saturdayFlags[AlarmState.currentAlarm] = AlarmState.saturdayEnabled;
        AlarmState.sundayFlags[AlarmState.currentAlarm] = AlarmState.sundayEnabled;
        AlarmState.todayTomorrowFlag[AlarmState.currentAlarm] = AlarmState.alarmPosition;
        AlarmState.exactYear[AlarmState.currentAlarm] = AlarmState.widgetIdCount;
        AlarmState.exactMonth[AlarmState.currentAlarm] = AlarmState.lastIndex;
        AlarmState.exactDay[AlarmState.currentAlarm] = AlarmState.repeatCount;
        AlarmState.isAlarmSnoozed[AlarmState.currentAlarm] = AlarmState.isEditing;
        AlarmState.snoozeMillis[AlarmState.currentAlarm] = AlarmState.nextTriggerTime;
        AlarmState.remainingSnoozes[AlarmState.currentAlarm] = AlarmState.snoozeTally;
        AlarmState.alarmInSilentMode[AlarmState.currentAlarm] = AlarmState.isRinging;
        AlarmState.alarmLoudTone[AlarmState.currentAlarm] = AlarmState.alarmTone;
        AlarmState.silenceAfter[AlarmState.currentAlarm] = AlarmState.colorIndex;
        AlarmState.alarmSoundProfile[AlarmState.currentAlarm] = removedBell;
        AlarmState.alarmBackground[AlarmState.currentAlarm] = AlarmState.soundId;
        AlarmState.skipNext[AlarmState.currentAlarm] = AlarmState.isWidgetUpdating;
        AlarmState.alarmMusicBox[AlarmState.currentAlarm] = AlarmState.dayGroup;

        // The list is rebuilt below from the restored arrays, so the row that deleteItem removed
        // from the list does not need to be put back on its own.
        alarms.clear();
        // alarmIndex grows before scheduling, saving, layout and rebuilding, so all four see the
        // restored alarm.
        AlarmState.alarmIndex++;
        AlarmScheduler.scheduleAlarms(activity,true);
        SettingsStore.saveAlarms(activity);
        new MainActivity().applyPortraitLayout(activity);

        int[] iconList = {R.drawable.alarm_item};
        int[] iconList2 = {R.drawable.not_alarm};

        // Builds rows the same way as reloadAlarms, repeated here without the updateGreeting call.
        for (int i = 0; i < AlarmState.alarmIndex; i++) {

            RecyclerViewIngredients alarm = new RecyclerViewIngredients();
            alarm.IconId = iconList[0];
            alarm.title = AlarmState.formatTwoDigits(AlarmState.alarmHour[i]) + ":" +
                    AlarmState.formatTwoDigits(AlarmState.alarmMinute[i]);
            alarm.AMPM = AlarmState.alarmAmPm[i];
            alarm.alarmRepeatMonRV = AlarmState.mondayFlags[i];
            alarm.alarmRepeatTueRV = AlarmState.tuesdayFlags[i];
            alarm.alarmRepeatWedRV = AlarmState.wednesdayFlags[i];
            alarm.alarmRepeatThuRV = AlarmState.thursdayFlags[i];
            alarm.alarmRepeatFriRV = AlarmState.fridayFlags[i];
            alarm.alarmRepeatSatRV = AlarmState.saturdayFlags[i];
            alarm.alarmRepeatSunRV = AlarmState.sundayFlags[i];
            alarm.alarmActive = AlarmState.alarmActive[i];

            alarm.DeleteIconId = iconList2[0];

            alarm.rvAlarmName = AlarmState.alarmNotes[i];
            alarm.rvTodayTomorrow = AlarmState.todayTomorrowFlag[i];
            alarm.alarmFutureDateSelected = AlarmState.futureDateSelected[i];
            alarm.alarmFutureYear = AlarmState.futureYear[i];
            alarm.alarmFutureMonth = AlarmState.futureMonth[i];
            alarm.alarmFutureDay = AlarmState.futureDay[i];
            alarm.alarmSoundType = AlarmState.alarmSoundType[i];

            alarm.hasVibration = AlarmState.alarmVibrate[i] > 0;
            alarm.hasMath = AlarmState.alarmMath[i] > 0;

            alarms.add(alarm);
        }

        // A full refresh is needed because a row reappears in the middle of the list and every
        // later position shifts by one.
        notifyDataSetChanged();
        // Finds every placed WidgetAlarm instance so that each one's stored alarm index can be
        // corrected after the reinsert.
        ComponentName theWidget = new ComponentName(activity,WidgetAlarm.class );
        AppWidgetManager wm = AppWidgetManager.getInstance(activity);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        // Each home-screen widget stores the index of the alarm it shows under
        // "appwidget_<widgetId>", with 0 when nothing is stored. removeFromArrays records each
        // widget whose index it lowered, and each of those is raised again here.
        for(int id : widgetIds){

            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            // A widget that the deletion lowered gets its old index back; for example, a stored 2
            // left by deleting index 1 becomes 3 again. Other widgets keep their value. The result
            // is then written back under the same key.
            int widgetRemove = prefs.getInt("appwidget_" + id, 0);
            if (loweredWidgetIds.contains(id)) {
                widgetRemove = widgetRemove + 1;
            }
            // A negative currentAlarm is clamped to 0 here, after the arrays have already been
            // restored at that index.
            if (AlarmState.currentAlarm < 0) {
                AlarmState.currentAlarm = 0;
            }
            if (AlarmState.currentAlarm < widgetRemove) {
                prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetRemove)
                        .apply();
            }
            else{
                prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetRemove)
                        .apply();

            }
        }

    }
/**
 * Deletes the alarm at number from every per-alarm array by shifting later entries one place
 * toward the front, after saving a copy in the AlarmState holding fields and removedBell for
 * undoRemove. It does not change alarmIndex; deleteItem decrements it afterwards, so during this
 * method alarmIndex - 1 is still the old last index. It also stores number in currentAlarm, which
 * undoRemove reads as the slot to reopen. The list row itself is not touched here.
 */
public void removeFromArrays(int number){

    // Widget ids are collected before the shift, but the stored indices are only rewritten after
    // it, in the loop at the end.
    AppWidgetManager wm = AppWidgetManager.getInstance(activity);

    ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);

    int[] widgetIds = wm.getAppWidgetIds(theWidget);

    AlarmState.currentAlarm = number;
    // Clearing the list here ties loweredWidgetIds to this removal only.
    loweredWidgetIds.clear();

    // Keep a copy of the removed alarm so it can be restored by undoRemove()
    AlarmState.isJustSaved = AlarmState.futureDateSelected[ AlarmState.currentAlarm] ;
    AlarmState.alarmGroup = AlarmState.futureYear[ AlarmState.currentAlarm] ;
    AlarmState.listPosition = AlarmState.futureMonth[ AlarmState.currentAlarm] ;
    AlarmState.monthValue = AlarmState.futureDay[ AlarmState.currentAlarm] ;
    AlarmState.notifyCount = AlarmState.alarmHour[ AlarmState.currentAlarm] ;
    AlarmState.optionIndex = AlarmState.alarmMinute[ AlarmState.currentAlarm] ;
    AlarmState.isPreviewPlaying = AlarmState.alarmAmPm[ AlarmState.currentAlarm] ;
    AlarmState.queueLabel = AlarmState.alarmNotes[ AlarmState.currentAlarm] ;
    AlarmState.rowIndex = AlarmState.alarmSoundType[ AlarmState.currentAlarm] ;
    AlarmState.snoozeLabel = AlarmState.ringtoneNames[ AlarmState.currentAlarm] ;
    AlarmState.timeLabel = AlarmState.ringtoneUris2[ AlarmState.currentAlarm] ;
    AlarmState.userIndex = AlarmState.alarmSnooze[ AlarmState.currentAlarm] ;
    AlarmState.volumeIndex = AlarmState.alarmVolume[ AlarmState.currentAlarm] ;
    AlarmState.weekIndex = AlarmState.alarmVolumeCres[ AlarmState.currentAlarm] ;
    AlarmState. xIndex=AlarmState.alarmVibrate[ AlarmState.currentAlarm] ;
    AlarmState. isYearlyFlag=AlarmState.alarmActive[ AlarmState.currentAlarm] ;
    AlarmState. zIndex=  AlarmState.alarmMath[ AlarmState.currentAlarm] ;
    AlarmState. alarmName=AlarmState.alarmNamesList[ AlarmState.currentAlarm] ;
    AlarmState. alarmTitle=AlarmState.alarmDescriptions[ AlarmState.currentAlarm] ;
    AlarmState. mondayEnabled=AlarmState.mondayFlags[ AlarmState.currentAlarm] ;
    AlarmState. tuesdayEnabled=AlarmState.tuesdayFlags[ AlarmState.currentAlarm] ;
    AlarmState. wednesdayEnabled=AlarmState.wednesdayFlags[ AlarmState.currentAlarm] ;
    AlarmState. thursdayEnabled=AlarmState.thursdayFlags[ AlarmState.currentAlarm] ;
    AlarmState. fridayEnabled=AlarmState.fridayFlags[ AlarmState.currentAlarm] ;
    AlarmState. saturdayEnabled=AlarmState.saturdayFlags[ AlarmState.currentAlarm] ;
    AlarmState. sundayEnabled=AlarmState.sundayFlags[ AlarmState.currentAlarm] ;
    AlarmState. alarmPosition=AlarmState.todayTomorrowFlag[ AlarmState.currentAlarm] ;
    AlarmState. widgetIdCount=AlarmState.exactYear[ AlarmState.currentAlarm] ;
    AlarmState. lastIndex=AlarmState.exactMonth[ AlarmState.currentAlarm] ;
    AlarmState. repeatCount=AlarmState.exactDay[ AlarmState.currentAlarm] ;
    AlarmState. isEditing=AlarmState.isAlarmSnoozed[ AlarmState.currentAlarm] ;
    AlarmState. nextTriggerTime=AlarmState.snoozeMillis[ AlarmState.currentAlarm] ;
    AlarmState. snoozeTally=AlarmState.remainingSnoozes[ AlarmState.currentAlarm] ;
    AlarmState. isRinging=AlarmState.alarmInSilentMode[ AlarmState.currentAlarm] ;
    AlarmState. alarmTone=AlarmState.alarmLoudTone[ AlarmState.currentAlarm] ;
    AlarmState. colorIndex=AlarmState.silenceAfter[ AlarmState.currentAlarm] ;
    // The sound profile goes to the adapter field rather than an AlarmState holding field, and
    // undoRemove reads it back from there.
    removedBell = AlarmState.alarmSoundProfile[ AlarmState.currentAlarm] ;
    AlarmState. soundId=AlarmState.alarmBackground[ AlarmState.currentAlarm] ;
    AlarmState. isWidgetUpdating=AlarmState.skipNext[ AlarmState.currentAlarm] ;
    AlarmState. dayGroup=AlarmState.alarmMusicBox[ AlarmState.currentAlarm] ;

    // Moves each later alarm one slot forward. Example with alarmIndex 4 and number 1: index 1
    // takes index 2 and index 2 takes index 3, leaving A C D D. The leftover copy at the old last
    // index lies past the count once deleteItem decrements alarmIndex. When number is the last
    // index the loop runs zero times.
    for (int index = number; index < AlarmState.alarmIndex - 1; index ++) {
        AlarmState.futureDateSelected[index] = AlarmState.futureDateSelected[index + 1];
        AlarmState.futureYear[index]  = AlarmState.futureYear[index + 1] ;
        AlarmState.futureMonth[index]  = AlarmState.futureMonth[index + 1] ;
        AlarmState.futureDay[index]  = AlarmState.futureDay[index + 1] ;
        AlarmState.alarmHour[index]  = AlarmState.alarmHour[index + 1] ;
        AlarmState.alarmMinute[index]  = AlarmState.alarmMinute[index + 1] ;
        AlarmState.alarmAmPm[index]  = AlarmState.alarmAmPm[index + 1] ;
        AlarmState.alarmNotes[index]  = AlarmState.alarmNotes[index + 1] ;
        AlarmState.alarmSoundType[index]  = AlarmState.alarmSoundType[index + 1] ;
        AlarmState.ringtoneNames[index]  = AlarmState.ringtoneNames[index + 1] ;
        AlarmState.ringtoneUris2[index]  = AlarmState.ringtoneUris2[index + 1] ;
        AlarmState.alarmSnooze[index]  = AlarmState.alarmSnooze[index + 1] ;
        AlarmState.alarmVolume[index]  = AlarmState.alarmVolume[index + 1] ;
        AlarmState.alarmVolumeCres[index]  = AlarmState.alarmVolumeCres[index + 1] ;
        AlarmState.alarmVibrate[index]  = AlarmState.alarmVibrate[index + 1] ;
        AlarmState.alarmActive[index]  = AlarmState.alarmActive[index + 1] ;
        AlarmState.alarmMath[index]  = AlarmState.alarmMath[index + 1] ;
        AlarmState.alarmNamesList[index]  = AlarmState.alarmNamesList[index + 1] ;
        AlarmState.alarmDescriptions[index]  = AlarmState.alarmDescriptions[index + 1] ;
        AlarmState.mondayFlags[index]  = AlarmState.mondayFlags[index + 1] ;
        AlarmState.tuesdayFlags[index]  = AlarmState.tuesdayFlags[index + 1] ;
        AlarmState.wednesdayFlags[index]  = AlarmState.wednesdayFlags[index + 1] ;
        AlarmState.thursdayFlags[index]  = AlarmState.thursdayFlags[index + 1] ;
        AlarmState.fridayFlags[index]  = AlarmState.fridayFlags[index + 1] ;
        AlarmState.saturdayFlags[index]  = AlarmState.saturdayFlags[index + 1] ;
        AlarmState.sundayFlags[index]  = AlarmState.sundayFlags[index + 1] ;
        AlarmState.todayTomorrowFlag[index]  = AlarmState.todayTomorrowFlag[index + 1] ;
        AlarmState.exactYear[index]  = AlarmState.exactYear[index + 1] ;
        AlarmState.exactMonth[index]  = AlarmState.exactMonth[index + 1] ;
        AlarmState.exactDay[index]  = AlarmState.exactDay[index + 1] ;
        AlarmState.isAlarmSnoozed[index]  = AlarmState.isAlarmSnoozed[index + 1] ;
        AlarmState.snoozeMillis[index]  = AlarmState.snoozeMillis[index + 1] ;
        AlarmState.remainingSnoozes[index]  = AlarmState.remainingSnoozes[index + 1] ;
        AlarmState.alarmInSilentMode[index]  = AlarmState.alarmInSilentMode[index + 1] ;
        AlarmState.alarmLoudTone[index]  = AlarmState.alarmLoudTone[index + 1] ;
        AlarmState.silenceAfter[index]  = AlarmState.silenceAfter[index + 1] ;
        AlarmState.alarmSoundProfile[index]  = AlarmState.alarmSoundProfile[index + 1] ;
        AlarmState.alarmBackground[index]  = AlarmState.alarmBackground[index + 1] ;
        AlarmState.skipNext[index]  = AlarmState.skipNext[index + 1] ;
        AlarmState.alarmMusicBox[index]  = AlarmState.alarmMusicBox[index + 1] ;

    }

    // Keeps each widget showing the same alarm after the shift. Example with alarmIndex 5 and
    // number 1: widgets on 3 or 4 each move down by one and are recorded, and a widget on 0 stays.
    // A widget on the deleted index 1 matches neither test and keeps 1, which now holds the alarm
    // that was at 2. Deleting the last alarm, index 4, moves a widget on 4 to 3 through the second
    // test without recording it, so undoRemove leaves that widget at 3.
    for (int id : widgetIds) {

        // Read last stored value
        SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
        // Widgets with no stored value read as 0 and are treated as pointing at the first alarm.
        int widgetRemove = prefs.getInt("appwidget_" + id, 0);

        if (number < widgetRemove) {
            prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            prefs.edit()
                    .putInt("appwidget_" + id, widgetRemove - 1)
                    .apply();

            loweredWidgetIds.add(id);
        }
        // Compares with the old last index. Both tests use the value read once above, so a widget
        // that meets both is still lowered by exactly one.
        if (AlarmState.alarmIndex - 1 == widgetRemove) {
            prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            prefs.edit()
                    .putInt("appwidget_" + id, widgetRemove - 1)
                    .apply();

        }

    }

}

/**
 * Removes one alarm from the list row, the arrays, the schedule and storage, in that order. A
 * negative position is treated as 0. The row leaves alarms before removeFromArrays runs, so list
 * and arrays stay in step. alarmIndex is decremented only afterwards, because the loop bound and
 * widget test in removeFromArrays expect the old count. Example: with 3 alarms, deleting index 2
 * leaves alarmIndex 2.
 */
public void deleteItem(int number) {

    if (number < 0) {
        number = 0;
    }
    alarms.remove(number);

    removeFromArrays(number);

    AlarmState.alarmIndex = AlarmState.alarmIndex - 1;
    // Rescheduling runs with the reduced count, so the removed alarm and the stale copy at the old
    // last index are both outside the range passed to the scheduler.
    AlarmScheduler.scheduleAlarms(activity,true
    );

    // Once no alarms remain, notification id 0 is cancelled; the dismiss menu item cancels the
    // same id.
    if (AlarmState.alarmIndex == 0) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    // Notifying a single removal lets RecyclerView animate it. Positions after number shift down
    // by one, which matches the shifted arrays.
    notifyItemRemoved(number);
    // applyPortraitLayout is called on a new MainActivity with the real activity passed in. Saving
    // comes last, after the decrement, so it sees the reduced alarmIndex.
    new MainActivity().applyPortraitLayout(activity);
    SettingsStore.saveAlarms(activity);
}


    /**
     * Swaps the alarm at number with the one above it in every per-alarm array, using the
     * AlarmState holding fields as temporary storage, and swaps the two widget indices to match.
     * It touches neither the alarms list nor the schedule; the move_up menu handler reschedules,
     * rebuilds the rows and saves afterwards. number must be at least 1, and the menu ensures this
     * by offering move_up only when the position is not 0. Writing the holding fields replaces the
     * copy that undoRemove would restore, except removedBell.
     */
    public void moveItemUp(int number){

        AppWidgetManager wm = AppWidgetManager.getInstance(activity);

        ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        for(int id : widgetIds){


            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            // Each widget's value is read once and tested against both positions, so it moves at
            // most one step. Example with number 3: a widget on 3 is set to 2, a widget on 2 is
            // set to 3, and the others stay.
            int widgetMoveUp = prefs.getInt("appwidget_" + id, 0);
            if (widgetMoveUp == number) {
                prefs =activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetMoveUp - 1)
                        .apply();

            }
            if (widgetMoveUp == number - 1) {
                prefs =activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetMoveUp + 1)
                        .apply();



            }


        }





        // Saves the row at number before it is overwritten. Every array except alarmSoundProfile
        // passes through these fields.
        AlarmState.isJustSaved = AlarmState.futureDateSelected[ number] ;
        AlarmState.alarmGroup = AlarmState.futureYear[ number] ;
        AlarmState.listPosition = AlarmState.futureMonth[ number] ;
        AlarmState.monthValue = AlarmState.futureDay[ number] ;
        AlarmState.notifyCount = AlarmState.alarmHour[ number] ;
        AlarmState.optionIndex = AlarmState.alarmMinute[ number] ;
        AlarmState.isPreviewPlaying = AlarmState.alarmAmPm[ number] ;
        AlarmState.queueLabel = AlarmState.alarmNotes[ number] ;
        AlarmState.rowIndex = AlarmState.alarmSoundType[ number] ;
        AlarmState.snoozeLabel = AlarmState.ringtoneNames[ number] ;
        AlarmState.timeLabel = AlarmState.ringtoneUris2[ number] ;
        AlarmState.userIndex = AlarmState.alarmSnooze[ number] ;
        AlarmState.volumeIndex = AlarmState.alarmVolume[ number] ;
        AlarmState.weekIndex = AlarmState.alarmVolumeCres[ number] ;
        AlarmState. xIndex=AlarmState.alarmVibrate[ number] ;
        AlarmState. isYearlyFlag=AlarmState.alarmActive[ number] ;
        AlarmState. zIndex=  AlarmState.alarmMath[ number] ;
        AlarmState. alarmName=AlarmState.alarmNamesList[ number] ;
        AlarmState. alarmTitle=AlarmState.alarmDescriptions[ number] ;
        AlarmState. mondayEnabled=AlarmState.mondayFlags[ number] ;
        AlarmState. tuesdayEnabled=AlarmState.tuesdayFlags[ number] ;
        AlarmState. wednesdayEnabled=AlarmState.wednesdayFlags[ number] ;
        AlarmState. thursdayEnabled=AlarmState.thursdayFlags[ number] ;
        AlarmState. fridayEnabled=AlarmState.fridayFlags[ number] ;
        AlarmState. saturdayEnabled=AlarmState.saturdayFlags[ number] ;
        AlarmState. sundayEnabled=AlarmState.sundayFlags[ number] ;
        AlarmState. alarmPosition=AlarmState.todayTomorrowFlag[ number] ;
        AlarmState. widgetIdCount=AlarmState.exactYear[ number] ;
        AlarmState. lastIndex=AlarmState.exactMonth[ number] ;
        AlarmState. repeatCount=AlarmState.exactDay[ number] ;
        AlarmState. isEditing=AlarmState.isAlarmSnoozed[ number] ;
        AlarmState. nextTriggerTime=AlarmState.snoozeMillis[ number] ;
        AlarmState. snoozeTally=AlarmState.remainingSnoozes[ number] ;
        AlarmState. isRinging=AlarmState.alarmInSilentMode[ number] ;
        AlarmState. alarmTone=AlarmState.alarmLoudTone[ number] ;
        AlarmState. colorIndex=AlarmState.silenceAfter[ number] ;
        AlarmState. soundId=AlarmState.alarmBackground[ number] ;
        AlarmState. isWidgetUpdating=AlarmState.skipNext[ number] ;
        AlarmState. dayGroup=AlarmState.alarmMusicBox[ number] ;

        // Copies the upper row down into number. The block after it writes the saved values into
        // number - 1, which completes the swap.
        AlarmState.futureDateSelected[number] = AlarmState.futureDateSelected[number-1];
        AlarmState.futureYear[number]  = AlarmState.futureYear[number-1] ;
        AlarmState.futureMonth[number]  = AlarmState.futureMonth[number-1] ;
        AlarmState.futureDay[number]  = AlarmState.futureDay[number-1] ;
        AlarmState.alarmHour[number]  = AlarmState.alarmHour[number-1] ;
        AlarmState.alarmMinute[number]  = AlarmState.alarmMinute[number-1] ;
        AlarmState.alarmAmPm[number]  = AlarmState.alarmAmPm[number-1] ;
        AlarmState.alarmNotes[number]  = AlarmState.alarmNotes[number-1] ;
        AlarmState.alarmSoundType[number]  = AlarmState.alarmSoundType[number-1] ;
        AlarmState.ringtoneNames[number]  = AlarmState.ringtoneNames[number-1] ;
        AlarmState.ringtoneUris2[number]  = AlarmState.ringtoneUris2[number-1] ;
        AlarmState.alarmSnooze[number]  = AlarmState.alarmSnooze[number-1] ;
        AlarmState.alarmVolume[number]  = AlarmState.alarmVolume[number-1] ;
        AlarmState.alarmVolumeCres[number]  = AlarmState.alarmVolumeCres[number-1] ;
        AlarmState.alarmVibrate[number]  = AlarmState.alarmVibrate[number-1] ;
        AlarmState.alarmActive[number]  = AlarmState.alarmActive[number-1] ;
        AlarmState.alarmMath[number]  = AlarmState.alarmMath[number-1] ;
        AlarmState.alarmNamesList[number]  = AlarmState.alarmNamesList[number-1] ;
        AlarmState.alarmDescriptions[number]  = AlarmState.alarmDescriptions[number-1] ;
        AlarmState.mondayFlags[number]  = AlarmState.mondayFlags[number-1] ;
        AlarmState.tuesdayFlags[number]  = AlarmState.tuesdayFlags[number-1] ;
        AlarmState.wednesdayFlags[number]  = AlarmState.wednesdayFlags[number-1] ;
        AlarmState.thursdayFlags[number]  = AlarmState.thursdayFlags[number-1] ;
        AlarmState.fridayFlags[number]  = AlarmState.fridayFlags[number-1] ;
        AlarmState.saturdayFlags[number]  = AlarmState.saturdayFlags[number-1] ;
        AlarmState.sundayFlags[number]  = AlarmState.sundayFlags[number-1] ;
        AlarmState.todayTomorrowFlag[number]  = AlarmState.todayTomorrowFlag[number-1] ;
        AlarmState.exactYear[number]  = AlarmState.exactYear[number-1] ;
        AlarmState.exactMonth[number]  = AlarmState.exactMonth[number-1] ;
        AlarmState.exactDay[number]  = AlarmState.exactDay[number-1] ;
        AlarmState.isAlarmSnoozed[number]  = AlarmState.isAlarmSnoozed[number-1] ;
        AlarmState.snoozeMillis[number]  = AlarmState.snoozeMillis[number-1] ;
        AlarmState.remainingSnoozes[number]  = AlarmState.remainingSnoozes[number-1] ;
        AlarmState.alarmInSilentMode[number]  = AlarmState.alarmInSilentMode[number-1] ;
        AlarmState.alarmLoudTone[number]  = AlarmState.alarmLoudTone[number-1] ;
        AlarmState.silenceAfter[number]  = AlarmState.silenceAfter[number-1] ;
        AlarmState.alarmBackground[number]  = AlarmState.alarmBackground[number-1] ;
        AlarmState.skipNext[number]  = AlarmState.skipNext[number-1] ;
        AlarmState.alarmMusicBox[number]  = AlarmState.alarmMusicBox[number-1] ;
        AlarmState.futureDateSelected[number-1] = AlarmState.isJustSaved;
        AlarmState.futureYear[number-1]  = AlarmState.alarmGroup ;
        AlarmState.futureMonth[number-1]  = AlarmState.listPosition ;
        AlarmState.futureDay[number-1]  = AlarmState.monthValue ;
        AlarmState.alarmHour[number-1]  = AlarmState.notifyCount ;
        AlarmState.alarmMinute[number-1]  = AlarmState.optionIndex ;
        AlarmState.alarmAmPm[number-1]  = AlarmState.isPreviewPlaying ;
        AlarmState.alarmNotes[number-1]  = AlarmState.queueLabel ;
        AlarmState.alarmSoundType[number-1]  = AlarmState.rowIndex ;
        AlarmState.ringtoneNames[number-1]  = AlarmState.snoozeLabel ;
        AlarmState.ringtoneUris2[number-1]  = AlarmState.timeLabel ;
        AlarmState.alarmSnooze[number-1]  = AlarmState.userIndex ;
        AlarmState.alarmVolume[number-1]  = AlarmState.volumeIndex ;
        AlarmState.alarmVolumeCres[number-1]  = AlarmState.weekIndex ;
        AlarmState.alarmVibrate[number-1]  = AlarmState.xIndex ;
        AlarmState.alarmActive[number-1]  = AlarmState.isYearlyFlag ;
        AlarmState.alarmMath[number-1]  = AlarmState.zIndex ;
        AlarmState.alarmNamesList[number-1]  = AlarmState.alarmName ;
        AlarmState.alarmDescriptions[number-1]  = AlarmState.alarmTitle ;
        AlarmState.mondayFlags[number-1]  = AlarmState.mondayEnabled ;
        AlarmState.tuesdayFlags[number-1]  = AlarmState.tuesdayEnabled ;
        AlarmState.wednesdayFlags[number-1]  = AlarmState.wednesdayEnabled ;
        AlarmState.thursdayFlags[number-1]  = AlarmState.thursdayEnabled ;
        AlarmState.fridayFlags[number-1]  = AlarmState.fridayEnabled ;
        AlarmState.saturdayFlags[number-1]  = AlarmState.saturdayEnabled ;
        AlarmState.sundayFlags[number-1]  = AlarmState.sundayEnabled ;
        AlarmState.todayTomorrowFlag[number-1]  = AlarmState.alarmPosition ;
        AlarmState.exactYear[number-1]  = AlarmState.widgetIdCount ;
        AlarmState.exactMonth[number-1]  = AlarmState.lastIndex ;
        AlarmState.exactDay[number-1]  = AlarmState.repeatCount ;
        AlarmState.isAlarmSnoozed[number-1]  = AlarmState.isEditing ;
        AlarmState.snoozeMillis[number-1]  = AlarmState.nextTriggerTime ;
        AlarmState.remainingSnoozes[number-1]  = AlarmState.snoozeTally ;
        AlarmState.alarmInSilentMode[number-1]  = AlarmState.isRinging ;
        AlarmState.alarmLoudTone[number-1]  = AlarmState.alarmTone ;
        AlarmState.silenceAfter[number-1]  = AlarmState.colorIndex ;
        AlarmState.alarmBackground[number-1]  = AlarmState.soundId ;
        AlarmState.skipNext[number-1]  = AlarmState.isWidgetUpdating ;
        AlarmState.alarmMusicBox[number-1]  = AlarmState.dayGroup ;
        // alarmSoundProfile is swapped through a local variable, which leaves removedBell as
        // removeFromArrays set it.
        int bell = AlarmState.alarmSoundProfile[number];
        AlarmState.alarmSoundProfile[number] = AlarmState.alarmSoundProfile[number-1];
        AlarmState.alarmSoundProfile[number-1] = bell;


}
    /**
     * Mirror of moveItemUp toward the end of the list: swaps number with number + 1 in every array
     * and in the widget indices. number + 1 must be a valid alarm, and the menu ensures this by
     * offering move_down only when the position is not alarmIndex - 1 and alarmSorting is 0.
     * Example with number 1: a widget on 1 becomes 2 and a widget on 2 becomes 1. Like moveItemUp
     * it leaves the list, the schedule and storage to its caller, and it overwrites the holding
     * fields that undoRemove reads.
     */
    public void moveItemDown(int number){

        AppWidgetManager wm = AppWidgetManager.getInstance(activity);

        ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        for(int id : widgetIds){


            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            // A widget with no stored value reads as 0, so it takes part in the swap whenever
            // number is 0 or 1.
            int widgetMoveDown = prefs.getInt("appwidget_" + id, 0);
            if (widgetMoveDown == number) {
                prefs =activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetMoveDown + 1)
                        .apply();

            }
            if (widgetMoveDown == number + 1) {
                prefs =activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("appwidget_" + id, widgetMoveDown - 1)
                        .apply();



            }


        }








        // Saves row number. The next block copies number + 1 into it and then writes the saved
        // values into number + 1.
        AlarmState.isJustSaved = AlarmState.futureDateSelected[ number] ;
        AlarmState.alarmGroup = AlarmState.futureYear[ number] ;
        AlarmState.listPosition = AlarmState.futureMonth[ number] ;
        AlarmState.monthValue = AlarmState.futureDay[ number] ;
        AlarmState.notifyCount = AlarmState.alarmHour[ number] ;
        AlarmState.optionIndex = AlarmState.alarmMinute[ number] ;
        AlarmState.isPreviewPlaying = AlarmState.alarmAmPm[ number] ;
        AlarmState.queueLabel = AlarmState.alarmNotes[ number] ;
        AlarmState.rowIndex = AlarmState.alarmSoundType[ number] ;
        AlarmState.snoozeLabel = AlarmState.ringtoneNames[ number] ;
        AlarmState.timeLabel = AlarmState.ringtoneUris2[ number] ;
        AlarmState.userIndex = AlarmState.alarmSnooze[ number] ;
        AlarmState.volumeIndex = AlarmState.alarmVolume[ number] ;
        AlarmState.weekIndex = AlarmState.alarmVolumeCres[ number] ;
        AlarmState. xIndex=AlarmState.alarmVibrate[ number] ;
        AlarmState. isYearlyFlag=AlarmState.alarmActive[ number] ;
        AlarmState. zIndex=  AlarmState.alarmMath[ number] ;
        AlarmState. alarmName=AlarmState.alarmNamesList[ number] ;
        AlarmState. alarmTitle=AlarmState.alarmDescriptions[ number] ;
        AlarmState. mondayEnabled=AlarmState.mondayFlags[ number] ;
        AlarmState. tuesdayEnabled=AlarmState.tuesdayFlags[ number] ;
        AlarmState. wednesdayEnabled=AlarmState.wednesdayFlags[ number] ;
        AlarmState. thursdayEnabled=AlarmState.thursdayFlags[ number] ;
        AlarmState. fridayEnabled=AlarmState.fridayFlags[ number] ;
        AlarmState. saturdayEnabled=AlarmState.saturdayFlags[ number] ;
        AlarmState. sundayEnabled=AlarmState.sundayFlags[ number] ;
        AlarmState. alarmPosition=AlarmState.todayTomorrowFlag[ number] ;
        AlarmState. widgetIdCount=AlarmState.exactYear[ number] ;
        AlarmState. lastIndex=AlarmState.exactMonth[ number] ;
        AlarmState. repeatCount=AlarmState.exactDay[ number] ;
        AlarmState. isEditing=AlarmState.isAlarmSnoozed[ number] ;
        AlarmState. nextTriggerTime=AlarmState.snoozeMillis[ number] ;
        AlarmState. snoozeTally=AlarmState.remainingSnoozes[ number] ;
        AlarmState. isRinging=AlarmState.alarmInSilentMode[ number] ;
        AlarmState. alarmTone=AlarmState.alarmLoudTone[ number] ;
        AlarmState. colorIndex=AlarmState.silenceAfter[ number] ;
        AlarmState. soundId=AlarmState.alarmBackground[ number] ;
        AlarmState. isWidgetUpdating=AlarmState.skipNext[ number] ;
        AlarmState. dayGroup=AlarmState.alarmMusicBox[ number] ;

        AlarmState.futureDateSelected[number] = AlarmState.futureDateSelected[number+1];
        AlarmState.futureYear[number]  = AlarmState.futureYear[number+1] ;
        AlarmState.futureMonth[number]  = AlarmState.futureMonth[number+1] ;
        AlarmState.futureDay[number]  = AlarmState.futureDay[number+1] ;
        AlarmState.alarmHour[number]  = AlarmState.alarmHour[number+1] ;
        AlarmState.alarmMinute[number]  = AlarmState.alarmMinute[number+1] ;
        AlarmState.alarmAmPm[number]  = AlarmState.alarmAmPm[number+1] ;
        AlarmState.alarmNotes[number]  = AlarmState.alarmNotes[number+1] ;
        AlarmState.alarmSoundType[number]  = AlarmState.alarmSoundType[number+1] ;
        AlarmState.ringtoneNames[number]  = AlarmState.ringtoneNames[number+1] ;
        AlarmState.ringtoneUris2[number]  = AlarmState.ringtoneUris2[number+1] ;
        AlarmState.alarmSnooze[number]  = AlarmState.alarmSnooze[number+1] ;
        AlarmState.alarmVolume[number]  = AlarmState.alarmVolume[number+1] ;
        AlarmState.alarmVolumeCres[number]  = AlarmState.alarmVolumeCres[number+1] ;
        AlarmState.alarmVibrate[number]  = AlarmState.alarmVibrate[number+1] ;
        AlarmState.alarmActive[number]  = AlarmState.alarmActive[number+1] ;
        AlarmState.alarmMath[number]  = AlarmState.alarmMath[number+1] ;
        AlarmState.alarmNamesList[number]  = AlarmState.alarmNamesList[number+1] ;
        AlarmState.alarmDescriptions[number]  = AlarmState.alarmDescriptions[number+1] ;
        AlarmState.mondayFlags[number]  = AlarmState.mondayFlags[number+1] ;
        AlarmState.tuesdayFlags[number]  = AlarmState.tuesdayFlags[number+1] ;
        AlarmState.wednesdayFlags[number]  = AlarmState.wednesdayFlags[number+1] ;
        AlarmState.thursdayFlags[number]  = AlarmState.thursdayFlags[number+1] ;
        AlarmState.fridayFlags[number]  = AlarmState.fridayFlags[number+1] ;
        AlarmState.saturdayFlags[number]  = AlarmState.saturdayFlags[number+1] ;
        AlarmState.sundayFlags[number]  = AlarmState.sundayFlags[number+1] ;
        AlarmState.todayTomorrowFlag[number]  = AlarmState.todayTomorrowFlag[number+1] ;
        AlarmState.exactYear[number]  = AlarmState.exactYear[number+1] ;
        AlarmState.exactMonth[number]  = AlarmState.exactMonth[number+1] ;
        AlarmState.exactDay[number]  = AlarmState.exactDay[number+1] ;
        AlarmState.isAlarmSnoozed[number]  = AlarmState.isAlarmSnoozed[number+1] ;
        AlarmState.snoozeMillis[number]  = AlarmState.snoozeMillis[number+1] ;
        AlarmState.remainingSnoozes[number]  = AlarmState.remainingSnoozes[number+1] ;
        AlarmState.alarmInSilentMode[number]  = AlarmState.alarmInSilentMode[number+1] ;
        AlarmState.alarmLoudTone[number]  = AlarmState.alarmLoudTone[number+1] ;
        AlarmState.silenceAfter[number]  = AlarmState.silenceAfter[number+1] ;
        AlarmState.alarmBackground[number]  = AlarmState.alarmBackground[number+1] ;
        AlarmState.skipNext[number]  = AlarmState.skipNext[number+1] ;
        AlarmState.alarmMusicBox[number]  = AlarmState.alarmMusicBox[number+1] ;
        AlarmState.futureDateSelected[number+1] = AlarmState.isJustSaved;
        AlarmState.futureYear[number+1]  = AlarmState.alarmGroup ;
        AlarmState.futureMonth[number+1]  = AlarmState.listPosition ;
        AlarmState.futureDay[number+1]  = AlarmState.monthValue ;
        AlarmState.alarmHour[number+1]  = AlarmState.notifyCount ;
        AlarmState.alarmMinute[number+1]  = AlarmState.optionIndex ;
        AlarmState.alarmAmPm[number+1]  = AlarmState.isPreviewPlaying ;
        AlarmState.alarmNotes[number+1]  = AlarmState.queueLabel ;
        AlarmState.alarmSoundType[number+1]  = AlarmState.rowIndex ;
        AlarmState.ringtoneNames[number+1]  = AlarmState.snoozeLabel ;
        AlarmState.ringtoneUris2[number+1]  = AlarmState.timeLabel ;
        AlarmState.alarmSnooze[number+1]  = AlarmState.userIndex ;
        AlarmState.alarmVolume[number+1]  = AlarmState.volumeIndex ;
        AlarmState.alarmVolumeCres[number+1]  = AlarmState.weekIndex ;
        AlarmState.alarmVibrate[number+1]  = AlarmState.xIndex ;
        AlarmState.alarmActive[number+1]  = AlarmState.isYearlyFlag ;
        AlarmState.alarmMath[number+1]  = AlarmState.zIndex ;
        AlarmState.alarmNamesList[number+1]  = AlarmState.alarmName ;
        AlarmState.alarmDescriptions[number+1]  = AlarmState.alarmTitle ;
        AlarmState.mondayFlags[number+1]  = AlarmState.mondayEnabled ;
        AlarmState.tuesdayFlags[number+1]  = AlarmState.tuesdayEnabled ;
        AlarmState.wednesdayFlags[number+1]  = AlarmState.wednesdayEnabled ;
        AlarmState.thursdayFlags[number+1]  = AlarmState.thursdayEnabled ;
        AlarmState.fridayFlags[number+1]  = AlarmState.fridayEnabled ;
        AlarmState.saturdayFlags[number+1]  = AlarmState.saturdayEnabled ;
        AlarmState.sundayFlags[number+1]  = AlarmState.sundayEnabled ;
        AlarmState.todayTomorrowFlag[number+1]  = AlarmState.alarmPosition ;
        AlarmState.exactYear[number+1]  = AlarmState.widgetIdCount ;
        AlarmState.exactMonth[number+1]  = AlarmState.lastIndex ;
        AlarmState.exactDay[number+1]  = AlarmState.repeatCount ;
        AlarmState.isAlarmSnoozed[number+1]  = AlarmState.isEditing ;
        AlarmState.snoozeMillis[number+1]  = AlarmState.nextTriggerTime ;
        AlarmState.remainingSnoozes[number+1]  = AlarmState.snoozeTally ;
        AlarmState.alarmInSilentMode[number+1]  = AlarmState.isRinging ;
        AlarmState.alarmLoudTone[number+1]  = AlarmState.alarmTone ;
        AlarmState.silenceAfter[number+1]  = AlarmState.colorIndex ;
        AlarmState.alarmBackground[number+1]  = AlarmState.soundId ;
        AlarmState.skipNext[number+1]  = AlarmState.isWidgetUpdating ;
        AlarmState.alarmMusicBox[number+1]  = AlarmState.dayGroup ;
        // The sound profile again uses a local swap, so removedBell keeps its value across the
        // move.
        int bell = AlarmState.alarmSoundProfile[number];
        AlarmState.alarmSoundProfile[number] = AlarmState.alarmSoundProfile[number+1];
        AlarmState.alarmSoundProfile[number+1] = bell;

    }



    @Override
    public int getItemCount() {
        // Counts the static list rather than alarmIndex. The two agree after a rebuild or after
        // deleteItem's matching removal.
        return alarms.size();
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int pos) {
        RecyclerViewIngredients alarm = alarms.get(pos);

        String time = "";

        if (AlarmState.use12HourFormat) {
            // Show the stored 24-hour time as 12-hour time
            String hourRaw = alarm.title.substring(0, 2);
            String minutesRaw = alarm.title.substring(3, 5);

            int hourInt = Integer.parseInt(hourRaw);


            // Handle 00:00 midnight case
            if (hourInt == 0) {
                hourInt = 12;
            } else if (hourInt > 12) {
                hourInt = hourInt - 12;
            }

            // At this point hourInt lies in 1 to 12: 0 became 12, 13 to 23 lost 12, and 1 to 12
            // stayed. So "00:15" gives 12, "12:05" stays 12 and "18:30" gives 6. The hour then
            // goes through formatNumber, and the minutes are reused exactly as sliced.
            hourRaw = AlarmState.formatNumber(hourInt);
            time = hourRaw + ":" + minutesRaw;
            holder.timeView.setText(time);
        } else {
            holder.timeView.setText(alarm.title);


        }


        // repeatIcon follows hasVibration and snoozeIcon follows hasMath. GONE rather than
        // INVISIBLE means a hidden icon takes up no room in the row.
        if (alarm.hasVibration) {
            holder.repeatIcon.setVisibility(View.VISIBLE);
        } else {
            holder.repeatIcon.setVisibility(View.GONE);
        }

        if (alarm.hasMath) {
            holder.snoozeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.snoozeIcon.setVisibility(View.GONE);
        }

        // badgeView is hidden on every row but is still tinted below.
        holder.badgeView.setVisibility(View.GONE);

        // alarmSoundType 0 to 6 picks the type icon; any other value keeps the image of the
        // recycled view.
        switch (alarm.alarmSoundType) {
            case 0:
                holder.typeIcon.setImageResource(R.drawable.time_noclock);
                break;
            case 1:
                holder.typeIcon.setImageResource(R.drawable.time_drinkwater);
                break;
            case 2:
                holder.typeIcon.setImageResource(R.drawable.time_anniversary);
                break;
            case 3:
                holder.typeIcon.setImageResource(R.drawable.time_birthday);
                break;
            case 4:
                holder.typeIcon.setImageResource(R.drawable.time_access_alarm);
                break;
            case 5:
                holder.typeIcon.setImageResource(R.drawable.time_pillbox);
                break;
            case 6:
                holder.typeIcon.setImageResource(R.drawable.time_holiday);

        }

        // The test flips with the theme. On a theme whose tintedThemes entry is false, active
        // alarms get secondaryTextDark icons and inactive ones get secondaryTextTheme. On a tinted
        // theme it is the other way round, so a switched-off alarm there gets secondaryTextDark.
        if (!AlarmState.tintedThemes[AlarmState.selectedTheme] ?
                alarm.alarmActive :
                !alarm.alarmActive) {

            holder.badgeView.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextDark), PorterDuff.Mode.SRC_IN);

            holder.typeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextDark), PorterDuff.Mode.SRC_IN);

            holder.repeatIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextDark), PorterDuff.Mode.SRC_IN);

            holder.snoozeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextDark), PorterDuff.Mode.SRC_IN);

        } else {
            holder.badgeView.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextTheme), PorterDuff.Mode.SRC_IN);

            holder.typeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextTheme), PorterDuff.Mode.SRC_IN);

            holder.repeatIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextTheme), PorterDuff.Mode.SRC_IN);

            holder.snoozeIcon.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextTheme), PorterDuff.Mode.SRC_IN);
        }

        // Two fixed times, 01:40 and 14:40 today, exist only to be formatted with pattern "a".
        // Formatting them yields the default locale's AM and PM markers rather than hard-coded
        // text.
        Calendar am = Calendar.getInstance();
        am.set(Calendar.HOUR_OF_DAY, 1);
        am.set(Calendar.MINUTE, 40);
        Calendar pm = Calendar.getInstance();
        pm.set(Calendar.HOUR_OF_DAY, 14);
        pm.set(Calendar.MINUTE, 40);

        // Format to grab only AM/PM
        SimpleDateFormat amIndicator = new SimpleDateFormat("a");
        SimpleDateFormat pmIndicator = new SimpleDateFormat("a");
        String am_text = amIndicator.format(am.getTime());
        String pm_text = pmIndicator.format(pm.getTime());

        // First check if use12HourFormat is enabled
        if (AlarmState.use12HourFormat) {
            // AMPM false shows the AM marker and true shows the PM marker. In 24-hour mode the
            // label is emptied so a recycled row shows no marker.
            if (!alarm.AMPM) {
                holder.ampmView.setText(am_text);
            } else {
                holder.ampmView.setText(pm_text);
            }
        } else {
            // If use12HourFormat is false, show an empty string
            holder.ampmView.setText("");
        }



        // The note line is made visible when the note is neither null nor empty, and hidden
        // otherwise.
        if ((alarm.rvAlarmName != null && (alarm.rvAlarmName == null || !alarm.rvAlarmName.equals("")))) {
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        // Any row other than the highlighted one is made visible again. Only the highlighted row
        // can end up with its note line hidden, and only when its note is null or empty.
        if (AlarmState.highlightedPosition != pos) {
            holder.dateText.setVisibility(View.VISIBLE);
        }

        holder.dateText.setText(alarm.rvAlarmName);

        // Starts from the current moment and overwrites year, month and day, keeping today's time
        // of day. Calendar.MONTH takes 0 for January, and that is how alarmFutureMonth is read.
        // The same date feeds both the formatted text and isTomorrow.
        Calendar alarmDate = Calendar.getInstance();
        alarmDate.set(Calendar.YEAR, alarm.alarmFutureYear);
        alarmDate.set(Calendar.MONTH, alarm.alarmFutureMonth);
        alarmDate.set(Calendar.DAY_OF_MONTH, alarm.alarmFutureDay);

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        String todayDate = sdf.format(alarmDate.getTime());

        Log.d("TODAYTOMORROW", "TT:" + alarm.rvTodayTomorrow);

        // dayStatus picks the status text. Code 12 lists the repeat days, and code 13 shows
        // "tomorrow" or the date in "EEE, MMM d" form, such as "Mon, Mar 4" in an English locale.
        // Values outside 0-13 keep the recycled text.
        // The codes are computeAlarmType's: 2 weekdays, 3 every day, 4 weekends, 5 to 11 a single
        // day from Monday to Sunday.
        switch (alarm.rvTodayTomorrow) {
            case 0:
                holder.statusText.setText(R.string.today);
                break;
            case 1:
                holder.statusText.setText(R.string.tomorrow);
                break;
            case 2:
                holder.statusText.setText(R.string.weekdays);
                break;
            case 3:
                holder.statusText.setText(R.string.allDays);
                break;
            case 4:
                holder.statusText.setText(R.string.strWeekends);
                break;
            case 5:
                holder.statusText.setText(R.string.strMondays);
                break;
            case 6:
                holder.statusText.setText(R.string.strTuesdays);
                break;
            case 7:
                holder.statusText.setText(R.string.strWednesdays);
                break;
            case 8:
                holder.statusText.setText(R.string.strThursdays);
                break;
            case 9:
                holder.statusText.setText(R.string.strFridays);
                break;
            case 10:
                holder.statusText.setText(R.string.strSaturdays);
                break;
            case 11:
                holder.statusText.setText(R.string.strSundays);
                break;
            case 12:
                holder.statusText.setText(formatRepeatDays(
                        alarm.alarmRepeatMonRV,
                        alarm.alarmRepeatTueRV,
                        alarm.alarmRepeatWedRV,
                        alarm.alarmRepeatThuRV,
                        alarm.alarmRepeatFriRV,
                        alarm.alarmRepeatSatRV,
                        alarm.alarmRepeatSunRV
                ));
                break;

            case 13:
                if (isTomorrow(alarmDate)) {
                    holder.statusText.setText(R.string.tomorrow);
                } else {
                    holder.statusText.setText(todayDate);
                }
                break;
            default:

        }


        // Inactive rows get disabledFontColor on all four texts. Only the options icon tint
        // depends on the theme.
        if (!alarm.alarmActive) {
            holder.timeView.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.ampmView.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            if (AlarmState.tintedThemes[AlarmState.selectedTheme]) {
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.disabledFontColor), PorterDuff.Mode.SRC_IN);
            } else {
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.divider), PorterDuff.Mode.SRC_IN);
            }

        } else {


            // For active rows, the time, AM/PM and note colors depend on whether the theme is
            // tinted. The status color is chosen separately from the accent below.
            if (!AlarmState.tintedThemes[AlarmState.selectedTheme]) {
                holder.timeView.setTextColor(ContextCompat.getColor(activity, R.color.inactiveColor));
                holder.ampmView.setTextColor(ContextCompat.getColor(activity, R.color.inactiveColor));
                holder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.divider));
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.optionsTint), PorterDuff.Mode.SRC_IN);
            } else {
                holder.timeView.setTextColor(ContextCompat.getColor(activity, R.color.secondaryText));
                holder.ampmView.setTextColor(ContextCompat.getColor(activity, R.color.secondaryText));
                holder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.secondaryText));
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.secondaryTextDarkAccent), PorterDuff.Mode.SRC_IN);
            }


            // selectedAccent 0 to 6 maps to a status color; any other value keeps the color of the
            // recycled view.
            switch (AlarmState.selectedAccent) {
                case 0:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusSunny));
                    break;
                case 1:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusCloudy));
                    break;
                case 2:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusFluier));
                    break;
                case 3:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusUndercast));
                    break;
                case 4:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusWindy));
                    break;
                case 5:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusOvercast));
                    break;
                case 6:
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.statusDouzeci));
                    break;
            }
        }


        // The alert label animates only when it changes from GONE to VISIBLE, so rebinding a row
        // that is already highlighted does not restart highlightanim. ampmIndex 0 turns the
        // highlight off entirely, and the check after this block enforces that even for the
        // highlighted row.
        if (pos == AlarmState.highlightedPosition) {
            if (AlarmState.ampmIndex != 0) {
                // Create the animation
                Animation a = AnimationUtils.loadAnimation(activity, R.anim.highlightanim);


                if (holder.alertView.getVisibility() == View.GONE) {
                    holder.alertView.setVisibility(View.VISIBLE);
                    holder.alertView.startAnimation(a);
                }
            }

        } else {
            holder.alertView.setVisibility(View.GONE);
        }
        if (AlarmState.ampmIndex == 0) {
            holder.alertView.setVisibility(View.GONE);
        }
        // These two overrides run last, so they win over the status text and color set above.
        // skipNext runs after the snooze check, so an alarm that is both snoozed and skipped shows
        // ringStatus. The snooze text adds formatTime of snoozeMillis in parentheses after the
        // snoozing label.
        if (AlarmState.isAlarmSnoozed[pos] == true) {
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccentActive));
            holder.statusText.setText(activity.getString(R.string.snoozing) + " ("+AlarmState.formatTime(AlarmState.snoozeMillis[pos])+")");
        }

        if (AlarmState.skipNext[pos] == true) {
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccentActive));
            holder.statusText.setText(R.string.ringStatus);
        }

        // The switch reacts to clicks, not to changes of its checked state, so setting it here
        // during binding never runs the toggle handler.
        holder.enableSwitch.setChecked(alarm.alarmActive);

    }

    @Override
    public AlarmAdapter.AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = inflater.inflate(R.layout.holder_alarm, parent, false);

        return new AlarmViewHolder(itemView);
    }

    /**
     * Compares only year, month and day with the current moment plus one day. Calendar.add carries
     * over month and year ends, so on December 31 a date of January 1 of the next year counts as
     * tomorrow.
     */
    private boolean isTomorrow(Calendar alarmDate) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        return alarmDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && alarmDate.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
                && alarmDate.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Joins the short names of the chosen days with a comma and a space, in Monday-first or
     * Sunday-first order. getShortWeekday is called with 1 for the Sunday flag through 7 for the
     * Saturday flag. Example: Monday-first with Monday, Wednesday and Sunday set builds three
     * names, each followed by ", ", and the last two characters are then cut off.
     */
    private String formatRepeatDays(
            boolean monday, boolean tuesday, boolean wednesday,
            boolean thursday, boolean friday, boolean saturday, boolean sunday) {


        // At least one flag must be true. With none, days stays empty and the final substring(0,
        // -2) throws StringIndexOutOfBoundsException.
        String days = "";
        // firstDayOfWeekSunday chooses Sunday-first order. Otherwise the list starts on Monday and Sunday
        // comes last.
        if (AlarmState.firstDayOfWeekSunday) {

            if (sunday) days += AlarmState.getShortWeekday(1) + ", ";
            if (monday) days += AlarmState.getShortWeekday(2) + ", ";
            if (tuesday) days += AlarmState.getShortWeekday(3) + ", ";
            if (wednesday) days += AlarmState.getShortWeekday(4) + ", ";
            if (thursday) days += AlarmState.getShortWeekday(5) + ", ";
            if (friday) days += AlarmState.getShortWeekday(6) + ", ";
            if (saturday) days += AlarmState.getShortWeekday(7) + ", ";


        } else {


            if (monday) days += AlarmState.getShortWeekday(2) + ", ";
            if (tuesday) days += AlarmState.getShortWeekday(3) + ", ";
            if (wednesday) days += AlarmState.getShortWeekday(4) + ", ";
            if (thursday) days += AlarmState.getShortWeekday(5) + ", ";
            if (friday) days += AlarmState.getShortWeekday(6) + ", ";
            if (saturday) days += AlarmState.getShortWeekday(7) + ", ";

            if (sunday) days += AlarmState.getShortWeekday(1) + ", ";

        }

        // Remove trailing comma and space
        return days.substring(0, days.length() - 2);
    }



    /**
     * Declared as an inner class so its click handlers can reach the adapter's activity, listener
     * and list and its delete and move methods. Each handler reads getAdapterPosition when the
     * click happens rather than keeping the bound position, because rows can move after binding.
     */
    class AlarmViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView, ampmView, dateText, statusText, alertView;
        private SwitchCompat enableSwitch;
        private ConstraintLayout rowLayout;
        private ImageView badgeView, typeIcon, repeatIcon, optionsButton, snoozeIcon;




        /**
         * Looks up each child view once per inflated row and wires the three click handlers.
         * Binding later changes only content, never listeners.
         */
        public AlarmViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.time);
            ampmView = (TextView) itemView.findViewById(R.id.ampm);
            badgeView = (ImageView) itemView.findViewById(R.id.alarm_icon);
            typeIcon = (ImageView) itemView.findViewById(R.id.time_icon);
            repeatIcon = (ImageView) itemView.findViewById(R.id.repeat_icon);
            snoozeIcon = (ImageView) itemView.findViewById(R.id.snooze_icon);
            enableSwitch = (SwitchCompat) itemView.findViewById(R.id.enable_alarm);
            optionsButton = (ImageView) itemView.findViewById(R.id.options);
            dateText = (TextView) itemView.findViewById(R.id.date);
            statusText = (TextView) itemView.findViewById(R.id.status);
            rowLayout = (ConstraintLayout) itemView.findViewById(R.id.container);
            alertView = (TextView) itemView.findViewById(R.id.alert);

            activity.getString(R.string.intelligentNotification);
            activity.getString(R.string.ringStatus);
            activity.getString(R.string.intelligentNotification);
            activity.getString(R.string.cancel);


            // Turning an alarm on or off flips alarmActive and the row's enabled flag together and
            // clears skipNext and isAlarmSnoozed for that index. The new state is stored per
            // index in "AlarmPrefs", alarms are rescheduled, and every row is rebuilt from the
            // arrays.
            enableSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing changes without the notification permission. A position of -1, which
                    // getAdapterPosition returns for a row no longer in the adapter, is clamped to
                    // 0.
                    if (NotificationPermission.isPermissionGranted()) {
                        int i = getAdapterPosition();
                        if (i < 0) {
                            i = 0;
                        }
                        RecyclerViewIngredients alarm = alarms.get(i);
                        AlarmState.alarmActive[i] = !AlarmState.alarmActive[i];

                        AlarmState.skipNext[i] = false;
                        // This test reads the row's state before it is flipped below, so it fires
                        // when the alarm is being switched on. In that case defaultFlag is set and
                        // maxAlarms records the index.
                        if (!alarm.alarmActive) {
                            AlarmState.defaultFlag = true;
                            AlarmState.maxAlarms = i;

                        }
                        alarm.alarmActive = !alarm.alarmActive;
                        AlarmState.isAlarmSnoozed[i] = false;

                        // incrementCounter and computeAlarmType run after the flags change.
                        // computeAlarmType refreshes todayTomorrowFlag, and that value is copied
                        // onto the row so its status text matches.
                        AlarmState.incrementCounter(i);
                        AlarmScheduler.computeAlarmType(i);
                        alarm.rvTodayTomorrow = AlarmState.todayTomorrowFlag[i];

                        // Only this index's active flag, snooze flag and remainingSnoozes go to
                        // "AlarmPrefs", under keys such as "AlarmActive_3"; the rest of the alarm
                        // is not rewritten here.
                        SharedPreferences prefs = activity.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("AlarmActive_" + String.valueOf(i), alarm.alarmActive);
                        editor.putBoolean("IsAlarmSnoozed_" + String.valueOf(i), AlarmState.isAlarmSnoozed[i]);
                        editor.putInt("AlarmRemainingSnooze_" + String.valueOf(i), AlarmState.remainingSnoozes[i]);
                        editor.apply();
                        editor.commit();


                        AlarmScheduler.scheduleAlarms(activity, true);

                        // reloadAlarms rebuilds each row from the arrays, so the row object
                        // changed above is replaced by a fresh one.
                        reloadAlarms();


                        // onAlarmToggled is reported only when the switch ended up checked and a
                        // listener is set, with the position read again after the reload.
                        if (!enableSwitch.isChecked() || listener == null) {
                            return;
                        }
                        listener.onAlarmToggled(v, getAdapterPosition());


                    }
                    listener.onPremiumRequired();
                }

                });
                // Tapping a row starts ActivitySubAlarm with isPermanent true and dirtyCount set
                // to the row index. The duplicate item instead uses false and the next free index.
                // startActivity only queues the launch, so these fields are already set when the
                // new activity starts on the main thread.
                rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NotificationPermission.isPermissionGranted()){
                        int i = getAdapterPosition();
                        if (i < 0) {
                            i = 0;
                        }
                        Intent about = new Intent(activity, ActivitySubAlarm.class);
                        activity.startActivity(about);
                        AlarmState.isPermanent = true;
                        AlarmState.dirtyCount = i;
                    } else {
                        listener.onPremiumRequired();
                    }
                }
            });



                // Builds the per-row popup from menu_main and then removes the items that do not
                // apply to this alarm. The can* fields are reset each time, so a previous row's
                // results never carry over.
                optionsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (NotificationPermission.isPermissionGranted()){

                        PopupMenu popup = new PopupMenu(activity, v);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.menu_main, popup.getMenu());
                        popup.show();
                        Menu popupMenu = popup.getMenu();

                        canDismiss = false;
                        canEnable = false;
                        canReset = false;
                        canMoveUp = false;
                        canMoveDown = false;




                        int i = getAdapterPosition();
                        if (i < 0) {
                            i = 0;
                        }

                        // Dismiss and restore apply only to alarms with at least one weekday set.
                        // skipNext decides which of the two is offered while alarmActive is
                        // true.
                        if (AlarmState.mondayFlags[i] ||
                                AlarmState.tuesdayFlags[i] ||
                                AlarmState.wednesdayFlags[i] ||
                                AlarmState.thursdayFlags[i] ||
                                AlarmState.fridayFlags[i] ||
                                AlarmState.saturdayFlags[i] ||
                                AlarmState.sundayFlags[i]) {

                            if (!AlarmState.skipNext[i] && AlarmState.alarmActive[i]) {
                                canDismiss = true;


                            } else if (AlarmState.skipNext[i] && AlarmState.alarmActive[i]) {
                                canEnable = true;
                            }
                        }



                        // Reset is offered only while the alarm is snoozed.
                        if (AlarmState.isAlarmSnoozed[i]) {
                            canReset = true;


                        }

                        // Moving is offered only while alarmSorting is 0. The first row cannot
                        // move up and the row at alarmIndex - 1 cannot move down, which keeps
                        // moveItemUp and moveItemDown inside the arrays.
                        if (i != 0 && AlarmState.alarmSorting == 0){

                            canMoveUp = true;
                        }
                        if (i != AlarmState.alarmIndex - 1 && AlarmState.alarmSorting == 0){

                            canMoveDown = true;
                        }

                        if (!canDismiss) {
                            popupMenu.removeItem(R.id.dismiss);
                        }

                        if (!canEnable) {
                            popupMenu.removeItem(R.id.restore_alarm);
                        }

                        if (!canReset) {
                            popupMenu.removeItem(R.id.reset);
                        }

                        if (!canMoveUp) {
                            popupMenu.removeItem(R.id.move_up);
                        }

                        if (!canMoveDown) {
                            popupMenu.removeItem(R.id.move_down);
                        }





                            // Handles the chosen item, and each branch reads the position again at
                            // click time. Returning true marks the click as handled; ids that
                            // match no branch return false.
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item2) {
                                    int id = item2.getItemId();
                                    if (id == R.id.delete) {
                                        // Unlike the other branches, delete does nothing when the
                                        // row has no position rather than acting on index 0.
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            return true;
                                        }

                                        deleteItem(i);

                                        try {
                                            // Duration 0 is Snackbar.LENGTH_LONG. Undo calls
                                            // undoRemove, which relies on currentAlarm,
                                            // removedBell and the holding fields from this
                                            // deletion still being in place.
                                            Snackbar snackbar = Snackbar.make(v, R.string.alarmDeleted, 0)
                                                    .setAction(R.string.undo, new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {

                                                            undoRemove();
                                                        }
                                                    });

                                            // For non-premium users the snackbar is anchored to
                                            // ad_view_container.
                                            if (!PremiumHelperUtils.isPremium()) {


                                                snackbar.setAnchorView(R.id.ad_view_container);
                                            }

                                            snackbar.setBackgroundTint(optionsButton.getContext().getResources().getColor(R.color.colorPrimary));
                                            TextView undoBtn = (TextView) snackbar.getView().findViewById(R.id.snackbar_action);

                                            undoBtn.setTextColor(optionsButton.getContext().getResources().getColor(R.color.colorAccent));

                                            // Each showing and each dismissal is announced by a
                                            // broadcast limited to this package, with action
                                            // "Shown" or "Dismissed".
                                            snackbar.addCallback(new Snackbar.Callback() {
                                                @Override
                                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                                    Log.d("SNACK", "SNACKBAR DISMISSED");
                                                    Intent intent = new Intent("Dismissed");
                                                    intent.setPackage(activity.getPackageName());
                                                    activity.sendBroadcast(intent);

                                                }

                                                @Override
                                                public void onShown(Snackbar transientBottomBar) {
                                                    Log.d("SNACK", "SNACKBAR DISPLAYED");
                                                    Intent intent = new Intent("Shown");
                                                    intent.setPackage(activity.getPackageName());
                                                    activity.sendBroadcast(intent);

                                                }
                                            });

                                            snackbar.show();
                                        } catch (Exception e) {
                                            // A failure while building or showing the snackbar is
                                            // only logged. The alarm is already deleted by then
                                            // and no undo is offered.
                                            e.printStackTrace();
                                        }
                                        return true;

                                    } else if (item2.getItemId() == R.id.make_permanent) {
                                        // Starts the same launch as a row tap, ActivitySubAlarm
                                        // with isPermanent true and dirtyCount set to this index.
                                        // This branch has no return of its own and ends at the
                                        // final return false.
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }
                                        Intent about = new Intent(activity, ActivitySubAlarm.class);
                                        activity.startActivity(about);
                                        AlarmState.isPermanent = true;
                                        AlarmState.dirtyCount = i;

                                    } else if (item2.getItemId() == R.id.reset) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // An alarm with no weekday set gets todayTomorrowFlag 1, the
                                        // code onBindViewHolder shows as "tomorrow", before it is
                                        // recomputed. Repeating alarms keep their code. Both paths
                                        // then clear the snooze flag, reschedule and save.
                                        if (!AlarmState.mondayFlags[i] &&
                                                !AlarmState.tuesdayFlags[i] &&
                                                !AlarmState.wednesdayFlags[i] &&
                                                !AlarmState.thursdayFlags[i] &&
                                                !AlarmState.fridayFlags[i] &&
                                                !AlarmState.saturdayFlags[i] &&
                                                !AlarmState.sundayFlags[i]) {
                                            AlarmState.todayTomorrowFlag[i] = 1;

                                            AlarmState.isAlarmSnoozed[i] = false;
                                            AlarmState.incrementCounter(i);
                                            AlarmScheduler.computeAlarmType(i);
                                            AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                            SettingsStore.saveAlarms(optionsButton.getContext());
                                            new MainActivity().updateGreeting(activity);




                                        } else {

                                            AlarmState.isAlarmSnoozed[i] = false;
                                            AlarmState.incrementCounter(i);
                                            AlarmScheduler.computeAlarmType(i);
                                            AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                            SettingsStore.saveAlarms(optionsButton.getContext());
                                            new MainActivity().updateGreeting(activity);




                                        }

                                        // Redraws from the existing row objects. The snooze
                                        // override is read live from AlarmState, while the status
                                        // code shown still comes from the row's stored
                                        // rvTodayTomorrow.
                                        notifyDataSetChanged();
                                        return true;


                                    } else if (item2.getItemId() == R.id.dismiss) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // Sets skipNext, which makes the row show ringStatus and
                                        // makes the menu offer restore instead of dismiss. It also
                                        // cancels notification id 0 and saves, and unlike restore
                                        // it does not call scheduleAlarms here.
                                        AlarmState.skipNext[i] = true;


                                        NotificationManager notificationManager = (NotificationManager) optionsButton.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManager.cancel(0);
                                        SettingsStore.saveAlarms(optionsButton.getContext());


                                        new MainActivity().updateGreeting(activity);
                                        notifyDataSetChanged();
                                        return true;



                                    } else if (item2.getItemId() == R.id.restore_alarm) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }
                                        // Clears skipNext, then reschedules and saves. The menu
                                        // offers this only when skipNext and alarmActive are both
                                        // true and at least one weekday is set.
                                        AlarmState.skipNext[i] = false;
                                        AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                        SettingsStore.saveAlarms(optionsButton.getContext());


                                        new MainActivity().updateGreeting(activity);
                                        notifyDataSetChanged();
                                        return true;

                                    } else if (item2.getItemId() == R.id.duplicate) {
                                        // Open the editor for a new alarm prefilled with this alarm's settings
                                        if (AlarmState.alarmIndex != 99) {
                                            // Nothing starts while alarmIndex equals 99.
                                            // dirtyCount points at the next free index and
                                            // isPermanent is false, the opposite of a row tap. The
                                            // dup* fields take copies of this alarm's values, and
                                            // dupMarker is set to a non-empty text before the
                                            // activity starts.
                                            Intent intent = new Intent(optionsButton.getContext(), ActivitySubAlarm.class);
                                            AlarmState.dirtyCount = AlarmState.alarmIndex;
                                            AlarmState.isPermanent = false;
                                            int i = getAdapterPosition();
                                            if (i < 0) {
                                                i = 0;
                                            }
                                            AlarmState.dupAlarmVolume = AlarmState.alarmHour[i];
                                            AlarmState.dupAlarmTone = AlarmState.alarmMinute[i];
                                            AlarmState.isRepeatDay = AlarmState.alarmAmPm[i];
                                            AlarmState.dupAlarmNote = AlarmState.alarmNotes[i];
                                            AlarmState.dupAlarmState = AlarmState.alarmSoundType[i];
                                            AlarmState.dupRingtoneName = AlarmState.ringtoneNames[i];
                                            AlarmState.dupRingtoneUri = AlarmState.ringtoneUris2[i];
                                            AlarmState.dupRepeatDay = AlarmState.alarmSnooze[i];
                                            AlarmState.dupRepeatHour = AlarmState.alarmVolume[i];
                                            AlarmState.dupRepeatMinute = AlarmState.alarmVolumeCres[i];
                                            AlarmState.dupRepeatSnooze = AlarmState.alarmVibrate[i];
                                            AlarmState.dupMonday = AlarmState.mondayFlags[i];
                                            AlarmState.dupTuesday = AlarmState.tuesdayFlags[i];
                                            AlarmState.dupWednesday = AlarmState.wednesdayFlags[i];
                                            AlarmState.dupThursday = AlarmState.thursdayFlags[i];
                                            AlarmState.dupFriday = AlarmState.fridayFlags[i];
                                            AlarmState.dupSaturday = AlarmState.saturdayFlags[i];
                                            AlarmState.dupSunday = AlarmState.sundayFlags[i];
                                            AlarmState.dupAlarmPending = AlarmState.alarmInSilentMode[i];
                                            AlarmState.dupAlarmIcon = AlarmState.alarmMath[i];
                                            AlarmState.dupAlarmName = AlarmState.alarmNamesList[i];
                                            AlarmState.dupAlarmDescription = AlarmState.alarmDescriptions[i];
                                            AlarmState.dupAlarmMode = AlarmState.alarmLoudTone[i];
                                            AlarmState.dupAlarmKind = AlarmState.silenceAfter[i];
                                            AlarmState.dupTimerSlot = AlarmState.alarmBackground[i];
                                            AlarmState.dupAlarmStatus = AlarmState.alarmMusicBox[i];
                                            AlarmState.dupMarker = "something";
                                            optionsButton.getContext().startActivity(intent);
                                        }
                                        return true;

                                    } else if (item2.getItemId() == R.id.make_yearly) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // Copies the alarm into separate AppState fields and sets
                                        // defaultInitialSet. Nothing is rescheduled or saved here, only the
                                        // toast is shown.
                                        AlarmState.defaultAlarmHour = AlarmState.alarmHour[i];
                                        AlarmState.defaultAlarmMinute = AlarmState.alarmMinute[i];
                                        AlarmState.hasNotification = AlarmState.alarmAmPm[i];
                                        AlarmState.defaultAlarmSoundType = AlarmState.alarmSoundType[i];
                                        AlarmState.defaultAlarmRingtone = AlarmState.ringtoneNames[i] ;
                                        AlarmState.defaultAlarmMedia = AlarmState.ringtoneUris2[i] ;
                                        AlarmState.defaultAlarmSnooze = AlarmState.alarmSnooze[i] ;
                                        AlarmState.defaultAlarmVolume = AlarmState.alarmVolume[i] ;
                                        AlarmState.defaultAlarmVolumeCres = AlarmState.alarmVolumeCres[i] ;
                                        AlarmState. defaultAlarmVibrate=AlarmState.alarmVibrate[i] ;
                                        AlarmState.defaultAlarmRepeatMon = AlarmState.mondayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatTue = AlarmState.tuesdayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatWed = AlarmState.wednesdayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatThu = AlarmState.thursdayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatFri = AlarmState.fridayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatSat = AlarmState.saturdayFlags[i] ;
                                        AlarmState.defaultAlarmRepeatSun = AlarmState.sundayFlags[i] ;
                                        AlarmState.defaultAlarmInSilentMode = AlarmState.alarmInSilentMode[i] ;
                                        AlarmState.defaultAlarmMath = AlarmState.alarmMath[i] ;
                                        AlarmState.defaultAlarmRadio = AlarmState. alarmNamesList[i] ;
                                        AlarmState. hourText=AlarmState.alarmDescriptions[i] ;
                                        AlarmState.defaultSilenceAfter = AlarmState.silenceAfter[i] ;
                                        AlarmState. volumeLevel=AlarmState.alarmSoundProfile[i] ;
                                        AlarmState.defaultAlarmBackground = AlarmState.alarmBackground[i] ;
                                        AlarmState.defaultAlarmLoudTone = AlarmState.alarmLoudTone[i] ;
                                        AlarmState. defaultAlarmMusicBox=AlarmState.alarmMusicBox[i] ;

                                        AlarmState. defaultInitialSet=true;

                                        Toast.makeText(optionsButton.getContext(), optionsButton.getContext().getResources().getString(R.string.toastyear), Toast.LENGTH_LONG).show();
                                        return true;

                                    } else if (item2.getItemId() == R.id.move_up) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // moveItemUp changes only the arrays and widget indices.
                                        // Rescheduling, rebuilding the rows and saving follow so
                                        // that each alarm is bound and stored under its new index.
                                        moveItemUp(i);
                                        AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                        reloadAlarms();
                                        SettingsStore.saveAlarms(optionsButton.getContext());
                                        return true;
                                    } else if (item2.getItemId() == R.id.move_down) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }
                                        // Same follow-up as move_up: moveItemDown swaps the
                                        // arrays, and the schedule, the rows and storage are then
                                        // refreshed from them.
                                        moveItemDown(i);
                                        AlarmScheduler.scheduleAlarms(activity, true);
                                        reloadAlarms();

                                        SettingsStore.saveAlarms(activity);
                                        return true;
                                    }
                                    return false;
                                }
                            });

                        }else{
                            listener.onPremiumRequired();
                        }
                    }
                });
            }

        }


    }
