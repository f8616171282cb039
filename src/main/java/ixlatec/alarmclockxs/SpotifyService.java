/*
 * Fetches a Spotify user's recently played tracks, playlists, top tracks, display name and track
 * search results, each as an authorized Volley GET against apiUrl. Each response listener copies
 * the parsed fields into parallel static arrays on Global, packing good items at the front and
 * setting the matching count. It then sends a broadcast, limited to this app's package, under an
 * action name for that list, and calls the SpotifyVolleyCallBack. The fetch methods share one
 * RequestQueue but not each other's state, so they can be called in any order. Receivers should
 * read Global arrays only up to the published count.
 */
package ixlatec.alarmclockxs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alarm.settings.AlarmState;

public class SpotifyService {

    /**
     * The Web API's host. It points at this machine, where stubs/spotifyapi/LocalSpotifyApi serves the calls
     * below (run it on port 8765, or start it in a test and set this field to its url()).
     */
    public static String apiUrl = "http://127.0.0.1:8765";

    /**
     * One queue per SpotifyService instance, created in the constructor. Every fetch method adds
     * its request here, so requests from one instance share its dispatch threads.
     */
    private RequestQueue queue;
    private SharedPreferences sharedPreferences;

    public SpotifyService(Context context) {

        // Mode 0 is Context.MODE_PRIVATE, so the "SPOTIFY" preferences file is private to this
        // app.
        sharedPreferences = context.getSharedPreferences("SPOTIFY", 0);
        // Volley.newRequestQueue starts the queue at once. Its default delivery runs the response
        // and error listeners below on the main thread, which is where the Global arrays get
        // written.
        queue = Volley.newRequestQueue(context);

    }

    /**
     * Keeps at most the first 10 played items. Each item's track object supplies the first artist,
     * the name, the uri and an album image url.
     */
    public void getRecentTracks(Context context, final SpotifyVolleyCallBack callBack){

        String endpoint = apiUrl + "/v1/me/player/recently-played";
        // These locals are indexed by the raw item position i, while Global is indexed by valid.
        // They only feed the log lines and the Global copies.
        final String[] artistName = new String[10];
        final String[] trackName = new String[10];
        final String[] trackUri = new String[10];
        final String[] trackImageURL = new String[10];

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                endpoint,
                null,
                response -> {

                    JSONArray jsonArray = response.optJSONArray("items");

                    // Caps the loop bound, so 14 items gives 10 passes and 6 items gives 6.
                    if(jsonArray.length() < 10){
                        Global.spotifyRecentlyPlayedTrackCount = jsonArray.length();
                    } else {
                        Global.spotifyRecentlyPlayedTrackCount = 10;
                    }

                    // The Global count is lowered to the number of parsed items after the loop,
                    // before the broadcast, so readers woken by it see the final value.
                    int valid = 0;
                    for (int i = 0; i < Global.spotifyRecentlyPlayedTrackCount; i++) {
                        // Each item has its own try, so a malformed item is skipped and the loop
                        // goes on. Parsed items are packed into the first Global slots.
                        try {
                            JSONObject track = jsonArray.getJSONObject(i).optJSONObject("track");

                            artistName[i] = ((JSONArray) track.get("artists")).getJSONObject(0).getString("name");
                            Log.d("Spotify", "Artist " + i + " = " + artistName[i]);
                            // The slot at valid is written before the item is fully parsed. If a
                            // later field throws, valid is not raised and the next good item
                            // overwrites this partial slot.
                            Global.spotifyRecentlyPlayedTrackArtist[valid] = artistName[i];

                            trackName[i] = track.getString("name");
                            Log.d("Spotify", "Track Name " + i + " = " + trackName[i]);
                            Global.spotifyRecentlyPlayedTrackName[valid] = trackName[i];

                            trackUri[i] = track.getString("uri");
                            Log.d("Spotify", "Track Uri " + i + " = " + trackUri[i]);
                            Global.spotifyRecentlyPlayedTrackUri[valid] = trackUri[i];

                            Log.d("Spotify", "Track Album " + i + " = " + track.getJSONObject("album").getString("name"));

                            // Takes the third entry of the album's images array. An album with
                            // fewer than three images throws here, and the item is skipped.
                            trackImageURL[i] = ((JSONArray) track.getJSONObject("album").get("images")).getJSONObject(2).getString("url");
                            Log.d("Spotify", "Track Album Image URL " + i + " = " + trackImageURL[i]);
                            Global.spotifyRecentlyPlayedTrackImageURL[valid] = trackImageURL[i];
                            // Raised only after every field is stored, so the count covers whole
                            // items only.
                            valid++;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // For example, 10 passes where items 2 and 7 fail give valid = 8, with items
                    // 0, 1, 3 to 6, 8 and 9 in slots 0 to 7. Slots from valid upward keep values
                    // from earlier calls.
                    Global.spotifyRecentlyPlayedTrackCount = valid;

                    // sending broadcast to receiver after last item
                    if (jsonArray.length() > 0) {
                        // The broadcast fires after the loop, even if the last item fails to
                        // parse, and never when there are zero items.
                        Intent intent = new Intent("receive1");
                        // Setting the package limits delivery to receivers inside this app.
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }

                    // Runs after Global and the broadcast are updated, even when no item parsed.
                    // The error listener is empty, so a failed request reaches neither the
                    // broadcast nor the callback.
                    callBack.onSuccess();

                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                // The token is read when Volley asks for the headers, not when the fetch method is
                // called.
                String auth = AlarmState.spotifyToken;

                headers.put("Authorization", "Bearer " + auth);
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Keeps at most 20 playlists. Unlike recent tracks, name, uri, images and owner sit directly
     * on each item.
     */
    public void getUserPlaylists(Context context, final SpotifyVolleyCallBack callBack){

        String endpoint = apiUrl + "/v1/me/playlists";
        final String[] userPlaylistName = new String[20];
        final String[] userPlaylistOwner = new String[20];
        final String[] userPlaylistUri = new String[20];
        final String[] userPlaylistImageURL = new String[20];

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                endpoint,
                null,
                response -> {

                    JSONArray jsonArray = response.optJSONArray("items");

                    if(jsonArray.length() < 20){
                        Global.spotifyUserPlaylistCount = jsonArray.length();
                    } else {
                        Global.spotifyUserPlaylistCount = 20;
                    }

                    int valid = 0;
                    for (int i = 0; i < Global.spotifyUserPlaylistCount; i++) {
                        try {

                            userPlaylistName[i] = jsonArray.getJSONObject(i).getString("name");
                            Log.d("Spotify", "PLAYLIST " + i + " = " + userPlaylistName[i]);
                            Global.spotifyUserPlaylistName[valid] = userPlaylistName[i];

                            userPlaylistUri[i] = jsonArray.getJSONObject(i).getString("uri");
                            Log.d("Spotify", "PLAYLIST URI " + i + " = " + userPlaylistUri[i]);
                            Global.spotifyUserPlaylistUri[valid] = userPlaylistUri[i];

                            // Uses the playlist's first image. An empty or null images array
                            // throws here, so that playlist is skipped.
                            userPlaylistImageURL[i] = jsonArray.getJSONObject(i).getJSONArray("images").getJSONObject(0).getString("url");
                            Log.d("Spotify", "PLAYLIST IMAGE URL " + i + " = " + userPlaylistImageURL[i]);
                            Global.spotifyUserPlaylistImageURL[valid] = userPlaylistImageURL[i];

                            // The owner is read last, so a playlist with no owner display_name is
                            // skipped even though its name, uri and image were already written to
                            // slot valid.
                            userPlaylistOwner[i] = jsonArray.getJSONObject(i).getJSONObject("owner").getString("display_name");
                            Log.d("Spotify", "PLAYLIST OWNER " + i + " = " + userPlaylistOwner[i]);
                            Global.spotifyUserPlaylistOwner[valid] = userPlaylistOwner[i];
                            valid++;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // As with recent tracks, for example 25 items give 20 passes, and 3 failures
                    // leave a count of 17.
                    Global.spotifyUserPlaylistCount = valid;

                    // sending broadcast to receiver after last item
                    if (jsonArray.length() > 0) {
                        // "receive2" marks the playlists as done; it is sent after the loop, as
                        // for recent tracks.
                        Intent intent = new Intent("receive2");
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                    callBack.onSuccess();
                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                String auth = AlarmState.spotifyToken;

                headers.put("Authorization", "Bearer " + auth);
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Top-track items are track objects themselves, with no "track" wrapper. At most 10 are kept,
     * and a broadcast under "receive3" follows the loop.
     */
    public void getUserTopTracks(Context context, final SpotifyVolleyCallBack callBack){

        String endpoint = apiUrl + "/v1/me/top/tracks";
        final String[] topTrackName = new String[10];
        final String[] topTrackArtist = new String[10];
        final String[] topTrackImageURL = new String[10];


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                endpoint,
                null,
                response -> {

                    JSONArray jsonArray = response.optJSONArray("items");

                    if(jsonArray.length() < 10){
                        Global.spotifyUserTopTrackCount = jsonArray.length();
                    } else {
                        Global.spotifyUserTopTrackCount = 10;
                    }

                    int valid = 0;
                    for (int i = 0; i < Global.spotifyUserTopTrackCount; i++) {
                        try {
                            topTrackName[i] = jsonArray.getJSONObject(i).getString("name");
                            Log.d("Spotify", "User Top Track " + i + " = " + topTrackName[i]);
                            Global.spotifyUserTopTrackName[valid] = topTrackName[i];

                            Log.d("Spotify", "User Top Track Uri" + i + " = " +jsonArray.getJSONObject(i).getString("uri"));
                            Global.spotifyUserTopTrackUri[valid] = jsonArray.getJSONObject(i).getString("uri");

                            topTrackArtist[i] = ((JSONArray) jsonArray.getJSONObject(i).get("artists")).getJSONObject(0).getString("name");
                            Log.d("Spotify", "User Top Track Artist " + i + " = " + topTrackArtist[i]);
                            Global.spotifyUserTopTrackArtist[valid] = topTrackArtist[i];

                            Log.d("Spotify", "User Top Track Album " + i + " = " + jsonArray.getJSONObject(i).getJSONObject("album").getString("name"));

                            // Takes the album's first image, where recent tracks and search
                            // results take the third.
                            topTrackImageURL[i] = ((JSONArray) jsonArray.getJSONObject(i).getJSONObject("album").get("images")).getJSONObject(0).getString("url");
                            Log.d("Spotify", "User Top Track Album Image " + i + " = " + topTrackImageURL[i]);
                            Global.spotifyUserTopTrackImageURL[valid] = topTrackImageURL[i];
                            valid++;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Global.spotifyUserTopTrackCount = valid;

                    // sending broadcast to receiver after last item
                    if (jsonArray.length() > 0) {
                        Intent intent = new Intent("receive3");
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                    callBack.onSuccess();
                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                String auth = AlarmState.spotifyToken;

                headers.put("Authorization", "Bearer " + auth);
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Reads display_name from /v1/me into Global.spotifyCurrentUserName.
     */
    public void getUserInfo(Context context, final SpotifyVolleyCallBack callBack){

        String endpoint = apiUrl + "/v1/me";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                endpoint,
                null,
                response -> {

                    try {
                        Log.d("Spotify", "User ID = " + response.getString("display_name"));
                        // Stored before the broadcast, so a "receive_username" receiver reads the
                        // new name.
                        Global.spotifyCurrentUserName = response.getString("display_name");

                        // The broadcast is sent only if display_name parsed. The callback below
                        // runs either way.
                        Intent intent = new Intent("receive_username");
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callBack.onSuccess();

                }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                String auth = AlarmState.spotifyToken;

                headers.put("Authorization", "Bearer " + auth);
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    public void getSearchTracks(Context context, String searchString, final SpotifyVolleyCallBack callBack){

        String searchText = null;

        try {
            // Form-encodes the query, so "daft punk" becomes "daft+punk".
            searchText = URLEncoder.encode(searchString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("Spotify", "search text:" + searchText);

        // For "daft punk" this yields /v1/search?q=daft+punk&offset=0&limit=20&type=track. The
        // limit of 20 matches the 20-slot arrays and the cap below.
        String endpoint = apiUrl + "/v1/search?q=" + searchText + "&offset=0&limit=20&type=track";
        final String[] searchResultsTrackName = new String[20];
        final String[] searchResultsIDs = new String[20];
        final String[] searchResultsArtist = new String[20];
        final String[] searchResultsImageURL = new String[20];

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                endpoint,
                null,
                response -> {

                    // The outer try covers reading tracks.items; each track has its own try, so
                    // a malformed track is skipped and later tracks are still copied.
                    try {
                        // If tracks or items is missing, the outer catch runs. Then no Global
                        // field changes and no broadcast is sent, but the callback still runs.
                        JSONArray jsonArray = (JSONArray) response.getJSONObject("tracks").get("items");

                        if(jsonArray.length() < 20){
                            Global.spotifySearchResultCount = jsonArray.length();
                        } else {
                            Global.spotifySearchResultCount = 20;
                        }

                        int valid = 0;
                        for (int i = 0; i < Global.spotifySearchResultCount; i++) {
                            try {
                                searchResultsTrackName[i] = jsonArray.getJSONObject(i).getString("name");
                                Log.d("Spotify", "Search Results :::" + searchResultsTrackName[i]);
                                Global.spotifySearchResultTrackName[valid] = searchResultsTrackName[i];

                                searchResultsIDs[i] = jsonArray.getJSONObject(i).getString("uri");
                                Log.d("Spotify", "Search Results Uri :::" + searchResultsIDs[i]);
                                Global.spotifySearchResultTrackUri[valid] = searchResultsIDs[i];

                                searchResultsArtist[i] = ((JSONArray) jsonArray.getJSONObject(i).get("artists")).getJSONObject(0).getString("name");
                                Log.d("Spotify", "Search Artist :::" + searchResultsArtist[i]);
                                Global.spotifySearchResultArtist[valid] = searchResultsArtist[i];

                                // Takes the album's third image, so an album with fewer than three
                                // images skips that result.
                                searchResultsImageURL[i] = ((JSONArray) jsonArray.getJSONObject(i).getJSONObject("album").get("images")).getJSONObject(2).getString("url");
                                Log.d("Spotify", "Search Album Image URL  = " + searchResultsImageURL[i]);
                                Global.spotifySearchResultImageURL[valid] = searchResultsImageURL[i];
                                valid++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Global.spotifySearchResultCount = valid;

                        // sending broadcast to receiver after last item
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent("receive0");
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess();
                }, error -> {
                    // Only logs. Neither the callback nor a broadcast follows an error.
                    Log.d("spotify ERROR", "ERROR HERE");
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                String auth = AlarmState.spotifyToken;

                headers.put("Authorization", "Bearer " + auth);
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Counts runs of letters as words, and any non-letter ends a run. For example, "hi yo" gives
     * 2: the space counts "hi", and the final 'o' counts "yo". Digits and apostrophes split words,
     * so "don't" gives 2. An empty string gives 0 because the loop never runs.
     */
    private int countWords(String s){

        boolean isWord = false;
        int endOfLine = s.length() - 1;
        int wordCount = 0;

        for (int i = 0; i < s.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(s.charAt(i)) && i != endOfLine) {
                isWord = true;

                // if char isn't a letter and there have been letters before,
                // counter goes up.
            } else if (!Character.isLetter(s.charAt(i)) && isWord) {
                wordCount++;
                isWord = false;

                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(s.charAt(i)) && i == endOfLine) {
                wordCount++;
            }
        }
        return wordCount;
    }
}
