/*
 * Caches the views of one anchor-detail row, with root being the row itself, so getView can rebind
 * a recycled row without repeating findViewById.
 */
package com.galsaza.adapter2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AnchorDetailViewHolder {
    public View root = null;
    public Button moreButton = null;
    public ImageView icon = null;
    public TextView titleView = null;
    public TextView playCountView = null;
    public TextView updateTimeView = null;
}
