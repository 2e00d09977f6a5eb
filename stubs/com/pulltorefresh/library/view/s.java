/*
 * Stand-in for the pull-to-refresh library (com.pulltorefresh.library.view, an obfuscated build):
 * s is its refresh listener; a() is called when a pull is released past the threshold.
 */
package com.pulltorefresh.library.view;

import android.view.View;

public interface s<V extends View> {
	void a(PullToRefreshBase<V> refreshView);
}
