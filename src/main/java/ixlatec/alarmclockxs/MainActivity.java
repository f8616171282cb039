/*
 * MainActivity is the app's main screen: it lists the stored alarms, shows a line with the next
 * alarm, and hosts the side drawer menu. On creation it resets shared flags in the static
 * AlarmState, loads saved settings through SettingsStore, and on the very first run seeds default
 * settings, four sample alarms and a radio station list chosen by device language. It then builds
 * the views, fills the list through buildAlarmItems and AlarmAdapter, and may show rating, popup
 * or sale dialogs depending on run counters. The list is rebuilt on every resume, the greeting
 * line is refreshed on layout changes and on each minute tick, and pause, stop and destroy write
 * state back and refresh the home-screen widgets. Almost all data lives in AlarmState statics that
 * other screens read and write too.
 */
package ixlatec.alarmclockxs;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.zipoapps.premiumhelper.util.BannerVisibilityHandler;

import alarm.settings.AlarmState;
import alarm.settings.AlarmScheduler;
import alarm.settings.BaseActivity;
import ixlatec.alarmclockxs.FragmentGetPremium;
import ixlatec.alarmclockxs.FragmentEvaluation;
import alarm.settings.SettingsStore;
import ixlatec.alarmclockxs.ReadURL;

import app.premium.NotificationPermission;
import app.premium.PremiumHelperUtils;
import app.premium.SystemUtils;

import callbacks.MainScreenListener;
import callbacks.PermissionRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The drawer listener, the adapter's action callback and the screen callbacks are all answered by
 * the overrides below, so this activity is the single receiver for menu picks, list toggles, back
 * presses and permission checks.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, AlarmAdapter.AlarmActionListener, MainScreenListener, BannerVisibilityHandler.a_2 {

    private boolean wasStarted;
    private boolean wasPaused;
    private boolean isReady;
    /**
     * Set from SystemUtils.isDarkTheme in onCreate; an exception there leaves it false.
     */
    private boolean hasAccess;
    private DrawerLayout drawerLayout;
    private TextView dateTimeText;
    private LinearLayout headerLayout;
    private ImageView menuButton;
    private ImageView dreamButton;
    private String currentLocale;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private TextView footerText;
    private NavigationView navigationView;
    private TextView navHeaderTitle;
    private ImageView imageView2;
    private AlarmAdapter alarmAdapter;
    /**
     * First visible list row, saved in onPause and restored and cleared in onResume, so the list
     * keeps its place when the adapter is rebuilt.
     */
    private int scrollPosition = 0;

    /**
     * Static so the layout and greeting methods can reach the views without passing them around;
     * each onCreate overwrites them with the views of the newest activity instance.
     */
    public static TextView dateText;
    public static View dateSeparator;
    public static RecyclerView listView;
    public static FloatingActionButton fab;
    public static TextView titleView;
    public static ImageView iconView2;
    public static TextView bottomTitle;
    public static ImageView imageView1;
    public static ImageView imageView;

    /**
     * Static accessor for the drawer, used by the menu button's anonymous listener.
     */
    static DrawerLayout drawerOf(MainActivity activity) {
        return activity.drawerLayout;
    }

    /**
     * Converts density-independent pixels to pixels with the current display density, truncating
     * the fraction; for example 96 dp at density 2.0 gives 192 px, and 0 dp gives 0.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Builds one list row for each alarm slot from 0 up to AlarmState.alarmIndex minus one, so
     * alarmIndex works as the alarm count; with 0 it returns an empty list. Each row copies that
     * slot's time, AM/PM flag, weekday repeats, note, today/tomorrow flag, future date and sound
     * type from the parallel AlarmState arrays, so those arrays must all be at least alarmIndex
     * long.
     */
    public static List<RecyclerViewIngredients> buildAlarmItems() {
        List<RecyclerViewIngredients> items = new ArrayList<>();

        // One-element tables, so every row gets the same clock icon and the same action icon.
        int[] iconRes = {R.drawable.clock_08};
        int[] iconRes2 = {R.drawable.voice_settings_yellow};

        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            RecyclerViewIngredients item = new RecyclerViewIngredients();

            item.IconId = iconRes[0];

            String hour = AlarmState.formatTwoDigits(AlarmState.alarmHour[i]);
            String minute = AlarmState.formatTwoDigits(AlarmState.alarmMinute[i]);
            // Hour and minute are each passed through AlarmState.formatTwoDigits and joined with a
            // colon to make the row title.
            item.title = hour + ":" + minute;

            item.AMPM = AlarmState.alarmAmPm[i];

            item.alarmRepeatMonRV = AlarmState.mondayFlags[i];
            item.alarmRepeatTueRV = AlarmState.tuesdayFlags[i];
            item.alarmRepeatWedRV = AlarmState.wednesdayFlags[i];
            item.alarmRepeatThuRV = AlarmState.thursdayFlags[i];
            item.alarmRepeatFriRV = AlarmState.fridayFlags[i];
            item.alarmRepeatSatRV = AlarmState.saturdayFlags[i];
            item.alarmRepeatSunRV = AlarmState.sundayFlags[i];

            // Without notification permission each row is shown as inactive, whatever the stored
            // flag says; the stored alarmActive value itself is not changed here.
            item.alarmActive = NotificationPermission.isPermissionGranted() ? AlarmState.alarmActive[i] : false;

            item.DeleteIconId = iconRes2[0];

            item.rvAlarmName = AlarmState.alarmNotes[i];

            item.rvTodayTomorrow = AlarmState.todayTomorrowFlag[i];
            item.alarmFutureDateSelected = AlarmState.futureDateSelected[i];

            item.alarmFutureYear = AlarmState.futureYear[i];
            item.alarmFutureMonth = AlarmState.futureMonth[i];
            item.alarmFutureDay = AlarmState.futureDay[i];

            item.alarmSoundType = AlarmState.alarmSoundType[i];

            // Any positive icon type or snooze count counts as true. Zero and negative values both
            // count as false.
            // As in AlarmAdapter.reloadAlarms: vibrate (alarmVibrate) and math (alarmMath).
            item.hasMath = AlarmState.alarmMath[i] > 0 ? true : false;
            item.hasVibration = AlarmState.alarmVibrate[i] > 0 ? true : false;

            items.add(item);
        }

        return items;
    }

    /**
     * Masks the size bits out of screenLayout; LARGE and XLARGE both pass because the XLARGE
     * constant is greater than LARGE, while SMALL and NORMAL fail.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Handler for the add button. Checks run in a fixed order, each ending the click when it
     * fails: notification permission, exact-alarm permission, the premium cap, then the hard cap
     * of 99. Only after all pass are the editor defaults prepared and ActivitySubAlarm started.
     * For example, a non-premium user with userLevel 8 and 7 alarms gets the premium dialog, while
     * the same user with userLevel 6 can keep adding until 99.
     */
    private void onAddAlarmClick(View view) {

        if (!NotificationPermission.isPermissionGranted()) {
            NotificationPermission.showEnableNotificationsDialog(MainActivity.this);
            return;
        }

        if (!SystemUtils.canScheduleExactAlarms(this)) {
            requestExactAlarmPermission();
            return;
        }

        // Stops and hides the pulsing hint image once both permissions are present, even when a
        // cap below then stops the add.
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);

        // All three must hold for the premium dialog: at least 7 alarms, no premium, and userLevel
        // above 6; userLevel 8 from first-run setup meets the last one.
        if (AlarmState.alarmIndex >= 7 && !PremiumHelperUtils.isPremium() && AlarmState.userLevel > 6) {
            FragmentGetPremium gpd2 = new FragmentGetPremium();
            android.app.FragmentManager fragmentManager = getFragmentManager();
            gpd2.show(fragmentManager, "GetPremiumDialogFragment");
            return;
        }

        // Tested with equality, so it relies on alarmIndex never passing 99; with 99 alarms the
        // list covers slots 0 to 98, so slot 99, which first-run setup fills separately, stays out
        // of the list while alarmIndex stays at or below 99.
        if (AlarmState.alarmIndex == 99) {
            Toast toast = Toast.makeText(MainActivity.this, "Max " + getString(R.string.alarms) + " =" + AlarmState.formatTwoDigits(99), Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        // Stores the current count, which is also the first slot index the list does not read.
        AlarmState.dirtyCount = AlarmState.alarmIndex;
        AlarmState.isPermanent = false;

        // The hard-coded defaults are written only while defaultInitialSet is false; otherwise the
        // defaults already held in AlarmState are used as they are.
        if (!AlarmState.defaultInitialSet) {
            AlarmState.defaultAlarmHour = 6;
            AlarmState.defaultAlarmMinute = 0;
            AlarmState.defaultAlarmName = null;
            AlarmState.defaultAlarmSoundType = 5;
            AlarmState.defaultAlarmRingtone = null;
            AlarmState.defaultAlarmMedia = null;
            AlarmState.defaultAlarmSnooze = 5;
            AlarmState.defaultAlarmVolume = 90;
            AlarmState.defaultAlarmVolumeCres = 1;
            AlarmState.defaultAlarmVibrate = 0;
            AlarmState.defaultAlarmRepeatMon = false;
            AlarmState.defaultAlarmRepeatTue = false;
            AlarmState.defaultAlarmRepeatWed = false;
            AlarmState.defaultAlarmRepeatThu = false;
            AlarmState.defaultAlarmRepeatFri = false;
            AlarmState.defaultAlarmRepeatSat = false;
            AlarmState.defaultAlarmRepeatSun = false;
            AlarmState.defaultAlarmInSilentMode = true;
            AlarmState.defaultAlarmMath = 0;
            AlarmState.defaultAlarmRadio = null;
            AlarmState.hourText = null;
            AlarmState.defaultSilenceAfter = 1;
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            Log.d("Month", "Month=" + month);
            // Calendar.MONTH counts from 0, so 11 is December; from the 21st to the 31st of
            // December the default background is 9, on any other day 0. For example, 24 December
            // gives 9 and 20 December gives 0.
            if (month == 11 && day > 20) {
                AlarmState.defaultAlarmBackground = 9;
            } else AlarmState.defaultAlarmBackground = 0;
        }
        // Clears the edit date flag and seeds the edit date with today's year, month (zero-based)
        // and day.
        AlarmState.editDateSet = false;

        AlarmState.editYear = Calendar.getInstance().get(Calendar.YEAR);
        AlarmState.editMonth = Calendar.getInstance().get(Calendar.MONTH);
        AlarmState.editDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Copies each default value into a dup field of AlarmState in the fixed pairing below;
        // these assignments must stay in step with the fields ActivitySubAlarm works from, since
        // they are all set before it is started.
        AlarmState.dupAlarmVolume = AlarmState.defaultAlarmHour;
        AlarmState.dupAlarmTone = AlarmState.defaultAlarmMinute;

        AlarmState.dupAlarmNote = AlarmState.defaultAlarmName;
        AlarmState.dupAlarmState = AlarmState.defaultAlarmSoundType;
        AlarmState.dupRingtoneName = AlarmState.defaultAlarmRingtone;
        AlarmState.dupRingtoneUri = AlarmState.defaultAlarmMedia;
        AlarmState.dupRepeatDay = AlarmState.defaultAlarmSnooze;
        AlarmState.dupRepeatHour = AlarmState.defaultAlarmVolume;
        AlarmState.dupRepeatMinute = AlarmState.defaultAlarmVolumeCres;
        AlarmState.dupRepeatSnooze = AlarmState.defaultAlarmVibrate;
        AlarmState.dupMonday = AlarmState.defaultAlarmRepeatMon;
        AlarmState.dupTuesday = AlarmState.defaultAlarmRepeatTue;
        AlarmState.dupWednesday = AlarmState.defaultAlarmRepeatWed;
        AlarmState.dupThursday = AlarmState.defaultAlarmRepeatThu;
        AlarmState.dupFriday = AlarmState.defaultAlarmRepeatFri;
        AlarmState.dupSaturday = AlarmState.defaultAlarmRepeatSat;
        AlarmState.dupSunday = AlarmState.defaultAlarmRepeatSun;
        AlarmState.dupAlarmPending = AlarmState.defaultAlarmInSilentMode;
        AlarmState.dupAlarmIcon = AlarmState.defaultAlarmMath;
        AlarmState.dupAlarmName = AlarmState.defaultAlarmRadio;
        AlarmState.dupAlarmDescription = AlarmState.hourText;
        AlarmState.dupAlarmKind = AlarmState.defaultSilenceAfter;
        AlarmState.dupTimerSlot = AlarmState.defaultAlarmBackground;
        AlarmState.dupAlarmStatus = AlarmState.defaultAlarmMusicBox;

        // The modified flag is cleared and dupMarker set before the editor activity starts, so
        // both are in place when it opens.
        AlarmState.editModified = false;

        AlarmState.dupMarker = "something";
        Intent intent = new Intent(MainActivity.this, ActivitySubAlarm.class);
        startActivity(intent);
    }

    /**
     * Applies margins only when the view's layout params support them; any other params type
     * leaves the view untouched. requestLayout makes the new margins take effect on the next
     * layout pass.
     */
    private void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams())
                    .setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Rebuilds the item title as a SpannableString with one foreground color span covering all of
     * its text, using the color resource resolved against this activity's theme.
     */
    private void setMenuItemColor(MenuItem item, @ColorRes int colorRes) {
        SpannableString title = new SpannableString(item.getTitle().toString());
        title.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(this, colorRes)
                ),
                0,
                title.length(),
                0
        );
        item.setTitle(title);
    }

    /**
     * Writes the updated-at line from the current time, using the default locale's default date
     * format and SHORT time format, joined after the string resource with single spaces.
     */
    private void updateDateTime() {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        now = calendar.getTime();

        DateFormat dateFormat = DateFormat.getDateInstance();
        String dateStr = dateFormat.format(now);

        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        String timeStr = timeFormat.format(now);

        dateTimeText.setText(getString(R.string.updated) + " " + dateStr + " " + timeStr);
    }

    /**
     * On API 31 and up opens the system screen for this package's exact-alarm permission; on older
     * versions it does nothing. PremiumHelperUtils.restoreOrUnlock is called right before the
     * screen is launched.
     */
    public void requestExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            intent.setData(Uri.parse("package:" + getPackageName()));
            PremiumHelperUtils.restoreOrUnlock();
            startActivity(intent);
        }
    }

    /**
     * Same pattern as the exact-alarm request, but for the full-screen intent permission screen,
     * which is only opened on API 34 and up.
     */
    public void requestFullScreenPermission() {
        if (Build.VERSION.SDK_INT >= 34) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            PremiumHelperUtils.restoreOrUnlock();
            startActivity(intent);
        }
    }

    /**
     * Switches between two states by alarm count: with no alarms the list, date text and separator
     * are hidden and the empty-state title, images and bottom title are shown; with one or more it
     * is the reverse. The add button stays visible in both, and the greeting is refreshed last.
     */
    public void applyPortraitLayout(Context context) {
        if (AlarmState.alarmIndex == 0) {
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            bottomTitle.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.GONE);
            dateSeparator.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
            bottomTitle.setVisibility(View.GONE);
            iconView2.setVisibility(View.GONE);
            dateText.setVisibility(View.VISIBLE);
            dateSeparator.setVisibility(View.VISIBLE);
        }

        fab.setVisibility(View.VISIBLE);

        refreshGreeting(context);
    }

    /**
     * Sets the same visibilities as the portrait method in both states, differing only in where
     * the add button is made visible, then refreshes the greeting.
     */
    public void applyLandscapeLayout(Context context) {
        if (AlarmState.alarmIndex == 0) {
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            bottomTitle.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
            iconView2.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.GONE);
            dateSeparator.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
            bottomTitle.setVisibility(View.GONE);
            iconView2.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            dateSeparator.setVisibility(View.VISIBLE);
        }

        refreshGreeting(context);
    }

    /**
     * Builds the next-alarm sentence shown in dateText. It loads the saved next-alarm strings,
     * asks AlarmScheduler for text about slot nextAlarmIndex at the stored time moved 32 000 ms
     * (32 s) earlier, and checks that text with SystemUtils.hasNegativeNumber. The sentence order
     * depends on the locale's first two letters. The text is set only when alarms exist and the
     * check returns false; the fade-in animation runs in every case.
     */
    public void updateGreeting(Context context) {
        SettingsStore.loadNextAlarmStrings(context);

        String myAlarm = AlarmScheduler.getNextAlarmInfo(context, AlarmState.nextAlarmIndex, AlarmState.nextAlarmMillis - 32000L);

        boolean result = SystemUtils.hasNegativeNumber(myAlarm);

        // Takes the first two characters of the default locale string, for example "ja_JP" gives
        // "ja"; substring throws if that string is shorter than two characters.
        String lang = Locale.getDefault().toString().substring(0, 2);
        String tmp;

        // Six languages put the alarm text between two phrases, Korean puts it first with only the
        // trailing phrase, and every other language uses the leading phrase followed by the alarm
        // text.
        switch (lang) {
            case "et":
            case "fi":
            case "hu":
            case "ja":
            case "tr":
            case "zh":
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.the_next_alarm));
                sb.append(" ");
                sb.append(myAlarm);
                sb.append(" ");
                sb.append(context.getString(R.string.will_set));
                tmp = sb.toString();
                break;
            case "ko":
                tmp = myAlarm + " " + context.getString(R.string.will_set);
                break;
            default:
                tmp = context.getString(R.string.the_next_alarm) + " " + myAlarm;
                break;
        }


        // Restores the theme's primary text color, which showDefaultGreeting may have replaced
        // with blue; the TypedArray is recycled in finally even if reading the color throws.
        int[] attrs = { android.R.attr.textColorPrimary };
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs);
            int colorPrimary = ta.getColor(0, 0);
            dateText.setTextColor(colorPrimary);
        } finally {
            if (ta != null) ta.recycle();
        }

        // With no alarms set the fixed no-alarms text wins; when hasNegativeNumber reports true
        // the previous text is kept unchanged.
        if (AlarmState.setAlarmCount == 0) {
            dateText.setText(context.getString(R.string.no_alarms_set));
        } else if (result == false) {
            dateText.setText(tmp);
        }

        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.text_fade_in);
        dateText.startAnimation(fadeInAnimation);
    }

    /**
     * Shown instead of the next alarm while notification permission is missing; the blue color
     * stays until updateGreeting resets it.
     */
    public void showDefaultGreeting() {
        dateText.setText(getString(R.string.enable_alarms));
        dateText.setTextColor(ContextCompat.getColor(this, R.color.google_blue));
    }

    /**
     * Single entry point for the greeting: without notification permission the enable prompt is
     * shown, otherwise the next-alarm sentence is rebuilt.
     */
    public void refreshGreeting(Context context) {
        if (!NotificationPermission.isPermissionGranted()) {
            showDefaultGreeting();
        } else {
            updateGreeting(context);
        }
    }

    /**
     * Receives the system minute tick while registered in onResume and refreshes both the greeting
     * and the updated-at line once a minute.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // compareTo returning 0 means the action string equals ACTION_TIME_TICK; any other
            // action is ignored.
            if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                refreshGreeting(context);
                refreshDate(MainActivity.this);
            }
        }
    };

    /**
     * Static wrapper that lets the receiver refresh the date line through the outer activity.
     */
    static void refreshDate(MainActivity activity) {
        activity.updateDateTime();
    }

    @Override
    @NonNull
    public DrawerLayout getDrawerLayout() {
        // Looks the drawer up by id on each call rather than returning the field set in onCreate.
        return findViewById(R.id.drawerLayout);
    }

    /**
     * Called by the adapter when an alarm row is toggled. Nothing happens without notification
     * permission; without exact-alarm permission the settings screen is opened; otherwise
     * PremiumHelperUtils.showDialogWithCode runs with code 2000.
     */
    @Override
    public void onAlarmToggled(View view, int position) {
        if (!NotificationPermission.isPermissionGranted()) {
            return;
        }
        if (!SystemUtils.canScheduleExactAlarms(this)) {
            requestExactAlarmPermission();
            return;
        }
        PremiumHelperUtils.showDialogWithCode(MainActivity.this, 2000);
    }

    @NonNull
    @Override
    public View getBannerView() {
        return findViewById(R.id.banner_container);
    }

    /**
     * Acts only when notification permission is missing: the greeting switches to the enable
     * prompt and the enable-notifications dialog is shown.
     */
    @Override
    public void onPremiumRequired() {
        if (!NotificationPermission.isPermissionGranted()) {
            showDefaultGreeting();
            NotificationPermission.showEnableNotificationsDialog(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        int id = menuItem.getItemId();
        if (id == R.id.rate) {
            PremiumHelperUtils.showRateDialog(this);

        } else if (id == R.id.more) {
            AlarmState.themeSettingsCaller = "something";
            intent = new Intent(MainActivity.this, ActivityThemeSettingsNew.class);
            startActivity(intent);

        } else if (id == R.id.settings) {
            AlarmState.appSettingsCaller = "something";
            intent = new Intent(MainActivity.this, ActivityAppSettings.class);
            intent.putExtra("openedFromMainActivity", true);
            startActivity(intent);

        } else if (id == R.id.about) {
            intent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(intent);

        } else if (id == R.id.wlb) {
            PremiumHelperUtils.showTextScreen(MainActivity.this, "Main Activity");

        } else if (id == R.id.actionFeedback) {
            PremiumHelperUtils.showExitAd(this);

        } else if (id == R.id.actionDonate) {
            PremiumHelperUtils.showFragmentScreen(getSupportFragmentManager());

        } else if (id == R.id.actionPremium) {
            PremiumHelperUtils.showPremiumOffer(this);

        }

        ((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean isPremium() {
        return PremiumHelperUtils.isPremium();
    }

    @Override
    public void checkNotificationPermission(@NonNull PermissionRequest request) {
        // On API 33 and up the notification dialog is shown while permission is missing, and once
        // granted the full-screen intent permission is requested if it is not yet allowed.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!NotificationPermission.isPermissionGranted()) {
                NotificationPermission.showEnableNotificationsDialog(this);
            } else {
                if (!SystemUtils.canUseFullScreenIntent(this)) {
                    requestFullScreenPermission();
                }
            }
        } else {
            try {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
                // This branch runs below API 33, and the early return covers both notifications
                // enabled and API 31 or lower, so the dialog below can only appear on API 32 with
                // notifications turned off. A failure to read the setting also returns without a
                // dialog.
                if (notificationManager.areNotificationsEnabled() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(R.drawable.disabled_notifications)
                    .setTitle(R.string.notify_dialog_title)
                    .setMessage(R.string.notify_dialog_text)
                    .setPositiveButton(R.string.notify_dialog_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

                                // EXTRA_APP_PACKAGE is the platform's own key; the two plain keys
                                // are added to the same intent as well. A failure to start the
                                // settings screen is caught and only logged.
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);

                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Back takes the first matching branch. The premium or tr-locale branch saves the inactive
     * status itself before finishing. Any other user gets the back-press dialog (FragmentBackPress,
     * whose Yes saves that status and finishes) when the interstitial helper
     * returns true, and otherwise back does nothing.
     */
    @Override
    public void handleBack() {
        // An open drawer takes precedence: back only closes it and nothing else runs.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (PremiumHelperUtils.isPremium() || Locale.getDefault().toString().substring(0, 2).substring(0, 2).equals("tr")) {
            AlarmState.mainActivityRunning = false;
            SettingsStore.saveMainActivityStatus(getApplicationContext());
            finish();
        } else if (PremiumHelperUtils.showInterstitialOnNextActivity(this)) {
            new FragmentBackPress().show(getSupportFragmentManager(), "FragmentBackPress");
        }
    }

    @Override
    @NonNull
    public AppCompatActivity getActivity() {
        return MainActivity.this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout helpers are called only for landscape or portrait; any other orientation
        // value leaves the views as they are.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout(getApplicationContext());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout(getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests notification permission before anything else. If the rationale callback fires,
        // the full-screen intent permission is requested when missing, otherwise the greeting is
        // rebuilt; a denial switches the greeting to the enable prompt.
        NotificationPermission.requestPermission(this, new NotificationPermission.Callback() {
            @Override
            public void onRationaleShown() {
                if (!SystemUtils.canUseFullScreenIntent(MainActivity.this)) {
                    requestFullScreenPermission();
                } else {
                    updateGreeting(MainActivity.this);
                }
            }

            @Override
            public void onRequestDenied() {
                showDefaultGreeting();
            }
        });

        // Resets the session flags and saves the running status at once, so other code reading the
        // saved status sees the main screen as running.
        AlarmState.refreshDelay = 500;
        AlarmState.startupRedirect = AlarmState.startupHandled = false;
        AlarmState.mainStarted = true;
        AlarmState.mainActivityRunning = true;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        AlarmState.alarmScreenShown = false;
        AlarmState.timerScreenShown = false;
        AlarmState.stopwatchScreenShown = false;
        // Clears the fired and AM/PM flags for all 100 slots; because this runs before the loads
        // below, any value those loads restore takes precedence over these resets.
        for (int i = 0; i < 100; i++) {
            AlarmState.alarmFired[i] = false;
            AlarmState.alarmAmPm[i] = false;
        }
        for (int i = 0; i < 100; i++) {
            AlarmState.pageSelected[i] = false;
        }
        // Of the 100 page flags only index 1 ends up selected.
        AlarmState.pageSelected[1] = true;
        AlarmState.menuOpen = false;
        // The stored state is loaded here, before keepScreenOn, mainInitialSet, userLevel and the
        // theme indexes are read below.
        SettingsStore.loadTimerPrefs(getApplicationContext());
        SettingsStore.loadAlarms(getApplicationContext());
        SettingsStore.loadClockFormat(getApplicationContext());
        SettingsStore.loadChron(getApplicationContext());
        SettingsStore.loadTimers(getApplicationContext());
        SettingsStore.loadTimerStopped(getApplicationContext());
        SettingsStore.loadDream(getApplicationContext());
        SettingsStore.loadAlwaysOn(getApplicationContext());
        SettingsStore.loadSettingsWindowOpen(getApplicationContext());
        SettingsStore.loadUsageAndBuy(getApplicationContext());
        // Manual dream mode is saved as off on every creation and again on every resume.
        SettingsStore.saveManualDreamMode(getApplicationContext(), false);
        if (AlarmState.keepScreenOn == true) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        hasAccess = false;
        try {
            if (SystemUtils.isDarkTheme(this)) {
                hasAccess = true;
            } else {
                hasAccess = false;
            }
        } catch (Exception e) {
        }

        // The resource and theme tables are loaded before the first-run block and the view setup,
        // which index colorAccents and tintedThemes and read widgetItemNames.
        AlarmState.loadResourceTables(getApplicationContext());
        AlarmState.loadThemeTables(getApplicationContext());
        AlarmState.initOptionFlags(getApplicationContext());
        AlarmState.initialized = true;
        Log.d("device", "is tablet=" + isTablet(getApplicationContext()));

        wasStarted = false;
        wasPaused = false;

        isReady = true;
        // First-run block, entered while mainInitialSet is false and closed off by setting it true
        // near its end. It writes default settings, a radio list for the device language, four
        // inactive sample alarms and the values for slot 99, then may open the intro screen; the
        // values are written to storage by the save calls in onPause, onStop and onDestroy.
        if (AlarmState.mainInitialSet == false) {
            isReady = false;
            // Only ever set to true here; any other locale leaves englishLocale as it was.
            if (Locale.getDefault().toString().substring(0, 2).substring(0, 2).equals("en")) {
                AlarmState.englishLocale = true;
            }
            AlarmState.clockStyle = 1;
            AlarmState.clockColor = 0;

            AlarmState.snoozeLimit = 3;
            AlarmState.clockFormatIndex = 1;
            AlarmState.fadeInSeconds = 3;
            AlarmState.showSeconds = false;
            AlarmState.showDate = true;
            AlarmState.snoozeDuration = 5;
            AlarmState.dreamStyle = 2;

            AlarmState.dreamDimmed = false;
            AlarmState.widgetOptions[0] = true;
            AlarmState.showNextAlarm = true;
            AlarmState.dreamShowDate = true;
            AlarmState.dreamBrightness = 100;

            AlarmState.fontSize = 14;

            AlarmState.soundTypeTimer = 1;
            AlarmState.timerVibrate = 0;

            // userLevel 8 feeds several later checks: above 7 the six widget receivers are
            // disabled, below 8 the one-shot receiver alarm is scheduled, and above 6 the add
            // button enforces the premium cap.
            AlarmState.userLevel = 8;

            // These two saves run in the middle of the defaults, so they store only what has been
            // set by this point.
            SettingsStore.saveAlwaysOn(getApplicationContext());
            SettingsStore.saveDream(getApplicationContext());

            AlarmState.radioEnabled = true;

            // Widget item order starts as 0, 1, 2, 3, and the summary joins the four names in that
            // order with ", "; for example names A, B, C and D give "A, B, C, D".
            AlarmState.widgetItemOrder[0] = 0;
            AlarmState.widgetItemOrder[1] = 1;
            AlarmState.widgetItemOrder[2] = 2;
            AlarmState.widgetItemOrder[3] = 3;
            int ver = Build.VERSION.SDK_INT;
            // P is API 28, so the flag records a first run on API 28 or lower; later launches on a
            // newer version use it to show the one-time warning near the end of onCreate.
            if (ver <= Build.VERSION_CODES.P) {
                AlarmState.installedBelowQ = true;
            }
            AlarmState.widgetItemSummary = AlarmState.widgetItemNames[AlarmState.widgetItemOrder[0]];
            for (int i = 1; i < 4; i++) {
                AlarmState.widgetItemSummary = AlarmState.widgetItemSummary + ", " + AlarmState.widgetItemNames[AlarmState.widgetItemOrder[i]];
            }

            // Default radio stations by device language
            String language = Locale.getDefault().getLanguage().toString();
            // The preset radio list is chosen by the locale's ISO language code; any language not
            // listed gets the default list of ten.
            switch (language) {
                case "de": //German
                    // In each list radioCount is one more than the highest index written, so it
                    // has to be changed together with the entries below it.
                    AlarmState.radioCount = 21;
                    AlarmState.radioTitles[0] = "Hit Radio N1 92.9";
                    AlarmState.radioUrls[0] = "http://webstream.hitradion1.de/hitradion1";
                    AlarmState.radioTitles[1] = "RSA Radio";
                    AlarmState.radioUrls[1] = "http://mp3.rsaradio.c.nmdn.net/ps-rsaradio/hqlivestream.mp3";
                    AlarmState.radioTitles[2] = "WDR 1";
                    AlarmState.radioUrls[2] = "https://wdr-1live-live.icecastssl.wdr.de/wdr/1live/live/mp3/128/stream.mp3";
                    AlarmState.radioTitles[3] = "NDW";
                    AlarmState.radioUrls[3] = "http://streams.80s80s.de/ndw/mp3-192/streams.80s80s.de/";
                    AlarmState.radioTitles[4] = "89.0 RTL Live";
                    AlarmState.radioUrls[4] = "http://stream.89.0rtl.de/live/mp3-128";
                    AlarmState.radioTitles[5] = "89.0 RTL Most Wanted";
                    AlarmState.radioUrls[5] = "http://stream.89.0rtl.de/mostwanted/mp3-128";
                    AlarmState.radioTitles[6] = "90s90s Hiphop Deutsch";
                    AlarmState.radioUrls[6] = "https://streams.90s90s.de/hiphop-german/mp3-192/liveonlineradio/";
                    AlarmState.radioTitles[7] = "89.0 RTL Deutsch House";
                    AlarmState.radioUrls[7] = "http://stream.89.0rtl.de/deutschhouse/mp3-128";
                    AlarmState.radioTitles[8] = "95.5 Charivari Live München";
                    AlarmState.radioUrls[8] = "http://rs5.stream24.net:80/stream?ref=charivari.de";
                    AlarmState.radioTitles[9] = "104.6 Berlin HitRadio";
                    AlarmState.radioUrls[9] = "https://stream.104.6rtl.com/rtl-live/mp3-128";
                    AlarmState.radioTitles[10] = "104.6 Berlin HitRadio Top40";
                    AlarmState.radioUrls[10] = "http://stream.104.6rtl.com/rtl-top40/mp3-128";
                    AlarmState.radioTitles[11] = "104.6 Berlin HitRadio Neue Hits";
                    AlarmState.radioUrls[11] = "http://stream.104.6rtl.com/rtl-neue-hits/mp3-128";
                    AlarmState.radioTitles[12] = "100.5 Das HitRadio";
                    AlarmState.radioUrls[12] = "https://stream.dashitradio.de/dashitradio/mp3-128";
                    AlarmState.radioTitles[13] = "Energie Austria";
                    AlarmState.radioUrls[13] = "http://cdn.nrjaudio.fm/adwz1/at/55212/mp3_128.mp3";
                    AlarmState.radioTitles[14] = "Energie Innsbruck-Salzburg-Wien";
                    AlarmState.radioUrls[14] = "http://cdn.nrjaudio.fm/adwz1/at/36001/mp3_128.mp3";
                    AlarmState.radioTitles[15] = "Pure Beethoven";
                    AlarmState.radioUrls[15] = "https://klassikr.streamabc.net/klr-purebeethoven-mp3-128-3508275";
                    AlarmState.radioTitles[16] = "Pure Mozart";
                    AlarmState.radioUrls[16] = "https://klassikr.streamabc.net/klr-puremozart-mp3-128-9628333";
                    AlarmState.radioTitles[17] = "Piano Jazz";
                    AlarmState.radioUrls[17] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[18] = "Airless Piano";
                    AlarmState.radioUrls[18] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[19] = "Classical FM";
                    AlarmState.radioUrls[19] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[20] = "All the best oldies";
                    AlarmState.radioUrls[20] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    break;
                case "es": //Spanish
                    AlarmState.radioCount = 16;
                    AlarmState.radioTitles[0] = "Hit FM";
                    AlarmState.radioUrls[0] = "http://hitfm.kissfmradio.cires21.com/hitfm.mp3";
                    AlarmState.radioTitles[1] = "Diva Sound Radio";
                    AlarmState.radioUrls[1] = "http://streaming.elitecomunicacion.es:8040/;";
                    AlarmState.radioTitles[2] = "Easy 106 FM";
                    AlarmState.radioUrls[2] = "http://94.228.133.3:8010/;";
                    AlarmState.radioTitles[3] = "Arribes FM";
                    AlarmState.radioUrls[3] = "http://server1.crearradio.com:8037/stream";
                    AlarmState.radioTitles[4] = "Kiss FM";
                    AlarmState.radioUrls[4] = "http://kissfm.kissfmradio.cires21.com/kissfm.mp3";
                    AlarmState.radioTitles[5] = "Cadena 100";
                    AlarmState.radioUrls[5] = "http://cadena100-streamers-mp3-low.flumotion.com/cope/cadena100-low.mp3";
                    AlarmState.radioTitles[6] = "Beach Chill Radio";
                    AlarmState.radioUrls[6] = "https://stream.beachgrooves.com:9110/;";
                    AlarmState.radioTitles[7] = "Enjoy Radio";
                    AlarmState.radioUrls[7] = "https://argentina.republicahosting.com:1202/live";
                    AlarmState.radioTitles[8] = "Carrusel FM";
                    AlarmState.radioUrls[8] = "http://server6.20comunicacion.com:8921/;";
                    AlarmState.radioTitles[9] = "1 FM Top Fiesta";
                    AlarmState.radioUrls[9] = "http://sc2b-sjc.1.fm:10068";
                    AlarmState.radioTitles[10] = "Piano Jazz";
                    AlarmState.radioUrls[10] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[11] = "Airless Piano";
                    AlarmState.radioUrls[11] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[12] = "Classical FM";
                    AlarmState.radioUrls[12] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[13] = "All the best oldies";
                    AlarmState.radioUrls[13] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[14] = "Hits 94 Radio";
                    AlarmState.radioUrls[14] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[15] = "Hits Top 40";
                    AlarmState.radioUrls[15] = "http://s3.myradiostream.com:4638/;";
                    break;
                case "fr": //French
                    AlarmState.radioCount = 28;
                    AlarmState.radioTitles[0] = "Metropolys 3600 Secondes";
                    AlarmState.radioUrls[0] = "http://listen.radioking.com/radio/1203/stream/86";
                    AlarmState.radioTitles[1] = "Ice Radio.com";
                    AlarmState.radioUrls[1] = "http://icepe3.infomaniak.ch/iceradiocom-192.mp3";
                    AlarmState.radioTitles[2] = "NRJ.re - La Réunion";
                    AlarmState.radioUrls[2] = "http://cdn.nrjaudio.fm/adwz1/fr_re/55759/mp3_128.mp3";
                    AlarmState.radioTitles[3] = "Puls Radio - Hits";
                    AlarmState.radioUrls[3] = "http://212.83.185.113/hitpartyHD.mp3";
                    AlarmState.radioTitles[4] = "Virgin Radio Hits";
                    AlarmState.radioUrls[4] = "https://stream.virginradio.fr/vr-wr4.mp3";
                    AlarmState.radioTitles[5] = "Virgin Radio Classics";
                    AlarmState.radioUrls[5] = "https://stream.virginradio.fr/vr-wr2.mp3";
                    AlarmState.radioTitles[6] = "Virgin Radio Rock";
                    AlarmState.radioUrls[6] = "https://stream.virginradio.fr/vr-wr5.mp3";
                    AlarmState.radioTitles[7] = "Voltage Lounge";
                    AlarmState.radioUrls[7] = "https://voltageclub.ice.infomaniak.ch/voltagelounge-128.mp3";
                    AlarmState.radioTitles[8] = "Pyrenees FM";
                    AlarmState.radioUrls[8] = "http://antenne.pyreneesfm.com/index.html:80/;stream";
                    AlarmState.radioTitles[9] = "Toulouse FM";
                    AlarmState.radioUrls[9] = "http://mediam.streamakaci.com/toulousefm.mp3";
                    AlarmState.radioTitles[10] = "M Radio Pop";
                    AlarmState.radioUrls[10] = "http://mfmwr-025.ice.infomaniak.ch/mfmwr-025.mp3";
                    AlarmState.radioTitles[11] = "Hits Top 40";
                    AlarmState.radioUrls[11] = "http://s3.myradiostream.com:4638/;";
                    AlarmState.radioTitles[12] = "Radio Africa Paris";
                    AlarmState.radioUrls[12] = "https://african1paris.ice.infomaniak.ch/african1paris-128.mp3";
                    AlarmState.radioTitles[13] = "Radio Africa Club";
                    AlarmState.radioUrls[13] = "https://webradio1.ice.infomaniak.ch/webradio5-128.mp3";
                    AlarmState.radioTitles[14] = "Radio Africa Naija";
                    AlarmState.radioUrls[14] = "https://webradio1.ice.infomaniak.ch/webradio3-128.mp3";
                    AlarmState.radioTitles[15] = "Radio Africa Rumba";
                    AlarmState.radioUrls[15] = "https://webradio1.ice.infomaniak.ch/webradio4-128.mp3";
                    AlarmState.radioTitles[16] = "Dance Pop FM";
                    AlarmState.radioUrls[16] = "http://23.111.161.50:8006/";
                    AlarmState.radioTitles[17] = "Classic Rock Florida HD";
                    AlarmState.radioUrls[17] = "https://stream.example/proxy/station?mp=/stream;";
                    AlarmState.radioTitles[18] = "TuneIn - R&B Hits";
                    AlarmState.radioUrls[18] = "http://tunein4.streamguys1.com/rbhtsfree1";
                    AlarmState.radioTitles[19] = "Rock 95";
                    AlarmState.radioUrls[19] = "https://cob-ais.leanstream.co/CFJBFM-MP3";
                    AlarmState.radioTitles[20] = "101.6 All The Hits";
                    AlarmState.radioUrls[20] = "http://bigrradio.cdnstream1.com/5177_128";
                    AlarmState.radioTitles[21] = "94.7 The Rhythm of Life";
                    AlarmState.radioUrls[21] = "http://108.178.16.190:8000/947fm.mp3";
                    AlarmState.radioTitles[22] = "Piano Jazz";
                    AlarmState.radioUrls[22] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[23] = "Airless Piano";
                    AlarmState.radioUrls[23] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[24] = "Classical FM";
                    AlarmState.radioUrls[24] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[25] = "All the best oldies";
                    AlarmState.radioUrls[25] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[26] = "Hits 94 Radio";
                    AlarmState.radioUrls[26] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[27] = "91.5 Jazz and More";
                    AlarmState.radioUrls[27] = "https://kunv.oit.unlv.edu/stream/1/";
                    break;
                case "nl": //Dutch
                    AlarmState.radioCount = 29;
                    AlarmState.radioTitles[0] = "100% NL";
                    AlarmState.radioUrls[0] = "https://stream.100p.nl/100pctnl.mp3";
                    AlarmState.radioTitles[1] = "NL Nederpop";
                    AlarmState.radioUrls[1] = "https://stream.100p.nl/web04_mp3";
                    AlarmState.radioTitles[2] = "Arrow Blues Box";
                    AlarmState.radioUrls[2] = "http://stream.arrowbluesbox.nl/bluesboxonline";
                    AlarmState.radioTitles[3] = "Arrow Jazz";
                    AlarmState.radioUrls[3] = "http://stream.arrowcaz.nl/caz128kmp3";
                    AlarmState.radioTitles[4] = "Arrow Classic Rock";
                    AlarmState.radioUrls[4] = "https://stream.gal.io/arrow";
                    AlarmState.radioTitles[4] = "Mind Radio Classical";
                    AlarmState.radioUrls[4] = "https://playerservices.streamtheworld.com/api/livestream-redirect/SRGSTR25.mp3";
                    AlarmState.radioTitles[5] = "Classical NL Live";
                    AlarmState.radioUrls[5] = "https://playerservices.streamtheworld.com/api/livestream-redirect/CLASSICFM.mp3";
                    AlarmState.radioTitles[6] = "Classical NL Opera";
                    AlarmState.radioUrls[6] = "https://playerservices.streamtheworld.com/api/livestream-redirect/SRGSTR27.mp3";
                    AlarmState.radioTitles[7] = "Classical NL Film Music";
                    AlarmState.radioUrls[7] = "https://playerservices.streamtheworld.com/api/livestream-redirect/SRGSTR26.mp3";
                    AlarmState.radioTitles[8] = "Joe Greatest Hits";
                    AlarmState.radioUrls[8] = "https://icecast-qmusicnl-cdp.triple-it.nl/Joe_nl_1_96.mp3";
                    AlarmState.radioTitles[9] = "Juke Nederpop";
                    AlarmState.radioUrls[9] = "https://21253.live.streamtheworld.com/TLPNET06.mp3";
                    AlarmState.radioTitles[10] = "Radio 10 60s & 70s";
                    AlarmState.radioUrls[10] = "http://playerservices.streamtheworld.com/api/livestream-redirect/TLPSTR18.mp3";
                    AlarmState.radioTitles[11] = "Radio 10 80s";
                    AlarmState.radioUrls[11] = "http://playerservices.streamtheworld.com/api/livestream-redirect/TLPSTR20.mp3";
                    AlarmState.radioTitles[12] = "Radio 10 90s";
                    AlarmState.radioUrls[12] = "https://playerservices.streamtheworld.com/api/livestream-redirect/TLPSTR22.mp3";
                    AlarmState.radioTitles[13] = "BNR Nieuwsradio";
                    AlarmState.radioUrls[13] = "https://stream.bnr.nl/bnr_mp3_128_20";
                    AlarmState.radioTitles[14] = "Flanders Radio 1";
                    AlarmState.radioUrls[14] = "http://icecast.vrtcdn.be/radio1-high.mp3";
                    AlarmState.radioTitles[15] = "Radio 2 Antwerp";
                    AlarmState.radioUrls[15] = "http://icecast.vrtcdn.be/ra2ant-high.mp3";
                    AlarmState.radioTitles[16] = "Dance Pop FM";
                    AlarmState.radioUrls[16] = "http://23.111.161.50:8006/";
                    AlarmState.radioTitles[17] = "Classic Rock Florida HD";
                    AlarmState.radioUrls[17] = "https://stream.example/proxy/station?mp=/stream;";
                    AlarmState.radioTitles[18] = "TuneIn - R&B Hits";
                    AlarmState.radioUrls[18] = "http://tunein4.streamguys1.com/rbhtsfree1";
                    AlarmState.radioTitles[19] = "Rock 95";
                    AlarmState.radioUrls[19] = "https://cob-ais.leanstream.co/CFJBFM-MP3";
                    AlarmState.radioTitles[20] = "101.6 All The Hits";
                    AlarmState.radioUrls[20] = "http://bigrradio.cdnstream1.com/5177_128";
                    AlarmState.radioTitles[21] = "94.7 The Rhythm of Life";
                    AlarmState.radioUrls[21] = "http://108.178.16.190:8000/947fm.mp3";
                    AlarmState.radioTitles[22] = "Piano Jazz";
                    AlarmState.radioUrls[22] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[23] = "Airless Piano";
                    AlarmState.radioUrls[23] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[24] = "Classical FM";
                    AlarmState.radioUrls[24] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[25] = "All the best oldies";
                    AlarmState.radioUrls[25] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[26] = "Hits 94 Radio";
                    AlarmState.radioUrls[26] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[27] = "Hits Top 40";
                    AlarmState.radioUrls[27] = "http://s3.myradiostream.com:4638/;";
                    AlarmState.radioTitles[28] = "91.5 Jazz and More";
                    AlarmState.radioUrls[28] = "https://kunv.oit.unlv.edu/stream/1/";
                    break;
                case "hi": // Hindi
                    AlarmState.radioCount = 13;
                    AlarmState.radioTitles[0] = "Dance Pop FM";
                    AlarmState.radioUrls[0] = "http://23.111.161.50:8006/";
                    AlarmState.radioTitles[1] = "1.FM - Bombay Beats India";
                    AlarmState.radioUrls[1] = "http://sc3c-sjc.1.fm:8017/";
                    AlarmState.radioTitles[2] = "TuneIn - R&B Hits";
                    AlarmState.radioUrls[2] = "http://tunein4.streamguys1.com/rbhtsfree1";
                    AlarmState.radioTitles[3] = "Rock 95";
                    AlarmState.radioUrls[3] = "https://cob-ais.leanstream.co/CFJBFM-MP3";
                    AlarmState.radioTitles[4] = "101.6 All The Hits";
                    AlarmState.radioUrls[4] = "http://bigrradio.cdnstream1.com/5177_128";
                    AlarmState.radioTitles[5] = "94.7 The Rhythm of Life";
                    AlarmState.radioUrls[5] = "http://108.178.16.190:8000/947fm.mp3";
                    AlarmState.radioTitles[6] = "Piano Jazz";
                    AlarmState.radioUrls[6] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[7] = "Airless Piano";
                    AlarmState.radioUrls[7] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[8] = "Classical FM";
                    AlarmState.radioUrls[8] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[9] = "All the best oldies";
                    AlarmState.radioUrls[9] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[10] = "Hits 94 Radio";
                    AlarmState.radioUrls[10] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[11] = "Hits Top 40";
                    AlarmState.radioUrls[11] = "http://s3.myradiostream.com:4638/;";
                    AlarmState.radioTitles[12] = "91.5 Jazz and More";
                    AlarmState.radioUrls[12] = "https://kunv.oit.unlv.edu/stream/1/";
                    break;
                case "ja": // Japanese
                    AlarmState.radioCount = 12;
                    AlarmState.radioTitles[0] = "Asia Dream Radio Japan Hits";
                    AlarmState.radioUrls[0] = "https://igor.torontocast.com:1025/;";
                    AlarmState.radioTitles[1] = "Only Hit Japan";
                    AlarmState.radioUrls[1] = "http://j.onlyhit.us/play";
                    AlarmState.radioTitles[2] = "Radio Mega Mix Japan";
                    AlarmState.radioUrls[2] = "https://cc1.streammaximum.com:2280/stream";
                    AlarmState.radioTitles[3] = "JMusicAnime Radio";
                    AlarmState.radioUrls[3] = "http://stream.zenolive.com/g0wsfbbaft5tv";
                    AlarmState.radioTitles[4] = "J1 Hits";
                    AlarmState.radioUrls[4] = "https://jenny.torontocast.com:2000/stream/J1HITS";
                    AlarmState.radioTitles[5] = "J1 Gold";
                    AlarmState.radioUrls[5] = "https://jenny.torontocast.com:2000/stream/J1GOLD";
                    AlarmState.radioTitles[6] = "Piano Jazz";
                    AlarmState.radioUrls[6] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[7] = "Airless Piano";
                    AlarmState.radioUrls[7] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[8] = "Classical FM";
                    AlarmState.radioUrls[8] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[9] = "All the best oldies";
                    AlarmState.radioUrls[9] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[10] = "Hits 94 Radio";
                    AlarmState.radioUrls[10] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[11] = "Hits Top 40";
                    AlarmState.radioUrls[11] = "http://s3.myradiostream.com:4638/;";
                    break;
                case "ko": // Korean
                    AlarmState.radioCount = 12;
                    AlarmState.radioTitles[0] = "Korea FM";
                    AlarmState.radioUrls[0] = "http://api.spreaker.com/listen/user/6015567/episode/latest/shoutcast.mp3";
                    AlarmState.radioTitles[1] = "KBS World Radio";
                    AlarmState.radioUrls[1] = "https://18733.live.streamtheworld.com/KSFC_FM.mp3";
                    AlarmState.radioTitles[2] = "KPop Addict";
                    AlarmState.radioUrls[2] = "https://antares.dribbcast.com/proxy/kpop?mp=/s";
                    AlarmState.radioTitles[3] = "KPopway Radio";
                    AlarmState.radioUrls[3] = "https://streamer.radio.co/s06b196587/listen";
                    AlarmState.radioTitles[4] = "Big B Radio Kpop";
                    AlarmState.radioUrls[4] = "https://antares.dribbcast.com/proxy/kpop?mp=/s";
                    AlarmState.radioTitles[5] = "KBC FM";
                    AlarmState.radioUrls[5] = "http://109.206.96.34:8010/;";
                    AlarmState.radioTitles[6] = "Piano Jazz";
                    AlarmState.radioUrls[6] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[7] = "Airless Piano";
                    AlarmState.radioUrls[7] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[8] = "Classical FM";
                    AlarmState.radioUrls[8] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[9] = "All the best oldies";
                    AlarmState.radioUrls[9] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[10] = "Hits 94 Radio";
                    AlarmState.radioUrls[10] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[11] = "Hits Top 40";
                    AlarmState.radioUrls[11] = "http://s3.myradiostream.com:4638/;";
                    break;
                case "pt": // Portuguese
                    AlarmState.radioCount = 13;
                    AlarmState.radioTitles[0] = "91 Rock";
                    AlarmState.radioUrls[0] = "http://servidor40.brlogic.com:8044/live";
                    AlarmState.radioTitles[1] = "Aero Mix Brasil";
                    AlarmState.radioUrls[1] = "http://node-33.zeno.fm/2e3xanfn0d0uv";
                    AlarmState.radioTitles[2] = "Aldeia FM";
                    AlarmState.radioUrls[2] = "http://midia.ac.gov.br:8000/aldeiafm";
                    AlarmState.radioTitles[3] = "Amanda FM";
                    AlarmState.radioUrls[3] = "https://s20.hstbr.net:8032/live";
                    AlarmState.radioTitles[4] = "Aju Studio CD";
                    AlarmState.radioUrls[4] = "https://node-04.zeno.fm/zv6qpa8xtmzuv.aac?rj-ttl=5&rj-tok=AAABdAFyXhcAOLhfP17i1Gtytw";
                    AlarmState.radioTitles[5] = "Alto Astral FM";
                    AlarmState.radioUrls[5] = "http://centova1.euroti.com.br:8090/;stream.mp3";
                    AlarmState.radioTitles[6] = "Antena Hits FM";
                    AlarmState.radioUrls[6] = "http://centova16.ciclanohost.com.br:9856/;";
                    AlarmState.radioTitles[7] = "Piano Jazz";
                    AlarmState.radioUrls[7] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[8] = "Airless Piano";
                    AlarmState.radioUrls[8] = "http://pureplay.cdnstream1.com/6060_128.mp3";
                    AlarmState.radioTitles[9] = "Classical FM";
                    AlarmState.radioUrls[9] = "https://prod-35-230-61-191.wostreaming.net/mzmedia-cfmzfmmp3-ibc2";
                    AlarmState.radioTitles[10] = "All the best oldies";
                    AlarmState.radioUrls[10] = "http://icyglb.smittystream.com:8000/allthebestoldies_tunein_hd";
                    AlarmState.radioTitles[11] = "Hits 94 Radio";
                    AlarmState.radioUrls[11] = "http://streaming.live365.com/b14981_128mp3";
                    AlarmState.radioTitles[12] = "Hits Top 40";
                    AlarmState.radioUrls[12] = "http://s3.myradiostream.com:4638/;";
                    break;
                default:
                    AlarmState.radioCount = 10;
                    AlarmState.radioTitles[0] = "Dance Pop FM";
                    AlarmState.radioUrls[0] = "http://23.111.161.50:8006/";
                    AlarmState.radioTitles[1] = "Rock 95";
                    AlarmState.radioUrls[1] = "https://cob-ais.leanstream.co/CFJBFM-MP3";
                    AlarmState.radioTitles[2] = "101.6 All The Hits";
                    AlarmState.radioUrls[2] = "http://bigrradio.cdnstream1.com/5177_128";
                    AlarmState.radioTitles[3] = "94.7 The Rhythm of Life";
                    AlarmState.radioUrls[3] = "http://108.178.16.190:8000/947fm.mp3";
                    AlarmState.radioTitles[4] = "Piano Jazz";
                    AlarmState.radioUrls[4] = "http://jzr-piano.ice.infomaniak.ch/jzr-piano.mp3";
                    AlarmState.radioTitles[5] = "91.5 Jazz and More";
                    AlarmState.radioUrls[5] = "https://kunv.oit.unlv.edu/stream/1/";
                    AlarmState.radioTitles[6] = "Hits Radio";
                    AlarmState.radioUrls[6] = "https://24503.live.streamtheworld.com/977_HITS.mp3";
                    AlarmState.radioTitles[7] = "Country Hits";
                    AlarmState.radioUrls[7] = "https://c15.radioboss.fm:18549/stream";
                    AlarmState.radioTitles[8] = "Rock Radio Germany";
                    AlarmState.radioUrls[8] = "https://streaming.radiostreamlive.com/radiorockon_devices?";
                    AlarmState.radioTitles[9] = "Radio Swiss Jazz";
                    AlarmState.radioUrls[9] = "https://stream.srg-ssr.ch/m/rsj/mp3_128";
                    break;
            }
            AlarmState.dreamDimLevel = 0.6f;
            AlarmState.defaultAlarmSoundType = 5;
            AlarmState.showNextAlarm = true;
            AlarmState.clockTextSize = 16;
            AlarmState.widgetOffsetX = 0;
            AlarmState.widgetOffsetY = 0;
            AlarmState.widgetAlpha = 75;

            // A dark theme on first run starts with accent 7; otherwise selectedAccent keeps its
            // current value.
            if (SystemUtils.isDarkTheme(this)) {
                AlarmState.selectedAccent = 7;

            }
            AlarmState.lastAlarmText = "";
            // Four sample alarms fill slots 0 to 3, all inactive: slot 0 at 6:30 on weekdays, slot
            // 1 at 9:00 on Saturday and Sunday, slot 2 at 14:45 with no repeat, and slot 3 at
            // 16:00 on Saturday. Values written to slot 99 and to the timer fields in between are
            // not part of the list.
            AlarmState.alarmIndex = 4;


            // The system default alarm tone URI is stored as a string for each sample alarm, for
            // slot 99 and for the timer ringtone.
            Uri alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            AlarmState.alarmActive[2] = false;
            AlarmState.alarmHour[2] = 14;
            AlarmState.alarmMinute[2] = 45;
            // The AM/PM flag is set true for the two afternoon samples; slots 0 and 1 keep the
            // false set by the clearing loop at the top.
            AlarmState.alarmAmPm[2] = true;
            AlarmState.alarmNotes[2] = getString(R.string.lunch_break_hint);
            AlarmState.alarmSoundType[2] = 5;

            AlarmState.alarmMusicBox[2] = 1;
            AlarmState.ringtoneNames[2] = alarmTone.toString();
            AlarmState.ringtoneUris2[2] = null;
            AlarmState.alarmSnooze[2] = 8;
            AlarmState.alarmVolume[2] = 85;
            AlarmState.alarmVolumeCres[2] = 1;
            AlarmState.alarmMath[2] = 0;
            AlarmState.alarmVibrate[2] = 0;
            AlarmState.mondayFlags[2] = false;
            AlarmState.tuesdayFlags[2] = false;
            AlarmState.wednesdayFlags[2] = false;
            AlarmState.thursdayFlags[2] = false;
            AlarmState.fridayFlags[2] = false;
            AlarmState.saturdayFlags[2] = false;
            AlarmState.sundayFlags[2] = false;
            AlarmState.alarmInSilentMode[2] = true;

            AlarmState.alarmNamesList[2] = "";
            AlarmState.alarmDescriptions[2] = "";
            AlarmState.skipNext[2] = false;

            //alarm 4
            AlarmState.alarmActive[3] = false;
            AlarmState.alarmHour[3] = 16;
            AlarmState.alarmMinute[3] = 0;
            AlarmState.alarmAmPm[3] = true;
            AlarmState.alarmNotes[3] = getString(R.string.walking_hint);
            AlarmState.alarmSoundType[3] = 5;
            AlarmState.alarmMusicBox[3] = 1;
            AlarmState.ringtoneNames[3] = alarmTone.toString();
            AlarmState.ringtoneUris2[3] = null;
            AlarmState.alarmSnooze[3] = 8;
            AlarmState.alarmVolume[3] = 85;
            AlarmState.alarmVolumeCres[3] = 1;
            AlarmState.alarmMath[3] = 0;
            AlarmState.alarmVibrate[3] = 0;
            AlarmState.mondayFlags[3] = false;
            AlarmState.tuesdayFlags[3] = false;
            AlarmState.wednesdayFlags[3] = false;
            AlarmState.thursdayFlags[3] = false;
            AlarmState.fridayFlags[3] = false;
            AlarmState.saturdayFlags[3] = true;
            AlarmState.sundayFlags[3] = false;
            AlarmState.alarmInSilentMode[3] = true;
            AlarmState.alarmNamesList[3] = "";
            AlarmState.alarmDescriptions[3] = "";
            AlarmState.skipNext[3] = false;


            AlarmState.alarmHour[0] = 6;
            AlarmState.alarmMinute[0] = 30;
            AlarmState.alarmNotes[0] = getApplicationContext().getResources().getString(R.string.always_on_hint);
            AlarmState.alarmSoundType[0] = 5;
            // Slot 99 gets its own sound type, snooze, volume, crescendo, silent-mode, skip and
            // minute values, separate from the four list slots.
            AlarmState.alarmSoundType[99] = 1;
            AlarmState.alarmMusicBox[0] = 1;
            AlarmState.alarmMusicBox[1] = 2;

            AlarmState.ringtoneNames[0] = alarmTone.toString();
            AlarmState.ringtoneUris2[0] = null;
            AlarmState.alarmSnooze[0] = 8;
            AlarmState.alarmSnooze[99] = 8;
            AlarmState.alarmVolume[0] = 85;
            AlarmState.timerVolume = 50;

            AlarmState.alarmVolume[99] = 70;
            AlarmState.alarmVolumeCres[0] = 1;
            AlarmState.timerTone = 0;

            AlarmState.timerVibrateEnabled = true;
            AlarmState.alarmVolumeCres[99] = 2;

            AlarmState.alarmMath[0] = 0;
            AlarmState.alarmVibrate[0] = 0;

            AlarmState.mondayFlags[0] = true;
            AlarmState.tuesdayFlags[0] = true;
            AlarmState.wednesdayFlags[0] = true;
            AlarmState.thursdayFlags[0] = true;
            AlarmState.fridayFlags[0] = true;
            AlarmState.saturdayFlags[0] = false;
            AlarmState.sundayFlags[0] = false;

            AlarmState.alarmInSilentMode[0] = true;
            AlarmState.alarmInSilentMode[99] = true;

            AlarmState.alarmActive[0] = false;
            AlarmState.alarmNamesList[0] = "";
            AlarmState.alarmDescriptions[0] = "";
            AlarmState.skipNext[0] = false;
            AlarmState.skipNext[1] = false;
            AlarmState.skipNext[99] = false;

            AlarmState.alarmHour[1] = 9;
            AlarmState.alarmMinute[1] = 0;
            AlarmState.alarmNotes[1] = getString(R.string.force_warning_hint);
            AlarmState.alarmSoundType[1] = 5;
            AlarmState.ringtoneNames[1] = alarmTone.toString();
            AlarmState.ringtoneNames[99] = alarmTone.toString();
            AlarmState.timerAlarmRingtone = alarmTone.toString();

            AlarmState.alarmMinute[99] = 30;
            AlarmState.ringtoneUris2[1] = null;
            AlarmState.alarmSnooze[1] = 8;

            AlarmState.alarmVolume[1] = 85;
            AlarmState.alarmVolumeCres[1] = 2;
            AlarmState.alarmMath[1] = 0;
            AlarmState.alarmVibrate[1] = 0;
            AlarmState.mondayFlags[1] = false;
            AlarmState.tuesdayFlags[1] = false;
            AlarmState.wednesdayFlags[1] = false;
            AlarmState.thursdayFlags[1] = false;
            AlarmState.fridayFlags[1] = false;
            AlarmState.saturdayFlags[1] = true;
            AlarmState.sundayFlags[1] = true;

            AlarmState.alarmInSilentMode[1] = true;
            AlarmState.alarmActive[1] = false;
            AlarmState.alarmNamesList[1] = "";
            AlarmState.alarmDescriptions[1] = "";
            AlarmState.widgetTheme = 2;

            AlarmState.widgetShowDate = true;
            // Follows the system 24-hour setting: AM/PM is shown on the widget and the clock only
            // when the device uses 12-hour time.
            boolean is24Hours = android.text.format.DateFormat.is24HourFormat(getApplicationContext());
            AlarmState.widgetShowAmPm = !is24Hours;
            AlarmState.clockShowAmPm = !is24Hours;

            AlarmState.mainInitialSet = true;
            AlarmState.keepScreenOn = true;
            AlarmState.widgetShowAlarm = true;
            AlarmState.notificationsEnable[0] = true;
            AlarmState.notificationsEnable[1] = true;
            AlarmState.notificationsEnable[2] = true;
            // Clears the fired flags of the first 40 slots again at the end of first-run setup.
            for (int i = 0; i < 40; i++) {
                AlarmState.alarmFired[i] = false;
            }
            AlarmState.isFirstRun = true;
            AlarmState.showTips = true;

            // Without an active subscription the intro screen is started from the application
            // context, which needs FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
            if (!PremiumHelperUtils.hasActiveSubscription()) {
                Intent intent = new Intent();
                intent.setClassName("ixlatec.alarmclockxs", "ixlatec.alarmclockxs.ActivityIntro");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }
        Log.d("BUYRUNS", "BUYRUNS:" + AlarmState.buyRuns + " usage:" + AlarmState.usageRuns);

        // Runs on every creation, after both the stored settings and any first-run defaults are in
        // place.
        AlarmState.migrateSettings(getApplicationContext());

        // Refreshes every placed alarm widget by calling onUpdate directly on a new provider
        // instance with the widget ids found for that class.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetAlarm.class));
        new WidgetAlarm().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds);

        // The theme and its overlay are applied before setContentView, since a theme has to be set
        // before the layout is inflated to affect the views.
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);
        setContentView(R.layout.activity_main);
        SystemUtils.setupEdgeToEdge(this, AlarmState.tintedThemes[AlarmState.selectedAccent], true, true);
        currentLocale = Locale.getDefault().toString();

        Intent intent = getIntent();
        int subActivityToRun = intent.getIntExtra("fragmentID", 0);

        imageView2 = findViewById(R.id.imageView2);
        AlarmState.setIconImage(imageView2);

        // With userLevel above 7 six widget receiver components are disabled in the package
        // manager; DONT_KILL_APP keeps the running process alive while the setting changes.
        if (AlarmState.userLevel > 7) {
            ComponentName receiver = new ComponentName(getApplicationContext(), WidgetAnalogClockSmall.class);
            PackageManager pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            receiver = new ComponentName(getApplicationContext(), WidgetCombinedClock.class);
            pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            receiver = new ComponentName(getApplicationContext(), WidgetCombinedClockH.class);
            pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            receiver = new ComponentName(getApplicationContext(), WidgetCalendar5.class);
            pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            receiver = new ComponentName(getApplicationContext(), WidgetCalendar6.class);
            pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            receiver = new ComponentName(getApplicationContext(), WidgetDigitalClock.class);
            pm = getApplicationContext().getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

        headerLayout = findViewById(R.id.headerLayout);
        Drawable background = headerLayout.getBackground();
        // selectedTheme modulo 7 keeps the index in the first seven accents; for example theme 9
        // tints the header with accent 2.
        background.setColorFilter(AlarmState.colorAccents[AlarmState.selectedTheme % 7], PorterDuff.Mode.SRC_ATOP);

        menuButton = findViewById(R.id.menuButton);
        dreamButton = findViewById(R.id.dreamButton);
        footerText = findViewById(R.id.footerText);
        drawerLayout = findViewById(R.id.drawerLayout);
        dateText = findViewById(R.id.dateText);
        dateSeparator = findViewById(R.id.dateSeparator);
        dateTimeText = findViewById(R.id.dateTimeText);
        // Called only after dateTimeText has been looked up, since updateDateTime writes into it.
        updateDateTime();

        // The menu button toggles the drawer: it closes it when open and opens it otherwise.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerOf(MainActivity.this).isDrawerOpen(GravityCompat.START)) {
                    drawerOf(MainActivity.this).closeDrawer(GravityCompat.START);
                } else {
                    drawerOf(MainActivity.this).openDrawer(GravityCompat.START);
                }
            }
        });

        // Tapping the greeting opens the notification settings only while permission is missing;
        // otherwise the tap does nothing.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NotificationPermission.isPermissionGranted()) {
                    NotificationPermission.openNotificationSettings(MainActivity.this);
                }
            }
        });

        dreamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DreamActivity.class);
                startActivity(intent);
            }
        });

        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AlarmState.subAlarmOpen = false;
        // The counter goes up once per creation and wraps back to 5 once it passes 1000; for
        // example 1001 becomes 5.
        AlarmState.adsInitialPeriodCounter = AlarmState.adsInitialPeriodCounter + 1;
        if (AlarmState.adsInitialPeriodCounter > 1000) {
            AlarmState.adsInitialPeriodCounter = 5;
        }
        Log.d("Counter", "Ads Counter:" + AlarmState.adsInitialPeriodCounter);

        listView = findViewById(R.id.recyclerView);
        // The list is built only after the stored alarms and any first-run samples are in
        // AlarmState, so the first frame already shows them.
        List<RecyclerViewIngredients> alarms = buildAlarmItems();
        alarmAdapter = new AlarmAdapter(this, alarms);
        alarmAdapter.setListener(MainActivity.this);
        listView.setAdapter(alarmAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));

        titleView = findViewById(R.id.titleTextView);
        iconView2 = findViewById(R.id.iconView2);
        bottomTitle = findViewById(R.id.bottomTitle);
        imageView1 = findViewById(R.id.imageView1);
        fab = findViewById(R.id.fab);
        imageView = findViewById(R.id.imageView);
        // The pulse image is tinted with the selected accent and pulses until the add button
        // clears its animation; a failure to load the animation is caught and only logged.
        imageView.setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);

        try {
            Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
            imageView.startAnimation(a);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bottom margin of the add button: 130 dp on tablets; on phones 78 dp for premium users
        // and 96 dp for others.
        if (isTablet(MainActivity.this)) {
            setViewMargins(fab, 0, dpToPx(0), 0, dpToPx(130));
        } else {
            setViewMargins(fab, 0, dpToPx(0), 0, (PremiumHelperUtils.isPremium())? dpToPx(78) : dpToPx(96));
        }

        // Bottom margin of the list: 12 dp for premium users; otherwise 107 dp on tablets and 72
        // dp on phones.
        if (PremiumHelperUtils.isPremium()) {
            setViewMargins(listView, 0, dpToPx(0), 0, dpToPx(12));
        } else {
            setViewMargins(listView, 0, dpToPx(0), 0, (isTablet(getApplicationContext())) ? dpToPx(107) : dpToPx(72));
        }

        // Must follow the lookups of titleView, iconView2, bottomTitle, imageView1 and fab above,
        // since the layout helpers change those static views.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout(getApplicationContext());
        } else {
            applyPortraitLayout(getApplicationContext());
        }

        fab.setOnClickListener(this::onAddAlarmClick);

        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("date", y + ":" + m + ":" + d);
        Log.d("counter", "Ads initial period counter:" + AlarmState.adsInitialPeriodCounter);

        // Computes the alarm type for each listed slot here, while onResume does it for all 100
        // slots.
        for (int i = 0; i < AlarmState.alarmIndex; i++) {
            AlarmScheduler.computeAlarmType(i);
        }
        // Below userLevel 8 a one-shot broadcast to CustomReceiver is set for the next minute at
        // second 5; for example, at 10:15:40 it fires at 10:16:05. RTC does not wake a sleeping
        // device, and request code 603 keeps this PendingIntent distinct from others for the same
        // receiver.
        if (AlarmState.userLevel < 8) {
            alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            Intent receiverIntent = new Intent(getApplicationContext(), CustomReceiver.class);
            alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 603, receiverIntent, PendingIntent.FLAG_MUTABLE);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(System.currentTimeMillis());
            calendar2.add(Calendar.MINUTE, 1);
            calendar2.set(Calendar.SECOND, 5);
            long tm = calendar2.getTimeInMillis();
            alarmManager.set(AlarmManager.RTC, tm, alarmIntent);
        }

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        Menu menu = navigationView.getMenu();
        navigationView.setNavigationItemSelectedListener(this);

        // The wlb item is hidden for premium users and the premium item is hidden unless the
        // premium purchase check passes.
        if (PremiumHelperUtils.isPremium()) {
            menu.findItem(R.id.wlb).setVisible(false);
        }

        if (!PremiumHelperUtils.isPremiumPurchased()) {
            menu.findItem(R.id.actionPremium).setVisible(false);
        }

        // Both branches clear the icon tint list so each icon shows its own color filter, the wlb
        // icon in blue and the rest in the selected accent; they differ only in the custom item's
        // title color, white for tinted themes and grey otherwise.
        if(AlarmState.tintedThemes[AlarmState.selectedAccent]) {
            navigationView.setItemIconTintList(null);

            navigationView.getMenu().findItem(R.id.more).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.about).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.rate).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.settings).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.wlb).getIcon().setColorFilter(getResources().getColor(R.color.holo_blue), PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionFeedback).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionPremium).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionDonate).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            setMenuItemColor(navigationView.getMenu().findItem(R.id.custom), R.color.white);
        } else {
            navigationView.setItemIconTintList(null);

            navigationView.getMenu().findItem(R.id.more).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.about).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.rate).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.settings).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.wlb).getIcon().setColorFilter(getResources().getColor(R.color.holo_blue), PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionFeedback).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionPremium).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            navigationView.getMenu().findItem(R.id.actionDonate).getIcon().setColorFilter(AlarmState.colorAccents[AlarmState.selectedAccent], PorterDuff.Mode.SRC_IN);
            setMenuItemColor(navigationView.getMenu().findItem(R.id.custom), R.color.grey);
        }
        // Only tinted themes also recolor the drawer background with the selected accent's theme
        // color.
        if (AlarmState.tintedThemes[AlarmState.selectedAccent]) {
            navigationView.setBackgroundColor(AlarmState.getThemeColor(AlarmState.selectedAccent));
        }
        if (PremiumHelperUtils.isPremium()) {
            menu.findItem(R.id.wlb).setVisible(false);
        }
        if (!PremiumHelperUtils.isPremiumPurchased()) {
            menu.findItem(R.id.actionPremium).setVisible(false);
        }

        View headerView = navigationView.getHeaderView(0);
        TextView textView1 = headerView.findViewById(R.id.textView);
        navHeaderTitle = headerView.findViewById(R.id.navHeaderTitle);
        ImageView imageView = headerView.findViewById(R.id.imageView3);
        // Accents i and i + 7 share one header icon color, so for example accent 9 tints it green
        // like accent 2; any other value leaves the icon unfiltered.
        switch (AlarmState.selectedAccent) {
            case 0:
            case 7:
                imageView.setColorFilter(getResources().getColor(R.color.apple_red), PorterDuff.Mode.SRC_IN);
                break;
            case 1:
            case 8:
                imageView.setColorFilter(getResources().getColor(R.color.apple_blue), PorterDuff.Mode.SRC_IN);
                break;
            case 2:
            case 9:
                imageView.setColorFilter(getResources().getColor(R.color.apple_green), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
            case 10:
                imageView.setColorFilter(getResources().getColor(R.color.apple_yellow), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
            case 11:
                imageView.setColorFilter(getResources().getColor(R.color.apple_orange), PorterDuff.Mode.SRC_IN);
                break;
            case 5:
            case 12:
                imageView.setColorFilter(getResources().getColor(R.color.apple_purple), PorterDuff.Mode.SRC_IN);
                break;
            case 6:
            case 13:
                imageView.setColorFilter(getResources().getColor(R.color.apple_white), PorterDuff.Mode.SRC_IN);
                break;
            default:
                break;
        }

        textView1.setTextColor(getResources().getColor(R.color.white));
        navHeaderTitle.setTextColor(getResources().getColor(R.color.white));

        // When direct dream start is set, DreamActivity is launched in a new task right after this
        // screen is built.
        if (AlarmState.dreamDirectStart) {
            Intent in = new Intent();
            in.setClassName("ixlatec.alarmclockxs", "ixlatec.alarmclockxs.DreamActivity");
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(in);
        }

        // After more than 16 runs the evaluation dialog is shown once; an earlier fragment tagged
        // "dialog" is removed first, and the transaction is put on the back stack so back
        // dismisses the dialog.
        if (AlarmState.usageRuns > 16 && AlarmState.evaluateScreenShown == false) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Create and show the dialog.
            FragmentEvaluation newFragment = new FragmentEvaluation();
            newFragment.show(ft, "dialog");
            AlarmState.evaluateScreenShown = true;
        }

        SettingsStore.loadEmergencyMessage(getApplicationContext());

        Random random = new Random();
        // nextInt(8) returns 0 to 7, so rand is 2 to 9 and equals 3 on about one launch in eight.
        int rand = 2 + random.nextInt(8);
        Log.d("rand", "random=" + rand);
        if (rand == 3) {
            new ReadURL().execute();
            // Keeps 10000 as the version code if the package lookup throws.
            int versionCode = 10000;
            try {
                versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Log.d("qwe", "Version Code:" + versionCode);
            // The popup logic reads the emergency values restored by loadEmergencyMessage above.
            // Level 0 shows nothing. The same level as saved counts up on each qualifying launch,
            // and once the counter has reached 5 it resets to 0 and shows the popup unless
            // do-not-show was ticked. A higher level replaces the saved one, resets the counter
            // and tick, and shows the popup, except that an update reminder is shown only when its
            // update code is above this app's version code.
            if (AlarmState.currentEmergencyLevel != 0) {
                if (AlarmState.currentEmergencyLevel == AlarmState.savedEmergencyLevel) {
                    // For example, with the counter at 4 this launch raises it to 5 and saves; the
                    // next qualifying launch resets it to 0 and may show the popup.
                    if (AlarmState.emergencyDoNotShowCounter < 5) {
                        AlarmState.emergencyDoNotShowCounter++;
                        SettingsStore.saveEmergencyMessage(getApplicationContext());
                    } else {
                        AlarmState.emergencyDoNotShowCounter = 0;
                        SettingsStore.saveEmergencyMessage(getApplicationContext());
                        if (AlarmState.emergencyDoNotShowTicked == false) {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            Fragment prev = getFragmentManager().findFragmentByTag("dialogP");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            new FragmentPopupMessage().show(ft, "dialogP");
                        }
                    }
                } else if (AlarmState.currentEmergencyLevel > AlarmState.savedEmergencyLevel) {
                    AlarmState.savedEmergencyLevel = AlarmState.currentEmergencyLevel;
                    AlarmState.emergencyDoNotShowCounter = 0;
                    AlarmState.emergencyDoNotShowTicked = false;


                    // When an update reminder's code is not above the installed version, nothing
                    // is saved here, so the raised level is saved only by a later save call.
                    if (AlarmState.emergencyIsUpdateReminder != 0) {
                        Log.d("Readurl", "URLCOde:" + AlarmState.emergencyUpdateCode + " current version:" + versionCode);
                        if (AlarmState.emergencyUpdateCode > versionCode) {
                            SettingsStore.saveEmergencyMessage(getApplicationContext());
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            Fragment prev = getFragmentManager().findFragmentByTag("dialogP");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            new FragmentPopupMessage().show(ft, "dialogP");
                        }
                    } else {
                        SettingsStore.saveEmergencyMessage(getApplicationContext());
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Fragment prev = getFragmentManager().findFragmentByTag("dialogP");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        new FragmentPopupMessage().show(ft, "dialogP");
                    }
                }
            }
        }

        // Shown while the app was first run on API 28 or lower, the device now runs a newer
        // version, and the warning is not marked as seen; the mark is set only when the button is
        // pressed, so dismissing the dialog any other way brings it back on the next launch.
        if (AlarmState.installedBelowQ && !AlarmState.qWarningDisplayed && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(R.drawable.disabled_notifications)
                    .setTitle(R.string.notify_dialog_title)
                    .setMessage(R.string.notify_dialog_text2)
                    .setPositiveButton(R.string.notify_dialog_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlarmState.qWarningDisplayed = true;
                        }
                    })
                    .show();
        }
        // The three run counters rise once per creation and each wraps to 0 once it passes 5000.
        AlarmState.usageRuns = AlarmState.usageRuns + 1;
        AlarmState.buyRuns = AlarmState.buyRuns + 1;
        AlarmState.shareRuns = AlarmState.shareRuns + 1;
        if (AlarmState.usageRuns > 5000) {
            AlarmState.usageRuns = 0;
        }
        if (AlarmState.buyRuns > 5000) {
            AlarmState.buyRuns = 0;
        }
        if (AlarmState.shareRuns > 5000) {
            AlarmState.shareRuns = 0;
        }
        boolean showSaleDialog = false;
        // The sale dialog is considered only when buyRuns is a multiple of 7, and then shown
        // unless it is Wednesday or the hour is from 4 to 9. For example, buyRuns 14 on a Tuesday
        // at 20:00 shows it, while the same count at 06:00 does not.
        if (AlarmState.buyRuns % 7 == 0 && showSaleDialog == false) {//Show next sale dialog each week
            Calendar c = Calendar.getInstance();
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
            boolean beforeShowingSaleDialog = false;
            if (dayOfWeek == Calendar.WEDNESDAY) {
                beforeShowingSaleDialog = true;
            } else {
                if (timeOfDay >= 4 && timeOfDay <= 9) {//not the time to show dialog
                    beforeShowingSaleDialog = true;
                }
            }
            if (beforeShowingSaleDialog == false) {
                showSaleDialog = true;
            }
        }
        boolean b1 = AlarmState.isTestMode;
        boolean b2 = AlarmState.isTestMode;
        boolean cc = false;
        // The share screen needs 26 times the number of times it has already been shown plus one
        // runs; for example after one showing shareRuns restarts at 0 and must reach 52.
        if (AlarmState.shareRuns >= 26 * (AlarmState.shareDialogShown + 1)) {
            cc = true;
        }
        // The avoid flags zero their counters on every launch, so the matching screen stays off
        // while a flag is set.
        if (AlarmState.avoidBuyScreen) {
            AlarmState.usageRuns = 0;
        }
        if (AlarmState.avoidShareScreen) {
            AlarmState.shareRuns = 0;
        }
        if (AlarmState.avoidShareScreen == false && cc) {
            AlarmState.shareRuns = 0;
            AlarmState.shareDialogShown = AlarmState.shareDialogShown + 1;
            PremiumHelperUtils.showFragmentScreen(getSupportFragmentManager());
        }
        // The sale screen is blocked for premium users whose locale starts with ja or de; for
        // every other locale it can show whether or not the user is premium.
        if (AlarmState.avoidBuyScreen == false && showSaleDialog
                && (!currentLocale.substring(0, 2).equals("ja") || !PremiumHelperUtils.isPremium())
                && (!currentLocale.substring(0, 2).equals("de") || !PremiumHelperUtils.isPremium())) {
            AlarmState.usageRuns = 0;
            AlarmState.buyDialogScreenShown = AlarmState.buyDialogScreenShown + 1;
            PremiumHelperUtils.showFragmentScreen(getSupportFragmentManager());
        }

        // Saved last so the counter changes made above are stored in one call.
        SettingsStore.saveUsageAndBuy(getApplicationContext());

        Log.d("Runing activity:", "MainActivity");

        BannerVisibilityHandler.a.a(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        int menIdNew;
        // Picks one of four menu resources: the legacy pair when userLevel is below 1 or
        // legacyMenu is set, the newer pair otherwise, with the 8bit variant chosen for tinted
        // themes.
        if (AlarmState.userLevel < 1 || AlarmState.legacyMenu == true) {
            menIdNew = (AlarmState.tintedThemes[AlarmState.selectedAccent] == true) ? R.menu.nav_drawer_menu_8bit : R.menu.nav_drawer_menu;
        } else {
            menIdNew = (AlarmState.tintedThemes[AlarmState.selectedAccent] == true) ? R.menu.nav_drawer_menu2_8bit : R.menu.nav_drawer_menu2;

        }
        menuInflater.inflate(menIdNew, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Marks the screen as not running, saves alarms, timers, purchases and backgrounds, clears
        // keep-screen-on and refreshes the alarm widgets before super.onDestroy. The minute-tick
        // receiver registered in onResume is unregistered here.
        AlarmState.mainActivityRunning = false;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        SettingsStore.saveAlarms(getApplicationContext());
        SettingsStore.saveTimerPrefs(getApplicationContext());
        SettingsStore.saveClockFormat(getApplicationContext());
        SettingsStore.saveChron(getApplicationContext());
        SettingsStore.savePurchases(getApplicationContext());
        SettingsStore.saveTimers(getApplicationContext());
        SettingsStore.saveAlarmBackgrounds(getApplicationContext());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetAlarm.class));

        new WidgetAlarm().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds);

        unregisterReceiver(timeTickReceiver);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Saves the running flag, alarms, timer settings, clock format and emergency message, then
        // refreshes the alarm widgets and both combined clock widgets through their onUpdate with
        // each class's placed ids.
        super.onPause();
        AlarmState.mainActivityRunning = false;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        SettingsStore.saveAlarms(getApplicationContext());
        SettingsStore.saveTimerPrefs(getApplicationContext());
        SettingsStore.saveClockFormat(getApplicationContext());
        SettingsStore.saveEmergencyMessage(getApplicationContext());

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetAlarm.class));
        new WidgetAlarm().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds);

        int[] appWidgetIds2 = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetCombinedClock.class));
        new WidgetCombinedClock().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds2);
        Log.d("BACKUP", "Maninactivity onPause Called");

        int[] appWidgetIds3 = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetCombinedClockH.class));
        new WidgetCombinedClockH().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds3);
        Log.d("BACKUP", "Maninactivity onPause Called");

        // Remembers the first visible row so onResume can scroll the rebuilt list back to it.
        scrollPosition = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled; an empty result, as when the request is cancelled, is
        // treated like a denial and shows the toast.
        if (requestCode == 123) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MainActivity.this, "Oops! Alarms will not work without notifications permission. You can disable next alarm notification from the app.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keep-screen-on is added back on each resume because onStop and onDestroy clear it.
        if (AlarmState.keepScreenOn == true) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        SettingsStore.saveManualDreamMode(getApplicationContext(), false);
        AlarmState.mainActivityRunning = true;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        // The layout helpers run on each resume so the empty state and the greeting match alarms
        // changed on other screens.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout(getApplicationContext());
        } else {
            applyPortraitLayout(getApplicationContext());
        }

        // Alarm types are computed for all 100 slots, not only the listed ones, before the list is
        // rebuilt.
        for (int i = 0; i < 100; i++) {
            AlarmScheduler.computeAlarmType(i);
        }

        // A new adapter and a new layout manager replace the old ones on each resume so the rows
        // match the current AlarmState arrays.
        List<RecyclerViewIngredients> alarms = buildAlarmItems();
        alarmAdapter = new AlarmAdapter(this, alarms);
        alarmAdapter.setListener(MainActivity.this);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listView.setAdapter(alarmAdapter);
        ((LinearLayoutManager)listView.getLayoutManager()).scrollToPosition(scrollPosition);
        // Cleared after use; onPause sets it again before the next resume.
        scrollPosition = 0;

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        } else {
            registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK), RECEIVER_NOT_EXPORTED);
        }

        try {
            // Resets and releases the shared media player held by MyAlarmReceiver and sets it to
            // null; an IllegalStateException from reset or release is caught and only logged.
            if (MyAlarmReceiver.mediaPlayer != null) {
                MyAlarmReceiver.mediaPlayer.reset();
                MyAlarmReceiver.mediaPlayer.release();
                MyAlarmReceiver.mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (PremiumHelperUtils.isPremium()) {
            navigationView.getMenu().findItem(R.id.wlb).setVisible(false);
        }

        // The drawer header reads premium or free, and the wlb item is shown only for free users;
        // the premium item stays hidden unless the premium purchase check passes.
        if (PremiumHelperUtils.isPremium()) {
            navHeaderTitle.setText(getString(R.string.premium));
            navigationView.getMenu().findItem(R.id.wlb).setVisible(false);
        } else {
            navHeaderTitle.setText(getString(R.string.free));
            navigationView.getMenu().findItem(R.id.wlb).setVisible(true);
        }

        if (!PremiumHelperUtils.isPremiumPurchased()) {
            navigationView.getMenu().findItem(R.id.actionPremium).setVisible(false);
        }
    }

    @Override
    protected void onStop() {
        // Marks the screen as not running, saves alarms, timers, clock format, chronometer and
        // purchases, clears keep-screen-on and refreshes the alarm widgets before super.onStop.
        AlarmState.mainActivityRunning = false;
        SettingsStore.saveMainActivityStatus(getApplicationContext());
        SettingsStore.saveAlarms(getApplicationContext());
        SettingsStore.saveTimerPrefs(getApplicationContext());
        SettingsStore.saveClockFormat(getApplicationContext());
        SettingsStore.saveChron(getApplicationContext());
        SettingsStore.savePurchases(getApplicationContext());
        SettingsStore.saveTimers(getApplicationContext());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetAlarm.class));
        new WidgetAlarm().onUpdate(getApplicationContext(), AppWidgetManager.getInstance(getApplicationContext()), appWidgetIds);
        Log.d("BACKUP", "Maninactivity onsStop Called");
        super.onStop();
    }
}
