/*
 * Lets the user pick a Spotify track or playlist as the alarm sound and hear it before saving.
 * onStart connects to the Spotify app through App Remote, and a successful connection opens the
 * authorization screen. The token that comes back in onActivityResult is stored, then showContent
 * fires the profile, recently played, playlist and top track requests through SpotifyService. The
 * lists are built when broadcasts arrive at the receivers that onResume registers and onPause
 * removes; each section reads its rows from the Global arrays. Tapping a row shows it in the item
 * panel and plays it on the alarm stream, and the done button writes the choice into AlarmState
 * and closes the screen.
 */
package ixlatec.alarmclockxs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.sdk.android.auth.AuthorizationClient;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;
import com.squareup.picasso.Picasso;

import alarm.settings.BaseActivity;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;
import ixlatec.alarmclockxs.SpotifyService;

import app.premium.SystemUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements one click interface per adapter, so each of the four sections reports taps to its own
 * onItemClick method, with the row position as the index into that section's Global arrays.
 */
public class SpotifyActivity extends BaseActivity implements SpotifyAdapter0.ItemClickListener,
        SpotifyAdapter1.ItemClickListener, SpotifyAdapter2.ItemClickListener, SpotifyAdapter3.ItemClickListener {

    /**
     * Show more / show less labels, one per section; a section's label is hidden when its list is
     * too short to need expanding.
     */
    private TextView toggleText1, toggleText2, toggleText3, toggleText4;
    /**
     * True while a section shows its larger row count; the toggle listeners read and flip these to
     * decide which limit to load next.
     */
    private boolean expanded1, expanded2, expanded3, expanded4;
    private RecyclerView recycler0, recycler1, recycler2, recycler3;
    private SpotifyAdapter0 adapter0;
    private SpotifyAdapter1 adapter1;
    private SpotifyAdapter2 adapter2;
    private SpotifyAdapter3 adapter3;
    private ImageView playButton;
    private TextView artistText, titleText, doneButton, usernameText;
    private EditText searchField;
    private ImageView albumArt, searchButton, errorIcon;;
    private NestedScrollView contentScroll;
    private TextView statusText;

    private ConstraintLayout itemPanel;
    /**
     * Set only by startPlayback and pausePlayback; it decides what the play button does and
     * whether onPause pauses the player.
     */
    private boolean isPlaying;
    /**
     * Null until onConnected assigns it; startPlayback and pausePlayback call through it, so they
     * need a completed connection.
     */
    private SpotifyAppRemote spotifyAppRemote;
    private ConnectionParams connectionParams;
    /**
     * URI of the most recently tapped row, empty from onCreate; startPlayback plays it and the
     * done button saves it.
     */
    private String selectedUri;
    private CheckBox repeatCheckBox;
    /**
     * On by default; read by startPlayback when it sets repeat, and changed only through the
     * checkbox, which is shown just for recently played rows.
     */
    private boolean repeatEnabled;
    private RelativeLayout listContainer;

    private boolean tokenReceivedFlag;

    private BroadcastReceiver receiver0, receiver1, receiver2, receiver3, usernameReceiver;
    /**
     * Each flag makes its receiver build its section only on the first matching broadcast;
     * tokenReceived guards the recently played section. Only receivedAlarm0Flag is cleared again,
     * before every search.
     */
    private boolean receivedAlarm0Flag, tokenReceived, receivedAlarm2Flag, receivedAlarm3Flag;
    private SpotifyService alarmHelper;

    /**
     * These five do nothing; they are passed as completion callbacks to the SpotifyService
     * requests, while the screen itself reacts to the broadcasts.
     */
    private static void onCallbackOne() {
    }
    private static void onCallbackTwo() {
    }
    private static void onCallbackThree() {
    }
    private static void onCallbackFour() {
    }
    private static void onCallbackFive() {
    }


    /**
     * Runs only after a token arrives: swaps the status text for the scrolling content and starts
     * the four list requests.
     */
    private void showContent() {
        contentScroll.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        // request the Spotify lists
        registerAlarmCallbacks();
    }

    /**
     * Builds the search-result section with at most limit rows, by the index list below. Example:
     * with 15 results and limit 10 the list is 0 to 9, and the toggle is shown because 15 is at
     * least 11. With 0 results the list is empty.
     */
    private void loadSection1(int limit){
        ArrayList<Integer> list0 = new ArrayList<>();
        int max = Math.min(Global.spotifySearchResultCount, limit);
        for (int i = 0; i < max; i++) {
            // The list holds positions only. Each row's data is read from the Global arrays at
            // that index.
            list0.add(i);
        }
        // A new adapter is created on every call, so loading with another limit replaces the rows
        // instead of appending to them.
        RecyclerView recyclerView0 = findViewById(R.id.recyclerViewSpotify);
        recycler0 = recyclerView0;
        // Nested scrolling is off so the outer NestedScrollView scrolls all four lists as one
        // page.
        recycler0.setNestedScrollingEnabled(false);
        recycler0.setLayoutManager(new LinearLayoutManager(this));
        adapter0 = new SpotifyAdapter0(this, list0);
        adapter0.setClickListener(this);
        recycler0.setAdapter(adapter0);
        recycler0.setVisibility(View.VISIBLE);
        // This container is hidden in onCreate and first appears here, once search results have
        // been loaded.
        listContainer.setVisibility(View.VISIBLE);
        // CHECK IF LIST IS BIGGER THAN 10
        if (Global.spotifySearchResultCount < 11){
            toggleText1.setVisibility(View.GONE);
        } else {
            toggleText1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recently played section: 3 rows collapsed, 10 expanded. Example: with 8 tracks and limit 3
     * the rows are 0, 1 and 2, and the toggle is shown since 8 is not below 4.
     */
    private void loadSection2(int limit){
        ArrayList<Integer> list1 = new ArrayList<>();
        int maxPrimary = Math.min(Global.spotifyRecentlyPlayedTrackCount, limit);
        for (int i = 0; i < maxPrimary; i++) {
            list1.add(i);
        }
        RecyclerView recyclerView1 = findViewById(R.id.recyclerViewSpotify2);
        recycler1 = recyclerView1;
        recycler1.setNestedScrollingEnabled(false);
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new SpotifyAdapter1(this, list1);
        adapter1.setClickListener(this);
        recycler1.setAdapter(adapter1);
        // CHECK IF LIST IS BIGGER THAN 3
        if (Global.spotifyRecentlyPlayedTrackCount < 4){
            toggleText2.setVisibility(View.GONE);
        } else {
            toggleText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * User playlist section: 3 rows collapsed, up to 20 expanded; with 3 or fewer playlists the
     * toggle is hidden because the collapsed view already shows all of them.
     */
    private void loadSection3(int limit){
        ArrayList<Integer> list2 = new ArrayList<>();
        int maxSecondary = Math.min(Global.spotifyUserPlaylistCount, limit);
        for (int i = 0; i < maxSecondary; i++) {
            list2.add(i);
        }
        // LIST 3
        RecyclerView recyclerView2 = findViewById(R.id.recyclerViewSpotify3);
        recycler2 = recyclerView2;
        recycler2.setNestedScrollingEnabled(false);
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new SpotifyAdapter2(this, list2);
        adapter2.setClickListener(this);
        recycler2.setAdapter(adapter2);
        // WHICH TOGGLE
        if (Global.spotifyUserPlaylistCount < 4){
            toggleText3.setVisibility(View.GONE);
        } else {
            toggleText3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top track section: 3 rows collapsed, up to 10 expanded, with the same toggle rule as the
     * playlist section.
     */
    private void loadSection4(int limit){
        ArrayList<Integer> list3 = new ArrayList<>();
        int maxThird = Math.min(Global.spotifyUserTopTrackCount, limit);
        for (int i = 0; i < maxThird; i++) {
            list3.add(i);
        }
        // LIST 4
        RecyclerView recyclerView3 = findViewById(R.id.recyclerViewSpotify4);
        recycler3 = recyclerView3;
        recycler3.setNestedScrollingEnabled(false);
        recycler3.setLayoutManager(new LinearLayoutManager(this));
        adapter3 = new SpotifyAdapter3(this, list3);
        adapter3.setClickListener(this);
        recycler3.setAdapter(adapter3);

        if (Global.spotifyUserTopTrackCount < 4){
            toggleText4.setVisibility(View.GONE);
        } else {
            toggleText4.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks for an access token through the Spotify authorization screen.
     */
    private void requestSpotifyAuth() {
        AuthorizationRequest.Builder builder =
                new AuthorizationRequest.Builder("YOUR_SPOTIFY_CLIENT_ID", AuthorizationResponse.Type.TOKEN, "http://localhost:8888/callback");
        builder.setScopes(
                new String[]{"user-read-recently-played, " +
                        "playlist-read-private, " +
                        "playlist-read-collaborative, " +
                        "user-top-read, user-read-private"});
        AuthorizationRequest request = builder.build();
        // Request code 1337 is the one onActivityResult checks, so the two numbers must stay
        // equal.
        AuthorizationClient.openLoginActivity(this, 1337, request);
    }

    /**
     * Authorization starts only after App Remote connects, so by the time any row can be tapped
     * the remote that plays it is already assigned.
     */
    private void onSpotifyConnected() {
        Log.d("spotify", "SPOTIFY CONNECTED...");
        // get codes now
        requestSpotifyAuth();
    }

    /**
     * The four requests are started together without waiting on each other, so their broadcasts,
     * and the sections they fill, can arrive in any order. The search request is not here; it runs
     * from the search field.
     */
    private void registerAlarmCallbacks() {
        alarmHelper.getUserInfo(getApplicationContext(), () -> onCallbackOne());
        alarmHelper.getRecentTracks(getApplicationContext(), () -> onCallbackTwo());
        alarmHelper.getUserPlaylists(getApplicationContext(), () -> onCallbackFour());
        alarmHelper.getUserTopTracks(getApplicationContext(), () -> onCallbackFive());
    }

    /**
     * Fills the item panel from the search-result arrays at this position and starts playing at
     * once. The repeat checkbox is hidden, but repeatEnabled keeps its last value and still
     * applies to this track.
     */
    @Override
    public void onItemClick0(View view, int position) {
        Log.d("Spotify", "ITEM CLICKED (1): "+position);
        //call load image with link from position
        Picasso.get().load(Global.spotifySearchResultImageURL[position]).into(albumArt);
        titleText.setText(Global.spotifySearchResultTrackName[position]);
        artistText.setText(Global.spotifySearchResultArtist[position]);
        itemPanel.setVisibility(View.VISIBLE);
        // GET POINTER
        selectedUri = Global.spotifySearchResultTrackUri[position];
        repeatCheckBox.setVisibility(View.GONE);
        // START SONG INSTANTLY
        startPlayback();
    }

    @Override
    public void onItemClick1(View view, int position) {
        Log.d("Spotify", "ITEM CLICKED (1): "+position);
        //call load image with link from position
        Picasso.get().load(Global.spotifyRecentlyPlayedTrackImageURL[position]).into(albumArt);
        titleText.setText(Global.spotifyRecentlyPlayedTrackName[position]);
        artistText.setText(Global.spotifyRecentlyPlayedTrackArtist[position]);
        itemPanel.setVisibility(View.VISIBLE);
        // GET POINTER
        selectedUri = Global.spotifyRecentlyPlayedTrackUri[position];
        // Only recently played rows offer the repeat choice; the checkbox is re-synced to
        // repeatEnabled so it shows the value startPlayback will use.
        repeatCheckBox.setVisibility(View.VISIBLE);
        repeatCheckBox.setChecked(repeatEnabled);
        // START SONG INSTANTLY
        startPlayback();
    }

    @Override
    public void onItemClick2(View view, int position) {
        Log.d("Spotify", "ITEM CLICKED (1): "+position);
        //call load image with link from position
        Picasso.get().load(Global.spotifyUserPlaylistImageURL[position]).into(albumArt);
        titleText.setText(Global.spotifyUserPlaylistName[position]);
        // Playlist rows put the owner in the artist field, so the done button will save the
        // playlist as "name - owner".
        artistText.setText(Global.spotifyUserPlaylistOwner[position]);
        itemPanel.setVisibility(View.VISIBLE);
        // GET POINTER
        selectedUri = Global.spotifyUserPlaylistUri[position];
        repeatCheckBox.setVisibility(View.GONE);
        // START SONG INSTANTLY
        startPlayback();
    }

    @Override
    public void onItemClick3(View view, int position) {
        Log.d("Spotify", "ITEM CLICKED (1): "+position);
        //call load image with link from position
        Picasso.get().load(Global.spotifyUserTopTrackImageURL[position]).into(albumArt);
        titleText.setText(Global.spotifyUserTopTrackName[position]);
        artistText.setText(Global.spotifyUserTopTrackArtist[position]);
        itemPanel.setVisibility(View.VISIBLE);
        // GET POINTER
        selectedUri = Global.spotifyUserTopTrackUri[position];
        repeatCheckBox.setVisibility(View.GONE);
        // START SONG INSTANTLY
        startPlayback();
    }

    /**
     * True when there is an active network that is connected or in the middle of connecting.
     */
    public boolean isNetworkAvailable() throws InterruptedException, IOException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the authorization request is handled; any response type other than TOKEN falls
        // through and leaves the screen on its status text with the lists hidden.
        if (requestCode == 1337) {
            final AuthorizationResponse response = AuthorizationClient.getResponse(resultCode, intent);
            switch (response.getType()) {
                case TOKEN:
                    final String tokenRequest = response.getAccessToken();
                    Log.d("spotify", "token received");
                    // STORE TOKEN
                    AlarmState.spotifyToken = tokenRequest;
                    tokenReceivedFlag = true;
                    SettingsStore.saveSpotifyToken(getApplicationContext());
                    // show content
                    showContent();
                    break;
                default:
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get preferences first
        SettingsStore.loadTimerPrefs(getApplicationContext());
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);
        setContentView(R.layout.spotify_sdk_settings);
        // SET THEME STUFF
        SystemUtils.applyTheme(this, AlarmState.colorAccents[AlarmState.selectedAccent], true, true);
        // NOTIFICATION SETTINGS
        AlarmState.setIconImage(findViewById(R.id.notificationBackgroundSettings1));
        // The service is created before any request can run; showContent and the search path both
        // depend on it.
        alarmHelper = new SpotifyService(getApplicationContext());
        itemPanel = findViewById(R.id.mainCalendarContainer);
        playButton = findViewById(R.id.newPlayButton);
        albumArt = findViewById(R.id.newAlbumArt);
        titleText = findViewById(R.id.newTitleText);
        artistText = findViewById(R.id.newArtistText);
        doneButton = findViewById(R.id.newUseButton);
        repeatCheckBox = findViewById(R.id.repeatCheckbox);
        usernameText = findViewById(R.id.newUsernameText);
        searchField = findViewById(R.id.newSpotifyInput);
        searchButton = findViewById(R.id.newSearchButton);
        listContainer = findViewById(R.id.relativeContainerSpotify1);
        contentScroll = findViewById(R.id.spotifyContentScroller);
        errorIcon = findViewById(R.id.spotifyErrorIcon);
        statusText = findViewById(R.id.spotifyStatusText);
        //toggle buttons
        toggleText1 = findViewById(R.id.spotifyToggleText1);
        toggleText2 = findViewById(R.id.spotifyToggleText2);
        toggleText3 = findViewById(R.id.spotifyToggleText3);
        toggleText4 = findViewById(R.id.spotifyToggleText4);
        // set receiver flags
        receivedAlarm0Flag = false;
        tokenReceived = false;
        receivedAlarm2Flag = false;
        receivedAlarm3Flag = false;
        isPlaying = false;
        selectedUri = "";
        expanded1 = false;
        expanded2 = false;
        expanded3 = false;
        expanded4 = false;
        // set item panel gone
        itemPanel.setVisibility(View.GONE);
        // hide repeat checkbox, repeat is on by default
        repeatCheckBox.setVisibility(View.GONE);
        // The checkbox stays hidden until a recently played row is tapped, but repeat already
        // applies to every track played before that.
        repeatEnabled = true;
        // hide list
        listContainer.setVisibility(View.GONE);
        // load settings
        AlarmState.loadThemeTables(getApplicationContext());
        // loadThemeTables fills tintedThemes just above; the entry for the chosen accent picks the
        // dark or light panel and search field backgrounds.
        if (AlarmState.tintedThemes[AlarmState.selectedAccent]){
            itemPanel.setBackgroundColor(getResources().getColor(R.color.backgroundPageColor));
            playButton.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                    R.color.iconPageColor), PorterDuff.Mode.SRC_IN);
            // set search field background
            searchField.setBackground(getDrawable(R.drawable.comment_box_top2dark));
        } else {
            itemPanel.setBackgroundColor(getResources().getColor(R.color.buttonPageColor));
            searchField.setBackground(getDrawable(R.drawable.comment_box_top2));
        }

        // SET LISTENERS
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });

        // Example with 15 results: collapsed shows 10 rows, expanding loads min(15, 20) = 15 rows,
        // and the next click returns to 10.
        toggleText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded1){
                    // show 10
                    loadSection1(10);
                    // set to show more
                    toggleText1.setText(getString(R.string.showmore));
                    expanded1 = false;
                } else {
                    // show 20
                    loadSection1(20);
                    // make to collapse to 10
                    toggleText1.setText(getString(R.string.showless));
                    expanded1 = true;
                }
            }
        });

        // Recently played toggles between 3 rows and up to 10, rebuilding the adapter each time.
        toggleText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded2){
                    // show 3
                    loadSection2(3);
                    // set to show more
                    toggleText2.setText(getString(R.string.showmore));
                    expanded2 = false;
                } else {
                    // show 10
                    loadSection2(10);
                    // make to collapse to 3
                    toggleText2.setText(getString(R.string.showless));
                    expanded2 = true;
                }
            }
        });

        // Playlists toggle between 3 rows and up to 20.
        toggleText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded3){
                    // show 3
                    loadSection3(3);
                    // set to show more
                    toggleText3.setText(R.string.showmore);
                    expanded3 = false;
                } else {
                    // show 20
                    loadSection3(20);
                    // make to collapse to 3
                    toggleText3.setText(R.string.showless);
                    expanded3 = true;
                }
            }
        });

        // Top tracks toggle between 3 rows and up to 10.
        toggleText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded4){
                    // show 3
                    loadSection4(3);
                    // set to show more
                    toggleText4.setText(R.string.showmore);
                    expanded4 = false;
                } else {
                    // show 10
                    loadSection4(10);
                    // make to collapse to 3
                    toggleText4.setText(R.string.showless);
                    expanded4 = true;
                }
            }
        });

        // The new value is read by the next startPlayback only; a track that is already playing
        // keeps its repeat setting.
        repeatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatEnabled = repeatCheckBox.isChecked();
            }
        });

        // Clearing the flag lets receiver0 rebuild the search section for the new results; without
        // it the broadcast for a second search would be ignored.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESET RECEIVER
                receivedAlarm0Flag = false;
                // search
                playSelectedTrack(searchField.getText().toString());
            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; it runs
                // the same search as the button and also hides the keyboard.
                if (actionId == 3) {
                    // RESET RECEIVER
                    receivedAlarm0Flag = false;
                    // search
                    playSelectedTrack(searchField.getText().toString());
                    // Hide the keyboard
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Saves the choice into AlarmState: soundSource becomes 6, footerText takes the selected
        // URI, and sortKey the "title - artist" text as the panel shows it.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close
                AlarmState.soundSource = 6;
                AlarmState.soundSource = 6;
                // get the URI
                AlarmState.footerText = selectedUri;
                // get the name
                AlarmState.sortKey = titleText.getText().toString() + " - " + artistText.getText().toString();
                // close app
                finish();
            }
        });

        // PROCESS
        // show progress
        errorIcon.setVisibility(View.INVISIBLE);
        // Starting state: lists hidden and the status text showing the loading message until a
        // token arrives and showContent swaps them.
        contentScroll.setVisibility(View.GONE);
        statusText.setText(getString(R.string.constructlistspotify));
        try{
            // With no network the error replaces the status and the search controls are hidden;
            // onStart still tries to connect afterwards.
            if(!isNetworkAvailable()){
                // set error icon
                contentScroll.setVisibility(View.GONE);
                errorIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                errorIcon.setImageResource(R.drawable.error);
                statusText.setText(getString(R.string.nointernetconnection));
                // hide search field
                searchField.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
            }
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Only logs the alarm stream volume for the volume keys; the event is always passed to super,
     * so the keys keep their normal effect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.d("volume", "Volume:"+audio.getStreamVolume(AudioManager.STREAM_ALARM));
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.d("volume", "Volume:"+audio.getStreamVolume(AudioManager.STREAM_ALARM));
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home button closes the screen without saving anything into AlarmState.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the remote player and puts the play icon back; selectedUri is kept, so the next play
     * starts that URI again.
     */
    private void pausePlayback(){
        spotifyAppRemote.getPlayerApi().pause();
        // set image
        playButton.setImageResource(R.drawable.playbutton);
        isPlaying = false;
    }

    /**
     * The volume keys are pointed at the alarm stream so they control the same stream the track is
     * played on.
     */
    private void startPlayback(){
        // change streamType
        setVolumeControlStream(AudioManager.STREAM_ALARM);
        // START INSTANTLY
        spotifyAppRemote.getPlayerApi().play(selectedUri, PlayerApi.StreamType.ALARM);
        // SET CHECKBOX LOOP
        if (repeatEnabled) {
            // 1 repeats the one track.
            spotifyAppRemote.getPlayerApi().setRepeat(1);
        }
        // Shuffle is switched off whether or not repeatEnabled is set.
        spotifyAppRemote.getPlayerApi().setShuffle(false);
        playButton.setImageResource(R.drawable.spotify_pause);
        isPlaying = true;
    }

    /**
     * Sends the search term to SpotifyService; section 1, which reads the search-result arrays, is
     * rebuilt by receiver0 when the receive0 broadcast arrives.
     */
    private void playSelectedTrack(String searchTerm){
        alarmHelper.getSearchTracks(getApplicationContext(), searchTerm, () -> onCallbackThree());
    }

    /**
     * Pauses playback while the screen is not in front. The five receivers created in onResume are
     * unregistered, keeping each register call paired with one unregister.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // pause player if needed
        if (isPlaying){
            spotifyAppRemote.getPlayerApi().pause();
        }
        // onResume registers new receivers, so these go.
        unregisterReceiver(receiver0);
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver3);
        unregisterReceiver(usernameReceiver);
    }

    /**
     * The flags are fields, not reset here, so a pause and resume does not rebuild sections that
     * were already filled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // New receivers are created and registered on every onResume; onPause unregisters them.
        receiver0 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checks the action again even though the filter already limits it to receive0.
                if (intent.getAction().equals("receive0")) {
                    Log.d("Spotify", "received broadcast0");
                    if (!receivedAlarm0Flag) {
                        loadSection1(10);
                        receivedAlarm0Flag = true;
                    }
                }
            }
        };
        receiver1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("receive1")) {
                    Log.d("Spotify", "received broadcast1");
                    if (!tokenReceived) {
                        loadSection2(3);
                        tokenReceived = true;
                    }
                }
            }
        };
        receiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("receive2")) {
                    Log.d("Spotify", "received broadcast2");
                    if (!receivedAlarm2Flag) {
                        loadSection3(3);
                        receivedAlarm2Flag = true;
                    }
                }
            }
        };

        receiver3 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("receive3")) {
                    Log.d("Spotify", "received broadcast3");
                    if (!receivedAlarm3Flag) {
                        loadSection4(3);
                        receivedAlarm3Flag = true;
                    }
                }
            }
        };

        usernameReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("receive_username")) {
                    Log.d("Spotify", "received broadcast username");
                    // The username is read from Global when the broadcast arrives; the intent
                    // carries no data that is used.
                    usernameText.setText(Global.spotifyCurrentUserName);
                }
            }
        };

        // From Android 13 the register call takes an export flag; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps away from these receivers.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            registerReceiver(receiver0, new IntentFilter("receive0"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver1, new IntentFilter("receive1"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver2, new IntentFilter("receive2"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver3, new IntentFilter("receive3"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(usernameReceiver, new IntentFilter("receive_username"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver0, new IntentFilter("receive0"));
            registerReceiver(receiver1, new IntentFilter("receive1"));
            registerReceiver(receiver2, new IntentFilter("receive2"));
            registerReceiver(receiver3, new IntentFilter("receive3"));
            registerReceiver(usernameReceiver, new IntentFilter("receive_username"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any remote from an earlier start is dropped before a new connection is made.
        SpotifyAppRemote.disconnect(spotifyAppRemote);
        connectionParams =
                new ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID")
                        .setRedirectUri("http://localhost:8888/callback")
                        .showAuthView(true)
                        .build();

        // Each successful connection runs onSpotifyConnected, so returning to this screen after
        // onStop asks for a token again and re-sends the list requests.
        SpotifyAppRemote.connect(this, connectionParams, new Connector.ConnectionListener() {
            @Override
            public void onConnected(SpotifyAppRemote ar) {
                // assign remote to global object
                spotifyAppRemote = ar;
                Log.d("spotify", "Connected! Yay!");
                // Now you can start interacting with App Remote
                onSpotifyConnected();
            }

            @Override
            public void onFailure(Throwable th) {
                // On failure the lists never load; the error icon and message replace the status
                // and the search controls are hidden.
                Log.e("spotify", th.getMessage(), th);
                Log.d("spotify", "SPOTIFY HAS A PROBLEM");
                // ERROR PROCESSING
                contentScroll.setVisibility(View.GONE);
                errorIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                errorIcon.setImageResource(R.drawable.spotify_problem);
                statusText.setText(R.string.spotify_problem);
                // hide search field
                searchField.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects whenever the screen is no longer visible; onStart connects again when it
        // returns.
        SpotifyAppRemote.disconnect(spotifyAppRemote);
    }
}
