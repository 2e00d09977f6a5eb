/*
 * Holds the looked-up views of one AnchorTrackAdapter row so reused rows skip repeated
 * findViewById calls. container is the box view that takes clicks.
 */
package com.galsaza.adapter2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AnchorTrackViewHolder {
    public View container = null;

    public Button moreButton = null;

    public ImageView icon = null;

    public TextView title = null;

    public TextView playCount = null;

    public TextView updateTime = null;
}
