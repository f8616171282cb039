/*
 * Lets the user pick which alarm one WidgetAlarm instance shows, then reports the choice back to
 * the widget host. onCreate reads the widget id from the launching intent and loads alarms and
 * clock format into the shared AlarmState arrays. It copies each alarm into a
 * RecyclerViewIngredients row shown through VivzAdapterWidgetConfig. A row tap calls choose, which
 * stores that row's adapter position as the widget's alarm index, redraws the widget and finishes
 * with RESULT_OK. The static helpers keep one int per widget id in a private preferences file, so
 * other code can read or drop it by id.
 */
package ixlatec.alarmclockxs;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure screen of WidgetAlarm: lists the alarms and stores the chosen row index for the
 * widget under "appwidget_" + id in the "ixlatec.alarmclockxs.WidgetAlarm" prefs.
 */
public class WidgetAlarmConfigureActivity extends AppCompatActivity {

    /**
     * Widget 12, for example, keeps its index under the key "appwidget_12" in this file.
     */
    private static final String PREFS_NAME = "ixlatec.alarmclockxs.WidgetAlarm";
    private static final String PREF_PREFIX_KEY = "appwidget_";

    /**
     * Holds INVALID_APPWIDGET_ID when the intent carries no id; choose sends it back so the host
     * knows which widget was configured.
     */
    private int appWidgetId;

    /**
     * Mode 0 is MODE_PRIVATE; apply writes in the background, and a later save for the same id
     * replaces the value.
     */
    static void saveAlarmIndex(Context context, int appWidgetId, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putInt(PREF_PREFIX_KEY + appWidgetId, index);
        editor.apply();
    }

    /**
     * Gives 0, the first alarm, when nothing was stored for this id, such as after
     * deleteAlarmIndex.
     */
    static int loadAlarmIndex(Context context, int appWidgetId) {
        return context.getSharedPreferences(PREFS_NAME, 0).getInt(PREF_PREFIX_KEY + appWidgetId, 0);
    }

    static void deleteAlarmIndex(Context context, int appWidgetId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.remove(PREF_PREFIX_KEY + appWidgetId);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_alarm_configure_activity);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // Both loads must come before the loop, which reads alarmIndex as the alarm count and
        // indexes the arrays they fill.
        SettingsStore.loadAlarms(this);
        SettingsStore.loadClockFormat(this);
        // One row per alarm, filled as AlarmAdapter.reloadAlarms fills its rows.
        List<RecyclerViewIngredients> rows = new ArrayList<>();
        // With no alarms the list stays empty and choose can never run.
        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            RecyclerViewIngredients row = new RecyclerViewIngredients();
            row.IconId = R.drawable.alarm_item;
            // Two-digit padding turns hour 7, minute 5 into "07:05".
            row.title = AlarmState.formatTwoDigits(AlarmState.alarmHour[i]) + ":" + AlarmState.formatTwoDigits(AlarmState.alarmMinute[i]);
            row.AMPM = AlarmState.alarmAmPm[i];
            row.alarmRepeatMonRV = AlarmState.mondayFlags[i];
            row.alarmRepeatTueRV = AlarmState.tuesdayFlags[i];
            row.alarmRepeatWedRV = AlarmState.wednesdayFlags[i];
            row.alarmRepeatThuRV = AlarmState.thursdayFlags[i];
            row.alarmRepeatFriRV = AlarmState.fridayFlags[i];
            row.alarmRepeatSatRV = AlarmState.saturdayFlags[i];
            row.alarmRepeatSunRV = AlarmState.sundayFlags[i];
            row.alarmActive = AlarmState.alarmActive[i];
            row.rvAlarmName = AlarmState.alarmNotes[i];
            row.rvTodayTomorrow = AlarmState.todayTomorrowFlag[i];
            row.alarmFutureYear = AlarmState.futureYear[i];
            row.alarmFutureMonth = AlarmState.futureMonth[i];
            row.alarmFutureDay = AlarmState.futureDay[i];
            row.alarmSoundType = AlarmState.alarmSoundType[i];
            // Vibration and math are stored as ints; any value above 0 counts as on.
            row.hasVibration = AlarmState.alarmVibrate[i] > 0;
            row.hasMath = AlarmState.alarmMath[i] > 0;
            rows.add(row);
        }

        final RecyclerView list = findViewById(R.id.widgetConfigList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VivzAdapterWidgetConfig(this, rows));
        // The adapter has no click callback, so each row gets one here.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The position is looked up at tap time, so a recycled view reports the
                        // row it shows now, not the one it first held.
                        choose(list.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void choose(int position) {
        // The index is saved before updateWidget so the redraw reads the new choice. RESULT_OK
        // with the id tells the host the widget may be added.
        saveAlarmIndex(this, appWidgetId, position);
        WidgetAlarm.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, result);
        finish();
    }
}
