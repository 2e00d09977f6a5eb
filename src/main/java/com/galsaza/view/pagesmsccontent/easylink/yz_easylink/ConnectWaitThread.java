/*
 * Background poller for LinkAddFragment that wakes once a second and reads the Wi-Fi state. While
 * Wi-Fi is not disconnected, it posts a SearchProgressRunnable with the size of DeviceRegistry's
 * getMasters list to the fragment's dotsHandler, so the UI work happens on that handler's thread.
 * The loop ends after three minutes of Wi-Fi that never dropped, with a last post that has its
 * finish flag set, or after cancel. A cancel takes effect only once the current pass is done, and
 * that pass may still post. SearchProgressRunnable calls shouldRetry and attemptsExhausted to
 * decide when to leave the flow.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceRegistry;

import java.util.concurrent.atomic.AtomicInteger;

final class ConnectWaitThread extends Thread {
    final LinkAddFragment owner;
    private boolean last = true;
    private long startTime = 0L;
    /**
     * Three minutes: 1000 * 60 * 3 = 180000 ms of unbroken Wi-Fi before the final post.
     */
    private long timeoutMs = 1000L * 60 * 3;
    private long lastCheck = 0L;

    private AtomicInteger retryCounter = new AtomicInteger( 0 );
    private AtomicInteger attemptCounter = new AtomicInteger( 0 );

    public void run() {
        super.run();

        startTime = System.currentTimeMillis();

        do {
            try {
                Thread.sleep( 1000L );
            } catch ( InterruptedException e ) {
                e.printStackTrace();
            }

            ConnectivityManager mngr = (ConnectivityManager) WAApplication.instance.getSystemService( Context.CONNECTIVITY_SERVICE );
            NetworkInfo info = mngr.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

            if ( info.getState() != NetworkInfo.State.DISCONNECTED ) {
                lastCheck = System.currentTimeMillis();
                long delta = lastCheck - startTime;

                // Example: with startTime at 0 and every check connected, the first check at or
                // past 180000 ms posts with the finish flag and clears last, ending the loop;
                // earlier checks post with the flag false.
                if ( delta >= timeoutMs ) {
                    DeviceRegistry reg = DeviceRegistry.getInstance();
                    int devices = reg.getMasters().size();
                    owner.dotsHandler.post( new SearchProgressRunnable( owner, devices, true ) );

                    last = false;
                } else {
                    DeviceRegistry reg = DeviceRegistry.getInstance();
                    int devices = reg.getMasters().size();
                    owner.dotsHandler.post( new SearchProgressRunnable( owner, devices, false ) );
                }
            } else {
                // Restart the timeout while Wi-Fi is disconnected.
                startTime = System.currentTimeMillis();
            }
        } while ( last != false );

    }

    ConnectWaitThread( LinkAddFragment frag ) {
        super();
        owner = frag;
    }

    public void cancel() {
        last = false;
    }

    /**
     * getAndAdd returns the value from before the increment, so the first two calls answer false
     * and the third and every later call answer true.
     */
    public boolean shouldRetry() {
        int r = retryCounter.getAndAdd( 1 );
        return r >= 2;
    }

    /**
     * Same pattern with a limit of 5: false for the first five calls and true from the sixth
     * onward.
     */
    public boolean attemptsExhausted() {
        int r = attemptCounter.getAndAdd( 1 );
        return r >= 5;
    }
}
