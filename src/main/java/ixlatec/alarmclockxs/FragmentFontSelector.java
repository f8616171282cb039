/*
 * Shows a dialog where the user picks one of ten fonts, indexes 0 to 9, each drawn from the asset
 * fonts/N.ttf in a preview row. Every row has a radio button, a label, a sample text and the row
 * itself, and tapping any of the four calls setDreamFont with that row's index. The pending choice
 * lives in tempDreamFont, which starts from the static ActivityNightThemeSettings.fontIndex when
 * the view is built. Only OK copies it back to that field and then notifies the host activity
 * through FontInterface; Cancel just dismisses. The host activity must implement FontInterface,
 * which onAttach checks by casting, and onDetach drops the reference.
 */
package ixlatec.alarmclockxs;

import alarm.settings.AlarmState;
import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FragmentFontSelector extends DialogFragment {

    /**
     * Callback the host activity implements. The OK handler always passes 0, so the chosen index
     * reaches the receiver only through ActivityNightThemeSettings.fontIndex, which is written
     * just before the call.
     */
    public interface FontInterface {
        void fontUpdated(int x);
    }
    /**
     * Host activity cast in onAttach and set back to null in onDetach; the OK handler calls it, so
     * it is only usable while the fragment is attached.
     */
    private FontInterface mCallbacks;

    // BACKGROUND CONSTRAINT LAYOUT
    private ConstraintLayout backLayout;

    /**
     * Pending font index. It is copied from ActivityNightThemeSettings.fontIndex in onCreateView
     * and overwritten by each setDreamFont call. It is written back only on OK, so Cancel leaves
     * the stored index as it was.
     */
    private int tempDreamFont;

    private TextView textOK, textCANCEL;
    /**
     * One radio button per font index. setDreamFont sets their checked state itself, clearing all
     * ten before checking one, rather than relying on any grouping.
     */
    private RadioButton r0, r1, r2, r3, r4, r5, r6, r7, r8, r9;
    /**
     * Sample texts, each given the typeface loaded from fonts/N.ttf for its own index N.
     */
    private TextView tvFont0, tvFont1, tvFont2, tvFont3, tvFont4, tvFont5, tvFont6, tvFont7, tvFont8, tvFont9;
    /**
     * Row labels: index 0 shows the default string, and indexes 1 to 9 show the font string
     * followed by the number.
     */
    private TextView tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;
    /**
     * Rows holding each index's views; each row gets its own click listener so a tap anywhere on
     * it selects that index.
     */
    private TableRow tr0, tr1, tr2, tr3, tr4, tr5, tr6, tr7, tr8, tr9;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Attaching is left to the dialog, hence false for attachToRoot.
        View v = inflater.inflate(R.layout.fragment_font_selector, container, false);

        // Makes the dialog window's own background transparent, so the card from the layout,
        // colored below by AlarmState.applyCardColor, is the visible surface.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        CardView cardView;
        cardView = (CardView) v.findViewById(R.id.congratulation_card);

        AlarmState.applyCardColor(getActivity().getApplicationContext(), cardView);

        // Starting from the stored index makes the dialog open with the current font checked. All
        // later taps change only this copy until OK.
        tempDreamFont = ActivityNightThemeSettings.fontIndex;


        // The views must all be looked up before setDreamFont runs, because it touches all ten
        // radio buttons.
        tr0 = (TableRow) v.findViewById(R.id.tableRow0);
        tr1 = (TableRow) v.findViewById(R.id.tableRow1);
        tr2 = (TableRow) v.findViewById(R.id.tableRow2);
        tr3 = (TableRow) v.findViewById(R.id.tableRow3);
        tr4 = (TableRow) v.findViewById(R.id.tableRow4);
        tr5 = (TableRow) v.findViewById(R.id.tableRow5);
        tr6 = (TableRow) v.findViewById(R.id.tableRow6);
        tr7 = (TableRow) v.findViewById(R.id.tableRow7);
        tr8 = (TableRow) v.findViewById(R.id.tableRow8);
        tr9 = (TableRow) v.findViewById(R.id.tableRow9);



        r0 = (RadioButton) v.findViewById(R.id.radio0);
        r1 = (RadioButton) v.findViewById(R.id.radio1);
        r2 = (RadioButton) v.findViewById(R.id.radio2);
        r3 = (RadioButton) v.findViewById(R.id.radio3);
        r4 = (RadioButton) v.findViewById(R.id.radio4);
        r5 = (RadioButton) v.findViewById(R.id.radio5);
        r6 = (RadioButton) v.findViewById(R.id.radio6);
        r7 = (RadioButton) v.findViewById(R.id.radio7);
        r8 = (RadioButton) v.findViewById(R.id.radio8);
        r9 = (RadioButton) v.findViewById(R.id.radio9);

        tv0 = (TextView) v.findViewById(R.id.fontIndex0);
        tv1 = (TextView) v.findViewById(R.id.fontIndex1);
        tv2 = (TextView) v.findViewById(R.id.fontIndex2);
        tv3 = (TextView) v.findViewById(R.id.fontIndex3);
        tv4 = (TextView) v.findViewById(R.id.fontIndex4);
        tv5 = (TextView) v.findViewById(R.id.fontIndex5);
        tv6 = (TextView) v.findViewById(R.id.fontIndex6);
        tv7 = (TextView) v.findViewById(R.id.fontIndex7);
        tv8 = (TextView) v.findViewById(R.id.fontIndex8);
        tv9 = (TextView) v.findViewById(R.id.fontIndex9);


        tvFont0 = (TextView) v.findViewById(R.id.textClock0);
        tvFont1 = (TextView) v.findViewById(R.id.textClock1);
        tvFont2 = (TextView) v.findViewById(R.id.textClock2);
        tvFont3 = (TextView) v.findViewById(R.id.textClock3);
        tvFont4 = (TextView) v.findViewById(R.id.textClock4);
        tvFont5 = (TextView) v.findViewById(R.id.textClock5);
        tvFont6 = (TextView) v.findViewById(R.id.textClock6);
        tvFont7 = (TextView) v.findViewById(R.id.textClock7);
        tvFont8 = (TextView) v.findViewById(R.id.textClock8);
        tvFont9 = (TextView) v.findViewById(R.id.textClock9);

        textOK = (TextView)  v.findViewById(R.id.textOK);
        textCANCEL = (TextView)  v.findViewById(R.id.textCANCEL);


        // Index 0 gets the default label. For index 3, for example, the label is the strFont text,
        // a space, then Global.toLocale(3).
        tv0.setText(getString(R.string.strDefault));
        tv1.setText(getString(R.string.strFont)+" "+Global.toLocale(1));
        tv2.setText(getString(R.string.strFont)+" "+Global.toLocale(2));
        tv3.setText(getString(R.string.strFont)+" "+Global.toLocale(3));
        tv4.setText(getString(R.string.strFont)+" "+Global.toLocale(4));
        tv5.setText(getString(R.string.strFont)+" "+Global.toLocale(5));
        tv6.setText(getString(R.string.strFont)+" "+Global.toLocale(6));
        tv7.setText(getString(R.string.strFont)+" "+Global.toLocale(7));
        tv8.setText(getString(R.string.strFont)+" "+Global.toLocale(8));
        tv9.setText(getString(R.string.strFont)+" "+Global.toLocale(9));

        // Each typeface comes from assets/fonts/<index>.ttf, so the number shown in the UI is also
        // the file name. Adding a font needs the asset, the row views and a case in setDreamFont.
        // A missing asset makes createFromAsset throw, and then the view is not created.
        Typeface customTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/0.ttf");
        Typeface customTypeface1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/1.ttf");
        Typeface customTypeface2 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/2.ttf");
        Typeface customTypeface3 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/3.ttf");
        Typeface customTypeface4 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/4.ttf");
        Typeface customTypeface5 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/5.ttf");
        Typeface customTypeface6 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/6.ttf");
        Typeface customTypeface7 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/7.ttf");
        Typeface customTypeface8 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/8.ttf");
        Typeface customTypeface9 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/9.ttf");
        Typeface customTypeface10 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/1.ttf");


        // Each sample text shows its own font, so the user sees the font before choosing it.
        tvFont0.setTypeface(customTypeface);
        tvFont1.setTypeface(customTypeface1);
        tvFont2.setTypeface(customTypeface2);
        tvFont3.setTypeface(customTypeface3);
        tvFont4.setTypeface(customTypeface4);
        tvFont5.setTypeface(customTypeface5);
        tvFont6.setTypeface(customTypeface6);
        tvFont7.setTypeface(customTypeface7);
        tvFont8.setTypeface(customTypeface8);
        tvFont9.setTypeface(customTypeface9);

        // Checks the radio button for the stored index. If that index is outside 0 to 9, no button
        // is checked, but tempDreamFont keeps the value, and OK writes it back unchanged.
        setDreamFont(tempDreamFont);

        // Radio buttons: tapping button N selects index N. The three blocks that follow give the
        // sample texts, the rows and the labels the same mapping, so all four views of a row
        // select the same index.
        r0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(0);
            }
        });

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(1);
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(2);
            }
        });

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(3);
            }
        });

        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(4);
            }
        });

        r5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(5);
            }
        });

        r6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(6);
            }
        });

        r7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(7);
            }
        });

        r8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(8);
            }
        });

        r9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(9);
            }
        });

        // Sample texts: tapping the preview of font N selects index N.
        tvFont0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(0);
            }
        });

        tvFont1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(1);
            }
        });

        tvFont2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(2);
            }
        });

        tvFont3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(3);
            }
        });

        tvFont4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(4);
            }
        });

        tvFont5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(5);
            }
        });

        tvFont6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(6);
            }
        });

        tvFont7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(7);
            }
        });

        tvFont8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(8);
            }
        });

        tvFont9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(9);
            }
        });

        // Whole rows: a tap on the row's padding or empty space also selects its index.
        tr0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(0);
            }
        });

        tr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(1);
            }
        });

        tr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(2);
            }
        });

        tr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(3);
            }
        });

        tr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(4);
            }
        });

        tr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(5);
            }
        });

        tr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(6);
            }
        });

        tr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(7);
            }
        });

        tr8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(8);
            }
        });

        tr9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(9);
            }
        });

        // Labels: tapping the row label selects the same index as its radio button.
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(0);
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(1);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(2);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(3);
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(4);
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(5);
            }
        });

        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(6);
            }
        });

        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(7);
            }
        });

        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(8);
            }
        });

        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDreamFont(9);
            }
        });

        // OK copies the pending index to the static field first, so the host reads the new value
        // when fontUpdated runs, and then dismisses.
        textOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNightThemeSettings.fontIndex = tempDreamFont;
                mCallbacks.fontUpdated(0);
                dismiss();
            }
        });

        // Cancel dismisses without writing anything, which discards every pending tap.
        textCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Sets the dialog title to the font string resource.
        getDialog().setTitle(R.string.font);

        return v;
    }

    /**
     * Casts the host to FontInterface. If the host does not implement it, this throws a
     * ClassCastException with its own message, so the error shows up at attach time instead of on
     * OK.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (FontInterface)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement Fragment Two.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it has left.
        mCallbacks = null;
    }

    /**
     * Unchecks all ten radio buttons, then checks the one equal to dreamFont, so at most one is
     * ever checked. For example, setDreamFont(4) clears r0 to r9, checks r4 and sets tempDreamFont
     * to 4. A value outside 0 to 9 leaves all ten unchecked but is still stored.
     */
    public void setDreamFont(int dreamFont) {
        r0.setChecked(false);
        r1.setChecked(false);
        r2.setChecked(false);
        r3.setChecked(false);
        r4.setChecked(false);
        r5.setChecked(false);
        r6.setChecked(false);
        r7.setChecked(false);
        r8.setChecked(false);
        r9.setChecked(false);
        if(dreamFont == 0)
            r0.setChecked(true);
        if(dreamFont == 1)
            r1.setChecked(true);
        if(dreamFont == 2)
            r2.setChecked(true);
        if(dreamFont == 3)
            r3.setChecked(true);
        if(dreamFont == 4)
            r4.setChecked(true);
        if(dreamFont == 5)
            r5.setChecked(true);
        if(dreamFont == 6)
            r6.setChecked(true);
        if(dreamFont == 7)
            r7.setChecked(true);
        if(dreamFont == 8)
            r8.setChecked(true);
        if(dreamFont == 9)
            r9.setChecked(true);

        // Stored for any value, including one outside 0 to 9, and OK later writes it back
        // unchanged.
        tempDreamFont = dreamFont;

    }





/*
    public interface is used to send info from this fragment to the activity
 */

}
