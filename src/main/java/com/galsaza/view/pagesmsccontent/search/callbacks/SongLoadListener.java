/*
 * Receives the result of MusicApi.getSingerList for SongListFragment. Both outcomes hide the
 * progress dialog. Success either shows the list, with its adapter update posted to the owner's
 * handler, or shows the empty label.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

import com.galsaza.onlinemusic.SingerListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.media.track.TrackInfo;

import java.util.List;

/**
 * The listener that is notified when a singer's song list is to be loaded.
 */

final class SongLoadListener implements SingerListListener {
    final SongListFragment owner;

    SongLoadListener(SongListFragment owner) {
        this.owner = owner;
    }

    /**
     * Failure leaves the list and label as they were; only the dialog is closed.
     */
    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }

    @Override
    public final void onSuccess(List<TrackInfo> signers) {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);

        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        }

        // A null list and an empty list are treated alike and show the empty label instead of the
        // list.
        if (signers != null && signers.size() > 0) {
            owner.emptyLabel.setVisibility(View.GONE);
            owner.listView.setVisibility(View.VISIBLE);

            if (owner.handler != null) {
                // Remove under-going tasks
                owner.handler.removeCallbacksAndMessages(null);
                // The update is queued after older queued work is removed, so a pending update
                // from an earlier result cannot run after this one.
                owner.handler.post(new SongListUpdater(owner, signers));
            }
        } else {
            owner.emptyLabel.setVisibility(View.VISIBLE);
            owner.listView.setVisibility(View.GONE);
        }
    }
}
