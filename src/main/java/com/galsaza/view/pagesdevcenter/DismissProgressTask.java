/*
 * Runs 3000 ms after a rename. It hides the progress dialog, then closes the alias screen through
 * ActivityHelper.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.TimerTask;

final class DismissProgressTask extends TimerTask {
    final DeviceRenameCallback owner;

    DismissProgressTask(DeviceRenameCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(owner.activity, false, null);
        ActivityHelper.prepare();
        ActivityHelper.close(owner.activity);
        // Applied right after the close request, matching the transition CancelClickListener uses.
        owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
