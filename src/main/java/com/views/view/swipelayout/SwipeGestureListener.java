/*
 * Gesture callbacks for a swipe layout that turn taps into item clicks and a long press into the
 * layout's long click. Whether a double-click listener is set decides which tap event fires the
 * item click. With one set, only a confirmed single tap does, after the double-tap timeout has
 * passed. Without one, the click fires on tap-up at once.
 */
package com.views.view.swipelayout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SwipeLayout swipeLayout;

	/**
	 * 创建一个监听器
	 * 
	 * @param swipeLayout 监听的视图
	 */
	SwipeGestureListener(SwipeLayout swipeLayout) {
		this.swipeLayout = swipeLayout;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		if (swipeLayout.mDoubleClickListener != null) {
			ViewGroup bottomView = swipeLayout.getBottomView();
			swipeLayout.getSurfaceView();

			// Bounds are strict, so a tap exactly on an edge of the bottom view counts as outside
			// it.
			if (e.getX() > bottomView.getLeft() && e.getX() < bottomView.getRight()
					&& e.getY() > bottomView.getTop() && e.getY() < bottomView.getBottom()) {
				// DoubleClickListener 未定义回调方法
			}
		}
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		swipeLayout.performLongClick();
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (swipeLayout.mDoubleClickListener != null) {
			swipeLayout.performAdapterViewItemClick(e);
		}
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if (swipeLayout.mDoubleClickListener == null) {
			swipeLayout.performAdapterViewItemClick(e);
		}
		return true;
	}
}
