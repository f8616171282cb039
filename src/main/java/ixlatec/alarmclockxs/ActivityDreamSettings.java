/*
 * Edits the dream display options held in static AlarmState fields and stores them through
 * SettingsStore. onCreate loads the stored settings, tints the save button and bottom bar by
 * theme, and fills each control from AlarmState. Its listeners write changes back into AlarmState
 * at once, but nothing is stored until the save button or the saved_button menu item calls
 * saveDream; back, up and the cancel image only finish. Two dialogs share state with the activity
 * through fields and a shared index list: one sets the duration index autoDarken, the other the
 * two-entry showSecondsOnBedClock array. onResume brings the notification switch in line with the
 * system notification-listener setting after the user returns from that page.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;
import alarm.settings.SettingsStore;

import app.premium.SystemUtils;

import java.util.ArrayList;

public class ActivityDreamSettings extends BaseActivity {
    private SwitchCompat groupedSwitch;
    private SwitchCompat activeSwitch;
    private SwitchCompat runningSwitch;
    private TextView percentText;
    private SeekBar fontSeekBar;
    private SwitchCompat muteSwitch;
    private SwitchCompat snoozeSwitch;
    private SwitchCompat groupExpandedSwitch;
    private TableRow repeatRow;
    private int selectedIndex;
    /**
     * Pending choice in the duration dialog; it is copied into AlarmState.autoDarken only when OK
     * is pressed.
     */
    private int selectedOption;
    /**
     * Set when the notification switch sends the user to the system listener page; onResume reads
     * it to turn the option on once access appears.
     */
    private boolean waitingForNotificationPermission;
    private ConstraintLayout constraintLayout;
    private Button saveButton;
    private ImageView cancelButton;

    /**
     * Checks whether this package's name occurs as a substring of the secure setting that lists
     * enabled notification listeners. Any exception, including a null setting value reaching
     * contains, is printed and gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            if (Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners")
                    .contains(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Compose the duration summary text for the selected duration option.
    private void updateDurationText() {
        StringBuilder sb;
        int suffixRes;
        int minutes;
        TextView durationText = findViewById(R.id.durationOnOffNew);
        // Index order must match durationOptions in the dialog built in onCreate. Index 0 shows
        // the disabled label and 1 shows 30 with label_minute. Indices 2 to 12 show 1, 2, 3, 4, 5,
        // 10, 15, 20, 25, 30 and 45, using label_min for 1 and label_mins otherwise, and 13 shows
        // 1 with label_hour. Any other value leaves the text as it was.
        switch (AlarmState.autoDarken) {
            case 0:
                durationText.setText(getString(R.string.label_disabled));
                return;
            case 1:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(30)).append(" ");
                suffixRes = R.string.label_minute;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 2:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(1)).append(" ");
                suffixRes = R.string.label_min;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 3:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(2)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 4:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(3)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 5:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(4)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 6:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(5)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            // For example autoDarken 7 gives formatNumber(10), a space, then the capitalized
            // label_mins text.
            case 7:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(10)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 8:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(15)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 9:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(20)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 10:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(25)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 11:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(30)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 12:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(45)).append(" ");
                suffixRes = R.string.label_mins;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            case 13:
                sb = new StringBuilder();
                sb.append(AlarmState.formatNumber(1)).append(" ");
                suffixRes = R.string.label_hour;
                sb.append(AlarmState.capitalize(getString(suffixRes)));
                durationText.setText(sb.toString());
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored alarm and dream settings are loaded first, because the theme index, the tint
        // table and every control filled below read AlarmState fields.
        SettingsStore.loadAlarms(getApplicationContext());
        SettingsStore.loadDream(getApplicationContext());
        AlarmState.loadResourceTables(getApplicationContext());
        AlarmState.applyTheme(ActivityDreamSettings.this);
        AlarmState.applyThemeOverlay(ActivityDreamSettings.this);

        setContentView(R.layout.activity_dream_settings_layout);
        // The tinted flag of the current theme is passed on, as it is for the cancel image and the
        // menu.
        SystemUtils.setupEdgeToEdge(this, AlarmState.tintedThemes[AlarmState.selectedTheme], false, true);

        groupedSwitch = (SwitchCompat) findViewById(R.id.optionBtn);
        activeSwitch = (SwitchCompat) findViewById(R.id.optionCbtn);
        runningSwitch = (SwitchCompat) findViewById(R.id.optionDbtn);
        percentText = (TextView) findViewById(R.id.odAmount);
        fontSeekBar = (SeekBar) findViewById(R.id.seekBar7);
        muteSwitch = (SwitchCompat) findViewById(R.id.optionGbtn);
        snoozeSwitch = (SwitchCompat) findViewById(R.id.optionEbtn);
        groupExpandedSwitch = (SwitchCompat) findViewById(R.id.optionIbtn);
        repeatRow = (TableRow) findViewById(R.id.optionRepeat);
        constraintLayout = (ConstraintLayout) findViewById(R.id.dreamlayout);
        saveButton = (Button) findViewById(R.id.savebutton);
        cancelButton = (ImageView) findViewById(R.id.cancelbutton);

        // Only tinted themes get the cancel image recoloured with themedefault.
        if (AlarmState.tintedThemes[AlarmState.selectedTheme])
            cancelButton.setColorFilter(getResources().getColor(R.color.themedefault), PorterDuff.Mode.SRC_ATOP);

        // Themes 7 to 13 reuse the save-button tint of the index minus 7, so theme 9 uses theme03
        // just like theme 2. An index outside 0 to 13 keeps the tint from the layout.
        switch (AlarmState.selectedTheme) {
            case 0:
            case 7:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme01));
                break;
            case 1:
            case 8:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme02));
                break;
            case 2:
            case 9:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme03));
                break;
            case 3:
            case 10:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme04));
                break;
            case 4:
            case 11:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme05));
                break;
            case 5:
            case 12:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme06));
                break;
            case 6:
            case 13:
                saveButton.setBackgroundTintList(getResources().getColorStateList(R.color.theme07));
                break;
        }

        ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.bottomBar);
        // Unlike the save button, each of the fourteen theme indices has its own bottom-bar
        // colour. SRC_IN fills the background's shape with that colour.
        switch (AlarmState.selectedTheme) {
            case 0:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton01), PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark02), PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton04), PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton05), PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton06), PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton07), PorterDuff.Mode.SRC_IN);
                break;
            case 6:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton08), PorterDuff.Mode.SRC_IN);
                break;
            case 7:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton101), PorterDuff.Mode.SRC_IN);
                break;
            case 8:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton102), PorterDuff.Mode.SRC_IN);
                break;
            case 9:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton103), PorterDuff.Mode.SRC_IN);
                break;
            case 10:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton03), PorterDuff.Mode.SRC_IN);
                break;
            case 11:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton09), PorterDuff.Mode.SRC_IN);
                break;
            case 12:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton10), PorterDuff.Mode.SRC_IN);
                break;
            case 13:
                layout.getBackground().setColorFilter(getResources().getColor(R.color.positiveButton105), PorterDuff.Mode.SRC_IN);
                break;
        }

        // Marks the settings window open and stores that flag; onPause and onDestroy clear it and
        // store it again.
        AlarmState.isSettingsOpen = true;
        waitingForNotificationPermission = false;
        SettingsStore.saveSettingsWindowOpen(getApplicationContext());

        selectedIndex = 0;
        // The repeat row stays hidden; only the repeat-days row below is wired to a dialog.
        repeatRow.setVisibility(View.GONE);

        // Index 0 is weekdays and index 1 is weekends, matching showSecondsOnBedClock[0] and showSecondsOnBedClock[1]
        // and the two labels in optionLabels.
        final CharSequence[] repeatOptions = {
                ActivityDreamSettings.this.getString(R.string.label_weekdays),
                ActivityDreamSettings.this.getString(R.string.label_weekends)};
        // Indices (0 or 1) that are currently ticked. It is shared with DayPickerClickListener and
        // its dialogs, which rebuild the flags and the label from it.
        final ArrayList<Integer> selectedIndices = new ArrayList<>();
        TableRow repeatDaysRow = findViewById(R.id.optionRepeatDays);
        final TextView repeatDaysLabel = findViewById(R.id.repeatDaysOnOff);
        final String[] optionLabels = {
                ActivityDreamSettings.this.getString(R.string.label_weekdays),
                ActivityDreamSettings.this.getString(R.string.label_weekends)};
        String selectedSummary = "";
        // Appends each enabled option followed by a comma and a space. With both flags set, the
        // text is the weekdays label, a comma and space, the weekends label, then a trailing comma
        // and space.
        for (int i = 0; i < 2; i++) {
            if (AlarmState.showSecondsOnBedClock[i]) selectedSummary = selectedSummary + optionLabels[i] + ", ";
            if (AlarmState.showSecondsOnBedClock[i]) selectedIndices.add(i);
        }
        if (selectedIndices.size() != 0) {
            // Drops the last two characters, the trailing comma and space. This branch runs only
            // when at least one option was appended, so the end index is never negative.
            String trimmed = selectedSummary.substring(0, selectedSummary.length() - 2);
            repeatDaysLabel.setText(trimmed);
        } else if (selectedIndices.size() == 2) {
            repeatDaysLabel.setText(ActivityDreamSettings.this.getString(R.string.label_weekdays)
                    + ", " + ActivityDreamSettings.this.getString(R.string.label_weekends));
        } else if (selectedIndices.size() == 0) {
            // With neither flag set the row shows the no-repeat label.
            repeatDaysLabel.setText(ActivityDreamSettings.this.getString(R.string.label_norepeat));
        }
        repeatDaysRow.setOnClickListener(new DayPickerClickListener(repeatOptions, selectedIndices,
                optionLabels, repeatDaysLabel));

        // Each switch below writes its state into AlarmState on click; the value reaches storage
        // only through saveDream.
        muteSwitch.setChecked(AlarmState.autoMove);
        muteSwitch.setOnClickListener(v -> AlarmState.autoMove = muteSwitch.isChecked());

        groupExpandedSwitch.setChecked(AlarmState.dreamSlideDisabled);
        groupExpandedSwitch.setOnClickListener(v -> AlarmState.dreamSlideDisabled = groupExpandedSwitch.isChecked());

        // Showing notifications needs notification access: without it the system page is opened and
        // onResume turns the switch on once access is granted.
        snoozeSwitch.setChecked(AlarmState.showNotificationsDream);
        snoozeSwitch.setOnClickListener(v -> {
            AlarmState.showNotificationsDream = snoozeSwitch.isChecked();
            // The option is set to checked before access is tested, so on return onResume decides:
            // it keeps the option on if access was granted and forces it off if not.
            if (snoozeSwitch.isChecked() && !isNotificationListenerEnabled(getApplicationContext())) {
                waitingForNotificationPermission = true;
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });

        // clockAlpha is a fraction and the bar shows it as a percentage. For example, 0.85 becomes
        // progress 85 and "85%".
        fontSeekBar.setProgress((int) (AlarmState.clockAlpha * 100));
        // The cast truncates, so 0.857 shows as 85%.
        percentText.setText(AlarmState.formatNumber((int) (AlarmState.clockAlpha * 100)) + "%");
        fontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progress2 = progress;
                // Values under 20 are pushed back to 20, so the bar never sets clockAlpha below
                // 0.2. For example, dragging to 12 moves the thumb to 20 and shows 20%.
                // setProgress(20) calls this method again with 20, which then passes the check.
                if (progress2 < 20) {
                    seekBar.setProgress(20);
                    progress2 = 20;
                }
                // Dividing by 100.0f keeps the fraction; integer division would give 0 for every
                // value below 100.
                AlarmState.clockAlpha = progress2 / 100.0f;
                percentText.setText(AlarmState.formatNumber((int) (AlarmState.clockAlpha * 100)) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        groupedSwitch.setChecked(AlarmState.showBatteryLevel);
        groupedSwitch.setOnClickListener(v -> AlarmState.showBatteryLevel = groupedSwitch.isChecked());

        activeSwitch.setChecked(AlarmState.dreamShowDate);
        activeSwitch.setOnClickListener(v -> AlarmState.dreamShowDate = activeSwitch.isChecked());

        runningSwitch.setChecked(AlarmState.dreamShowNextAlarm);
        runningSwitch.setOnClickListener(v -> AlarmState.dreamShowNextAlarm = runningSwitch.isChecked());

        // Shows the stored duration before the dialog is ever opened.
        updateDurationText();

        TableRow durationRow = (TableRow) findViewById(R.id.optionOnOff);
        durationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
                // List positions are the autoDarken values that updateDurationText reads, so both
                // lists must change together.
                final CharSequence[] durationOptions = {
                        getString(R.string.label_disabled),
                        AlarmState.formatNumber(30) + " " + AlarmState.capitalize(getString(R.string.label_minute)),
                        AlarmState.formatNumber(1) + " " + AlarmState.capitalize(getString(R.string.label_min)),
                        AlarmState.formatNumber(2) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(3) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(4) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(5) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(10) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(15) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(20) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(25) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(30) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(45) + " " + AlarmState.capitalize(getString(R.string.label_mins)),
                        AlarmState.formatNumber(1) + " " + AlarmState.capitalize(getString(R.string.label_hour))
                };
                // Starts the pending choice at the current value, so pressing OK without tapping
                // keeps it.
                selectedOption = AlarmState.autoDarken;
                dialogBuilder.setSingleChoiceItems(durationOptions, AlarmState.autoDarken, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedOption = which;
                    }
                });
                dialogBuilder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK commits the choice; Cancel, or closing the dialog another way,
                        // leaves autoDarken unchanged.
                        AlarmState.autoDarken = selectedOption;
                        updateDurationText();
                    }
                });
                // A null listener lets Cancel just close the dialog.
                dialogBuilder.setNegativeButton(getString(R.string.label_cancel), null);
                dialogBuilder.setTitle(R.string.label_duration);
                dialogBuilder.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores every in-memory AlarmState edit made on this screen, then closes.
                SettingsStore.saveDream(getApplicationContext());
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saveDream; edits already written into AlarmState stay in memory
                // but are not stored here, and the next loadDream replaces them.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tinted themes inflate menu_edit_list_new and the others menu_edit_list_new_old.
        getMenuInflater().inflate(AlarmState.tintedThemes[AlarmState.selectedTheme] ? R.menu.menu_edit_list_new : R.menu.menu_edit_list_new_old, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Clear the settings-window-open flag and persist it.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlarmState.isSettingsOpen = false;
        SettingsStore.saveSettingsWindowOpen(getApplicationContext());
    }

    // Close without saving on back/up navigation; save and close for the saved_button action.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.saved_button) {
            SettingsStore.saveDream(getApplicationContext());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Clear the settings-window-open flag and persist it.
    @Override
    protected void onPause() {
        super.onPause();
        AlarmState.isSettingsOpen = false;
        SettingsStore.saveSettingsWindowOpen(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 sets the call-log pair and code 2 the message pair. A first result of 0
        // counts as granted, and an empty result array counts as refused. Either way the dream
        // settings are stored at once, without waiting for the save button. Other codes are
        // ignored.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    AlarmState.callLogPermitted = true;
                    AlarmState.showMissedCallIcon = true;
                } else {
                    AlarmState.callLogPermitted = false;
                    AlarmState.showMissedCallIcon = false;
                }
                SettingsStore.saveDream(this);
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    AlarmState.messageLogPermitted = true;
                    AlarmState.showUnreadMessageIcon = true;
                } else {
                    AlarmState.messageLogPermitted = false;
                    AlarmState.showUnreadMessageIcon = false;
                }
                SettingsStore.saveDream(this);
                break;
        }
    }

    // When the activity resumes, re-check notification listener permission state.
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the listener settings page with access granted turns the option on and
        // ends the wait.
        if (waitingForNotificationPermission && isNotificationListenerEnabled(getApplicationContext())) {
            AlarmState.showNotificationsDream = true;
            snoozeSwitch.setChecked(true);
            waitingForNotificationPermission = false;
        }
        // Without access, the option is forced off on every resume, whatever was stored. A wait
        // that ended without a grant therefore leaves the switch unchecked.
        if (!isNotificationListenerEnabled(getApplicationContext())) {
            AlarmState.showNotificationsDream = false;
            snoozeSwitch.setChecked(false);
        }
    }

    // Click listener for the repeat-days row: opens a multi-choice dialog and updates the label.
    private class DayPickerClickListener implements View.OnClickListener {

        final CharSequence[] repeatOptions;
        final ArrayList<Integer> selectedIndices;
        final String[] optionLabels;
        final TextView repeatDaysLabel;
        /**
         * Copies taken each time the dialog opens; the cancel listener uses them to undo what the
         * dialog wrote.
         */
        boolean[] savedFlags;
        ArrayList<Integer> savedIndices;

        DayPickerClickListener(CharSequence[] repeatOptions, ArrayList<Integer> selectedIndices,
                               String[] optionLabels, TextView repeatDaysLabel) {
            this.repeatOptions = repeatOptions;
            this.selectedIndices = selectedIndices;
            this.optionLabels = optionLabels;
            this.repeatDaysLabel = repeatDaysLabel;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
            // Snapshots are taken again on every open, so Cancel restores the state as it was at
            // this opening, not at activity start.
            savedFlags = AlarmState.showSecondsOnBedClock.clone();
            savedIndices = new ArrayList<>(selectedIndices);
            // showSecondsOnBedClock is passed as the checked-state array, and the dialog writes each tick
            // into it as the user toggles. The array can therefore change before OK is pressed.
            dialogBuilder.setTitle(R.string.label_repeat)
                    .setMultiChoiceItems(repeatOptions, AlarmState.showSecondsOnBedClock, new DayPickerChoiceListener())
                    .setPositiveButton(ActivityDreamSettings.this.getString(R.string.label_ok), new DayPickerOkListener())
                    .setNegativeButton(ActivityDreamSettings.this.getString(R.string.label_cancel),
                            new DayPickerCancelListener())
                    .create();
            dialogBuilder.show();
        }

        /**
         * Keeps selectedIndices in step with each tick; the dialog itself updates the
         * checked-state array.
         */
        private class DayPickerChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedIndices.add(which);
                } else if (selectedIndices.contains(which)) {
                    // Integer.valueOf selects the remove-by-value overload. remove(which) with an
                    // int would remove by position and could drop the wrong entry or throw.
                    selectedIndices.remove(Integer.valueOf(which));
                }
            }
        }

        /**
         * Writes the list into showSecondsOnBedClock and refreshes the row label.
         */
        private class DayPickerOkListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When something is selected, both flags are cleared and then set from the list,
                // so flags and list agree. The label follows list order, which is tick order:
                // ticking weekends and then weekdays puts the weekends label first.
                if (selectedIndices.size() != 0) {
                    for (int i = 0; i < 2; i++) AlarmState.showSecondsOnBedClock[i] = false;
                    Object[] indicesArray = selectedIndices.toArray();
                    String summary = "";
                    for (int i = 0; i < selectedIndices.size(); i++) {
                        AlarmState.showSecondsOnBedClock[((Integer) indicesArray[i])] = true;
                        summary = summary + optionLabels[((Integer) indicesArray[i])] + ", ";
                    }
                    repeatDaysLabel.setText(summary.substring(0, summary.length() - 2));
                } else if (selectedIndices.size() == 2) {
                    repeatDaysLabel.setText(ActivityDreamSettings.this.getString(R.string.label_weekdays)
                            + ", " + ActivityDreamSettings.this.getString(R.string.label_weekends));
                } else if (selectedIndices.size() == 0) {
                    // An empty list shows the no-repeat label; the flags keep the values the
                    // dialog wrote into them during unticking.
                    repeatDaysLabel.setText(ActivityDreamSettings.this.getString(R.string.label_norepeat));
                }
            }
        }

        /**
         * Cancel restores showSecondsOnBedClock and selectedIndices to their state when the dialog opened.
         */
        private class DayPickerCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.arraycopy(savedFlags, 0, AlarmState.showSecondsOnBedClock, 0, savedFlags.length);
                selectedIndices.clear();
                selectedIndices.addAll(savedIndices);
            }
        }
    }
}
