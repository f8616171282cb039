package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alarm.settings.AlarmState;

/** Classes of the first commit that the running app now uses where it has a place for them. */
@RunWith(RobolectricTestRunner.class)
public class JoinedClassesTest {

    private static ActivitySubAlarm openEditorOnFirstAlarm(int theme) {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmState.selectedIndex = theme;
        AlarmState.dirtyCount = 0;
        AlarmState.isPermanent = true;
        return Robolectric.buildActivity(ActivitySubAlarm.class).setup().get();
    }

    private static EditText inputOf(ViewGroup picker) {
        for (int c = 0; c < picker.getChildCount(); c++) {
            if (picker.getChildAt(c) instanceof EditText) return (EditText) picker.getChildAt(c);
        }
        throw new AssertionError("no input field");
    }

    /** Light themes show MyNumberPicker (black text), dark themes CustomNumberPicker. */
    @Test
    public void editorTimePickersAreTheFirstCommitsPickersPerTheme() {
        ActivitySubAlarm light = openEditorOnFirstAlarm(0);
        assertEquals(View.GONE, light.findViewById(R.id.sub_pickers24).getVisibility());
        View hour = light.findViewById(R.id.sub_hour12);
        assertTrue(hour instanceof MyNumberPicker);
        assertEquals(ContextCompat.getColor(light, R.color.textFullBlack),
                inputOf((ViewGroup) hour).getCurrentTextColor());

        ActivitySubAlarm dark = openEditorOnFirstAlarm(7);
        assertEquals(View.GONE, dark.findViewById(R.id.sub_pickers12).getVisibility());
        assertTrue(dark.findViewById(R.id.sub_hour24) instanceof CustomNumberPicker);
    }
}
