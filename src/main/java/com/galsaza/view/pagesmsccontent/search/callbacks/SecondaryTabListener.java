/*
 * Runs the same steps as PrimaryTabListener, except that the final re-check goes to the button in
 * tabGroup instead of songInfoGroup.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pulltorefresh.library.view.p;

/**
 * The listener that is notified when the tab of the content is to be changed.
 */

final class SecondaryTabListener implements RadioGroup.OnCheckedChangeListener {
    final TtpodSingerSongsFragment owner;

    SecondaryTabListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == owner.songRadio.getId()) {
            // 分页显示单曲列表并调整状态
            if (owner.listView.isRefreshing()) {
                owner.listView.onRefreshComplete();
            }

            // Unequal loadedCount and totalCount mean more songs can be fetched; for example, 50
            // of 200 turns on PULL_FROM_END.
            if (owner.loadedCount != owner.totalCount) {
                owner.listView.setMode(p.PULL_FROM_END);
            } else {
                owner.listView.setMode(p.DISABLED);
            }

            owner.tabIndex = 0;

            // TabStateUpdater with true enables the play and preset buttons; the album branch
            // posts false to disable them.
            owner.handler.post(new TabStateUpdater(owner, true));

            // A non-empty songList is reused as it is; only a null or empty one triggers
            // requestSongs.
            if (owner.songList != null && owner.songList.size() > 0) {
                owner.showSongs(owner.tabIndex, owner.songList);
            } else {
                owner.requestSongs();
            }

        } else if (checkedId == owner.albumRadio.getId()) {
            // 显示专辑列表并调整状态
            if (owner.listView.isRefreshing()) {
                owner.listView.onRefreshComplete();
            }

            owner.listView.setMode(p.DISABLED);

            owner.tabIndex = 1;

            owner.handler.post(new TabStateUpdater(owner, false));

            if (owner.albumList != null && owner.albumList.size() > 0) {
                owner.showSongs(owner.tabIndex, owner.albumList);
            } else {
                owner.requestAlbums();
            }
        }

        // Switch tabs
        RadioButton tab = (RadioButton) owner.tabGroup.getChildAt(owner.tabIndex);

        // A null child means tabGroup has no child at tabIndex, and then no button is checked.
        if (tab != null) {
            tab.setChecked(true);
        }
    }
}
