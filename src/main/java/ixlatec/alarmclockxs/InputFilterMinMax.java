package ixlatec.alarmclockxs;

import android.text.InputFilter;
import android.text.Spanned;

/*
 *  This filter will constrain edittext's Input
 */

public class InputFilterMinMax implements InputFilter {

    /**
     * Inclusive bounds, accepted in either order.
     */
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Integer.parseInt throws NumberFormatException if either string is not a whole number.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try
        {
            // Remove the string out of destination that is to be replaced
            String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            // Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length());
            // newVal is the field text as it would be after the edit. For example, dest "1" with
            // the caret at 1 and source "5" gives "15". With bounds 1..12 that edit is rejected.
            int input = Integer.parseInt(newVal);
            // Every intermediate value must be in range. With bounds 10..59 the first digit "5" is
            // rejected. Deleting everything gives "", which fails to parse and is rejected.
            if (isInRange(min, max, input))
            {
                // Accept the input unchanged
                return null;
            }
        } catch (NumberFormatException nfe) {
            // It is not a number
        }
        // Reject the input
        return "";
    }

    private boolean isInRange(int a, int b, int c)
    {
        // Works for either bound order. For example, (12, 1, 5) and (1, 12, 5) both give true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

}
