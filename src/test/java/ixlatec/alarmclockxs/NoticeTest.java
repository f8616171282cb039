/*
 * Tests the notice check end to end against a local JDK HTTP server. The server answers every
 * request with the text in served and records the path and a request count. ReadURL is pointed at
 * this server, and AsyncTask work runs inline. Only some launches fetch the notice, so the tests
 * relaunch MainActivity until the count rises, then inspect the notice dialog and the stored
 * notice status. The last test runs both fetch tasks directly to check how lines that are not
 * numbers are handled.
 */
package ixlatec.alarmclockxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import alarm.settings.AlarmState;

/**
 * The version/notice check: MainActivity reads the notice file (ReadURL) from a server on this machine, on about one
 * launch in eight, and shows a newer notice with FragmentPopupMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The server thread raises this only after a response is written, so a rise shows that a
     * launch reached the server.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * volatile because the server thread reads served and writes lastPath while the test thread
     * does the opposite.
     */
    private volatile String served;
    private volatile String lastPath;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            byte[] body = served.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            requests.incrementAndGet();
        });
        server.start();
        // noticesHost is a static field read by the fetch tasks, so both the notice fetch and the
        // ad-format fetch reach this server.
        ReadURL.noticesHost = "http://127.0.0.1:" + server.getAddress().getPort();
        // The fetch finishes before the launch's own check reads its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Starts the app until a launch has fetched the notice file (the code does so at random, one launch in eight). */
    private ActivityController<MainActivity> launchUntilTheNoticeIsFetched() {
        // At one chance in eight per launch, the chance that all 200 launches miss is (7/8)^200,
        // about 2.5e-12.
        for (int i = 0; i < 200; i++) {
            int before = requests.get();
            ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
            ShadowLooper.idleMainLooper();
            if (requests.get() > before) {
                return run;
            }
            // A launch that fetched nothing is torn down so it does not remain beside the next
            // one.
            run.pause().stop().destroy();
        }
        throw new AssertionError("no launch fetched the notice file");
    }

    @Test
    public void aNewerUpdateNoticeIsShownOnce() {
        // Seven lines: level 2, title, text, button label, link, then 1 and 29; the test expects
        // 29 to count as newer than the installed version.
        served = "2\nUpdate available\nVersion 29 is out.\nUpdate now\nhttp://127.0.0.1/update\n1\n29\n";
        ActivityController<MainActivity> run = launchUntilTheNoticeIsFetched();
        assertTrue(lastPath.endsWith("message-en.txt"));
        android.app.DialogFragment notice = (android.app.DialogFragment) run.get().getFragmentManager().findFragmentByTag("dialogP");
        Dialog dialog = notice.getDialog();
        assertEquals("Update available", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Version 29 is out.", ((TextView) dialog.findViewById(R.id.textAmp)).getText().toString());
        assertEquals("Update now", ((TextView) dialog.findViewById(R.id.buttonTakeAction)).getText().toString());
        // Remind me later dismisses the notice; the next launch that fetches must show no dialog
        // and record one skip.
        dialog.findViewById(R.id.buttonRemindMeLater).performClick();
        run.pause().stop().destroy();

        run = launchUntilTheNoticeIsFetched();
        assertNull(run.get().getFragmentManager().findFragmentByTag("dialogP"));
        SharedPreferences stored = app.getSharedPreferences("EmergencyMessageStatus", Context.MODE_PRIVATE);
        assertEquals(1, stored.getInt("EmergencyMessageDoNotShowCounter", 0));
    }

    @Test
    public void anUpdateNoticeForTheInstalledVersionIsNotShownButRecorded() {
        // The same notice with version 28 must not be shown, yet its level 2 is saved once the
        // activity pauses.
        served = "2\nUpdate available\nVersion 28 is out.\nUpdate now\nhttp://127.0.0.1/update\n1\n28\n";
        ActivityController<MainActivity> run = launchUntilTheNoticeIsFetched();
        assertNull(run.get().getFragmentManager().findFragmentByTag("dialogP"));
        run.pause();
        assertEquals(2, app.getSharedPreferences("EmergencyMessageStatus", Context.MODE_PRIVATE).getInt("SavedEmergencyMessageLevel", 0));
    }

    @Test
    public void filesThatAreNotNumbersLeaveNoLevelAndKeepTheAdFormat() {
        // A first line that is not a number leaves the level at 0, but the title is still read;
        // with no third line, the text stays null.
        served = "soon\nTitle\n";
        // execute runs inline because of the executor set in startServer, so the fields can be
        // checked right away.
        new ReadURL().execute();
        assertEquals(0, AlarmState.currentEmergencyLevel);
        assertEquals("Title", AlarmState.emergencyTitle);
        assertNull(AlarmState.emergencyText);

        served = "3\n";
        new ReadURLforAds().execute();
        assertTrue(lastPath.endsWith("adformat4.txt"));
        assertEquals(3, AlarmState.displayAdsFormat4);
        // A value that is not a number keeps the earlier format value 3.
        served = "none\n";
        new ReadURLforAds().execute();
        assertEquals(3, AlarmState.displayAdsFormat4);
    }
}
