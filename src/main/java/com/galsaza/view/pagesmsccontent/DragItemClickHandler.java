/*
 * Maps clicks in the drag list to actions. A cover click is forwarded to the row's album view. A
 * row click opens the play page, but only when the row has no album view and a device is current.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.views.view.dslv.DragItemClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * 拖动列中得点击事件
 */
final class DragItemClickHandler implements DragItemClickListener {
    /**
     * onCoverClick and onRowClick receive a list position from the drag list.
     */
    DragItemClickHandler(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void onCoverClick(int position) {
        // getChildAt takes an index among visible children, so the position is shifted by the
        // first visible one; an off-screen row gives null and the click is dropped.
        int index = position - owner.dragSortListView.getFirstVisiblePosition();
        View view = owner.dragSortListView.getChildAt(index);
        if (view != null) {
            View viewById = view.findViewById(R.id.vsong_album);
            if (viewById != null)
                viewById.performClick();
        }
    }

    @Override
    public final void onRowClick(int position) {
        int index = position - owner.dragSortListView.getFirstVisiblePosition();
        View view = owner.dragSortListView.getChildAt(index);
        if (view != null && view.findViewById(R.id.vsong_album) == null && WAApplication.instance.currentDevice != null) {
            MusicContentPagersActivity mActivity = (MusicContentPagersActivity) owner.getActivity();
            mActivity.showPlayPage();
        }
    }
    
    final DragSyncFragment owner;
}
