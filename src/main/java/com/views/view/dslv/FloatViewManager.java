package com.views.view.dslv;

import android.graphics.Color;
import android.view.View;

/**
 * 浮动视图管理：拖动时由它生成跟随手指的浮动视图，并作为列表的触摸监听决定何时开始拖动。
 */
public abstract class FloatViewManager implements View.OnTouchListener {

	/** Drag start modes: on touch down, once the finger moves, or on a long press. */
	public static final int ON_DOWN = 0;
	public static final int ON_DRAG = 1;
	public static final int ON_LONG_PRESS = 2;

	protected boolean sortEnabled = true;
	protected boolean flingEnabled = false;
	protected int dragStartMode = ON_DOWN;
	protected int removeMode = 0;
	protected int floatBackgroundColor = Color.BLACK;
	protected DragItemClickListener dragItemClickListener;

	/** Puts every setting back to its default. */
	public void initialize() {
		sortEnabled = true;
		flingEnabled = false;
		dragStartMode = ON_DOWN;
		removeMode = 0;
		floatBackgroundColor = Color.BLACK;
		dragItemClickListener = null;
	}

	/** Connects the manager to its list. */
	public abstract void attach();

	/** Applies the settings to the list before use. */
	public abstract void setup();

	/** Whether a drop moves the dragged row to the drop position. */
	public void setSortEnabled(boolean enabled) {
		sortEnabled = enabled;
	}

	public boolean isSortEnabled() {
		return sortEnabled;
	}

	/** Whether a fast sideways fling of the float view ends the drag without a drop. */
	public void setFlingEnabled(boolean enabled) {
		flingEnabled = enabled;
	}

	public void setDragStartMode(int mode) {
		dragStartMode = mode;
	}

	public int getDragStartMode() {
		return dragStartMode;
	}

	public void setRemoveMode(int mode) {
		removeMode = mode;
	}

	public void setBackgroundColor(int color) {
		floatBackgroundColor = color;
	}

	public void setDragItemClickListener(DragItemClickListener listener) {
		dragItemClickListener = listener;
	}

	/** The view that follows the finger for the row at position, or null for no drag. */
	public abstract View onCreateFloatView(int position);

	/** The float view is no longer shown. */
	public abstract void onDestroyFloatView(View floatView);
}
