/*
 * Base click listener for MusicFooterFragment's footer controls, shared by the play button, the
 * album image and the footer layout. The play button toggles playback through the application's
 * queue manager, writes the new status locally and redraws the footer. Album-image taps are
 * forwarded as clicks on the footer layout. Footer taps run the owner's
 * clickListener.performAction, which subclasses supply. Nothing happens while there is no current
 * device.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;

abstract class PlaybackClickListener
  implements View.OnClickListener
{
  final MusicFooterFragment owner;

  PlaybackClickListener(MusicFooterFragment paramMusicFooterFragment)
  {
    this.owner = paramMusicFooterFragment;
  }

  public abstract void performAction();

  @Override
  public void onClick(View paramView)
  {
    DeviceItem localDeviceItem1 = WAApplication.instance.currentDevice;
    if (localDeviceItem1 != null)
    {
      PlayerStatus localPlayerStatus = localDeviceItem1.player;
      if (paramView == this.owner.playButton)
      {
        DeviceItem localDeviceItem2 = WAApplication.instance.currentDevice;
        if (localDeviceItem2 != null)
        {
          // Taps are throttled by the player's status timer: a disallowed tap is dropped, and an
          // allowed one touches the timer before acting.
          if (!localDeviceItem2.player.statusTimer.isAllowed())
            return;
          localDeviceItem2.player.statusTimer.touch();
        }
        // Transitions: STOPPED plays to PLAYING, PLAYING pauses to PAUSED_PLAYBACK, and
        // PAUSED_PLAYBACK plays to PLAYING. Any other status sends no command and is written back
        // unchanged.
        String str = localPlayerStatus.getPlayStatus();
        if (str.equals("STOPPED"))
        {
          WAApplication.instance.getListener().play();
          str = "PLAYING";
        }
        else if (str.equals("PLAYING"))
        {
          WAApplication.instance.getListener().pause();
          str = "PAUSED_PLAYBACK";
        }
        else if (str.equals("PAUSED_PLAYBACK"))
        {
          WAApplication.instance.getListener().play();
          str = "PLAYING";
        }
        // The status is set locally and shown at once, without waiting for the device to report
        // it.
        localPlayerStatus.setPlayStatusSync(str);
        MusicFooterFragment.updatePlayState(this.owner, str);
        if (this.owner.clickListener != null)
        {
          PlaybackClickListener localPlaybackClickListener = this.owner.clickListener;
        }
      }
      else if (paramView == this.owner.albumImage)
      {
        if (this.owner.clickListener != null)
        {
          PlaybackClickListener localPlaybackClickListener = this.owner.clickListener;
          // Re-dispatches the tap as a footer click, so the footer's own click listener handles
          // it.
          this.owner.footerLayout.performClick();
        }
      }
      else if ((paramView == this.owner.footerLayout) && (this.owner.clickListener != null))
      {
        this.owner.clickListener.performAction();
      }
    }
  }
}
