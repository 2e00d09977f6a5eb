/*
 * Shows the please-wait toast and reloads the fragment's device list, without the busy check that
 * the broadcast receiver makes.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * 等待点击事件
 */
final class WaitClickListener implements View.OnClickListener {
    WaitClickListener(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View view) {
        WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.pleasewait));
        owner.refreshDevices();
    }

    final DragSyncFragment owner;
}
