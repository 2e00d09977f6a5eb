/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): whether a list or
 * grid shows its first or its last row in full, so that it can be pulled at that end.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.widget.AbsListView;

final class PullEnds {

	private PullEnds() {
	}

	static boolean atTop(AbsListView view) {
		return view.getChildCount() == 0
				|| (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop());
	}

	static boolean atBottom(AbsListView view) {
		if (view.getChildCount() == 0) {
			return true;
		}
		return view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight() - view.getPaddingBottom();
	}
}
