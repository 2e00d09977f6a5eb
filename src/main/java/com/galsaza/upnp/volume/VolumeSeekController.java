/*
 * Seek bar listener that turns a user's drag into a level. Accepted moves store trackedProgress;
 * during the drag a ProgressPoller feeds it to updateLevel every 150 ms, and on release it is
 * applied once more. updateLevel keeps only changes of at least minStep and queues
 * ProgressNotifier to report the level to the listener.
 */
package com.galsaza.upnp.volume;

import android.widget.SeekBar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VolumeSeekController
        implements SeekBar.OnSeekBarChangeListener {
    private int maxLevel = 100;
    private int minLevel = 0;

    /**
     * Smaller changes are ignored: from level 50, progress 51 is dropped but 52 is stored.
     */
    private final int minStep = 2;
    private final long pollInterval = 150L;
    private int currentLevel = 0;
    int trackedProgress = 0;
    private int startProgress = 0;
    private int currentProgress = 0;
    private boolean tracking = false;
    private boolean touchHandled = false;
    private boolean pendingRevert = false;
    Runnable notifyTask = new ProgressNotifier(this);

    ExecutorService executor = Executors.newCachedThreadPool();
    ProgressPoller poller = null;
    VolumeSeekListener listener;

    public VolumeSeekController() {
    }

    public VolumeSeekController(VolumeSeekListener listener) {
        this.listener = listener;
    }

    final synchronized void updateLevel(int progress) {
        if (currentLevel != progress) {
            if (Math.abs(currentLevel - progress) < minStep) return;

            currentLevel = progress;

            executor.execute(notifyTask);
        }
    }

    public final int getLevel() {
        return currentLevel;
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            if (poller != null) {
                poller.interrupt();
            }
        } catch (Exception localException) {
        }
        super.finalize();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Android's SeekBar reports setProgress calls with fromUser false, so the reverts below do
        // not re-enter this path.
        if (!fromUser) return;

        currentProgress = seekBar.getProgress();

        // a large jump on the first move of a drag is reverted to where the touch started
        if ((this.tracking) && (!this.touchHandled) && (Math.abs(currentProgress - startProgress) > 10)) {
            // Example: the touch starts at 40 and the first move reports 70; 30 exceeds 10, so the
            // bar returns to 40.
            seekBar.setProgress(startProgress);
            pendingRevert = true;
            touchHandled = true;
        } else {
            touchHandled = true;
            // Once a revert has happened, every later move in the same drag snaps back, so
            // trackedProgress stays at startProgress.
            if (pendingRevert) {
                seekBar.setProgress(startProgress);
            }
            trackedProgress = seekBar.getProgress();
            if (listener != null)
                listener.onProgressChanged();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {
        this.startProgress = paramSeekBar.getProgress();
        this.tracking = true;
        if (listener != null)
            listener.onStartTracking();
        // Each touch gets a fresh poller, and the previous one is told to stop.
        if (poller != null) {
            if (poller.isRunning()) {
                poller.interrupt();
            }
            this.poller = null;
        }
        if (this.poller == null) {
            this.poller = new ProgressPoller(this);
            this.poller.start();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {
        if (this.poller != null) {
            if (poller.isRunning()) {
                poller.interrupt();
            }
            this.poller = null;
        }
        this.tracking = false;
        this.touchHandled = false;
        // A reverted drag restores the start position and skips both the final updateLevel and
        // onStopTracking, leaving the level as the poller last set it.
        if (pendingRevert) {
            paramSeekBar.setProgress(startProgress);
            this.pendingRevert = false;
        } else {
            this.pendingRevert = false;
            trackedProgress = paramSeekBar.getProgress();

            // Applies the released position directly, so the final value is used even if the
            // poller never read it; it still needs a change of at least minStep.
            updateLevel(trackedProgress);
            if (this.listener != null)
                this.listener.onStopTracking();
        }
    }
}
