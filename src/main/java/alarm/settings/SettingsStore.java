/*
 * Copies the app's settings and alarm, timer, stopwatch and display state between static fields of
 * AlarmState, plus a few in Global, and private SharedPreferences files. Each load method opens
 * one named preferences file and fills static fields, using a fallback value for any missing key.
 * The save methods write those fields back under the same key strings. Because the data lives only
 * in static fields, callers must load before reading a field and save after changing it. Several
 * files are shared by more than one method, and some loads depend on a count that an earlier load
 * sets. For example, loadTimerStopped relies on the timer count that loadTimers reads.
 */
package alarm.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import ixlatec.alarmclockxs.Global;

import static android.content.Context.MODE_PRIVATE;

/**
 * Has only static methods and keeps no state of its own. Every value moves between a preferences
 * file and a static field, so a key string here must match the same string in its paired load or
 * save method, or the stored value is read back as its fallback.
 */
public class SettingsStore {
    /**
     * Rebuilds all alarm slots, new-alarm defaults, tab order, radio list and time zones from the
     * AlarmPrefs file. saveAlarms writes these same keys.
     */
    public static void loadAlarms(Context context) {
        // AlarmPrefs is also written by saveRadios and read by loadNextAlarmText, so those methods
        // share keys with this one.
        SharedPreferences alarmData = context.getSharedPreferences("AlarmPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmData.edit();
        // Reads a fixed 100 slots whatever the alarm count is, so the AlarmState per-alarm arrays
        // need at least 100 entries. A slot that was never saved gets the fallback values.
        for (int i = 0; i < 100; i++) {
            // Keys end in the decimal slot number, so slot 12's hour is stored under AlarmHour_12.
            AlarmState.alarmHour[i] = alarmData.getInt("AlarmHour_" + String.valueOf(i), 0);
            AlarmState.alarmAmPm[i] = alarmData.getBoolean("AlarmAMPM_" + String.valueOf(i), false);
            AlarmState.alarmMinute[i] = alarmData.getInt("AlarmMinute_" + String.valueOf(i), 0);
            // The AlarmName_ key fills alarmNotes. The key and field names differ, and both sides
            // must keep this pairing.
            AlarmState.alarmNotes[i] = alarmData.getString("AlarmName_" + String.valueOf(i), "");
            AlarmState.alarmSoundType[i] = alarmData.getInt("AlarmSoundType_" + String.valueOf(i), 0);
            AlarmState.ringtoneNames[i] = alarmData.getString("AlarmRingtone_" + String.valueOf(i), "");
            // The AlarmMedia_ key fills ringtoneUris2, which saveAlarms writes back under the same
            // key.
            AlarmState.ringtoneUris2[i] = alarmData.getString("AlarmMedia_" + String.valueOf(i), "");
            AlarmState.alarmSnooze[i] = alarmData.getInt("AlarmSnooze_" + String.valueOf(i), 0);
            AlarmState.silenceAfter[i] = alarmData.getInt("SilenceAfter_" + String.valueOf(i), 0);
            AlarmState.alarmVolume[i] = alarmData.getInt("AlarmVolume_" + String.valueOf(i), 0);
            AlarmState.alarmVolumeCres[i] = alarmData.getInt("AlarmVolumeCres_" + String.valueOf(i), 0);
            AlarmState.alarmVibrate[i] = alarmData.getInt("AlarmVibrate_" + String.valueOf(i), 0);
            AlarmState.alarmMath[i] = alarmData.getInt("AlarmMath_" + String.valueOf(i), 0);
            // The AlarmRadioTitle_ key fills alarmNamesList and AlarmRadioURL_ fills
            // alarmDescriptions. saveAlarms uses the same pairing.
            AlarmState.alarmNamesList[i] = alarmData.getString("AlarmRadioTitle_" + String.valueOf(i), "");
            AlarmState.alarmDescriptions[i] = alarmData.getString("AlarmRadioURL_" + String.valueOf(i), "");
            AlarmState.alarmLoudTone[i] = alarmData.getInt("AlarmLoudTone_" + String.valueOf(i), 0);
            AlarmState.alarmSoundProfile[i] = alarmData.getInt("AlarmSoundProfile_" + String.valueOf(i), 0);
            // An unsaved slot gets background 1 rather than 0, matching the defaultAlarmBackground
            // fallback below.
            AlarmState.alarmBackground[i] = alarmData.getInt("AlarmBackground_" + String.valueOf(i), 1);
            AlarmState.alarmMusicBox[i] = alarmData.getInt("AlarmMusicBox_" + String.valueOf(i), 0);
            AlarmState.alarmMediaFromBackup[i] = alarmData.getBoolean("AlarmMediaFromBackup_" + String.valueOf(i), false);
            // These two flags, like alarmIndex and setAlarmCount further down, do not depend on
            // the slot. Every pass reads the same key and stores the same value.
            AlarmState.firstDayOfWeekSunday = alarmData.getBoolean("IsFirstDayOfWeekSunday", false);
            AlarmState.unitsImperial = alarmData.getBoolean("IsUnitsImperial", false);
            AlarmState.mondayFlags[i] = alarmData.getBoolean("AlarmRepeatMon_" + String.valueOf(i), false);
            AlarmState.tuesdayFlags[i] = alarmData.getBoolean("AlarmRepeatTue_" + String.valueOf(i), false);
            AlarmState.wednesdayFlags[i] = alarmData.getBoolean("AlarmRepeatWed_" + String.valueOf(i), false);
            AlarmState.thursdayFlags[i] = alarmData.getBoolean("AlarmRepeatThu_" + String.valueOf(i), false);
            AlarmState.fridayFlags[i] = alarmData.getBoolean("AlarmRepeatFri_" + String.valueOf(i), false);
            AlarmState.saturdayFlags[i] = alarmData.getBoolean("AlarmRepeatSat_" + String.valueOf(i), false);
            AlarmState.sundayFlags[i] = alarmData.getBoolean("AlarmRepeatSun_" + String.valueOf(i), false);
            AlarmState.alarmActive[i] = alarmData.getBoolean("AlarmActive_" + String.valueOf(i), false);
            AlarmState.alarmInSilentMode[i] = alarmData.getBoolean("AlarmInSilentMode_" + String.valueOf(i), false);
            // The stored key is AlarmCount, but it fills alarmIndex.
            AlarmState.alarmIndex = alarmData.getInt("AlarmCount", 0);
            AlarmState.todayTomorrowFlag[i] = alarmData.getInt("AlarmTodayTomorrowFlag_" + String.valueOf(i), 0);
            AlarmState.exactYear[i] = alarmData.getInt("AlarmExactYear_" + String.valueOf(i), 0);
            AlarmState.exactMonth[i] = alarmData.getInt("AlarmExactMonth_" + String.valueOf(i), 0);
            AlarmState.exactDay[i] = alarmData.getInt("AlarmExactDay_" + String.valueOf(i), 0);
            // This must be loaded before the SetAlarmListMap loop after this one, because that
            // loop takes its length from setAlarmCount.
            AlarmState.setAlarmCount = alarmData.getInt("SetAlarmCount", 0);
            AlarmState.isAlarmSnoozed[i] = alarmData.getBoolean("IsAlarmSnoozed_" + String.valueOf(i), false);
            // Snooze and alarm times are stored as long millisecond values, so they use getLong
            // and putLong, never getInt.
            AlarmState.snoozeMillis[i] = alarmData.getLong("SnoozeMillis_" + String.valueOf(i), 0);
            AlarmState.skipNext[i] = alarmData.getBoolean("AlarmSkipNext_" + String.valueOf(i), false);
            AlarmState.alarmMillis[i] = alarmData.getLong("AlarmMillis_" + String.valueOf(i), 0);
            // An unsaved slot's future date falls back to today's date on the device calendar. If
            // today is 2 March, it gets this year, month 2 and day 2.
            AlarmState.futureYear[i] = alarmData.getInt("AlarmFutureYear_" + String.valueOf(i), Calendar.getInstance().get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so the stored month uses the same 0-based scale: March
            // is 2.
            AlarmState.futureMonth[i] = alarmData.getInt("AlarmFutureMonth_" + String.valueOf(i), Calendar.getInstance().get(Calendar.MONTH));
            AlarmState.futureDay[i] = alarmData.getInt("AlarmFutureDay_" + String.valueOf(i), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            AlarmState.futureDateSelected[i] = alarmData.getBoolean("AlarmFutureDateSelected_" + String.valueOf(i), false);
            // The AlarmBackgroundUri_ key fills alarmBackgroundLoc.
            AlarmState.alarmBackgroundLoc[i] = alarmData.getString("AlarmBackgroundUri_" + String.valueOf(i), "");
            AlarmState.alarmBackgroundTextColor[i] = alarmData.getInt("AlarmBackgroundTextColor_" + String.valueOf(i), 0);
            // An unsaved slot starts with 6 remaining snoozes.
            AlarmState.remainingSnoozes[i] = alarmData.getInt("AlarmRemainingSnooze_" + String.valueOf(i), 6);
        }
        // Reads the settings that are copied into a newly created alarm. Each is read once,
        // outside the per-slot loop.
        AlarmState.defaultAlarmHour = alarmData.getInt("defaultAlarmHour", 0);
        AlarmState.defaultAlarmMinute = alarmData.getInt("defaultAlarmMinute", 0);
        AlarmState.defaultAlarmName = alarmData.getString("defaultAlarmName", "");
        // Unlike the other numeric defaults, a missing sound type falls back to 5.
        AlarmState.defaultAlarmSoundType = alarmData.getInt("defaultAlarmSoundType", 5);
        AlarmState.defaultAlarmRingtone = alarmData.getString("defaultAlarmRingtone", "");
        AlarmState.defaultAlarmMedia = alarmData.getString("defaultAlarmMedia", "");
        AlarmState.defaultAlarmSnooze = alarmData.getInt("defaultAlarmSnooze", 0);
        AlarmState.defaultAlarmVolume = alarmData.getInt("defaultAlarmVolume", 0);
        AlarmState.defaultAlarmVolumeCres = alarmData.getInt("defaultAlarmVolumeCres", 0);
        AlarmState.defaultAlarmVibrate = alarmData.getInt("defaultAlarmVibrate", 0);
        AlarmState.defaultAlarmMath = alarmData.getInt("defaultAlarmMath", 0);
        AlarmState.defaultAlarmRadio = alarmData.getString("defaultAlarmRadio", "");
        // The defaultAlarmRadioURL key fills hourText, and saveAlarms writes hourText back under
        // the same key.
        AlarmState.hourText = alarmData.getString("defaultAlarmRadioURL", "");
        AlarmState.defaultAlarmBackground = alarmData.getInt("defaultAlarmBackground", 1);
        AlarmState.defaultAlarmLoudTone = alarmData.getInt("defaultAlarmLoudTone", 0);
        AlarmState.defaultAlarmMusicBox = alarmData.getInt("defaultAlarmMusicBox", 0);
        AlarmState.defaultSilenceAfter = alarmData.getInt("defaultSilenceAfter", 0);
        // New alarms ring in silent mode unless a saved value says otherwise.
        AlarmState.defaultAlarmInSilentMode = alarmData.getBoolean("defaultAlarmInSilentMode", true);
        AlarmState.defaultAlarmRepeatMon = alarmData.getBoolean("defaultAlarmRepeatMon", false);
        AlarmState.defaultAlarmRepeatTue = alarmData.getBoolean("defaultAlarmRepeatTue", false);
        AlarmState.defaultAlarmRepeatWed = alarmData.getBoolean("defaultAlarmRepeatWed", false);
        AlarmState.defaultAlarmRepeatThu = alarmData.getBoolean("defaultAlarmRepeatThu", false);
        AlarmState.defaultAlarmRepeatFri = alarmData.getBoolean("defaultAlarmRepeatFri", false);
        AlarmState.defaultAlarmRepeatSat = alarmData.getBoolean("defaultAlarmRepeatSat", false);
        AlarmState.defaultAlarmRepeatSun = alarmData.getBoolean("defaultAlarmRepeatSun", false);
        // MusicPermission is also stored in TimerPrefs and read by loadTimerPrefs. The field ends
        // with the value from whichever load runs last.
        AlarmState.musicPermission = alarmData.getBoolean("MusicPermission", false);
        AlarmState.defaultInitialSet = alarmData.getBoolean("defaultInitialSet", false);
        AlarmState.timerNumberPicker = alarmData.getBoolean("IsTimerNumberPicker", false);
        // loadNextAlarmText reads the same NextAlarmText key on its own, without reloading every
        // alarm.
        AlarmState.nextAlarmText = alarmData.getString("NextAlarmText", "");
        // userLevel decides whether saveAlarms writes anything. A value of 0, the fallback on a
        // fresh install, makes saveAlarms return without saving.
        AlarmState.userLevel = alarmData.getInt("UserLevel", 0);
        AlarmState.adsInitialPeriodCounter = alarmData.getInt("AdsInitialPeriodCounter", 0);
        AlarmState.hiddenAlwaysOn = alarmData.getBoolean("HiddenAlwaysOn", false);
        AlarmState.addButtonBar = alarmData.getBoolean("IsAddButtonBar", false);
        AlarmState.streamAlarmOverride = alarmData.getBoolean("streamAlarmOverride", false);
        AlarmState.installedBelowQ = alarmData.getBoolean("InstalledBelowQ", false);
        AlarmState.qWarningDisplayed = alarmData.getBoolean("QWarningDisplayed", false);

        // Reads setAlarmCount entries. Map entries at or beyond that count keep whatever was in
        // the array before.
        for (int i = 0; i < AlarmState.setAlarmCount; i++) {
            AlarmState.setAlarmListMap[i] = alarmData.getInt("SetAlarmListMap_" + String.valueOf(i), 0);
        }
        // There are four tab positions, and the fallback is the slot's own number. With nothing
        // saved, tabOrder becomes 0, 1, 2, 3.
        for (int i = 0; i < 4; i++) {
            AlarmState.tabOrder[i] = alarmData.getInt("TabOrder_" + String.valueOf(i), i);
        }
        AlarmState.tabSortText = alarmData.getString("TabSortText", "");
        // Radios
        AlarmState.radioCount = alarmData.getInt("RadioCount", 0);
        // Reads only radioCount title/URL pairs, using the count stored just above.
        for (int i = 0; i < AlarmState.radioCount; i++) {
            AlarmState.radioTitles[i] = alarmData.getString("RadioTitles_" + String.valueOf(i), "");
            AlarmState.radioUrls[i] = alarmData.getString("RadioURLs_" + String.valueOf(i), "");
        }
        //Time zones
        AlarmState.timeZoneInitialSet = alarmData.getBoolean("TimeZoneInitialSet4", false);
        // The TimeZoneInitialSet4 flag is written as true by every saveAlarms call. Until that
        // first save, or if the key is renamed, this branch replaces any stored zones with three
        // defaults.
        if (!AlarmState.timeZoneInitialSet) {
            // Not set yet: start with three default time zones
            AlarmState.timeZoneIndex[0] = 0;
            AlarmState.timeZoneIndex[1] = 99;
            AlarmState.timeZoneIndex[2] = 86;
            // The count of 3 matches the three indices just set. timeZoneCity and timeZoneRegion
            // are not touched in this branch, so they keep their current array contents.
            AlarmState.timeZoneCount = 3;
            // The flag is set only in memory here. It reaches the file when saveAlarms writes the
            // constant true.
            AlarmState.timeZoneInitialSet = true;
        } else {
            // Uses the stored count to decide how many city and region entries to read. A count of
            // 0 leaves the list empty.
            AlarmState.timeZoneCount = alarmData.getInt("TimeZoneCount", 0);
            for (int i = 0; i < AlarmState.timeZoneCount; i++) {
                AlarmState.timeZoneIndex[i] = alarmData.getInt("TimeZoneIndex_" + String.valueOf(i), 0);
                // A missing city falls back to London and a missing region to the Europe/London
                // zone ID.
                AlarmState.timeZoneCity[i] = alarmData.getString("TimeZoneCity_" + String.valueOf(i), "London");
                AlarmState.timeZoneRegion[i] = alarmData.getString("TimeZoneRegion_" + String.valueOf(i), "Europe/London");
            }
        }
        AlarmState.timeZoneReviewed = alarmData.getBoolean("TimeZoneReviewed3p3", false);

        // The daily briefing is shown unless a saved false turns it off.
        AlarmState.showDailyBriefing = alarmData.getBoolean("ShowDailyBriefing", true);
    }

    /**
     * Loads general app, timer, theme, widget and notification settings from TimerPrefs.
     * saveTimerPrefs writes the same keys.
     */
    public static void loadTimerPrefs(Context context) {
        // TimerPrefs is shared with loadWidgetSettings, saveClockFaceStyle and saveTheme, which
        // read or write a few of the same keys.
        SharedPreferences timerData = context.getSharedPreferences("TimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = timerData.edit();
        AlarmState.alarmFireScreenStyle = timerData.getInt("AlarmFireScreenStyle", 0);
        // The dismiss style falls back to 1 and the fire-screen style to 0.
        AlarmState.dismissStyle = timerData.getInt("DismissStyle", 1);
        AlarmState.timerInitialSet = timerData.getBoolean("TimerInitialSet", false);
        AlarmState.timerAlarmRingtone = timerData.getString("TimerAlarmRingtone", "");
        AlarmState.timerAlarmRingtoneTitle = timerData.getString("TimerAlarmRingtoneTitle", "");
        AlarmState.timerVolume = timerData.getInt("TimerVolume", 0);
        AlarmState.timerVolumeCres = timerData.getInt("TimerVolumeCres", 0);
        AlarmState.timerVibrate = timerData.getInt("TimerVibrate", 0);
        AlarmState.timerInSilentMode = timerData.getBoolean("TimerInSilentMode", false);
        AlarmState.timerTone = timerData.getInt("TimerTone", 0);
        AlarmState.timerSilenceAfter = timerData.getInt("TimerSilenceAfter", 0);
        AlarmState.musicStartedForTimer = timerData.getBoolean("MusicStartedForTimer", false);
        AlarmState.mainInitialSet = timerData.getBoolean("MainInitialSet", false);
        // Both coupon counters start at 2 when nothing has been saved.
        AlarmState.appThemeCouponCount = timerData.getInt("AppThemeCouponCount", 2);
        AlarmState.nightThemeCouponCount = timerData.getInt("NightThemeCouponCount", 2);
        AlarmState.spotifySplashed = timerData.getBoolean("SpotifySplashed", false);
        AlarmState.introSplashed = timerData.getBoolean("IntroSplashed", false);
        AlarmState.introSplashed2 = timerData.getBoolean("IntroSplashed2", false);
        AlarmState.nightClockInitialized = timerData.getBoolean("IsNightClockInitialized", false);
        AlarmState.springSplashed = timerData.getBoolean("SpringSplashed", false);
        AlarmState.specificDaySplashed = timerData.getBoolean("SpecificDaySplashed", false);
        AlarmState.displayAdsFormat = timerData.getInt("DisplayAdsFormatFromURL", 0);
        // Only the third format value falls back to 7. The other two fall back to 0.
        AlarmState.displayAdsFormat3 = timerData.getInt("DisplayAdsFormatFromURL3", 7);
        AlarmState.displayAdsFormat4 = timerData.getInt("DisplayAdsFormatFromURL4", 0);
        AlarmState.newBackupApplied = timerData.getBoolean("NewBackupApplied", false);
        // Until a backup date is stored, this field holds the literal text "No date", not an empty
        // string.
        AlarmState.newBackupDate = timerData.getString("NewBackupDate", "No date");
        AlarmState.backupWarningSplashed = timerData.getBoolean("BackupWarningSplashed", false);
        AlarmState.avoidPremiumSplash = timerData.getBoolean("AvoidPremiumSplash", false);
        AlarmState.avoidPremiumSplashStandard = timerData.getBoolean("AvoidPremiumSplashStandard", false);
        AlarmState.keepScreenOn = timerData.getBoolean("KeepScreenOn", false);
        // The badge shows by default, so an unsaved value reads as true.
        AlarmState.showPremiumBadge = timerData.getBoolean("ShowPremiumBadge", true);
        AlarmState.useVolumeButtons = timerData.getBoolean("UseVolumeButtons", false);
        AlarmState.selectedTheme = timerData.getInt("SelectedTheme", 0);
        AlarmState.selectedAccent = timerData.getInt("SelectedAccent", 0);
        AlarmState.randomThemes = timerData.getBoolean("RandomThemes", false);
        AlarmState.notificationsEnable[0] = timerData.getBoolean("NotificationsEnable0", false);
        AlarmState.notificationsEnable[1] = timerData.getBoolean("NotificationsEnable1", false);
        AlarmState.notificationsEnable[2] = timerData.getBoolean("NotificationsEnable2", false);
        AlarmState.remindAlarms = timerData.getBoolean("RemindAlarms", false);
        AlarmState.useVolumeButtons = timerData.getBoolean("UseVolumeButtons", false);
        AlarmState.soundTypeTimer = timerData.getInt("SoundTypeTimer", 5);
        AlarmState.mediaTimer = timerData.getString("MediaTimer", "");
        AlarmState.ringtoneTimer = timerData.getString("RingtoneTimer", "");
        AlarmState.timerLoudTone = timerData.getInt("TimerLoudTone", 0);
        AlarmState.timerRadio = timerData.getString("TimerRadio", "");
        AlarmState.timerRadioUrl = timerData.getString("TimerRadioURL", "");
        AlarmState.timerMusicBox = timerData.getInt("TimerMusicBox", 0);
        // Reads the same MusicPermission key name as loadAlarms, but from TimerPrefs, so this
        // overwrites whatever loadAlarms set if it runs later.
        AlarmState.musicPermission = timerData.getBoolean("MusicPermission", false);
        // These four widget values are also read by loadWidgetSettings from the same file with the
        // same fallbacks, so either method gives the same result.
        AlarmState.widgetColor = timerData.getInt("WidgetColor", 5);
        AlarmState.widgetTextColor = timerData.getInt("WidgetTextColor", 2);
        AlarmState.widgetTransparency = timerData.getInt("WidgetTransparency", 10);
        AlarmState.clockFaceStyle = timerData.getInt("ClockFaceStyle", 25);
        AlarmState.useStrobeForAlarms = timerData.getBoolean("UseStrobeForAlarms", false);
        AlarmState.automaticBackup = timerData.getBoolean("AutomaticBackup", false);
        // The key ACLS fills minuteOfHour, and saveTimerPrefs writes it back under ACLS.
        AlarmState.minuteOfHour = timerData.getInt("ACLS", 0);
        // The snooze limit falls back to 5.
        AlarmState.maxSnooze = timerData.getInt("MaxSnooze", 5);
        AlarmState.notifyUpcomingAlarm = timerData.getInt("NotifyUpcomingAlarm", 0);
        AlarmState.upcomingAlarmChime = timerData.getBoolean("NUAChime", false);
        AlarmState.upcomingAlarmVibrate = timerData.getBoolean("NUAVibrate", false);
        AlarmState.alarmSorting = timerData.getInt("AlarmSorting", 0);
        AlarmState.fabMovingDialogShown = timerData.getBoolean("FabMovingDialogShown", false);
        AlarmState.snoozeDisabled = timerData.getBoolean("IsSnoozeDisabled", false);
        AlarmState.removeAlarmAfterDismiss = timerData.getBoolean("RemoveAlarmAfterDismiss", false);
        // Alarms use the speakers by default.
        AlarmState.alwaysUseSpeakers = timerData.getBoolean("AlwaysUseSpeakers", true);
        AlarmState.timerAutoStart = timerData.getBoolean("TimerAutoStart", false);
        AlarmState.timerDefaultHours = timerData.getInt("TimerDefaultHrs", 0);
        // With nothing saved, the default timer is 0 hours, 5 minutes and 0 seconds.
        AlarmState.timerDefaultMinutes = timerData.getInt("TimerDefaultMins", 5);
        AlarmState.timerDefaultSeconds = timerData.getInt("TimerDefaultSecs", 0);
    }

    /**
     * Loads the list of timers from MainTimerPrefs. The timer count read first sets how many
     * entries are restored.
     */
    public static void loadTimers(Context context) {
        SharedPreferences timerData = context.getSharedPreferences("MainTimerPrefs", MODE_PRIVATE);
        // Read before the loop because it sets the loop length. It also sets how many entries
        // loadTimerStopped reads later.
        AlarmState.timerCount = timerData.getInt("TimerCount", 0);
        // Only indices below timerCount are read. Array entries above that keep their current
        // in-memory values.
        for (int i = 0; i < AlarmState.timerCount; i++) {
            AlarmState.timerHour[i] = timerData.getInt("TimerHour_" + String.valueOf(i), 0);
            AlarmState.timerMinute[i] = timerData.getInt("TimerMinute_" + String.valueOf(i), 0);
            AlarmState.timerSecond[i] = timerData.getInt("TimerSecond_" + String.valueOf(i), 0);
            AlarmState.timerTempHour[i] = timerData.getInt("TimerTempHour_" + String.valueOf(i), 0);
            AlarmState.timerTempMinute[i] = timerData.getInt("TimerTempMinute_" + String.valueOf(i), 0);
            AlarmState.timerTempSecond[i] = timerData.getInt("TimerTempSecond_" + String.valueOf(i), 0);
            AlarmState.newTimerHour[i] = timerData.getInt("NewTimerHour_" + String.valueOf(i), 0);
            AlarmState.newTimerMinute[i] = timerData.getInt("NewTimerMinute_" + String.valueOf(i), 0);
            AlarmState.newTimerSecond[i] = timerData.getInt("NewTimerSecond_" + String.valueOf(i), 0);
            AlarmState.timerInRun[i] = timerData.getBoolean("TimerInRun_" + String.valueOf(i), false);
            AlarmState.timerPaused[i] = timerData.getBoolean("TimerPaused_" + String.valueOf(i), false);
            // The due time is a long millisecond value, stored with putLong in saveTimers.
            AlarmState.timerDue[i] = timerData.getLong("TimerDue_" + String.valueOf(i), 0);
            AlarmState.timerNumber[i] = timerData.getInt("TimerNumber_" + String.valueOf(i), 0);
            AlarmState.timerName[i] = timerData.getString("TimerName_" + String.valueOf(i), "");
        }
        // All 40 number flags are read whatever the timer count is, so isNumberTaken needs at
        // least 40 entries.
        for (int i = 0; i < 40; i++) {
            AlarmState.isNumberTaken[i] = timerData.getBoolean("IsNumberTaken_" + String.valueOf(i), false);
        }
    }

    /**
     * Restores each timer's stopped flag from its own file. It reads timerCount entries, so
     * loadTimers must run first; otherwise a count of 0 reads nothing.
     */
    public static void loadTimerStopped(Context context) {
        SharedPreferences timerStopData = context.getSharedPreferences("MainTimerStopInfo", MODE_PRIVATE);
        for (int i = 0; i < AlarmState.timerCount; i++) {
            AlarmState.timerStopped[i] = timerStopData.getBoolean("TimerStopped_" + String.valueOf(i), false);
        }
    }

    /**
     * Loads the notice message state. Missing keys fall back to built-in title, body, link and
     * button text.
     */
    public static void loadEmergencyMessage(Context context) {
        SharedPreferences emergencyData = context.getSharedPreferences("EmergencyMessageStatus", MODE_PRIVATE);
        AlarmState.emergencyTitle = emergencyData.getString("EmergencyUrlTitle", "Important Notice");
        AlarmState.emergencyText = emergencyData.getString("EmergencyUrlString", "Please report problems or suggestions to support@alarmapp.example. Our support team is ready to answer your questions.");
        AlarmState.emergencyUrl = emergencyData.getString("EmergencyUrl", "http://www.alarmapp.example");
        AlarmState.emergencyActionText = emergencyData.getString("EmergencyUrlTakeActionText", "Visit Site");
        // Two separate levels are kept, a saved one and a current one. saveEmergencyMessage writes
        // both under the same keys.
        AlarmState.savedEmergencyLevel = emergencyData.getInt("SavedEmergencyMessageLevel", 0);
        AlarmState.currentEmergencyLevel = emergencyData.getInt("CurrentEmergencyMessageLevel", 0);
        AlarmState.emergencyDoNotShowTicked = emergencyData.getBoolean("EmergencyMessageDoNotShowTicked", false);
        AlarmState.emergencyDoNotShowCounter = emergencyData.getInt("EmergencyMessageDoNotShowCounter", 0);
        AlarmState.emergencyIsUpdateReminder = emergencyData.getInt("EmergencyIsUpdateReminder", 0);
        AlarmState.emergencyUpdateCode = emergencyData.getInt("EmergencyUpdateCode", 0);
    }

    /**
     * A missing value reads as false, so use12HourFormat starts off.
     */
    public static void loadClockFormat(Context context) {
        SharedPreferences clockFormatData = context.getSharedPreferences("ClockPrefs", MODE_PRIVATE);
        AlarmState.use12HourFormat = clockFormatData.getBoolean("ClockFormat", false);
    }

    /**
     * Restores whether the settings window was open. It falls back to false when nothing has been
     * stored.
     */
    public static void loadSettingsWindowOpen(Context context) {
        SharedPreferences settingsData = context.getSharedPreferences("SettingsWindowOpenPrefs", MODE_PRIVATE);
        AlarmState.isSettingsOpen = settingsData.getBoolean("SettingsWindowOpen", false);
    }

    /**
     * Restores the stored token string, which is empty if none has been saved.
     */
    public static void loadSpotifyToken(Context context) {
        SharedPreferences tokenData = context.getSharedPreferences("SpotifyPrefs", MODE_PRIVATE);
        AlarmState.spotifyToken = tokenData.getString("SpotifyToken", "");
    }

    /**
     * Restores the stopwatch. ChronCount is read first and sets how many lap time strings are
     * loaded.
     */
    public static void loadChron(Context context) {
        SharedPreferences chronPrefs = context.getSharedPreferences("ChronPrefs", MODE_PRIVATE);
        AlarmState.chronCount = chronPrefs.getInt("ChronCount", 0);
        // Laps are stored as pre-formatted strings, one per lap and one running total per lap, at
        // indices 0 to chronCount minus 1.
        for (int i = 0; i < AlarmState.chronCount; i++) {
            AlarmState.tourTime[i] = chronPrefs.getString("TourTime_" + String.valueOf(i), "");
            AlarmState.totalTourTime[i] = chronPrefs.getString("TotalTourTime_" + String.valueOf(i), "");
        }
        AlarmState.chronStarted = chronPrefs.getBoolean("ChronStarted", false);
        AlarmState.chronPaused = chronPrefs.getBoolean("ChronPaused", false);
        // The four millisecond values are longs. saveChron writes them with putLong under the same
        // keys.
        AlarmState.startMillis = chronPrefs.getLong("StartMillis", 0);
        AlarmState.pauseMillis = chronPrefs.getLong("PauseMillis", 0);
        AlarmState.nowMillis = chronPrefs.getLong("NowMillis", 0);
        AlarmState.xMillis = chronPrefs.getLong("XMillis", 0);
        AlarmState.chronHours = chronPrefs.getInt("ChronHours", 0);
        AlarmState.chronMinutes = chronPrefs.getInt("ChronMinutes", 0);
        AlarmState.chronSeconds = chronPrefs.getInt("ChronSeconds", 0);
        AlarmState.chronCentiSeconds = chronPrefs.getInt("ChronCentiSeconds", 0);
    }

    /**
     * Reads only the four widget values from TimerPrefs, using the same keys and fallbacks as
     * loadTimerPrefs. It leaves the other TimerPrefs fields in AlarmState untouched.
     */
    public static void loadWidgetSettings(Context context) {
        SharedPreferences widgetData = context.getSharedPreferences("TimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = widgetData.edit();
        AlarmState.widgetColor = widgetData.getInt("WidgetColor", 5);
        AlarmState.widgetTextColor = widgetData.getInt("WidgetTextColor", 2);
        AlarmState.widgetTransparency = widgetData.getInt("WidgetTransparency", 10);
        AlarmState.clockFaceStyle = widgetData.getInt("ClockFaceStyle", 25);
    }

    /**
     * Writes just the clock face style into TimerPrefs under the key that loadTimerPrefs,
     * loadWidgetSettings and saveTimerPrefs also use.
     */
    public static void saveClockFaceStyle(Context context) {
        SharedPreferences timerPrefs = context.getSharedPreferences("TimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = timerPrefs.edit();
        editor.putInt("ClockFaceStyle", AlarmState.clockFaceStyle);
        // apply updates the in-memory preferences and queues the disk write. The commit on the
        // next line writes synchronously and returns a success flag, which is ignored here.
        editor.apply();
        editor.commit();
    }

    /**
     * Restores the background list count and per-background text colours, plus stored locations
     * for backgrounds past the first seven.
     */
    public static void loadAlarmBackgrounds(Context context) {
        SharedPreferences customBackgroundPref = context.getSharedPreferences("alarmBackgroundData", MODE_PRIVATE);
        // With nothing saved, the count is 7, covering indices 0 to 6.
        int totalBackgrounds = customBackgroundPref.getInt("AlarmBackgroundCount", 7);
        AlarmState.alarmBackgroundCount = totalBackgrounds;
        for (int i = 0; i < totalBackgrounds; i++) {
            // Only backgrounds after the first seven have a stored location
            if (i > 6) {
                AlarmState.alarmNames[i] = customBackgroundPref.getString("bg_" + String.valueOf(i), "");
            }
            // Index 6 is the only background whose text colour falls back to 1. With count 9 and
            // nothing stored, indices 0 to 5 and 7 to 8 get 0, index 6 gets 1, and only indices 7
            // and 8 read a bg_ location.
            if (i == 6) {
                AlarmState.alarmHours[i] = customBackgroundPref.getInt("bgtextcolor_" + String.valueOf(i), 1);
            } else {
                AlarmState.alarmHours[i] = customBackgroundPref.getInt("bgtextcolor_" + String.valueOf(i), 0);
            }
        }
    }

    /**
     * Writes the background count, text colours and locations back under the keys that
     * loadAlarmBackgrounds reads.
     */
    public static void saveAlarmBackgrounds(Context context) {
        SharedPreferences customBackgroundPref = context.getSharedPreferences("alarmBackgroundData", MODE_PRIVATE);
        SharedPreferences.Editor editor = customBackgroundPref.edit();
        // A count of 0 is not stored, so the file keeps its previous count, or the next load falls
        // back to 7.
        if (AlarmState.alarmBackgroundCount != 0)
            editor.putInt("AlarmBackgroundCount", AlarmState.alarmBackgroundCount);
        for (int i = 0; i < AlarmState.alarmBackgroundCount; i++) {
            // Locations are written only for indices above 6 and only when non-null. A null entry
            // leaves that index's previously stored location in the file.
            if ((AlarmState.alarmNames[i] != null) && (i > 6)) {
                editor.putString("bg_" + String.valueOf(i), AlarmState.alarmNames[i]);
            }
            editor.putInt("bgtextcolor_" + String.valueOf(i), AlarmState.alarmHours[i]);
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Stores whether the settings window is open, under the key that loadSettingsWindowOpen reads.
     */
    public static void saveSettingsWindowOpen(Context context) {
        SharedPreferences alarmPrefs = context.getSharedPreferences("SettingsWindowOpenPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmPrefs.edit();
        editor.putBoolean("SettingsWindowOpen", AlarmState.isSettingsOpen);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the passed flag, not an AlarmState field, under IsAlarmCountZero in its own file.
     */
    public static void saveAlarmCountZero(Context context, boolean val) {
        SharedPreferences alarmCountZeroPref = context.getSharedPreferences("AlarmCountZero", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmCountZeroPref.edit();
        editor.putBoolean("IsAlarmCountZero", val);
        editor.apply();
        editor.commit();
    }

    /**
     * Only commit is used here, so the call waits until the clock format is written to disk.
     */
    public static void saveClockFormat(Context context) {
        SharedPreferences alarmPrefs = context.getSharedPreferences("ClockPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmPrefs.edit();
        editor.putBoolean("ClockFormat", AlarmState.use12HourFormat);
        editor.commit();
    }

    /**
     * Stores values passed in by the caller rather than AlarmState fields. loadNextAlarmStrings
     * reads them back, putting SetAlarmCount into savedSetAlarmCount.
     */
    public static void saveNextAlarmStrings(Context context, int alarmIndex, long alarmMillis, String alarmUpString, int setAlarmCount) {
        SharedPreferences alarmPrefs = context.getSharedPreferences("NextAlarmStrings", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmPrefs.edit();
        editor.putLong("NextAlarmMillis", alarmMillis);
        editor.putInt("NextAlarmIndex", alarmIndex);
        editor.putString("NextAlarmUpcomingString", alarmUpString);
        // This SetAlarmCount lives in the NextAlarmStrings file. It is separate from the
        // SetAlarmCount key that saveAlarms writes into AlarmPrefs.
        editor.putInt("SetAlarmCount", setAlarmCount);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the next alarm's name, id, repeat flag and time for loadUpcomingAlarmInfo.
     */
    public static void saveUpcomingAlarmInfo(Context context) {
        SharedPreferences upcomingAlarmInfo = context.getSharedPreferences("UpcomingAlarmInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = upcomingAlarmInfo.edit();
        editor.putString("NextAlarmName", AlarmState.nextAlarmName);
        editor.putInt("NextAlarmID", AlarmState.nextAlarmId);
        editor.putBoolean("NextAlarmRepeating", AlarmState.nextAlarmRepeating);
        // The same NextAlarmMillis key name also exists in NextAlarmStrings. The two files are
        // independent, and both loaders write into nextAlarmMillis.
        editor.putLong("NextAlarmMillis", AlarmState.nextAlarmMillis);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores whether the main activity is running, in its own file.
     */
    public static void saveMainActivityStatus(Context context) {
        SharedPreferences mainActivityPrefs = context.getSharedPreferences("MainActivityStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainActivityPrefs.edit();
        editor.putBoolean("IsMainActivityRunning", AlarmState.mainActivityRunning);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the passed flag. loadManualDreamMode reads it back into manualDreamModeStatus, with
     * false when it is missing.
     */
    public static void saveManualDreamMode(Context context, boolean manualDreamModeStatus) {
        SharedPreferences manualDreamModePrefs = context.getSharedPreferences("ManualDreamMode", MODE_PRIVATE);
        SharedPreferences.Editor editor = manualDreamModePrefs.edit();
        editor.putBoolean("ManualDreamModeStatus", manualDreamModeStatus);
        editor.apply();
        editor.commit();
    }

    public static void loadManualDreamMode(Context context) {
        SharedPreferences manualDreamModePrefs = context.getSharedPreferences("ManualDreamMode", MODE_PRIVATE);
        AlarmState.manualDreamModeStatus = manualDreamModePrefs.getBoolean("ManualDreamModeStatus", false);
    }

    /**
     * Writes the night clock display settings under the keys that loadDream reads.
     */
    public static void saveDream(Context context) {
        SharedPreferences dreamData = context.getSharedPreferences("DreamPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = dreamData.edit();
        editor.putBoolean("IsCallLogPermitted", AlarmState.callLogPermitted);
        editor.putBoolean("IsMessageLogPermitted", AlarmState.messageLogPermitted);
        editor.putBoolean("ShowMissedCallIcon", AlarmState.showMissedCallIcon);
        editor.putBoolean("ShowUnreadMessageIcon", AlarmState.showUnreadMessageIcon);
        editor.putBoolean("ShowBatteryLevel", AlarmState.showBatteryLevel);
        // The clock alpha is a float and goes through putFloat and getFloat. Reading it with
        // getInt would not match the stored type.
        editor.putFloat("ClockAlpha", AlarmState.clockAlpha);
        editor.putInt("BedClockStyle", AlarmState.bedClockStyle);
        editor.putBoolean("BedClockAutoStart", AlarmState.bedClockAutoStart);
        editor.putBoolean("DreamSplashed", AlarmState.dreamSplashed);
        editor.putBoolean("AutoMove", AlarmState.autoMove);
        editor.putBoolean("ShowNotificationsDream", AlarmState.showNotificationsDream);
        editor.putBoolean("DreamDirectStart", AlarmState.dreamDirectStart);
        // The two-slot array is stored as two separate keys with suffixes 0 and 1.
        editor.putBoolean("ShowSecondsOnBedClock0", AlarmState.showSecondsOnBedClock[0]);
        editor.putBoolean("ShowSecondsOnBedClock1", AlarmState.showSecondsOnBedClock[1]);
        editor.putInt("AutoDarken", AlarmState.autoDarken);
        editor.putInt("DreamFontSize", AlarmState.dreamFontSize);
        editor.putInt("DreamFont", AlarmState.dreamFont);
        editor.putBoolean("DreamShowDate", AlarmState.dreamShowDate);
        editor.putBoolean("DreamShowNextAlarm", AlarmState.dreamShowNextAlarm);
        editor.putBoolean("DreamSlideDisabled", AlarmState.dreamSlideDisabled);
        editor.putInt("NightSelectedAccent", AlarmState.nightSelectedAccent);
        editor.putInt("NightDigitalStyle", AlarmState.nightDigitalStyle);
        editor.apply();
        editor.commit();
    }

    /**
     * Restores the night clock settings. Several fall back to non-zero values: battery, date, next
     * alarm and slide-disabled are true, alpha is 1, style is 14, font size is 2, font is 5 and
     * accent is 5.
     */
    public static void loadDream(Context context) {
        SharedPreferences dreamData = context.getSharedPreferences("DreamPrefs", MODE_PRIVATE);
        AlarmState.callLogPermitted = dreamData.getBoolean("IsCallLogPermitted", false);
        AlarmState.messageLogPermitted = dreamData.getBoolean("IsMessageLogPermitted", false);
        AlarmState.showMissedCallIcon = dreamData.getBoolean("ShowMissedCallIcon", false);
        AlarmState.showUnreadMessageIcon = dreamData.getBoolean("ShowUnreadMessageIcon", false);
        AlarmState.showBatteryLevel = dreamData.getBoolean("ShowBatteryLevel", true);
        AlarmState.clockAlpha = dreamData.getFloat("ClockAlpha", 1);
        AlarmState.bedClockStyle = dreamData.getInt("BedClockStyle", 14);
        AlarmState.bedClockAutoStart = dreamData.getBoolean("BedClockAutoStart", false);
        AlarmState.dreamSplashed = dreamData.getBoolean("DreamSplashed", false);
        AlarmState.autoMove = dreamData.getBoolean("AutoMove", false);
        AlarmState.showNotificationsDream = dreamData.getBoolean("ShowNotificationsDream", false);
        AlarmState.dreamDirectStart = dreamData.getBoolean("DreamDirectStart", false);
        AlarmState.showSecondsOnBedClock[0] = dreamData.getBoolean("ShowSecondsOnBedClock0", false);
        AlarmState.showSecondsOnBedClock[1] = dreamData.getBoolean("ShowSecondsOnBedClock1", false);
        AlarmState.autoDarken = dreamData.getInt("AutoDarken", 0);
        AlarmState.dreamFontSize = dreamData.getInt("DreamFontSize", 2);
        AlarmState.dreamFont = dreamData.getInt("DreamFont", 5);
        AlarmState.dreamShowDate = dreamData.getBoolean("DreamShowDate", true);
        AlarmState.dreamShowNextAlarm = dreamData.getBoolean("DreamShowNextAlarm", true);
        AlarmState.dreamSlideDisabled = dreamData.getBoolean("DreamSlideDisabled", true);
        AlarmState.nightSelectedAccent = dreamData.getInt("NightSelectedAccent", 5);
        AlarmState.nightDigitalStyle = dreamData.getInt("NightDigitalStyle", 0);
    }

    /**
     * Restores the always-on display settings written by saveAlwaysOn. With nothing stored, alpha
     * is 0.6, style is 100 and battery level is shown.
     */
    public static void loadAlwaysOn(Context context) {
        SharedPreferences alwaysOnData = context.getSharedPreferences("AlwaysOnPrefs", MODE_PRIVATE);
        AlarmState.alwaysOnShowMissedCallIcon = alwaysOnData.getBoolean("AlwaysOnShowMissedCallIcon", false);
        AlarmState.alwaysOnShowUnreadMessageIcon = alwaysOnData.getBoolean("AlwaysOnShowUnreadMessageIcon", false);
        AlarmState.alwaysOnShowBatteryLevel = alwaysOnData.getBoolean("AlwaysOnShowBatteryLevel", true);
        // The fallback is cast to float because getFloat takes a float and 0.6 alone is a double
        // literal.
        AlarmState.alwaysOnAlpha = alwaysOnData.getFloat("AlwaysOnAlpha", (float) 0.6);
        AlarmState.alwaysOnStyle = alwaysOnData.getInt("AlwaysOnStyle", 100);
        AlarmState.alwaysOnColor = alwaysOnData.getInt("AlwaysOnColor", 0);
        AlarmState.alwaysOnFont = alwaysOnData.getInt("AlwaysOnFont", 0);
        AlarmState.alwaysOnSelected = alwaysOnData.getBoolean("AlwaysOnSelected", false);
        AlarmState.showNotificationsAlwaysOn = alwaysOnData.getBoolean("ShowNotificationsAlwaysOn", false);
        AlarmState.usesProximity = alwaysOnData.getBoolean("UsesProximity", false);
    }

    public static void saveAlwaysOn(Context context) {
        SharedPreferences alwaysOnData = context.getSharedPreferences("AlwaysOnPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alwaysOnData.edit();
        editor.putBoolean("AlwaysOnShowMissedCallIcon", AlarmState.alwaysOnShowMissedCallIcon);
        editor.putBoolean("AlwaysOnShowUnreadMessageIcon", AlarmState.alwaysOnShowUnreadMessageIcon);
        editor.putBoolean("AlwaysOnShowBatteryLevel", AlarmState.alwaysOnShowBatteryLevel);
        editor.putFloat("AlwaysOnAlpha", AlarmState.alwaysOnAlpha);
        editor.putInt("AlwaysOnStyle", AlarmState.alwaysOnStyle);
        editor.putInt("AlwaysOnColor", AlarmState.alwaysOnColor);
        editor.putInt("AlwaysOnFont", AlarmState.alwaysOnFont);
        editor.putBoolean("AlwaysOnSelected", AlarmState.alwaysOnSelected);
        editor.putBoolean("ShowNotificationsAlwaysOn", AlarmState.showNotificationsAlwaysOn);
        editor.putBoolean("UsesProximity", AlarmState.usesProximity);
        editor.apply();
        editor.commit();
    }

    /**
     * Reads what saveNextAlarmStrings stored. nextAlarmMillis is also set by loadUpcomingAlarmInfo
     * from another file, so the value left is from whichever of the two runs last.
     */
    public static void loadNextAlarmStrings(Context context) {
        SharedPreferences nextAlarmInfo = context.getSharedPreferences("NextAlarmStrings", MODE_PRIVATE);
        AlarmState.nextAlarmMillis = nextAlarmInfo.getLong("NextAlarmMillis", 0);
        AlarmState.nextAlarmIndex = nextAlarmInfo.getInt("NextAlarmIndex", 0);
        AlarmState.nextAlarmUpcomingString = nextAlarmInfo.getString("NextAlarmUpcomingString", "");
        // This stored count goes into savedSetAlarmCount, not setAlarmCount, so it does not change
        // the count that loadAlarms uses for SetAlarmListMap.
        AlarmState.savedSetAlarmCount = nextAlarmInfo.getInt("SetAlarmCount", 0);
    }

    /**
     * Reads what saveUpcomingAlarmInfo stored. Its nextAlarmName can be replaced by
     * loadNextAlarmText, which reads the same field from AlarmPrefs.
     */
    public static void loadUpcomingAlarmInfo(Context context) {
        SharedPreferences upcomingAlarmInfo = context.getSharedPreferences("UpcomingAlarmInfo", MODE_PRIVATE);
        AlarmState.nextAlarmMillis = upcomingAlarmInfo.getLong("NextAlarmMillis", 0);
        AlarmState.nextAlarmId = upcomingAlarmInfo.getInt("NextAlarmID", 0);
        AlarmState.nextAlarmName = upcomingAlarmInfo.getString("NextAlarmName", "");
        AlarmState.nextAlarmRepeating = upcomingAlarmInfo.getBoolean("NextAlarmRepeating", false);
    }

    /**
     * Reads only the two next-alarm strings from AlarmPrefs, where saveAlarms stores them, without
     * reloading the alarm slots.
     */
    public static void loadNextAlarmText(Context context) {
        SharedPreferences alarmData = context.getSharedPreferences("AlarmPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmData.edit();
        AlarmState.nextAlarmText = alarmData.getString("NextAlarmText", "");
        AlarmState.nextAlarmName = alarmData.getString("NextAlarmName", "");
    }

    /**
     * Writes the TimerPrefs settings under the keys that loadTimerPrefs reads. A key renamed on
     * only one side makes that setting fall back to its default on the next load.
     */
    public static void saveTimerPrefs(Context context) {
        SharedPreferences timerPrefs = context.getSharedPreferences("TimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = timerPrefs.edit();
        editor.putInt("AlarmFireScreenStyle", AlarmState.alarmFireScreenStyle);
        editor.putInt("DismissStyle", AlarmState.dismissStyle);
        editor.putBoolean("MusicStartedForTimer", AlarmState.musicStartedForTimer);
        editor.putInt("TimerTone", AlarmState.timerTone);
        editor.putBoolean("TimerInitialSet", AlarmState.timerInitialSet);
        editor.putString("TimerAlarmRingtone", AlarmState.timerAlarmRingtone);
        editor.putString("TimerAlarmRingtoneTitle", AlarmState.timerAlarmRingtoneTitle);
        editor.putInt("TimerVolume", AlarmState.timerVolume);
        editor.putInt("TimerVolumeCres", AlarmState.timerVolumeCres);
        editor.putInt("TimerVibrate", AlarmState.timerVibrate);
        editor.putBoolean("TimerInSilentMode", AlarmState.timerInSilentMode);
        editor.putInt("SoundTypeTimer", AlarmState.soundTypeTimer);
        editor.putString("MediaTimer", AlarmState.mediaTimer);
        editor.putString("RingtoneTimer", AlarmState.ringtoneTimer);
        editor.putInt("TimerLoudTone", AlarmState.timerLoudTone);
        editor.putString("TimerRadio", AlarmState.timerRadio);
        editor.putString("TimerRadioURL", AlarmState.timerRadioUrl);
        editor.putInt("TimerMusicBox", AlarmState.timerMusicBox);
        editor.putInt("TimerSilenceAfter", AlarmState.timerSilenceAfter);
        editor.putBoolean("MainInitialSet", AlarmState.mainInitialSet);
        editor.putInt("AppThemeCouponCount", AlarmState.appThemeCouponCount);
        editor.putInt("NightThemeCouponCount", AlarmState.nightThemeCouponCount);
        editor.putBoolean("SpotifySplashed", AlarmState.spotifySplashed);
        editor.putBoolean("IntroSplashed", AlarmState.introSplashed);
        editor.putBoolean("IntroSplashed2", AlarmState.introSplashed2);
        editor.putBoolean("IsNightClockInitialized", AlarmState.nightClockInitialized);
        editor.putBoolean("SpringSplashed", AlarmState.springSplashed);
        editor.putBoolean("SpecificDaySplashed", AlarmState.specificDaySplashed);
        editor.putInt("DisplayAdsFormatFromURL", AlarmState.displayAdsFormat);
        editor.putInt("DisplayAdsFormatFromURL3", AlarmState.displayAdsFormat3);
        editor.putInt("DisplayAdsFormatFromURL4", AlarmState.displayAdsFormat4);
        editor.putBoolean("NewBackupApplied", AlarmState.newBackupApplied);
        editor.putString("NewBackupDate", AlarmState.newBackupDate);
        editor.putBoolean("BackupWarningSplashed", AlarmState.backupWarningSplashed);
        editor.putBoolean("AvoidPremiumSplash", AlarmState.avoidPremiumSplash);
        editor.putBoolean("AvoidPremiumSplashStandard", AlarmState.avoidPremiumSplashStandard);
        editor.putInt("SelectedTheme", AlarmState.selectedTheme);
        editor.putInt("SelectedAccent", AlarmState.selectedAccent);
        editor.putBoolean("RandomThemes", AlarmState.randomThemes);
        editor.putBoolean("NotificationsEnable0", AlarmState.notificationsEnable[0]);
        editor.putBoolean("NotificationsEnable1", AlarmState.notificationsEnable[1]);
        editor.putBoolean("NotificationsEnable2", AlarmState.notificationsEnable[2]);
        editor.putBoolean("RemindAlarms", AlarmState.remindAlarms);
        // This writes the TimerPrefs copy of MusicPermission. saveAlarms writes its own copy into
        // AlarmPrefs.
        editor.putBoolean("MusicPermission", AlarmState.musicPermission);
        editor.putBoolean("KeepScreenOn", AlarmState.keepScreenOn);
        editor.putBoolean("ShowPremiumBadge", AlarmState.showPremiumBadge);
        editor.putBoolean("UseVolumeButtons", AlarmState.useVolumeButtons);
        editor.putInt("ClockFaceStyle", AlarmState.clockFaceStyle);
        editor.putInt("WidgetTransparency", AlarmState.widgetTransparency);
        editor.putInt("WidgetColor", AlarmState.widgetColor);
        editor.putInt("WidgetTextColor", AlarmState.widgetTextColor);
        editor.putBoolean("UseStrobeForAlarms", AlarmState.useStrobeForAlarms);
        editor.putBoolean("AutomaticBackup", AlarmState.automaticBackup);
        // minuteOfHour is stored under ACLS to match loadTimerPrefs.
        editor.putInt("ACLS", AlarmState.minuteOfHour);
        editor.putInt("MaxSnooze", AlarmState.maxSnooze);
        editor.putInt("NotifyUpcomingAlarm", AlarmState.notifyUpcomingAlarm);
        editor.putBoolean("NUAChime", AlarmState.upcomingAlarmChime);
        editor.putBoolean("NUAVibrate", AlarmState.upcomingAlarmVibrate);
        editor.putInt("AlarmSorting", AlarmState.alarmSorting);
        editor.putBoolean("FabMovingDialogShown", AlarmState.fabMovingDialogShown);
        editor.putBoolean("IsSnoozeDisabled", AlarmState.snoozeDisabled);
        editor.putBoolean("RemoveAlarmAfterDismiss", AlarmState.removeAlarmAfterDismiss);
        editor.putBoolean("AlwaysUseSpeakers", AlarmState.alwaysUseSpeakers);
        editor.putBoolean("TimerAutoStart", AlarmState.timerAutoStart);
        editor.putInt("TimerDefaultHrs", AlarmState.timerDefaultHours);
        editor.putInt("TimerDefaultMins", AlarmState.timerDefaultMinutes);
        editor.putInt("TimerDefaultSecs", AlarmState.timerDefaultSeconds);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes the timer list under the keys that loadTimers reads, with the count first.
     */
    public static void saveTimers(Context context) {
        SharedPreferences timerInfo = context.getSharedPreferences("MainTimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = timerInfo.edit();
        editor.putInt("TimerCount", AlarmState.timerCount);
        // Only indices below timerCount are written, and old higher keys are not removed. If the
        // count drops from 5 to 3, TimerHour_3 and TimerHour_4 stay in the file, but loadTimers
        // reads only 0 to 2.
        for (int i = 0; i < AlarmState.timerCount; i++) {
            editor.putInt("TimerHour_" + String.valueOf(i), AlarmState.timerHour[i]);
            editor.putInt("TimerMinute_" + String.valueOf(i), AlarmState.timerMinute[i]);
            editor.putInt("TimerSecond_" + String.valueOf(i), AlarmState.timerSecond[i]);
            editor.putInt("TimerTempHour_" + String.valueOf(i), AlarmState.timerTempHour[i]);
            editor.putInt("TimerTempMinute_" + String.valueOf(i), AlarmState.timerTempMinute[i]);
            editor.putInt("TimerTempSecond_" + String.valueOf(i), AlarmState.timerTempSecond[i]);
            editor.putInt("NewTimerHour_" + String.valueOf(i), AlarmState.newTimerHour[i]);
            editor.putInt("NewTimerMinute_" + String.valueOf(i), AlarmState.newTimerMinute[i]);
            editor.putInt("NewTimerSecond_" + String.valueOf(i), AlarmState.newTimerSecond[i]);
            editor.putBoolean("TimerInRun_" + String.valueOf(i), AlarmState.timerInRun[i]);
            editor.putBoolean("TimerPaused_" + String.valueOf(i), AlarmState.timerPaused[i]);
            editor.putLong("TimerDue_" + String.valueOf(i), AlarmState.timerDue[i]);
            editor.putInt("TimerNumber_" + String.valueOf(i), AlarmState.timerNumber[i]);
            editor.putString("TimerName_" + String.valueOf(i), AlarmState.timerName[i]);
        }
        // All 40 number flags are written every time, matching the fixed 40-entry read in
        // loadTimers.
        for (int i = 0; i < 40; i++) {
            editor.putBoolean("IsNumberTaken_" + String.valueOf(i), AlarmState.isNumberTaken[i]);
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the three all-items pack flags and the per-item purchase flags under the keys that
     * loadPurchases reads.
     */
    public static void savePurchases(Context context) {
        SharedPreferences inAppPurchasesInfo = context.getSharedPreferences("InAppPurchases", MODE_PRIVATE);
        SharedPreferences.Editor editor = inAppPurchasesInfo.edit();
        editor.putBoolean("IsAppAllThemesPack", AlarmState.allThemesPack);
        editor.putBoolean("IsAppAllNightThemesPack", AlarmState.allNightThemesPack);
        editor.putBoolean("IsAppAllClockFacesPack", AlarmState.allClockFacesPack);
        // Night theme purchases use 32 fixed slots, keyed directly by the loop index.
        for (int i = 0; i < 32; i++) {
            editor.putBoolean("IsNightThemePurchased_" + String.valueOf(i), AlarmState.nightThemePurchased[i]);
        }
        for (int i = 0; i < 19; i++) {
            // Nineteen clock faces are stored. Both the key suffix and the array slot come from
            // convertIndex(i), so the key number equals the slot number rather than the loop
            // count.
            editor.putBoolean("IsClockFacePurchased_" + String.valueOf(AlarmState.convertIndex(i)), AlarmState.clockFacePurchased[AlarmState.convertIndex(i)]);
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Writes only theme and accent, under the same TimerPrefs keys that saveTimerPrefs uses.
     */
    public static void saveTheme(Context context) {
        SharedPreferences timerPrefs = context.getSharedPreferences("TimerPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = timerPrefs.edit();
        editor.putInt("SelectedTheme", AlarmState.selectedTheme);
        editor.putInt("SelectedAccent", AlarmState.selectedAccent);
        // Only apply is used here, so the write to disk finishes asynchronously after this method
        // returns.
        editor.apply();
    }

    /**
     * Writes every alarm slot, the new-alarm defaults, tab order, radios and time zones into
     * AlarmPrefs, mirroring loadAlarms.
     */
    public static void saveAlarms(Context context) {
        // When userLevel is 0, nothing is written and AlarmPrefs keeps its previous contents.
        if (AlarmState.userLevel != 0) {
            SharedPreferences alarmData = context.getSharedPreferences("AlarmPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = alarmData.edit();
            // Writes all 100 slots whatever the alarm count is, matching the fixed loop in
            // loadAlarms.
            for (int i = 0; i < 100; i++) {
                editor.putInt("AlarmHour_" + String.valueOf(i), AlarmState.alarmHour[i]);
                editor.putInt("AlarmMinute_" + String.valueOf(i), AlarmState.alarmMinute[i]);
                // alarmAmPm holds Boolean objects. Unboxing a null into putBoolean would throw, so
                // a null entry is skipped and the key keeps its previously stored value.
                if (AlarmState.alarmAmPm[i] != null)
                    editor.putBoolean("AlarmAMPM_" + String.valueOf(i), AlarmState.alarmAmPm[i]);
                editor.putString("AlarmName_" + String.valueOf(i), AlarmState.alarmNotes[i]);
                editor.putInt("AlarmSoundType_" + String.valueOf(i), AlarmState.alarmSoundType[i]);
                editor.putString("AlarmRingtone_" + String.valueOf(i), AlarmState.ringtoneNames[i]);
                editor.putString("AlarmMedia_" + String.valueOf(i), AlarmState.ringtoneUris2[i]);
                editor.putInt("AlarmSnooze_" + String.valueOf(i), AlarmState.alarmSnooze[i]);
                editor.putInt("SilenceAfter_" + String.valueOf(i), AlarmState.silenceAfter[i]);
                editor.putInt("AlarmVolume_" + String.valueOf(i), AlarmState.alarmVolume[i]);
                editor.putInt("AlarmVolumeCres_" + String.valueOf(i), AlarmState.alarmVolumeCres[i]);
                editor.putInt("AlarmVibrate_" + String.valueOf(i), AlarmState.alarmVibrate[i]);
                editor.putBoolean("AlarmRepeatMon_" + String.valueOf(i), AlarmState.mondayFlags[i]);
                editor.putBoolean("AlarmRepeatTue_" + String.valueOf(i), AlarmState.tuesdayFlags[i]);
                editor.putBoolean("AlarmRepeatWed_" + String.valueOf(i), AlarmState.wednesdayFlags[i]);
                editor.putBoolean("AlarmRepeatThu_" + String.valueOf(i), AlarmState.thursdayFlags[i]);
                editor.putBoolean("AlarmRepeatFri_" + String.valueOf(i), AlarmState.fridayFlags[i]);
                editor.putBoolean("AlarmRepeatSat_" + String.valueOf(i), AlarmState.saturdayFlags[i]);
                editor.putBoolean("AlarmRepeatSun_" + String.valueOf(i), AlarmState.sundayFlags[i]);
                editor.putBoolean("IsAlarmSnoozed_" + String.valueOf(i), AlarmState.isAlarmSnoozed[i]);
                editor.putLong("SnoozeMillis_" + String.valueOf(i), AlarmState.snoozeMillis[i]);
                editor.putBoolean("AlarmActive_" + String.valueOf(i), AlarmState.alarmActive[i]);
                editor.putBoolean("AlarmInSilentMode_" + String.valueOf(i), AlarmState.alarmInSilentMode[i]);
                // AlarmCount and SetAlarmCount are not per-slot. Each pass puts the same value
                // under the same key, and the editor keeps one entry per key.
                editor.putInt("AlarmCount", AlarmState.alarmIndex);
                editor.putInt("AlarmTodayTomorrowFlag_" + String.valueOf(i), AlarmState.todayTomorrowFlag[i]);
                editor.putInt("AlarmExactYear_" + String.valueOf(i), AlarmState.exactYear[i]);
                editor.putInt("AlarmExactMonth_" + String.valueOf(i), AlarmState.exactMonth[i]);
                editor.putInt("AlarmExactDay_" + String.valueOf(i), AlarmState.exactDay[i]);
                editor.putInt("SetAlarmCount", AlarmState.setAlarmCount);
                editor.putInt("AlarmMath_" + String.valueOf(i), AlarmState.alarmMath[i]);
                editor.putString("AlarmRadioTitle_" + String.valueOf(i), AlarmState.alarmNamesList[i]);
                editor.putString("AlarmRadioURL_" + String.valueOf(i), AlarmState.alarmDescriptions[i]);
                // skipNext also holds Boolean objects, so it gets the same null check as
                // alarmAmPm.
                if (AlarmState.skipNext[i] != null)
                    editor.putBoolean("AlarmSkipNext_" + String.valueOf(i), AlarmState.skipNext[i]);
                editor.putInt("AlarmLoudTone_" + String.valueOf(i), AlarmState.alarmLoudTone[i]);
                editor.putInt("AlarmSoundProfile_" + String.valueOf(i), AlarmState.alarmSoundProfile[i]);
                editor.putInt("AlarmBackground_" + String.valueOf(i), AlarmState.alarmBackground[i]);
                editor.putInt("AlarmMusicBox_" + String.valueOf(i), AlarmState.alarmMusicBox[i]);
                editor.putLong("AlarmMillis_" + String.valueOf(i), AlarmState.alarmMillis[i]);
                editor.putInt("AlarmFutureYear_" + String.valueOf(i), AlarmState.futureYear[i]);
                editor.putInt("AlarmFutureMonth_" + String.valueOf(i), AlarmState.futureMonth[i]);
                editor.putInt("AlarmFutureDay_" + String.valueOf(i), AlarmState.futureDay[i]);
                editor.putBoolean("AlarmFutureDateSelected_" + String.valueOf(i), AlarmState.futureDateSelected[i]);
                editor.putBoolean("AlarmMediaFromBackup_" + String.valueOf(i), AlarmState.alarmMediaFromBackup[i]);
                editor.putInt("AlarmRemainingSnooze_" + String.valueOf(i), AlarmState.remainingSnoozes[i]);
                editor.putString("AlarmBackgroundUri_" + String.valueOf(i), AlarmState.alarmBackgroundLoc[i]);
                editor.putInt("AlarmBackgroundTextColor_" + String.valueOf(i), AlarmState.alarmBackgroundTextColor[i]);
            }
            // This is the AlarmPrefs copy of MusicPermission, which loadAlarms reads.
            editor.putBoolean("MusicPermission", AlarmState.musicPermission);
            editor.putInt("defaultAlarmHour", AlarmState.defaultAlarmHour);
            editor.putInt("defaultAlarmMinute", AlarmState.defaultAlarmMinute);
            editor.putString("defaultAlarmName", AlarmState.defaultAlarmName);
            editor.putInt("defaultAlarmSoundType", AlarmState.defaultAlarmSoundType);
            editor.putString("defaultAlarmRingtone", AlarmState.defaultAlarmRingtone);
            editor.putString("defaultAlarmMedia", AlarmState.defaultAlarmMedia);
            editor.putInt("defaultAlarmSnooze", AlarmState.defaultAlarmSnooze);
            editor.putInt("defaultAlarmVolume", AlarmState.defaultAlarmVolume);
            editor.putInt("defaultAlarmVolumeCres", AlarmState.defaultAlarmVolumeCres);
            editor.putInt("defaultAlarmVibrate", AlarmState.defaultAlarmVibrate);
            editor.putBoolean("defaultAlarmInSilentMode", AlarmState.defaultAlarmInSilentMode);
            editor.putBoolean("defaultAlarmRepeatMon", AlarmState.defaultAlarmRepeatMon);
            editor.putBoolean("defaultAlarmRepeatTue", AlarmState.defaultAlarmRepeatTue);
            editor.putBoolean("defaultAlarmRepeatWed", AlarmState.defaultAlarmRepeatWed);
            editor.putBoolean("defaultAlarmRepeatThu", AlarmState.defaultAlarmRepeatThu);
            editor.putBoolean("defaultAlarmRepeatFri", AlarmState.defaultAlarmRepeatFri);
            editor.putBoolean("defaultAlarmRepeatSat", AlarmState.defaultAlarmRepeatSat);
            editor.putBoolean("defaultAlarmRepeatSun", AlarmState.defaultAlarmRepeatSun);
            editor.putInt("defaultAlarmMath", AlarmState.defaultAlarmMath);
            editor.putString("defaultAlarmRadio", AlarmState.defaultAlarmRadio);
            // hourText is stored under defaultAlarmRadioURL, the key that loadAlarms reads back
            // into hourText.
            editor.putString("defaultAlarmRadioURL", AlarmState.hourText);
            editor.putInt("defaultAlarmBackground", AlarmState.defaultAlarmBackground);
            editor.putInt("defaultAlarmLoudTone", AlarmState.defaultAlarmLoudTone);
            editor.putInt("defaultAlarmMusicBox", AlarmState.defaultAlarmMusicBox);
            editor.putInt("defaultSilenceAfter", AlarmState.defaultSilenceAfter);
            editor.putBoolean("streamAlarmOverride", AlarmState.streamAlarmOverride);
            editor.putBoolean("IsFirstDayOfWeekSunday", AlarmState.firstDayOfWeekSunday);
            editor.putBoolean("IsUnitsImperial", AlarmState.unitsImperial);
            editor.putBoolean("defaultInitialSet", AlarmState.defaultInitialSet);
            editor.putBoolean("IsTimerNumberPicker", AlarmState.timerNumberPicker);
            editor.putString("NextAlarmText", AlarmState.nextAlarmText);
            editor.putInt("UserLevel", AlarmState.userLevel);
            editor.putInt("AdsInitialPeriodCounter", AlarmState.adsInitialPeriodCounter);
            editor.putBoolean("HiddenAlwaysOn", AlarmState.hiddenAlwaysOn);
            editor.putBoolean("IsAddButtonBar", AlarmState.addButtonBar);
            editor.putBoolean("InstalledBelowQ", AlarmState.installedBelowQ);
            editor.putBoolean("QWarningDisplayed", AlarmState.qWarningDisplayed);
            // Writes setAlarmCount map entries. Entries at higher indices from an earlier, larger
            // count stay in the file but are not read back.
            for (int i = 0; i < AlarmState.setAlarmCount; i++) {
                editor.putInt("SetAlarmListMap_" + String.valueOf(i), AlarmState.setAlarmListMap[i]);
            }
            for (int i = 0; i < 4; i++) {
                editor.putInt("TabOrder_" + String.valueOf(i), AlarmState.tabOrder[i]);
            }
            editor.putString("TabSortText", AlarmState.tabSortText);
            // Radios
            editor.putInt("RadioCount", AlarmState.radioCount);
            // Uses the same radio keys as saveRadios, so both methods write the same entries in
            // AlarmPrefs.
            for (int i = 0; i < AlarmState.radioCount; i++) {
                editor.putString("RadioTitles_" + String.valueOf(i), AlarmState.radioTitles[i]);
                editor.putString("RadioURLs_" + String.valueOf(i), AlarmState.radioUrls[i]);
            }
            //Time zones
            editor.putInt("TimeZoneCount", AlarmState.timeZoneCount);
            // Writes the zones currently in memory, including the three defaults that loadAlarms
            // sets before the first save.
            for (int i = 0; i < AlarmState.timeZoneCount; i++) {
                editor.putInt("TimeZoneIndex_" + String.valueOf(i), AlarmState.timeZoneIndex[i]);
                editor.putString("TimeZoneCity_" + String.valueOf(i), AlarmState.timeZoneCity[i]);
                editor.putString("TimeZoneRegion_" + String.valueOf(i), AlarmState.timeZoneRegion[i]);
            }
            // Always stored as true, so after the first save loadAlarms reads stored zones instead
            // of the defaults.
            editor.putBoolean("TimeZoneInitialSet4", true);
            editor.putBoolean("TimeZoneReviewed3p3", AlarmState.timeZoneReviewed);

            // Stores NextAlarmName in AlarmPrefs, where loadNextAlarmText reads it.
            editor.putString("NextAlarmName", AlarmState.nextAlarmName);
            editor.putBoolean("ShowDailyBriefing", AlarmState.showDailyBriefing);
            editor.apply();
            editor.commit();
        }
    }

    /**
     * Restores the counters and flags for the rating, sharing and buying prompts. Numbers fall
     * back to 0 and flags to false.
     */
    public static void loadUsageAndBuy(Context context) {
        SharedPreferences usageAndBuyPrefs = context.getSharedPreferences("UsageAndBuyPrefs", MODE_PRIVATE);
        AlarmState.usageRuns = usageAndBuyPrefs.getInt("UsageRuns", 0);
        AlarmState.usageDialogShown = usageAndBuyPrefs.getInt("UsageDialogShown", 0);
        AlarmState.avoidRateScreen = usageAndBuyPrefs.getBoolean("AvoidRateScreen", false);
        AlarmState.avoidShareScreen = usageAndBuyPrefs.getBoolean("AvoidShareScreen", false);
        AlarmState.buyRuns = usageAndBuyPrefs.getInt("BuyRuns", 0);
        AlarmState.shareRuns = usageAndBuyPrefs.getInt("ShareRuns", 0);
        AlarmState.buyDialogScreenShown = usageAndBuyPrefs.getInt("BuyDialogScreenShown", 0);
        AlarmState.shareDialogShown = usageAndBuyPrefs.getInt("ShareDialogShown", 0);
        AlarmState.avoidBuyScreen = usageAndBuyPrefs.getBoolean("AvoidBuyScreen", false);
        AlarmState.evaluateScreenShown = usageAndBuyPrefs.getBoolean("EvaluateScreenShown", false);
    }

    /**
     * Writes the same ten keys that loadUsageAndBuy reads.
     */
    public static void saveUsageAndBuy(Context context) {
        SharedPreferences usageAndBuyPrefs = context.getSharedPreferences("UsageAndBuyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = usageAndBuyPrefs.edit();
        editor.putInt("UsageRuns", AlarmState.usageRuns);
        editor.putInt("ShareRuns", AlarmState.shareRuns);
        editor.putInt("UsageDialogShown", AlarmState.usageDialogShown);
        editor.putBoolean("AvoidRateScreen", AlarmState.avoidRateScreen);
        editor.putBoolean("AvoidShareScreen", AlarmState.avoidShareScreen);
        editor.putInt("BuyRuns", AlarmState.buyRuns);
        editor.putInt("BuyDialogScreenShown", AlarmState.buyDialogScreenShown);
        editor.putInt("ShareDialogShown", AlarmState.shareDialogShown);
        editor.putBoolean("AvoidBuyScreen", AlarmState.avoidBuyScreen);
        editor.putBoolean("EvaluateScreenShown", AlarmState.evaluateScreenShown);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes only the radio list into AlarmPrefs, using the keys that loadAlarms reads. Unlike
     * saveAlarms, it is not gated by userLevel.
     */
    public static void saveRadios(Context context) {
    	SharedPreferences alarmData = context.getSharedPreferences("AlarmPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = alarmData.edit();
        editor.putInt("RadioCount", AlarmState.radioCount);

        // Radios at or above radioCount are not written, and older higher keys are left in the
        // file.
        for (int i = 0; i < AlarmState.radioCount; i++) {
    		editor.putString("RadioTitles_" + String.valueOf(i), AlarmState.radioTitles[i]);
    		editor.putString("RadioURLs_" + String.valueOf(i), AlarmState.radioUrls[i]);
    	}
        editor.apply();
        editor.commit();
    }

    /**
     * Stores whether a phone call is in progress, in its own file.
     */
    public static void savePhoneCallState(Context context) {
        SharedPreferences phoneInfo = context.getSharedPreferences("PhoneStatePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = phoneInfo.edit();
        editor.putBoolean("IsInAPhoneCall", AlarmState.isInPhoneCall);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes the stopwatch state under the keys that loadChron reads, with the lap count first.
     */
    public static void saveChron(Context context) {
        SharedPreferences chronPrefs = context.getSharedPreferences("ChronPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = chronPrefs.edit();
        editor.putInt("ChronCount", AlarmState.chronCount);
        for (int i = 0; i < AlarmState.chronCount; i++) {
            editor.putString("TourTime_" + String.valueOf(i), AlarmState.tourTime[i]);
            editor.putString("TotalTourTime_" + String.valueOf(i), AlarmState.totalTourTime[i]);
        }
        editor.putBoolean("ChronStarted", AlarmState.chronStarted);
        editor.putBoolean("ChronPaused", AlarmState.chronPaused);
        editor.putLong("StartMillis", AlarmState.startMillis);
        editor.putLong("PauseMillis", AlarmState.pauseMillis);
        editor.putLong("NowMillis", AlarmState.nowMillis);
        editor.putLong("XMillis", AlarmState.xMillis);
        editor.putInt("ChronHours", AlarmState.chronHours);
        editor.putInt("ChronMinutes", AlarmState.chronMinutes);
        editor.putInt("ChronSeconds", AlarmState.chronSeconds);
        editor.putInt("ChronCentiSeconds", AlarmState.chronCentiSeconds);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the token string under the key that loadSpotifyToken reads.
     */
    public static void saveSpotifyToken(Context context) {
        SharedPreferences tokenPrefs = context.getSharedPreferences("SpotifyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString("SpotifyToken", AlarmState.spotifyToken);
        editor.apply();
        editor.commit();
    }

    /**
     * Writes all ten notice values under the keys that loadEmergencyMessage reads.
     */
    public static void saveEmergencyMessage(Context context) {
        SharedPreferences statusPref = context.getSharedPreferences("EmergencyMessageStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = statusPref.edit();
        editor.putString("EmergencyUrlTitle", AlarmState.emergencyTitle);
        editor.putString("EmergencyUrlString", AlarmState.emergencyText);
        editor.putString("EmergencyUrlTakeActionText", AlarmState.emergencyActionText);
        editor.putString("EmergencyUrl", AlarmState.emergencyUrl);
        editor.putInt("CurrentEmergencyMessageLevel", AlarmState.currentEmergencyLevel);
        editor.putInt("SavedEmergencyMessageLevel", AlarmState.savedEmergencyLevel);
        editor.putBoolean("EmergencyMessageDoNotShowTicked", AlarmState.emergencyDoNotShowTicked);
        editor.putInt("EmergencyMessageDoNotShowCounter", AlarmState.emergencyDoNotShowCounter);
        editor.putInt("EmergencyIsUpdateReminder", AlarmState.emergencyIsUpdateReminder);
        editor.putInt("EmergencyUpdateCode", AlarmState.emergencyUpdateCode);
        editor.apply();
        editor.commit();

    }

    /**
     * Reads back what savePurchases writes, with the same keys and the same getIconResId mapping.
     */
    public static void loadPurchases(Context context) {
        // Nothing stored reads as not purchased, because every fallback here is false.
        SharedPreferences inAppPurchasesInfo = context.getSharedPreferences("InAppPurchases", MODE_PRIVATE);
        AlarmState.allThemesPack = inAppPurchasesInfo.getBoolean("IsAppAllThemesPack", false);
        AlarmState.allNightThemesPack = inAppPurchasesInfo.getBoolean("IsAppAllNightThemesPack", false);
        AlarmState.allClockFacesPack = inAppPurchasesInfo.getBoolean("IsAppAllClockFacesPack", false);
        for (int i = 0; i < 32; i++) {
            AlarmState.nightThemePurchased[i] = inAppPurchasesInfo.getBoolean("IsNightThemePurchased_" + String.valueOf(i), false);
        }
        // The clock face slot is found through convertIndex(i), the same way savePurchases builds
        // its key, so each flag returns to the slot it was saved from.
        for (int i = 0; i < 19; i++) {
            AlarmState.clockFacePurchased[AlarmState.convertIndex(i)] = inAppPurchasesInfo.getBoolean("IsClockFacePurchased_" + String.valueOf(AlarmState.convertIndex(i)), false);
        }
    }

    /**
     * The sale notification's counter and "no thanks" flag, used by SaleNotificationReceiver and
     * SaleNotificationActionReceiver. Global holds both values.
     */
    public static void saveSaleNotificationInfo(Context context) {
        // Both values live in static fields of Global rather than AlarmState.
        SharedPreferences saleInfo = context.getSharedPreferences("SaleNotificationInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = saleInfo.edit();
        editor.putInt("SaleNotificationCounter", Global.saleNotificationCounter);
        editor.putBoolean("SaleNotificationDenied", Global.saleNotificationDenied);
        editor.apply();
        editor.commit();
    }

    /**
     * Restores the counter, with 0 when it is missing, and the denied flag, with false when it is
     * missing.
     */
    public static void loadSaleNotificationInfo(Context context) {
        SharedPreferences saleInfo = context.getSharedPreferences("SaleNotificationInfo", MODE_PRIVATE);
        Global.saleNotificationCounter = saleInfo.getInt("SaleNotificationCounter", 0);
        Global.saleNotificationDenied = saleInfo.getBoolean("SaleNotificationDenied", false);
    }

    /**
     * The dismissed flag has its own file, separate from the counter and denied flag in
     * SaleNotificationInfo.
     */
    public static void saveSaleNotificationStatus(Context context) {
        SharedPreferences saleStatus = context.getSharedPreferences("SaleNotificationStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = saleStatus.edit();
        editor.putBoolean("SaleNotificationDismissed", Global.saleNotificationDismissed);
        editor.apply();
        editor.commit();
    }

    /**
     * Restores the dismissed flag, which reads as false when nothing has been saved.
     */
    public static void loadSaleNotificationStatus(Context context) {
        SharedPreferences saleStatus = context.getSharedPreferences("SaleNotificationStatus", MODE_PRIVATE);
        Global.saleNotificationDismissed = saleStatus.getBoolean("SaleNotificationDismissed", false);
    }


}
