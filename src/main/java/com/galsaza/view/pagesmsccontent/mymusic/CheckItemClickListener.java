/*
 * Toggles a song's selection when its whole row is tapped, the same way CheckBoxCallback does for
 * a tap on the checkbox.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galsaza.model.ItemViewState;
import com.galsaza.youzhuan.R;

final class CheckItemClickListener implements AdapterView.OnItemClickListener {
    final TabMusicRecentlyMgtActivity activity;

    CheckItemClickListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The checkbox image is looked up inside the tapped row view, so each row layout must
        // contain R.id.item_checkedImg.
        ImageView checkbox = (ImageView)view.findViewById(R.id.item_checkedImg);
        if (((ItemViewState)this.activity.selectableSongs.get(position)).isSelected()) {
            checkbox.setImageResource(R.drawable.icon_music_checked);
            ((ItemViewState)this.activity.selectableSongs.get(position)).setSelected(false);
        } else {
            checkbox.setImageResource(R.drawable.icon_music_checked_pressed);
            ((ItemViewState)this.activity.selectableSongs.get(position)).setSelected(true);
        }

        // This runs after the toggle, so the title counts the new state.
        this.activity.updateSelectionTitle();
    }
}
