/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): a ListView that
 * can be pulled at its ends.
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

	@Override
	public boolean canPullDown() {
		return PullEnds.atTop(this);
	}

	@Override
	public boolean canPullUp() {
		return PullEnds.atBottom(this);
	}
}
