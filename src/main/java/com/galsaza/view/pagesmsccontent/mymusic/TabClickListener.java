/*
 * Switches the local music tabs: it moves the selection line under the tapped tab, tells the
 * adapter the new tab type, and posts SetQueueNameRunnable with that tab's list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.LinearLayout;

import com.galsaza.adapter.TabType;

import org.teleal.cling.support.search.SearchSourceNames;

final class TabClickListener implements View.OnClickListener {
	final MyMusicTabsFragment fragment;

	@Override
	public final void onClick(View view) {
		// The line sits at tabWidth times the tab's index: with a tabWidth of 240, song gives 0,
		// artist 240 and album 480.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.selectLine.getLayoutParams();
		if (view == fragment.songTab) {
			lp.leftMargin = 0;
			fragment.tabType = TabType.SONG;
		} else if (view == fragment.artistTab) {
			lp.leftMargin = fragment.tabWidth;
			fragment.tabType = TabType.ARTIST;
		} else if (view == fragment.albumTab) {
			lp.leftMargin = fragment.tabWidth * 2;
			fragment.tabType = TabType.ALBUM;
		}

		// A view that is none of the three tabs leaves the margin and tab type unchanged, so the
		// current tab is applied again.
		fragment.selectLine.setLayoutParams(lp);
		if (TabType.SONG == fragment.tabType) {
			fragment.adapter.setTabType(fragment.tabType);
			fragment.handler.post(new SetQueueNameRunnable(fragment, fragment.songsList, SearchSourceNames.REMOTE_LOCAL));
		} else if (TabType.ARTIST == fragment.tabType) {
			fragment.adapter.setTabType(fragment.tabType);
			fragment.handler.post(new SetQueueNameRunnable(fragment, fragment.artistsList, SearchSourceNames.REMOTE_LOCAL));
		} else if (TabType.ALBUM == fragment.tabType) {
			fragment.adapter.setTabType(fragment.tabType);
			fragment.handler.post(new SetQueueNameRunnable(fragment, fragment.albumsList, SearchSourceNames.REMOTE_LOCAL));
		}
	}

	TabClickListener(MyMusicTabsFragment fragment) {
		this.fragment = fragment;
	}
}
