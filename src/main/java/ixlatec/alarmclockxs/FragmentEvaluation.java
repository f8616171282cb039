/*
 * Runs a two-step rating dialog whose second step depends on which button was pressed first,
 * tracked by the notSatisfiedClicked and lookOKClicked flags. A first tap on the positive button
 * shows the five-star image and switches to a rating prompt, and a second tap sets
 * AlarmState.avoidRateScreen, saves it and opens the app's Play Store page. A first tap on the
 * negative button switches to a feedback prompt, after which the positive button opens an email
 * chooser prefilled with device, Android version, app version, country and language. Once either
 * flag is set, the negative button only dismisses.
 */
package ixlatec.alarmclockxs;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Locale;

import alarm.settings.AlarmState;
import alarm.settings.SettingsStore;

public class FragmentEvaluation extends DialogFragment {

    private Button buttonLooksOk;
    private Button buttonNotSatisfied;
    private ImageView imageFiveStars;
    private TextView textTitle;
    private TextView textTop;
    /**
     * At most one of these two becomes true, because each first-step branch checks both flags
     * before it sets its own.
     */
    private boolean notSatisfiedClicked;
    private boolean lookOKClicked;

    public FragmentEvaluation() {
    }

    static FragmentEvaluation newInstance() {
        return new FragmentEvaluation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.evaluation_dialog_new, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView cardCongratulation = rootView.findViewById(R.id.congratulation_card);

        buttonLooksOk = rootView.findViewById(R.id.buttonRateFiveStars);
        buttonNotSatisfied = rootView.findViewById(R.id.buttonReportBugs);
        textTop = rootView.findViewById(R.id.textAmp);
        textTitle = rootView.findViewById(R.id.textTitle);
        imageFiveStars = rootView.findViewById(R.id.imageFiveStars);
        imageFiveStars.setVisibility(View.GONE);

        // Both flags are reset each time the view is created, so a recreated view starts again at
        // the first step.
        notSatisfiedClicked = false;
        lookOKClicked = false;

        AlarmState.applyCardColor(getActivity().getApplicationContext(), cardCongratulation);

        buttonLooksOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is the second step after a first negative tap, where the positive button
                // now means yes to sending feedback.
                if (notSatisfiedClicked) {

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));

                    String deviceString = getDeviceName();
                    String androidVersion = android.os.Build.VERSION.RELEASE;
                    String appVersionString = "2.7.7";

                    Context context = view.getContext();
                    // The country comes from the app context's configuration, while the language
                    // line uses the system-wide locale printed as a string such as "en_US". The
                    // two sources can differ.
                    String countryLocales = context.getResources().getConfiguration().locale.getCountry();
                    Locale localeDevice = Resources.getSystem().getConfiguration().locale;

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "First Evaluation");
                    emailIntent.putExtra(Intent.EXTRA_TEXT,
                            "\r\n\r\n" + "Device: " + deviceString +
                                    "\r\n" + "Android Version: " + androidVersion +
                                    "\r\n" + "App Version: " + appVersionString +
                                    "\r\n" + "Country: " + countryLocales +
                                    "\r\n" + "Language: " + localeDevice + "\r\n\r\n");

                    startActivity(Intent.createChooser(emailIntent, ""));
                    getDialog().dismiss();

                }

                // This is the second step after a first positive tap. The flag is saved through
                // SettingsStore.saveUsageAndBuy before the store page opens.
                if (lookOKClicked) {

                    AlarmState.avoidRateScreen = true;
                    SettingsStore.saveUsageAndBuy(view.getContext());

                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + view.getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    getDialog().dismiss();

                }

                // If either branch above has already acted and dismissed, this returns, so only a
                // first tap falls through to change the texts.
                if (notSatisfiedClicked || lookOKClicked) {
                    return;
                }

                lookOKClicked = true;
                imageFiveStars.setVisibility(View.VISIBLE);
                textTitle.setText(R.string.would_you_like_to_rate);
                textTop.setText(R.string.comments_improve);
                buttonLooksOk.setText(R.string.strOK);
                buttonNotSatisfied.setText(R.string.maybe_later);

            }

        });

        buttonNotSatisfied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After the first step, this button reads "maybe later" and only closes the
                // dialog. On a first tap it moves to the feedback step and keeps the dialog open.
                if (notSatisfiedClicked || lookOKClicked) {
                    getDialog().dismiss();
                } else {
                    textTitle.setText(R.string.please_share_opinions);
                    textTop.setText(R.string.evaluationQuestion2);
                    buttonLooksOk.setText(R.string.strYES);
                    buttonNotSatisfied.setText(R.string.maybe_later);
                    notSatisfiedClicked = true;
                }

            }
        });

        return rootView;
    }

    /**
     * Avoids printing the maker twice. Manufacturer "Maker" with model "Maker X1" gives "Maker
     * X1", and with model "X1" gives "Maker X1". The check is case-sensitive, so model "maker X1"
     * gives "Maker maker X1".
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

}
