/*
 * Stand-in for the pull-to-refresh library (com.pulltorefresh.library.view, an obfuscated build):
 * a vertical layout around one scrolling view. Pulling past the top or the bottom edge of that
 * view (as the mode allows) moves it; a release past the threshold starts refreshing, shows a
 * spinner at that edge and tells the listener. onRefreshComplete ends it. With "just scrolling"
 * the pull only moves the view and springs back.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	private final T refreshableView;
	private final ProgressBar startSpinner;
	private final ProgressBar endSpinner;
	private final android.widget.TextView startLabel;
	private final android.widget.TextView endLabel;
	private final int touchSlop;
	private final int threshold;
	private p mode = p.PULL_FROM_START;
	private boolean justScrolling;
	private boolean refreshing;
	private s<T> onRefreshListener;
	private float downY;
	private boolean pulling;
	private boolean pullFromStart;
	private float pullDistance;
	private boolean built;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		startSpinner = new ProgressBar(context);
		endSpinner = new ProgressBar(context);
		addView(startSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		addView(endSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		startLabel = new android.widget.TextView(context);
		endLabel = new android.widget.TextView(context);
		addView(startLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		addView(endLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		startSpinner.setVisibility(View.GONE);
		endSpinner.setVisibility(View.GONE);
		startLabel.setVisibility(View.GONE);
		endLabel.setVisibility(View.GONE);
		built = true;
	}

	/** Children given in a layout go into the scrolling view (when it takes children). */
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if (built && refreshableView instanceof android.view.ViewGroup
				&& !(refreshableView instanceof android.widget.AdapterView)) {
			((android.view.ViewGroup) refreshableView).addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	/** Builds the view that scrolls inside; the id of the layout stays on this outer view. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the inner view shows its first content at the top. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the inner view shows its last content at the bottom. */
	protected abstract boolean isReadyForPullEnd();

	/** The labels of both edges' indicators (shown with them while refreshing). */
	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return new LoadingLayoutProxy(startLabel, endLabel);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(p value) {
		mode = value == null ? p.DISABLED : value;
	}

	public final p getMode() {
		return mode;
	}

	/** A pull only moves the view and springs back; no refresh starts. */
	public final void setJustScrolling(boolean value) {
		justScrolling = value;
	}

	public final void setOnRefreshListener(s<T> listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		startSpinner.setVisibility(View.GONE);
		endSpinner.setVisibility(View.GONE);
		startLabel.setVisibility(View.GONE);
		endLabel.setVisibility(View.GONE);
		refreshableView.setTranslationY(0f);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == p.DISABLED || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && mode.fromStart() && isReadyForPullStart()) {
				pulling = true;
				pullFromStart = true;
			} else if (dy < -touchSlop && mode.fromEnd() && isReadyForPullEnd()) {
				pulling = true;
				pullFromStart = false;
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			pullDistance = pullFromStart ? Math.max(0f, dy) : Math.max(0f, -dy);
			// The view follows at half the finger's speed.
			refreshableView.setTranslationY((pullFromStart ? 1 : -1) * pullDistance / 2);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			refreshableView.setTranslationY(0f);
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && !justScrolling && pullDistance / 2 >= threshold) {
				startRefreshing(pullFromStart);
			}
			pullDistance = 0f;
			return true;
		default:
			return true;
		}
	}

	private void startRefreshing(boolean atStart) {
		refreshing = true;
		(atStart ? startSpinner : endSpinner).setVisibility(View.VISIBLE);
		android.widget.TextView label = atStart ? startLabel : endLabel;
		label.setVisibility(label.length() > 0 ? View.VISIBLE : View.GONE);
		if (onRefreshListener != null) {
			onRefreshListener.a(this);
		}
	}
}
