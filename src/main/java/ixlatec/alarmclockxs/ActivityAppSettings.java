/*
 * Settings screen for the alarm clock that reads and edits the static fields of AlarmState and
 * writes them out through SettingsStore. onCreate finds every view, seeds each control from
 * AlarmState and attaches its listener. onResume reloads stored alarms and timer prefs once per
 * instance, re-syncs the camera switch and refreshes the three clock-face preview images. Some
 * controls save at once: the date, time and keep-screen switches, the two colour dialogs and a
 * granted camera permission. Every other choice stays in AlarmState memory until the save button
 * calls the three SettingsStore save methods and finishes. Each single-choice dialog keeps its
 * tapped row in an index field and copies it into AlarmState only when the positive button is
 * pressed.
 */
package ixlatec.alarmclockxs;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;
import alarm.settings.SettingsStore;

import premium.PremiumUtils;
import app.premium.PremiumHelperUtils;
import app.premium.SystemUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no settings of its own beyond dialog scratch state; every value shown or edited here is a
 * static field of AlarmState, so other screens see edits as soon as a listener writes them, even
 * before they are saved.
 */
public class ActivityAppSettings extends BaseActivity {
    /**
     * The one permission handed to the MultiplePermissionsRequester built in onCreate for the
     * strobe switch.
     */
    private static final String[] cameraPermissions = { Manifest.permission.CAMERA };

    private ConstraintLayout rootLayout;
    private TextView titleText;
    private TextView soundNameText;
    private TextView timeFormatText;
    private TextView dateFormatText;
    private TextView percentText;
    private TextView hintText;
    private TextView themeText;
    private TextView sleepText;
    private TextView previewLabelText;
    private ImageView previewImage;
    private TextView dateLabelText;
    private TextView currentThemeText;
    private TextView themeNameText;
    private TextView clockFaceNameText;
    private TextView clockFaceText;
    private TextView sleepTimeText;
    private TextView snoozeText;
    private TextView languageText;
    private TextView textSizeText;
    private TextView alarmTypeText;
    private TextView repeatText;
    private TextView vibrationText;
    private TextView flashText;
    private TextView weekStartText;
    private TextView weekStartLabel;
    private TextView brightnessText;
    private TextView fontStyleText;
    private TextView fontColorText;
    private TextView soundText;
    private TextView themeNameLabel;
    private TextView themeLabelText;

    private Button saveButton;
    private ImageView backButton;
    private ImageView faceImageOne;
    private ImageView faceImageTwo;
    private ImageView faceImageThree;
    private SwitchCompat cameraSwitch;
    private SwitchCompat timeSwitch;
    private SwitchCompat dateSwitch;
    private SwitchCompat keepScreenOnSwitch;
    private SwitchCompat soundSwitch;
    private CheckBox vibrateCheck;
    private CheckBox flashCheck;
    private TableRow clockFaceRow;
    private TableRow themeRow;
    private TableRow snoozeRow;
    private TableRow repeatRow;
    private TableRow languageRow;
    private TableRow soundRow;
    private TableRow alarmTypeRow;
    private TableRow weekStartRow;

    /**
     * Pending row of the date-format dialog: index 0 means unitsImperial true and index 1 means
     * false. It is overwritten on each tap and applied only by the positive button.
     */
    private int dateFormatIndex;
    /**
     * Pending row of the time-format dialog: index 0 means use12HourFormat false and index 1 means
     * true.
     */
    private int timeFormatIndex;
    /**
     * Pending row of the week-start dialog: index 0 is Monday and index 1 is Sunday.
     */
    private int weekStartIndex;
    /**
     * Pending row of the background dialog, copied into AlarmState.widgetColor on confirm; rows
     * 0..5 match the cases in applyBrightnessTint.
     */
    private int brightnessIndex;
    /**
     * Pending row of the font colour dialog, copied into AlarmState.widgetTextColor on confirm;
     * rows 0..6 match applyFontStyleColor.
     */
    private int fontStyleIndex;
    /**
     * Pending row of the repeat dialog, stored as AlarmState.maxSnooze; rows 0..5.
     */
    private int repeatIndex;
    /**
     * Pending row of the language dialog, stored as AlarmState.minuteOfHour; rows 0..2.
     */
    private int languageIndex;
    /**
     * Pending row of the dialog opened from soundRow, stored as AlarmState.notifyUpcomingAlarm;
     * rows 0..7.
     */
    private int snoozeIndex;
    /**
     * Pending row of the alarm-type dialog, stored as AlarmState.alarmSorting; rows 0..2.
     */
    private int alarmTypeIndex;

    /**
     * Cleared in onCreate and set to true by the seek bar and by the two colour dialogs when a
     * change is applied.
     */
    private boolean changed;

    /**
     * Instance field, so it starts false for each new activity instance. onResume therefore loads
     * from storage once per instance, not on every resume.
     */
    private boolean prefsLoaded;

    private MultiplePermissionsRequester cameraPermissionRequester;

    /**
     * Edits AlarmState.widgetTransparency, shown as a percentage and as the preview image's
     * transparency.
     */
    SeekBar brightnessSeek;

    /**
     * Handler registered through r() in onCreate. It is the one camera path that also persists: it
     * sets the strobe flag, checks the switch and saves the timer prefs straight away.
     */
    private void onRequestPermissionsResult(MultiplePermissionsRequester multiplePermissionsRequester) {
        AlarmState.useStrobeForAlarms = true;
        cameraSwitch.setChecked(true);
        SettingsStore.saveTimerPrefs(getApplicationContext());
    }

    /**
     * Handler registered through p(); the map it receives is ignored, and every call goes to
     * onCameraPermissionDenied.
     */
    private void onPermissionsDenied(MultiplePermissionsRequester multiplePermissionsRequester, Map<String, Boolean> map) {
        onCameraPermissionDenied();

    }

    /**
     * Shared by the denial handler and both permission dialogs. It keeps AppState.useStrobeForAlarms and the
     * switch in step, both false, but does not persist the change.
     */
    public void onCameraPermissionDenied() {
        Toast.makeText(ActivityAppSettings.this, R.string.permissions_denied, Toast.LENGTH_SHORT).show();
        AlarmState.useStrobeForAlarms = false;
        cameraSwitch.setChecked(false);
    }

    /**
     * Handler registered through v(). It passes the requester, three strings and
     * onCameraPermissionDenied, as the callback, to PremiumUtils.showPermissionDialog.
     */
    private void showPermissionRationale(MultiplePermissionsRequester multiplePermissionsRequester, List<String> list) {
        PremiumUtils.showPermissionDialog(this, multiplePermissionsRequester,
                getString(R.string.permissions_required), getString(R.string.permission_required_msg),
                getString(R.string.permission_required_instruction), this::onCameraPermissionDenied);
    }

    /**
     * Handler registered through t(). It uses the same strings plus go_to_settings and
     * permission_denied_msg, again with onCameraPermissionDenied as the callback.
     */
    private void showPermissionDenied(MultiplePermissionsRequester multiplePermissionsRequester,
                                      Map<String, Boolean> map, Boolean aBoolean) {
        PremiumUtils.showConfirmDialog(this,
                getString(R.string.permissions_required),
                getString(R.string.permission_required_msg),
                getString(R.string.go_to_settings),
                getString(R.string.permission_denied_msg),
                this::onCameraPermissionDenied);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading only on the first resume stops a later resume, such as returning from
        // ActivityClockFaceSettings, from replacing unsaved in-memory edits with the stored
        // values.
        if (!prefsLoaded) {
            SettingsStore.loadAlarms(getApplicationContext());
            SettingsStore.loadTimerPrefs(getApplicationContext());
            prefsLoaded = true;
        }
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // The openedFromMainActivity extra is used once. The switch takes the in-memory strobe
        // flag as it is. The extra is then removed, the extras are replaced with an empty bundle
        // and the intent is set again, so any later resume takes the else branch.
        if (extras != null && extras.getBoolean("openedFromMainActivity", false)) {
            cameraSwitch.setChecked(AlarmState.useStrobeForAlarms);
            i.removeExtra("openedFromMainActivity");
            i.replaceExtras(new Bundle());
            setIntent(i);
        } else {
            //Check whether the camera permission has already been granted
            if(cameraPermissionRequester.n()) {
                cameraSwitch.setChecked(AlarmState.useStrobeForAlarms);
            }
        }
        // These three loads must come before the preview images below, which index resIds,
        // styleIds and drawableIds.
        AlarmState.loadThemeTables(getApplicationContext());
        AlarmState.loadResourceTables(getApplicationContext());
        AlarmState.initOptionFlags(getApplicationContext());
        // finish() does not return from this method, so the preview lines below still run when
        // there is no appSettingsCaller.
        if (AlarmState.appSettingsCaller == null)
            finish();
        Log.d("clock", "Preview:" + AlarmState.clockFaceStyle);
        // The first image is indexed by clockFaceStyle itself. The other two are indexed by its
        // group from getGroupIndex. With style 27 only the first image changes, and the other two
        // keep their previous resources.
        faceImageOne.setImageResource(AlarmState.resIds[AlarmState.clockFaceStyle]);
        if (AlarmState.clockFaceStyle != 27) {
            faceImageTwo.setImageResource(AlarmState.styleIds[AlarmState.getGroupIndex(AlarmState.clockFaceStyle)]);
            faceImageThree.setImageResource(AlarmState.drawableIds[AlarmState.getGroupIndex(AlarmState.clockFaceStyle)]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled, and it sets AlarmState.isSkipping from the first grant
        // result. An empty result array gives false, and every other request code leaves the flag
        // as it was.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    AlarmState.isSkipping = true;
                else
                    AlarmState.isSkipping = false;
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both theme calls run before setContentView, ahead of any view lookup below.
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);
        setContentView(R.layout.content_app_settings);
        // The same tintedThemes[selectedTheme] flag also picks the back-button filter and the
        // options menu, so all three follow one per-theme boolean.
        SystemUtils.setupEdgeToEdge(this, AlarmState.tintedThemes[AlarmState.selectedTheme], false, true);

        // Every findViewById below must run before applyBrightnessTint and applyFontStyleColor,
        // which write to brightnessText, previewImage, fontStyleText and fontColorText.
        changed = false;
        soundNameText = findViewById(R.id.viewAlarmSound);
        timeFormatText = findViewById(R.id.viewTimeFormat);
        dateFormatText = findViewById(R.id.viewDateFormat);
        keepScreenOnSwitch = findViewById(R.id.s_keepScreen);
        titleText = findViewById(R.id.text_title_view);
        dateLabelText = findViewById(R.id.text_date_view);
        previewLabelText = findViewById(R.id.textClockFaceView);
        percentText = findViewById(R.id.viewBrightnessPercent);
        currentThemeText = findViewById(R.id.viewCurrentTheme);
        brightnessText = findViewById(R.id.viewSleepTimer);
        sleepTimeText = findViewById(R.id.viewSleepTime);
        fontStyleText = findViewById(R.id.viewFontStyle);
        hintText = findViewById(R.id.textDelayView);
        cameraSwitch = findViewById(R.id.s_camera);
        soundSwitch = findViewById(R.id.s_sound);
        clockFaceRow = findViewById(R.id.row_clockFace);
        repeatRow = findViewById(R.id.row_repeat);
        repeatText = findViewById(R.id.viewRepeat);
        languageRow = findViewById(R.id.row_textSize);
        languageText = findViewById(R.id.viewLanguage);
        textSizeText = findViewById(R.id.viewTextSize);
        soundRow = findViewById(R.id.row_voice);
        soundText = findViewById(R.id.viewSound);
        snoozeText = findViewById(R.id.viewSnooze);
        snoozeRow = findViewById(R.id.row_snooze);
        vibrationText = findViewById(R.id.viewVibration);
        flashText = findViewById(R.id.viewFlash);
        vibrateCheck = findViewById(R.id.check_vibrate);
        flashCheck = findViewById(R.id.check_flash);
        alarmTypeRow = findViewById(R.id.row_accuracy);
        sleepText = findViewById(R.id.viewSleep);
        alarmTypeText = findViewById(R.id.viewAlarmType);
        themeText = findViewById(R.id.viewTheme);
        fontColorText = findViewById(R.id.viewFontColor);
        previewImage = findViewById(R.id.imageClockFaceView);
        dateSwitch = findViewById(R.id.s_date);
        timeSwitch = findViewById(R.id.s_time);
        weekStartRow = findViewById(R.id.row_weekStart);
        weekStartLabel = findViewById(R.id.viewWeekHeader);
        weekStartText = findViewById(R.id.textDayStart);
        themeRow = findViewById(R.id.row_theme);
        themeNameText = findViewById(R.id.viewCurrentThemeName);
        clockFaceNameText = findViewById(R.id.viewSleepMode);
        faceImageOne = findViewById(R.id.image_preview1);
        faceImageTwo = findViewById(R.id.image_preview2);
        faceImageThree = findViewById(R.id.image_preview3);
        rootLayout = findViewById(R.id.layout_settings);
        brightnessSeek = findViewById(R.id.seekBarBrightness);
        backButton = findViewById(R.id.imageButtonBack);
        saveButton = findViewById(R.id.button_save);

        // Sets the initial background label and preview colour, then the initial font label and
        // colour, from the values AlarmState holds at this point.
        applyBrightnessTint();
        applyFontStyleColor();

        // Hides the theme row for any userLevel above 7; for example 8 hides it and 7 keeps it.
        if (AlarmState.userLevel > 7)
            themeRow.setVisibility(View.GONE);

        // Back finishes without saving. Deferred edits stay in AlarmState memory for this process
        // but are not written by this listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The save button is the only place the deferred choices (sound, vibrate, flash, time/date
        // format, week start, repeat, language, snooze, seek bar) are persisted.
        // The time format lives in ClockPrefs, the date format and week start in AlarmPrefs.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingsStore.saveTimerPrefs(v.getContext());
                SettingsStore.saveClockFormat(v.getContext());
                SettingsStore.saveAlarms(v.getContext());
                finish();
            }
        });

        // Tinted themes get a black_gray SRC_ATOP filter on the back arrow; untinted themes keep
        // the image's own colours.
        if (AlarmState.tintedThemes[AlarmState.selectedTheme])
            backButton.setColorFilter(getResources().getColor(R.color.black_gray), PorterDuff.Mode.SRC_ATOP);

        // selectedTheme runs 0..13. Index i and i + 7 share one save-button tint; for example 2
        // and 9 both use green_saved. Any other value leaves the layout's tint.
        switch (AlarmState.selectedTheme) {
            case 0:
            case 7:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.orange_saved));
                break;
            case 1:
            case 8:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.dark_orange_saved));
                break;
            case 2:
            case 9:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.green_saved));
                break;
            case 3:
            case 10:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.purple_saved));
                break;
            case 4:
            case 11:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.cyan_saved));
                break;
            case 5:
            case 12:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.blue_saved));
                break;
            case 6:
            case 13:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.dark_cyan_saved));
                break;
            default:
                break;
        }

        // Unlike the save button, the panel background uses a distinct colour for each theme: 0..6
        // use the *_theme colours and 7..13 the *_light ones. SRC_IN keeps the drawable's shape
        // and replaces its colour.
        ConstraintLayout layoutTimer = findViewById(R.id.general_settings);

        switch (AlarmState.selectedTheme) {
            case 0:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.orange_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.dark_orange_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.green_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.purple_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.cyan_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.blue_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 6:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.dark_cyan_theme), PorterDuff.Mode.SRC_IN);
                break;
            case 7:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.orange_light), PorterDuff.Mode.SRC_IN);
                break;
            case 8:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.dark_orange_light), PorterDuff.Mode.SRC_IN);
                break;
            case 9:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.green_light), PorterDuff.Mode.SRC_IN);
                break;
            case 10:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.purple_light), PorterDuff.Mode.SRC_IN);
                break;
            case 11:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.cyan_light), PorterDuff.Mode.SRC_IN);
                break;
            case 12:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.blue_light), PorterDuff.Mode.SRC_IN);
                break;
            case 13:
                layoutTimer.getBackground().setColorFilter(getResources().getColor(R.color.dark_cyan_light), PorterDuff.Mode.SRC_IN);
                break;
            default:
                break;
        }

        // The clock-face row is shown only while PremiumHelperUtils.isPremium() is true, and this
        // check runs only once, in onCreate.
        if (PremiumHelperUtils.isPremium())
            clockFaceRow.setVisibility(View.VISIBLE);
        else
            clockFaceRow.setVisibility(View.GONE);

        // soundSwitch mirrors AlarmState.hasBeenSet. Its listener updates the field only, so a
        // toggle is lost unless the save button is pressed.
        soundSwitch.setChecked(AlarmState.hasBeenSet);

        soundSwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlarmState.hasBeenSet = soundSwitch.isChecked();
            }
        });

        // Built in onCreate because onResume and the camera switch listener both call it; the
        // lifecycle runs onCreate before the first onResume.
        cameraPermissionRequester = new MultiplePermissionsRequester(this, cameraPermissions);
        // Each lambda forwards to the matching private handler above: r to
        // onRequestPermissionsResult, p to onPermissionsDenied, v to showPermissionRationale and t
        // to showPermissionDenied.
        cameraPermissionRequester.r((cid) -> onRequestPermissionsResult(cid))
                .p((cid, map) -> onPermissionsDenied(cid, map))
                .v((cid, perm) -> showPermissionRationale(cid, perm))
                .t((cid, perm, perme) -> showPermissionDenied(cid, perm, perme));

        // Initial state only; onResume may set the switch again from the same flag.
        cameraSwitch.setChecked(AlarmState.useStrobeForAlarms);

        // The switch flips itself before this runs, and every branch then overrides it. If n() is
        // true and useStrobeForAlarms is false, the alarm is turned on. If n() is true and useStrobeForAlarms is
        // already true, control falls through and turns it off. If n() is false, h() is called and
        // the switch is forced off; only the grant handler registered through r() turns it back
        // on. Nothing is saved here.
        cameraSwitch.setOnClickListener((view) -> {
            if (cameraPermissionRequester.n()) {
                if (!AlarmState.useStrobeForAlarms) {
                    AlarmState.useStrobeForAlarms = true;
                    cameraSwitch.setChecked(true);
                    return;
                }
            } else {
                cameraPermissionRequester.h();
            }
            AlarmState.useStrobeForAlarms = false;
            cameraSwitch.setChecked(false);
        });

        // Opens ActivityClockFaceSettings. When it returns, onResume redraws the three preview
        // images from AlarmState.clockFaceStyle.
        themeRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(ActivityAppSettings.this, ActivityClockFaceSettings.class);
                startActivity(i);
            }
        });

        // dateSwitch is bound to AlarmState.snoozeDisabled, and each toggle saves the timer prefs
        // immediately.
        dateSwitch.setChecked(AlarmState.snoozeDisabled);

        dateSwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlarmState.snoozeDisabled = dateSwitch.isChecked();
                SettingsStore.saveTimerPrefs(getApplicationContext());
            }
        });

        // timeSwitch is bound to AlarmState.removeAlarmAfterDismiss, and like dateSwitch it saves
        // on every toggle.
        timeSwitch.setChecked(AlarmState.removeAlarmAfterDismiss);

        timeSwitch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlarmState.removeAlarmAfterDismiss = timeSwitch.isChecked();
                SettingsStore.saveTimerPrefs(getApplicationContext());
            }
        });

        // The dialog shows only this one entry, index 0, while widgetNames and notificationsEnable
        // have three slots each.
        final CharSequence[] choices = {getString(R.string.voice_preview)};
        // Raw list of Integer indices, seeded from notificationsEnable[0]. The dialog callbacks
        // edit it and the confirm handler reads it.
        final ArrayList selectedItems = new ArrayList();

        AlarmState.widgetNames[0] = getString(R.string.voice_preview);
        AlarmState.widgetNames[1] = getString(R.string.dayTextMonday);
        AlarmState.widgetNames[2] = getString(R.string.weekMessage);

        // The label is built with a trailing ", " that is then cut by two characters; for example,
        // one selected name becomes "name, " and then "name". With nothing selected the label is
        // allPreview.
        String indString = "";
        if (AlarmState.notificationsEnable[0])
            indString = AlarmState.widgetNames[0] + ", ";

        if (AlarmState.notificationsEnable[0])
            selectedItems.add(0);

        if (selectedItems.size() != 0) {
            indString = indString.substring(0, indString.length() - 2);
            soundNameText.setText(indString);
        } else if (selectedItems.size() == 3) {
            soundNameText.setText(getString(R.string.noPreview));
        } else if (selectedItems.size() == 0) {
            soundNameText.setText(getString(R.string.allPreview));
        }

        TableRow soundNameRow = findViewById(R.id.viewAlarmSoundRow);

        soundNameRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMultiChoiceItems writes each toggle straight into the array it is given,
                // which is AlarmState.notificationsEnable itself. These copies let the negative
                // button roll back both the flags and the list.
                final boolean[] savedFlags = AlarmState.notificationsEnable.clone();
                final ArrayList savedItems = new ArrayList(selectedItems);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(R.string.voicePreview)
                        .setMultiChoiceItems(choices, AlarmState.notificationsEnable, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    selectedItems.add(which);
                                } else if (selectedItems.contains(which)) {
                                    // Integer.valueOf makes this call remove(Object), which drops
                                    // the matching value. A plain int would call remove(int) and
                                    // drop by position instead.
                                    selectedItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                        .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String indString = "";

                                // Rebuilds all three flags from the list: each is cleared, then
                                // every listed index is set, and the names are joined in the order
                                // they were selected. For example, a list of [0] gives flags true,
                                // false, false and a label of widgetNames[0].
                                if (selectedItems.size() != 0) {
                                    for (int i = 0; i < 3; i++) {
                                        AlarmState.notificationsEnable[i] = false;
                                    }

                                    Object[] items = selectedItems.toArray();

                                    for (int i = 0; i < selectedItems.size(); i++) {
                                        AlarmState.notificationsEnable[(int) items[i]] = true;
                                        indString += AlarmState.widgetNames[(int) items[i]] + ", ";
                                    }

                                    indString = indString.substring(0, indString.length() - 2);
                                    soundNameText.setText(indString);
                                } else if (selectedItems.size() == 3) {
                                    soundNameText.setText(getString(R.string.noPreview));
                                } else if (selectedItems.size() == 0) {
                                    soundNameText.setText(getString(R.string.allPreview));
                                }

                                // Notification ids 0, 1 and 2 match the flag indices, so turning a
                                // flag off also removes any notification already posted under that
                                // id.
                                if (!AlarmState.notificationsEnable[0]) {
                                    NotificationManager mNotificationManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotificationManager.cancel(0);
                                }
                                if (!AlarmState.notificationsEnable[1]) {
                                    NotificationManager mNotificationManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotificationManager.cancel(1);
                                }
                                if (!AlarmState.notificationsEnable[2]) {
                                    NotificationManager mNotificationManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    mNotificationManager.cancel(2);
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.pref_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Copies the snapshot back over the array the dialog edited and
                                // puts the list back to its state before the dialog opened.
                                System.arraycopy(savedFlags, 0, AlarmState.notificationsEnable, 0, savedFlags.length);
                                selectedItems.clear();
                                selectedItems.addAll(savedItems);
                            }
                        })
                        .create();
                builder.show();
            }
        });

        // The dialog list puts timeFormat24 at index 0, and index 0 maps to use12HourFormat ==
        // false. timeFormatLabel uses the same mapping, so the list, the flag assignment and the
        // label must change together.
        timeFormatText.setText(timeFormatLabel(AlarmState.use12HourFormat));
        // Seeds the index to match the row the dialog will show as checked, so pressing Yes
        // without tapping keeps the current format.
        timeFormatIndex = AlarmState.use12HourFormat ? 1 : 0;
        TableRow row12 = findViewById(R.id.row_time);

        row12.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.timeFormat24), getString(R.string.timeFormat12)};

            // The checked row is taken from the flag each time the dialog opens, not from
            // timeFormatIndex.
            builder.setSingleChoiceItems(modesArray, AlarmState.use12HourFormat ? 1 : 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            timeFormatIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Row 0 means 24-hour, so use12HourFormat becomes false; row 1 sets it
                            // true. The change stays in memory until the save button.
                            AlarmState.use12HourFormat = timeFormatIndex == 0 ? false : true;
                            timeFormatText.setText(timeFormatLabel(AlarmState.use12HourFormat));
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.timeFormatHeader);
            builder.show();
        });

        // Same layout as the time format: index 0 is dateFormatTwo and means unitsImperial == true.
        // dateFormatLabel must keep this mapping.
        dateFormatText.setText(dateFormatLabel(!AlarmState.unitsImperial));
        // Row 1 is dateFormatOne, which corresponds to unitsImperial false.
        dateFormatIndex = !AlarmState.unitsImperial ? 1 : 0;
        TableRow row13 = findViewById(R.id.row_date);

        row13.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.dateFormatTwo), getString(R.string.dateFormatOne)};

            builder.setSingleChoiceItems(modesArray, !AlarmState.unitsImperial ? 1 : 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dateFormatIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Row 0 gives unitsImperial true, and the label is redrawn through the
                            // same inverted mapping.
                            AlarmState.unitsImperial = dateFormatIndex == 0 ? true : false;
                            dateFormatText.setText(dateFormatLabel(!AlarmState.unitsImperial));
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.dateFormatHeader);
            builder.show();
        });

        updateWeekStartLabel();
        // Seeded so a confirm without a tap keeps the current first day.
        weekStartIndex = AlarmState.firstDayOfWeekSunday ? 1 : 0;

        weekStartRow.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            // Index 0 is Monday (firstDayOfWeekSunday false) and index 1 is Sunday (firstDayOfWeekSunday true),
            // matching updateWeekStartLabel.
            CharSequence[] weekStartarray = {getWeekdayName(Calendar.MONDAY), getWeekdayName(Calendar.SUNDAY)};

            builder.setSingleChoiceItems(weekStartarray, AlarmState.firstDayOfWeekSunday ? 1 : 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            weekStartIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Row 0 means Monday, so firstDayOfWeekSunday becomes false; the label
                            // is then redrawn from the new value.
                            AlarmState.firstDayOfWeekSunday = weekStartIndex == 0 ? false : true;
                            updateWeekStartLabel();
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.weekStartHeader);
            builder.show();
        });

        // FLAG_KEEP_SCREEN_ON holds only while this window is shown. The stored value lives in
        // AlarmState.keepScreenOn.
        if (AlarmState.keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unlike most switches here, this one applies its effect to the window at once and saves
        // on every toggle.
        keepScreenOnSwitch.setChecked(AlarmState.keepScreenOn);

        keepScreenOnSwitch.setOnClickListener((view) -> {
            AlarmState.keepScreenOn = keepScreenOnSwitch.isChecked();

            if (AlarmState.keepScreenOn)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            SettingsStore.saveTimerPrefs(view.getContext());
        });

        // Runs after the switches above have been seeded, so only the controls set up below see
        // whatever these loads place into AlarmState.
        SettingsStore.loadTimerPrefs(getApplicationContext());
        SettingsStore.loadClockFormat(getApplicationContext());

        // widgetTransparency is a percentage: the preview alpha is 1 - value / 100, so 25 gives
        // 0.75 and 100 makes the preview fully transparent. The float cast matters, because
        // integer division would turn 25 / 100 into 0 and leave the alpha at 1.
        percentText.setText(AlarmState.formatNumber(AlarmState.widgetTransparency) + "%");

        previewImage.setAlpha(1 - (float) AlarmState.widgetTransparency / 100);
        brightnessSeek.setProgress(AlarmState.widgetTransparency);
        brightnessSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change updates the field, the percentage label and the preview at
                // once. Nothing is saved here unless the save button or a colour dialog later
                // writes the timer prefs.
                AlarmState.widgetTransparency = progress;
                percentText.setText(AlarmState.formatNumber(AlarmState.widgetTransparency) + "%");
                previewImage.setAlpha(1 - (float) progress / 100);
                changed = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        brightnessIndex = AlarmState.widgetColor;
        TableRow row7 = findViewById(R.id.row_notification_light);

        // The six rows match applyBrightnessTint cases 0..5 in order, so the list and the switch
        // must change together.
        row7.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.brightnessNone), getString(R.string.brightnessHigh),
                    getString(R.string.brightnessLow), getString(R.string.brightnessMonochrome),
                    getString(R.string.brightnessMedium), getString(R.string.brightnessWhite)};

            builder.setSingleChoiceItems(modesArray, AlarmState.widgetColor, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            brightnessIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Applies, redraws and saves the timer prefs in one step, so this
                            // choice survives even when the screen is left with the back button.
                            AlarmState.widgetColor = brightnessIndex;
                            applyBrightnessTint();
                            changed = true;
                            SettingsStore.saveTimerPrefs(view.getContext());
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.setTitle(R.string.clockBrightnessBackgroundHeader);
            builder.show();
        });

        fontStyleIndex = AlarmState.widgetTextColor;
        TableRow row8 = findViewById(R.id.row_led);

        // The seven rows match applyFontStyleColor cases 0..6 in order; the last one is
        // illuminatedFont.
        row8.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.brightnessWhite), getString(R.string.colorRed),
                    getString(R.string.colorGreen), getString(R.string.colorBlue),
                    getString(R.string.colorPurple), getString(R.string.colorLightGreen), getString(R.string.illuminatedFont)};

            builder.setSingleChoiceItems(modesArray, AlarmState.widgetTextColor, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            fontStyleIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Like the background dialog, this writes the choice, updates the
                            // preview text colour and saves immediately.
                            AlarmState.widgetTextColor = fontStyleIndex;
                            applyFontStyleColor();
                            changed = true;
                            SettingsStore.saveTimerPrefs(view.getContext());
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.setTitle(R.string.fontStyleHeader);
            builder.show();
        });

        updateRepeatLabel();
        repeatIndex = AlarmState.maxSnooze;

        repeatRow.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            // Rows 0..4 show the numbers 1..5 and row 5 shows repeatSound, the same mapping
            // updateRepeatLabel uses.
            CharSequence[] modesArray = {AlarmState.formatNumber(1), AlarmState.formatNumber(2),
                    AlarmState.formatNumber(3), AlarmState.formatNumber(4), AlarmState.formatNumber(5),
                    getString(R.string.repeatSound)};

            builder.setSingleChoiceItems(modesArray, AlarmState.maxSnooze, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            repeatIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // maxSnooze stores the row index, not the number shown; for example,
                            // picking "3" stores 2.
                            AlarmState.maxSnooze = repeatIndex;
                            updateRepeatLabel();
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.repeatHeader);
            builder.show();
        });

        updateTextSizeLabel();
        languageIndex = AlarmState.minuteOfHour;

        languageRow.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.languageEnglish), getString(R.string.languageSpanish), getString(R.string.languageOther)};

            // AlarmState.minuteOfHour is used as the row index of this three-entry list and is
            // also what updateTextSizeLabel switches on.
            builder.setSingleChoiceItems(modesArray, AlarmState.minuteOfHour, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            languageIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AlarmState.minuteOfHour = languageIndex;
                            updateTextSizeLabel();
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.textSizeHeader);
            builder.show();
        });

        updateAlarmTypeLabel();
        alarmTypeIndex = AlarmState.alarmSorting;

        alarmTypeRow.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            CharSequence[] modesArray = {getString(R.string.soundCurrent), getString(R.string.soundPrior), getString(R.string.soundNext)};
            builder.setSingleChoiceItems(modesArray, AlarmState.alarmSorting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alarmTypeIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AlarmState.alarmSorting = alarmTypeIndex;
                            updateAlarmTypeLabel();
                            // The alarms are rescheduled with the new sorting value right away,
                            // before any save.
                            AlarmScheduler.scheduleAlarms(view.getContext(), true);
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);

            builder.setTitle(R.string.lightDimmerHeader);
            builder.show();
        });

        // The row holding snoozeText is shown only while notifyUpcomingAlarm is non-zero. The
        // dialog is opened from soundRow, so choosing none hides the label without hiding the
        // control that changes it.
        if (AlarmState.notifyUpcomingAlarm != 0)
            snoozeRow.setVisibility(View.VISIBLE);
        else
            snoozeRow.setVisibility(View.GONE);

        updateSnoozeLabel();
        snoozeIndex = AlarmState.notifyUpcomingAlarm;

        soundRow.setOnClickListener((view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            // Eight rows, index 0..7, in the same order as updateSnoozeLabel. For example, row 3
            // is formatNumber(15) followed by the capitalized minutes string.
            CharSequence[] modesArray = {getString(R.string.pref_none), AlarmState.formatNumber(5) + " " + AlarmState.capitalize(getString(R.string.minutes)),
                    AlarmState.formatNumber(10) + " " + AlarmState.capitalize(getString(R.string.minutes)),
                    AlarmState.formatNumber(15) + " " + AlarmState.capitalize(getString(R.string.minutes)),
                    AlarmState.formatNumber(30) + " " + AlarmState.capitalize(getString(R.string.minutes)),
                    AlarmState.formatNumber(45) + " " + AlarmState.capitalize(getString(R.string.minutes)),
                    AlarmState.formatNumber(1) + " " + AlarmState.capitalize(getString(R.string.hour)),
                    AlarmState.formatNumber(2) + " " + AlarmState.capitalize(getString(R.string.hours))
            };

            builder.setSingleChoiceItems(modesArray, AlarmState.notifyUpcomingAlarm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            snoozeIndex = which;
                        }
                    })
                    .setPositiveButton(getString(R.string.pref_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored value is the row index, not a number of minutes; picking
                            // "15" stores 3. Visibility is rechecked with the same rule used at
                            // startup.
                            AlarmState.notifyUpcomingAlarm = snoozeIndex;
                            updateSnoozeLabel();

                            if (AlarmState.notifyUpcomingAlarm != 0)
                                snoozeRow.setVisibility(View.VISIBLE);
                            else
                                snoozeRow.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton(getString(R.string.pref_no), null);
            builder.setTitle(R.string.snoozeTitle);
            builder.show();
        });

        // vibrateCheck is bound to upcomingAlarmChime and flashCheck to upcomingAlarmVibrate. Both
        // listeners only update memory, so these stay unsaved until the save button.
        vibrateCheck.setChecked(AlarmState.upcomingAlarmChime);
        flashCheck.setChecked(AlarmState.upcomingAlarmVibrate);

        vibrateCheck.setOnClickListener((view) -> {
            AlarmState.upcomingAlarmChime = vibrateCheck.isChecked();
        });

        flashCheck.setOnClickListener((view) -> {
            AlarmState.upcomingAlarmVibrate = flashCheck.isChecked();
        });

        clockFaceText = findViewById(R.id.viewClockFace);
        themeNameLabel = findViewById(R.id.viewCurrentClockFaceName);
        themeLabelText = findViewById(R.id.viewAlarmSoundHeader);
    }

    //Returns a string of the current time format
    private String timeFormatLabel(Boolean mode) {
        // false gives the 24-hour label and true the 12-hour one, matching rows 0 and 1 of the
        // time dialog.
        return getString(!mode ? R.string.timeFormat24 : R.string.timeFormat12);
    }

    //Returns a string of the current date format
    private String dateFormatLabel(Boolean mode) {
        // Callers pass !unitsImperial, so unitsImperial true leads to false here and to
        // dateFormatTwo, which is row 0 of the date dialog.
        return getString(!mode ? R.string.dateFormatTwo : R.string.dateFormatOne);
    }

    /**
     * Sets the label and the preview background together from widgetColor 0..5. Any other value
     * leaves both as they were.
     */
    private void applyBrightnessTint() {
        switch (AlarmState.widgetColor) {
            case 0:
                brightnessText.setText(R.string.brightnessNone);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.pink_transparent));
                break;
            case 1:
                brightnessText.setText(R.string.brightnessHigh);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.red_transparent));
                break;
            case 2:
                brightnessText.setText(R.string.brightnessLow);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green_transparent));
                break;
            case 3:
                brightnessText.setText(R.string.brightnessMonochrome);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_transparent));
                break;
            case 4:
                brightnessText.setText(R.string.brightnessMedium);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.purple_transparent));
                break;
            case 5:
                brightnessText.setText(R.string.brightnessWhite);
                previewImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black_gray));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the label text and the colour of the sample text from widgetTextColor 0..6. Any other
     * value changes nothing.
     */
    private void applyFontStyleColor() {
        switch (AlarmState.widgetTextColor) {
            case 0:
                fontStyleText.setText(R.string.brightnessWhite);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                break;
            case 1:
                fontStyleText.setText(R.string.colorRed);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_theme));
                break;
            case 2:
                fontStyleText.setText(R.string.colorGreen);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green_font));
                break;
            case 3:
                fontStyleText.setText(R.string.colorBlue);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_font));
                break;
            case 4:
                fontStyleText.setText(R.string.colorPurple);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.purple_font));
                break;
            case 5:
                fontStyleText.setText(R.string.colorLightGreen);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_green));
                break;
            case 6:
                fontStyleText.setText(R.string.illuminatedFont);
                fontColorText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.cyan_transparent));
                break;
            default:
                break;
        }
    }

    // Localized weekday name for a Calendar day constant
    public static String getWeekdayName(int day) {
        // getWeekdays() is indexed directly by the Calendar day constants, SUNDAY..SATURDAY being
        // 1..7, so callers must pass those constants rather than 0-based day numbers.
        return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[day];
    }

    /**
     * Maps maxSnooze 0..4 to the numbers 1..5 and 5 to repeatSound. Other values leave the text
     * as it was.
     */
    private void updateRepeatLabel() {
        switch (AlarmState.maxSnooze) {
            case 0:
                repeatText.setText(AlarmState.formatNumber(1));
                break;
            case 1:
                repeatText.setText(AlarmState.formatNumber(2));
                break;
            case 2:
                repeatText.setText(AlarmState.formatNumber(3));
                break;
            case 3:
                repeatText.setText(AlarmState.formatNumber(4));
                break;
            case 4:
                repeatText.setText(AlarmState.formatNumber(5));
                break;
            case 5:
                repeatText.setText(getString(R.string.repeatSound));
                break;
            default:
                break;
        }
    }

    /**
     * Maps alarmSorting 0..2 to the same three strings, in the same order, as the alarm-type
     * dialog. Any other value leaves the label unchanged.
     */
    private void updateAlarmTypeLabel() {
        switch (AlarmState.alarmSorting) {
            case 0:
                alarmTypeText.setText(R.string.soundCurrent);
                break;
            case 1:
                alarmTypeText.setText(R.string.soundPrior);
                break;
            case 2:
                alarmTypeText.setText(R.string.soundNext);
                break;
            default:
                break;
        }
    }

    /**
     * Maps minuteOfHour 0..2 to the three language strings of the language dialog. Any other value
     * leaves the label as it was.
     */
    private void updateTextSizeLabel() {
        switch (AlarmState.minuteOfHour) {
            case 0:
                textSizeText.setText(R.string.languageEnglish);
                break;
            case 1:
                textSizeText.setText(R.string.languageSpanish);
                break;
            case 2:
                textSizeText.setText(R.string.languageOther);
                break;
            default:
                break;
        }
    }

    /**
     * Same eight entries as the dialog, each followed by the beta string in parentheses. For
     * example, 6 gives formatNumber(1), a space, the capitalized hour string, then " (" plus beta
     * plus ")". Values outside 0..7 leave the text unchanged.
     */
    private void updateSnoozeLabel() {
        switch (AlarmState.notifyUpcomingAlarm) {
            case 0:
                snoozeText.setText(getString(R.string.pref_none) + " (" + getString(R.string.beta) + ")");
                break;
            case 1:
                snoozeText.setText(AlarmState.formatNumber(5) + " " + AlarmState.capitalize(getString(R.string.minutes)) + " (" + getString(R.string.beta) + ")");
                break;
            case 2:
                snoozeText.setText(AlarmState.formatNumber(10) + " " + AlarmState.capitalize(getString(R.string.minutes)) + " (" + getString(R.string.beta) + ")");
                break;
            case 3:
                snoozeText.setText(AlarmState.formatNumber(15) + " " + AlarmState.capitalize(getString(R.string.minutes)) + " (" + getString(R.string.beta) + ")");
                break;
            case 4:
                snoozeText.setText(AlarmState.formatNumber(30) + " " + AlarmState.capitalize(getString(R.string.minutes)) + " (" + getString(R.string.beta) + ")");
                break;
            case 5:
                snoozeText.setText(AlarmState.formatNumber(45) + " " + AlarmState.capitalize(getString(R.string.minutes)) + " (" + getString(R.string.beta) + ")");
                break;
            case 6:
                snoozeText.setText(AlarmState.formatNumber(1) + " " + AlarmState.capitalize(getString(R.string.hour)) + " (" + getString(R.string.beta) + ")");
                break;
            case 7:
                snoozeText.setText(AlarmState.formatNumber(2) + " " + AlarmState.capitalize(getString(R.string.hours)) + " (" + getString(R.string.beta) + ")");
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same Calendar constants as the week-start dialog, so the label and the list always
     * show the same localized day names.
     */
    private void updateWeekStartLabel() {
        if (AlarmState.firstDayOfWeekSunday)
            weekStartText.setText(getWeekdayName(Calendar.SUNDAY));
        else
            weekStartText.setText(getWeekdayName(Calendar.MONDAY));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tinted themes inflate menu_dark and the others menu_light, keyed on the same flag as the
        // back-button filter.
        getMenuInflater().inflate(AlarmState.tintedThemes[AlarmState.selectedTheme] ? R.menu.menu_dark : R.menu.menu_light, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
}
