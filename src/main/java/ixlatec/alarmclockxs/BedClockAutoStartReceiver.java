package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Armed by StartMyServiceAtBootReceiver (request code 501, 30 s after boot) when the bed clock
 * auto start is on: opens the night clock.
 */
public class BedClockAutoStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent dream = new Intent(context, DreamActivity.class);
        dream.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dream);
    }
}
