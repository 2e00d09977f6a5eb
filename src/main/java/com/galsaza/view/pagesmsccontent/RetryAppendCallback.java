/*
 * Reports the last step of queueing a song that was found in the device queue. After the seek, the
 * queue index request either succeeds or fails. Both results hide the loading dialog and toast,
 * through the fragment reached via FallbackAppendCallback and then SongSearchCallback. It runs on
 * the thread that delivers the result.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import java.util.Map;

final class RetryAppendCallback implements ResultCallback {
    final FallbackAppendCallback parent;
    RetryAppendCallback(FallbackAppendCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void onError(Throwable error) {
        WAApplication.instance.showProgressDialog(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_failed));
    }
    @Override
    public final void onSuccess(Map response) {
        WAApplication.instance.showProgressDialog(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_success));
    }
}
