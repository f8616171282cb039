package ixlatec.alarmclockxs;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds or edits one alarm. The alarm is AlarmState.dirtyCount; isPermanent true means an existing
 * alarm is edited, false that a new one is added at index pendingCount, prefilled from the dup
 * fields (template or duplicated alarm). The 12 picker set is used with dark themes and the 24 set
 * with tinted (light) themes; the hour pickers run 1..12 when use12HourFormat (12-hour clock) is
 * true, else 0..23. AM/PM is held in AlarmState.isRepeatDay (false AM, true PM), which the time
 * dialog and the AM/PM menu write. Save follows the list's own save: 24-hour hour, the record at
 * the index, active, computeAlarmType, scheduleAlarms, saveAlarms, finish.
 */
public class ActivitySubAlarm extends AppCompatActivity {

    private NumberPicker hourPicker12, minutePicker12, amPmPicker12, hourPicker24, minutePicker24, amPmPicker24;
    private TextView timeText, amPmText, soundText, snoozeText, vibrateText;
    private EditText labelField;
    private SeekBar volumeBar;
    private final ToggleButton[] dayButtons = new ToggleButton[7];

    // The edited values; written to the alarm's record only on Save.
    private int soundType, builtInMode, toneIndex, snoozeCode, vibrateMode;
    private String ringtone, mediaUri, radioTitle, radioUrl;

    static NumberPicker getHourPicker12(ActivitySubAlarm a) { return a.hourPicker12; }
    static NumberPicker getMinutePicker12(ActivitySubAlarm a) { return a.minutePicker12; }
    static NumberPicker getAmPmPicker12(ActivitySubAlarm a) { return a.amPmPicker12; }
    static NumberPicker getHourPicker24(ActivitySubAlarm a) { return a.hourPicker24; }
    static NumberPicker getMinutePicker24(ActivitySubAlarm a) { return a.minutePicker24; }
    static NumberPicker getAmPmPicker24(ActivitySubAlarm a) { return a.amPmPicker24; }

    private boolean lightTheme() { return AlarmState.tintedThemes[AlarmState.selectedTheme]; }
    private NumberPicker hourPicker() { return lightTheme() ? hourPicker24 : hourPicker12; }
    private NumberPicker minutePicker() { return lightTheme() ? minutePicker24 : minutePicker12; }
    private NumberPicker amPmPicker() { return lightTheme() ? amPmPicker24 : amPmPicker12; }

    /**
     * Shows the pickers' time in the time text and puts the AM/PM pickers and label in line with
     * isRepeatDay. The shown hour and minute are what the time dialog keeps for an emptied field.
     */
    static void refreshAlarmTextFor(ActivitySubAlarm a) {
        a.amPmPicker12.setValue(AlarmState.isRepeatDay ? 1 : 0);
        a.amPmPicker24.setValue(AlarmState.isRepeatDay ? 1 : 0);
        a.amPmText.setText(a.amPmPicker().getDisplayedValues()[AlarmState.isRepeatDay ? 1 : 0]);
        AlarmState.deleteCount = a.hourPicker().getValue();
        AlarmState.snoozeCount = a.minutePicker().getValue();
        a.timeText.setText((AlarmState.use12HourFormat ? AlarmState.formatNumber(AlarmState.deleteCount)
                : AlarmState.formatTwoDigits(AlarmState.deleteCount)) + ":" + AlarmState.formatTwoDigits(AlarmState.snoozeCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);
        setContentView(R.layout.activity_sub_alarm);

        timeText = findViewById(R.id.sub_time_text);
        amPmText = findViewById(R.id.sub_ampm_text);
        hourPicker12 = findViewById(R.id.sub_hour12);
        minutePicker12 = findViewById(R.id.sub_minute12);
        amPmPicker12 = findViewById(R.id.sub_ampm12);
        hourPicker24 = findViewById(R.id.sub_hour24);
        minutePicker24 = findViewById(R.id.sub_minute24);
        amPmPicker24 = findViewById(R.id.sub_ampm24);
        int[] dayIds = {R.id.sub_mon, R.id.sub_tue, R.id.sub_wed, R.id.sub_thu, R.id.sub_fri, R.id.sub_sat, R.id.sub_sun};
        for (int d = 0; d < 7; d++) {
            dayButtons[d] = findViewById(dayIds[d]);
        }
        labelField = findViewById(R.id.sub_label);
        soundText = findViewById(R.id.sub_sound);
        snoozeText = findViewById(R.id.sub_snooze);
        vibrateText = findViewById(R.id.sub_vibrate);
        volumeBar = findViewById(R.id.sub_volume);

        // The locale's AM and PM markers, as the time dialog makes them.
        Calendar am = Calendar.getInstance();
        am.set(Calendar.HOUR_OF_DAY, 1);
        Calendar pm = Calendar.getInstance();
        pm.set(Calendar.HOUR_OF_DAY, 14);
        String amLabel = new SimpleDateFormat("a").format(am.getTime());
        String pmLabel = new SimpleDateFormat("a").format(pm.getTime());

        boolean twelveHour = AlarmState.use12HourFormat;
        for (NumberPicker p : new NumberPicker[]{hourPicker12, hourPicker24}) {
            p.setMinValue(twelveHour ? 1 : 0);
            p.setMaxValue(twelveHour ? 12 : 23);
        }
        for (NumberPicker p : new NumberPicker[]{minutePicker12, minutePicker24}) {
            p.setMinValue(0);
            p.setMaxValue(59);
        }
        for (NumberPicker p : new NumberPicker[]{amPmPicker12, amPmPicker24}) {
            p.setMinValue(0);
            p.setMaxValue(1);
            p.setDisplayedValues(new String[]{amLabel, pmLabel});
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                AlarmState.isRepeatDay = newVal == 1;
                refreshAlarmTextFor(this);
            });
        }
        for (NumberPicker p : new NumberPicker[]{hourPicker12, minutePicker12, hourPicker24, minutePicker24}) {
            p.setOnValueChangedListener((picker, oldVal, newVal) -> refreshAlarmTextFor(this));
        }
        findViewById(lightTheme() ? R.id.sub_pickers12 : R.id.sub_pickers24).setVisibility(View.GONE);
        amPmPicker().setVisibility(twelveHour ? View.VISIBLE : View.GONE);
        amPmText.setVisibility(twelveHour ? View.VISIBLE : View.GONE);

        // The alarm's values: its record when editing, else the dup prefill.
        int i = AlarmState.dirtyCount;
        boolean edit = AlarmState.isPermanent;
        int hour = edit ? AlarmState.alarmHour[i] : AlarmState.dupAlarmVolume;
        int minute = edit ? AlarmState.alarmMinute[i] : AlarmState.dupAlarmTone;
        boolean[] days = edit
                ? new boolean[]{AlarmState.mondayFlags[i], AlarmState.tuesdayFlags[i], AlarmState.wednesdayFlags[i], AlarmState.thursdayFlags[i],
                AlarmState.fridayFlags[i], AlarmState.saturdayFlags[i], AlarmState.sundayFlags[i]}
                : new boolean[]{AlarmState.dupMonday, AlarmState.dupTuesday, AlarmState.dupWednesday, AlarmState.dupThursday,
                AlarmState.dupFriday, AlarmState.dupSaturday, AlarmState.dupSunday};
        labelField.setText(edit ? AlarmState.alarmNotes[i] : AlarmState.dupAlarmNote);
        soundType = edit ? AlarmState.alarmSoundType[i] : AlarmState.dupAlarmState;
        ringtone = edit ? AlarmState.ringtoneNames[i] : AlarmState.dupRingtoneName;
        mediaUri = edit ? AlarmState.ringtoneUris2[i] : AlarmState.dupRingtoneUri;
        snoozeCode = edit ? AlarmState.alarmSnooze[i] : AlarmState.dupRepeatDay;
        volumeBar.setProgress(edit ? AlarmState.alarmVolume[i] : AlarmState.dupRepeatHour);
        vibrateMode = edit ? AlarmState.alarmVibrate[i] : AlarmState.dupRepeatSnooze;
        radioTitle = edit ? AlarmState.alarmNamesList[i] : AlarmState.dupAlarmName;
        radioUrl = edit ? AlarmState.alarmDescriptions[i] : AlarmState.dupAlarmDescription;
        builtInMode = edit ? AlarmState.alarmLoudTone[i] : AlarmState.dupAlarmMode;
        toneIndex = edit ? AlarmState.alarmMusicBox[i] : AlarmState.dupAlarmStatus;
        // Only a track picked from here on counts as a Spotify return.
        AlarmState.soundSource = 0;

        // The stored hour is 0..23; the 12-hour pickers show 1..12 with AM/PM.
        AlarmState.isRepeatDay = hour >= 12;
        int shown = twelveHour ? (hour % 12 == 0 ? 12 : hour % 12) : hour;
        hourPicker12.setValue(shown);
        hourPicker24.setValue(shown);
        minutePicker12.setValue(minute);
        minutePicker24.setValue(minute);
        for (int d = 0; d < 7; d++) {
            dayButtons[d].setChecked(days[d]);
        }
        refreshAlarmTextFor(this);
        showChoices();

        timeText.setOnClickListener(new TimePickerClickListener(this));
        amPmText.setOnClickListener(new ToggleMenuClickListener(this, this, amLabel, pmLabel, amPmText));
        soundText.setOnClickListener(v -> chooseSound());
        snoozeText.setOnClickListener(v -> {
            String[] items = new String[20];
            for (int c = 0; c < 20; c++) {
                items[c] = snoozeLabel(c);
            }
            new AlertDialog.Builder(this).setItems(items, (d, which) -> {
                snoozeCode = which;
                showChoices();
            }).show();
        });
        vibrateText.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.sub_alarm_vibrate_modes, (d, which) -> {
                    vibrateMode = which;
                    showChoices();
                }).show());
        findViewById(R.id.sub_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.sub_save).setOnClickListener(v -> saveAlarm());
    }

    /**
     * The AM/PM menu and the time dialog write isRepeatDay and the pickers; the screen is brought
     * in line when its window has focus again. A track picked in SpotifyActivity comes back as
     * soundSource 6 with its uri in footerText and its name in sortKey.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshAlarmTextFor(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AlarmState.soundSource == 6) {
            AlarmState.soundSource = 0;
            soundType = 6;
            mediaUri = AlarmState.footerText;
            ringtone = AlarmState.sortKey;
            showChoices();
        }
    }

    private String snoozeLabel(int code) {
        int[] longer = {15, 20, 25, 30, 60, 120, 180};
        if (code > 18) {
            return getString(R.string.sub_alarm_snooze_off);
        }
        return getString(R.string.sub_alarm_minutes, code < 12 ? code + 1 : longer[code - 12]);
    }

    private void showChoices() {
        String sound;
        switch (soundType) {
            case 2: sound = getString(R.string.sub_alarm_media); break;
            case 3: sound = getString(R.string.sub_alarm_radio, radioTitle); break;
            case 4: sound = getString(R.string.sub_alarm_builtin, builtInMode + 1); break;
            case 5: sound = getString(R.string.sub_alarm_beep, toneIndex + 1); break;
            case 6: sound = getString(R.string.sub_alarm_spotify) + ": " + ringtone; break;
            default: sound = getString(R.string.sub_alarm_tone); break;
        }
        soundText.setText(sound);
        snoozeText.setText(snoozeLabel(snoozeCode));
        vibrateText.setText(getResources().getStringArray(R.array.sub_alarm_vibrate_modes)[vibrateMode]);
    }

    /**
     * Sound kinds as MyAlarmReceiver plays them: 1 the alarm tone uri, 4 built-in sounds 0..4
     * (alarmLoudTone), 5 tones 0..9 (alarmMusicBox), 6 a Spotify track picked in SpotifyActivity, 3 a radio
     * station (chooseRadio).
     */
    private void chooseSound() {
        String[] items = new String[18];
        items[0] = getString(R.string.sub_alarm_tone);
        for (int n = 0; n < 5; n++) {
            items[1 + n] = getString(R.string.sub_alarm_builtin, n + 1);
        }
        for (int n = 0; n < 10; n++) {
            items[6 + n] = getString(R.string.sub_alarm_beep, n + 1);
        }
        items[16] = getString(R.string.sub_alarm_spotify);
        items[17] = getString(R.string.radio_choice);
        new AlertDialog.Builder(this).setItems(items, (d, which) -> {
            if (which == 0) {
                soundType = 1;
                ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
            } else if (which < 6) {
                soundType = 4;
                builtInMode = which - 1;
            } else if (which < 16) {
                soundType = 5;
                toneIndex = which - 6;
            } else if (which == 17) {
                chooseRadio();
            } else if (AlarmState.spotifySplashed) {
                startActivity(new Intent(this, SpotifyActivity.class));
            } else {
                new FragmentSpotifyInfo().show(getFragmentManager(), "spotifyInfo");
            }
            showChoices();
        }).show();
    }

    /**
     * The stations MainActivity seeds (radioCount, radioTitles, radioUrls), listed by RadioRVAdapter,
     * which selects (Global.selectedRadio), previews, edits and deletes them; OK takes the selected one.
     */
    private void chooseRadio() {
        List<RadioRVIngredients> stations = new ArrayList<>();
        for (int r = 0; r < AlarmState.radioCount; r++) {
            RadioRVIngredients station = new RadioRVIngredients();
            station.radioTitle = AlarmState.radioTitles[r];
            station.radioURL = AlarmState.radioUrls[r];
            stations.add(station);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RadioRVAdapter(this, stations));
        new AlertDialog.Builder(this).setView(list)
                .setPositiveButton(R.string.strOK, (d, which) -> {
                    soundType = 3;
                    radioTitle = AlarmState.radioTitles[Global.selectedRadio];
                    radioUrl = AlarmState.radioUrls[Global.selectedRadio];
                    showChoices();
                })
                .setOnDismissListener(d -> {
                    // A preview stops with the list.
                    if (Global.isRadioClicked) {
                        RadioRVAdapter.mpR.stop();
                        Global.isRadioClicked = false;
                    }
                }).show();
    }

    private void saveAlarm() {
        int i = AlarmState.dirtyCount;
        if (!AlarmState.isPermanent) {
            // A new alarm (template or duplicate) takes every dup value, then the edited ones.
            AlarmState.alarmInSilentMode[i] = AlarmState.dupAlarmPending;
            AlarmState.alarmMath[i] = AlarmState.dupAlarmIcon;
            AlarmState.alarmVolumeCres[i] = AlarmState.dupRepeatMinute;
            AlarmState.silenceAfter[i] = AlarmState.dupAlarmKind;
            AlarmState.alarmBackground[i] = AlarmState.dupTimerSlot;
            AlarmState.futureDateSelected[i] = false;
            AlarmState.alarmIndex = i + 1;
        }
        // 12-hour pickers: 12 AM is 0, 12 PM stays 12, other PM hours get 12 added.
        int hour = hourPicker().getValue();
        if (AlarmState.use12HourFormat) {
            hour = hour % 12 + (AlarmState.isRepeatDay ? 12 : 0);
        }
        AlarmState.alarmHour[i] = hour;
        AlarmState.alarmMinute[i] = minutePicker().getValue();
        AlarmState.alarmAmPm[i] = hour >= 12;
        AlarmState.mondayFlags[i] = dayButtons[0].isChecked();
        AlarmState.tuesdayFlags[i] = dayButtons[1].isChecked();
        AlarmState.wednesdayFlags[i] = dayButtons[2].isChecked();
        AlarmState.thursdayFlags[i] = dayButtons[3].isChecked();
        AlarmState.fridayFlags[i] = dayButtons[4].isChecked();
        AlarmState.saturdayFlags[i] = dayButtons[5].isChecked();
        AlarmState.sundayFlags[i] = dayButtons[6].isChecked();
        AlarmState.alarmNotes[i] = labelField.getText().toString();
        AlarmState.alarmSoundType[i] = soundType;
        AlarmState.ringtoneNames[i] = ringtone;
        AlarmState.ringtoneUris2[i] = mediaUri;
        AlarmState.alarmNamesList[i] = radioTitle;
        AlarmState.alarmDescriptions[i] = radioUrl;
        AlarmState.alarmLoudTone[i] = builtInMode;
        AlarmState.alarmMusicBox[i] = toneIndex;
        AlarmState.alarmSnooze[i] = snoozeCode;
        AlarmState.alarmVolume[i] = volumeBar.getProgress();
        AlarmState.alarmVibrate[i] = vibrateMode;

        // Saved alarms are on, not skipped and not snoozed, with a full snooze count.
        AlarmState.alarmActive[i] = true;
        AlarmState.skipNext[i] = false;
        AlarmState.isAlarmSnoozed[i] = false;
        AlarmState.defaultFlag = true;
        AlarmState.maxAlarms = i;
        AlarmState.incrementCounter(i);
        AlarmScheduler.computeAlarmType(i);
        AlarmScheduler.scheduleAlarms(this, true);
        SettingsStore.saveAlarms(this);
        finish();
    }
}
