/*
 * Opens the add-device screen from the owning fragment on click, reusing an existing instance
 * through CLEAR_TOP and sliding it in from the left.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.youzhuan.R;

/**
 * 添加设备点击事件
 */
final class AddDeviceClickListener implements View.OnClickListener {
    AddDeviceClickListener(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), LinkDeviceAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        // The transition must be set after startActivity; the exit animation 0 gives the current
        // screen no animation.
        owner.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }

    final DragSyncFragment owner;
}
