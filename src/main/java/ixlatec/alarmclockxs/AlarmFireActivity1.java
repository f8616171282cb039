package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The ringing screen. "SetAlarm" is the fired slot (an index into AlarmState.setAlarmListMap);
 * "alarmComingFromNotification" is true only when MyAlarmReceiver already started the sound.
 * Stop and Snooze send the same ALARM_STOP / ALARM_SNOOZE broadcasts as the notification actions.
 */
public class AlarmFireActivity1 extends AppCompatActivity {

    private int setAlarm;
    private int alarmId;
    private CountDownTimer silenceTimer;

    // "finish_activity_alarm" comes from MyAlarmReceiver's silence timer and from MyAlarmActionReceiver
    // on every Stop, Snooze or dismiss, wherever it was pressed.
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Puts the row into snooze for the given minutes: snoozeMillis holds the time, and
     * scheduleAlarms gives a row with isAlarmSnoozed set its snooze slot and notification 900.
     */
    public static void scheduleSnooze(Context context, int alarmId, int minutes) {
        AlarmState.snoozeMillis[alarmId] = System.currentTimeMillis() + minutes * 60000L;
        AlarmScheduler.scheduleAlarms(context, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.alarm_fire_activity1);

        setAlarm = getIntent().getIntExtra("SetAlarm", 0);
        alarmId = AlarmState.setAlarmListMap[setAlarm];
        boolean fromNotification = getIntent().getBooleanExtra("alarmComingFromNotification", false);

        SimpleDateFormat format = AlarmState.use12HourFormat ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("HH:mm");
        ((TextView) findViewById(R.id.fireTime)).setText(format.format(Calendar.getInstance().getTime()));
        ((TextView) findViewById(R.id.fireLabel)).setText(AlarmState.alarmNotes[alarmId]);

        findViewById(R.id.fireStop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendAction("ALARM_STOP");
            }
        });
        Button snooze = findViewById(R.id.fireSnooze);
        snooze.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendAction("ALARM_SNOOZE");
            }
        });
        // Same test as MyAlarmReceiver.shouldSkipMusic, which hides the notification's Snooze.
        if (AlarmState.snoozeDisabled || AlarmState.alarmSnooze[alarmId] == 19 || AlarmState.remainingSnoozes[alarmId] == 0) {
            snooze.setVisibility(View.GONE);
        }

        // isFlagged tells MyAlarmReceiver's silence timer that this screen is open to be closed.
        AlarmState.isFlagged = true;
        IntentFilter filter = new IntentFilter("finish_activity_alarm");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }

        if (!fromNotification && savedInstanceState == null) {
            startSound();
        }
    }

    /**
     * The receiver starts no sound when it opens this screen directly or when the screen was dark
     * or locked, so it is started here with the receiver's own methods.
     */
    private void startSound() {
        if (MyAlarmReceiver.silenceTimer != null) {
            MyAlarmReceiver.silenceTimer.cancel();
        }
        if (MyAlarmReceiver.volumeRampTimer != null) {
            MyAlarmReceiver.volumeRampTimer.cancel();
        }
        MyAlarmReceiver.startAlarmPlayback(this, alarmId);
        MyAlarmReceiver.startVibration(this, alarmId);
        // Ramp lengths for alarmVolumeCres 1 to 4, on the same curve as the receiver's ramp.
        final int[] rampSeconds = {0, 30, 60, 120, 180};
        final int ramp = AlarmState.alarmVolumeCres[alarmId];
        if (ramp > 0 && ramp < 5 && AlarmState.alarmSoundType[alarmId] != 6) {
            MyAlarmReceiver.volumeRampTimer = new CountDownTimer(rampSeconds[ramp] * 1000L, 1000) {
                int ticks = 0;

                @Override
                public void onTick(long millisUntilFinished) {
                    ticks++;
                    int desiredVolume = (int) (AlarmState.alarmVolume[alarmId] * 100 * ((float) ticks / rampSeconds[ramp]));
                    float vol = (float) (1.0 - (Math.log(10000 - desiredVolume) / Math.log(10000)));
                    try {
                        MyAlarmReceiver.mediaPlayer.setVolume(vol * 2, vol * 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                }
            }.start();
        }
        // MyAlarmReceiver's silence timer runs only with its own sound: after the same delay an
        // unanswered alarm is snoozed, or stopped and reported as missed when it can't snooze.
        final MyAlarmReceiver receiver = new MyAlarmReceiver();
        int kind = AlarmState.silenceAfter[alarmId];
        if (kind > 0) {
            silenceTimer = new CountDownTimer(kind != 17 ? 1000L * receiver.getDelaySeconds(kind) : AlarmState.zoneTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (findViewById(R.id.fireSnooze).getVisibility() == View.VISIBLE) {
                        sendAction("ALARM_SNOOZE");
                    } else {
                        receiver.showMissedAlarmNotification(AlarmFireActivity1.this, AlarmState.alarmNotes[alarmId], alarmId);
                        sendAction("ALARM_STOP");
                    }
                }
            }.start();
        }
    }

    private void sendAction(String action) {
        Intent intent = new Intent(this, MyAlarmActionReceiver.class);
        intent.setAction(action);
        intent.putExtra("firingAlarmID", alarmId);
        intent.putExtra("firingAlarmSetID", setAlarm);
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (silenceTimer != null) {
            silenceTimer.cancel();
        }
        AlarmState.isFlagged = false;
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
