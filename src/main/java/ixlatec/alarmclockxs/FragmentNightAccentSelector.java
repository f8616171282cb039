/*
 * Shows a dialog where the user picks one of seven night-theme accent colours and confirms or
 * cancels the choice. The dialog starts from ActivityNightThemeSettings.colorIndex and keeps the
 * pending choice in sAccent. Each swatch is tinted with its entry in Global.nightThemeAccentArray,
 * and the chosen swatch gets a yellow ring. Tapping a swatch changes only sAccent and redraws the
 * rings. OK writes sAccent back to colorIndex and reports it through AccentInterface to the host
 * activity captured in onAttach, while cancel closes the dialog and changes nothing.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class FragmentNightAccentSelector extends DialogFragment {

    /**
     * The host activity, cast in onAttach and set to null in onDetach; the OK handler calls it, so
     * it must be set while the dialog is on screen.
     */
    private AccentInterface mCallbacks;

    /**
     * Swatches 0 to 6; the digit is both the index into Global.nightThemeAccentArray and the value
     * sAccent takes when that swatch is tapped.
     */
    private ImageView accentImage0;
    private ImageView accentImage1;
    private ImageView accentImage2;
    private ImageView accentImage3;
    private ImageView accentImage4;
    private ImageView accentImage5;
    private ImageView accentImage6;

    /**
     * Pending selection in the range 0 to 6, which reaches colorIndex only on OK; a value outside
     * that range leaves every swatch unringed, because circleCurrentAccent has no default branch.
     */
    private int sAccent;

    public FragmentNightAccentSelector() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_night_accent_selector, container, false);
        // The dialog window draws no background of its own, so only the inflated card is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView mainCard = (CardView) rootView.findViewById(R.id.congratulation_card);
        // The card colour comes from AlarmState and is applied with the application context.
        AlarmState.applyCardColor(getActivity().getApplicationContext(), mainCard);
        accentImage0 = rootView.findViewById(R.id.accentButton0);
        accentImage1 = rootView.findViewById(R.id.accentButton1);
        accentImage2 = rootView.findViewById(R.id.accentButton2);
        accentImage3 = rootView.findViewById(R.id.accentButton3);
        accentImage4 = rootView.findViewById(R.id.accentButton4);
        accentImage5 = rootView.findViewById(R.id.accentButton5);
        accentImage6 = rootView.findViewById(R.id.accentButton6);
        TextView textOK = rootView.findViewById(R.id.textOK);
        TextView textCANCEL = rootView.findViewById(R.id.textCANCEL);
        // The dialog starts from the saved index, so reopening it rings the accent currently in
        // use.
        sAccent = ActivityNightThemeSettings.colorIndex;
        // The rings are cleared before one is drawn; in the reverse order the new ring would be
        // erased at once.
        resetCircles();
        circleCurrentAccent();
        // SRC_IN keeps each image's shape but fills it with the array colour, so swatch 0 shows
        // Global.nightThemeAccentArray[0] and so on up to 6; the array needs at least seven
        // entries.
        accentImage0.setColorFilter(Global.nightThemeAccentArray[0], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage1.setColorFilter(Global.nightThemeAccentArray[1], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage2.setColorFilter(Global.nightThemeAccentArray[2], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage3.setColorFilter(Global.nightThemeAccentArray[3], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage4.setColorFilter(Global.nightThemeAccentArray[4], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage5.setColorFilter(Global.nightThemeAccentArray[5], android.graphics.PorterDuff.Mode.SRC_IN);
        accentImage6.setColorFilter(Global.nightThemeAccentArray[6], android.graphics.PorterDuff.Mode.SRC_IN);
        // All seven swatch listeners follow the same pattern: set the index, clear every ring,
        // ring the new one; nothing is stored until OK.
        accentImage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 0;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 1;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 2;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 3;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 4;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 5;
                resetCircles();
                circleCurrentAccent();
            }
        });
        accentImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sAccent = 6;
                resetCircles();
                circleCurrentAccent();
            }
        });
        textOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static index is updated before the callback, so a host that reads colorIndex
                // inside accentUpdated already sees the new value.
                ActivityNightThemeSettings.colorIndex = sAccent;
                mCallbacks.accentUpdated(sAccent);
                getDialog().dismiss();
            }
        });
        textCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards sAccent, and colorIndex keeps the value it had when the dialog
                // opened.
                getDialog().dismiss();
            }
        });

        return rootView;
    }

    // Container Activity must implement this interface
    public interface AccentInterface {
        /**
         * Receives the confirmed index, 0 to 6, after ActivityNightThemeSettings.colorIndex has
         * been set to the same value.
         */
        public void accentUpdated(int paramAccentID);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            // A host that does not implement AccentInterface fails here, and the cast error is
            // rethrown as a new ClassCastException, so the dialog cannot attach to it.
            mCallbacks = (AccentInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement Fragment Two.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The activity reference is dropped, so the fragment no longer holds the host after
        // detaching.
        mCallbacks = null;
    }

    /**
     * Clears the background of all seven swatches, leaving at most one ring once
     * circleCurrentAccent runs.
     */
    private void resetCircles() {
        accentImage0.setBackgroundResource(android.R.color.transparent);
        accentImage1.setBackgroundResource(android.R.color.transparent);
        accentImage2.setBackgroundResource(android.R.color.transparent);
        accentImage3.setBackgroundResource(android.R.color.transparent);
        accentImage4.setBackgroundResource(android.R.color.transparent);
        accentImage5.setBackgroundResource(android.R.color.transparent);
        accentImage6.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Puts the circle drawable behind the selected swatch and tints it yellow; for example,
     * sAccent 3 rings accentImage3, and no other swatch is touched.
     */
    private void circleCurrentAccent() {
        switch (sAccent) {
            case 0:
                accentImage0.setBackgroundResource(R.drawable.circle);
                accentImage0.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                accentImage1.setBackgroundResource(R.drawable.circle);
                accentImage1.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                accentImage2.setBackgroundResource(R.drawable.circle);
                accentImage2.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                accentImage3.setBackgroundResource(R.drawable.circle);
                accentImage3.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                accentImage4.setBackgroundResource(R.drawable.circle);
                accentImage4.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                accentImage5.setBackgroundResource(R.drawable.circle);
                accentImage5.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 6:
                accentImage6.setBackgroundResource(R.drawable.circle);
                accentImage6.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
        }
    }

}
