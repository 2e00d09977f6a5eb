/*
 * Reports the result of adding a song that was not found in the device queue. Success and failure
 * both hide the loading dialog and show a toast through the fragment reached via the
 * SongSearchCallback parent. It calls the application directly on the thread that delivers the
 * result, without posting to a Handler.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import java.util.Map;

final class AppendSongCallback implements ResultCallback {
    final SongSearchCallback parent;
    AppendSongCallback(SongSearchCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void onError(Throwable error) {
        WAApplication.instance.showProgressDialog(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_failed));
    }
    @Override
    public final void onSuccess(Map response) {
        WAApplication.instance.showProgressDialog(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_success));
    }
}
