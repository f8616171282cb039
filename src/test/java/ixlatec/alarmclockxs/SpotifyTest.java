/*
 * Covers Spotify as an alarm sound end to end under Robolectric: sign-in, the recent, playlist,
 * top and search lists, "use" from the alarm editor, and the fired alarm with and without network
 * or the Spotify app. setUp starts LocalSpotifyApi over a JSON library and points
 * SpotifyService.apiUrl at it. It also registers a com.spotify.music package and clears static
 * player and receiver state shared between tests; tearDown stops the API. Volley answers arrive on
 * worker threads, so waitFor keeps idling the main looper until a condition holds.
 * ringSpotifyAlarm writes an alarm straight into AlarmState, schedules and saves it, then fires
 * its MyAlarmReceiver slot.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.sdk.android.auth.LoginActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import spotifyapi.LocalSpotifyApi;

/** Spotify as an alarm sound: sign-in and lists from the local Web API, search, "use", the fired alarm, offline. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyTest {
    /**
     * URI of the library's "Wake Up Call", the first recent track. Tests expect it as the
     * previewed, played and saved media.
     */
    private static final String WAKE_UP_CALL = "spotify:track:2wakeupcall0000000000b";
    private Application app;
    /**
     * A new instance per test, started in setUp and stopped in tearDown.
     */
    private LocalSpotifyApi api;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A relative File resolves against the working directory, so the tests must run where
        // stubs/ is found.
        api = LocalSpotifyApi.start(0, new File("stubs/spotifyapi/library.json"));
        // Static field, so every SpotifyService request in this test goes to this API's url.
        SpotifyService.apiUrl = api.url();
        PackageInfo spotifyApp = new PackageInfo();
        spotifyApp.packageName = "com.spotify.music";
        // Registered so the app sees the Spotify app as installed. The test without it deletes
        // this package.
        shadowOf(app.getPackageManager()).installPackage(spotifyApp);
        // Static between tests: the remote stand-in's record and the receiver's remote.
        PlayerApi.played.clear();
        PlayerApi.lastUri = null;
        PlayerApi.repeatMode = 0;
        // Cleared so each fired alarm starts without a remote kept from an earlier test.
        MyAlarmReceiver.spotifyAppRemote = null;
    }

    @After
    public void tearDown() {
        // Stops the API started in setUp for this test.
        api.stop();
    }

    /** Volley answers on its own threads and delivers on the main looper: run it until done (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s limit. Each round first runs what Volley has posted to
        // the main looper, then gives its threads time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A final check, so a timeout fails here rather than at a later, less clear assertion.
        assertTrue(done.getAsBoolean());
    }

    private static boolean filled(RecyclerView list) {
        // A missing adapter counts as not filled instead of throwing.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private static View row(RecyclerView list, int position) {
        // The 4000 px height lays out enough rows for position 3 of the top list.
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the next line
        // would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the screen; the remote connects and the login screen opens; the user signs in. */
    private SpotifyActivity signedIn(Intent intent) {
        SpotifyActivity spotify = Robolectric.buildActivity(SpotifyActivity.class, intent).setup().get();
        // Runs the posted connect and login steps so the login request is recorded.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult login = shadowOf(spotify).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Delivers a RESULT_OK answer with an empty intent to the activity's result handler, as
        // after a successful sign-in.
        shadowOf(spotify).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        return spotify;
    }

    @Test
    public void signInFillsRecentPlaylistsAndTopTracksFromTheWebApi() throws Exception {
        SpotifyActivity spotify = signedIn(new Intent(app, SpotifyActivity.class));
        RecyclerView recent = spotify.findViewById(R.id.recyclerViewSpotify2);
        RecyclerView playlists = spotify.findViewById(R.id.recyclerViewSpotify3);
        RecyclerView top = spotify.findViewById(R.id.recyclerViewSpotify4);
        TextView user = spotify.findViewById(R.id.newUsernameText);
        // All four are awaited together; any one still missing after 10 s fails the test.
        waitFor(() -> filled(recent) && filled(playlists) && filled(top) && user.getText().toString().equals("Local Listener"));

        assertEquals(3, recent.getAdapter().getItemCount()); // 4 played, 3 shown until "show more"
        assertEquals("Wake Up Call", text(row(recent, 0), R.id.textTrackName));
        assertEquals("Alarm Section", text(row(recent, 0), R.id.textArtistName));
        assertEquals(2, playlists.getAdapter().getItemCount());
        assertEquals("Gentle Mornings", text(row(playlists, 0), R.id.textTrackName));
        assertEquals("Local Listener", text(row(playlists, 0), R.id.textArtistName));
        assertEquals("Morning Light", text(row(top, 0), R.id.textTrackName));
        assertEquals("The Early Birds", text(row(top, 0), R.id.textArtistName));
        // After the toggle, the top-tracks adapter reports all 5 items, and row 3, the fourth, is
        // Slow Rise.
        spotify.findViewById(R.id.spotifyToggleText4).performClick();
        assertEquals(5, ((RecyclerView) spotify.findViewById(R.id.recyclerViewSpotify4)).getAdapter().getItemCount());
        assertEquals("Slow Rise", text(row(spotify.findViewById(R.id.recyclerViewSpotify4), 3), R.id.textTrackName));
    }

    @Test
    public void leavingAndReturningToTheScreenKeepsOneReceiverPerList() {
        // No sign-in is needed; only receiver registration is counted.
        ActivityController<SpotifyActivity> spotify = Robolectric.buildActivity(SpotifyActivity.class).setup();
        spotify.pause().resume();
        // After a pause and resume, exactly one receiver among all registered may listen for
        // receive1.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.intentFilter.hasAction("receive1")).count());
    }

    @Test
    public void aSearchFillsTheSearchList() throws Exception {
        SpotifyActivity spotify = signedIn(new Intent(app, SpotifyActivity.class));
        ((EditText) spotify.findViewById(R.id.newSpotifyInput)).setText("early birds");
        // The search runs against the local API. Two tracks match "early birds", and row 1 is
        // First Train.
        spotify.findViewById(R.id.newSearchButton).performClick();
        RecyclerView found = spotify.findViewById(R.id.recyclerViewSpotify);
        waitFor(() -> filled(found));

        // The search results container becomes visible once results arrive.
        assertEquals(View.VISIBLE, spotify.findViewById(R.id.relativeContainerSpotify1).getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("First Train", text(row(found, 1), R.id.textTrackName));
        assertEquals("The Early Birds", text(row(found, 1), R.id.textArtistName));
    }

    @Test
    public void pickingATrackAndUseMakesItTheAlarmsSound_saved() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        RecyclerView alarms = main.get().findViewById(R.id.recyclerView);
        // Row 0's container opens the editor for alarm 0, the index the saved keys
        // AlarmSoundType_0 and AlarmMedia_0 carry.
        row(alarms, 0).findViewById(R.id.container).performClick();
        main.pause();
        ActivityController<ActivitySubAlarm> editorController =
                Robolectric.buildActivity(ActivitySubAlarm.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        ActivitySubAlarm editor = editorController.get();

        editor.findViewById(R.id.sub_sound).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 16, 16);
        // Item 16 of the sound dialog is the Spotify entry. Once the looper runs, it shows the
        // spotifyInfo dialog fragment, found through the framework FragmentManager.
        ShadowLooper.idleMainLooper();
        DialogFragment info = (DialogFragment) editor.getFragmentManager().findFragmentByTag("spotifyInfo");
        info.getDialog().findViewById(R.id.mybutton).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(SpotifyActivity.class.getName(), started.getComponent().getClassName());
        // The editor is paused while Spotify covers it, and resumed below to read the chosen
        // sound.
        editorController.pause();

        SpotifyActivity spotify = signedIn(started);
        RecyclerView recent = spotify.findViewById(R.id.recyclerViewSpotify2);
        waitFor(() -> filled(recent));
        // Tapping a row previews it through PlayerApi, whose static fields record the call.
        row(recent, 0).performClick();
        assertEquals(WAKE_UP_CALL, PlayerApi.lastUri); // the preview
        assertEquals(1, PlayerApi.repeatMode); // looped: repeat is on until unticked
        // Use returns the chosen track and closes the screen.
        spotify.findViewById(R.id.newUseButton).performClick();
        assertTrue(spotify.isFinishing());

        // On resume the editor shows the returned track as label: name - artist.
        editorController.resume();
        assertEquals(app.getString(R.string.sub_alarm_spotify) + ": Wake Up Call - Alarm Section",
                ((TextView) editor.findViewById(R.id.sub_sound)).getText().toString());
        editor.findViewById(R.id.sub_save).performClick();
        // Sound type 6 marks a Spotify sound, the same value ringSpotifyAlarm sets.
        assertEquals(6, app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).getInt("AlarmSoundType_0", 0));
        assertEquals(WAKE_UP_CALL, app.getSharedPreferences("AlarmPrefs", Context.MODE_PRIVATE).getString("AlarmMedia_0", ""));
    }

    /** Row 0 rings now with a Spotify sound, saved and scheduled as the app does; the system fires its slot. */
    private void ringSpotifyAlarm() throws Exception {
        // Loads stored alarms into AlarmState before row 0 is overwritten below.
        SettingsStore.loadAlarms(app);
        AlarmState.userLevel = 8;
        AlarmState.isSystemTheme = false;
        // Hour and minute of now, so the alarm is due at once.
        Calendar now = Calendar.getInstance();
        AlarmState.alarmIndex = 1;
        AlarmState.alarmHour[0] = now.get(Calendar.HOUR_OF_DAY);
        AlarmState.alarmMinute[0] = now.get(Calendar.MINUTE);
        AlarmState.alarmActive[0] = true;
        AlarmState.alarmSoundType[0] = 6;
        AlarmState.ringtoneUris2[0] = WAKE_UP_CALL;
        AlarmState.alarmVolume[0] = 100;
        // Scheduling records PendingIntents in the shadow AlarmManager; saving then stores row 0
        // as set here.
        AlarmScheduler.scheduleAlarms(app, true);
        SettingsStore.saveAlarms(app);
        // Only MyAlarmReceiver slots are sent; any other scheduled intents are left alone.
        for (ScheduledAlarm slot : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(slot.operation).getSavedIntent().getComponent().getClassName().equals(MyAlarmReceiver.class.getName())) {
                // Sending the recorded PendingIntent delivers its broadcast as the system would at
                // trigger time.
                slot.operation.send();
            }
        }
        // Runs the receiver's posted work, such as playback, before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFiredAlarmAsksTheSpotifyAppToPlayItsUriOnTheAlarmStream() throws Exception {
        ringSpotifyAlarm();

        assertEquals(WAKE_UP_CALL, PlayerApi.lastUri);
        // The receiver asks for playback on the ALARM stream, not only for the track.
        assertEquals(PlayerApi.StreamType.ALARM, PlayerApi.lastStreamType);
    }

    @Test
    public void offline_theScreenShowsNoConnection_andTheFiredAlarmPlaysTheBundledSoundAndStops() throws Exception {
        // With no active network, the screen shows the offline state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpotifyActivity spotify = Robolectric.buildActivity(SpotifyActivity.class).setup().get();
        assertEquals(app.getString(R.string.nointernetconnection), text(spotify.getWindow().getDecorView(), R.id.spotifyStatusText));
        assertEquals(View.VISIBLE, spotify.findViewById(R.id.spotifyErrorIcon).getVisibility());
        // The search input is hidden while offline.
        assertEquals(View.GONE, spotify.findViewById(R.id.newSpotifyInput).getVisibility());

        // Registered before the alarm rings so the shadow player and retriever know the tone's
        // 3000 ms length.
        DataSource bundled = bundledTone();
        ringSpotifyAlarm();
        // The alarm falls back to the bundled tone_default instead of the Spotify track.
        assertEquals(bundled, shadowOf(MyAlarmReceiver.mediaPlayer).getDataSource());
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());
        // Nothing was sent to the Spotify app.
        assertTrue(PlayerApi.played.isEmpty());

        // Notification id 1003 is the ringing alarm; its first action is Stop.
        Notification ringing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1003);
        assertNotNull(ringing);
        ringing.actions[0].actionIntent.send(); // Stop: nothing to pause in the Spotify app
        ShadowLooper.idleMainLooper();
        // END is the shadow player's state after release, so Stop released it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MyAlarmReceiver.mediaPlayer).getState());
    }

    @Test
    public void withoutTheSpotifyApp_theFiredAlarmPlaysTheBundledSound() throws Exception {
        // With the package gone, the app no longer sees Spotify as installed.
        shadowOf(app.getPackageManager()).deletePackage("com.spotify.music");
        DataSource bundled = bundledTone();
        ringSpotifyAlarm();
        assertEquals(bundled, shadowOf(MyAlarmReceiver.mediaPlayer).getDataSource());
        assertTrue(MyAlarmReceiver.mediaPlayer.isPlaying());
    }

    private DataSource bundledTone() {
        // The same android.resource URI the alarm plays. Without registered media info, the shadow
        // MediaPlayer cannot handle this source.
        DataSource bundled = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.tone_default));
        ShadowMediaPlayer.addMediaInfo(bundled, new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(bundled, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        return bundled;
    }
}
