/*
 * A TimePicker that, during construction, finds its hour, minute and AM/PM NumberPicker children
 * and recolors their selection dividers. It reads the view ids as static ints from the platform's
 * internal R.id class through reflection. It then writes the StandardTextColor drawable into each
 * picker's non-public mSelectionDivider field. A missing id field leaves that picker null so it is
 * skipped, and a missing divider field makes the constructor return before any change.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class StyledTimePicker extends TimePicker {
    public StyledTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<?> idClass = null;
        Field field = null;
        NumberPicker hourPicker = null;
        NumberPicker minutePicker = null;
        NumberPicker amPmPicker = null;
        try {
            // The "$" selects the nested id class inside com.android.internal.R.
            idClass = Class.forName("com.android.internal.R$id");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            field = idClass.getField("hour");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        try {
            // The id fields are static, so getInt takes null as the instance.
            if (field != null) hourPicker = findViewById(field.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            field = idClass.getField("minute");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        try {
            if (field != null) minutePicker = findViewById(field.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            field = idClass.getField("amPm");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        try {
            if (field != null) amPmPicker = findViewById(field.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Class<?> numberPickerClass = null;
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // getDeclaredField also finds non-public fields, which getField would not.
            field = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        if (field == null) return;
        try {
            // Lifts the access check so that set can write a non-public field.
            field.setAccessible(true);
            // A color resource passed to getDrawable produces a drawable filled with that color.
            // That drawable replaces the divider.
            if (hourPicker != null) field.set(hourPicker, getResources().getDrawable(R.color.StandardTextColor));
            if (minutePicker != null) field.set(minutePicker, getResources().getDrawable(R.color.StandardTextColor));
            if (amPmPicker != null) field.set(amPmPicker, getResources().getDrawable(R.color.StandardTextColor));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
