package com.galsaza.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a folder row's icon and title, kept in the row's tag for reuse.
 */
final class SimpleFolderViewHolder {
    ImageView icon = null;
    TextView titleView = null;
}
