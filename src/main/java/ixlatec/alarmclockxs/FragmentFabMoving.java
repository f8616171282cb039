/*
 * Shows a one-button notice dialog on a transparent window. Its card is tinted by
 * AlarmState.applyCardColor and its button by the selected theme's accent colour, and pressing the
 * button only dismisses the dialog.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class FragmentFabMoving extends DialogFragment {

    private Button buttonGotIt;
    private Button buttonGiveFiveStars;

    public FragmentFabMoving() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fab_moving, container, false);
        // Clearing the window background leaves only the layout's card visible, without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CardView cardCongratulation = rootView.findViewById(R.id.congratulation_card);
        TextView textTitle = rootView.findViewById(R.id.textTitle);
        TextView textTop = rootView.findViewById(R.id.textAmp);

        AlarmState.applyCardColor(getActivity().getApplicationContext(), cardCongratulation);

        buttonGotIt = rootView.findViewById(R.id.gotItButton);
        // Global.selectedTheme must be a valid index into Global.appThemeAccentArray. SRC_IN keeps
        // the background drawable's shape and replaces its colour with the accent colour.
        buttonGotIt.getBackground().setColorFilter(Global.appThemeAccentArray[Global.selectedTheme], PorterDuff.Mode.SRC_IN);
        buttonGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return rootView;
    }
}
