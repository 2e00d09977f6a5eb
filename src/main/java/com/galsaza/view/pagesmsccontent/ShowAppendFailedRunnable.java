/*
 * Runs on the fragment's Handler after reading the device queue fails: it hides the loading dialog
 * and shows the append-failed toast.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class ShowAppendFailedRunnable implements Runnable {
    final SongSearchCallback parent;
    ShowAppendFailedRunnable(SongSearchCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.parent.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.parent.owner.getActivity(), this.parent.owner.getString(R.string.txt_msg_append_failed));
    }
}
