/*
 * Builds MainActivity on first run in native graphics mode, so drawing the decor view puts real
 * pixels into the bitmap. The test checks the four seeded alarms and a filled date header, then
 * saves the whole window as target/screens/main.png. Last, it opens the drawer with the menu
 * button and draws frames until the drawer is open.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Starts the launcher activity as the app's host would, and saves a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void firstRunSeedsTheSampleAlarmsAndShowsTheMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // A phone-sized pass at 1080 by 1920 lays out the window, so the list has bound rows
        // before one is looked up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first run seeds four sample alarms; row 1 is the 09:00 weekend one.
        assertEquals(4, list.getAdapter().getItemCount());
        View weekendRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("09:00", ((TextView) weekendRow.findViewById(R.id.time)).getText().toString());
        assertEquals(activity.getString(R.string.strWeekends),
                ((TextView) weekendRow.findViewById(R.id.status)).getText().toString());
        assertFalse(((TextView) activity.findViewById(R.id.dateText)).getText().toString().isEmpty());

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        File dir = new File("target/screens");
        // The folder is relative to the working directory; mkdirs does nothing when it already
        // exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The menu button opens the drawer.
        activity.findViewById(R.id.menuButton).performClick();
        // Fifteen frames of 40 ms give the slide 600 ms of clock time before the check.
        for (int frame = 0; frame < 15; frame++) { // the drawer slides in as frames are drawn
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
    }
}
