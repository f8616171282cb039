/*
 * Restyles a NumberPicker's text field and selection divider. Each constructor calls super and
 * then setNumberPickerDivider. That method uses reflection to set the private NumberPicker fields
 * mSelectionDivider and mSelectionDividerHeight. Each addView override passes the new child to
 * updateView, which recolours and resizes EditText children, so the picker's input field is styled
 * when it is added. If a reflected field does not exist, the exception is printed and the
 * platform's default divider stays.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context) {
        super(context);
        setNumberPickerDivider();
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumberPickerDivider();
    }
    public MyNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNumberPickerDivider();
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setNumberPickerDivider();
    }

    @Override
    public void addView(View child) {
        // The child is styled after the framework has added it, and every addView overload does
        // the same.
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * Only EditText children change: the text colour becomes textFullBlack and the size becomes
     * 16, which setTextSize(float) treats as scaled pixels.
     */
    public void updateView(View view) {
        if(view instanceof EditText){
            ((EditText) view).setTextColor(ContextCompat.getColor(getContext(),R.color.textFullBlack));
            ((EditText) view).setTextSize(16);
        }
    }

    private void setNumberPickerDivider(){
        try{
            // Looks up a private field by name on NumberPicker itself rather than on this
            // subclass, because getDeclaredField does not search superclasses.
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(this, ContextCompat.getDrawable(getContext(), R.drawable.divider_bar));
            //Changing the thickness of divider using the code below
            Field selectionDividerHeight = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            selectionDividerHeight.setAccessible(true);
            // Sets the divider thickness to 1 instead of the framework default; the int field
            // accepts the boxed Integer through unboxing.
            selectionDividerHeight.set(this, 1);
        }catch (NoSuchFieldException e) {
            // A missing field leaves the picker with its stock divider, and construction carries
            // on.
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
