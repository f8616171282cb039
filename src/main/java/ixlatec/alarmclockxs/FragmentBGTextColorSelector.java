/*
 * Shows a dialog where the user picks one of seven accent swatches as the text colour for the
 * background-select screen. It starts from ActivityBackgroundSelect.currentTextColor. Each pick
 * clears every swatch's background and then gives only the chosen one a tinted circle. OK writes
 * the pick back to that static field, reports it to the host activity through AccentInterface and
 * dismisses the dialog. Cancel dismisses without storing anything. The host must implement
 * AccentInterface, which onAttach enforces.
 */
package ixlatec.alarmclockxs;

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

public class FragmentBGTextColorSelector extends DialogFragment {

    /**
     * Pending selection, 0 to 6, that is only committed when OK is pressed.
     */
    private int currentAccent;
    private ImageView accentImage0;
    private ImageView accentImage1;
    private ImageView accentImage2;
    private ImageView accentImage3;
    private ImageView accentImage4;
    private ImageView accentImage5;
    private ImageView accentImage6;

    /**
     * Implemented by the host activity, which receives the chosen index when OK is pressed.
     */
    public interface AccentInterface{
        void accentUpdated(int accentTheme);
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private AccentInterface mCallbacks;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public FragmentBGTextColorSelector() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bg_textcolor_selector,
                container, false);

        // A transparent window background lets only the card's own shape show, not the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CardView myCardView = (CardView) rootView.findViewById(R.id.congratulation_card);
        Global.setCardViewBackground(getActivity().getApplicationContext(), myCardView);

        accentImage0 = (ImageView) rootView.findViewById(R.id.accentButton0);
        accentImage1 = (ImageView) rootView.findViewById(R.id.accentButton1);
        accentImage2 = (ImageView) rootView.findViewById(R.id.accentButton2);
        accentImage3 = (ImageView) rootView.findViewById(R.id.accentButton3);
        accentImage4 = (ImageView) rootView.findViewById(R.id.accentButton4);
        accentImage5 = (ImageView) rootView.findViewById(R.id.accentButton5);
        accentImage6 = (ImageView) rootView.findViewById(R.id.accentButton6);

        TextView textOK =  (TextView) rootView.findViewById(R.id.textOK);
        TextView textCancel =  (TextView) rootView.findViewById(R.id.textCANCEL);

        // Starts from the committed value, so reopening the dialog shows the current choice
        // highlighted.
        currentAccent = ActivityBackgroundSelect.currentTextColor;

        // Order matters: resetCircles clears all seven swatches, so calling it after
        // circleCurrentAccent would erase the highlight.
        resetCircles();
        circleCurrentAccent();

        // Each swatch listener only changes the local selection and redraws the highlight; nothing
        // is saved until OK.
        accentImage0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 0;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 1;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 2;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 3;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 4;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 5;
                resetCircles();
                circleCurrentAccent();
            }
        });

        accentImage6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentAccent = 6;
                resetCircles();
                circleCurrentAccent();
            }
        });

        // The static field is updated before the callback, so both hold the same index when
        // accentUpdated runs.
        textOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityBackgroundSelect.currentTextColor = currentAccent;
                mCallbacks.accentUpdated(currentAccent);
                getDialog().dismiss();
            }
        });

        // Leaves ActivityBackgroundSelect.currentTextColor unchanged, so any pick made in this
        // dialog is dropped.
        textCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        return rootView;
    }

    /**
     * Fails with ClassCastException if the host activity does not implement AccentInterface, so
     * the dialog cannot attach to any other activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (AccentInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement Fragment Two.");
        }
    }

    /**
     * Drops the activity reference, so a detached fragment does not keep the activity reachable.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    /**
     * Sets a transparent background on all seven swatches, so at most one highlight is visible
     * after circleCurrentAccent runs.
     */
    private void resetCircles(){
        accentImage0.setBackgroundResource(android.R.color.transparent);
        accentImage1.setBackgroundResource(android.R.color.transparent);
        accentImage2.setBackgroundResource(android.R.color.transparent);
        accentImage3.setBackgroundResource(android.R.color.transparent);
        accentImage4.setBackgroundResource(android.R.color.transparent);
        accentImage5.setBackgroundResource(android.R.color.transparent);
        accentImage6.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Gives the selected swatch the circle drawable and a SRC_IN colour filter, which recolours
     * only its opaque pixels with the filter colour. An index outside 0 to 6 highlights no swatch.
     */
    private void circleCurrentAccent(){
        switch(currentAccent) {
            case 0:   accentImage0.setBackgroundResource(R.drawable.circle);
                      accentImage0.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 1:   accentImage1.setBackgroundResource(R.drawable.circle);
                      accentImage1.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 2:   accentImage2.setBackgroundResource(R.drawable.circle);
                      accentImage2.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 3:   accentImage3.setBackgroundResource(R.drawable.circle);
                      accentImage3.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 4:   accentImage4.setBackgroundResource(R.drawable.circle);
                      accentImage4.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 5:   accentImage5.setBackgroundResource(R.drawable.circle);
                      accentImage5.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
            case 6:   accentImage6.setBackgroundResource(R.drawable.circle);
                      accentImage6.getBackground().setColorFilter(0xFFFFFF00, PorterDuff.Mode.SRC_IN);
                      break;
        }
    }

}
