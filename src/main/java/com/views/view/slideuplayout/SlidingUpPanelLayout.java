/*
 * Lays out the main content above a bottom strip and the panel starting at that strip. It then
 * moves the panel by translationY rather than by layout. slideOffset is the one shared position:
 * slideTo animates it and touch drags set it directly, and both go through setSlideOffset, which
 * moves the panel and reports onPanelSlide. state is DRAGGING while the panel moves. Only settle
 * sets a resting state, after an uncancelled animation ends or when a drag is released without
 * movement.
 */
package com.views.view.slideuplayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 底部上滑面板：第一个子视图为主内容，第二个子视图为面板。
 * The panel rests at the bottom showing only panelHeight pixels (collapsed), and slides up over
 * the main content (expanded, or to mAnchorPoint). The panel's top strip of panelHeight pixels, or
 * at least dragZone pixels, can be dragged.
 * The listener is told onPanelOpened when the panel has come to rest collapsed (the main content
 * lies open) and onPanelClosed when it has come to rest expanded (the main content is covered).
 */
public class SlidingUpPanelLayout extends ViewGroup {

	private static final int STATE_COLLAPSED = 0;
	private static final int STATE_EXPANDED = 1;
	private static final int STATE_ANCHORED = 2;
	private static final int STATE_DRAGGING = 3;
	private static final long SLIDE_DURATION = 250L;

	/** Fraction of the slide range that expandPanel(float) and a click stop at; 1 is full. */
	float mAnchorPoint = 1.0f;

	private int panelHeight;
	private final int dragZone;
	private final int touchSlop;
	/** 0 collapsed, 1 fully expanded. */
	private float slideOffset;
	private int state = STATE_COLLAPSED;
	private PanelSlideListener panelSlideListener;
	private ValueAnimator animator;

	private float downY;
	private float downOffset;
	private boolean dragging;

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		panelHeight = (int) (68 * density + 0.5f);
		dragZone = (int) (48 * density + 0.5f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Height of the panel part that stays visible when collapsed (0: nothing shows). */
	public void setPanelHeight(int height) {
		panelHeight = height;
		requestLayout();
	}

	public int getPanelHeight() {
		return panelHeight;
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		panelSlideListener = listener;
	}

	public boolean isPanelExpanded() {
		return state == STATE_EXPANDED;
	}

	public boolean isPanelAnchored() {
		return state == STATE_ANCHORED;
	}

	public boolean isPanelCollapsed() {
		return state == STATE_COLLAPSED;
	}

	public boolean expandPanel() {
		return expandPanel(1.0f);
	}

	/** Slides the panel up to the given fraction of its range. */
	public boolean expandPanel(float anchor) {
		if (getPanel() == null) {
			return false;
		}
		// Any value outside (0, 1] means a full expand.
		if (anchor <= 0f || anchor > 1f) {
			anchor = 1f;
		}
		// Nothing to do if the panel already rests at this offset.
		if (state == (anchor >= 1f ? STATE_EXPANDED : STATE_ANCHORED) && slideOffset == anchor) {
			return false;
		}
		View panel = getPanel();
		// A panel hidden by a collapse with zero panelHeight must be visible again before it
		// slides in.
		panel.setVisibility(View.VISIBLE);
		slideTo(anchor);
		return true;
	}

	public boolean collapsePanel() {
		if (getPanel() == null || (state == STATE_COLLAPSED && slideOffset == 0f)) {
			return false;
		}
		slideTo(0f);
		return true;
	}

	private View getMain() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private View getPanel() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	/** Pixels the panel travels between collapsed and expanded. */
	private int slideRange() {
		View panel = getPanel();
		int h = panel == null ? 0 : panel.getMeasuredHeight();
		// The panel is measured as tall as the whole content area, so it travels that height less
		// the visible strip. Example: 800 pixels high with a 68 pixel strip gives 732.
		return Math.max(0, h - panelHeight);
	}

	private void slideTo(final float target) {
		if (animator != null) {
			// Cancelling lets the new slide start from wherever the running one had reached.
			animator.cancel();
		}
		state = STATE_DRAGGING;
		animator = ValueAnimator.ofFloat(slideOffset, target);
		animator.setDuration(SLIDE_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setSlideOffset((Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			// One flag per animation: a cancelled ValueAnimator still gets onAnimationEnd, and
			// without the flag a replaced slide would snap to its old target and settle in the
			// wrong state.
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled) {
					setSlideOffset(target);
					settle();
				}
			}
		});
		animator.start();
	}

	private void setSlideOffset(float offset) {
		slideOffset = Math.max(0f, Math.min(1f, offset));
		View panel = getPanel();
		if (panel != null) {
			// A negative translation moves the panel up; offset 0.5 with a 732 pixel range lifts
			// it 366 pixels.
			panel.setTranslationY(-slideOffset * slideRange());
			if (panelSlideListener != null) {
				panelSlideListener.onPanelSlide(panel, slideOffset);
			}
		}
	}

	/** Records the resting state and tells the listener. */
	private void settle() {
		View panel = getPanel();
		if (slideOffset <= 0f) {
			state = STATE_COLLAPSED;
			// With no visible strip the collapsed panel is hidden, which also keeps inDragZone
			// from accepting touches on it.
			if (panel != null && panelHeight == 0) {
				panel.setVisibility(View.INVISIBLE);
			}
			if (panelSlideListener != null) {
				panelSlideListener.onPanelOpened(panel);
			}
		} else {
			state = slideOffset >= 1f ? STATE_EXPANDED : STATE_ANCHORED;
			if (panelSlideListener != null) {
				panelSlideListener.onPanelClosed(panel);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
		int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
		View main = getMain();
		if (main != null) {
			// The main content ends above the collapsed strip, so the strip never covers it.
			main.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, innerH - panelHeight), MeasureSpec.EXACTLY));
		}
		View panel = getPanel();
		if (panel != null) {
			panel.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int bottom = b - t - getPaddingBottom();
		View main = getMain();
		if (main != null) {
			main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
		}
		View panel = getPanel();
		if (panel != null) {
			// Collapsed position: only panelHeight pixels above the bottom edge.
			int panelTop = bottom - panelHeight;
			panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
			// Reapplied because a new measure can change slideRange, and the old translation would
			// then put the panel at the wrong offset.
			panel.setTranslationY(-slideOffset * slideRange());
			if (slideOffset <= 0f && panelHeight == 0 && state == STATE_COLLAPSED) {
				panel.setVisibility(View.INVISIBLE);
			}
		}
	}

	/** Whether the touch lies in the panel's draggable top strip. */
	private boolean inDragZone(float x, float y) {
		View panel = getPanel();
		if (panel == null || panel.getVisibility() != View.VISIBLE) {
			return false;
		}
		float top = panel.getTop() + panel.getTranslationY();
		// The zone follows the panel's translation and is at least dragZone high, even when the
		// visible strip is thinner.
		return y >= top && y <= top + Math.max(panelHeight, dragZone);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = false;
			downY = ev.getY();
			// The down is never intercepted, so children still get taps; this only records where
			// the gesture began.
			downOffset = slideOffset;
			return false;
		case MotionEvent.ACTION_MOVE:
			// The zone is tested at the down point rather than the current one, and the move must
			// pass touchSlop so taps and small jitters stay with the children. Once dragging,
			// returning true routes the rest of the gesture to onTouchEvent.
			if (!dragging && inDragZone(ev.getX(), downY) && Math.abs(ev.getY() - downY) > touchSlop) {
				startDrag();
			}
			return dragging;
		default:
			return dragging;
		}
	}

	private void startDrag() {
		dragging = true;
		// A finger taking hold cancels any running slide, so the panel follows the finger from
		// where it is.
		if (animator != null) {
			animator.cancel();
		}
		state = STATE_DRAGGING;
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downOffset = slideOffset;
			// Reached when no child took the down; claiming it only inside the drag zone lets
			// touches elsewhere go on to other views.
			return inDragZone(ev.getX(), ev.getY());
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
				startDrag();
			}
			if (dragging) {
				int range = slideRange();
				if (range > 0) {
					// Moving up raises the offset: from offset 0 with a 732 pixel range, a finger
					// 366 pixels higher gives 0.5, and setSlideOffset clamps the result to 0..1.
					setSlideOffset(downOffset + (downY - ev.getY()) / range);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Comes to rest on the side the panel has been moved towards.
				if (slideOffset > downOffset) {
					// slideOffset is here above downOffset, which is at least 0, so an upward drag
					// always comes to rest at mAnchorPoint.
					slideTo(slideOffset > 0f ? mAnchorPoint : 0f);
				} else if (slideOffset < downOffset) {
					slideTo(0f);
				} else {
					// A release without movement only records the resting state.
					settle();
				}
			}
			return true;
		default:
			return true;
		}
	}
}
