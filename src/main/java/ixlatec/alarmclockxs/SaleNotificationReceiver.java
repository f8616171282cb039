/*
 * Decides on each broadcast whether a "go premium" sale notification is allowed, using a persisted
 * counter and a denied flag in Global, then increments and saves the counter. When the main
 * activity isn't running, that state is first loaded through SettingsStore. The branch that would
 * build the channel, the notification, its tap and "No thanks" actions and the vibration also
 * requires a constant false, so as shown each call only updates the counter. Its notification id
 * 209 is the one SaleNotificationActionReceiver cancels.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

public class SaleNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("isRunning", "Main activity running:" + AlarmState.mainActivityRunning);

        // With the activity running, the in-memory Global and AlarmState values are used as they
        // stand; otherwise they are loaded from storage before the checks below read them.
        if (!AlarmState.mainActivityRunning) {
            //load settings from local storage

            //load shared prefs
            SettingsStore.loadAlarms(context);

            //load triggers
            SettingsStore.loadTimerPrefs(context);

            //load notification status
            SettingsStore.loadSaleNotificationStatus(context);

            //get purchase values
            SettingsStore.loadPurchases(context);

            //load notification info
            SettingsStore.loadSaleNotificationInfo(context);
        }

        //check if notification has to be shown
        boolean blockNotification = false;
        // The three rules test the counter before this call's increment, and any one of them can
        // block. Denied: only multiples of 6 (0, 6, 12...) pass. Not denied, counter 4 to 9: the
        // even values 4, 6 and 8 are blocked, and 5, 7 and 9 pass. Counter 10 and up, denied or
        // not: only multiples of 6 pass, so 12 and 18 pass and 13 is blocked. Counters 1 to 3 pass
        // unless denied, and 0 always passes.
        if (Global.saleNotificationDenied && Global.saleNotificationCounter % 6 != 0)
            blockNotification = true;

        //from the 4th time until the 10th, unless denied, block every even counter value
        if (!Global.saleNotificationDenied && Global.saleNotificationCounter >= 4 && Global.saleNotificationCounter < 10 && Global.saleNotificationCounter % 2 == 0)
            blockNotification = true;

        //show notification once in 6 times after 10th
        if (Global.saleNotificationCounter >= 10 && Global.saleNotificationCounter % 6 != 0)
            blockNotification = true;

        Log.d("NoThanks", "Notification blocked:" + blockNotification);
        Log.d("NoThanks", "Current notification counter:" + Global.saleNotificationCounter);

        // The counter advances on every broadcast, blocked or not, so it counts checks rather than
        // shown notifications. It is saved at once so the next run continues from it.
        Global.saleNotificationCounter++;
        //save notification info
        SettingsStore.saveSaleNotificationInfo(context);

        //create notification (currently disabled)
        if (false && !blockNotification) {
            Intent purchaseIntent = new Intent(context, MainActivity.class);
            purchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            purchaseIntent.putExtra("openPurchaseWindow", true);
            // Tapping opens MainActivity with openPurchaseWindow set; FLAG_ONE_SHOT lets this
            // PendingIntent fire only once.
            PendingIntent snoozeTouchIntent = PendingIntent.getActivity(context, 209, purchaseIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

            //action for the no-thanks button
            Intent intentTurnOff = new Intent(context, SaleNotificationActionReceiver.class);
            // Must match the action string SaleNotificationActionReceiver tests for, or the button
            // does nothing.
            intentTurnOff.setAction("NO_THANKS");
            PendingIntent pendingIntentTurnOff = PendingIntent.getBroadcast(context, 0, intentTurnOff, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            //action on notification dismiss
            Intent intentDismiss = new Intent(context, SaleNotificationActionReceiver.class);
            intentDismiss.setAction("NOTIFICATION_DISMISSED");
            PendingIntent.getBroadcast(context, 0, intentDismiss, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            CharSequence name0 = context.getString(R.string.strNotifications) + ": " + context.getString(R.string.channel_sale_notifications);
            int importance0 = NotificationManager.IMPORTANCE_HIGH;
            String CHANNEL_ID0 = "Sale Notifications";

            //add new channel
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26; on older versions the builder's own
            // sound and priority apply instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel nc0 = new NotificationChannel(CHANNEL_ID0, name0, importance0);
                nc0.setShowBadge(true);

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                nc0.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);

                mNotificationManager.createNotificationChannel(nc0);
            }

            // build notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID0)
                    .setSmallIcon(R.drawable.ic_card_giftcard)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.newicon_small))
                    .setContentTitle(context.getString(R.string.go_premium_notification_title))
                    .setContentText(context.getString(R.string.go_premium_notification_text))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.go_premium_notification_text)))
                    .setColor(context.getResources().getColor(R.color.clockDarkBlue))
                    .setContentIntent(snoozeTouchIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setWhen(0)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setOngoing(false)
                    .setAutoCancel(true);

            // The counter is already incremented here, so the "No thanks" button appears from the
            // second broadcast on (counter 2 or more) and never on the first.
            if (Global.saleNotificationCounter >= 2)
                builder.addAction(R.drawable.dismiss, context.getString(R.string.no_thanks), pendingIntentTurnOff);

            // Id 209 is the one SaleNotificationActionReceiver cancels after "No thanks".
            mNotificationManager.notify(209, builder.build());

            //vibrate device
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern alternates off and on: no delay, 500 ms on, 500 ms off.
            long[] pattern = {0, 500, 500};
            vibrator.vibrate(pattern, 2);

            // The status flag is saved through SettingsStore so later runs can read it.
            Global.saleNotificationDismissed = true;
            SettingsStore.saveSaleNotificationStatus(context);

        }//end of notification if

    } // end ONRECEIVE
}
