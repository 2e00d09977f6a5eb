/*
 * Switches the singer page between its song tab (index 0) and album tab (index 1). Each branch
 * ends a pending refresh, sets the load-more mode and posts a TabStateUpdater. It then shows the
 * cached list or requests one when none is held, and finally checks the matching button in
 * songInfoGroup.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pulltorefresh.library.view.p;

/**
 * The listener that is notified when the tab of the content is to be changed.
 */

final class PrimaryTabListener implements RadioGroup.OnCheckedChangeListener {
    final TtpodSingerSongsFragment owner;

    PrimaryTabListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == owner.songRadio.getId()) {
            // 分页显示单曲列表并调整状态
            if (owner.listView.isRefreshing()) {
                owner.listView.onRefreshComplete();
            }

            // More pages remain while loadedCount differs from totalCount. For example, 50 of 120
            // loaded allows PULL_FROM_END, while 120 of 120 disables it.
            if (owner.loadedCount != owner.totalCount) {
                owner.listView.setMode(p.PULL_FROM_END);
            } else {
                owner.listView.setMode(p.DISABLED);
            }

            owner.tabIndex = 0;

            // Posted rather than run here, so the button update happens on a later pass of the
            // handler's looper.
            owner.handler.post(new TabStateUpdater(owner, true));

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

            // 专辑页面不显示"显示更多"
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
        RadioButton tab = (RadioButton) owner.songInfoGroup.getChildAt(owner.tabIndex);

        // tabIndex doubles as the child index, so the first child must be the song tab and the
        // second the album tab. An id matching neither radio leaves tabIndex unchanged, and that
        // tab is rechecked.
        if (tab != null) {
            tab.setChecked(true);
        }
    }
}
