/*
 * Builds and shows the time entry dialog when its view is clicked: hour and minute fields, an
 * AM/PM label with a popup, and two buttons. The fields start from one of the activity's two
 * picker sets, chosen by AlarmState.tintedThemes at selectedTheme. The AM/PM popup changes
 * isRepeatDay and the label. The positive button's TimePickerConfirmListener writes the fields and
 * isRepeatDay back to the same picker set, and the negative button's DialogDismissListener only
 * closes the dialog. Each listener created here receives this object.
 */
package ixlatec.alarmclockxs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import alarm.settings.AlarmState;
import ixlatec.alarmclockxs.InputFilterMinMax;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {

    /**
     * This activity supplies the inflater, strings, resources and pickers read here, and
     * TimePickerConfirmListener reaches it through timeListener.alarm to write the pickers.
     */
    final ActivitySubAlarm alarm;

    TimePickerClickListener(ActivitySubAlarm activity) {
        alarm = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // The inflater is given a null root because the dialog supplies the parent when the view
        // is set.
        View dialogView = alarm.getLayoutInflater().inflate(R.layout.layout_time_picker, null);
        builder.setView(dialogView);

        // Times of 01:40 and 14:40 formatted with pattern "a" give the default locale's AM and PM
        // markers, which become the popup titles and label text.
        Calendar amCalendar = Calendar.getInstance();
        amCalendar.set(Calendar.HOUR_OF_DAY, 1);
        amCalendar.set(Calendar.MINUTE, 40);

        Calendar pmCalendar = Calendar.getInstance();
        pmCalendar.set(Calendar.HOUR_OF_DAY, 14);
        pmCalendar.set(Calendar.MINUTE, 40);

        DateFormat amDateFormat = new SimpleDateFormat("a");
        DateFormat pmDateFormat = new SimpleDateFormat("a");

        String amText = amDateFormat.format(amCalendar.getTime());
        String pmText = pmDateFormat.format(pmCalendar.getTime());

        EditText hoursPicker = dialogView.findViewById(R.id.picker_hours_time);
        EditText minutesPicker = dialogView.findViewById(R.id.picker_minutes_time);
        ImageView amPmIcon = dialogView.findViewById(R.id.imageView_am_pm_time);
        TextView amPmText = dialogView.findViewById(R.id.textView_am_pm_time);
        RelativeLayout amPmContainer = dialogView.findViewById(R.id.relativeLayout_am_pm_time);
        TextView titleView = dialogView.findViewById(R.id.textView_title_time);
        // With isUserVisible set, the AM/PM control is hidden whatever use12HourFormat is, and the
        // title asks for hours.
        if (AlarmState.isUserVisible) {
            amPmContainer.setVisibility(View.GONE);
            amPmText.setVisibility(View.GONE);
            titleView.setText(alarm.getString(R.string.enter_hours));
        } else {
            titleView.setText(alarm.getString(R.string.time));
            // With use12HourFormat true, the AM/PM control is shown and the hour range below
            // becomes 1..12.
            if (AlarmState.use12HourFormat) {
                amPmContainer.setVisibility(View.VISIBLE);
                amPmText.setVisibility(View.VISIBLE);
            } else {
                amPmContainer.setVisibility(View.GONE);
                amPmText.setVisibility(View.GONE);
            }
        }

        // The popup is wired even when the container is gone; a gone view simply receives no
        // clicks.
        amPmContainer.setOnClickListener(new PopupMenuClickListener(this, amText, pmText, amPmText));

        // Reads back the same picker set TimePickerConfirmListener writes to. A picker value of 1
        // means PM.
        // isRepeatDay starts from that picker, so OK without an AM/PM pick keeps it.
        if (!AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            AlarmState.isRepeatDay = ActivitySubAlarm.getAmPmPicker12(alarm).getValue() == 1;
            if (ActivitySubAlarm.getAmPmPicker12(alarm).getValue() == 1) {
                amPmText.setText(pmText);
            } else {
                amPmText.setText(amText);
            }

            // Hours go through formatNumber or formatTwoDigits depending on use12HourFormat.
            // Minutes always go through formatTwoDigits.
            hoursPicker.setText(AlarmState.use12HourFormat ? AlarmState.formatNumber(ActivitySubAlarm.getHourPicker12(alarm).getValue()) : AlarmState.formatTwoDigits(ActivitySubAlarm.getHourPicker12(alarm).getValue()));
            minutesPicker.setText(AlarmState.formatTwoDigits(ActivitySubAlarm.getMinutePicker12(alarm).getValue()));
        } else {
            AlarmState.isRepeatDay = ActivitySubAlarm.getAmPmPicker24(alarm).getValue() == 1;
            if (ActivitySubAlarm.getAmPmPicker24(alarm).getValue() == 1) {
                amPmText.setText(pmText);
            } else {
                amPmText.setText(amText);
            }
            hoursPicker.setText(AlarmState.use12HourFormat ? AlarmState.formatNumber(ActivitySubAlarm.getHourPicker24(alarm).getValue()) : AlarmState.formatTwoDigits(ActivitySubAlarm.getHourPicker24(alarm).getValue()));
            minutesPicker.setText(AlarmState.formatTwoDigits(ActivitySubAlarm.getMinutePicker24(alarm).getValue()));
        }

        // Only the light themes recolor the fields and icon to black; otherwise the colors from
        // the layout stay.
        if (AlarmState.tintedThemes[AlarmState.selectedTheme]) {
            // Light theme
            hoursPicker.setTextColor(alarm.getResources().getColor(R.color.colorBlack));
            minutesPicker.setTextColor(alarm.getResources().getColor(R.color.colorBlack));

            amPmIcon.setColorFilter(ContextCompat.getColor(alarm.getApplicationContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);
        }

        // No extract UI keeps the full-screen landscape editor from covering the dialog, and the
        // number class asks for a numeric keyboard.
        hoursPicker.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        hoursPicker.setInputType(InputType.TYPE_CLASS_NUMBER);

        minutesPicker.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        minutesPicker.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The hour range follows use12HourFormat: 1..12 when true, 0..23 when false.
        if (AlarmState.use12HourFormat) {
            hoursPicker.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});
        } else {
            hoursPicker.setFilters(new InputFilter[]{new InputFilterMinMax("0", "23")});
        }

        // Minutes always get the bounds 0 and 59.
        minutesPicker.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});

        // This replaces the whole filter array set above, so it must stay after the
        // use12HourFormat choice. With both flags true, hours get 0 and 23, not 1 and 12.
        if (AlarmState.isUserVisible) {
            hoursPicker.setFilters(new InputFilter[]{new InputFilterMinMax("0", "23")});
        }

        // Together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below, this opens the keyboard on the hour
        // field.
        hoursPicker.requestFocus();
        hoursPicker.setOnKeyListener(new TimeFieldKeyListener(this, hoursPicker, minutesPicker));

        builder.setMessage(AlarmState.userName);
        builder.setCancelable(true);

        // The builder handlers are placeholders: after show, the positive button, labelled cancel,
        // and the negative button, labelled reset, get their own view listeners.
        builder.setPositiveButton(R.string.cancel, new DialogCancelListener(this));
        builder.setNegativeButton(R.string.reset, new DialogNeutralListener(this));

        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // getButton returns null until the dialog is shown, so the listeners below must come after
        // show. Because they replace the dialog's own handlers, the buttons no longer close it
        // automatically.
        dialog.show();
        Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setOnClickListener(new TimePickerConfirmListener(this, hoursPicker, minutesPicker, dialog));

        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
    }
}
