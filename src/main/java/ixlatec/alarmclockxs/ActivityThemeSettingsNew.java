/*
 * Lets the user pick one of fourteen themes by tapping or dragging across a wheel image. It shows
 * each choice as a preview, and on Apply it saves the choice and relaunches the app. onCreate
 * applies the current theme, inflates the layout and installs the wheel touch handler, then
 * previews the stored theme. The touch handler keeps a wheel position from 0 to 13 in
 * selectedIndex, and each time that position changes, loadPreview loads the wheel drawable through
 * Glide and applyColorTint recolors the screen. toThemeId converts between wheel position and
 * theme id, and applyThemeAndRestart stores the id of the last previewed position.
 */
package ixlatec.alarmclockxs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.safedk.android.utils.Logger;

import alarm.settings.AlarmState;
import alarm.settings.BaseActivity;
import alarm.settings.SettingsStore;

import app.premium.PremiumHelperUtils;
import app.premium.SystemUtils;

public class ActivityThemeSettingsNew extends BaseActivity {
    private ConstraintLayout bottomLayout;
    private ImageView previewImage;
    private Button applyButton;
    private ImageView wheelImage;
    private ImageView iconA, iconB, iconC, iconD, iconE, iconF, iconG;

    /**
     * Both hold wheel positions from 0 to 13. selectedIndex follows the finger; initialIndex is
     * the last position previewed, and it is the one applyThemeAndRestart converts and saves.
     */
    private int selectedIndex, initialIndex;
    /**
     * Drag state: touchStartX is the x of ACTION_DOWN. dragOriginX is the x from which the next 85
     * pixel step is measured; it is copied from touchStartX on the first move, flagged by
     * dragOriginSet, and moved to lastTouchX after each step.
     */
    float lastTouchX;
    float touchStartX;
    private float stepWidth;
    float dragOriginX;
    private ConstraintLayout rootLayout;
    private ImageView backButton;
    boolean dragOriginSet;
    /**
     * Read from the "introParam" extra; when true, onCreate removes the forningCyl view from its
     * parent.
     */
    private boolean introMode;

    /**
     * i is a theme id from 0 to 13. Accents are indexed by i % 7, while colorBases and iconIds are
     * indexed by i itself, so those two arrays need an entry for every id; for example, i = 9 uses
     * accent 2 and base 9. Icons A, C and E take the base color, and the other views take the
     * accent.
     */
    private void applyColorTint(int i) {
        int themeIndex = i % 7;

        // SRC_ATOP tints the background drawables over their existing pixels; SRC_IN on the icons
        // replaces their colors but keeps their alpha shape.
        rootLayout.getBackground().setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_ATOP);
        iconB.setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_IN);
        iconD.setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_IN);
        iconF.setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_IN);
        iconA.setColorFilter(AlarmState.colorBases[i], PorterDuff.Mode.SRC_IN);
        iconC.setColorFilter(AlarmState.colorBases[i], PorterDuff.Mode.SRC_IN);
        iconE.setColorFilter(AlarmState.colorBases[i], PorterDuff.Mode.SRC_IN);
        iconG.setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_IN);
        previewImage.setImageResource(AlarmState.iconIds[i]);

        applyButton.getBackground().setColorFilter(AlarmState.colorAccents[themeIndex], PorterDuff.Mode.SRC_ATOP);

        // Gives a 2 ms tick on each preview change, using VibrationEffect on API 26 and later and
        // the plain duration overload before that.
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(2, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(2);
            }
        }
    }

    private void applyThemeAndRestart(Context context) {
        if (!PremiumHelperUtils.hasActiveSubscription()) {
            PremiumHelperUtils.enableTestMode();
        }else{
            PremiumHelperUtils.showPremiumScreen(ActivityThemeSettingsNew.this, 2000);
        }
        PremiumHelperUtils.refreshConfig();
        // initialIndex still holds a wheel position, so toThemeId turns it into the theme id. For
        // example, position 8 saves theme 12 with accent 12 % 7 = 5. With no touch, initialIndex
        // came from toThemeId(selectedTheme), and because toThemeId is its own inverse the stored
        // theme is unchanged.
        AlarmState.selectedTheme = toThemeId(initialIndex);
        AlarmState.selectedAccent = toThemeId(initialIndex) % 7;

        SettingsStore.saveTheme(getApplicationContext());

        // Prepare the intent to restart the app
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK with CLEAR_TOP brings up the launch activity and closes any activities above
        // it, so the app is shown again under the newly stored theme.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Restart the app
        finish();
        // The launch intent is started through the finishing activity instance, not through the
        // context argument.
        safedkStartActivity(ActivityThemeSettingsNew.this, mStartActivity);
    }

    /**
     * i is a theme id; toThemeId turns it back into a wheel position, so the drawables are listed
     * in wheel order. For example, theme 12 gives position 8, which gives better14_icon.
     */
    private int getIconResource(int i) {
        int iconId;
        switch (toThemeId(i)) {
            case 0:
                iconId = R.drawable.night_clock_icon;
                break;
            case 1:
                iconId = R.drawable.nightclock_icon;
                break;
            case 2:
                iconId = R.drawable.sharp_icon;
                break;
            case 3:
                iconId = R.drawable.classic_icon;
                break;
            case 4:
                iconId = R.drawable.qlock_icon;
                break;
            case 5:
                iconId = R.drawable.redrise_icon;
                break;
            case 6:
                iconId = R.drawable.skyblank_icon;
                break;
            case 7:
                iconId = R.drawable.laravel_icon;
                break;
            case 8:
                iconId = R.drawable.better14_icon;
                break;
            case 9:
                iconId = R.drawable.elegance_icon;
                break;
            case 10:
                iconId = R.drawable.two_icon;
                break;
            case 11:
                iconId = R.drawable.canary_icon;
                break;
            case 12:
                iconId = R.drawable.coast_icon;
                break;
            case 13:
                iconId = R.drawable.storm_icon;
                break;
            default:
                iconId = 0;
                break;

        }
        return iconId;
    }

    private void onApplyClick(View v) {
        applyThemeAndRestart(getApplicationContext());
    }

    /**
     * colorIndex is a theme id. Only a nonzero drawable is handed to Glide, but the tint and
     * vibration run either way.
     */
    private void loadPreview(int colorIndex) {
        int resource = getIconResource(colorIndex);
        if (resource != 0) {
            // Disk caching of all variants plus the memory cache lets the same wheel drawables
            // load again without decoding while the user drags back and forth.
            com.bumptech.glide.Glide.with(this)
                    .load(resource)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(wheelImage);
        }
        applyColorTint(colorIndex);
    }

    /**
     * Maps 0 to 6 and 10 to themselves and swaps 7 with 13, 8 with 12 and 9 with 11. Applying it
     * twice returns the input, so it converts both wheel position to theme id and theme id to
     * wheel position. Anything outside 0 to 13, including negatives, gives 0.
     */
    private int toThemeId(int colorIndex) {
        switch (colorIndex) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 13;
            case 8:
                return 12;
            case 9:
                return 11;
            case 10:
                return 10;
            case 11:
                return 9;
            case 12:
                return 8;
            case 13:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Logs the call, then starts the intent unless it is null.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views use it.
        AlarmState.applyTheme(this);
        AlarmState.applyThemeOverlay(this);

        // Lets the window extend past the screen and system bar bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // With no extras, introMode keeps its default of false.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            introMode = b.getBoolean("introParam", false);
        }

        setContentView(R.layout.activity_themes_new);
        SystemUtils.setupEdgeToEdge(ActivityThemeSettingsNew.this, false, false, true);

        if (introMode) {
            View cyl = findViewById(R.id.forningCyl);
            if (cyl != null) {
                ((ViewGroup) cyl.getParent()).removeView(cyl);
            }
        }
        wheelImage = findViewById(R.id.imageView_change_theme_wheel);
        wheelImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int viewWidth = v.getWidth();
                float touchX = event.getX();


                // the wheel is split into 14 equal segments
                int preselectedIndex = (int) (touchX / (viewWidth / 14.0F));

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops parent views from taking over the gesture while the finger is on
                        // the wheel; ACTION_UP and ACTION_CANCEL lift this again.
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        touchStartX = touchX;
                        dragOriginSet = false;

                        // Clamping covers touches outside the view. For example, with a width of
                        // 700 each segment is 50 px: x = 430 gives 8, x = 710 gives 14 and is
                        // clamped to 13, and x = -60 gives -1 and is clamped to 0.
                        selectedIndex = Math.min(preselectedIndex, 13);
                        selectedIndex = Math.max(selectedIndex, 0);

                        initialIndex = selectedIndex;
                        // A tap previews immediately, even if the position is the same as before.
                        loadPreview(toThemeId(selectedIndex));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = touchX;
                        if (!dragOriginSet) {
                            dragOriginX = touchStartX;
                            dragOriginSet = true;
                        }

                        // A negative value means the finger moved right, which moves to the next
                        // position.
                        float deltaX = dragOriginX - lastTouchX;

                        // Each move event takes at most one step and then re-anchors. For example,
                        // from an origin of 200, a move to 300 gives -100, so the index goes up by
                        // one and the origin becomes 300; a later move to 350 gives -50, so
                        // nothing happens.
                        if (Math.abs(deltaX) > 85) {
                            if (deltaX < 0) {
                                if (selectedIndex < 13) {
                                    selectedIndex++;
                                }
                            } else {
                                if (selectedIndex > 0) {
                                    selectedIndex--;
                                }
                            }
                            dragOriginX = lastTouchX;
                        }

                        // The preview reloads only when the position actually changes, so small
                        // moves do not reload Glide or vibrate again.
                        if (selectedIndex != initialIndex) {
                            loadPreview(toThemeId(selectedIndex));
                            initialIndex = selectedIndex;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                }
                // Consuming every event keeps the move and up events coming to this view.
                return true;
            }
        });

        // The stored theme id is converted to its wheel position, so a drag starts from where the
        // current theme sits.
        selectedIndex = toThemeId(AlarmState.selectedTheme);
        initialIndex = toThemeId(AlarmState.selectedTheme);

        applyButton = findViewById(R.id.buttonApply);
        applyButton.setOnClickListener(ActivityThemeSettingsNew.this::onApplyClick);

        rootLayout = findViewById(R.id.rootLayout);
        iconA = findViewById(R.id.imageViewA);
        iconB = findViewById(R.id.imageViewB);
        iconC = findViewById(R.id.imageViewC);
        iconD = findViewById(R.id.imageViewD);
        iconE = findViewById(R.id.imageViewE);
        iconF = findViewById(R.id.imageViewF);
        previewImage = findViewById(R.id.preview_image);
        iconG = findViewById(R.id.iconG);
        bottomLayout = findViewById(R.id.intro_bottom_layout);
        backButton = findViewById(R.id.back_button_change_theme);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run after the icons, preview, root and button are found, because
        // applyColorTint uses them all; it takes the theme id directly.
        loadPreview(AlarmState.selectedTheme);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width is cut into 14 steps using integer division; for example, 1080 gives
        // 77.
        stepWidth = displayMetrics.widthPixels / 14;
    }
}
