/*
 * Handles the play button: it toggles playback when the device is already playing a track from
 * this list, and otherwise queues the whole list.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.upnp.QueueController;

final class PlayClickListener implements View.OnClickListener {
    final TtpodFragment fragment;

    PlayClickListener(final TtpodFragment owner)
    {
      fragment = owner;
    }

    @Override
    public final void onClick(View view)
    {
        DeviceItem deviceItem = WAApplication.instance.currentDevice;
        // With no current device the click does nothing.
        if ( deviceItem != null ){
            PlayerStatus playerStatus = deviceItem.player;
            if (fragment.isCurrentlyPlaying())
            {
                String playStatus = playerStatus.getPlayStatus();
                // STOPPED and PAUSED_PLAYBACK both send play and PLAYING sends pause; any other
                // status sends nothing and is written back unchanged.
                if (playStatus.equals("STOPPED"))
                {
                    WAApplication.instance.getListener().play();
                    playStatus = "PLAYING";
                }
                else if (playStatus.equals("PLAYING"))
                {
                    WAApplication.instance.getListener().pause();
                    playStatus = "PAUSED_PLAYBACK";
                }
                else if (playStatus.equals("PAUSED_PLAYBACK"))
                {
                    WAApplication.instance.getListener().play();
                    playStatus = "PLAYING";
                }
                // The expected new status is stored and drawn at once, without waiting for the
                // device to report it.
                playerStatus.setPlayStatusSync(playStatus);
                fragment.updatePlayButton(playStatus);
            } else {
                // Index 0 starts playback at the list's first item.
                QueueController.replaceQueueFrom(fragment.deviceInfo.name, org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "", fragment.adapter.getItems(), 0);
                fragment.notifyParentActivity();
            }
        }
    }
}
