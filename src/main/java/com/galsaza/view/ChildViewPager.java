/*
 * Which page shows is read from the horizontal scroll offset: page i starts at i times the padded
 * width. mItems holds the adapter objects for the live window of pages, populate rebuilds that
 * window whenever mCurItem changes, and it copies each page's position into the child's
 * LayoutParams for onMeasure and onLayout to use. Touches pass from onInterceptTouchEvent, which
 * decides whether to claim a drag, to onTouchEvent, which moves the scroll and picks a target page
 * on release. Settling runs on the Scroller through computeScroll until the end runnable is
 * posted.
 */
package com.galsaza.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A horizontal pager for use inside another pager or scrolling page: pages come from a
 * PagerAdapter, the current page and its neighbours are kept alive, and a sideways drag that
 * starts on it stays with it (the parent is asked not to take the touch) while it can still
 * move. A drag or fling settles on a page; views whose LayoutParams are decor are not pages.
 */
public class ChildViewPager extends ViewGroup {

	/**
	 * Kept in mScrollState: dragging begins in startDrag, settling in smoothScrollTo, idle after a
	 * jump or a zero-distance settle.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * Duration of every animated settle, however far it goes.
	 */
	private static final int SETTLE_MILLIS = 400;

	/**
	 * Quintic ease-out: fast at first, then slowing to a stop.
	 */
	private static final Interpolator EASE_OUT = new Interpolator() {
		public float getInterpolation(float t) {
			// Shifts t from 0..1 to -1..0 so that t^5 + 1 runs from 0 to 1; for example t = 0.5
			// gives -0.03125 + 1 = 0.96875, nearly there at half time.
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	PagerAdapter mAdapter;

	int mCurItem;

	/**
	 * One record per live page, appended as pages are created, so not kept in position order;
	 * looked up by linear search.
	 */
	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();

	private PagerDataObserver mObserver;

	private final Scroller mScroller;

	private int mScrollState = SCROLL_STATE_IDLE;

	private final Runnable mEndScrollRunnable = new PopulateRunnable(this);

	private final int mTouchSlop;

	/**
	 * Four times the platform's minimum fling speed, so only a clearly fast release skips to the
	 * next page.
	 */
	private final int mMinFling;

	private VelocityTracker mVelocityTracker;

	private boolean mIsBeingDragged;

	/**
	 * Where the gesture went down; slop and direction tests measure from here.
	 */
	private float mInitialX;

	private float mInitialY;

	/**
	 * Last x applied to the scroll; each move scrolls by the difference from it.
	 */
	private float mLastX;

	public ChildViewPager(Context context) {
		this(context, null);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip their own drawing by default; this clears that flag.
		setWillNotDraw(false);
		mScroller = new Scroller(context, EASE_OUT);
		ViewConfiguration conf = ViewConfiguration.get(context);
		mTouchSlop = conf.getScaledTouchSlop();
		mMinFling = conf.getScaledMinimumFlingVelocity() * 4;
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	public void setAdapter(PagerAdapter adapter) {
		// Tearing down the old adapter: stop observing it, destroy every live page inside one
		// start/finish update, drop the page views while keeping decor views, and return to page
		// 0.
		if (mAdapter != null) {
			if (mObserver != null) {
				mAdapter.unregisterDataSetObserver(mObserver);
			}
			mAdapter.startUpdate(this);
			for (ItemInfo ii : mItems) {
				mAdapter.destroyItem(this, ii.position, ii.pageObject);
			}
			mAdapter.finishUpdate(this);
			mItems.clear();
			removeNonDecorViews();
			mCurItem = 0;
			scrollTo(0, 0);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			// The observer is created once and reused for every later adapter.
			if (mObserver == null) {
				mObserver = new PagerDataObserver(this, (byte) 0);
			}
			mAdapter.registerDataSetObserver(mObserver);
			populate();
		}
		requestLayout();
	}

	public PagerAdapter getAdapter() {
		return mAdapter;
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smooth) {
		if (mAdapter == null || mAdapter.getCount() <= 0) {
			return;
		}
		// Clamps into range: with 5 pages, 7 becomes 4 and -1 becomes 0.
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		mCurItem = item;
		populate();
		// With a page width of 300 px, page 2 starts at x = 600.
		int destX = item * pageWidth();
		// Before the first layout the width is 0, so the request always jumps instead of
		// animating.
		if (smooth && getWidth() > 0) {
			smoothScrollTo(destX);
		} else {
			mScroller.abortAnimation();
			scrollTo(destX, 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	void setScrollState(int state) {
		mScrollState = state;
	}

	int getScrollState() {
		return mScrollState;
	}

	private int pageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void smoothScrollTo(int destX) {
		int dx = destX - getScrollX();
		// Already in place: nothing to animate, so settling ends at once.
		if (dx == 0) {
			setScrollState(SCROLL_STATE_IDLE);
			populate();
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		mScroller.startScroll(getScrollX(), 0, dx, 0, SETTLE_MILLIS);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	/**
	 * While the Scroller runs, each frame applies its position and asks for another frame; once it
	 * has finished during a settle, the end runnable is queued, with any pending copy removed
	 * first so only one is queued.
	 */
	@Override
	public void computeScroll() {
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		if (mScrollState == SCROLL_STATE_SETTLING) {
			removeCallbacks(mEndScrollRunnable);
			ViewCompat.postOnAnimation(this, mEndScrollRunnable);
		}
	}

	/** The adapter's data changed: pages it no longer has go, the others move to their place. */
	void dataSetChanged() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		boolean changed = false;
		mAdapter.startUpdate(this);
		// Walks backwards so that removing an entry does not shift entries still to be visited.
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			int newPos = mAdapter.getItemPosition(ii.pageObject);
			if (newPos == PagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			changed = true;
			if (newPos == PagerAdapter.POSITION_NONE) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.pageObject);
				// If the current page is gone, the index stays but is clamped to the new count.
				if (mCurItem == ii.position) {
					mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
				}
			} else {
				if (mCurItem == ii.position) {
					mCurItem = newPos;
				}
				ii.position = newPos;
			}
		}
		mAdapter.finishUpdate(this);
		// A shrunk adapter can leave the index past the end; with a count of 0 it becomes 0.
		if (mCurItem >= count) {
			mCurItem = Math.max(0, count - 1);
			changed = true;
		}
		// Also rebuilds when fewer than three pages (or fewer than the count) are live, for
		// example when the adapter was empty and has just gained items.
		if (changed || mItems.size() < Math.min(3, count)) {
			populate();
			// Jumps to the current page without animation, since positions may have moved under
			// the scroll.
			scrollTo(mCurItem * pageWidth(), 0);
			requestLayout();
		}
	}

	/** Keeps the current page and its neighbours, and only those, instantiated. */
	void populate() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		// The window is one page on each side, cut at the ends: page 0 of 5 gives 0..1, page 4
		// gives 3..4; with a count of 0, end is -1, so every page is destroyed and none is
		// created.
		int start = Math.max(0, mCurItem - 1);
		int end = Math.min(count - 1, mCurItem + 1);
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			if (ii.position < start || ii.position > end) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.pageObject);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.pageObject = mAdapter.instantiateItem(this, pos);
				ii.widthFactor = mAdapter.getPageWidth(pos);
				ii.offset = pos;
				mItems.add(ii);
			}
		}
		ItemInfo current = infoForPosition(mCurItem);
		// The adapter hears of the primary page even when it has no live record, and then gets
		// null.
		mAdapter.setPrimaryItem(this, mCurItem, current == null ? null : current.pageObject);
		mAdapter.finishUpdate(this);
		// Children are matched to records through the adapter's isViewFromObject; only matched
		// page views get a position and width factor, and decor views are left alone.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (!lp.isDecor) {
				ItemInfo ii = infoForChild(child);
				if (ii != null) {
					lp.position = ii.position;
					lp.widthFactor = ii.widthFactor;
				}
			}
		}
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : mItems) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : mItems) {
			if (mAdapter.isViewFromObject(child, ii.pageObject)) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * Walks backwards so that removals do not skip children.
	 */
	private void removeNonDecorViews() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (!((LayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
				removeViewAt(i);
			}
		}
	}

	/** Children in layout order: pages by position, decor views last. */
	@SuppressWarnings("unchecked")
	private List<View> orderedChildren() {
		List<View> list = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			list.add(getChildAt(i));
		}
		// Sorting uses ItemOrderComparator, so pages are laid out by position and decor views
		// after them.
		Collections.sort(list, new ItemOrderComparator());
		return list;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Padding is taken off once here; page sizes below are derived from this inner area.
		int pageW = width - getPaddingLeft() - getPaddingRight();
		int pageH = height - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Decor views may be as large as the inner area but no larger; pages get exactly their
			// share of the width (a width factor of 0.5 on 300 px gives 150) and the full inner
			// height.
			if (lp.isDecor) {
				measureChild(child, MeasureSpec.makeMeasureSpec(pageW, MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(pageH, MeasureSpec.AT_MOST));
			} else {
				child.measure(MeasureSpec.makeMeasureSpec((int) (pageW * lp.widthFactor), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(pageH, MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageW = pageWidth();
		for (View child : orderedChildren()) {
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int left;
			// A decor view's left follows the scroll, so it stays still on screen while the pages
			// move under it.
			if (lp.isDecor) {
				left = getScrollX() + getPaddingLeft();
			} else {
				// With 10 px of left padding and 300 px pages, page 2 is placed at x = 610.
				left = getPaddingLeft() + lp.position * pageW;
			}
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new width moves every page's x, so the current page is re-aligned at once and any
		// animation is dropped.
		if (w != oldw) {
			mScroller.abortAnimation();
			scrollTo(mCurItem * pageWidth(), 0);
		}
	}

	/**
	 * Right edge of the last page's start; with no pages or no width it is 0, so scrolling is
	 * always kept at 0 or above.
	 */
	private int maxScroll() {
		return mAdapter == null ? 0 : Math.max(0, (mAdapter.getCount() - 1) * pageWidth());
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (mAdapter == null) {
			return false;
		}
		// A negative direction asks about moving back toward page 0.
		return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScroll();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialX = mLastX = ev.getX();
			mInitialY = ev.getY();
			// A touch that lands while a settle is still running stops the animation and takes the
			// gesture at once, so the user can catch a moving page.
			mIsBeingDragged = !mScroller.isFinished();
			if (mIsBeingDragged) {
				mScroller.abortAnimation();
				startDrag();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mInitialX;
			float dy = ev.getY() - mInitialY;
			// Claims the gesture only when it is past the slop, more sideways than vertical, and
			// the pager can still move that way (a finger moving left, dx < 0, needs room to
			// scroll forward); otherwise the parent keeps it.
			if (!mIsBeingDragged && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
					&& canScrollHorizontally(dx < 0 ? 1 : -1)) {
				mLastX = ev.getX();
				startDrag();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		default:
			break;
		}
		// True makes the framework send the rest of the gesture to onTouchEvent and cancel it for
		// the children.
		return mIsBeingDragged;
	}

	private void startDrag() {
		mIsBeingDragged = true;
		setScrollState(SCROLL_STATE_DRAGGING);
		// From here the parent may not intercept until the gesture ends, so an outer pager or
		// scroller cannot take this drag over.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages, the touch is not consumed and falls to whatever is behind.
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.abortAnimation();
			mInitialX = mLastX = ev.getX();
			mInitialY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Here only the x distance counts, for gestures that reach this method without having
			// been claimed in onInterceptTouchEvent.
			if (!mIsBeingDragged && Math.abs(ev.getX() - mInitialX) > mTouchSlop) {
				startDrag();
			}
			if (mIsBeingDragged) {
				// A finger moving left gives a positive delta, moving the content forward; the
				// result is clamped to 0..maxScroll so the pager never shows space past either
				// end.
				int delta = (int) (mLastX - ev.getX());
				mLastX = ev.getX();
				int x = Math.max(0, Math.min(maxScroll(), getScrollX() + delta));
				scrollTo(x, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				// Velocity in pixels per second; negative means the finger moved left, toward the
				// next page.
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocity = mVelocityTracker.getXVelocity();
				int target;
				// A fast fling moves exactly one page from the current one, and setCurrentItem
				// clamps it at either end; a slow release settles on the nearest page instead.
				if (Math.abs(velocity) > mMinFling) {
					target = velocity < 0 ? mCurItem + 1 : mCurItem - 1;
				} else {
					// Rounds to the nearest page: with w = 300, scrollX 460 gives (460 + 150) /
					// 300 = 2 and 440 gives 1; the width floor of 1 keeps a zero width from
					// dividing by zero.
					int w = Math.max(1, pageWidth());
					target = (getScrollX() + w / 2) / w;
				}
				endDrag();
				setCurrentItem(target, true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled drag settles back on the page it started from.
			if (mIsBeingDragged) {
				endDrag();
				setCurrentItem(mCurItem, true);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void endDrag() {
		mIsBeingDragged = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	/**
	 * The given params' sizes are not carried over: every child added with foreign params gets
	 * fresh MATCH_PARENT params.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = mCurItem;
		if (mAdapter != null) {
			ss.adapterState = mAdapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// With an adapter already set, its state goes back first, then the page is shown without
		// animation; otherwise only the index is kept, and a later setAdapter builds its window
		// around it.
		if (mAdapter != null) {
			mAdapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItem(ss.position, false);
		} else {
			mCurItem = ss.position;
		}
	}

	/** Layout parameters of a child: a decor view, or a page at position. */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		/**
		 * A decor view is never treated as a page: populate, measure and layout skip or pin it,
		 * and setAdapter keeps it.
		 */
		public boolean isDecor;

		/**
		 * Set by populate from the page's record; onLayout multiplies it by the page width.
		 */
		int position;

		/**
		 * Fraction of the inner width the page gets, taken from the adapter's getPageWidth.
		 */
		float widthFactor = 1f;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	/** The current page and the adapter's own state. */
	public static class SavedState extends BaseSavedState {

		int position;

		Parcelable adapterState;

		/**
		 * Kept so that onRestoreInstanceState can hand it to the adapter.
		 */
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads the fields in the same order that writeToParcel writes them: the page index, then
		 * the adapter's state.
		 */
		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// Without a loader given, this class's own loader is used to read the adapter's state.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}
}
