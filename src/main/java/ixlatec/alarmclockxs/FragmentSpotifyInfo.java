/*
 * Shows an info dialog in front of SpotifyActivity, with one button and a "do not show again"
 * checkbox. The button always starts SpotifyActivity and closes the dialog. When the box is
 * ticked, it first sets AlarmState.spotifySplashed to true and writes it under "SpotifySplashed"
 * in the private "TimerPrefs" preferences.
 */
package ixlatec.alarmclockxs;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import alarm.settings.AlarmState;

public class FragmentSpotifyInfo extends DialogFragment {
    private TextView button1;
    private CheckBox checkDoNotShowAgain;

    public FragmentSpotifyInfo() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_spotify_info, container, false);
        // The window background is cleared so only the card shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView mainCard = (CardView) rootView.findViewById(R.id.congratulation_card);
        button1 = (TextView) rootView.findViewById(R.id.mybutton);
        checkDoNotShowAgain = (CheckBox)rootView.findViewById(R.id.doNotShowAgain);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), mainCard);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved only when the box is ticked. Unticked, AlarmState.spotifySplashed
                // and the stored value are left as they were.
                if(checkDoNotShowAgain.isChecked()) {
                    AlarmState.spotifySplashed = true;
                    // The flag goes into the private "TimerPrefs" file under the "SpotifySplashed"
                    // key, and always as true, since this block runs only when the box is ticked.
                    SharedPreferences.Editor editor = view.getContext().getSharedPreferences("TimerPrefs", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("SpotifySplashed", AlarmState.spotifySplashed);
                    editor.apply();
                    editor.commit();
                    Log.d("Saved", "Saved Spotify Splashed");
                }
                // The Spotify screen opens whether or not the box is ticked; the checkbox only
                // decides whether the flag is saved.
                Intent spotifyIntent = new Intent(view.getContext(), SpotifyActivity.class);
                view.getContext().startActivity(spotifyIntent);
                getDialog().dismiss();
                // The logged value is true after a tick, otherwise whatever
                // AlarmState.spotifySplashed held before.
                Log.d("spotify", "spotify splashed:"+AlarmState.spotifySplashed);
            }
        });

        return rootView;
    }

}
