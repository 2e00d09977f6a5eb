/*
 * Finishes the activity held by an ActivityFinishTimerTask; that timer task posts this runnable to
 * the activity's handler.
 */
package com.galsaza.view.pagesmsccenter;

final class ActivityFinishTask implements Runnable {
    final ActivityFinishTimerTask timerTask;

    ActivityFinishTask(ActivityFinishTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.finish();
    }
}
