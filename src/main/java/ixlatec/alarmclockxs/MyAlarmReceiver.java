/*
 * Handles an alarm broadcast: it reloads saved settings, then either rings the alarm or, for a
 * skipped or inactive one, clears the skip flag, reschedules the alarms and refreshes the widget.
 * Ringing either opens AlarmFireActivity1 directly or posts a full-screen notification. When a
 * display is on and unlocked, it also starts sound, vibration, a volume-ramp timer and a silence
 * timer that later snoozes or stops the alarm. Sound comes from one static MediaPlayer, fed from a
 * file, a ringtone, a stream, a packaged tone or the Spotify remote with a local fallback. The
 * static fields link these steps to the stop methods, so startAlarmPlayback must run before the
 * other audio helpers.
 */
package ixlatec.alarmclockxs;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.safedk.android.utils.Logger;
import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import alarm.settings.AlarmScheduler;
import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Besides receiving the broadcast, the class keeps the shared audio state in public statics. These
 * outlive a single receiver instance and can be reached from outside it. It also implements
 * OnCompletionListener so that a finished player can be released.
 */
public class MyAlarmReceiver extends BroadcastReceiver implements MediaPlayer.OnCompletionListener {

	/**
	 * Connection handed back by the Spotify App Remote connect callback. Each connectSpotify call
	 * replaces it, and playSpotifyAlarm reaches the remote player through it.
	 */
	public static SpotifyAppRemote spotifyAppRemote;
	/**
	 * Built again on every connectSpotify call before connecting.
	 */
	public static ConnectionParams connectionParams;
	/**
	 * Set once Spotify mode has fallen back to a local sound. The ramp tick reads it: while it is
	 * false and the type is 6, the alarm stream volume is ramped; once it is true, the MediaPlayer
	 * volume is ramped instead. onReceive resets it to false.
	 */
	public static boolean spotifyStarted;
	/**
	 * Set by playSpotifyAlarm once remote playback has been requested. Until then the Spotify
	 * branch of the ramp tick leaves dayIndex unchanged, so the ramp does not advance while the
	 * connection is still being made.
	 */
	public static boolean alarmRinging;
	/**
	 * The single player used for every local sound. Each start releases the previous instance
	 * before creating a new one, and stopAlarmSound stops and releases it.
	 */
	static MediaPlayer mediaPlayer;
	/**
	 * Taken from the context in startAlarmPlayback. playDefaultAlarmSound and playSpotifyAlarm use
	 * it without a null check, so they depend on that call having run first.
	 */
	public static AudioManager audioManager;
	/**
	 * onReceive resets this to false on every broadcast. While it is true, onReceive starts
	 * neither sound nor vibration, and neither the fixed level nor the ramp tick changes the
	 * player volume.
	 */
	public static boolean skipVolumeRamp;
	/**
	 * Alarm stream volume read before the alarm changes it; stopAlarmSound writes it back.
	 */
	public static int savedVolume;
	/**
	 * cancelVolumeRamp removes handlerRunnable from this handler.
	 */
	public static Handler handler;
	public static Runnable handlerRunnable;
	/**
	 * Static so that a new alarm can cancel the ramp of an earlier one before it builds its own.
	 */
	public static CountDownTimer volumeRampTimer;
	/**
	 * Static for the same reason as the ramp timer; when it finishes, it ends the alarm by
	 * snoozing or stopping it.
	 */
	public static CountDownTimer silenceTimer;
	/**
	 * Extra key read from the incoming intent with getBundleExtra.
	 */
	private final String bundleKey = "MyReminderBundle";
	/**
	 * Passed as the set id to MyAlarmActionReceiver when the silence timer finishes.
	 */
	private int setId;
	/**
	 * Alarm index looked up in setAlarmListMap in the notification path. Playback, vibration and
	 * both timer callbacks use it.
	 */
	private int alarmId;
	/**
	 * Counts silence-timer ticks for the log line; reset to 0 when that timer finishes and on
	 * every onReceive.
	 */
	private int ticks;
	private float fadeLevel;
	private boolean fireRequested;
	/**
	 * Set from isAnyDisplayOn. Together with screenUnlocked it decides whether the receiver itself
	 * starts the sound.
	 */
	private boolean displayOn;
	/**
	 * True when the keyguard is not restricting input, that is, when the device is unlocked.
	 */
	private boolean screenUnlocked;
	private boolean silenced;

	/**
	 * Removes any pending handlerRunnable callbacks. The context argument is not read, and with no
	 * handler yet the method does nothing.
	 */
	public static void cancelVolumeRamp(Context context) {
		if (handler != null) {
			handler.removeCallbacks(handlerRunnable);
		}
	}

	/**
	 * Drops any earlier remote connection, then connects again. Once connected, the chosen track
	 * plays, or the bundled default sound plays if the network has gone in the meantime. A failed
	 * connection plays the bundled default sound too.
	 */
	public static void connectSpotify(final Context context, final int ids) {

		Log.d("spotify", "Trying to connect...");

		//Close it first if it is connected
		try {
			// The earlier connection is dropped before connecting again, so a connection left over
			// from a previous alarm is not reused. An exception while building the parameters or
			// connecting is only logged, and then no callback is registered to play anything.
			SpotifyAppRemote.disconnect(spotifyAppRemote);
			connectionParams = new ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID")
					.setRedirectUri("http://localhost:8888/callback")
					.showAuthView(true)
					.build();
			//Connect it again

			SpotifyAppRemote.connect(context, connectionParams,
					new Connector.ConnectionListener() {
						@Override
						public void onConnected(SpotifyAppRemote appRemoteX) {
							// Stored before playback so that playSpotifyAlarm, called next, can
							// reach the player API.
							spotifyAppRemote = appRemoteX;
							Log.d("spotify", "Connected! Yay!");
							try {
								// The network is checked again because it may have dropped after
								// startAlarmPlayback checked it and before the connection
								// finished.
								if (!MyAlarmReceiver.isNetworkConnected(context)) {
									playDefaultAlarmSound(context);
								} else {
									playSpotifyAlarm(ids);

								}
							} catch (InterruptedException | IOException e) {
								e.printStackTrace();
							}

						}


						@Override
						public void onFailure(Throwable throwable) {
							Log.e("spotify", throwable.getMessage(), throwable);
							Log.d("spotify", "SPOTIFY HAS A PROBLEM");
							playDefaultAlarmSound(context);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the track length in milliseconds from the source's metadata. If the source reports no
	 * duration, Long.parseLong throws NumberFormatException to the caller. The retriever is
	 * released in both cases, and an error during release is only logged.
	 */
	public static long getTrackDuration(Context context, Uri uri) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(context, uri);
			String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			long millSecond = Long.parseLong(durationStr);
			return millSecond;
		} finally {
			try {
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the legacy active-network check. It returns false when there is no active network,
	 * otherwise whether that network is connected or connecting. A null result from the first call
	 * short-circuits before the second.
	 */
	private static boolean isNetworkConnected(Context context) throws InterruptedException, IOException {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting());
	}

	/**
	 * Every display is checked, and any state other than STATE_OFF counts as on, so a dozing
	 * display also counts. One such display is enough to return true.
	 */
	public static boolean isAnyDisplayOn(Context context) {
		DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
		boolean screenOn = false;
		for (Display display : dm.getDisplays()) {
			if (display.getState() != Display.STATE_OFF) {
				screenOn = true;
			}
		}
		return screenOn;
	}

	/**
	 * Local fallback for Spotify mode. Setting spotifyStarted first moves the ramp tick to its
	 * MediaPlayer branch, so a running ramp adjusts this new player. The old player is released,
	 * and a new one is looped regardless of silenceAfter, prepared and started with transient
	 * focus requested.
	 */
	private static void playDefaultAlarmSound(Context mcontext) {
		spotifyStarted = true;

		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
		// Alarm stream level 7 is used here, not the alarm's own volume setting.
		audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 7, 0);
		Uri uri = Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095);
		try {
			mediaPlayer.setDataSource(mcontext, uri);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.setLooping(true);

		if (Build.VERSION.SDK_INT >= 26) {
			audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
		} else {
			audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		}
		try {
			// Errors from loading or preparing are only logged, and start is still called.
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.start();

	}

	/**
	 * Asks the remote player to play ringtoneUris2[ids] as an alarm stream. Setting alarmRinging
	 * lets the ramp tick start counting. The stream volume is set again: the alarmVolume share of
	 * 7 when there is no ramp, otherwise 1 so the tick can raise it.
	 */
	private static void playSpotifyAlarm(int ids) {
		alarmRinging = true;
		if (AlarmState.alarmVolumeCres[ids] == 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, (int) (AlarmState.alarmVolume[ids] / 100f * 7f), 0);
		} else {
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
		}
		spotifyAppRemote.getPlayerApi().play(AlarmState.ringtoneUris2[ids], PlayerApi.StreamType.ALARM);
	}

	/**
	 * Picks and starts the sound for alarm ids. It sets the alarm stream level and a muted player,
	 * then loads a source chosen by alarmSoundType and either starts it or leaves the start to a
	 * callback. Failed loads fall back to a packaged sound chosen by userLevel. It writes
	 * audioManager, savedVolume, mediaPlayer and AlarmState.zoneTime, which is the length
	 * onReceive uses when silenceAfter is 17.
	 */
	public static void startAlarmPlayback(Context mcontext, int ids) {


		// Stored statically so that the stop and Spotify helpers reuse the same manager.
		audioManager = (AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE);

		// In silent or vibrate ringer mode, only alarms flagged in alarmInSilentMode play. Others
		// record the current alarm volume for stopAlarmSound and return before any volume is touched.
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			if (!AlarmState.alarmInSilentMode[ids]) {
				savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
				return;
			}
		}


		Log.d("MUSIC", "Start proc");
		int max_v = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		// Saved before any change so that stopAlarmSound can restore it.
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		if (AlarmState.alarmSoundType[ids] != 6) {
			// Every type other than 6 plays locally at one step below the stream maximum, and the
			// player volume then shapes the loudness; a maximum of 7 gives 6. Unknown types also
			// get this level, then return without playing.
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, max_v - 1, 0);
		} else {//Spotify

			if (AlarmState.alarmVolumeCres[ids] != 0) {
				audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
			} else {
				// Remote playback maps alarmVolume as a percentage onto a 0–7 scale: 60 gives
				// (int) 4.2 = 4. With a ramp configured, the stream starts at 1 and the tick
				// handler raises it.
				int maxNewVolume = (int) (((float) AlarmState.alarmVolume[ids] / 100f) * 7.0f);
				audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxNewVolume, 0);
			}
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// A new player is created for each alarm, and the previous one is released first so its
		// resources are freed.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
		if(mediaPlayer != null) {

			// The player starts muted. With a ramp configured, the tick raises it; without one,
			// the block below sets a fixed level.
			mediaPlayer.setVolume(0, 0);
		}
        if(AlarmState.alarmVolumeCres[ids] == 0){

            float vol = 0;
			// Without a ramp, the fixed level comes from the same log curve at half of alarmVolume
			// * 100. alarmVolume 50 gives desiredVolume 2500 and vol about 0.031, so the player
			// volume is about 0.062.
			int desiredVolume = (int) ((float) AlarmState.alarmVolume[ids] * .5f * 100f * 1.0);
			int veryMax = 10000;
			vol = (float) (1.0 - (Math.log(veryMax - desiredVolume) / Math.log(veryMax)));


			try {
			    // While skipVolumeRamp is set, the player keeps the muted level set above.
			    if (!skipVolumeRamp) {
                    mediaPlayer.setVolume(vol * 2, vol * 2);
                }
            }
            catch (Exception exc){}


        }



		Uri uri;
		// Unknown alarmSoundType return before anything plays. States 1 and 2 start and return inside
		// their branch, and 3 and 6 return because playback starts later in a callback. States 4
		// and 5 fall through to the start call after the switch.
		switch (AlarmState.alarmSoundType[ids])
		{
			default:
				return;

			case 1://Custom sound

				try {
					// For this type, ringtoneNames holds a URI string. A failure in parsing,
					// loading, the duration lookup or prepare drops to the catch block and its
					// fallback.
					uri = Uri.parse(AlarmState.ringtoneNames[ids]);
					mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
					mediaPlayer.setDataSource(mcontext, uri);
					AlarmState.zoneTime = getTrackDuration(mcontext, uri); 			//DURATION
					mediaPlayer.prepare();
					// Only silenceAfter 11 leaves the file unlooped, so it plays once. The same
					// test is repeated wherever a file is loaded below.
					if (AlarmState.silenceAfter[ids] != 11)
					{
						mediaPlayer.setLooping(true);
					}



					// Transient focus is requested with alarm usage: API 26 and up need an
					// AudioFocusRequest, and older versions use the stream form. The result is not
					// checked, so playback starts either way.
					if (Build.VERSION.SDK_INT >= 26) {
						audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
					} else {
						audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					}
					mediaPlayer.start();
					// Returning here skips the shared start after the switch, which serves the
					// fallbacks and types 4 and 5.
					return;
				} catch (Exception exc) {
					// the player may be in an error state after a failed prepare
					mediaPlayer.reset();
					mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
					// After any failure with the chosen file, a bundled sound picked by
					// userLevel is loaded and prepared. The alarm then leaves the switch and is
					// started after it.
					try {
						// userLevel 2 picks one packaged sound, and any other level picks the
						// other. The same choice appears in every fallback in this method.
						if(AlarmState.userLevel == 2){
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
                            AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
						}
						else{
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
                            AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
						}

						mediaPlayer.prepare();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					if (AlarmState.silenceAfter[ids] != 11) {
						mediaPlayer.setLooping(true);
					}

					if (Build.VERSION.SDK_INT >= 26) {
						audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
					} else {
						audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					}
				}
				// The break leads to the shared start after the switch, which plays the fallback.
				break;


			case 2://Custom ringtone

				try {
					// Here ringtoneUris2 is read as a local URI, while playSpotifyAlarm sends the
					// same array entry to the remote player.
					uri = Uri.parse(AlarmState.ringtoneUris2[ids]);
					mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
					mediaPlayer.setDataSource(mcontext, uri);
					AlarmState.zoneTime = getTrackDuration(mcontext, uri); 			//DURATION
					mediaPlayer.prepare();
					if (AlarmState.silenceAfter[ids] != 11)
					{
						mediaPlayer.setLooping(true);
					}
					if (Build.VERSION.SDK_INT >= 26) {
						audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
					} else {
						audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					}

					mediaPlayer.start();
					return;
				} catch (Exception exc) {
					// the player may be in an error state after a failed prepare
					mediaPlayer.reset();
					mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
					try {
						if(AlarmState.userLevel == 2){
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
							AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
						}
						else{
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
							AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
						}
						mediaPlayer.prepare();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					if (AlarmState.silenceAfter[ids] != 11) {
						mediaPlayer.setLooping(true);
					}

					if (Build.VERSION.SDK_INT >= 26) {
						audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
					} else {
						audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					}
				}
				break;

			case 3: //Radio Station


				// For a stream, alarmDescriptions holds the URL.
				String testURL = AlarmState.alarmDescriptions[ids];
				mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
				// A live stream has no track length, so 45000 ms is used when silenceAfter is 17.
				AlarmState.zoneTime = 45000;
				mediaPlayer.reset();
				try {
					mediaPlayer.setDataSource(testURL);
				} catch (IOException e) {
					e.printStackTrace();
					// If the URL is rejected, a packaged sound is loaded instead, and the same
					// prepareAsync below prepares it.
					try {
						mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + (AlarmState.userLevel == 2 ? 2131886093 : 2131886095)));
						if (AlarmState.silenceAfter[ids] != 11) {
							mediaPlayer.setLooping(true);
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// prepareAsync returns at once and start happens in onPrepared. That is why this
				// case returns instead of reaching the shared start.
				mediaPlayer.prepareAsync();

				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
				{
					@Override
					public void onPrepared(MediaPlayer p1)
					{
						mediaPlayer.start();
					}});

				if (Build.VERSION.SDK_INT >= 26) {
					audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
				} else {
					audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				}

				// Each of the four listed codes shows a short message, resets the player out of
				// its error state, loads the packaged fallback, prepares it synchronously and
				// starts it. Any other code changes nothing. Every path returns false, which under
				// MediaPlayer's rules also calls a completion listener if one is set.
				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {

						switch (what) {
							case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
								Toast.makeText(mcontext, "Radio Server Died", Toast.LENGTH_SHORT).show();
								Log.d("RADIO", "Error 2");
								// leave the error state before switching to the fallback sound
								mediaPlayer.reset();
								mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
								try {
									if(AlarmState.userLevel == 2){
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
									}
									else{
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
									}
									mediaPlayer.prepare();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
								if (AlarmState.silenceAfter[ids] != 11) {
									mediaPlayer.setLooping(true);
								}

								if (Build.VERSION.SDK_INT >= 26) {
									audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
								} else {
									audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
								}
								break;
							case MediaPlayer.MEDIA_ERROR_IO:
								Toast.makeText(mcontext, "IO Error", Toast.LENGTH_SHORT).show();
								Log.d("RADIO", "Error 4");
								// leave the error state before switching to the fallback sound
								mediaPlayer.reset();
								mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
								try {
									if(AlarmState.userLevel == 2){
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
									}
									else{
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
									}
									mediaPlayer.prepare();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
								if (AlarmState.silenceAfter[ids] != 11) {
									mediaPlayer.setLooping(true);
								}

								if (Build.VERSION.SDK_INT >= 26) {
									audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
								} else {
									audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
								}
								break;
							case MediaPlayer.MEDIA_ERROR_UNKNOWN:
								Toast.makeText(mcontext, "Stream is possibly offline", Toast.LENGTH_LONG).show();
								Log.d("RADIO", "Error 3");
								// leave the error state before switching to the fallback sound
								mediaPlayer.reset();
								mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
								try {
									if(AlarmState.userLevel == 2){
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
									}
									else{
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
									}
									mediaPlayer.prepare();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
								if (AlarmState.silenceAfter[ids] != 11) {
									mediaPlayer.setLooping(true);
								}


								if (Build.VERSION.SDK_INT >= 26) {
									audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
								} else {
									audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
								}
								break;
							case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
								Toast.makeText(mcontext, "Media Error", Toast.LENGTH_SHORT).show();
								Log.d("RADIO", "Error 1");
								// leave the error state before switching to the fallback sound
								mediaPlayer.reset();
								mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
								try {
									if(AlarmState.userLevel == 2){
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
									}
									else{
										mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
										AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
									}
									mediaPlayer.prepare();
								} catch (IOException ex) {
									ex.printStackTrace();
								}
								if (AlarmState.silenceAfter[ids] != 11) {
									mediaPlayer.setLooping(true);
								}

								if (Build.VERSION.SDK_INT >= 26) {
									audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
								} else {
									audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
								}
								break;
							default:
								return false;

						}

						// Reached only after one of the four handled codes has loaded and prepared
						// the fallback.
						mediaPlayer.start();


						return false;
					}
				});
				return;


			case 4://Built-in
				mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
				// Built-in sounds are chosen by alarmLoudTone 0 to 4; any other value loads nothing.
				switch (AlarmState.alarmLoudTone[ids]) {

					default:
						break;

					// Each case loads one packaged sound, reads its length into zoneTime and
					// prepares it at once. Failures are only logged, and the shared start after
					// the switch still runs.
					case 0:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886108));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886108)); 			//DURATION
							mediaPlayer.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					case 1:

						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886109));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886109)); 			//DURATION
							mediaPlayer.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 2:

						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886110));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886110)); 			//DURATION
							mediaPlayer.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 3:

						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886111));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886111)); 			//DURATION
							mediaPlayer.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 4:

						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886112));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886112)); 			//DURATION
							mediaPlayer.prepare();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;


				}
				if (AlarmState.silenceAfter[ids] != 11)
				{
					mediaPlayer.setLooping(true);
				}
				if (Build.VERSION.SDK_INT >= 26){
					audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());}
				else{audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);}

				break;



			case 5: //Tone

				mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
				// Tones are chosen by alarmMusicBox 0 to 9; any other value loads nothing. Here
				// prepare comes after audio focus is requested.
				switch (AlarmState.alarmMusicBox[ids]) {

					default:
						break;
					case 0:
						try {
						    // Tone 0 uses the same userLevel choice as the fallbacks; the other
						    // tones each map to a single packaged sound.
						    if(AlarmState.userLevel == 2){
                                mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
                                AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886093));
                            }
                            else{
                                mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
                                AlarmState.zoneTime =  getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095));
                            }
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					case 1:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886096));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886096)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 2:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886097));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886097)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 3:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886098));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886098)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 4:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886099));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886099)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 5:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886100));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886100)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 6:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886101));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886101)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 7:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886102));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886102)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 8:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886103));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886103)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;

					case 9:
						try {
							mediaPlayer.setDataSource(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886104));
							AlarmState.zoneTime = getTrackDuration(mcontext, Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886104)); 			//DURATION
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;


				}
				if (AlarmState.silenceAfter[ids] != 11) {
					mediaPlayer.setLooping(true);
				}
				if (Build.VERSION.SDK_INT >= 26)
				{
					audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());
				}
				else
				{
					audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				}
				try {
					mediaPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 6:
				Log.d("spotify", "Should start now");
				try {
					// When offline, the packaged sound plays on this player at once, and
					// spotifyStarted is set so the ramp tick adjusts the player instead of the
					// stream. When online, connectSpotify connects and plays from its callback.
					if (!MyAlarmReceiver.isNetworkConnected(mcontext)) {
						spotifyStarted = true;
						mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_ALARM).build());
						Uri uri2 = Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + 2131886095);
						mediaPlayer.setDataSource(mcontext, uri2);
						AlarmState.zoneTime = getTrackDuration(mcontext, uri2); 			//DURATION


						if (AlarmState.silenceAfter[ids] != 11) {
							mediaPlayer.setLooping(true);
						}
						if (Build.VERSION.SDK_INT >= 26){
							audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build());}
						else{audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);}

						mediaPlayer.prepare();
						mediaPlayer.start();
						return;
					}
					// The method returns next without the shared start, because playback begins in
					// the connection callback.
					MyAlarmReceiver.connectSpotify(mcontext, ids);
				} catch (InterruptedException | IOException e) {
					e.printStackTrace();
				}
				return;
		}

		mediaPlayer.start();

	}



    /**
     * The pattern is picked by alarmVibrate 1 to 4, and other values do not vibrate. Repeat index
     * 0 makes each pattern loop until cancel, which is why the vibrator is kept in
     * AppState.vibrator for stopVibration.
     */
    public static void startVibration(Context mcontext, int ids) {

        AlarmState.vibrator = (Vibrator) mcontext.getSystemService(Context.VIBRATOR_SERVICE);
        Vibrator v = AlarmState.vibrator;

		// Pre-26 patterns use the legacy off/on timing form. For example, {0, 1000, 0} means no
		// delay, 1000 ms on and 0 ms off, and repeat index 0 restarts it, so the motor stays on
		// continuously.
		long[] patternBasic = {
				0, 1000, 0
		};
		long[] patternFast = {
				0, 500, 500
		};
		long[] patternHard = {
				0, 1500, 500
		};


		// On older versions, patternBuzz2 alternates off and on steps: 0 off, 300 on, 100 off, 200
		// on and so on.
		long[] patternBuzz2 = {
				0, 300, 100, 200, 400, 200, 400, 300, 100
		};


		long[] patternShort = {
				0, 500, 500, 500, 500, 500, 500
		};

		// Amplitude arrays pair element by element with their timing arrays, where 0 is off and
		// 255 is full strength. With patternShort this gives 500 ms on and 500 ms off, repeated.
		int[] aShort = {
				0, 255, 0, 255, 0, 255, 0
		};
		long[] patternLong = {
				0, 1500, 500, 1500, 500, 1500, 500
		};

		int[] aLong = {
				0, 255, 0, 255, 0, 255, 0
		};


		// Paired with amplitudeBuzz this gives 300 ms on, 100 off, 200 on, 400 off, 200 on, 400
		// off, 300 on and 100 off.
		long[] patternBuzz = {
				0, 300, 100, 200, 400, 200, 400, 300, 100
		};


		int[] amplitudeBuzz = {
				0, 255, 0, 255, 0, 255, 0, 255, 0
		};


		// A 0 ms silent step followed by a 5000 ms full-strength step, repeated, gives a steady
		// buzz.
		long[] patternLoop = {
				0, 5000
		};


		int[] amplitudeLoop = {
				0, 255
		};

		// alarmVibrate values 1 to 4 pick the loop, short, long and buzz waveforms on API 26 and
		// up. On older versions they pick the basic, fast, hard and second buzz patterns.
		if (AlarmState.alarmVibrate[ids] == 1) {
			if (Build.VERSION.SDK_INT >= 26) {
				VibrationEffect vibe = VibrationEffect.createWaveform(patternLoop, amplitudeLoop, 0);
				// The attributes give the vibration alarm usage and sonification content type.
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(Build.VERSION.SDK_INT >= 21 ? AudioAttributes.USAGE_ALARM:AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
						.build();
				v.vibrate(vibe, audioAttributes);
			} else if (Build.VERSION.SDK_INT < 26) {
				v.vibrate(patternBasic, 0);
			}

		} else if (AlarmState.alarmVibrate[ids] == 2) {
			if (Build.VERSION.SDK_INT >= 26) {
				VibrationEffect vibe = VibrationEffect.createWaveform(patternShort, aShort, 0);
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(Build.VERSION.SDK_INT >= 21 ? AudioAttributes.USAGE_ALARM:AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
						.build();
				v.vibrate(vibe, audioAttributes);
			} else if (Build.VERSION.SDK_INT < 26) {
				v.vibrate(patternFast, 0);
			}
		} else if (AlarmState.alarmVibrate[ids] == 3) {

			if (Build.VERSION.SDK_INT >= 26)
			{
				VibrationEffect vibe = VibrationEffect.createWaveform(patternLong, aLong, 0);
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(Build.VERSION.SDK_INT >= 21 ? AudioAttributes.USAGE_ALARM:AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
						.build();
				v.vibrate(vibe, audioAttributes);
			}
			else if (Build.VERSION.SDK_INT < 26)
			{
				v.vibrate(patternHard, 0);
			}

		} else if (AlarmState.alarmVibrate[ids] == 4) {
			if (Build.VERSION.SDK_INT >= 26)
			{
				VibrationEffect vibe = VibrationEffect.createWaveform(patternBuzz, amplitudeBuzz, 0);
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(Build.VERSION.SDK_INT >= 21 ? AudioAttributes.USAGE_ALARM:AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
						.build();
				v.vibrate(vibe, audioAttributes);
			}
			else if (Build.VERSION.SDK_INT < 26)
			{
				v.vibrate(patternBuzz2,0);
			}
		}

	}

	//Stop all the music for the alarm
	public static void stopAlarmSound(Context mcontext) {

		// stop throws IllegalStateException in states where stopping is not allowed, such as a
		// player that was never started. Catching it lets release still run. Any other error,
		// including during the volume restore, is only logged.
		try {
			if (mediaPlayer != null) {
				try {
					mediaPlayer.stop();
					mediaPlayer.reset();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mediaPlayer.release();
			}
			if (audioManager != null) {
				audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0); //restore the alarm volume saved before the alarm went off
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//Stop the vibration
	public static void stopVibration(Context mcontext) {
		// Cancels the repeating pattern started by startVibration. With no vibrator stored, it
		// does nothing.
		try {
			if (AlarmState.vibrator != null) {
				AlarmState.vibrator.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Logs the call through Logger and then starts the activity. A null intent returns early and
	 * is not passed on.
	 */
	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }


        context.startActivity(intent);
    }



	/**
	 * Maps a silenceAfter code to seconds. Codes 1 to 10 give whole minutes (1 gives 60, 10 gives
	 * 600). Codes 11 to 16 give 5, 10, 15, 20, 30 and 45. Code 0 gives 10000, and any other code
	 * gives 10001. The silence timer multiplies the result by 1000, so code 3 gives 180000 ms.
	 */
	int getDelaySeconds(int kind)
	{
		switch (kind)
		{
			case 0:
				return 10000;

			case 1:
				return 60;

			case 11:
				return 5;

			case 2:
				return 120;

			case 12:
				return 10;

			case 3:
				return 180;

			case 13:
				return 15;

			case 4:
				return 240;

			case 14:
				return 20;

			case 5:
				return 300;

			case 15:
				return 30;

			case 6:
				return 360;

			case 16:
				return 45;

			case 7:
				return 420;

			case 8:
				return 480;

			case 9:
				return 540;

			case 10:
				return 600;


		}

		return 10001;
	}


	@Override
	public void onReceive(final Context context, Intent intent) {
		intent.getBundleExtra(bundleKey);

		// Clears the skip flags for slots 0 to 19; this runs before SettingsStore reloads its
		// values below.
		for(int cx = 0; cx < 20; cx++)
		{
			AlarmState.skipNext[cx] = false;

		}

		// Settings are loaded before any AlarmState array is read further down.
		SettingsStore.loadAlarms(context);
		SettingsStore.loadTimerPrefs(context);
        SettingsStore.loadClockFormat(context);

		// The static fields would otherwise keep values from the previous alarm in the same
		// process, so each broadcast starts from a known state.
		AlarmState.isSilent = true;
		fadeLevel = 0;
		silenced = false;
		fireRequested = false;
		displayOn = false;
		screenUnlocked = false;
		skipVolumeRamp = false;
		ticks = 0;
		spotifyStarted = false;
		alarmRinging = false;


		// The intent must carry extras, and a missing "requestCode" reads as 0. The value indexes
		// setAlarmListMap and is passed on as firingAlarmSetID.
		int requestCode = intent.getExtras().getInt("requestCode");
		final int ring_id = AlarmState.setAlarmListMap[requestCode];

        // pendingSlot takes the alarm's remaining snooze count.
        AlarmState.pendingSlot = AlarmState.remainingSnoozes[ring_id];

		try
		{
			// Sends finish_activity_purchases, limited to this package, before ringing. A failure
			// to send is only logged.
			Intent closepurchase = new Intent("finish_activity_purchases");
			closepurchase.setPackage(context.getPackageName());
			context.sendBroadcast(closepurchase);
			Log.d("starter", "Attempted to finish purchase activity");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}




		// The alarm rings only when skipNext is false and alarmActive is true. Any other
		// combination takes the skip path at the end.
		if (AlarmState.skipNext[ring_id] == false && AlarmState.alarmActive[ring_id] == true) {


		    // requestCode 729 passes the ring check but takes neither branch, so nothing rings and
		    // nothing is rescheduled.
		    if (requestCode != 729) {
			    final NotificationManager mNotification;

                boolean getSystemTheme = false;
                try {
                    getSystemTheme = AlarmState.isSystemTheme;
                } catch (Exception e) {
                    getSystemTheme = false;
                }

                boolean isCatset = false;
                try
                {
                    isCatset = AlarmState.isCategorySet;
                }
                catch (Exception e)
                {
                    isCatset = false;
                }
			// Android 9 and older, or either setting, open AlarmFireActivity1 at once in a new,
			// cleared task, and the receiver starts no sound itself. Otherwise the alarm goes
			// through the full-screen notification below.
			if (Build.VERSION.SDK_INT <= 28 || getSystemTheme || isCatset) {
				Intent i = new Intent();
				i.putExtra("SetAlarm", requestCode);
				i.setClassName("ixlatec.alarmclockxs", "ixlatec.alarmclockxs.AlarmFireActivity1");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);

				MyAlarmReceiver.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, i);
			} else {

                Log.d("MUSIC", "userlevel=" + AlarmState.userLevel);
                String NOTIFICATION_CHANNEL_ID = "Android Q Alarm Notification";
                String channelName = context.getString(2131952578) + ": " + context.getString(2131951911);

			 mNotification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel has its sound turned off, so the only audio is the alarm player's.
                // Calling createNotificationChannel with an existing id does not create a
                // duplicate channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                    // Configure the notification channel.
                    mChannel.setShowBadge(false);

                    mChannel.setSound(null, null);
                    mNotification.createNotificationChannel(mChannel);
                }


				// inKeyguardRestrictedInputMode is true while the keyguard is showing.
				boolean kmg = (((KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode());
				if(kmg)
				{
					screenUnlocked = false;
				}
				else
				{
					screenUnlocked = true;
				}

				if(isAnyDisplayOn(context))
				{
					displayOn = true;
				}
				else
				{
					displayOn = false;
				}

				Intent iAlarmClicked = new Intent(context, AlarmFireActivity1.class);
				iAlarmClicked.putExtra("SetAlarm", requestCode);
				// Only when the screen is on and unlocked is the activity told that the alarm came
				// from the notification.
				if(displayOn == true && screenUnlocked == true)
				{
					iAlarmClicked.putExtra("alarmComingFromNotification", true);

				}
				// Tapping the notification, or its full-screen launch, opens AlarmFireActivity1
				// for this requestCode. FLAG_UPDATE_CURRENT replaces the extras of a pending
				// intent already registered under request code 0.
				PendingIntent pIntent = PendingIntent.getActivity(context, 0, iAlarmClicked, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

				Intent stopIntent = new Intent(context, MyAlarmActionReceiver.class);
				Intent snoozeIntent = new Intent(context, MyAlarmActionReceiver.class);
				Intent dismissIntent = new Intent(context, MyAlarmActionReceiver.class);

				stopIntent.setAction("ALARM_STOP");
				snoozeIntent.setAction("ALARM_SNOOZE");
				dismissIntent.setAction("NOTIFICATION_DISMISSED");
				alarmId = AlarmState.setAlarmListMap[requestCode];
				stopIntent.putExtra("firingAlarmID", AlarmState.setAlarmListMap[requestCode]);
				snoozeIntent.putExtra("firingAlarmID", AlarmState.setAlarmListMap[requestCode]);
				dismissIntent.putExtra("firingAlarmID", AlarmState.setAlarmListMap[requestCode]);
				stopIntent.putExtra("firingAlarmSetID", requestCode);
				snoozeIntent.putExtra("firingAlarmSetID", requestCode);
				dismissIntent.putExtra("firingAlarmSetID", requestCode);

				// The three broadcasts share request code 0 but differ in action, so each gets its
				// own PendingIntent. FLAG_UPDATE_CURRENT refreshes their alarm extras on every
				// fire.
				PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
				PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        SettingsStore.loadClockFormat(context);
                // The text shows the current time, not the stored alarm time: at 14:05 it is
                // "14:05", or the "hh:mm a" form when use12HourFormat is set.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sf24 = new SimpleDateFormat("HH:mm");
                SimpleDateFormat sf = new SimpleDateFormat("hh:mm a");
                new SimpleDateFormat("a");
                String res = sf24.format(cal.getTime());
                String res0 = sf.format(cal.getTime());
                // When use12HourFormat is true, the "hh:mm a" text is shown; otherwise "HH:mm".
                res = (AlarmState.use12HourFormat) ? res0 : res;
				//New line in notification
				if(!AlarmState.alarmNotes[AlarmState.setAlarmListMap[requestCode]].equals(""))
                {
					// A non-empty note is put in front: note Gym at 07:30 gives "Gym: 07:30".
					res = AlarmState.alarmNotes[AlarmState.setAlarmListMap[requestCode]] + ": " + res;
				}


				// Ongoing and auto-cancel are both off, and a swipe fires the dismiss broadcast
				// through the delete intent. The full-screen intent can open the alarm screen
				// while the device is locked.
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).setSmallIcon(2131231193).setCategory("alarm").setContentTitle(context.getResources().getString(2131951715)).setContentText(res + "  (" + context.getString(2131952665) + ")").setColor(context.getResources().getColor(2131099787)).setOngoing(false).setAutoCancel(false).setDeleteIntent(dismissPendingIntent).setPriority(NotificationCompat.PRIORITY_MAX).setFullScreenIntent(pIntent, true);
				//If custom toggle
				if(AlarmState.alarmMath[AlarmState.setAlarmListMap[requestCode]] == 0) {
					// The stop and snooze actions appear only when alarmMath is 0.
					builder.addAction(2131231133, context.getResources().getString(2131952555), stopPendingIntent);
					// Snooze is offered only when shouldSkipMusic is false.
					if(!shouldSkipMusic(AlarmState.setAlarmListMap[requestCode])) {
						builder.addAction(2131231651, context.getResources().getString(2131952616), snoozePendingIntent);
					}
				}
                // Posted under id 1003, which the silence timer cancels when it ends the alarm.
                mNotification.notify(1003, builder.build());



                // Default length for silenceAfter 17. startAlarmPlayback replaces it with the
                // track length when it loads a file synchronously; for Spotify mode, or a stream
                // whose URL is accepted, the value stays 45000.
                AlarmState.zoneTime = 45000;
                Log.d("MUSIC", "Before Start");
				// A dark or locked screen stops here, leaving the full-screen notification as the
				// only alarm path. No sound, vibration or timers start from the receiver.
				if(!displayOn || !screenUnlocked)
				{
					return;
				}


                Log.d("MUSIC", "Starts Music");

				if(!skipVolumeRamp)
				{
					// Uses alarmId, which was set from setAlarmListMap above.
					startAlarmPlayback(context, alarmId);
				}
				if(!skipVolumeRamp) {
					startVibration(context, alarmId);
				}


					float SECONDS = 60.0f;
					AlarmState.longitude = 0;
					AlarmState.latitude = 0;
					// Maps alarmVolumeCres to the ramp length in seconds and stores it in
					// AppState.longitude for the tick handler: 1 to 4 give 30, 60, 120 and 180.
					// Zero and unknown values leave it at 0.
					switch (AlarmState.alarmVolumeCres[alarmId])
					{
						case 0:
						{
							break;
						}
						case 1:
						{
							SECONDS = 30f;
							AlarmState.longitude = SECONDS;
							break;
						}
						case 2:
						{
							SECONDS = 60f;
							AlarmState.longitude = SECONDS;
							break;
						}
						case 3:
						{
							SECONDS = 120f;
							AlarmState.longitude = SECONDS;
							break;
						}
						case 4:
						{
							SECONDS = 180f;
							AlarmState.longitude = SECONDS;
							break;
						}
						default:
						{
							break;
						}
					}
					// dayIndex counts ramp steps from 0 for this alarm.
					AlarmState.dayIndex = 0;


					AlarmState.ringDuration = 0;

					if (AlarmState.silenceAfter[alarmId] == 0) {
						boolean hasBeenSet = AlarmState.hasBeenSet;
					} else {
						getDelaySeconds(AlarmState.silenceAfter[alarmId]);
					}

					if (volumeRampTimer != null) {
						volumeRampTimer.cancel();
					}
					// The duration is longitude seconds with one tick per second, so a 60 s ramp
					// gives about 60 ticks and dayIndex climbs to about 60. With no ramp the timer
					// is built with 0 ms and not started.
					volumeRampTimer = new CountDownTimer((int) (AlarmState.longitude)*1000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							// Two ramps share this tick. While the remote player owns the sound
							// (alarmSoundType 6 and spotifyStarted still false), the alarm stream
							// volume itself is raised. Once playback has fallen back to the local
							// player, spotifyStarted is true and the MediaPlayer volume is raised
							// instead.
							int maxVolume = 7;


							//Spotify mode
							if (AlarmState.alarmSoundType[alarmId] == 6 && !spotifyStarted) {



								// dayIndex advances only after playSpotifyAlarm has run, so time
								// spent connecting does not use up the ramp.
								if (alarmRinging) {
									AlarmState.dayIndex++;
								}

								int maxVolumeNow = AlarmState.alarmVolume[alarmId];
								int rampNow = (int) ((float) maxVolumeNow * ((float) AlarmState.dayIndex / (float) AlarmState.longitude));
								// The +1 keeps the stream audible from the first tick. With
								// alarmVolume 80, longitude 60 and dayIndex 30, rampNow is (int)
								// 40 and the volume is (int) (0.4 * 7 + 1) = 3.
								int volumeToSet = (int) ((rampNow / 100f) * maxVolume + 1);
								audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volumeToSet, 0);
								Log.d("volume", "Receiver Fire Volume::" + volumeToSet);
								Log.d("volume", "Receiver MAX Fire Volume::" + AlarmState.alarmVolume[alarmId]);

							} else {

								float vol = 0;
								AlarmState.dayIndex++;

								// desiredVolume grows linearly from 0 to alarmVolume * 100 over
								// the ramp, and the next line maps it onto a log curve against
								// 10000. With alarmVolume 50, longitude 60 and dayIndex 30,
								// desiredVolume is 2500 and vol is 1 - ln 7500 / ln 10000, about
								// 0.031, so the player gets about 0.062 per channel.
								int desiredVolume = (int) (AlarmState.alarmVolume[alarmId] * 100 * ((float) AlarmState.dayIndex / (float) AlarmState.longitude));
								int veryMax = 10000;
								Log.d("alarmclockxs", "Cres Alarm No Spotify: " + AlarmState.dayIndex);
								// The curve stays near zero for most of its range and rises
								// steeply only near the top. With alarmVolume 50, the last tick
								// gives desiredVolume 5000 and vol about 0.075.
								vol = (float) (1.0 - (Math.log(veryMax - desiredVolume) / Math.log(veryMax)));


								// Any player error, for example on a player that has already been
								// released, is only logged, and the timer keeps ticking.
								try {
									if(!skipVolumeRamp) {
										mediaPlayer.setVolume(vol * 2, vol * 2);
									}
                                } catch (Exception e) {
									e.printStackTrace();
								}


							}
						}
						@Override
						public void onFinish() {
							// Resets the step count; the volume stays at the last level the ramp
							// set.
							AlarmState.dayIndex = 0;

						}
					};
					// The ramp runs only when alarmVolumeCres is non-zero. With 0,
					// startAlarmPlayback has already set a fixed level.
					if (AlarmState.alarmVolumeCres[alarmId] != 0) {
						volumeRampTimer.start();
					}

					long myDelay;
					// silenceAfter 17 ties the cutoff to zoneTime, the track length in
					// milliseconds. Every other code goes through getDelaySeconds, so code 5 gives
					// 300000 ms.
					if (AlarmState.silenceAfter[alarmId] != 17) {
						myDelay = 1000 * getDelaySeconds(AlarmState.silenceAfter[alarmId]);
					} else {
						myDelay = AlarmState.zoneTime;
					}



					// Any silence timer from an earlier alarm is cancelled so it cannot end this
					// one.
					if (silenceTimer != null) {
						silenceTimer.cancel();
					}
					// Ticks once a second only to update the log counter; the work is done in
					// onFinish.
					silenceTimer = new CountDownTimer(myDelay, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							Log.d("alarmclockxs", "silence after tick alarm: " + ticks);
							ticks++;
						}
						// On timeout the alarm is ended as unanswered: sound, vibration, the ramp
						// and notifications 1004 and 1003 are stopped. The alarm is then snoozed
						// when shouldSkipMusic is false, or stopped and reported as missed
						// otherwise.
						@Override
						public void onFinish() {
							//Cancel and remove the timer
							MyAlarmReceiver.stopAlarmSound(context);
							MyAlarmReceiver.stopVibration(context);
							if (volumeRampTimer != null) {
								volumeRampTimer.cancel();
							}
							((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1004);
							((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1003);


							if (!shouldSkipMusic(alarmId)) {
								MyAlarmActionReceiver.snoozeAlarm(context, alarmId, requestCode, setId);
							} else {
								MyAlarmActionReceiver.stopAlarm(context, alarmId, requestCode, setId);
								//If there is no snooze it will be added to missed alarms
								showMissedAlarmNotification(context,AlarmState.alarmNotes[alarmId],alarmId);
							}
							try {
								// When isFlagged is set, finish_activity_alarm is sent within this
								// package. A failure to send is only logged.
								if (AlarmState.isFlagged) {
									Intent close = new Intent("finish_activity_alarm");
									close.setPackage(context.getPackageName());
									context.sendBroadcast(close);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							ticks = 0;
						}
					};
					// silenceAfter 0 never starts the timer, so no timeout applies to that alarm
					// here.
					if (AlarmState.silenceAfter[alarmId] > 0) {
						silenceTimer.start();
					}

				}



           }


        }
        else
        {
            // Skip path: a toast reports the skip, the skip flag is cleared, the alarm type is
            // recomputed, all alarms are rescheduled and saved, and every alarm widget is
            // refreshed.
            Toast.makeText(context, "Alarm Skipped", Toast.LENGTH_LONG).show();
			AlarmState.skipNext[ring_id] = false;
			AlarmScheduler.computeAlarmType(ring_id);
			AlarmScheduler.scheduleAlarms(context, true);
            SettingsStore.saveAlarms(context);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Widget ids come from AppWidgetManager for WidgetAlarm, and onUpdate is called
			// directly on a new instance rather than through a broadcast.
			int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetAlarm.class));
            WidgetAlarm myWidget = new WidgetAlarm();
			myWidget.onUpdate(context, AppWidgetManager.getInstance(context), ids);
        }
    }

    /**
     * True when snoozeDisabled is set, alarmSnooze is 19, or remainingSnoozes is 0 for this alarm. Callers
     * use it to drop the snooze option.
     */
    private boolean shouldSkipMusic(int id){

        return(AlarmState.snoozeDisabled || AlarmState.alarmSnooze[id] == 19 || AlarmState.remainingSnoozes[id] == 0);


    }

    /**
     * Posts the missed-alarm notice under id 2001 on its own silent, low-priority channel. Tapping
     * it opens MainActivity with the task cleared and dismisses the notice. The text is the
     * alarm's set time from formatAlarmTime followed by its note.
     */
    void showMissedAlarmNotification(Context mcontext, String note, int ids){
		String NOTIFICATION_CHANNEL_ID = "Missed alarm notifications";
        DateUtils.formatDateTime(mcontext, Calendar.getInstance().getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);



		Intent iAlarmClicked = new Intent(mcontext, MainActivity.class);
        iAlarmClicked.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request code 209 with FLAG_ONE_SHOT means the tap intent can be used once.
		PendingIntent pIntent = PendingIntent.getActivity(mcontext, 209, iAlarmClicked, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        NotificationManager mNotificationManager = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        String c = mcontext.getString(2131952578) + ": " + mcontext.getString(2131952156);
		if(Build.VERSION.SDK_INT >= 26) {
			NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, c, NotificationManager.IMPORTANCE_HIGH);
			mChannel.setSound(null,null);
			mChannel.setShowBadge(true);
			mNotificationManager.createNotificationChannel(mChannel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mcontext, NOTIFICATION_CHANNEL_ID)
				.setSmallIcon(2131231328)
				.setSound(null)
				.setContentTitle(mcontext.getString(2131951725))
				.setContentText(formatAlarmTime(mcontext,ids) + " " + note)
				.setColor(mcontext.getResources().getColor(2131099787))
				//Set pending intent
				.setContentIntent(pIntent)
				.setPriority(NotificationCompat.PRIORITY_LOW)
				.setWhen(0)
				.setOngoing(false)
				.setAutoCancel(true);

        mNotificationManager.notify(2001, builder.build());
    }


	/**
	 * Formats the stored alarm time, not the current time. The AM and PM markers come from
	 * formatting hours 1 and 14 with pattern "a" in the default locale, so they follow the device
	 * language.
	 */
	private String formatAlarmTime(Context ctx, int id)
	{
		String res = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        SimpleDateFormat format2 = new SimpleDateFormat("a");
        String am = format2.format(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        String pm = format2.format(calendar.getTime());
        // The hour is read from alarmHour and the minute from alarmMinute.
        int hour = AlarmState.alarmHour[id];
        int minute = AlarmState.alarmMinute[id];
        // When use12HourFormat is true, the hour gets an AM/PM suffix; when false, it is "HH:mm".
        // onReceive also picks the "hh:mm a" text when the flag is true.
        if (AlarmState.use12HourFormat)
        {
            String h1;
            String suffix;
            // The chain below leaves the right marker in pm: hour 0 gives 12 am, 9 gives 9 am, 12
            // gives 12 pm and 15 gives 3 pm. For hours 0 to 12, pm is overwritten with am, and am
            // holds the suffix chosen for 0 or 12. The placeholder h1 is replaced for every hour
            // from 0 to 23.
            if (hour == 12)
            {
                h1 = AlarmState.formatNumber(12);
                suffix = pm;
            }
            else
            {
                h1 = "1";
                suffix = "AM";
            }
            if (hour == 0)
            {
                h1 = AlarmState.formatNumber(12);
                suffix = am;
            }
            if (hour < 12 && hour != 0)
            {
                h1 = AlarmState.formatNumber(hour);
            }
            else
            {
                am = suffix;
            }
            if (hour > 12)
            {
                h1 = AlarmState.formatNumber(hour - 12);
            }
            else
            {
                pm = am;
            }
            //###SHOW AM/PM TEXT DEPENDING ON TIME OF DAY
            res = h1 + ":" + AlarmState.formatTwoDigits(minute) + " " + pm;

        }
        else
        {
            // Both hour and minute go through formatTwoDigits; only the 12-hour hour uses
            // formatNumber.
            res = AlarmState.formatTwoDigits(hour) + ":" + AlarmState.formatTwoDigits(minute);
        }
        return res;

	}

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Frees the player's resources once playback ends; a released player cannot be prepared or
        // started again.
        mp.release();

    }
}
