/*
 * Grid item click listener that passes the clicked position to
 * SegmentControlView.performClickTabItem.
 */
package com.galsaza.view;

import android.view.View;
import android.widget.AdapterView;

final class SegmentItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SegmentControlView segmentView;

    SegmentItemClickListener(SegmentControlView segmentcontrolview)
    {
        segmentView = segmentcontrolview;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        segmentView.performClickTabItem(i);
    }
}
