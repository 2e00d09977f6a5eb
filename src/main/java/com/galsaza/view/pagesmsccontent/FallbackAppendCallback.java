/*
 * Second step after the selected song is found in the device queue. A successful seek leads to
 * requesting the song's queue index, which reports through RetryAppendCallback. A failed seek
 * posts the failure toast to the fragment's Handler.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.upnp.QueueController;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class FallbackAppendCallback implements ResultCallback {
    final SongSearchCallback parent;
    FallbackAppendCallback(SongSearchCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void onError(Throwable error) {
        parent.owner.handler.post(new ShowRetryFailedRunnable(this));
    }
    @Override
    public final void onSuccess(Map response) {
        QueueController.requestQueueIndex(parent.song, new RetryAppendCallback(this));
    }
}
