/*
 * Closes the owning DeviceContentActivity when the back button is tapped.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DeviceContentActivity activity;

    BackClickListener(DeviceContentActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
