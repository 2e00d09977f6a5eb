/*
 * Customizes dragging for the device list. startDrag snapshots the adapter's devices into the
 * fragment and refuses the drag when only one real device is listed or when the dragged device's
 * build mentions backup; otherwise it sets busy and clears wifiConnected. The float view is a
 * bitmap copy of the dragged row. onDestroyFloatView releases that bitmap and clears the drag
 * line; unless busy is still set, it also restores wifiConnected and refreshes the list.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.views.view.dslv.DragSortController;
import com.views.view.dslv.DragSortListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.youzhuan.R;

/**
 * 设备列表的拖动控制器
 */
final class DeviceDragSortController extends DragSortController {

    private int backgroundColor;
    private Bitmap dragBitmap;
    private ImageView dragImage;
    private FrameLayout dragContainer;
    private ImageView dragBackground;
    private int translucentColor;
    final DragSyncFragment owner;
    final DragSortListView listView;

    DeviceDragSortController(DragSyncFragment outer, DragSortListView dslv, DragSortListView dragSortListView) {
        super(dslv);
        backgroundColor = Color.BLACK;
        translucentColor = 0xAA000000;
        owner = outer;
        listView = dragSortListView;
    }

    @Override
    public final void onDestroyFloatView(View view) {
        if (view instanceof FrameLayout)
            ((FrameLayout) view).setBackgroundDrawable(null);
        dragBitmap.recycle();
        dragBitmap = null;
        owner.currentDevice = null;
        owner.dragLineView.clearPoints();
        // busy is set in startDrag and cleared by the connect and sync callbacks, which refresh on
        // their own. So this refresh runs only when no such operation still holds the flag.
        if (!owner.busy) {
            WAApplication.instance.wifiConnected = true;
            owner.refreshDevices();
        }
    }

    @Override
    public final boolean startDrag(int position, int left, int top) {
        DeviceItem devices[] = owner.adapter.deviceList.toArray(new DeviceItem[0]);
        owner.devices = new DeviceItem[devices.length];
        // The fragment gets its own array of copy() results taken at drag start; currentDevice
        // then indexes it with the list position.
        for (int i = 0; i < devices.length; i++) owner.devices[i] = devices[i].copy();

        owner.currentDevice = owner.devices[position];
        // Counts entries whose uuid is neither of the two "end release" values, stopping at 2;
        // e.g. [A, end release first uuid] gives 1.
        int count = 0;
        for (DeviceItem item : owner.adapter.deviceList) {
            if (!item.uuid.equals("end release first uuid") && !item.uuid.equals("end release remain uuid") && ++count >= 2) {
                break;
            }
        }

        // With exactly one counted entry the drag is cancelled and true is returned without
        // calling super.startDrag.
        if (count == 1) {
            owner.dragSortListView.cancelDrag();
            return true;
        }

        boolean supportBackup = false;
        if (owner.currentDevice != null) {
            DeviceProperty property = owner.currentDevice.deviceStatus;
            // A build containing "backup" in any letter case, e.g. "X-BACKUP-2", blocks the drag
            // and shows the adapter's backup warning instead.
            supportBackup = property.build != null && property.build.toLowerCase().contains("backup");
        }

        if (supportBackup) {
            owner.dragSortListView.cancelDrag();
            Log.v("CheckDrag", "-------step: startDrag and cancel right now");
            owner.adapter.showBackupWarning(owner.currentDevice);
            return true;
        }

        // Only a drag that passes both checks records the position, sets busy and clears
        // wifiConnected.
        owner.currentPosition = position;
        owner.busy = true;
        WAApplication.instance.wifiConnected = false;
        return super.startDrag(position, left, top);
    }

    @Override
    public final View onCreateFloatView(int position) {
        View item = null;
        // Converts the adapter position to a child index among visible children, shifted by header
        // count; e.g. position 5 with 1 header and first visible 3 gives child 3.
        View frame = listView.getChildAt(listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition());
        // A row that is off screen has no child, so null is returned and no bitmap is made.
        if (frame != null) {
            frame.setPressed(false);
            frame.setDrawingCacheEnabled(true);
            dragBitmap = Bitmap.createBitmap(frame.getDrawingCache());
            frame.setDrawingCacheEnabled(false);

            if (dragContainer == null) {
                dragContainer = new FrameLayout(listView.getContext());
                dragImage = new ImageView(owner.getActivity());
                dragBackground = new ImageView(owner.getActivity());
                dragContainer.addView(dragBackground);
                dragContainer.addView(dragImage);
                dragBackground.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
                dragContainer.setBackgroundResource(R.drawable.ic_sortview_unknown_bg_black);
            }

            dragImage.setBackgroundColor(backgroundColor);
            dragImage.setPadding(0, 0, 0, 0);
            dragImage.setImageBitmap(dragBitmap);
            android.widget.FrameLayout.LayoutParams imageLayout = new android.widget.FrameLayout.LayoutParams(frame
                    .getWidth(), frame.getHeight());
            imageLayout.gravity = Gravity.CENTER;
            dragImage.setLayoutParams(imageLayout);
            // White replaces the backgroundColor set above.
            dragImage.setBackgroundColor(Color.WHITE);
            dragBackground.setLayoutParams(imageLayout);

            dragContainer.setBackgroundColor(backgroundColor);
            dragContainer.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams containerLayout = new ViewGroup.LayoutParams(frame.getWidth(), frame.getHeight());
            dragContainer.setLayoutParams(containerLayout);
            item = dragImage;
        }
        return item;
    }

    @Override
    public final void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
