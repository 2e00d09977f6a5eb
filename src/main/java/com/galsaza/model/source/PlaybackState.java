/*
 * Keeps the current device's source code and a playing flag for callers on several threads. The
 * code, stored in position, is guarded by the object monitor, while the flag is written under a
 * ReentrantLock and read without either. A local setPosition raises a pending marker, so the next
 * updatePosition is dropped instead of overwriting the value just set. The source and playing
 * methods are aliases for the position and mute methods.
 */
package com.galsaza.model.source;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class PlaybackState {

    /**
     * Guards writes to mute only; position uses the synchronized monitor instead, so the two never
     * block each other.
     */
    ReentrantLock lock = new ReentrantLock();

    private int sourceType = -1;
    /**
     * Holds 1 after setPosition until the next updatePosition consumes it, otherwise 0.
     */
    private AtomicInteger switchPending = new AtomicInteger(0);
    private int currentSource = -1;
    private int position = -1;
    private boolean stopped = false;
    private boolean mute = false;

    public final synchronized int getPosition() {
        return position;
    }

    /**
     * Also raises the pending marker, so one following updatePosition is ignored.
     */
    public final synchronized void setPosition(int position) {
        switchPending.set(1);
        this.position = position;
    }

    public final void setMute(boolean mute) {
        lock.lock();
        try {
            this.mute = mute;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Drops one update after each setPosition. Example: setPosition(2), then updatePosition(1)
     * leaves 2 and clears the marker; a second updatePosition(1) sets 1. Several setPosition calls
     * in a row still allow only one skip.
     */
    public final synchronized void updatePosition(int position) {
        if (switchPending.get() == 1) {
            switchPending.set(0);
        } else {
            this.position = position;
        }
    }

    /**
     * Waits at most 100 ms for the lock and keeps the old value if it cannot get it. An interrupt
     * during the wait restores the thread's interrupt flag and also leaves the value unchanged.
     */
    public final void updateMuteLocked(boolean mute) {
        boolean success = false;
        try {
            success = lock.tryLock(100, TimeUnit.MILLISECONDS);
        }catch (InterruptedException ignore){
            ignore.printStackTrace();
            Thread.currentThread().interrupt();
        }
        if (success) {
            try {
                this.mute = mute;
            } finally {
                if (success) {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * Compares the separately set sourceType, not position; 2 is the code parseSourceType gives
     * for "bluetooth".
     */
    public final boolean isBluetooth(){
        return sourceType == 2;
    }

    public final void stop() {
        stopped = true;
    }

    public final void setSourceType(int type) {
        sourceType = type;
    }

    /**
     * Reads without the lock, so it can run while a writer holds it.
     */
    public final boolean isMuted() {
        return mute;
    }

    // The position holds the source code (SourceUtils.parseSourceType) of the current device.
    public final int getSource() {
        return getPosition();
    }

    public final int getSourceMode() {
        return getPosition();
    }

    public final void setSource(int source) {
        setPosition(source);
    }

    public final void updateSource(int source) {
        updatePosition(source);
    }

    // The lock-guarded flag tells whether any speaker plays (play-all / pause-all).
    public final boolean isPlaying() {
        return isMuted();
    }

    public final void setPlaying(boolean playing) {
        setMute(playing);
    }
}
