/*
 * Drives the night clock through Robolectric the way a user would and checks what a user would
 * see. Each test opens DreamActivity from the main screen's dream button or builds it directly,
 * then swipes and taps on it or moves through its settings and night-theme screens. Afterwards it
 * checks the stored preferences and the views of a freshly built clock. Each test commits the
 * DreamPrefs, AlarmPrefs or ClockPrefs values it needs before any activity is built. Timers run by
 * advancing the main looper, and sensor and notification input is injected through shadows. The
 * screensaver test attaches DayDreamService through its binder, with a proxy dream manager.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IRemoteCallback;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import alarm.settings.AlarmState;

/** Night clock (DreamActivity), its settings and night themes, the screensaver and notification counts. */
@RunWith(RobolectricTestRunner.class)
public class NightClockTest {

    /**
     * Robolectric's application for this test; every activity, service and preferences file in the
     * tests is reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * All the night-clock settings these tests preset or read back are in this file: brightness,
     * styles, accent and font.
     */
    private SharedPreferences dreamPrefs() {
        return app.getSharedPreferences("DreamPrefs", Context.MODE_PRIVATE);
    }

    /** Opens the night clock with the dream button of the main screen, as the user does. */
    private DreamActivity openFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the main screen finish the work it posted at startup before the button is
        // clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.dreamButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DreamActivity.class.getName(), started.getComponent().getClassName());
        // Building from the started intent passes along whatever the main screen put into it.
        return Robolectric.buildActivity(DreamActivity.class, started).setup().get();
    }

    /**
     * Takes the intent recorded as started by the given activity, checks that it targets cls, and
     * builds that activity from it; the shadow removes each intent it returns.
     */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** The view shows the current time (the minute may turn while the test runs). */
    private static void assertShowsNow(TextView view) {
        // Uses the same 12- or 24-hour choice as the app's shared state, so the expected text
        // matches the clock's format.
        String pattern = AlarmState.use12HourFormat ? "h:mm" : "HH:mm";
        // The clock is read once before and once after the view's text, so a turning minute still
        // passes: with 9:59 shown and 10:00 afterwards, the first string matches.
        String before = new SimpleDateFormat(pattern).format(new Date());
        String shown = view.getText().toString();
        assertTrue(shown.equals(before) || shown.equals(new SimpleDateFormat(pattern).format(new Date())));
    }

    private static void touch(android.app.Activity a, int action, long down, long t, float y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; x stays at
        // 500 so only y varies, and each event carries the gesture's down time.
        MotionEvent e = MotionEvent.obtain(down, t, action, 500, y, 0);
        a.dispatchTouchEvent(e);
        // Events come from a pool, so each one is returned after it is dispatched.
        e.recycle();
    }

    private static void tap(android.app.Activity a) {
        long down = SystemClock.uptimeMillis();
        // Down and up at the same y, 50 ms apart, make a gesture with no movement.
        touch(a, MotionEvent.ACTION_DOWN, down, down, 800);
        touch(a, MotionEvent.ACTION_UP, down, down + 50, 800);
    }

    @Test
    public void nightClockOpensFromMainScreenWithTimeAndChosenFace() {
        // Style 14 (the default) draws face soundMap[14] from the clock-face array; the analog clock is shown (style 1).
        dreamPrefs().edit().putInt("NightDigitalStyle", 1).commit();
        // No next alarm; an empty text read back from storage is not the "" literal.
        app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).edit().putString("NextAlarmText", new String("")).commit();
        // Both preferences are committed before the activity is built, so they are in place while
        // it is set up.
        DreamActivity dream = openFromMainScreen();

        assertShowsNow(dream.findViewById(R.id.timetxt));
        ImageView face = dream.findViewById(R.id.clockface);
        assertEquals(View.VISIBLE, face.getVisibility());
        // getCreatedFromResId gives the drawable resource the face picture was loaded from.
        assertEquals(R.drawable.clock_face_blue, shadowOf(face.getDrawable()).getCreatedFromResId());
        // The next-alarm line stays hidden.
        assertFalse(dream.findViewById(R.id.dreamicon).getVisibility() == View.VISIBLE);
    }

    @Test
    public void verticalSwipeChangesAndStoresBrightness() {
        DreamActivity dream = openFromMainScreen();
        // A downward drag: y goes from 400 to 1400 in ten moves of 100 px, 10 ms apart, and the up
        // event comes at 110 ms, 1000 px in all.
        long down = SystemClock.uptimeMillis();
        touch(dream, MotionEvent.ACTION_DOWN, down, down, 400);
        for (int i = 1; i <= 10; i++) {
            touch(dream, MotionEvent.ACTION_MOVE, down, down + i * 10, 400 + i * 100);
        }
        touch(dream, MotionEvent.ACTION_UP, down, down + 110, 1400);

        // The default of -1 makes an unstored value fail the range check; any dimmed value from
        // 0.2 up to, but not including, 1.0 passes, and the time text must show exactly the stored
        // alpha.
        float alpha = dreamPrefs().getFloat("ClockAlpha", -1);
        assertTrue(alpha >= 0.2f && alpha < 1.0f);
        assertEquals(alpha, dream.findViewById(R.id.timetxt).getAlpha(), 0.0001f);
        // Unlike a tap, a swipe must leave the clock open.
        assertFalse(dream.isFinishing());
    }

    @Test
    public void tapClosesNightClock() {
        DreamActivity dream = openFromMainScreen();
        // A tap without movement closes the clock; isFinishing turns true once finish() has been
        // called.
        tap(dream);
        assertTrue(dream.isFinishing());
    }

    @Test
    public void idleClockDimsAndWakesByProximityOrByATapThatDoesNotCloseIt() {
        dreamPrefs().edit().putInt("AutoDarken", 1).commit();   // dim after one 30 s tick
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The proximity sensor is added to the shadow manager before the clock opens, so the
        // sensor is there when the clock starts.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        DreamActivity dream = openFromMainScreen();
        View time = dream.findViewById(R.id.timetxt);

        // Advancing the main looper by 30 s runs the clock's posted timer, and the time is then
        // hidden.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, time.getVisibility());
        // A proximity reading of 0 is the nearest distance, as when a hand comes close, and it
        // brings the time back.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertEquals(View.VISIBLE, time.getVisibility());

        // A second 30 s wait dims the clock again, so the tap below starts from the dimmed state.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, time.getVisibility());
        // Here the tap only wakes the dimmed clock; unlike in tapClosesNightClock, the activity
        // stays open.
        tap(dream);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertFalse(dream.isFinishing());
    }

    @Test
    public void nightClockStartedAtBootLoadsItsOwnTables() {
        // A fresh process: no main screen has loaded the night tables yet.
        Arrays.fill(AlarmState.colorTable, 0);
        // With both static tables zeroed, any colour the clock shows must come from the clock
        // loading the tables itself.
        Arrays.fill(AlarmState.resIds, 0);
        // The receiver starts the clock from the application context, so the started intent is
        // recorded on the application's shadow, not on an activity.
        new BedClockAutoStartReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        DreamActivity dream = Robolectric.buildActivity(DreamActivity.class, started).setup().get();
        // Accent 5 (the default) of nightThemeAccentColors, not colour 0 (transparent).
        assertEquals(0xFFE040FB, ((TextView) dream.findViewById(R.id.timetxt)).getCurrentTextColor());
    }

    @Test
    public void dreamSettingsSaveAndShowOnNextOpening() {
        DreamActivity dream = openFromMainScreen();
        dream.findViewById(R.id.dreamsettings).performClick();
        // follow checks that the settings button started ActivityDreamSettings and builds that
        // screen from the intent.
        ActivityDreamSettings settings = follow(dream, ActivityDreamSettings.class);
        settings.findViewById(R.id.optionBtn).performClick();   // battery level: on -> off
        settings.findViewById(R.id.optionGbtn).performClick();  // auto move: off -> on
        ((SeekBar) settings.findViewById(R.id.seekBar7)).setProgress(55);
        // Saving stores all three choices and finishes the screen.
        settings.findViewById(R.id.savebutton).performClick();
        assertTrue(settings.isFinishing());

        // A new settings screen reads the stored values back: both switches keep their flipped
        // state and the seek bar keeps 55.
        ActivityDreamSettings again = Robolectric.buildActivity(ActivityDreamSettings.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.optionBtn)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.optionGbtn)).isChecked());
        assertEquals(55, ((SeekBar) again.findViewById(R.id.seekBar7)).getProgress());
        // A clock built on its own still uses the saved settings: progress 55 becomes alpha 0.55,
        // and the battery line is GONE because battery level was turned off.
        DreamActivity next = Robolectric.buildActivity(DreamActivity.class).setup().get();
        assertEquals(0.55f, next.findViewById(R.id.timetxt).getAlpha(), 0.001f);
        assertEquals(View.GONE, next.findViewById(R.id.batterytxt).getVisibility());
    }

    private ActivityNightThemeSettings openNightThemes() {
        DreamActivity dream = openFromMainScreen();
        dream.findViewById(R.id.nighttheme_settings).performClick();
        ActivityNightThemeSettings themes = follow(dream, ActivityNightThemeSettings.class);
        RecyclerView strip = themes.findViewById(R.id.recyclerView);
        // A 4000 px wide layout gives view holders to the rows the tests touch;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 400);
        return themes;
    }

    private static View stripRow(ActivityNightThemeSettings themes, int position) {
        // Rows are found by adapter position, which works only after the layout done in
        // openNightThemes.
        return ((RecyclerView) themes.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View inDialog(ActivityNightThemeSettings themes, int id) {
        // Idling first commits the pending fragment transaction; the dialog is a framework
        // fragment under the tag "dialog", so views are looked up in that fragment's own view.
        ShadowLooper.idleMainLooper();
        return themes.getFragmentManager().findFragmentByTag("dialog").getView().findViewById(id);
    }

    @Test
    public void nightThemeAccentAndFontAreAppliedAndDrawnByTheNightClock() {
        // ClockFormat true selects the 12-hour clock, which is why the strip's AM/PM box must be
        // visible.
        app.getSharedPreferences("ClockPrefs", Context.MODE_PRIVATE).edit().putBoolean("ClockFormat", true).commit();
        ActivityNightThemeSettings themes = openNightThemes();
        // Strip row 0 is theme 0, shown in its preset accent 5, with AM/PM on a 12-hour clock.
        assertEquals(0xFFE040FB, ((TextView) stripRow(themes, 0).findViewById(R.id.boxTime)).getCurrentTextColor());
        assertEquals(View.VISIBLE, stripRow(themes, 0).findViewById(R.id.boxAMPM).getVisibility());
        // Selecting row 1 picks theme 1, which apply later stores as BedClockStyle 1.
        stripRow(themes, 1).performClick();

        themes.findViewById(R.id.theme_layout).performClick();
        // Accent swatches are tinted with a PorterDuff colour filter, so the filter's colour is
        // the accent the swatch offers.
        ImageView swatch = (ImageView) inDialog(themes, R.id.accentButton3);
        assertEquals(0xFF448AFF, ((PorterDuffColorFilter) swatch.getColorFilter()).getColor());
        swatch.performClick();
        // textOK confirms the choice and closes the dialog; idling lets the screen update before
        // the next dialog opens.
        inDialog(themes, R.id.textOK).performClick();
        ShadowLooper.idleMainLooper();

        themes.findViewById(R.id.dialog_layout).performClick();
        // radio9 picks font 9, which the font label then shows as text ending in " 9".
        inDialog(themes, R.id.radio9).performClick();
        inDialog(themes, R.id.textOK).performClick();
        ShadowLooper.idleMainLooper();
        // The preview time already shows the chosen accent before anything is applied.
        assertEquals(0xFF448AFF, ((TextView) themes.findViewById(R.id.time_24h)).getCurrentTextColor());
        assertTrue(((TextView) themes.findViewById(R.id.font_label)).getText().toString().endsWith(" 9"));

        // Apply finishes the screen and writes all four values checked below: the style from row
        // 1, accent 3, font 9 and digital style 1.
        themes.findViewById(R.id.buttonapply).performClick();
        assertTrue(themes.isFinishing());
        assertEquals(1, dreamPrefs().getInt("BedClockStyle", -1));
        assertEquals(3, dreamPrefs().getInt("NightSelectedAccent", -1));
        assertEquals(9, dreamPrefs().getInt("DreamFont", -1));
        assertEquals(1, dreamPrefs().getInt("NightDigitalStyle", -1));

        // A clock built afterwards reads these preferences and draws its time in accent 3's
        // colour.
        DreamActivity dream = Robolectric.buildActivity(DreamActivity.class).setup().get();
        assertEquals(0xFF448AFF, ((TextView) dream.findViewById(R.id.timetxt)).getCurrentTextColor());
        // Theme 1 draws its face with ClockFaceRenderer instead of a face picture.
        ImageView face = dream.findViewById(R.id.clockface);
        assertEquals(View.VISIBLE, face.getVisibility());
        // A BitmapDrawable here, rather than a picture loaded from a resource, shows that the face
        // was drawn at run time.
        assertTrue(face.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void themesAboveOneAskForPremiumAndStoreNothing() {
        ActivityNightThemeSettings themes = openNightThemes();
        stripRow(themes, 2).performClick();   // theme 3
        // Apply leaves this screen open, and BedClockStyle keeps its default of 14 because nothing
        // was stored.
        themes.findViewById(R.id.buttonapply).performClick();
        assertFalse(themes.isFinishing());
        assertEquals(14, dreamPrefs().getInt("BedClockStyle", -1));
    }

    @Test
    public void modeAndSizeDialogsKeepTheirValueWhenConfirmedWithoutAPick() {
        dreamPrefs().edit().putInt("NightDigitalStyle", 1).commit();   // mode "background"; size is large by default
        ActivityNightThemeSettings themes = openNightThemes();
        // The mode dialog is an AlertDialog; pressing its positive button without choosing a row
        // must keep the current mode.
        themes.findViewById(R.id.mode_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the label update before the size dialog opens, so the next getLatestDialog
        // returns the size dialog.
        ShadowLooper.idleMainLooper();
        themes.findViewById(R.id.size_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Both labels must still show the preset values: mode background from NightDigitalStyle 1,
        // and the default large size.
        assertEquals(themes.getString(R.string.settings_background),
                ((TextView) themes.findViewById(R.id.dreamtheme_mode)).getText().toString());
        assertEquals(themes.getString(R.string.size_large),
                ((TextView) themes.findViewById(R.id.size_label)).getText().toString());
    }

    @Test
    public void screensaverAttachesAndDrawsTheSameClock() throws Exception {
        dreamPrefs().edit().putInt("NightDigitalStyle", 1).commit();
        app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).edit().putString("NextAlarmText", new String("")).commit();
        // create() runs the service's onCreate; onBind with DreamService.SERVICE_INTERFACE returns
        // the binder that the system uses to control a dream.
        DayDreamService service = Robolectric.buildService(DayDreamService.class).create().get();
        IBinder binder = service.onBind(new Intent(DreamService.SERVICE_INTERFACE));
        // The system's dream manager: it opens the window activity the dream asks for.
        final Intent[] window = new Intent[1];
        // The proxy replaces the service's private mDreamManager: it records the intent given to
        // startDreamActivity and answers FALSE to boolean methods and null to the rest.
        ReflectionHelpers.setField(service, "mDreamManager", Proxy.newProxyInstance(IDreamManager.class.getClassLoader(),
                new Class<?>[]{IDreamManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startDreamActivity")) window[0] = (Intent) args[0];
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
        // The test attaches through the binder stub and then idles the looper, so the dream asks
        // the manager for its window activity; the empty callback ignores the result.
        IDreamService.Stub.asInterface(binder).attach(new Binder(), false, false, new IRemoteCallback.Stub() {
            @Override
            public void sendResult(Bundle data) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertNotNull(window[0]);
        // Building the platform's DreamActivity from the recorded intent gives the dream the
        // window that the service's findViewById searches.
        Robolectric.buildActivity(android.service.dreams.DreamActivity.class, window[0]).setup();
        ShadowLooper.idleMainLooper();

        // The screensaver must match the night clock's defaults: the current time, the same accent
        // colour, the same face resource and no alarm icon.
        assertShowsNow(service.findViewById(R.id.clock_digitalText));
        assertEquals(0xFFE040FB, ((TextView) service.findViewById(R.id.clock_digitalText)).getCurrentTextColor());
        ImageView face = service.findViewById(R.id.clock_defaultView);
        assertEquals(R.drawable.clock_face_blue, shadowOf(face.getDrawable()).getCreatedFromResId());
        assertFalse(service.findViewById(R.id.clock_alarmIconView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void postedNotificationReachesTheNightClockCount() {
        DreamActivity first = openFromMainScreen();
        first.findViewById(R.id.dreamsettings).performClick();
        ActivityController<ActivityDreamSettings> settings =
                Robolectric.buildActivity(ActivityDreamSettings.class, shadowOf(first).getNextStartedActivity()).setup();
        // Without notification access the switch opens the system page; with access granted it stays on.
        settings.get().findViewById(R.id.optionEbtn).performClick();
        // Without notification access, tapping the switch opens the system's notification-listener
        // settings page.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(settings.get()).getNextStartedActivity().getAction());
        // The platform records granted listener access by listing the listener's component in
        // enabled_notification_listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // Pausing and resuming makes the settings screen check access again, and the switch is
        // then on.
        settings.pause().resume();
        assertTrue(((SwitchCompat) settings.get().findViewById(R.id.optionEbtn)).isChecked());
        settings.get().findViewById(R.id.savebutton).performClick();

        DreamActivity dream = Robolectric.buildActivity(DreamActivity.class).setup().get();
        // setupService creates the listener; two notifications from two packages are added as
        // active before one is reported as posted.
        NotificationService listener = Robolectric.setupService(NotificationService.class);
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_email).build();
        shadowOf(listener).addActiveNotification("com.example.mail", 1, n);
        shadowOf(listener).addActiveNotification("com.example.chat", 2, n);
        // Only the second notification is posted, yet two dots appear, so the clock counts the
        // whole active list.
        listener.onNotificationPosted(listener.getActiveNotifications()[1]);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dream.findViewById(R.id.indicator1).getVisibility());
        assertEquals(View.VISIBLE, dream.findViewById(R.id.indicator2).getVisibility());
        assertEquals(View.GONE, dream.findViewById(R.id.indicator3).getVisibility());

        // The minute tick clears the dots and asks the listener for the list again.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // After the minute tick the second dot shows again, because the listener still holds two
        // notifications, and the third stays hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dream.findViewById(R.id.indicator2).getVisibility());
        assertEquals(View.GONE, dream.findViewById(R.id.indicator3).getVisibility());
    }
}
