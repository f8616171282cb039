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

import settings.AppState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;
import app.premium.NotificationPermission;
import app.premium.PremiumHelperUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Binds one row per alarm. Alarm data lives in parallel AppState arrays, where index i in every
 * array describes the same alarm. Rows copy from those arrays, so list position i must always
 * equal array index i. Every array edit here is followed by rebuilding or notifying the list.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {
    /**
     * Shared by every adapter instance, and each constructor call replaces it for all of them. The
     * initial Collections.emptyList() throws UnsupportedOperationException on add, so reloadAlarms
     * must not run before a constructor has supplied a real list.
     */
    public static List<AlarmItem> alarms = Collections.emptyList();
    private LayoutInflater inflater;
    private Activity activity;
    private AlarmActionListener listener;


    private boolean canDismiss, canEnable, canReset, canMoveUp, canMoveDown;


    /**
     * The list passed in must be mutable. reloadAlarms and undoRemove clear and refill it, and
     * deleteItem removes from it.
     */
    public AlarmAdapter(Activity activity, List<AlarmItem> alarms) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        AlarmAdapter.alarms = alarms;
    }

    public interface AlarmActionListener {
        void onAlarmToggled(View view,int position);
        void onPremiumRequired();
    }

    public void setListener(AlarmActionListener listener) {
        this.listener = listener;
    }

    public void reloadAlarms() {
        alarms.clear();

        int[] iconList = {R.drawable.alarm_item};
        int[] iconList2 = {R.drawable.not_alarm};

        for (int i = 0; i < AppState.pendingCount; i++) {
            AlarmItem alarm = new AlarmItem();
            alarm.iconRes = iconList[0];
            // Hour and minute come from alarmVolumes and alarmTones joined by ":".
            // onBindViewHolder later slices this string by fixed character positions.
            alarm.time = AppState.formatTwoDigits(AppState.alarmVolumes[i]) + ":" +
                    AppState.formatTwoDigits(AppState.alarmTones[i]);
            alarm.isPm = AppState.alarmVibrates[i];
            alarm.monday = AppState.mondayFlags[i];
            alarm.tuesday = AppState.tuesdayFlags[i];
            alarm.wednesday = AppState.wednesdayFlags[i];
            alarm.thursday = AppState.thursdayFlags[i];
            alarm.friday = AppState.fridayFlags[i];
            alarm.saturday = AppState.saturdayFlags[i];
            alarm.sunday = AppState.sundayFlags[i];
            // The row's enabled flag is taken from alarmSilent. The switch handler flips both
            // together.
            alarm.enabled = AppState.alarmSilent[i];

            alarm.statusIcon = iconList2[0];

            alarm.description = AppState.alarmNotes[i];
            alarm.dayStatus = AppState.alarmRepeats[i];
            alarm.dayEnabled = AppState.dayEnabled[i];
            // These three values become the Calendar year, month and day in onBindViewHolder.
            // Calendar months count from 0.
            alarm.year = AppState.hourList[i];
            alarm.month = AppState.minuteList[i];
            alarm.day = AppState.dayList[i];
            alarm.state = AppState.alarmStates[i];

            // Only a positive count shows the matching icon, so zero and negative values both hide
            // it.
            alarm.hasSnooze = AppState.repeatSnooze[i] > 0;
            alarm.hasReminder = AppState.alarmIcons[i] > 0;

            alarms.add(alarm);

        }
        notifyDataSetChanged();

        new MainActivity().updateGreeting(activity);
    }


    /**
     * Reverses the last removeFromArrays. It reopens slot currentAlarm, writes the saved copy back
     * and raises pendingCount by one. The copy is held in the same AppState fields that moveItemUp
     * and moveItemDown use as swap space, so a move between a delete and its undo replaces the
     * copy. The loop writes index pendingCount, so every array needs room for one entry beyond the
     * current count.
     */
    public void undoRemove(){

        // Shift the following alarms down to reopen the slot of the removed alarm
        for (int i = AppState.pendingCount; i > AppState.currentAlarm; i--) {
            // The loop runs from the top index down so each slot is read before it is overwritten.
            // For example, with pendingCount 3 and currentAlarm 1, slot 3 takes slot 2, then slot
            // 2 takes slot 1, which leaves slot 1 free. Counting upward would copy one value into
            // every slot.
            AppState.dayEnabled[i] = AppState.dayEnabled[i-1];
            AppState.hourList[i] = AppState.hourList[i-1];
            AppState.minuteList[i] = AppState.minuteList[i-1];
            AppState.dayList[i] = AppState.dayList[i-1];
            AppState.alarmVolumes[i] = AppState.alarmVolumes[i-1];
            AppState.alarmTones[i] = AppState.alarmTones[i-1];
            AppState.alarmVibrates[i] = AppState.alarmVibrates[i-1];
            AppState.alarmNotes[i] = AppState.alarmNotes[i-1];
            AppState.alarmStates[i] = AppState.alarmStates[i-1];
            AppState.ringtoneNames[i] = AppState.ringtoneNames[i-1];
            AppState.ringtoneUris2[i] = AppState.ringtoneUris2[i-1];
            AppState.repeatDays[i] = AppState.repeatDays[i-1];
            AppState.repeatHours[i] = AppState.repeatHours[i-1];
            AppState.repeatMinutes[i] = AppState.repeatMinutes[i-1];
            AppState.repeatSnooze[i] = AppState.repeatSnooze[i-1];
            AppState.alarmSilent[i] = AppState.alarmSilent[i-1];
            AppState.alarmIcons[i] = AppState.alarmIcons[i-1];
            AppState.alarmNamesList[i] = AppState.alarmNamesList[i-1];
            AppState.alarmDescriptions[i] = AppState.alarmDescriptions[i-1];
            AppState.mondayFlags[i] = AppState.mondayFlags[i-1];
            AppState.tuesdayFlags[i] = AppState.tuesdayFlags[i-1];
            AppState.wednesdayFlags[i] = AppState.wednesdayFlags[i-1];
            AppState.thursdayFlags[i] = AppState.thursdayFlags[i-1];
            AppState.fridayFlags[i] = AppState.fridayFlags[i-1];
            AppState.saturdayFlags[i] = AppState.saturdayFlags[i-1];
            AppState.sundayFlags[i] = AppState.sundayFlags[i-1];
            AppState.alarmRepeats[i] = AppState.alarmRepeats[i-1];
            AppState.alarmMinutes[i] = AppState.alarmMinutes[i-1];
            AppState.alarmDays[i] = AppState.alarmDays[i-1];
            AppState.alarmRepeatsX[i] = AppState.alarmRepeatsX[i-1];
            AppState.alarmEnabled[i] = AppState.alarmEnabled[i-1];
            AppState.alarmTimes[i] = AppState.alarmTimes[i-1];
            AppState.clickCounts[i] = AppState.clickCounts[i-1];
            AppState.alarmPending[i] = AppState.alarmPending[i-1];
            AppState.alarmModes[i] = AppState.alarmModes[i-1];
            AppState.alarmKinds[i] = AppState.alarmKinds[i-1];
            AppState.timerSlots[i] = AppState.timerSlots[i-1];
            AppState.alarmVisible[i] = AppState.alarmVisible[i-1];
            AppState.alarmStatus[i] = AppState.alarmStatus[i-1];

        }

        // Each array is paired with the same holding field used by removeFromArrays. An array
        // added to the alarm record needs a line in the save, shift and restore blocks here and in
        // both move methods, or it falls out of step with the others.
        AppState.dayEnabled[AppState.currentAlarm] = AppState.isJustSaved;
        AppState.hourList[AppState.currentAlarm] = AppState.alarmGroup;
        AppState.minuteList[AppState.currentAlarm] = AppState.listPosition;
        AppState.dayList[AppState.currentAlarm] = AppState.monthValue;
        AppState.alarmVolumes[AppState.currentAlarm] = AppState.notifyCount;
        AppState.alarmTones[AppState.currentAlarm] = AppState.optionIndex;
        AppState.alarmVibrates[AppState.currentAlarm] = AppState.isPreviewPlaying;
        AppState.alarmNotes[AppState.currentAlarm] = AppState.queueLabel;
        AppState.alarmStates[AppState.currentAlarm] = AppState.rowIndex;
        AppState.ringtoneNames[AppState.currentAlarm] = AppState.snoozeLabel;
        AppState.ringtoneUris2[AppState.currentAlarm] = AppState.timeLabel;
        AppState.repeatDays[AppState.currentAlarm] = AppState.userIndex;
        AppState.repeatHours[AppState.currentAlarm] = AppState.volumeIndex;
        AppState.repeatMinutes[AppState.currentAlarm] = AppState.weekIndex;
        AppState.repeatSnooze[AppState.currentAlarm] = AppState.xIndex;
        AppState.alarmSilent[AppState.currentAlarm] = AppState.isYearlyFlag;
        AppState.alarmIcons[AppState.currentAlarm] = AppState.zIndex;
        AppState.alarmNamesList[AppState.currentAlarm] = AppState.alarmName;
        AppState.alarmDescriptions[AppState.currentAlarm] = AppState.alarmTitle;
        AppState.mondayFlags[AppState.currentAlarm] = AppState.mondayEnabled;
        AppState.tuesdayFlags[AppState.currentAlarm] = AppState.tuesdayEnabled;
        AppState.wednesdayFlags[AppState.currentAlarm] = AppState.wednesdayEnabled;
        AppState.thursdayFlags[AppState.currentAlarm] = AppState.thursdayEnabled;
        AppState.fridayFlags[AppState.currentAlarm] = AppState.fridayEnabled;
        AppState.saturdayFlags[AppState.currentAlarm] = AppState.saturdayEnabled;
        AppState.sundayFlags[AppState.currentAlarm] = AppState.sundayEnabled;
        AppState.alarmRepeats[AppState.currentAlarm] = AppState.alarmPosition;
        AppState.alarmMinutes[AppState.currentAlarm] = AppState.widgetIdCount;
        AppState.alarmDays[AppState.currentAlarm] = AppState.lastIndex;
        AppState.alarmRepeatsX[AppState.currentAlarm] = AppState.repeatCount;
        AppState.alarmEnabled[AppState.currentAlarm] = AppState.isEditing;
        AppState.alarmTimes[AppState.currentAlarm] = AppState.nextTriggerTime;
        AppState.clickCounts[AppState.currentAlarm] = AppState.snoozeTally;
        AppState.alarmPending[AppState.currentAlarm] = AppState.isRinging;
        AppState.alarmModes[AppState.currentAlarm] = AppState.alarmTone;
        AppState.alarmKinds[AppState.currentAlarm] = AppState.colorIndex;
        AppState.timerSlots[AppState.currentAlarm] = AppState.soundId;
        AppState.alarmVisible[AppState.currentAlarm] = AppState.isWidgetUpdating;
        AppState.alarmStatus[AppState.currentAlarm] = AppState.dayGroup;

        alarms.clear();
        // The count is raised only after the arrays are restored, and before scheduling and
        // saving, so both steps see the restored alarm.
        AppState.pendingCount++;
        AlarmScheduler.scheduleAlarms(activity,true);
        SettingsStore.saveAlarms(activity);
        new MainActivity().applyPortraitLayout(activity);

        int[] iconList = {R.drawable.alarm_item};
        int[] iconList2 = {R.drawable.not_alarm};

        for (int i = 0; i < AppState.pendingCount; i++) {

            AlarmItem alarm = new AlarmItem();
            alarm.iconRes = iconList[0];
            alarm.time = AppState.formatTwoDigits(AppState.alarmVolumes[i]) + ":" +
                    AppState.formatTwoDigits(AppState.alarmTones[i]);
            alarm.isPm = AppState.alarmVibrates[i];
            alarm.monday = AppState.mondayFlags[i];
            alarm.tuesday = AppState.tuesdayFlags[i];
            alarm.wednesday = AppState.wednesdayFlags[i];
            alarm.thursday = AppState.thursdayFlags[i];
            alarm.friday = AppState.fridayFlags[i];
            alarm.saturday = AppState.saturdayFlags[i];
            alarm.sunday = AppState.sundayFlags[i];
            alarm.enabled = AppState.alarmSilent[i];

            alarm.statusIcon = iconList2[0];

            alarm.description = AppState.alarmNotes[i];
            alarm.dayStatus = AppState.alarmRepeats[i];
            alarm.dayEnabled = AppState.dayEnabled[i];
            alarm.year = AppState.hourList[i];
            alarm.month = AppState.minuteList[i];
            alarm.day = AppState.dayList[i];
            alarm.state = AppState.alarmStates[i];

            alarm.hasSnooze = AppState.repeatSnooze[i] > 0;
            alarm.hasReminder = AppState.alarmIcons[i] > 0;

            alarms.add(alarm);
        }

        notifyDataSetChanged();
        ComponentName theWidget = new ComponentName(activity,WidgetAlarm.class );
        AppWidgetManager wm = AppWidgetManager.getInstance(activity);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        // Each home-screen widget stores the index of the alarm it shows under
        // "appwidget_<widgetId>", with 0 when nothing is stored. removeFromArrays sets widgetDirty
        // when it lowered an index. The flag is cleared on the first widget visited, so at most
        // one stored index is raised per undo.
        for(int id : widgetIds){

            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            int widgetRemove = prefs.getInt("appwidget_" + id, 0);
            if (AppState.widgetDirty) {
                widgetRemove = widgetRemove + 1;
                AppState.widgetDirty = false;
            }
            // A negative currentAlarm is treated as row 0 before it is compared with the stored
            // index.
            if (AppState.currentAlarm < 0) {
                AppState.currentAlarm = 0;
            }
            if (AppState.currentAlarm < widgetRemove) {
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
 * Removes entry number from every array by shifting later entries down one slot. It leaves
 * pendingCount unchanged, so the caller must lower it afterwards. Before shifting, the removed
 * entry is copied into AppState holding fields and currentAlarm is set, so undoRemove can put it
 * back at the same index.
 */
public void removeFromArrays(int number){

    AppWidgetManager wm = AppWidgetManager.getInstance(activity);

    ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);

    int[] widgetIds = wm.getAppWidgetIds(theWidget);

    AppState.currentAlarm = number;

    // Keep a copy of the removed alarm so it can be restored by undoRemove()
    AppState.isJustSaved = AppState.dayEnabled[ AppState.currentAlarm] ;
    AppState.alarmGroup = AppState.hourList[ AppState.currentAlarm] ;
    AppState.listPosition = AppState.minuteList[ AppState.currentAlarm] ;
    AppState.monthValue = AppState.dayList[ AppState.currentAlarm] ;
    AppState.notifyCount = AppState.alarmVolumes[ AppState.currentAlarm] ;
    AppState.optionIndex = AppState.alarmTones[ AppState.currentAlarm] ;
    AppState.isPreviewPlaying = AppState.alarmVibrates[ AppState.currentAlarm] ;
    AppState.queueLabel = AppState.alarmNotes[ AppState.currentAlarm] ;
    AppState.rowIndex = AppState.alarmStates[ AppState.currentAlarm] ;
    AppState.snoozeLabel = AppState.ringtoneNames[ AppState.currentAlarm] ;
    AppState.timeLabel = AppState.ringtoneUris2[ AppState.currentAlarm] ;
    AppState.userIndex = AppState.repeatDays[ AppState.currentAlarm] ;
    AppState.volumeIndex = AppState.repeatHours[ AppState.currentAlarm] ;
    AppState.weekIndex = AppState.repeatMinutes[ AppState.currentAlarm] ;
    AppState. xIndex=AppState.repeatSnooze[ AppState.currentAlarm] ;
    AppState. isYearlyFlag=AppState.alarmSilent[ AppState.currentAlarm] ;
    AppState. zIndex=  AppState.alarmIcons[ AppState.currentAlarm] ;
    AppState. alarmName=AppState.alarmNamesList[ AppState.currentAlarm] ;
    AppState. alarmTitle=AppState.alarmDescriptions[ AppState.currentAlarm] ;
    AppState. mondayEnabled=AppState.mondayFlags[ AppState.currentAlarm] ;
    AppState. tuesdayEnabled=AppState.tuesdayFlags[ AppState.currentAlarm] ;
    AppState. wednesdayEnabled=AppState.wednesdayFlags[ AppState.currentAlarm] ;
    AppState. thursdayEnabled=AppState.thursdayFlags[ AppState.currentAlarm] ;
    AppState. fridayEnabled=AppState.fridayFlags[ AppState.currentAlarm] ;
    AppState. saturdayEnabled=AppState.saturdayFlags[ AppState.currentAlarm] ;
    AppState. sundayEnabled=AppState.sundayFlags[ AppState.currentAlarm] ;
    AppState. alarmPosition=AppState.alarmRepeats[ AppState.currentAlarm] ;
    AppState. widgetIdCount=AppState.alarmMinutes[ AppState.currentAlarm] ;
    AppState. lastIndex=AppState.alarmDays[ AppState.currentAlarm] ;
    AppState. repeatCount=AppState.alarmRepeatsX[ AppState.currentAlarm] ;
    AppState. isEditing=AppState.alarmEnabled[ AppState.currentAlarm] ;
    AppState. nextTriggerTime=AppState.alarmTimes[ AppState.currentAlarm] ;
    AppState. snoozeTally=AppState.clickCounts[ AppState.currentAlarm] ;
    AppState. isRinging=AppState.alarmPending[ AppState.currentAlarm] ;
    AppState. alarmTone=AppState.alarmModes[ AppState.currentAlarm] ;
    AppState. colorIndex=AppState.alarmKinds[ AppState.currentAlarm] ;
    AppState. soundId=AppState.timerSlots[ AppState.currentAlarm] ;
    AppState. isWidgetUpdating=AppState.alarmVisible[ AppState.currentAlarm] ;
    AppState. dayGroup=AppState.alarmStatus[ AppState.currentAlarm] ;

    // The loop stops one short of pendingCount so index + 1 never passes the last live entry. Slot
    // pendingCount - 1 keeps a copy of its old content until the count is lowered.
    for (int index = number; index < AppState.pendingCount - 1; index ++) {
        AppState.dayEnabled[index] = AppState.dayEnabled[index + 1];
        AppState.hourList[index]  = AppState.hourList[index + 1] ;
        AppState.minuteList[index]  = AppState.minuteList[index + 1] ;
        AppState.dayList[index]  = AppState.dayList[index + 1] ;
        AppState.alarmVolumes[index]  = AppState.alarmVolumes[index + 1] ;
        AppState.alarmTones[index]  = AppState.alarmTones[index + 1] ;
        AppState.alarmVibrates[index]  = AppState.alarmVibrates[index + 1] ;
        AppState.alarmNotes[index]  = AppState.alarmNotes[index + 1] ;
        AppState.alarmStates[index]  = AppState.alarmStates[index + 1] ;
        AppState.ringtoneNames[index]  = AppState.ringtoneNames[index + 1] ;
        AppState.ringtoneUris2[index]  = AppState.ringtoneUris2[index + 1] ;
        AppState.repeatDays[index]  = AppState.repeatDays[index + 1] ;
        AppState.repeatHours[index]  = AppState.repeatHours[index + 1] ;
        AppState.repeatMinutes[index]  = AppState.repeatMinutes[index + 1] ;
        AppState.repeatSnooze[index]  = AppState.repeatSnooze[index + 1] ;
        AppState.alarmSilent[index]  = AppState.alarmSilent[index + 1] ;
        AppState.alarmIcons[index]  = AppState.alarmIcons[index + 1] ;
        AppState.alarmNamesList[index]  = AppState.alarmNamesList[index + 1] ;
        AppState.alarmDescriptions[index]  = AppState.alarmDescriptions[index + 1] ;
        AppState.mondayFlags[index]  = AppState.mondayFlags[index + 1] ;
        AppState.tuesdayFlags[index]  = AppState.tuesdayFlags[index + 1] ;
        AppState.wednesdayFlags[index]  = AppState.wednesdayFlags[index + 1] ;
        AppState.thursdayFlags[index]  = AppState.thursdayFlags[index + 1] ;
        AppState.fridayFlags[index]  = AppState.fridayFlags[index + 1] ;
        AppState.saturdayFlags[index]  = AppState.saturdayFlags[index + 1] ;
        AppState.sundayFlags[index]  = AppState.sundayFlags[index + 1] ;
        AppState.alarmRepeats[index]  = AppState.alarmRepeats[index + 1] ;
        AppState.alarmMinutes[index]  = AppState.alarmMinutes[index + 1] ;
        AppState.alarmDays[index]  = AppState.alarmDays[index + 1] ;
        AppState.alarmRepeatsX[index]  = AppState.alarmRepeatsX[index + 1] ;
        AppState.alarmEnabled[index]  = AppState.alarmEnabled[index + 1] ;
        AppState.alarmTimes[index]  = AppState.alarmTimes[index + 1] ;
        AppState.clickCounts[index]  = AppState.clickCounts[index + 1] ;
        AppState.alarmPending[index]  = AppState.alarmPending[index + 1] ;
        AppState.alarmModes[index]  = AppState.alarmModes[index + 1] ;
        AppState.alarmKinds[index]  = AppState.alarmKinds[index + 1] ;
        AppState.alarmBells[index]  = AppState.alarmBells[index + 1] ;
        AppState.timerSlots[index]  = AppState.timerSlots[index + 1] ;
        AppState.alarmVisible[index]  = AppState.alarmVisible[index + 1] ;
        AppState.alarmStatus[index]  = AppState.alarmStatus[index + 1] ;

    }

    // This keeps widgets on the same alarm after the shift. A widget showing index 4 when index 2
    // is deleted now stores 3. Both checks write widgetRemove - 1 from the single value read
    // above, so a widget that matches both moves down by one, not two.
    for (int id : widgetIds) {

        // Read last stored value
        SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
        int widgetRemove = prefs.getInt("appwidget_" + id, 0);

        if (number < widgetRemove) {
            prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            prefs.edit()
                    .putInt("appwidget_" + id, widgetRemove - 1)
                    .apply();

            AppState.widgetDirty = true;
        }
        // pendingCount still holds the old count here, so this matches a widget that showed the
        // last alarm. That widget moves to the new last index.
        if (AppState.pendingCount - 1 == widgetRemove) {
            prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
            prefs.edit()
                    .putInt("appwidget_" + id, widgetRemove - 1)
                    .apply();

        }

    }

}

/**
 * The order matters. The row is removed first, then the arrays are shifted while pendingCount
 * still has the old count, then the count is lowered and alarms are rescheduled. When no alarm is
 * left, the notification with id 0 is cancelled.
 */
public void deleteItem(int number) {

    // getAdapterPosition returns -1 (NO_POSITION) while a row is being laid out or removed. Every
    // handler here maps that to row 0.
    if (number < 0) {
        number = 0;
    }
    alarms.remove(number);

    // This must run before the decrement below, because its loop bound and its last-widget check
    // use the old count.
    removeFromArrays(number);

    AppState.pendingCount = AppState.pendingCount - 1;
    AlarmScheduler.scheduleAlarms(activity,true
    );

    if (AppState.pendingCount == 0) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    notifyItemRemoved(number);
    new MainActivity().applyPortraitLayout(activity);
    SettingsStore.saveAlarms(activity);
}


    /**
     * Swaps entries number and number - 1 in every array through the AppState holding fields.
     * number must be at least 1, and the menu offers "move up" only away from row 0. Rescheduling,
     * reloading and saving are left to the caller.
     */
    public void moveItemUp(int number){

        AppWidgetManager wm = AppWidgetManager.getInstance(activity);

        ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        // A widget on the moved alarm follows it to number - 1, and a widget on the alarm it
        // passes shifts to number. The two checks compare against different values, so at most one
        // applies per widget.
        for(int id : widgetIds){


            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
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





        // First step of a three-step swap: the entry at number is saved, the entry above is copied
        // down, then the saved one is written to number - 1.
        AppState.isJustSaved = AppState.dayEnabled[ number] ;
        AppState.alarmGroup = AppState.hourList[ number] ;
        AppState.listPosition = AppState.minuteList[ number] ;
        AppState.monthValue = AppState.dayList[ number] ;
        AppState.notifyCount = AppState.alarmVolumes[ number] ;
        AppState.optionIndex = AppState.alarmTones[ number] ;
        AppState.isPreviewPlaying = AppState.alarmVibrates[ number] ;
        AppState.queueLabel = AppState.alarmNotes[ number] ;
        AppState.rowIndex = AppState.alarmStates[ number] ;
        AppState.snoozeLabel = AppState.ringtoneNames[ number] ;
        AppState.timeLabel = AppState.ringtoneUris2[ number] ;
        AppState.userIndex = AppState.repeatDays[ number] ;
        AppState.volumeIndex = AppState.repeatHours[ number] ;
        AppState.weekIndex = AppState.repeatMinutes[ number] ;
        AppState. xIndex=AppState.repeatSnooze[ number] ;
        AppState. isYearlyFlag=AppState.alarmSilent[ number] ;
        AppState. zIndex=  AppState.alarmIcons[ number] ;
        AppState. alarmName=AppState.alarmNamesList[ number] ;
        AppState. alarmTitle=AppState.alarmDescriptions[ number] ;
        AppState. mondayEnabled=AppState.mondayFlags[ number] ;
        AppState. tuesdayEnabled=AppState.tuesdayFlags[ number] ;
        AppState. wednesdayEnabled=AppState.wednesdayFlags[ number] ;
        AppState. thursdayEnabled=AppState.thursdayFlags[ number] ;
        AppState. fridayEnabled=AppState.fridayFlags[ number] ;
        AppState. saturdayEnabled=AppState.saturdayFlags[ number] ;
        AppState. sundayEnabled=AppState.sundayFlags[ number] ;
        AppState. alarmPosition=AppState.alarmRepeats[ number] ;
        AppState. widgetIdCount=AppState.alarmMinutes[ number] ;
        AppState. lastIndex=AppState.alarmDays[ number] ;
        AppState. repeatCount=AppState.alarmRepeatsX[ number] ;
        AppState. isEditing=AppState.alarmEnabled[ number] ;
        AppState. nextTriggerTime=AppState.alarmTimes[ number] ;
        AppState. snoozeTally=AppState.clickCounts[ number] ;
        AppState. isRinging=AppState.alarmPending[ number] ;
        AppState. alarmTone=AppState.alarmModes[ number] ;
        AppState. colorIndex=AppState.alarmKinds[ number] ;
        AppState. soundId=AppState.timerSlots[ number] ;
        AppState. isWidgetUpdating=AppState.alarmVisible[ number] ;
        AppState. dayGroup=AppState.alarmStatus[ number] ;

        AppState.dayEnabled[number] = AppState.dayEnabled[number-1];
        AppState.hourList[number]  = AppState.hourList[number-1] ;
        AppState.minuteList[number]  = AppState.minuteList[number-1] ;
        AppState.dayList[number]  = AppState.dayList[number-1] ;
        AppState.alarmVolumes[number]  = AppState.alarmVolumes[number-1] ;
        AppState.alarmTones[number]  = AppState.alarmTones[number-1] ;
        AppState.alarmVibrates[number]  = AppState.alarmVibrates[number-1] ;
        AppState.alarmNotes[number]  = AppState.alarmNotes[number-1] ;
        AppState.alarmStates[number]  = AppState.alarmStates[number-1] ;
        AppState.ringtoneNames[number]  = AppState.ringtoneNames[number-1] ;
        AppState.ringtoneUris2[number]  = AppState.ringtoneUris2[number-1] ;
        AppState.repeatDays[number]  = AppState.repeatDays[number-1] ;
        AppState.repeatHours[number]  = AppState.repeatHours[number-1] ;
        AppState.repeatMinutes[number]  = AppState.repeatMinutes[number-1] ;
        AppState.repeatSnooze[number]  = AppState.repeatSnooze[number-1] ;
        AppState.alarmSilent[number]  = AppState.alarmSilent[number-1] ;
        AppState.alarmIcons[number]  = AppState.alarmIcons[number-1] ;
        AppState.alarmNamesList[number]  = AppState.alarmNamesList[number-1] ;
        AppState.alarmDescriptions[number]  = AppState.alarmDescriptions[number-1] ;
        AppState.mondayFlags[number]  = AppState.mondayFlags[number-1] ;
        AppState.tuesdayFlags[number]  = AppState.tuesdayFlags[number-1] ;
        AppState.wednesdayFlags[number]  = AppState.wednesdayFlags[number-1] ;
        AppState.thursdayFlags[number]  = AppState.thursdayFlags[number-1] ;
        AppState.fridayFlags[number]  = AppState.fridayFlags[number-1] ;
        AppState.saturdayFlags[number]  = AppState.saturdayFlags[number-1] ;
        AppState.sundayFlags[number]  = AppState.sundayFlags[number-1] ;
        AppState.alarmRepeats[number]  = AppState.alarmRepeats[number-1] ;
        AppState.alarmMinutes[number]  = AppState.alarmMinutes[number-1] ;
        AppState.alarmDays[number]  = AppState.alarmDays[number-1] ;
        AppState.alarmRepeatsX[number]  = AppState.alarmRepeatsX[number-1] ;
        AppState.alarmEnabled[number]  = AppState.alarmEnabled[number-1] ;
        AppState.alarmTimes[number]  = AppState.alarmTimes[number-1] ;
        AppState.clickCounts[number]  = AppState.clickCounts[number-1] ;
        AppState.alarmPending[number]  = AppState.alarmPending[number-1] ;
        AppState.alarmModes[number]  = AppState.alarmModes[number-1] ;
        AppState.alarmKinds[number]  = AppState.alarmKinds[number-1] ;
        AppState.timerSlots[number]  = AppState.timerSlots[number-1] ;
        AppState.alarmVisible[number]  = AppState.alarmVisible[number-1] ;
        AppState.alarmStatus[number]  = AppState.alarmStatus[number-1] ;
        AppState.dayEnabled[number-1] = AppState.isJustSaved;
        AppState.hourList[number-1]  = AppState.alarmGroup ;
        AppState.minuteList[number-1]  = AppState.listPosition ;
        AppState.dayList[number-1]  = AppState.monthValue ;
        AppState.alarmVolumes[number-1]  = AppState.notifyCount ;
        AppState.alarmTones[number-1]  = AppState.optionIndex ;
        AppState.alarmVibrates[number-1]  = AppState.isPreviewPlaying ;
        AppState.alarmNotes[number-1]  = AppState.queueLabel ;
        AppState.alarmStates[number-1]  = AppState.rowIndex ;
        AppState.ringtoneNames[number-1]  = AppState.snoozeLabel ;
        AppState.ringtoneUris2[number-1]  = AppState.timeLabel ;
        AppState.repeatDays[number-1]  = AppState.userIndex ;
        AppState.repeatHours[number-1]  = AppState.volumeIndex ;
        AppState.repeatMinutes[number-1]  = AppState.weekIndex ;
        AppState.repeatSnooze[number-1]  = AppState.xIndex ;
        AppState.alarmSilent[number-1]  = AppState.isYearlyFlag ;
        AppState.alarmIcons[number-1]  = AppState.zIndex ;
        AppState.alarmNamesList[number-1]  = AppState.alarmName ;
        AppState.alarmDescriptions[number-1]  = AppState.alarmTitle ;
        AppState.mondayFlags[number-1]  = AppState.mondayEnabled ;
        AppState.tuesdayFlags[number-1]  = AppState.tuesdayEnabled ;
        AppState.wednesdayFlags[number-1]  = AppState.wednesdayEnabled ;
        AppState.thursdayFlags[number-1]  = AppState.thursdayEnabled ;
        AppState.fridayFlags[number-1]  = AppState.fridayEnabled ;
        AppState.saturdayFlags[number-1]  = AppState.saturdayEnabled ;
        AppState.sundayFlags[number-1]  = AppState.sundayEnabled ;
        AppState.alarmRepeats[number-1]  = AppState.alarmPosition ;
        AppState.alarmMinutes[number-1]  = AppState.widgetIdCount ;
        AppState.alarmDays[number-1]  = AppState.lastIndex ;
        AppState.alarmRepeatsX[number-1]  = AppState.repeatCount ;
        AppState.alarmEnabled[number-1]  = AppState.isEditing ;
        AppState.alarmTimes[number-1]  = AppState.nextTriggerTime ;
        AppState.clickCounts[number-1]  = AppState.snoozeTally ;
        AppState.alarmPending[number-1]  = AppState.isRinging ;
        AppState.alarmModes[number-1]  = AppState.alarmTone ;
        AppState.alarmKinds[number-1]  = AppState.colorIndex ;
        AppState.timerSlots[number-1]  = AppState.soundId ;
        AppState.alarmVisible[number-1]  = AppState.isWidgetUpdating ;
        AppState.alarmStatus[number-1]  = AppState.dayGroup ;


}
    /**
     * Mirror of moveItemUp. It swaps number and number + 1, so number must be at most pendingCount
     * - 2. The menu offers "move down" only off the last row.
     */
    public void moveItemDown(int number){

        AppWidgetManager wm = AppWidgetManager.getInstance(activity);

        ComponentName theWidget = new ComponentName ( activity,WidgetAlarm.class);
        int[] widgetIds = wm.getAppWidgetIds(theWidget);

        // A widget on the moved alarm follows it to number + 1, and a widget on the alarm below
        // moves up to number.
        for(int id : widgetIds){


            // Read last stored value
            SharedPreferences prefs = activity.getSharedPreferences("ixlatec.alarmclockxs.WidgetAlarm", Context.MODE_PRIVATE);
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








        AppState.isJustSaved = AppState.dayEnabled[ number] ;
        AppState.alarmGroup = AppState.hourList[ number] ;
        AppState.listPosition = AppState.minuteList[ number] ;
        AppState.monthValue = AppState.dayList[ number] ;
        AppState.notifyCount = AppState.alarmVolumes[ number] ;
        AppState.optionIndex = AppState.alarmTones[ number] ;
        AppState.isPreviewPlaying = AppState.alarmVibrates[ number] ;
        AppState.queueLabel = AppState.alarmNotes[ number] ;
        AppState.rowIndex = AppState.alarmStates[ number] ;
        AppState.snoozeLabel = AppState.ringtoneNames[ number] ;
        AppState.timeLabel = AppState.ringtoneUris2[ number] ;
        AppState.userIndex = AppState.repeatDays[ number] ;
        AppState.volumeIndex = AppState.repeatHours[ number] ;
        AppState.weekIndex = AppState.repeatMinutes[ number] ;
        AppState. xIndex=AppState.repeatSnooze[ number] ;
        AppState. isYearlyFlag=AppState.alarmSilent[ number] ;
        AppState. zIndex=  AppState.alarmIcons[ number] ;
        AppState. alarmName=AppState.alarmNamesList[ number] ;
        AppState. alarmTitle=AppState.alarmDescriptions[ number] ;
        AppState. mondayEnabled=AppState.mondayFlags[ number] ;
        AppState. tuesdayEnabled=AppState.tuesdayFlags[ number] ;
        AppState. wednesdayEnabled=AppState.wednesdayFlags[ number] ;
        AppState. thursdayEnabled=AppState.thursdayFlags[ number] ;
        AppState. fridayEnabled=AppState.fridayFlags[ number] ;
        AppState. saturdayEnabled=AppState.saturdayFlags[ number] ;
        AppState. sundayEnabled=AppState.sundayFlags[ number] ;
        AppState. alarmPosition=AppState.alarmRepeats[ number] ;
        AppState. widgetIdCount=AppState.alarmMinutes[ number] ;
        AppState. lastIndex=AppState.alarmDays[ number] ;
        AppState. repeatCount=AppState.alarmRepeatsX[ number] ;
        AppState. isEditing=AppState.alarmEnabled[ number] ;
        AppState. nextTriggerTime=AppState.alarmTimes[ number] ;
        AppState. snoozeTally=AppState.clickCounts[ number] ;
        AppState. isRinging=AppState.alarmPending[ number] ;
        AppState. alarmTone=AppState.alarmModes[ number] ;
        AppState. colorIndex=AppState.alarmKinds[ number] ;
        AppState. soundId=AppState.timerSlots[ number] ;
        AppState. isWidgetUpdating=AppState.alarmVisible[ number] ;
        AppState. dayGroup=AppState.alarmStatus[ number] ;

        AppState.dayEnabled[number] = AppState.dayEnabled[number+1];
        AppState.hourList[number]  = AppState.hourList[number+1] ;
        AppState.minuteList[number]  = AppState.minuteList[number+1] ;
        AppState.dayList[number]  = AppState.dayList[number+1] ;
        AppState.alarmVolumes[number]  = AppState.alarmVolumes[number+1] ;
        AppState.alarmTones[number]  = AppState.alarmTones[number+1] ;
        AppState.alarmVibrates[number]  = AppState.alarmVibrates[number+1] ;
        AppState.alarmNotes[number]  = AppState.alarmNotes[number+1] ;
        AppState.alarmStates[number]  = AppState.alarmStates[number+1] ;
        AppState.ringtoneNames[number]  = AppState.ringtoneNames[number+1] ;
        AppState.ringtoneUris2[number]  = AppState.ringtoneUris2[number+1] ;
        AppState.repeatDays[number]  = AppState.repeatDays[number+1] ;
        AppState.repeatHours[number]  = AppState.repeatHours[number+1] ;
        AppState.repeatMinutes[number]  = AppState.repeatMinutes[number+1] ;
        AppState.repeatSnooze[number]  = AppState.repeatSnooze[number+1] ;
        AppState.alarmSilent[number]  = AppState.alarmSilent[number+1] ;
        AppState.alarmIcons[number]  = AppState.alarmIcons[number+1] ;
        AppState.alarmNamesList[number]  = AppState.alarmNamesList[number+1] ;
        AppState.alarmDescriptions[number]  = AppState.alarmDescriptions[number+1] ;
        AppState.mondayFlags[number]  = AppState.mondayFlags[number+1] ;
        AppState.tuesdayFlags[number]  = AppState.tuesdayFlags[number+1] ;
        AppState.wednesdayFlags[number]  = AppState.wednesdayFlags[number+1] ;
        AppState.thursdayFlags[number]  = AppState.thursdayFlags[number+1] ;
        AppState.fridayFlags[number]  = AppState.fridayFlags[number+1] ;
        AppState.saturdayFlags[number]  = AppState.saturdayFlags[number+1] ;
        AppState.sundayFlags[number]  = AppState.sundayFlags[number+1] ;
        AppState.alarmRepeats[number]  = AppState.alarmRepeats[number+1] ;
        AppState.alarmMinutes[number]  = AppState.alarmMinutes[number+1] ;
        AppState.alarmDays[number]  = AppState.alarmDays[number+1] ;
        AppState.alarmRepeatsX[number]  = AppState.alarmRepeatsX[number+1] ;
        AppState.alarmEnabled[number]  = AppState.alarmEnabled[number+1] ;
        AppState.alarmTimes[number]  = AppState.alarmTimes[number+1] ;
        AppState.clickCounts[number]  = AppState.clickCounts[number+1] ;
        AppState.alarmPending[number]  = AppState.alarmPending[number+1] ;
        AppState.alarmModes[number]  = AppState.alarmModes[number+1] ;
        AppState.alarmKinds[number]  = AppState.alarmKinds[number+1] ;
        AppState.timerSlots[number]  = AppState.timerSlots[number+1] ;
        AppState.alarmVisible[number]  = AppState.alarmVisible[number+1] ;
        AppState.alarmStatus[number]  = AppState.alarmStatus[number+1] ;
        AppState.dayEnabled[number+1] = AppState.isJustSaved;
        AppState.hourList[number+1]  = AppState.alarmGroup ;
        AppState.minuteList[number+1]  = AppState.listPosition ;
        AppState.dayList[number+1]  = AppState.monthValue ;
        AppState.alarmVolumes[number+1]  = AppState.notifyCount ;
        AppState.alarmTones[number+1]  = AppState.optionIndex ;
        AppState.alarmVibrates[number+1]  = AppState.isPreviewPlaying ;
        AppState.alarmNotes[number+1]  = AppState.queueLabel ;
        AppState.alarmStates[number+1]  = AppState.rowIndex ;
        AppState.ringtoneNames[number+1]  = AppState.snoozeLabel ;
        AppState.ringtoneUris2[number+1]  = AppState.timeLabel ;
        AppState.repeatDays[number+1]  = AppState.userIndex ;
        AppState.repeatHours[number+1]  = AppState.volumeIndex ;
        AppState.repeatMinutes[number+1]  = AppState.weekIndex ;
        AppState.repeatSnooze[number+1]  = AppState.xIndex ;
        AppState.alarmSilent[number+1]  = AppState.isYearlyFlag ;
        AppState.alarmIcons[number+1]  = AppState.zIndex ;
        AppState.alarmNamesList[number+1]  = AppState.alarmName ;
        AppState.alarmDescriptions[number+1]  = AppState.alarmTitle ;
        AppState.mondayFlags[number+1]  = AppState.mondayEnabled ;
        AppState.tuesdayFlags[number+1]  = AppState.tuesdayEnabled ;
        AppState.wednesdayFlags[number+1]  = AppState.wednesdayEnabled ;
        AppState.thursdayFlags[number+1]  = AppState.thursdayEnabled ;
        AppState.fridayFlags[number+1]  = AppState.fridayEnabled ;
        AppState.saturdayFlags[number+1]  = AppState.saturdayEnabled ;
        AppState.sundayFlags[number+1]  = AppState.sundayEnabled ;
        AppState.alarmRepeats[number+1]  = AppState.alarmPosition ;
        AppState.alarmMinutes[number+1]  = AppState.widgetIdCount ;
        AppState.alarmDays[number+1]  = AppState.lastIndex ;
        AppState.alarmRepeatsX[number+1]  = AppState.repeatCount ;
        AppState.alarmEnabled[number+1]  = AppState.isEditing ;
        AppState.alarmTimes[number+1]  = AppState.nextTriggerTime ;
        AppState.clickCounts[number+1]  = AppState.snoozeTally ;
        AppState.alarmPending[number+1]  = AppState.isRinging ;
        AppState.alarmModes[number+1]  = AppState.alarmTone ;
        AppState.alarmKinds[number+1]  = AppState.colorIndex ;
        AppState.timerSlots[number+1]  = AppState.soundId ;
        AppState.alarmVisible[number+1]  = AppState.isWidgetUpdating ;
        AppState.alarmStatus[number+1]  = AppState.dayGroup ;

    }



    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Rows are recycled. Any branch below that sets no value, such as an unlisted state, dayStatus
     * or themeStyle, leaves what the previous alarm bound into that view. The snoozing and ringing
     * checks near the end override the status text set by the dayStatus switch.
     */
    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int pos) {
        AlarmItem alarm = alarms.get(pos);

        String time = "";

        if (AppState.use24HourFormat) {
            // Show the stored 24-hour time as 12-hour time
            String hourRaw = alarm.time.substring(0, 2);
            String minutesRaw = alarm.time.substring(3, 5);

            // alarm.time is read as characters 0-1 and 3-4, so it must keep the "HH:MM" shape that
            // reloadAlarms builds. Otherwise parseInt throws NumberFormatException. Worked values:
            // 00 gives 12, 18 gives 6, and 12 stays 12.
            int hourInt = Integer.parseInt(hourRaw);


            // Handle 00:00 midnight case
            if (hourInt == 0) {
                hourInt = 12;
            } else if (hourInt > 12) {
                hourInt = hourInt - 12;
            }

            hourRaw = AppState.formatNumber(hourInt);
            time = hourRaw + ":" + minutesRaw;
            holder.timeView.setText(time);
        } else {
            holder.timeView.setText(alarm.time);


        }


        if (alarm.hasSnooze) {
            holder.repeatIcon.setVisibility(View.VISIBLE);
        } else {
            holder.repeatIcon.setVisibility(View.GONE);
        }

        if (alarm.hasReminder) {
            holder.snoozeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.snoozeIcon.setVisibility(View.GONE);
        }

        holder.badgeView.setVisibility(View.GONE);

        switch (alarm.state) {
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

        // Icons are greyed when alarm.enabled differs from themeEnabled. With the theme flag off,
        // enabled alarms take secondaryTextDark. With it on, disabled alarms do.
        if (!AppState.themeEnabled[AppState.selectedIndex] ?
                alarm.enabled :
                !alarm.enabled) {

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

        // These two times exist only so the "a" pattern yields the default locale's AM and PM
        // markers instead of fixed English text. Any hour below 12, and any hour of 12 or more,
        // would serve.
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

        // First check if use24HourFormat is enabled
        if (AppState.use24HourFormat) {
            if (!alarm.isPm) {
                holder.ampmView.setText(am_text);
            } else {
                holder.ampmView.setText(pm_text);
            }
        } else {
            // If use24HourFormat is false, show an empty string
            holder.ampmView.setText("");
        }



        // A non-null, non-blank description shows the date line. The check below then shows it on
        // every row except the highlighted one, so the line is hidden only on the highlighted row
        // when it has no description.
        if ((alarm.description != null && (alarm.description == null || !alarm.description.equals("")))) {
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        if (AppState.highlightedPosition != pos) {
            holder.dateText.setVisibility(View.VISIBLE);
        }

        holder.dateText.setText(alarm.description);

        // The Calendar starts from now, with only year, month and day replaced. Calendar.MONTH
        // counts from 0, so alarm.month must be 0 for January.
        Calendar alarmDate = Calendar.getInstance();
        alarmDate.set(Calendar.YEAR, alarm.year);
        alarmDate.set(Calendar.MONTH, alarm.month);
        alarmDate.set(Calendar.DAY_OF_MONTH, alarm.day);

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        String todayDate = sdf.format(alarmDate.getTime());

        Log.d("TODAYTOMORROW", "TT:" + alarm.dayStatus);

        // dayStatus picks the status text. Code 12 lists the repeat days, and code 13 shows
        // "tomorrow" or the date in "EEE, MMM d" form, such as "Mon, Mar 4" in an English locale.
        // Values outside 0-13 keep the recycled text.
        switch (alarm.dayStatus) {
            case 0:
                holder.statusText.setText(R.string.today);
                break;
            case 1:
                holder.statusText.setText(R.string.tomorrow);
                break;
            case 2:
                holder.statusText.setText(R.string.yesterday);
                break;
            case 3:
                holder.statusText.setText(R.string.allDays);
                break;
            case 4:
                holder.statusText.setText(R.string.zero);
                break;
            case 5:
                holder.statusText.setText(R.string.quickStarter);
                break;
            case 6:
                holder.statusText.setText(R.string.here);
                break;
            case 7:
                holder.statusText.setText(R.string.yearly);
                break;
            case 8:
                holder.statusText.setText(R.string.onDates);
                break;
            case 9:
                holder.statusText.setText(R.string.weekdays);
                break;
            case 10:
                holder.statusText.setText(R.string.dateRemover);
                break;
            case 11:
                holder.statusText.setText(R.string.overdueQ);
                break;
            // formatRepeatDays needs at least one true day, which case 12 relies on.
            case 12:
                holder.statusText.setText(formatRepeatDays(
                        alarm.monday,
                        alarm.tuesday,
                        alarm.wednesday,
                        alarm.thursday,
                        alarm.friday,
                        alarm.saturday,
                        alarm.sunday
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


        if (!alarm.enabled) {
            holder.timeView.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.ampmView.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.dateText.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.disabledFontColor));
            if (AppState.themeEnabled[AppState.selectedIndex]) {
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.disabledFontColor), PorterDuff.Mode.SRC_IN);
            } else {
                holder.optionsButton.setColorFilter(ContextCompat.getColor(activity, R.color.divider), PorterDuff.Mode.SRC_IN);
            }

        } else {


            if (!AppState.themeEnabled[AppState.selectedIndex]) {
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


            switch (AppState.themeStyle) {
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


        if (pos == AppState.highlightedPosition) {
            if (AppState.ampmIndex != 0) {
                // Create the animation
                Animation a = AnimationUtils.loadAnimation(activity, R.anim.highlightanim);


                // The animation starts only when the alert goes from hidden to visible, so
                // rebinding an already highlighted row does not restart it.
                if (holder.alertView.getVisibility() == View.GONE) {
                    holder.alertView.setVisibility(View.VISIBLE);
                    holder.alertView.startAnimation(a);
                }
            }

        } else {
            holder.alertView.setVisibility(View.GONE);
        }
        // This runs after the highlight logic, so an ampmIndex of 0 hides the alert even on the
        // highlighted row.
        if (AppState.ampmIndex == 0) {
            holder.alertView.setVisibility(View.GONE);
        }
        // These checks index the AppState arrays by list position, which holds because rows are
        // built in array order. Ringing is checked last, so its text wins over snoozing when both
        // flags are set.
        if (AppState.alarmEnabled[pos] == true) {
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccentActive));
            holder.statusText.setText(activity.getString(R.string.snoozing) + " ("+AppState.formatTime(AppState.alarmTimes[pos])+")");
        }

        if (AppState.alarmVisible[pos] == true) {
            holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccentActive));
            holder.statusText.setText(R.string.ringStatus);
        }

        // The switch reacts to clicks, not to checked-state changes. Setting it while binding
        // therefore never runs the toggle logic.
        holder.enableSwitch.setChecked(alarm.enabled);

    }

    @Override
    public AlarmAdapter.AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.holder_alarm, parent, false);

        return new AlarmViewHolder(itemView);
    }

    /**
     * Adding one day lets Calendar handle month and year rollover. For example, on 31 December the
     * comparison is against 1 January of the next year.
     */
    private boolean isTomorrow(Calendar alarmDate) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);

        return alarmDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && alarmDate.get(Calendar.MONTH) == tomorrow.get(Calendar.MONTH)
                && alarmDate.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds a list of short day names such as "Mon, Wed". Each name is followed by ", " and the
     * last two characters are cut off. If no day is true, nothing is appended and that cut throws
     * StringIndexOutOfBoundsException. The getShortWeekday argument follows the Calendar
     * numbering, where 1 is Sunday and 7 is Saturday.
     */
    private String formatRepeatDays(
            boolean monday, boolean tuesday, boolean wednesday,
            boolean thursday, boolean friday, boolean saturday, boolean sunday) {


        String days = "";
        // isAlarmSet chooses Sunday-first order. Otherwise the list starts on Monday and Sunday
        // comes last.
        if (AppState.isAlarmSet) {

            if (sunday) days += AppState.getShortWeekday(1) + ", ";
            if (monday) days += AppState.getShortWeekday(2) + ", ";
            if (tuesday) days += AppState.getShortWeekday(3) + ", ";
            if (wednesday) days += AppState.getShortWeekday(4) + ", ";
            if (thursday) days += AppState.getShortWeekday(5) + ", ";
            if (friday) days += AppState.getShortWeekday(6) + ", ";
            if (saturday) days += AppState.getShortWeekday(7) + ", ";


        } else {


            if (monday) days += AppState.getShortWeekday(2) + ", ";
            if (tuesday) days += AppState.getShortWeekday(3) + ", ";
            if (wednesday) days += AppState.getShortWeekday(4) + ", ";
            if (thursday) days += AppState.getShortWeekday(5) + ", ";
            if (friday) days += AppState.getShortWeekday(6) + ", ";
            if (saturday) days += AppState.getShortWeekday(7) + ", ";

            if (sunday) days += AppState.getShortWeekday(1) + ", ";

        }

        // Remove trailing comma and space
        return days.substring(0, days.length() - 2);
    }



    /**
     * Non-static so its click handlers can reach the activity, the shared list and the adapter's
     * delete, move and reload methods.
     */
    class AlarmViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView, ampmView, dateText, statusText, alertView;
        private SwitchCompat enableSwitch;
        private ConstraintLayout rowLayout;
        private ImageView badgeView, typeIcon, repeatIcon, optionsButton, snoozeIcon;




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


            // Turning an alarm on or off flips alarmSilent and the row's enabled flag together and
            // clears alarmVisible and alarmEnabled for that index. The new state is stored per
            // index in "AlarmPrefs", alarms are rescheduled, and every row is rebuilt from the
            // arrays.
            enableSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NotificationPermission.isGranted()) {
                        int i = getAdapterPosition();
                        if (i < 0) {
                            i = 0;
                        }
                        AlarmItem alarm = alarms.get(i);
                        AppState.alarmSilent[i] = !AppState.alarmSilent[i];

                        AppState.alarmVisible[i] = false;
                        // The flag is read before it flips, so this branch runs only when the
                        // alarm is being turned on. maxAlarms records which index that was.
                        if (!alarm.enabled) {
                            AppState.defaultFlag = true;
                            AppState.maxAlarms = i;

                        }
                        alarm.enabled = !alarm.enabled;
                        AppState.alarmEnabled[i] = false;

                        AppState.refreshAlarm(i);
                        AlarmScheduler.computeAlarmType(i);
                        // dayStatus is read after computeAlarmType, so the row shows the value as
                        // it stands after that call.
                        alarm.dayStatus = AppState.alarmRepeats[i];

                        SharedPreferences prefs = activity.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("AlarmActive_" + String.valueOf(i), alarm.enabled);
                        editor.putBoolean("IsAlarmSnoozed_" + String.valueOf(i), AppState.alarmEnabled[i]);
                        editor.putInt("AlarmRemainingSnooze_" + String.valueOf(i), AppState.clickCounts[i]);
                        editor.apply();
                        editor.commit();


                        AlarmScheduler.scheduleAlarms(activity, true);

                        reloadAlarms();


                        // CompoundButton toggles itself before the click listener runs, so
                        // isChecked is already the new state. Only a switch that was just turned
                        // on reaches the listener.
                        if (!enableSwitch.isChecked() || listener == null) {
                            return;
                        }
                        listener.onAlarmToggled(v, getAdapterPosition());


                    }
                    listener.onPremiumRequired();
                }

                });
                rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NotificationPermission.isGranted()){
                        int i = getAdapterPosition();
                        if (i < 0) {
                            i = 0;
                        }
                        // startActivity returns before the new activity is created on the main
                        // thread, so the two fields below are set by the time it starts.
                        Intent about = new Intent(activity, ActivitySubAlarm.class);
                        activity.startActivity(about);
                        AppState.isPermanent = true;
                        AppState.dirtyCount = i;
                    } else {
                        listener.onPremiumRequired();
                    }
                }
            });



                // Each press recomputes which entries to keep. The five flags are reset first so
                // values from another row never carry over.
                optionsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (NotificationPermission.isGranted()){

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
                        // alarmVisible decides which of the two is offered while alarmSilent is
                        // true.
                        if (AppState.mondayFlags[i] ||
                                AppState.tuesdayFlags[i] ||
                                AppState.wednesdayFlags[i] ||
                                AppState.thursdayFlags[i] ||
                                AppState.fridayFlags[i] ||
                                AppState.saturdayFlags[i] ||
                                AppState.sundayFlags[i]) {

                            if (!AppState.alarmVisible[i] && AppState.alarmSilent[i]) {
                                canDismiss = true;


                            } else if (AppState.alarmVisible[i] && AppState.alarmSilent[i]) {
                                canEnable = true;
                            }
                        }



                        if (AppState.alarmEnabled[getAdapterPosition()]) {
                            canReset = true;


                        }

                        // Moves are offered only when groupCount is 0, and never past the first or
                        // last row, which keeps the swap index inside the live entries.
                        if (getAdapterPosition() != 0 && AppState.groupCount == 0){

                            canMoveUp = true;
                        }
                        if (getAdapterPosition() != AppState.pendingCount - 1 && AppState.groupCount == 0){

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





                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item2) {
                                    int id = item2.getItemId();
                                    if (id == R.id.delete) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // The row and its array entry are gone before the snackbar
                                        // appears, and undoRemove rebuilds both from the saved
                                        // copy. If building the snackbar throws, the delete stands
                                        // without an undo.
                                        deleteItem(i);

                                        try {
                                            // A duration of 0 equals Snackbar.LENGTH_LONG.
                                            Snackbar snackbar = Snackbar.make(v, R.string.alarmDeleted, 0)
                                                    .setAction(R.string.undo, new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View view) {

                                                            undoRemove();
                                                        }
                                                    });

                                            if (!PremiumHelperUtils.isPremium()) {


                                                snackbar.W(R.id.ad_view_container);
                                            }

                                            snackbar.w0(optionsButton.getContext().getResources().getColor(R.color.colorPrimary));
                                            TextView undoBtn = (TextView) snackbar.K().findViewById(R.id.snackbar_action);

                                            undoBtn.setTextColor(optionsButton.getContext().getResources().getColor(R.color.colorAccent));

                                            snackbar.u(new Snackbar.Callback() {
                                                @Override
                                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                                    Log.d("SNACK", "SNACKBAR DISMISSED");
                                                    // setPackage limits delivery of these broadcasts to
                                                    // receivers inside this app's package.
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

                                            snackbar.c0();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return true;

                                    } else if (item2.getItemId() == R.id.make_permanent) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }
                                        Intent about = new Intent(activity, ActivitySubAlarm.class);
                                        activity.startActivity(about);
                                        AppState.isPermanent = true;
                                        AppState.dirtyCount = i;

                                    } else if (item2.getItemId() == R.id.reset) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // An alarm with no weekday set gets alarmRepeats 1, the
                                        // code onBindViewHolder shows as "tomorrow", before it is
                                        // recomputed. Repeating alarms keep their code. Both paths
                                        // then clear the snooze flag, reschedule and save.
                                        if (!AppState.mondayFlags[i] &&
                                                !AppState.tuesdayFlags[i] &&
                                                !AppState.wednesdayFlags[i] &&
                                                !AppState.thursdayFlags[i] &&
                                                !AppState.fridayFlags[i] &&
                                                !AppState.saturdayFlags[i] &&
                                                !AppState.sundayFlags[i]) {
                                            AppState.alarmRepeats[i] = 1;

                                            AppState.alarmEnabled[i] = false;
                                            AppState.refreshAlarm(i);
                                            AlarmScheduler.computeAlarmType(i);
                                            AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                            SettingsStore.saveAlarms(optionsButton.getContext());
                                            new MainActivity().updateGreeting(activity);




                                        } else {

                                            AppState.alarmEnabled[i] = false;
                                            AppState.refreshAlarm(i);
                                            AlarmScheduler.computeAlarmType(i);
                                            AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                            SettingsStore.saveAlarms(optionsButton.getContext());
                                            new MainActivity().updateGreeting(activity);




                                        }

                                        notifyDataSetChanged();
                                        return true;


                                    } else if (item2.getItemId() == R.id.dismiss) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // Dismiss only marks the entry and cancels notification 0.
                                        // It does not reschedule.
                                        AppState.alarmVisible[i] = true;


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
                                        // Restoring clears the mark and reschedules, so the alarm
                                        // is planned again.
                                        AppState.alarmVisible[i] = false;
                                        AlarmScheduler.scheduleAlarms(optionsButton.getContext(), true);
                                        SettingsStore.saveAlarms(optionsButton.getContext());


                                        new MainActivity().updateGreeting(activity);
                                        notifyDataSetChanged();
                                        return true;

                                    } else if (item2.getItemId() == R.id.duplicate) {
                                        // Open the editor for a new alarm prefilled with this alarm's settings
                                        if (AppState.pendingCount != 99) {
                                            // Duplication is blocked only when the count is
                                            // exactly 99.
                                            Intent intent = new Intent(optionsButton.getContext(), ActivitySubAlarm.class);
                                            // The editor is pointed one past the last alarm, so
                                            // the copy is added as a new entry. The source alarm
                                            // is passed through the dup fields.
                                            AppState.dirtyCount = AppState.pendingCount;
                                            AppState.isPermanent = false;
                                            int i = getAdapterPosition();
                                            if (i < 0) {
                                                i = 0;
                                            }
                                            AppState.dupAlarmVolume = AppState.alarmVolumes[i];
                                            AppState.dupAlarmTone = AppState.alarmTones[i];
                                            AppState.dupAlarmVibrate = AppState.alarmVibrates[i];
                                            AppState.dupAlarmNote = AppState.alarmNotes[i];
                                            AppState.dupAlarmState = AppState.alarmStates[i];
                                            AppState.dupRingtoneName = AppState.ringtoneNames[i];
                                            AppState.dupRingtoneUri = AppState.ringtoneUris2[i];
                                            AppState.dupRepeatDay = AppState.repeatDays[i];
                                            AppState.dupRepeatHour = AppState.repeatHours[i];
                                            AppState.dupRepeatMinute = AppState.repeatMinutes[i];
                                            AppState.dupRepeatSnooze = AppState.repeatSnooze[i];
                                            AppState.dupMonday = AppState.mondayFlags[i];
                                            AppState.dupTuesday = AppState.tuesdayFlags[i];
                                            AppState.dupWednesday = AppState.wednesdayFlags[i];
                                            AppState.dupThursday = AppState.thursdayFlags[i];
                                            AppState.dupFriday = AppState.fridayFlags[i];
                                            AppState.dupSaturday = AppState.saturdayFlags[i];
                                            AppState.dupSunday = AppState.sundayFlags[i];
                                            AppState.dupAlarmPending = AppState.alarmPending[i];
                                            AppState.dupAlarmIcon = AppState.alarmIcons[i];
                                            AppState.dupAlarmName = AppState.alarmNamesList[i];
                                            AppState.dupAlarmDescription = AppState.alarmDescriptions[i];
                                            AppState.dupAlarmMode = AppState.alarmModes[i];
                                            AppState.dupAlarmKind = AppState.alarmKinds[i];
                                            AppState.dupTimerSlot = AppState.timerSlots[i];
                                            AppState.dupAlarmStatus = AppState.alarmStatus[i];
                                            AppState.dupMarker = "something";
                                            optionsButton.getContext().startActivity(intent);
                                        }
                                        return true;

                                    } else if (item2.getItemId() == R.id.make_yearly) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // Copies the alarm into separate AppState fields and sets
                                        // isYearly. Nothing is rescheduled or saved here, only the
                                        // toast is shown.
                                        AppState.ledColor = AppState.alarmVolumes[i];
                                        AppState.hoursOffset = AppState.alarmTones[i];
                                        AppState.hasNotification = AppState.alarmVibrates[i];
                                        AppState.pageCount = AppState.alarmStates[i];
                                        AppState.iconName = AppState.ringtoneNames[i] ;
                                        AppState.timeText = AppState.ringtoneUris2[i] ;
                                        AppState.userSelection = AppState.repeatDays[i] ;
                                        AppState.viewState = AppState.repeatHours[i] ;
                                        AppState.weekCount = AppState.repeatMinutes[i] ;
                                        AppState. xOffset=AppState.repeatSnooze[i] ;
                                        AppState.showSeconds = AppState.mondayFlags[i] ;
                                        AppState.keepScreenOn = AppState.tuesdayFlags[i] ;
                                        AppState.isSnoozed = AppState.wednesdayFlags[i] ;
                                        AppState.vibrateEnabled = AppState.thursdayFlags[i] ;
                                        AppState.isDeleteConfirm = AppState.fridayFlags[i] ;
                                        AppState.requireConfirm = AppState.saturdayFlags[i] ;
                                        AppState.hapticEnabled = AppState.sundayFlags[i] ;
                                        AppState.wakeLockHeld = AppState.alarmPending[i] ;
                                        AppState.listCount = AppState.alarmIcons[i] ;
                                        AppState.gridLabel = AppState. alarmNamesList[i] ;
                                        AppState. hourText=AppState.alarmDescriptions[i] ;
                                        AppState.yCount = AppState.alarmKinds[i] ;
                                        AppState. volumeLevel=AppState.alarmBells[i] ;
                                        AppState.timerCount = AppState.timerSlots[i] ;
                                        AppState.widgetColor = AppState.alarmModes[i] ;
                                        AppState. themeIndex=AppState.alarmStatus[i] ;

                                        AppState. isYearly=true;

                                        Toast.makeText(optionsButton.getContext(), optionsButton.getContext().getResources().getString(R.string.toastyear), Toast.LENGTH_LONG).show();
                                        return true;

                                    } else if (item2.getItemId() == R.id.move_up) {
                                        int i = getAdapterPosition();
                                        if (i < 0) {
                                            i = 0;
                                        }

                                        // moveItemUp swaps only the arrays and widget indices.
                                        // Scheduling, rebuilding the rows and saving follow here,
                                        // in that order.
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
                                        // Same sequence as move up: swap the arrays, reschedule,
                                        // rebuild the rows from the arrays, then save.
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
