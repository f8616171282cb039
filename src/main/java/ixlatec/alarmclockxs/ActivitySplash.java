/*
 * Shows a full-screen intro screen whose license text has clickable links. The continue button
 * opens the theme settings screen with the "introParam" extra set to true and closes this screen.
 * Pressing back writes MainInitialSet as false into the TimerPrefs preferences, closes every
 * activity in the task and ends the process.
 */
package ixlatec.alarmclockxs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setTheme(R.style.AppThemeDark_Dark0);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // With a transparent status bar, FLAG_LAYOUT_NO_LIMITS lets the layout draw under the
        // system bars, so the splash fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_splash);
        TextView textHead = findViewById(R.id.textHead);
        TextView textLicense = findViewById(R.id.textLicense);

        final TextView tv = findViewById(R.id.textLicense);
        // Without LinkMovementMethod, links inside the license text would show but not respond to
        // taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        Button buttonContinueWithAds = findViewById(R.id.buttonContinueWithAds);
        buttonContinueWithAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ActivitySplash.this, ActivityThemeSettingsNew.class);
                myIntent.putExtra("introParam", true);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                // Finishing here means back from the settings screen does not return to the
                // splash.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("TimerPrefs", MODE_PRIVATE).edit();
        editor.putBoolean("MainInitialSet", false);
        editor.apply();

        // finishAffinity closes every activity of this task, and System.exit then ends the process
        // itself.
        finishAffinity();
        System.exit(0);

    }

}
