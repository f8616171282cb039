/*
 * Shows a card dialog about a coupon, for either the app theme or the night theme, chosen by
 * isDisplayedForAppTheme. Pressing the button decrements the matching static counter in
 * AlarmState, saves settings through SettingsStore.saveTimerPrefs, and dismisses the dialog.
 */
package ixlatec.alarmclockxs;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

public class FragmentGetCoupon extends DialogFragment {

    private TextView messageText;
    private TextView buttonGotIt;

    /**
     * Set by the caller before the view is created. It picks both the message and the counter; the
     * default, false, means the night theme.
     */
    public boolean isDisplayedForAppTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_coupon, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        CardView cardView;
        cardView = (CardView) v.findViewById(R.id.congratulation_card);
        buttonGotIt = (TextView)  v.findViewById(R.id.getButton);
        messageText = (TextView) v.findViewById(R.id.textAmp);

        AlarmState.applyCardColor(getActivity().getApplicationContext(),
                cardView);
        // Only the night-theme case replaces the message text; for the app theme the layout's own
        // text stays.
        if(!isDisplayedForAppTheme){
            messageText.setText(R.string.get_coupon_night);
        }

        // Decrements the counter for the theme this dialog was shown for, then saves, so the new
        // count outlasts the process.
        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDisplayedForAppTheme) {
                    AlarmState.appThemeCouponCount--;
                }
                else {
                    AlarmState.nightThemeCouponCount--;
                }
                // Saving comes before dismiss and uses the button's context.
                SettingsStore.saveTimerPrefs(v.getContext());

                FragmentGetCoupon.this.getDialog().dismiss();
            }
        });

        return v;
    }
}
