/*
 * Background thread that, every 150 ms while running, pushes the controller's trackedProgress into
 * updateLevel, so the level follows a drag before release.
 */
package com.galsaza.upnp.volume;

import android.util.Log;

final class ProgressPoller extends Thread
{
  final VolumeSeekController controller;

  private boolean running = true;

  ProgressPoller(VolumeSeekController controller)
  {
    this.controller = controller;
  }

  final boolean isRunning() { return this.running; }

  @Override
  public final void interrupt()
  {
    // The flag is cleared before the interrupt, so the loop exits at its next check; an
    // interrupted sleep still allows one more update first.
    this.running = false;
    super.interrupt();
  }

  @Override
  public final void run() {
      while (this.running) {
        try {
          sleep(150L);
        } catch (InterruptedException localInterruptedException) {
          Log.v("VolumeSeek", "---interrupted--- , " + this.running);
          localInterruptedException.printStackTrace();
        }
        this.controller.updateLevel(this.controller.trackedProgress);
      }
    }
}
