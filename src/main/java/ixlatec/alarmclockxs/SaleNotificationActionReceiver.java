/*
 * Handles the sale notification's "NO_THANKS" action: marks the offer denied, saves that with
 * SettingsStore and removes the notification.
 */
package ixlatec.alarmclockxs;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import alarm.settings.SettingsStore;

public class SaleNotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("NO_THANKS")) {
            Log.d("NoThanks", "No Thanks pressed");

            // Once denied, SaleNotificationReceiver allows the notification only when its counter
            // is a multiple of 6.
            Global.saleNotificationDenied = true;
            SettingsStore.saveSaleNotificationInfo(context);

            Log.d("NoThanks", "Notification counter saved:" + Global.saleNotificationCounter);

            //remove the sale notification
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 209 is the id SaleNotificationReceiver posts the notification under.
            notificationManager.cancel(209);

        }

    }
}
