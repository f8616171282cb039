/*
 * Dialog button callback that does nothing on click; it only holds the TimePickerClickListener
 * that created it.
 */
package ixlatec.alarmclockxs;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final TimePickerClickListener timeListener;

    DialogCancelListener(TimePickerClickListener timeListener) {
        this.timeListener = timeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
