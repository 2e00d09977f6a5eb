/*
 * Applies one elapsed-time sample to the progress wheel on the handler's thread. It then shows the
 * wheel's current progress as a percentage capped at 100, and leaves the text unchanged while that
 * value is 0.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

final class ProgressUpdateRunnable
  implements Runnable
{
	final ProgressTimerTask timerTask;
	final long elapsed;

  ProgressUpdateRunnable(ProgressTimerTask thread, long millis)
  {
    this.timerTask = thread;
    this.elapsed = millis;
  }

  @Override
  public final void run() {
    this.timerTask.thread.owner.progressWheel.setProgressStardard((int)this.elapsed);
    int i = this.timerTask.thread.owner.progressWheel.currentProgress();
    if (i > 100)
      i = 100;
    if (i != 0)
      this.timerTask.thread.owner.progressWheel.setText(i+"%");
  }
}
