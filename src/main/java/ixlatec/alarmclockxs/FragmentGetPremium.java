/*
 * Shows a card dialog offering premium. The message comes from mText when it is set, otherwise
 * from the layout. The get button dismisses the dialog, assigns Global.activityPurchasesCheck and
 * starts ActivityPurchases from the host activity. The maybe-later button only dismisses.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class FragmentGetPremium extends DialogFragment {

    private TextView messageText;
    private TextView buttonGotIt;
    private TextView buttonMaybeLater;

    /**
     * Optional message text that the caller sets before the view is created; when it is null, the
     * layout's default message is shown.
     */
    public String mText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_premium, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        CardView cardView;
        cardView = (CardView) v.findViewById(R.id.congratulation_card);
        buttonGotIt = (TextView)  v.findViewById(R.id.getButton);
        buttonMaybeLater = (TextView)  v.findViewById(R.id.maybeLaterButton);
        messageText = (TextView)  v.findViewById(R.id.textAmp);

        AlarmState.applyCardColor(getActivity().getApplicationContext(),
                cardView);
        // Only a non-null mText replaces the text, so an unset value keeps the layout's message.
        if(mText != null)
            messageText.setText(mText);

        // The get button dismisses the dialog, then assigns the shared flag before starting the
        // purchases activity, so that activity starts with the flag already set.
        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentGetPremium.this.getDialog().dismiss();
                Global.activityPurchasesCheck = "something";
                Intent i = new Intent(getActivity(), ActivityPurchases.class);
                getActivity().startActivity(i);
            }
        });

        // Maybe later only closes the dialog and changes no state.
        buttonMaybeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentGetPremium.this.getDialog().dismiss();
            }
        });

        return v;
    }


}
