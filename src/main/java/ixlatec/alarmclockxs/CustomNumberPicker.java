/*
 * Subclasses NumberPicker to set the text size of its EditText child to 25 when the child is
 * added, through either addView overload.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        // super runs first so the child is already attached. TextView.setTextSize(float) treats 25
        // as scaled pixels.
        super.addView(child);
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextSize(25);  // text size
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(25);  // text size
        }
    }
}
