/*
 * Click handler for one tab, holding that tab's index; a click highlights the tab and shows only
 * its frame.
 */
package com.views.view.tabframe;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TabFramelayout tabLayout;
	final int tabIndex;

	TabClickListener(TabFramelayout tabLayout, int tabIndex) {
		this.tabLayout = tabLayout;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View v) {
		tabLayout.selectTabAtIndex(tabIndex);
		// Highlight first, then frame.
		tabLayout.showTabFrameAtIndex(tabIndex);
		if (tabLayout.onTabChangedListener != null) {
			// OnTabChangedListener 未定义回调方法
		}
	}
}
