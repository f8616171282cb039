/*
 * Checks the theme screen and the screens leading to it under Robolectric: applying a theme from
 * the colour wheel, reaching the theme screen from the intro and the splash, and opening About
 * from the drawer. startMainAndOpen starts MainActivity, drains its startup intents and taps a
 * drawer item, so the next started activity is the one that item launched. Each test then builds
 * that activity from the recorded intent. themeColor resolves a theme attribute on a restarted
 * activity to compare the applied colours.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alarm.settings.AlarmState;

/** The app theme screen (ActivityThemeSettingsNew) and the screens around it: intro, splash and about. */
@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    /**
     * JUnit makes a new instance per test, so each test reads the application of its own
     * environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity startMainAndOpen(int drawerItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Cleared so the first-run intro does not hide the intent the drawer item starts.
        shadowOf(app).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(drawerItem, 0);
        return main;
    }

    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final colour int.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void wheelPreviewsAThemeAndApplySavesItAndRestartsWithItsColours() {
        startMainAndOpen(R.id.more);
        ActivityThemeSettingsNew themes = Robolectric.buildActivity(ActivityThemeSettingsNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = themes.getWindow().getDecorView();
        // A fixed exact layout gives the wheel a real width for the touch maths below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1400, 2000);

        // Wheel position 8 of 14 is theme 12, the dark theme with accent 12 % 7 = 5.
        ImageView wheel = themes.findViewById(R.id.imageView_change_theme_wheel);
        // Aims at the middle of slot 8 of 14 equal slots, 8.5/14 of the width. A 1400 px wide
        // wheel would give x = 850.
        float x = 8.5f * wheel.getWidth() / 14;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap at 5 px below the wheel's top.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        ImageView preview = themes.findViewById(R.id.preview_image);
        // The preview shows theme 12's icon from AlarmState.iconIds before anything is saved.
        assertEquals(AlarmState.iconIds[12], shadowOf(preview.getDrawable()).getCreatedFromResId());

        themes.findViewById(R.id.buttonApply).performClick();
        assertTrue(themes.isFinishing());
        assertEquals(12, app.getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE).getInt("SelectedTheme", -1));
        // Apply also starts MainActivity. Building it from that intent shows the saved theme in
        // use.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Theme 12 resolves to themeDark5 for the primary colour and accentColor5 for the accent.
        assertEquals(ContextCompat.getColor(app, R.color.themeDark5), themeColor(restarted, com.google.android.material.R.attr.colorPrimary));
        assertEquals(ContextCompat.getColor(app, R.color.accentColor5), themeColor(restarted, com.google.android.material.R.attr.colorAccent));
    }

    @Test
    public void introNextAndSplashContinueLeadToTheThemeScreenInIntroMode() {
        // The first run starts the intro.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing cleared the queue, so the first-run intro is the next started activity.
        Intent introIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityIntro.class.getName(), introIntent.getComponent().getClassName());
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class, introIntent).setup().get();
        intro.findViewById(R.id.nextbtn).performClick();
        assertTrue(intro.isFinishing());
        Intent themesIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityThemeSettingsNew.class.getName(), themesIntent.getComponent().getClassName());
        // In intro mode the theme screen drops the forningCyl view.
        ActivityThemeSettingsNew themes = Robolectric.buildActivity(ActivityThemeSettingsNew.class, themesIntent).setup().get();
        // Null means the view is not in the hierarchy at all, not merely hidden.
        assertNull(themes.findViewById(R.id.forningCyl));

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        splash.findViewById(R.id.buttonContinueWithAds).performClick();
        assertTrue(splash.isFinishing());
        Intent fromSplash = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityThemeSettingsNew.class.getName(), fromSplash.getComponent().getClassName());
        // The splash path sets introParam true on the theme screen's intent.
        assertTrue(fromSplash.getBooleanExtra("introParam", false));
    }

    @Test
    public void aboutOpensFromTheDrawer() {
        startMainAndOpen(R.id.about);
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Name and version come from app_name and BuildConfig.VERSION_NAME.
        assertEquals(app.getString(R.string.app_name), ((TextView) screen.findViewById(R.id.aboutName)).getText().toString());
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) screen.findViewById(R.id.aboutVersion)).getText().toString());
    }
}
