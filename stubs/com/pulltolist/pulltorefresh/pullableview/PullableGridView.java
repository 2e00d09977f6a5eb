/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): a GridView that
 * can be pulled at its ends.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {

	public PullableGridView(Context context) {
		super(context);
	}

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean canPullUp() {
		if (getChildCount() == 0) {
			return true;
		}
		return getLastVisiblePosition() == getCount() - 1
				&& getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
	}
}
