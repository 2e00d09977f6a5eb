/*
 * Closes the alias screen through ActivityHelper and plays the left-push transition.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

import com.galsaza.app.ActivityHelper;
import com.galsaza.youzhuan.R;

final class CancelClickListener implements View.OnClickListener {
    final AliasSettingActivity activity;

    CancelClickListener(AliasSettingActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        // Acts only when the tapped view is the cancel image, the one view this listener is given.
        if (v == activity.cancelView) {
            ActivityHelper.prepare();
            ActivityHelper.close(activity);
            // Must follow the close request so the exit uses this animation pair.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
