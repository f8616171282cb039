/*
 * Shows a special-offer dialog whose body text depends on the caller and on Global.isAppSilver.
 * The "get" button closes the dialog, sets Global.activityPurchasesCheck and opens
 * ActivityPurchases with the "IsSpecial" extra set to true. "Maybe later" only closes the dialog.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class FragmentSpecialOffer extends DialogFragment {

    private TextView buttonGotIt;
    private TextView buttonMaybeLater;

    /**
     * Optional body text that the caller sets before the view is created; it is kept in neither
     * the arguments nor the saved state, so it is null in a recreated fragment.
     */
    public String mText;
    private TextView messageText;

    public FragmentSpecialOffer(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_special_offer, container, false);
        // The window background is cleared so only the card shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView mainCard = (CardView) rootView.findViewById(R.id.congratulation_card);
        buttonGotIt = (TextView) rootView.findViewById(R.id.getButton);
        buttonMaybeLater = (TextView) rootView.findViewById(R.id.maybeLaterButton);
        messageText = (TextView) rootView.findViewById(R.id.textAmp);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), mainCard);
        // The checks run in order, so mText is shown only when Global.isAppSilver is true;
        // otherwise the fixed pro-offer string replaces it, and with mText null and isAppSilver
        // true the layout's own text remains.
        if(mText!=null){
            messageText.setText(mText);
        }
        if(!Global.isAppSilver){
            messageText.setText(R.string.check_out_special_offer_for_pro);
        }
        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
                // The global is set before ActivityPurchases starts, so it is already in place
                // when that activity is created.
                Global.activityPurchasesCheck = "something";
                Intent j = new Intent(getActivity(), ActivityPurchases.class);
                // The "IsSpecial" extra is set to true, which marks this launch as coming from the
                // special offer.
                j.putExtra("IsSpecial", true);
                getActivity().startActivity(j);
            }
        });
        buttonMaybeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }

}
