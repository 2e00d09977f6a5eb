/*
 * Stand-in for the "PullToRefreshLayout + Pullable" list widget library: a content view tells the
 * layout whether it sits at its top (may be pulled down) or at its end (may be pulled up).
 */
package com.pulltolist.pulltorefresh.pullableview;

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}
