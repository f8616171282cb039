/*
 * Moves focus from the hour field to the minute field once a key is released while the hour text
 * has two or more characters; for example, typing "1" and then "0" jumps to minutes.
 */
package ixlatec.alarmclockxs;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class TimeFieldKeyListener implements View.OnKeyListener {
    final TimePickerClickListener timeListener;
    final EditText hourField;
    final EditText minuteField;

    TimeFieldKeyListener(TimePickerClickListener timeListener, EditText hourField, EditText minuteField) {
        this.timeListener = timeListener;
        this.hourField = hourField;
        this.minuteField = minuteField;
    }

    @Override
    public boolean onKey(View keyView, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && hourField.getText().length() > 1) {
            minuteField.requestFocus();
        }
        // Returning false lets the field still process the key itself.
        return false;
    }
}
