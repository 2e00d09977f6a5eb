/*
 * Single-method interface reporting whether swiping is turned on.
 */
package com.views.view.swipelayout;

public interface SwipeGate {
	/**
	 * 获取是否开启滑动
	 */
	boolean isSwipeEnabled();
}
