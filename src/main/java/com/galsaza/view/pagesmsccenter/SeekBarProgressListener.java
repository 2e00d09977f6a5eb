/*
 * Seek bar listener for the track position on the play-control page. Touch start stops the bar
 * from following playback and restarts the status timer. Touch end sends the bar's value as a
 * seek, stores it as the player's tick time, shows it formatted, and lets the bar follow playback
 * again. Both handlers stamp lastUserSeekTime and do nothing without a current device; progress
 * changes during the drag are ignored.
 */
package com.galsaza.view.pagesmsccenter;

import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.TimeFormatter;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final PlayControlFragment page;

    SeekBarProgressListener(PlayControlFragment page) {
        this.page = page;
    }


    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {

    }


    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (WAApplication.instance.currentDevice == null) {
            return;
        }

        page.resetSeekTimer();
        // The progress bar stops following playback while the user drags it
        page.progressFollow = false;
        // Stopping and then starting restarts the application's status timer at each end of the
        // drag.
        WAApplication.instance.getListener().stopStatusTimer();
        WAApplication.instance.getListener().startStatusTimer();

        page.lastUserSeekTime = System.currentTimeMillis();
    }


    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (WAApplication.instance.currentDevice == null) {
            return;
        }

        page.resetSeekTimer();
        // The single progress read feeds the label, the seek command and the player's tick time,
        // so all three show the same value.
        long progress = (long) page.timeSeekBar.getProgress();
        page.timeTickView.setText(TimeFormatter.formatHms(progress));

        WAApplication.instance.getListener().seek((int) progress);
        WAApplication.instance.currentDevice.player.setTickTime(progress);

        page.resetSeekTimer();
        page.progressFollow = true;
        WAApplication.instance.getListener().stopStatusTimer();
        WAApplication.instance.getListener().startStatusTimer();

        page.lastUserSeekTime = System.currentTimeMillis();

    }
}
