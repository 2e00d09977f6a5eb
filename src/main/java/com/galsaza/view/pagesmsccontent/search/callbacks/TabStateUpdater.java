/*
 * Runnable posted by the tab listeners that enables or disables the play and preset buttons and
 * switches the preset icon to match. It then pushes a play state to the owner.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * The runnable that is used to update UI components.
 */

final class TabStateUpdater implements Runnable {
    final TtpodSingerSongsFragment owner;

    final boolean enabled;

    TabStateUpdater(TtpodSingerSongsFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (enabled) {
            owner.playButton.setEnabled(true);
            owner.presetButton.setEnabled(true);
            owner.presetButton.setBackgroundResource(R.drawable.icon_msc_preset_f);
        } else {
            owner.playButton.setEnabled(false);
            owner.presetButton.setEnabled(false);
            owner.presetButton.setBackgroundResource(R.drawable.icon_msc_preset_p);
        }

        // The owner gets the current device player's status only when isCurrentPlaying is true;
        // otherwise it receives the literal "STOPPED".
        if (owner.isCurrentPlaying()) {
            String status = WAApplication.instance.currentDevice.player.getPlayStatus();
            owner.postPlayState(status);
        } else {
            owner.postPlayState("STOPPED");
        }
    }
}
