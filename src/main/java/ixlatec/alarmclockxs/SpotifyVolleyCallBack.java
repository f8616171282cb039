/*
 * Called by SpotifyService after a response has been copied into Global.
 */
package ixlatec.alarmclockxs;

public interface SpotifyVolleyCallBack {
    void onSuccess();
}
