/*
 * Wraps MediaPlayer and VideoView playback calls. Each wrapper logs the call and passes the player
 * or view to CreativeInfoManager under the "prinerel.sdk" key, with the path or Uri where one is
 * being set, then makes the platform call. Exceptions thrown while reporting are caught and only
 * logged, so they do not stop playback. The platform call sits outside each try block, so its own
 * exceptions reach the caller.
 */
package com.safedk.android.internal.partials;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public class AMRVideoBridge {
    public static void MediaPlayerStart(MediaPlayer player) throws IllegalStateException {
        Logger.d("AMRVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AMRVideoBridge;->MediaPlayerStart(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStart: " + player);
            CreativeInfoManager.a("prinerel.sdk", player);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in MediaPlayerStart: " + ex.getMessage());
        }
        // Outside the try block, so an IllegalStateException from a player in the wrong state
        // reaches the caller, as the signature declares.
        player.start();
    }

    public static void VideoViewPlay(VideoView videoView) {
        Logger.d("AMRVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AMRVideoBridge;->VideoViewPlay(Landroid/widget/VideoView;)V");
        try {
            Logger.d("VideoBridge", "VideoViewPlay: player " + videoView);
            CreativeInfoManager.a("prinerel.sdk", videoView);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in VideoViewPlay: " + ex.getMessage());
        }
        videoView.start();
    }

    public static void VideoViewSetVideoPath(VideoView videoView, String path) {
        Logger.d("AMRVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AMRVideoBridge;->VideoViewSetVideoPath(Landroid/widget/VideoView;Ljava/lang/String;)V");
        try {
            Logger.d("VideoBridge", "VideoViewSetVideoPath: player " + videoView + ", path: " +
                    path);
            // The path is handed over before setVideoPath runs, so it is reported even if the view
            // later fails to open it.
            CreativeInfoManager.a("prinerel.sdk", videoView, path);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in VideoViewSetVideoPath: " + ex.getMessage());
        }
        videoView.setVideoPath(path);
    }

    public static void VideoViewSetVideoUri(VideoView videoView, Uri uri) {
        Logger.d("AMRVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AMRVideoBridge;->VideoViewSetVideoUri(Landroid/widget/VideoView;Landroid/net/Uri;)V");
        try {
            Logger.d("VideoBridge", "VideoViewSetVideoUri: player " + videoView + ", uri: " +
                    uri);
            // The Uri overload is reported the same way as the path overload, before setVideoURI.
            CreativeInfoManager.a("prinerel.sdk", videoView, uri);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in VideoViewSetVideoPath: " + ex.getMessage());
        }
        videoView.setVideoURI(uri);
    }

    public static void VideoViewStop(VideoView videoView) {
        Logger.d("AMRVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/AMRVideoBridge;->VideoViewStop(Landroid/widget/VideoView;)V");
        try {
            Logger.d("VideoBridge", "VideoViewStop: player " + videoView);
            // Only the key and null are passed, so this completion report is not tied to the
            // particular videoView being stopped.
            CreativeInfoManager.onVideoCompleted("prinerel.sdk", null);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in VideoViewStop : " + ex.getMessage());
        }
        videoView.stopPlayback();
    }

}
