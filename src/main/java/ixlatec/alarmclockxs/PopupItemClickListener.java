/*
 * Handles picks from the AM/PM popup. The am item sets AlarmState.isRepeatDay to false and the pm
 * item sets it to true, and each writes the matching label into the owner's target.
 * TimePickerConfirmListener later turns that flag into the picker value 0 or 1.
 */
package ixlatec.alarmclockxs;

import android.view.MenuItem;
import android.widget.PopupMenu;

import alarm.settings.AlarmState;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final PopupMenuClickListener popupListener;

    PopupItemClickListener(PopupMenuClickListener popupMenuClickListener) {
        popupListener = popupMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.am) {
            AlarmState.isRepeatDay = false;
            popupListener.target.setText(popupListener.amText);
        }
        if (item.getItemId() == R.id.pm) {
            AlarmState.isRepeatDay = true;
            popupListener.target.setText(popupListener.pmText);
        }

        // Any item id, including unknown ones, is reported as handled.
        return true;
    }
}
