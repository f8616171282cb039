/*
 * Runs when the time dialog's positive button is pressed. It parses typed hours into
 * AlarmState.deleteCount and minutes into snoozeCount, then writes both, plus isRepeatDay as 0 or
 * 1, into the activity's picker set chosen by tintedThemes at selectedTheme. It refreshes the
 * alarm text when isUserVisible is set, marks isVisible, and closes the dialog.
 */
package ixlatec.alarmclockxs;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import alarm.settings.AlarmState;

class TimePickerConfirmListener implements View.OnClickListener {
    final TimePickerClickListener timeListener;
    final EditText hourField;
    final EditText minuteField;
    final AlertDialog dialog;

    TimePickerConfirmListener(TimePickerClickListener timeListener, EditText hourField, EditText minuteField, AlertDialog dialog) {
        this.timeListener = timeListener;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View dialogView) {
        String hoursInput = hourField.getText().toString();
        // An empty field keeps whatever value the earlier confirm left in AlarmState, and that
        // older value is written to the picker; for example, "7" and "05" give 7 and 5.
        if (!hoursInput.isEmpty()) {
            AlarmState.deleteCount = Integer.parseInt(hoursInput);
        }

        String minutesInput = minuteField.getText().toString();
        if (!minutesInput.isEmpty()) {
            AlarmState.snoozeCount = Integer.parseInt(minutesInput);
        }

        // themeEnabled at selectedTheme picks which picker set receives the typed values. Both
        // branches write the same three values.
        if (!AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            ActivitySubAlarm.getHourPicker12(timeListener.alarm).setValue(AlarmState.deleteCount);
            ActivitySubAlarm.getMinutePicker12(timeListener.alarm).setValue(AlarmState.snoozeCount);  // minutes


            // false means AM and becomes 0; true means PM and becomes 1. This matches how
            // TimePickerClickListener read the flag.
            if (!AlarmState.isRepeatDay) {
                ActivitySubAlarm.getAmPmPicker12(timeListener.alarm).setValue(0); // AM/PM
            } else {
                ActivitySubAlarm.getAmPmPicker12(timeListener.alarm).setValue(1); // AM/PM
            }
        } else {
            ActivitySubAlarm.getHourPicker24(timeListener.alarm).setValue(AlarmState.deleteCount);
            ActivitySubAlarm.getMinutePicker24(timeListener.alarm).setValue(AlarmState.snoozeCount);        // minutes
            if (!AlarmState.isRepeatDay) {
                ActivitySubAlarm.getAmPmPicker24(timeListener.alarm).setValue(0); //AM/PM
            } else {
                ActivitySubAlarm.getAmPmPicker24(timeListener.alarm).setValue(1); //AM/PM
            }
        }

        if (AlarmState.isUserVisible) {
            ActivitySubAlarm.refreshAlarmTextFor(timeListener.alarm);
        }
        AlarmState.isVisible = true;
        // The dialog is closed here because this listener replaced the button's automatic
        // dismissal.
        dialog.dismiss();
    }
}
