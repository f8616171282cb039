/*
 * Shows a dialog of seven color swatches and reports the chosen one as an index from 0 to 6. The
 * pending choice lives in selectedIndex, seeded from ActivityBackgroundSelect.selectedColor each
 * time the view is built; every swatch tap updates it and redraws the ring with clearSwatches
 * followed by highlightSelected. OK writes the index back to that static field and calls the host
 * activity, which onAttach requires to implement OnColorSelectedListener; Cancel only dismisses,
 * so the pending choice is dropped.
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

import alarm.settings.AlarmState;

public class ColorPickerDialog extends DialogFragment {

    private OnColorSelectedListener listener;
    /**
     * Swatch views in index order; they are assigned in onCreateView, so the highlight helpers
     * must not run before it.
     */
    private ImageView swatch0, swatch1, swatch2, swatch3, swatch4, swatch5, swatch6;
    /**
     * Pending choice while the dialog is open; it reaches the shared static field only when OK is
     * pressed.
     */
    private int selectedIndex;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public ColorPickerDialog() {

    }

    /**
     * Gives the swatch at selectedIndex a yellow-tinted ring; a value outside 0 to 6 marks none.
     * It touches only the chosen swatch, so callers clear the others first.
     */
    private void highlightSelected() {
        switch (selectedIndex) {
            case 0:
                swatch0.setBackgroundResource(R.drawable.circle_selected);
                swatch0.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                swatch1.setBackgroundResource(R.drawable.circle_selected);
                swatch1.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                swatch2.setBackgroundResource(R.drawable.circle_selected);
                swatch2.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                swatch3.setBackgroundResource(R.drawable.circle_selected);
                swatch3.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                swatch4.setBackgroundResource(R.drawable.circle_selected);
                swatch4.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 5:
                swatch5.setBackgroundResource(R.drawable.circle_selected);
                swatch5.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
            case 6:
                swatch6.setBackgroundResource(R.drawable.circle_selected);
                swatch6.getBackground().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    /**
     * Resets all seven backgrounds to transparent; it must run before highlightSelected or a
     * previous ring would remain.
     */
    private void clearSwatches() {
        swatch0.setBackgroundResource(android.R.color.transparent);
        swatch1.setBackgroundResource(android.R.color.transparent);
        swatch2.setBackgroundResource(android.R.color.transparent);
        swatch3.setBackgroundResource(android.R.color.transparent);
        swatch4.setBackgroundResource(android.R.color.transparent);
        swatch5.setBackgroundResource(android.R.color.transparent);
        swatch6.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the callback; otherwise attaching fails with a
            // ClassCastException.
            listener = (OnColorSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement Fragment Two.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public interface OnColorSelectedListener {
        void onColorSelected(int colorIndex);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_dialog_color_picker, container, false);
        // A transparent window background leaves only the inflated card visible instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView card = view.findViewById(R.id.card);
        AlarmState.applyCardColor(getActivity().getApplicationContext(), card);
        swatch0 = view.findViewById(R.id.swatch_0);
        swatch1 = view.findViewById(R.id.swatch_1);
        swatch2 = view.findViewById(R.id.swatch_2);
        swatch3 = view.findViewById(R.id.swatch_3);
        swatch4 = view.findViewById(R.id.swatch_4);
        swatch5 = view.findViewById(R.id.swatch_5);
        swatch6 = view.findViewById(R.id.swatch_6);
        TextView okText = view.findViewById(R.id.okText);
        TextView cancelText = view.findViewById(R.id.cancelText);
        // Seeded from the static field on every view creation, so a choice cancelled earlier is
        // not carried into the next opening.
        selectedIndex = ActivityBackgroundSelect.selectedColor;
        clearSwatches();
        highlightSelected();
        swatch0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 4;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 5;
                clearSwatches();
                highlightSelected();
            }
        });
        swatch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 6;
                clearSwatches();
                highlightSelected();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is updated before the callback, so the listener already sees
                // the new value; the dialog is dismissed last.
                ActivityBackgroundSelect.selectedColor = selectedIndex;
                listener.onColorSelected(selectedIndex);
                getDialog().dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return view;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment holds no reference to the activity after detaching.
        listener = null;
    }
}
