package com.galsaza.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-ins from stubs/ that the app talks to, and follows the activities the app starts. */
public final class StandIns {

    private StandIns() {
    }

    public static void start() throws Exception {
        standin.speaker.Speakers.startAll();
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        standin.web.WebStandIn.start();
    }

    /** Creates each activity that the given one started, as the system would, and returns the last. */
    public static Activity topActivity(Activity activity) throws ClassNotFoundException {
        Activity top = activity;
        for (Activity current = activity; current != null; ) {
            Activity last = null;
            Intent next;
            while ((next = shadowOf(current).getNextStartedActivity()) != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                last = Robolectric.buildActivity(type, next).setup().get();
            }
            if (last != null) top = last;
            current = last;
        }
        return top;
    }

    /** Runs the main looper until the condition holds or the time is up; returns whether it holds. */
    public static boolean runUntil(long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds())
                return true;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.holds();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
