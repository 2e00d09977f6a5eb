/*
 * Turns touches on a DragSortListView into drags and taps: onTouch records the down point and row,
 * feeds every event to a GestureDetector, and starts a drag on down, on vertical movement past the
 * touch slop, or on long press, as dragStartMode says. While a drag runs it passes moves, then the
 * drop or cancel, to the list. A tap is reported for its row unless a clickable view inside the
 * row lies under it, and the float view is a bitmap snapshot of the row.
 */
package com.views.view.dslv;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.galsaza.youzhuan.R;

/**
 * 拖动控制：作为列表的触摸监听，按 dragStartMode 开始拖动（按下、移动或长按），移动浮动视图，
 * 松手时放下。单击整行交给 DragItemClickListener.onRowClick，单击封面区域（R.id.vsong_album，
 * 本身不可点击时）交给 DragItemClickListener.onCoverClick。
 * Touches on a row's own clickable views reach them as usual.
 */
public class DragSortController extends FloatViewManager {

	private final DragSortListView listView;
	private GestureDetector gestureDetector;
	private final int touchSlop;
	private int downX;
	private int downY;
	/**
	 * Row under the last ACTION_DOWN; it is reset after up or cancel so that a late long press
	 * starts nothing.
	 */
	private int downPosition = DragSortListView.INVALID_POSITION;

	public DragSortController(DragSortListView dslv) {
		this.listView = dslv;
		this.touchSlop = ViewConfiguration.get(dslv.getContext()).getScaledTouchSlop();
		initialize();
	}

	public DragSortListView getListView() {
		return listView;
	}

	@Override
	public void attach() {
		gestureDetector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTap(e);
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				// The drag starts at the recorded down point, not at the long-press event's point.
				if (dragStartMode == ON_LONG_PRESS && downPosition != DragSortListView.INVALID_POSITION) {
					beginDrag(downPosition, downX, downY);
				}
			}
		});
		gestureDetector.setIsLongpressEnabled(true);
	}

	@Override
	public void setup() {
		if (gestureDetector == null) {
			attach();
		}
	}

	/**
	 * Starts the drag of the row at position, held at (x, y). Subclasses may refuse by returning
	 * without calling this; the return value tells whether the touch is taken.
	 */
	public boolean startDrag(int position, int x, int y) {
		return listView.startDrag(position, x, y);
	}

	private void beginDrag(int position, int x, int y) {
		if (!listView.isDragEnabled() || listView.isDragging()) {
			return;
		}
		startDrag(position, x, y);
		if (listView.isDragging()) {
			// The list's own press and scroll handling stop while the row is dragged.
			MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0);
			listView.onTouchEvent(cancel);
			cancel.recycle();
			// Keeps parent views such as a scroller from intercepting the rest of the gesture
			// while the row is dragged.
			if (listView.getParent() != null) {
				listView.getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	private void onTap(MotionEvent e) {
		if (dragItemClickListener == null || listView.isDragging()) {
			return;
		}
		int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
		if (position == DragSortListView.INVALID_POSITION) {
			return;
		}
		// pointToPosition gives an adapter position; subtracting the first visible position turns
		// it into a child index.
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		// Makes the tap relative to the row, the coordinate space that findClickableAt and
		// contains expect.
		int x = (int) e.getX() - row.getLeft();
		int y = (int) e.getY() - row.getTop();
		View hit = findClickableAt(row, x, y);
		if (hit != null && hit != row) {
			// The row's own clickable view takes the tap.
			return;
		}
		View album = row.findViewById(R.id.vsong_album);
		if (album != null && album.getVisibility() == View.VISIBLE && contains(row, album, x, y)) {
			dragItemClickListener.onCoverClick(position);
		} else {
			dragItemClickListener.onRowClick(position);
		}
	}

	/** The deepest clickable view under (x, y) of the row, or null. */
	private static View findClickableAt(View view, int x, int y) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are walked last to first, since later children draw on top; each child gets
			// the point shifted into its own coordinates.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
					View hit = findClickableAt(child, x - child.getLeft(), y - child.getTop());
					if (hit != null) {
						return hit;
					}
				}
			}
		}
		// A group with no clickable descendant under the point falls back to whether it is
		// clickable itself.
		return view.isClickable() ? view : null;
	}

	private static boolean contains(View row, View child, int x, int y) {
		Rect rect = new Rect();
		// Maps the cover's drawing rect into the row's coordinates, so it is compared with the
		// same point as the tap.
		child.getDrawingRect(rect);
		if (row instanceof ViewGroup) {
			((ViewGroup) row).offsetDescendantRectToMyCoords(child, rect);
		}
		return rect.contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (gestureDetector == null) {
			attach();
		}
		if (!listView.isDragEnabled()) {
			return false;
		}
		// The detector sees each event before the switch, so a drag begun on ACTION_DOWN is still
		// active while the detector handles ACTION_UP, and that press is reported as no tap.
		gestureDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			downPosition = listView.pointToPosition(downX, downY);
			if (dragStartMode == ON_DOWN && downPosition != DragSortListView.INVALID_POSITION) {
				beginDrag(downPosition, downX, downY);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (listView.isDragging()) {
				listView.moveDrag((int) ev.getX(), (int) ev.getY());
			} else if (dragStartMode == ON_DRAG && downPosition != DragSortListView.INVALID_POSITION
					&& Math.abs(ev.getY() - downY) > touchSlop) {
				beginDrag(downPosition, downX, downY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (listView.isDragging()) {
				// A last move places the float view at the release point before the drop target is
				// read.
				listView.moveDrag((int) ev.getX(), (int) ev.getY());
				listView.stopDrag();
				downPosition = DragSortListView.INVALID_POSITION;
				return true;
			}
			downPosition = DragSortListView.INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (listView.isDragging()) {
				listView.cancelDrag();
				downPosition = DragSortListView.INVALID_POSITION;
				return true;
			}
			downPosition = DragSortListView.INVALID_POSITION;
			break;
		default:
			break;
		}
		// The event is consumed only while a drag is active; otherwise the list handles it as
		// usual.
		return listView.isDragging();
	}

	@Override
	public View onCreateFloatView(int position) {
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		if (row == null) {
			return null;
		}
		android.widget.ImageView image = new android.widget.ImageView(listView.getContext());
		row.setDrawingCacheEnabled(true);
		android.graphics.Bitmap cache = row.getDrawingCache();
		if (cache != null) {
			// The cache bitmap is copied before the cache is turned off, because turning it off
			// releases that bitmap.
			image.setImageBitmap(android.graphics.Bitmap.createBitmap(cache));
		}
		row.setDrawingCacheEnabled(false);
		image.setBackgroundColor(floatBackgroundColor);
		// startDrag reads these params to size the float view to the row.
		image.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
		return image;
	}

	@Override
	public void onDestroyFloatView(View floatView) {
	}
}
