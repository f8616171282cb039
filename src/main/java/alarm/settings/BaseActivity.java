package alarm.settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens. Back goes through handleBack, which a screen overrides
 * to take its own path (MainActivity closes the drawer first); by default it is the plain back.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        super.onBackPressed();
    }

    /**
     * Closes every activity in the task. ActivityIntro also clears its first-run flag and ends
     * the process.
     */
    public void resetAndExit() {
        finishAffinity();
    }
}
