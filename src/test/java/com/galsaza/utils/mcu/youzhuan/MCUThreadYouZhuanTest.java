/*
 * Checks that a brightness set through an MCUThreadYouZhuan thread comes back as a LightState
 * report delivered to MenuManager's observers. The test starts the local speakers and registers an
 * observer that queues every LightState payload carried by a MenuEvent. It then gets the thread
 * from MCUThreadRegistry for one uuid, host and port, waits, and drops earlier reports. Next it
 * sets brightness 40 and polls the queue for a LIGHT_LEVEL report of 40. tearDown stops the
 * registry entry under the same key the test started.
 */
package com.galsaza.utils.mcu.youzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.utils.mcu.MCUThreadRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.Socket;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.speaker.Speakers;

/** The light page's link: brightness sent over the speaker's MCU port comes back as a report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MCUThreadYouZhuanTest {

    /**
     * Host, port and "uuid:light" form the registry key, so getOrStartThread and stopThread must
     * be given the same three values.
     */
    private static final String HOST = "127.0.0.2";

    @After
    public void tearDown() {
        // Runs after the test even when it fails, so no thread started under this key outlives the
        // test.
        MCUThreadRegistry.stopThread("uuid:light", HOST, 8899);
    }

    @Test
    public void brightnessSentIsReportedBack() throws Exception {
        try {
            // If startAll throws IllegalStateException, the catch opens a socket to the port, and
            // the test fails at once with a connection error when nothing answers there.
            Speakers.startAll();
        } catch (IllegalStateException e) {
            // Started already in this JVM by a test under another class loader: it must answer.
            new Socket(HOST, 8899).close();
        }
        final LinkedBlockingQueue<LightState> reports = new LinkedBlockingQueue<LightState>();
        // The observer may be called on another thread, so reports go through a
        // LinkedBlockingQueue; events whose payload is not a LightState are ignored.
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                Object payload = ((MenuEvent) arg).getPayload();
                if (payload instanceof LightState) {
                    reports.add((LightState) payload);
                }
            }
        };
        MenuManager.getInstance().addObserver(observer);
        MCUThreadYouZhuan thread = (MCUThreadYouZhuan) MCUThreadRegistry.getOrStartThread(
                MCUThreadYouZhuan.class, "uuid:light", HOST, 8899);
        assertNotNull(thread);
        // The pause lets the thread connect and send its first reports; the clear then drops them,
        // so only reports after setBrightness can match.
        Thread.sleep(500);
        reports.clear();

        thread.setBrightness(40);

        LightState level = null;
        // The first poll waits up to 5 s and each later one up to 2 s; the loop stops at a match
        // or when a poll returns null. Reports of other types therefore keep it going only while
        // each arrives within 2 s.
        for (LightState s = reports.poll(5, TimeUnit.SECONDS); s != null; s = reports.poll(2, TimeUnit.SECONDS)) {
            if (s.type == LightStateType.LIGHT_LEVEL && s.brightness == 40) {
                level = s;
                break;
            }
        }
        // The observer is removed before the assertions, so a failed assertion does not leave it
        // registered on the MenuManager singleton.
        MenuManager.getInstance().deleteObserver(observer);
        assertNotNull("no lightlevel-040 report", level);
        // Besides the report, the thread's own light state must hold the same level.
        assertEquals(40, thread.getLightState().brightness);
    }
}
