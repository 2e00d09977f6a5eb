/*
 * Posted to the fragment's Handler when the queue seek fails. It hides the loading dialog and
 * shows the same append-failed toast as the queue-read failure.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class ShowRetryFailedRunnable implements Runnable {
    final FallbackAppendCallback parent;
    ShowRetryFailedRunnable(FallbackAppendCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.parent.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.parent.owner.getActivity(), this.parent.parent.owner.getString(R.string.txt_msg_append_failed));
    }
}
