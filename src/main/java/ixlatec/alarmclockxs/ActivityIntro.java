/*
 * Shows the intro layout under a fixed dark style, and its next button opens the theme settings
 * screen and closes this one. resetAndExit instead clears a stored start-up flag and ends the
 * process.
 */
package ixlatec.alarmclockxs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;

import app.premium.PremiumHelperUtils;
import app.premium.SystemUtils;

public class ActivityIntro extends BaseActivity {

    /**
     * Marks the launch with introParam set to true and calls restoreOrUnlock before starting the
     * theme screen; finish removes this activity from the back stack.
     */
    private void openThemeSettings(View view) {
        Intent intent = new Intent(this, ActivityThemeSettingsNew.class);
        intent.putExtra("introParam", true);
        intent.setFlags(268435456);
        PremiumHelperUtils.restoreOrUnlock();
        startActivity(intent);
        finish();
    }

    @Override
    public void resetAndExit() {
        // Stores MainInitialSet as false in TimerPrefs, finishes this activity and those below it
        // with the same affinity, then terminates the process.
        getApplicationContext()
                .getSharedPreferences("TimerPrefs", 0)
                .edit().putBoolean(
                "MainInitialSet",
                false)
                .apply();
        this.finishAffinity();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setTheme(R.style.DarkTheme79);

        AlarmState.loadThemeTables(ActivityIntro.this);

        this.getWindow().setFlags(512, 512);
        setContentView(R.layout.activity_intro_layout);
        SystemUtils.setupEdgeToEdge(this, AlarmState.tintedThemes[AlarmState.selectedTheme], false, true);

        ((Button) findViewById(R.id.nextbtn)).setOnClickListener(view -> openThemeSettings(view));
    }
}
