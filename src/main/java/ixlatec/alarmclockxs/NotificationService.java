/*
 * Listens to the system's notifications and reports the active ones to the app through "Msg" local
 * broadcasts that carry the package name, a list position listNo starting at 1, and the small-icon
 * value. A scan runs on two paths: on every newly posted notification, and whenever the app sends
 * NotificationsList_Broadcast to messageReceiver. The two scans count differently:
 * onNotificationPosted sends nothing for a notification whose package matches the one just before
 * it, while messageReceiver sends one Msg per notification and gives such a repeat the same
 * listNo. messageReceiver is registered in onCreate and unregistered in onDestroy, and both scans
 * share lastPackageName.
 */
package ixlatec.alarmclockxs;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

@RequiresApi
public class NotificationService extends NotificationListenerService {
	Context appContext;
    private String lastPackageName;

	@Override
	public void onCreate() {

		super.onCreate();
		appContext = getApplicationContext();
        lastPackageName = "";

        final IntentFilter filter = new IntentFilter("NotificationsList_Broadcast");
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= 33)
            appContext.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            appContext.registerReceiver(messageReceiver, filter);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        appContext.unregisterReceiver(messageReceiver);
	}

	@RequiresApi
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Any exception ends the scan without a message; Msg intents already sent are not
		// withdrawn.
		try {
			int countListNo = 1;
			lastPackageName = "";
			StatusBarNotification[] sbArr = getActiveNotifications();
            // Only adjacent repeats are skipped: the packages A, A, B, A send A with listNo 1, B
            // with 2 and A with 3.
            for (StatusBarNotification sb : sbArr) {
                if (!sb.getPackageName().equals(lastPackageName)) {
                    Notification notification = sb.getNotification();
                    Bundle extras = notification.extras;

                    // lastPackageName is reset at the start of each scan and is shared with
                    // messageReceiver.
                    lastPackageName = sb.getPackageName();

                    Intent mIntent = new Intent();
                    mIntent.setAction("Msg");
                    // Bundle.getInt yields 0 when the extras hold no small-icon entry.
                    int icon = extras.getInt(Notification.EXTRA_SMALL_ICON);

                    mIntent.putExtra("package", sb.getPackageName());
                    mIntent.putExtra("listNo", countListNo++);
                    mIntent.putExtra("icon", icon);
                    // Sent through LocalBroadcastManager, so only receivers registered with it in
                    // this process get the Msg.
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(mIntent);
                }
            }
		} catch (Exception e) {
		}
	}

	@RequiresApi
	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
	}

	/**
	 * Rebuilds the whole list when the app asks for it; a repeat of the previous package undoes
	 * the counter step, so A, A, B gives listNo 1, 1 and 2.
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@RequiresApi
		@Override
		public void onReceive(Context context, Intent intent) {
			int countListNo = 1;
			lastPackageName = "";
			StatusBarNotification[] sbArr = getActiveNotifications();
            for (StatusBarNotification sb : sbArr) {

                if(sb.getPackageName().equals(lastPackageName))
                    countListNo--;

                Notification notification = sb.getNotification();
                Bundle extras = notification.extras;

                lastPackageName = sb.getPackageName();

                Intent mIntent = new Intent();
                mIntent.setAction("Msg");
                int icon = extras.getInt(Notification.EXTRA_SMALL_ICON);

                mIntent.putExtra("package", sb.getPackageName());
                mIntent.putExtra("listNo", countListNo++);
                mIntent.putExtra("icon", icon);
                // The notification flag is set only on this path, so receivers can tell a
                // requested list from a scan triggered by a new notification.
                mIntent.putExtra("notification", true);
                mIntent.setPackage(getPackageName());
                LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
            }
		}
	};
}
