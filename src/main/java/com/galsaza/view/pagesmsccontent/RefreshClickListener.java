/*
 * Marks the first start as done, then has the fragment update its control state.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.media.FirstStartUtils;

/**
 * 刷新点击事件
 */
final class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(DragSyncFragment dragsync) {
        this.owner = dragsync;
    }

    @Override
    public final void onClick(View view) {
        FirstStartUtils.markFirstStartDone();
        owner.updateControlState();
    }

    final DragSyncFragment owner;
}
