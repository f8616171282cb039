/*
 * Handles the Stop, Snooze and notification-dismissed broadcasts for a ringing alarm. onReceive
 * reads the alarm ID and set ID from the extras and tells any open ringing screen to finish, then
 * branches on the action. Stop switches off a one-time alarm, reschedules and saves, refreshes the
 * WidgetAlarm widgets and silences sound and vibration. Snooze and dismissal share one path: they
 * silence the alarm, count down the remaining snoozes, schedule the snooze through
 * AlarmFireActivity1.scheduleSnooze, save, and post a "next alarm" notification showing the snooze
 * time. The static stopAlarm and snoozeAlarm repeat these paths for callers outside this receiver,
 * with the static AlarmState arrays, indexed by alarm ID, as the shared state.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import alarm.settings.AlarmScheduler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Receiver to receive actions and send them to MyAlarmReceiver for action.
// this is where you press the buttons and tell it what to do
public class MyAlarmActionReceiver extends BroadcastReceiver {
    /**
     * Replaced with a new MyAlarmReceiver on every broadcast; the calls into MyAlarmReceiver below
     * all go through its static members.
     */
    private MyAlarmReceiver myReceiver;
    /**
     * Set from firingAlarmSetID when the intent has extras, then copied into thisAlarmSetID.
     */
    private int alarmSetID = 0;
    /**
     * Index into every AlarmState array for the current broadcast; reset to 0 at the start of each
     * onReceive, so an intent without extras acts on alarm 0.
     */
    private int theAlarmID = 0;
    /**
     * Passed as the widget ID to showAlarmNotification, which stores it as the widgetID extra of
     * the notification's Snooze action.
     */
    private int thisAlarmSetID = 0;

    /**
     * Holds the connection opened by connectSpotify; it is static so that a later Stop, handled by
     * a new receiver instance, can disconnect it before connecting again.
     */
    private static SpotifyAppRemote spotifyAppRemote;

    /**
     * This only acts on an alarm with no weekday flag set, meaning it fires once. It clears
     * alarmActive, sets todayTomorrowFlag to 1 and drops the alarm when removeAlarmAfterDismiss is set.
     * computeAlarmType runs before scheduleAlarms so the schedule uses the updated type, and
     * saveAlarms runs last so the stored alarms include every change.
     */
    private void activateAlarm(Context context)
    {
        // Repeating alarms skip the whole block and keep alarmActive unchanged.
        if (!AlarmState.mondayFlags[theAlarmID] && !AlarmState.tuesdayFlags[theAlarmID] && !AlarmState.wednesdayFlags[theAlarmID] && !AlarmState.thursdayFlags[theAlarmID] && !AlarmState.fridayFlags[theAlarmID] && !AlarmState.saturdayFlags[theAlarmID] && !AlarmState.sundayFlags[theAlarmID]) {
            AlarmState.alarmActive[theAlarmID] = false;
            AlarmState.todayTomorrowFlag[theAlarmID] = 1;
            if (AlarmState.removeAlarmAfterDismiss) {
                AlarmState alarm = new AlarmState();
                alarm.removeAlarm(context, theAlarmID);
            }
            AlarmScheduler.computeAlarmType(theAlarmID);
            AlarmScheduler.scheduleAlarms(context,true);
            SettingsStore.saveAlarms(context);
        }
    }

    /**
     * The ID 99 skips the per-alarm state updates and the notification, but the widgets are still
     * refreshed and alarmSnooze[99] is still read below. The AlarmState arrays must therefore have
     * an entry at index 99.
     */
    public static void snoozeAlarm(Context context, int snoozeID, int isNewTone, int theWidgetID)
    {
        // Notifications 0 and 1003 are cleared; the snooze notification posted at the end uses ID
        // 900, so it does not need cancelling first, as notify with the same ID replaces it.
        NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.cancel(0);
        NotificationManager notificationmanager2 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager2.cancel(1003);
        // ID 99 skips the snooze bookkeeping and scheduling but still reaches the widget refresh
        // below.
        if(snoozeID != 99) {
            AlarmState.isAlarmSnoozed[snoozeID] = true;
            // A count of 6 is left as is on every snooze; any other value drops by one, for
            // example 3 becomes 2.
            if (AlarmState.remainingSnoozes[snoozeID] != 6) {
                AlarmState.remainingSnoozes[snoozeID]--;
            }

            // alarmSnooze picks the snooze length. Values 0 to 11 give value + 1 minutes (4 gives 5
            // minutes), and 12 to 18 give 15, 20, 25, 30, 60, 120 and 180 minutes. Any value above
            // 18 schedules no snooze.
            if (AlarmState.alarmSnooze[snoozeID] < 12) {
                int increment_soze = AlarmState.alarmSnooze[snoozeID] + 1;
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, increment_soze);
            } else if (AlarmState.alarmSnooze[snoozeID] == 12) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 15);
            } else if (AlarmState.alarmSnooze[snoozeID] == 13) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 20);
            } else if (AlarmState.alarmSnooze[snoozeID] == 14) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 25);
            } else if (AlarmState.alarmSnooze[snoozeID] == 15) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 30);
            } else if (AlarmState.alarmSnooze[snoozeID] == 16) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 60);
            } else if (AlarmState.alarmSnooze[snoozeID] == 17) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 120);
            } else if (AlarmState.alarmSnooze[snoozeID] == 18) {
                AlarmFireActivity1.scheduleSnooze(context, snoozeID, 180);
            }

            // Saving after the counter, the isAlarmSnoozed flag and the scheduling persists all
            // three changes together.
            SettingsStore.saveAlarms(context);
        }

        // Calls WidgetAlarm.onUpdate directly with every placed WidgetAlarm ID, so the widgets
        // show the new state without waiting for a system update.
        AppWidgetManager man3 = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName name3 = new ComponentName(context.getApplicationContext(), WidgetAlarm.class);
        int[] ids3 = man3.getAppWidgetIds(name3);
        new WidgetAlarm().onUpdate(context.getApplicationContext(), AppWidgetManager.getInstance(context.getApplicationContext()), ids3);

        //Snoozing
        Calendar snoozeTime = Calendar.getInstance();

        // The shown time is rebuilt from now with the same mapping as the scheduling above:
        // alarmSnooze 13 at 07:00 gives 07:20, and a value above 18 adds nothing, so the current
        // time is shown.
        if (AlarmState.alarmSnooze[snoozeID] < 12) {
            snoozeTime.add(Calendar.MINUTE, AlarmState.alarmSnooze[snoozeID] + 1);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 12) {
            snoozeTime.add(Calendar.MINUTE, 15);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 13) {
            snoozeTime.add(Calendar.MINUTE, 20);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 14) {
            snoozeTime.add(Calendar.MINUTE, 25);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 15) {
            snoozeTime.add(Calendar.MINUTE, 30);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 16) {
            snoozeTime.add(Calendar.MINUTE, 60);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 17) {
            snoozeTime.add(Calendar.MINUTE, 120);
        }
        else if (AlarmState.alarmSnooze[snoozeID] == 18) {
            snoozeTime.add(Calendar.MINUTE, 180);
        }
        // Both formats use the default locale; in an English locale a time of 07:20 on a Monday
        // reads "Mon, 07:20 AM" or "Mon, 07:20".
        DateFormat df = new SimpleDateFormat("EEE, hh:mm a");
        DateFormat df24 = new SimpleDateFormat("EEE, HH:mm");
        String formattedTime = df.format(snoozeTime.getTime());
        String formattedTime24 = df24.format(snoozeTime.getTime());

        // Only a real alarm gets the notification, since it carries a Snooze action bound to this
        // ID.
        if(snoozeID != 99) {
            // use12HourFormat picks which of the two strings is displayed.
            if (AlarmState.use12HourFormat) {
                showAlarmNotification(context, snoozeID, formattedTime, theWidgetID);
            } else {
                showAlarmNotification(context, snoozeID, formattedTime24, theWidgetID);
            }
        }

    }

    /**
     * isNewTone is not read here. For ID 99, the one-time-alarm handling is skipped, but the steps
     * from the isAlarmSnoozed write onward still index the arrays with 99.
     */
    public static void stopAlarm(Context context, int stopAlarmID, int theWidgetID, int isNewTone)
    {

        // Same one-time-alarm handling as activateAlarm, keyed on the stopAlarmID parameter
        // instead of the instance field.
        if(stopAlarmID != 99) {
            if (!AlarmState.mondayFlags[stopAlarmID] && !AlarmState.tuesdayFlags[stopAlarmID] && !AlarmState.wednesdayFlags[stopAlarmID] && !AlarmState.thursdayFlags[stopAlarmID] && !AlarmState.fridayFlags[stopAlarmID] && !AlarmState.saturdayFlags[stopAlarmID] && !AlarmState.sundayFlags[stopAlarmID]) {
                AlarmState.alarmActive[stopAlarmID] = false;
                AlarmState.todayTomorrowFlag[stopAlarmID] = 1;
                if (AlarmState.removeAlarmAfterDismiss) {
                    AlarmState alarm = new AlarmState();
                    alarm.removeAlarm(context, stopAlarmID);
                }
                AlarmScheduler.computeAlarmType(stopAlarmID);
                AlarmScheduler.scheduleAlarms(context,true);
                SettingsStore.saveAlarms(context);
            }

        }
        // From here on the steps run for every ID, including 99.
        AlarmState.isAlarmSnoozed[stopAlarmID] = false;
        AlarmState.incrementCounter(stopAlarmID);
        AlarmState.defaultFlag = false;
        AlarmState.maxAlarms = 500;

        // The instance is created but not called; the later calls all go through MyAlarmReceiver's
        // static members.
        MyAlarmReceiver alarm = new MyAlarmReceiver();

        // computeAlarmType runs before scheduleAlarms and once more before saveAlarms, so the
        // saved alarm type is the one computed after scheduling.
        AlarmScheduler.computeAlarmType(stopAlarmID);
        AlarmScheduler.scheduleAlarms(context,true);

        AlarmScheduler.computeAlarmType(stopAlarmID);
        SettingsStore.saveAlarms(context);

        // Same direct WidgetAlarm refresh as in snoozeAlarm.
        AppWidgetManager man3 = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName name3 = new ComponentName(context.getApplicationContext(), WidgetAlarm.class);
        int[] ids3 = man3.getAppWidgetIds(name3);
        new WidgetAlarm().onUpdate(context.getApplicationContext(), AppWidgetManager.getInstance(context.getApplicationContext()), ids3);

        // The volume ramp is cancelled before the sound is stopped.
        MyAlarmReceiver.cancelVolumeRamp(context);

        // For sound type 6 the MyAlarmReceiver sound is stopped only when spotifyStarted is true;
        // every other sound type always stops it.
        if(AlarmState.alarmSoundType[stopAlarmID] != 6 || MyAlarmReceiver.spotifyStarted) {// dont stop spotify
            MyAlarmReceiver.stopAlarmSound(context);
        }

        MyAlarmReceiver.stopVibration(context);

        // Alarms in state 6 are paused through MyAlarmReceiver's static spotifyAppRemote, which
        // stays null when the offline fallback played the bundled sound instead.
        if(AlarmState.alarmSoundType[stopAlarmID] == 6 && MyAlarmReceiver.spotifyAppRemote != null) {
            MyAlarmReceiver.spotifyAppRemote.getPlayerApi().pause();
        }

        // Notification 1003 is cleared last, after sound, vibration and Spotify are handled.
        NotificationManager notificationmanager2 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager2.cancel(1003);
    }
    /**
     * Posts the silent "next alarm" notification with ID 900, showing the given time text, opening
     * MainActivity on tap and offering a Snooze action for alarm ID.
     */
    public static void showAlarmNotification(Context context, int ID, String timeOutputWithNoSeconds, int theNewWidgetID)
    {
        NotificationManager nm;
        NotificationCompat.Builder builder;
        String NOTIFICATION_CHANNEL_ID = "Alarm Notification";
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TOP makes a tap bring MainActivity forward and close activities
        // above it; FLAG_ONE_SHOT lets this pending intent be sent once.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String alarm = context.getString(R.string.app_name) + ": " + context.getString(R.string.alarm);

        // On Android O and later the channel's low importance and null sound keep the notification
        // silent; setPriority below only matters on older versions.
        int importance = NotificationManager.IMPORTANCE_LOW;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, alarm, importance);
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(true);

            nm.createNotificationChannel(notificationChannel);
        }

        // The Snooze button sends ACTION_SNOOZE to AlarmSnoozeNotReceiver with the alarm ID and
        // widget ID as extras.
        Intent intent2 = new Intent(context, AlarmSnoozeNotReceiver.class);
        intent2.setAction("ACTION_SNOOZE");
        intent2.putExtra("notAlarmID", ID);
        intent2.putExtra("widgetID", theNewWidgetID);

        int flagsSnooze = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        // With request code 0 and FLAG_UPDATE_CURRENT every call reuses one pending intent and
        // overwrites its extras, so the button delivers the most recently posted alarm ID.
        PendingIntent pendingIntentSnooze = PendingIntent.getBroadcast(context, 0, intent2, flagsSnooze);

        // setWhen(0) sets the notification's timestamp to zero instead of the posting time.
        builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.next_alarm))
                .setContentText(timeOutputWithNoSeconds)
                .setColor(context.getResources().getColor(R.color.nextAlarmTextColor))
                .setContentIntent(intent)
                .setPriority(1)
                .addAction(R.drawable.bell2, context.getResources().getString(R.string.snooze), pendingIntentSnooze)
                .setWhen(0);
        // The fixed ID 900 makes each new snooze notification replace the previous one rather than
        // add a second.
        nm.notify(900, builder.build());
    }

    /**
     * Opens a Spotify App Remote connection whose only action once connected is to pause playback.
     */
    public void connectSpotify(Context context) {
        // Set the connection parameters
        try {
            ConnectionParams connectionParams =
                    new ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID")
                            .setRedirectUri("http://localhost:8888/callback")
                            .showAuthView(true)
                            .build();

            // The connection an earlier Stop opened is dropped before a new one is opened.
            SpotifyAppRemote.disconnect(spotifyAppRemote);
            // The listener runs when the connection attempt completes, which can be after
            // onReceive has returned.
            SpotifyAppRemote.connect(context, connectionParams,
                    new Connector.ConnectionListener() {

                        @Override
                        public void onConnected(SpotifyAppRemote appRemote) {
                            // This stores the connection in this class's static field; the snooze
                            // and dismiss branches and stopAlarm pause through
                            // MyAlarmReceiver.spotifyAppRemote instead.
                            spotifyAppRemote = appRemote;
                            Log.d("spotify","Connected! Yayaaa!");

                            spotifyAppRemote.getPlayerApi().pause();

                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // On failure the error is only logged and playback is not paused.
                            Log.e("spotify", throwable.getMessage(), throwable);
                            Log.d("spotify","SPOTIFY HAS A PROBLEM");

                            // Something went wrong when attempting to connect! Handle errors here
                        }
                    });

        }
        catch (Exception e){
            // An exception thrown while building the parameters or starting the connection is
            // printed and not rethrown, so the Stop handling that called this still completes.
            e.printStackTrace();
        }
    }

    @Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle extras = intent.getExtras();
		// Try to get message specifying alarmSetID from intent.

        theAlarmID = 0;
		// Bundle.getInt returns 0 for a missing key, so an absent firingAlarmID also means alarm
		// 0.
		if (extras != null)
		{
			theAlarmID = extras.getInt("firingAlarmID");
			alarmSetID = extras.getInt("firingAlarmSetID");
			thisAlarmSetID = alarmSetID;
		}

        myReceiver = new MyAlarmReceiver();
        // Stop, Snooze or a dismissed notification ends the ringing: its screen, if open, closes too.
        context.sendBroadcast(new Intent("finish_activity_alarm").setPackage(context.getPackageName()));
		// Actions other than the three cases below do nothing beyond the finish broadcast above.
		String action = intent.getAction();

		// If action is to stop alarm...
		switch (action) {
    		case "ALARM_STOP":
                // ID 99 skips the one-time-alarm handling, but the steps below still index the
                // AlarmState arrays with 99.
                if (theAlarmID != 99) {
                    activateAlarm(context);
                }
                AlarmState.isAlarmSnoozed[theAlarmID] = false;
                AlarmState.incrementCounter(theAlarmID);
                AlarmState.defaultFlag = false;
                AlarmState.maxAlarms = 500;

                // Each timer is cancelled only if MyAlarmReceiver holds one; cancelVolumeRamp is
                // called again further down.
                if(MyAlarmReceiver.volumeRampTimer != null) {
                    MyAlarmReceiver.volumeRampTimer.cancel();
                }
                if(MyAlarmReceiver.silenceTimer != null) {
                    MyAlarmReceiver.silenceTimer.cancel();
                }
                // Rescheduling comes after the snooze flag and counter updates, and
                // computeAlarmType runs again before the save, as in stopAlarm.
                AlarmScheduler.computeAlarmType(theAlarmID);
                AlarmScheduler.scheduleAlarms(context,true);

                AlarmScheduler.computeAlarmType(theAlarmID);
                SettingsStore.saveAlarms(context);


                // Same direct WidgetAlarm refresh as in snoozeAlarm.
                AppWidgetManager man = AppWidgetManager.getInstance(context.getApplicationContext());
                ComponentName name = new ComponentName(context.getApplicationContext(), WidgetAlarm.class);
                int[] ids = man.getAppWidgetIds(name);
                new WidgetAlarm().onUpdate(context.getApplicationContext(), AppWidgetManager.getInstance(context.getApplicationContext()), ids);

                MyAlarmReceiver.cancelVolumeRamp(context);

                // For sound type 6 the MyAlarmReceiver sound is stopped only when spotifyStarted
                // is true; every other type always stops it.
                if(AlarmState.alarmSoundType[theAlarmID] != 6 ||MyAlarmReceiver.spotifyStarted == true) {
                    MyAlarmReceiver.stopAlarmSound(context);
                }

                MyAlarmReceiver.stopVibration(context);

                // Unlike stopAlarm, Stop here pauses Spotify by opening a fresh connection through
                // connectSpotify instead of using MyAlarmReceiver.spotifyAppRemote.
                if(AlarmState.alarmSoundType[theAlarmID] == 6) {
                    connectSpotify(context);
                }

                NotificationManager nm2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm2.cancel(1003);
                break;

            // Same steps as the static snoozeAlarm, except that the alarm is silenced first and
            // thisAlarmSetID is passed as the widget ID.
            case "ALARM_SNOOZE":
                //set ticker off
                NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager.cancel(0);

                NotificationManager notificationmanager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager2.cancel(1003);

                MyAlarmReceiver.cancelVolumeRamp(context);

                if(AlarmState.alarmSoundType[theAlarmID] != 6 ||MyAlarmReceiver.spotifyStarted == true) {
                    MyAlarmReceiver.stopAlarmSound(context);
                }

                MyAlarmReceiver.stopVibration(context);

                // The pause only happens when MyAlarmReceiver holds a live connection; otherwise
                // Spotify is left as it is.
                if(AlarmState.alarmSoundType[theAlarmID] == 6 && MyAlarmReceiver.spotifyAppRemote != null) {
                    MyAlarmReceiver.spotifyAppRemote.getPlayerApi().pause();
                }

                if(MyAlarmReceiver.volumeRampTimer != null) {
                    MyAlarmReceiver.volumeRampTimer.cancel();
                }
                if(MyAlarmReceiver.silenceTimer != null) {
                    MyAlarmReceiver.silenceTimer.cancel();
                }

                NotificationManager notificationmanager3 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager3.cancel(1003);

                // Snooze bookkeeping is skipped for ID 99, but the alarmSnooze[99] entry is still
                // read below for the shown time.
                if(theAlarmID != 99) {
                    AlarmState.isAlarmSnoozed[theAlarmID] = true;
                    // A count of 6 is never decremented; any other value drops by one per snooze.
                    if (AlarmState.remainingSnoozes[theAlarmID] != 6) {
                        AlarmState.remainingSnoozes[theAlarmID]--;
                    }

                    // Same mapping as in snoozeAlarm: values 0 to 11 give value plus 1 minutes, 12
                    // to 18 give the fixed lengths, and a value above 18 schedules nothing.
                    if (AlarmState.alarmSnooze[theAlarmID] < 12) {
                        int increment_soze = AlarmState.alarmSnooze[theAlarmID] + 1;
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, increment_soze);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 12) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 15);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 13) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 20);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 14) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 25);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 15) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 30);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 16) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 60);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 17) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 120);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 18) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 180);
                    }

                    SettingsStore.saveAlarms(context);
                }

                AppWidgetManager man4 = AppWidgetManager.getInstance(context.getApplicationContext());
                ComponentName name4 = new ComponentName(context.getApplicationContext(), WidgetAlarm.class);
                int[] ids4 = man4.getAppWidgetIds(name4);
                new WidgetAlarm().onUpdate(context.getApplicationContext(), AppWidgetManager.getInstance(context.getApplicationContext()), ids4);

                //Snoozing
                Calendar snoozeTime = Calendar.getInstance();

                // The display time repeats the scheduling mapping from the current time, so
                // alarmSnooze 4 at 06:58 shows 07:03.
                if (AlarmState.alarmSnooze[theAlarmID] < 12) {
                    snoozeTime.add(Calendar.MINUTE, AlarmState.alarmSnooze[theAlarmID] + 1);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 12) {
                    snoozeTime.add(Calendar.MINUTE, 15);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 13) {
                    snoozeTime.add(Calendar.MINUTE, 20);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 14) {
                    snoozeTime.add(Calendar.MINUTE, 25);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 15) {
                    snoozeTime.add(Calendar.MINUTE, 30);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 16) {
                    snoozeTime.add(Calendar.MINUTE, 60);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 17) {
                    snoozeTime.add(Calendar.MINUTE, 120);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 18) {
                    snoozeTime.add(Calendar.MINUTE, 180);
                }
                DateFormat df = new SimpleDateFormat("EEE, hh:mm a");
                DateFormat df24 = new SimpleDateFormat("EEE, HH:mm");
                String formattedTime = df.format(snoozeTime.getTime());
                String formattedTime24 = df24.format(snoozeTime.getTime());

                // The notification is posted only for a real alarm ID, and its Snooze action
                // carries thisAlarmSetID as the widget ID.
                if(theAlarmID != 99) {
                    if (AlarmState.use12HourFormat) {
                        showAlarmNotification(context, theAlarmID, formattedTime, thisAlarmSetID);
                    } else {
                        showAlarmNotification(context, theAlarmID, formattedTime24, thisAlarmSetID);
                    }
                }
                break;

            // Dismissing the ringing notification counts as a snooze, not a stop; it runs the
            // ALARM_SNOOZE steps, but notification 1003 is cancelled once, after the alarm is
            // silenced.
            case "NOTIFICATION_DISMISSED":
                //set ticker off
                NotificationManager notificationmanager5 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager5.cancel(0);
                MyAlarmReceiver.cancelVolumeRamp(context);

                // For sound type 6 the MyAlarmReceiver sound is stopped only when spotifyStarted
                // is true; every other type always stops it.
                if(AlarmState.alarmSoundType[theAlarmID] != 6 ||MyAlarmReceiver.spotifyStarted == true) {
                    MyAlarmReceiver.stopAlarmSound(context);
                }

                MyAlarmReceiver.stopVibration(context);

                if(AlarmState.alarmSoundType[theAlarmID] == 6 && MyAlarmReceiver.spotifyAppRemote != null) {
                    MyAlarmReceiver.spotifyAppRemote.getPlayerApi().pause();
                }

                if(MyAlarmReceiver.volumeRampTimer != null) {
                    MyAlarmReceiver.volumeRampTimer.cancel();
                }
                if(MyAlarmReceiver.silenceTimer != null) {
                    MyAlarmReceiver.silenceTimer.cancel();
                }

                NotificationManager notificationmanager6 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationmanager6.cancel(1003);

                // Each dismissal uses up a snooze just as the Snooze button does, unless the count
                // is 6 or the ID is 99.
                if(theAlarmID != 99) {
                    AlarmState.isAlarmSnoozed[theAlarmID] = true;
                    if (AlarmState.remainingSnoozes[theAlarmID] != 6) {
                        AlarmState.remainingSnoozes[theAlarmID]--;
                    }

                    if (AlarmState.alarmSnooze[theAlarmID] < 12) {
                        int increment_soze = AlarmState.alarmSnooze[theAlarmID] + 1;
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, increment_soze);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 12) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 15);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 13) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 20);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 14) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 25);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 15) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 30);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 16) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 60);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 17) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 120);
                    } else if (AlarmState.alarmSnooze[theAlarmID] == 18) {
                        AlarmFireActivity1.scheduleSnooze(context, theAlarmID, 180);
                    }

                    SettingsStore.saveAlarms(context);
                }

                // The widgets are refreshed after the save, so they read the updated snooze state.
                AppWidgetManager man5 = AppWidgetManager.getInstance(context.getApplicationContext());
                ComponentName name5 = new ComponentName(context.getApplicationContext(), WidgetAlarm.class);
                int[] ids5 = man5.getAppWidgetIds(name5);
                new WidgetAlarm().onUpdate(context.getApplicationContext(), AppWidgetManager.getInstance(context.getApplicationContext()), ids5);

                //Snoozing
                Calendar snoozeTime2 = Calendar.getInstance();

                // alarmSnooze 12 at 23:50 adds 15 minutes and shows the next day's name with
                // 00:05.
                if (AlarmState.alarmSnooze[theAlarmID] < 12) {
                    snoozeTime2.add(Calendar.MINUTE, AlarmState.alarmSnooze[theAlarmID] + 1);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 12) {
                    snoozeTime2.add(Calendar.MINUTE, 15);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 13) {
                    snoozeTime2.add(Calendar.MINUTE, 20);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 14) {
                    snoozeTime2.add(Calendar.MINUTE, 25);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 15) {
                    snoozeTime2.add(Calendar.MINUTE, 30);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 16) {
                    snoozeTime2.add(Calendar.MINUTE, 60);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 17) {
                    snoozeTime2.add(Calendar.MINUTE, 120);
                }
                else if (AlarmState.alarmSnooze[theAlarmID] == 18) {
                    snoozeTime2.add(Calendar.MINUTE, 180);
                }
                DateFormat df2 = new SimpleDateFormat("EEE, hh:mm a");
                DateFormat df242 = new SimpleDateFormat("EEE, HH:mm");
                String formattedTime2 = df2.format(snoozeTime2.getTime());
                String formattedTime242 = df242.format(snoozeTime2.getTime());

                // The notification's Snooze action lets the user snooze again from the snoozed
                // state.
                if(theAlarmID != 99) {
                    if (AlarmState.use12HourFormat) {
                        showAlarmNotification(context, theAlarmID, formattedTime2, thisAlarmSetID);
                    } else {
                        showAlarmNotification(context, theAlarmID, formattedTime242, thisAlarmSetID);
                    }
                }
                break;
		}
	}
}
