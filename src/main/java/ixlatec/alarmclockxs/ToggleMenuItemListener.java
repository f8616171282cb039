/*
 * Handles picks from ToggleMenuClickListener's popup: am sets AlarmState.isRepeatDay to false and
 * shows falseLabel, pm sets it to true and shows trueLabel. Other item ids change nothing.
 */
package ixlatec.alarmclockxs;

import android.view.MenuItem;
import android.widget.PopupMenu;

import alarm.settings.AlarmState;

class ToggleMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ToggleMenuClickListener toggleListener;

    ToggleMenuItemListener(ToggleMenuClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.am) {
            AlarmState.isRepeatDay = false;
            toggleListener.target.setText(toggleListener.falseLabel);
        }
        if (menuItem.getItemId() == R.id.pm) {
            AlarmState.isRepeatDay = true;
            toggleListener.target.setText(toggleListener.trueLabel);
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }
}
