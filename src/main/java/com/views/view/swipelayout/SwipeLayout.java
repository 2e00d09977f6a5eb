package com.views.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * 列表行的外层：底层视图（第一个子视图）上盖着表层视图（最后一个子视图）。
 * A tap is passed on as an item click of the list that holds the row.
 */
public class SwipeLayout extends FrameLayout {

	DoubleClickListener mDoubleClickListener;

	public SwipeLayout(Context context) {
		super(context);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnDoubleClickListener(DoubleClickListener listener) {
		mDoubleClickListener = listener;
	}

	/** The view under the surface: the first child. */
	public ViewGroup getBottomView() {
		View child = getChildCount() > 0 ? getChildAt(0) : null;
		return child instanceof ViewGroup ? (ViewGroup) child : this;
	}

	/** The view on top: the last child. */
	public ViewGroup getSurfaceView() {
		View child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
		return child instanceof ViewGroup ? (ViewGroup) child : this;
	}

	/** Reports the tap as a click on this row to the AdapterView that holds it; false if none. */
	boolean performAdapterViewItemClick(MotionEvent e) {
		View row = this;
		ViewParent parent = getParent();
		while (parent instanceof View && !(parent instanceof AdapterView)) {
			row = (View) parent;
			parent = parent.getParent();
		}
		if (!(parent instanceof AdapterView)) {
			return false;
		}
		AdapterView<?> list = (AdapterView<?>) parent;
		int position = list.getPositionForView(row);
		if (position == AdapterView.INVALID_POSITION) {
			return false;
		}
		return list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}
}
