/*
 * Closes the given dialog when clicked; TimePickerClickListener sets it on the negative button
 * after show, replacing the builder's handler.
 */
package ixlatec.alarmclockxs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DialogDismissListener implements View.OnClickListener {
    final TimePickerClickListener timeListener;
    final AlertDialog dialog;

    DialogDismissListener(TimePickerClickListener timeListener, AlertDialog dialog) {
        this.timeListener = timeListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View dialogView) {
        dialog.dismiss();
    }
}
