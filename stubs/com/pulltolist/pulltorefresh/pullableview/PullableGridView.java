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
		return PullEnds.atTop(this);
	}

	@Override
	public boolean canPullUp() {
		return PullEnds.atBottom(this);
	}
}
