/*
 * Shows a card dialog whose only button closes the dialog and then asks NotificationPermission to
 * show its enable-notifications dialog. The card takes its colour from AlarmState. The title and
 * body views are looked up but never filled here, so their text comes from the layout.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.premium.NotificationPermission;

public class FragmentPermissionRequest extends DialogFragment {
    private Button buttonGotIt;
    private Button buttonGiveFiveStars;

    public FragmentPermissionRequest() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_permission_request, container, false);
        // The window background is cleared so only the card shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView mainCard = (CardView) rootView.findViewById(R.id.congratulation_card);
        TextView textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        TextView textAmp = (TextView) rootView.findViewById(R.id.textAmp);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), mainCard);
        buttonGotIt = (Button) rootView.findViewById(R.id.gotItButton);

        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                // The host must be MainActivity; any other host makes this cast throw
                // ClassCastException when the button is pressed.
                NotificationPermission.showEnableNotificationsDialog((MainActivity)getContext());
            }

        });
        return rootView;
    }

}
