/*
 * Dialog button callback with an empty onClick; it only stores the TimePickerClickListener passed
 * in.
 */
package ixlatec.alarmclockxs;

import android.content.DialogInterface;

class DialogNeutralListener implements DialogInterface.OnClickListener {
    final TimePickerClickListener timeListener;

    DialogNeutralListener(TimePickerClickListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
