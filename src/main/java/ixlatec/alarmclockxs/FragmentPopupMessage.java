/*
 * Fills the dialog from static AlarmState fields when the view is created and gives three ways to
 * react. The checkbox stores its state at once through SettingsStore.saveEmergencyMessage. "Remind
 * me later" only closes the dialog. The action button marks the message as not to be shown, saves
 * that flag, opens AlarmState.emergencyUrl with ACTION_VIEW and closes the dialog.
 */
package ixlatec.alarmclockxs;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

/**
 * Shows the emergency message held in AlarmState: title, body, action-button text and URL. These must
 * be set before the dialog is shown.
 */
public class FragmentPopupMessage extends DialogFragment {

    private Button buttonRemindMeLater;
    private Button buttonTakeAction;
    private CheckBox checkBoxDoNotShowAgain;

    public FragmentPopupMessage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_popup_message, container, false);
        // The window background is cleared so only the card's own colour shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView mainCard = (CardView) rootView.findViewById(R.id.congratulation_card);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), mainCard);
        TextView textTitle = (TextView) rootView.findViewById(R.id.textTitle);
        TextView textAmp = (TextView) rootView.findViewById(R.id.textAmp);
        checkBoxDoNotShowAgain = (CheckBox)rootView.findViewById(R.id.checkBoxDoNotShow);
        buttonTakeAction = (Button) rootView.findViewById(R.id.buttonTakeAction);
        buttonRemindMeLater = (Button) rootView.findViewById(R.id.buttonRemindMeLater);
        checkBoxDoNotShowAgain = (CheckBox) rootView.findViewById(R.id.checkBoxDoNotShow);
        // The text is read once here, so changes to the AlarmState fields after this point do not
        // appear until the view is created again.
        textTitle.setText(AlarmState.emergencyTitle);
        textAmp.setText(AlarmState.emergencyText);
        buttonTakeAction.setText(AlarmState.emergencyActionText);

        checkBoxDoNotShowAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state is copied to AlarmState and saved at once. It therefore persists
                // even when the dialog is closed with "remind me later".
                AlarmState.emergencyDoNotShowTicked = checkBoxDoNotShowAgain.isChecked();
                // getView() is non-null here because the click can only come from the shown view.
                SettingsStore.saveEmergencyMessage(getView().getContext());
            }

        });
        buttonRemindMeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }

        });
        buttonTakeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The action path sets the flag to true whatever the checkbox shows, and saves it
                // before leaving the app.
                AlarmState.emergencyDoNotShowTicked = true;
                SettingsStore.saveEmergencyMessage(view.getContext());
                // The flag is already saved at this point, so if startActivity throws
                // ActivityNotFoundException because nothing can view the URI, the flag stays true
                // and the dialog stays open.
                Uri uri = Uri.parse(AlarmState.emergencyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                getDialog().dismiss();

            }

        });

        return rootView;
    }

}
