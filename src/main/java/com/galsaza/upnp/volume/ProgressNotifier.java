/*
 * Reads the controller's level when it runs, not when it was queued, and hands it to the
 * listener's onVolumeChanged if a listener is set.
 */
package com.galsaza.upnp.volume;

final class ProgressNotifier
  implements Runnable
{

  final VolumeSeekController controller;

  ProgressNotifier(VolumeSeekController paramVolumeSeekController)
  {
    controller = paramVolumeSeekController;
  }

  @Override
  public final void run()
  {
    int progress = this.controller.getLevel();
    if (controller.listener != null)
      controller.listener.onVolumeChanged(progress);
  }
}
