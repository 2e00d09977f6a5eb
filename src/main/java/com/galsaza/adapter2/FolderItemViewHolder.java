/*
 * Caches one folder row's root, avatar and title views so getView can reuse them.
 */
package com.galsaza.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FolderItemViewHolder {
    View root = null;
    ImageView icon = null;
    TextView titleView = null;
}
