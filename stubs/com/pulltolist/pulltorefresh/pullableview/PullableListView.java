/*
 * Stand-in for the "PullToRefreshLayout + Pullable" list widget library: a ListView that may be
 * pulled down when its first row is fully shown (or it is empty) and up when its last row is.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		if (getCount() == 0 || getChildCount() == 0)
			return true;
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0 || getChildCount() == 0)
			return true;
		if (getLastVisiblePosition() != getCount() - 1)
			return false;
		return getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
	}
}
