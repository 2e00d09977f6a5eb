package com.views.view.dslv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可拖动的列表：拖动时一个浮动视图跟随手指，列表行本身不移动。
 * While the float view moves, the drag listener hears (from, to) each time the row under the float
 * view's centre changes; on release the drop listener hears (from, to) once. The float view
 * manager (also the list's touch listener) decides when a drag starts. Each of the adapter's rows
 * stands in an item view of the list's own, whose child 0 is the row.
 */
public class DragSortListView extends ListView {

	public interface DragListener {
		void drag(int from, int to);
	}

	public interface DropListener {
		void drop(int from, int to);
	}

	private FloatViewManager floatViewManager;
	private DragListener dragListener;
	private DropListener dropListener;
	private boolean dragEnabled = true;
	private boolean switchItemNow = true;

	private View mFloatView;
	private final Point mFloatLoc = new Point();
	private int mFloatViewHeight;
	private int touchOffsetY;
	private int srcPosition = INVALID_POSITION;
	private int currentTarget = INVALID_POSITION;

	public DragSortListView(Context context) {
		super(context);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			public int getCount() { return adapter.getCount(); }
			public Object getItem(int position) { return adapter.getItem(position); }
			public long getItemId(int position) { return adapter.getItemId(position); }
			public int getItemViewType(int position) { return adapter.getItemViewType(position); }
			public int getViewTypeCount() { return adapter.getViewTypeCount(); }
			public boolean isEnabled(int position) { return adapter.isEnabled(position); }
			public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
			public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }

			public View getView(int position, View convertView, ViewGroup parent) {
				ViewGroup item = convertView != null ? (ViewGroup) convertView : new FrameLayout(parent.getContext());
				View old = item.getChildAt(0);
				View row = adapter.getView(position, old, parent);
				if (row != old) {
					item.removeAllViews();
					item.addView(row);
				}
				return item;
			}
		});
	}

	public void setFloatViewManager(FloatViewManager manager) {
		floatViewManager = manager;
	}

	public FloatViewManager getFloatViewManager() {
		return floatViewManager;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/** With true the drag listener is also told when the float view returns over its own row. */
	public void setSwitchItemNow(boolean now) {
		switchItemNow = now;
	}

	public void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public boolean isDragging() {
		return mFloatView != null;
	}

	public View getmFloatView() {
		return mFloatView;
	}

	/** Top-left corner of the float view in the list's coordinates. */
	public Point getmFloatLoc() {
		return mFloatLoc;
	}

	public int getmFloatViewHeight() {
		return mFloatViewHeight;
	}

	/**
	 * Starts dragging the row at position, held at (x, y) in the list. Returns false when no drag
	 * starts (disabled, already dragging, no manager or no float view).
	 */
	public boolean startDrag(int position, int x, int y) {
		if (!dragEnabled || mFloatView != null || floatViewManager == null || position < 0
				|| position >= getCount()) {
			return false;
		}
		View floatView = floatViewManager.onCreateFloatView(position);
		if (floatView == null) {
			return false;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		int width = row != null ? row.getWidth() : getWidth() - getPaddingLeft() - getPaddingRight();
		int height = row != null ? row.getHeight() : 0;
		ViewGroup.LayoutParams lp = floatView.getLayoutParams();
		if (lp != null && lp.width > 0) {
			width = lp.width;
		}
		if (lp != null && lp.height > 0) {
			height = lp.height;
		}
		floatView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
				height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
		mFloatView = floatView;
		mFloatViewHeight = floatView.getMeasuredHeight();
		srcPosition = position;
		currentTarget = position;
		touchOffsetY = row != null ? y - row.getTop() : mFloatViewHeight / 2;
		mFloatLoc.x = row != null ? row.getLeft() : getPaddingLeft();
		mFloatLoc.y = y - touchOffsetY;
		invalidate();
		return true;
	}

	/** Moves the float view with the finger and tells the drag listener of a new target row. */
	public void moveDrag(int x, int y) {
		if (mFloatView == null) {
			return;
		}
		mFloatLoc.y = y - touchOffsetY;
		int target = targetPosition();
		if (target != INVALID_POSITION && (target != currentTarget || (switchItemNow && target == srcPosition))) {
			currentTarget = target;
			if (dragListener != null) {
				dragListener.drag(srcPosition, target);
			}
		}
		invalidate();
	}

	/** Ends the drag with a drop on the row under the float view. */
	public void stopDrag() {
		if (mFloatView == null) {
			return;
		}
		int target = targetPosition();
		if (target == INVALID_POSITION) {
			target = currentTarget;
		}
		int from = srcPosition;
		if (dropListener != null && target != INVALID_POSITION) {
			dropListener.drop(from, target);
		}
		endDrag();
	}

	/** Ends the drag without a drop. Before a drag has started it does nothing. */
	public void cancelDrag() {
		if (mFloatView != null) {
			endDrag();
		}
	}

	private void endDrag() {
		View floatView = mFloatView;
		mFloatView = null;
		mFloatViewHeight = 0;
		srcPosition = INVALID_POSITION;
		currentTarget = INVALID_POSITION;
		invalidate();
		if (floatViewManager != null) {
			floatViewManager.onDestroyFloatView(floatView);
		}
	}

	/** The list position under the float view's centre, clamped to the rows shown. */
	private int targetPosition() {
		int centreY = mFloatLoc.y + mFloatViewHeight / 2;
		int position = pointToPosition(getWidth() / 2, centreY);
		if (position == INVALID_POSITION && getChildCount() > 0) {
			if (centreY < getChildAt(0).getTop()) {
				position = getFirstVisiblePosition();
			} else if (centreY > getChildAt(getChildCount() - 1).getBottom()) {
				position = getLastVisiblePosition();
			}
		}
		return position;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mFloatView != null) {
			int save = canvas.save();
			canvas.translate(mFloatLoc.x, mFloatLoc.y);
			mFloatView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
