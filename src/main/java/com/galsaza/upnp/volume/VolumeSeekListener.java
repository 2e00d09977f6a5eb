/*
 * Receives the controller's drag start, accepted moves, drag end and new levels.
 */
package com.galsaza.upnp.volume;

public abstract interface VolumeSeekListener
{
  public abstract void onStopTracking();

  public abstract void onVolumeChanged(int level);

  public abstract void onStartTracking();

  public abstract void onProgressChanged();
}
