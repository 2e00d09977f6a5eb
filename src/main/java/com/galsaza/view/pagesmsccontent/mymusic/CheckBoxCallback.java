/*
 * Toggles the selection of one song row when its checkbox is tapped, swapping the checkbox image
 * and refreshing the activity's selection title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.ImageView;

import com.galsaza.adapter.OnItemCheckedListener;
import com.galsaza.model.ItemViewState;
import com.galsaza.youzhuan.R;

final class CheckBoxCallback implements OnItemCheckedListener {
    final TabMusicRecentlyMgtActivity activity;

    CheckBoxCallback(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(int position, ImageView checkbox) {
        // The position indexes selectableSongs directly; the _pressed drawable marks a selected
        // row and the plain one an unselected row.
        if (((ItemViewState)this.activity.selectableSongs.get(position)).isSelected()) {
            checkbox.setImageResource(R.drawable.icon_music_checked);
            ((ItemViewState)this.activity.selectableSongs.get(position)).setSelected(false);
        } else {
            checkbox.setImageResource(R.drawable.icon_music_checked_pressed);
            ((ItemViewState)this.activity.selectableSongs.get(position)).setSelected(true);
        }

        this.activity.updateSelectionTitle();
    }
}
