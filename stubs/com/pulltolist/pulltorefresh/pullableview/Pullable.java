/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): a content view
 * that says when it shows its first or its last row.
 */
package com.pulltolist.pulltorefresh.pullableview;

public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
