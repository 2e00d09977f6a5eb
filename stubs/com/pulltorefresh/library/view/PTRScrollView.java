/*
 * Stand-in for the pull-to-refresh library (com.pulltorefresh.library.view, an obfuscated build):
 * a pull-to-refresh ScrollView.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PTRScrollView extends PullToRefreshBase<ScrollView> {

	public PTRScrollView(Context context) {
		super(context);
	}

	public PTRScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scroll = getRefreshableView();
		View child = scroll.getChildCount() > 0 ? scroll.getChildAt(0) : null;
		// With no child this stub allows a pull from the end; the library's ScrollView version
		// refuses it.
		return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
	}
}
