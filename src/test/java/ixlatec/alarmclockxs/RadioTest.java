/*
 * Drives the alarm editor's radio-station list through Robolectric. setUp starts MainActivity once
 * so it seeds the stations into the AlarmPrefs preferences. openStations then clicks row 0 of the
 * alarm list, starts the editor from the intent MainActivity sent, and picks the radio sound
 * choice so the station dialog appears. The helpers row, title, find and contextMenu reach into
 * that dialog's RecyclerView and menus by laying the list out and walking view trees. Each test
 * asserts on the visible rows, the editor's sound text, the saved preference keys, or the static
 * players held by RadioRVAdapter and MyAlarmReceiver.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/** The radio stations MainActivity seeds, chosen in the alarm editor (RadioRVAdapter), and the fired radio alarm. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    private Application app;
    private ActivityController<MainActivity> main;
    /**
     * The AlarmPrefs file, where both the station list and the alarm rows are stored; tests read
     * it back to check what was saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants notification posting and reports exact alarms as allowed, so the app runs as it
        // would on a device where both were granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Static between tests: the list's selection and preview flag.
        Global.selectedRadio = 0;
        Global.isRadioClicked = false;
        main = Robolectric.buildActivity(MainActivity.class).setup(); // first run seeds 10 stations (English)
        // Runs the work posted during setup, so the seeding and the first list binding are
        // finished before prefs are read.
        ShadowLooper.idleMainLooper();
        prefs = app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 px on every call, because
     * RecyclerView binds view holders only during layout. Without it,
     * findViewHolderForAdapterPosition returns null. Calling it again after a click or a delete
     * rebinds the rows, so the view returned reflects the adapter's current data.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        // Reads the bound row's title text, which is what the user sees, rather than the adapter's
        // backing data.
        return ((TextView) row(list, position).findViewById(R.id.tvRadioTitle)).getText().toString();
    }

    /** The first view of this type in the tree. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order search: the view itself is checked before its children, and the
        // first match in child order wins. It returns null when nothing matches.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views, so the
        // cast is only reached for ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row 0 of the alarm list opens the editor; its sound choice "Radio station" opens the station list. */
    private ActivitySubAlarm editor;

    private RecyclerView openStations() {
        row(main.get().findViewById(R.id.recyclerView), 0).findViewById(R.id.container).performClick();
        // Pauses MainActivity before the editor is built, matching the lifecycle when another
        // activity comes to the front.
        main.pause();
        // getNextStartedActivity yields the intent the row click started, so the editor opens for
        // row 0 with whatever extras MainActivity put in it.
        editor = Robolectric.buildActivity(ActivitySubAlarm.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.sub_sound).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 17, 17);
        // Lets the sound choice's handler finish, so the station dialog is showing before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        // The latest dialog is now the station list, and its first RecyclerView is the station
        // list itself.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    /** Long-press on the row, then the context menu's item (0 Edit, 1 Delete). */
    private static void contextMenu(RecyclerView list, int position, int item) {
        // A long-press opens the row's context menu as a dialog. Its first ListView holds the menu
        // items, and an item is chosen by its position.
        row(list, position).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = find(menu.getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void selectingAStationMakesItTheAlarmsSound_saved() {
        RecyclerView stations = openStations();
        // Ten stations come from the first-run seeding; the first row is the first seeded title.
        assertEquals(10, stations.getAdapter().getItemCount());
        assertEquals("Dance Pop FM", title(stations, 0));

        // Clicking a row selects it: afterwards only that row's radio button is checked, and row 0
        // loses its check.
        row(stations, 2).performClick();
        assertTrue(((RadioButton) row(stations, 2).findViewById(R.id.radioSelectionButton)).isChecked());
        assertFalse(((RadioButton) row(stations, 0).findViewById(R.id.radioSelectionButton)).isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the editor's sound line shows the chosen station through the
        // sub_alarm_radio format.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.sub_alarm_radio, "101.6 All The Hits"),
                ((TextView) editor.findViewById(R.id.sub_sound)).getText().toString());
        // Saving writes row 0's keys: sound type 3 for a radio station, plus the station's title
        // and stream address.
        editor.findViewById(R.id.sub_save).performClick();

        assertEquals(3, prefs.getInt("AlarmSoundType_0", 0));
        assertEquals("101.6 All The Hits", prefs.getString("AlarmRadioTitle_0", ""));
        assertEquals("http://bigrradio.cdnstream1.com/5177_128", prefs.getString("AlarmRadioURL_0", ""));
    }

    @Test
    public void editingOneStationsNameAndDeletingAnother_theListAndPrefsFollow_anEmptyFieldKeepsTheEditOpen() {
        RecyclerView stations = openStations();
        contextMenu(stations, 0, 0);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the edit dialog is the name field. The URL field is the next child
        // of the same parent.
        EditText name = find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("Dance Pop FM", name.getText().toString());
        // An empty URL is refused: the dialog stays open and nothing is saved.
        EditText url = (EditText) ((ViewGroup) name.getParent()).getChildAt(1);
        String address = url.getText().toString();
        url.setText("");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(edit.isShowing());
        // The refused save left the stored address at index 0 unchanged.
        assertEquals(address, prefs.getString("RadioURLs_0", ""));
        url.setText(address);
        name.setText("Morning Pop");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With both fields filled, the dialog closes and the new name appears in both the row and
        // RadioTitles_0.
        assertFalse(edit.isShowing());
        assertEquals("Morning Pop", title(stations, 0));
        assertEquals("Morning Pop", prefs.getString("RadioTitles_0", ""));

        row(stations, 2).performClick(); // the chosen station stays chosen when a later one goes
        contextMenu(stations, 3, 1); // "94.7 The Rhythm of Life"
        // Deleting position 3 of 10 shifts the later entries down: the station that was at 4 is
        // now at 3. The prefs are rewritten as 9 entries at keys 0 to 8, and RadioCount is 9. Row
        // 0's edited name survives the rewrite.
        assertEquals(9, stations.getAdapter().getItemCount());
        // Row 2 comes before the deleted position, so its index and its check stay the same.
        assertTrue(((RadioButton) row(stations, 2).findViewById(R.id.radioSelectionButton)).isChecked());
        assertEquals("Piano Jazz", title(stations, 3));
        assertEquals(9, prefs.getInt("RadioCount", 0));
        assertEquals("Piano Jazz", prefs.getString("RadioTitles_3", ""));
        assertEquals("Radio Swiss Jazz", prefs.getString("RadioTitles_8", ""));
        assertEquals("Morning Pop", prefs.getString("RadioTitles_0", ""));
    }

    @Test
    public void thePlayIconPreviewsTheStationUntilTheListCloses() {
        String url = "https://cob-ais.leanstream.co/CFJBFM-MP3";
        // ShadowMediaPlayer can only prepare a source registered with media info; this one reports
        // a 60000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        RecyclerView stations = openStations();
        // The row's play icon previews that station through RadioRVAdapter's static player mpR,
        // separately from the row selection.
        row(stations, 1).findViewById(R.id.radioIcon).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(url), shadowOf(RadioRVAdapter.mpR).getDataSource());
        assertTrue(RadioRVAdapter.mpR.isPlaying());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the list with the positive button stops the preview player.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(RadioRVAdapter.mpR).getState());
    }

    @Test
    public void theFiredRadioAlarmPlaysTheStationUrl() throws Exception {
        String url = "https://stream.srg-ssr.ch/m/rsj/mp3_128";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Sets row 0 directly in the static AlarmState as a radio alarm (sound type 3), with the
        // stream address held in alarmDescriptions and the station name in alarmNamesList.
        AlarmState.alarmActive[0] = true;
        AlarmState.alarmSoundType[0] = 3;
        AlarmState.alarmNamesList[0] = "Radio Swiss Jazz";
        AlarmState.alarmDescriptions[0] = url;
        AlarmState.alarmVolume[0] = 100;
        AlarmScheduler.scheduleAlarms(app, true);
        SettingsStore.saveAlarms(app);
        // Fires only the slots whose saved intent targets MyAlarmReceiver, so other scheduled
        // alarms are left alone.
        for (ScheduledAlarm slot : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(slot.operation).getSavedIntent().getComponent().getClassName().equals(MyAlarmReceiver.class.getName())) {
                slot.operation.send();
            }
        }
        ShadowLooper.idleMainLooper();

        // The receiver's static player was given the stream address as its data source, and it is
        // playing.
        assertEquals(DataSource.toDataSource(url), shadowOf(MyAlarmReceiver.mediaPlayer).getDataSource());
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());
    }
}
