/*
 * Ticks on the connection Timer once a second. Once more than 60000 ms have passed since
 * startTime, it cancels the timer, shows a toast and moves the activity to the retry step. Before
 * that, each tick triggers a search through UpnpSearchExecutor and posts the elapsed time to the
 * UI thread for the progress wheel.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{
	final StartConnectionThread thread;
@Override
public final void run() {
  long elapsed = System.currentTimeMillis() - this.thread.owner.startTime;
  // Give up after one minute and send the user to the retry step
  if (elapsed > 60000L) {
    // Cancelling from inside the task stops all further ticks. The current run still finishes.
    if (this.thread.owner.timer != null) {
      this.thread.owner.timer.cancel();
    }
    // The fragment may already be detached. Each UI step checks getActivity first, because
    // getString and the cast need an attached fragment.
    if (this.thread.owner.getActivity() != null) {
      WAApplication.instance.showToast(this.thread.owner.getActivity(), this.thread.owner.getString(R.string.deviceaddflow_wpstips_003));
    }

    if (this.thread.owner.getActivity() != null)
      ((LinkDeviceAddActivity)this.thread.owner.getActivity()).showStep(LinkStage.LINK_YZ_RETRY);
    return;
  }
  

  new UpnpSearchExecutor(this.thread.owner).executeEasylinkSearch();
  // The Timer thread must not touch views, so the progress update is posted to the fragment's
  // handler.
  this.thread.owner.handler.post(new ProgressUpdateRunnable(this, elapsed));
}

ProgressTimerTask(StartConnectionThread thread)
{
  this.thread = thread;
}
}
