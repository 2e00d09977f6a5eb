/*
 * Stand-in for the pull-to-refresh layout library (com.pulltolist.pulltorefresh): a layout around
 * one Pullable content view. Pulling it down at its top past the threshold and letting go starts a
 * refresh (the listener's onRefresh; refreshCompleted ends it); pulling it up at its end starts a
 * load of more (onLoadMore; loadmoreCompleted ends it). A strip above and below the content shows
 * the state while it lasts.
 */
package com.pulltolist.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends FrameLayout {

	private static final int IDLE = 0, PULLING = 1, REFRESHING = 2, LOADING = 3;

	private final LinearLayout refreshStrip;
	private final LinearLayout loadStrip;
	private final TextView refreshText;
	private final TextView loadText;
	private final int threshold;
	private final int touchSlop;
	private OnRefreshListener listener;
	private int state = IDLE;
	private float downY;
	private boolean pullingDown;
	private float pulled;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		threshold = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshText = new TextView(context);
		loadText = new TextView(context);
		refreshStrip = strip(context, refreshText);
		loadStrip = strip(context, loadText);
		addView(refreshStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		addView(loadStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	private static LinearLayout strip(Context context, TextView text) {
		LinearLayout strip = new LinearLayout(context);
		strip.setGravity(Gravity.CENTER);
		strip.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
				(int) (24 * context.getResources().getDisplayMetrics().density),
				(int) (24 * context.getResources().getDisplayMetrics().density)));
		strip.addView(text);
		strip.setVisibility(View.GONE);
		return strip;
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		listener = l;
	}

	public void setRefreshStateTextViewColor(int color) {
		refreshText.setTextColor(color);
	}

	public void setLoadStateTextViewColor(int color) {
		loadText.setTextColor(color);
	}

	public void setRefreshingViewBackground(Drawable background) {
		refreshStrip.setBackgroundDrawable(background);
	}

	public void setLoadmoreViewBackground(Drawable background) {
		loadStrip.setBackgroundDrawable(background);
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	public boolean isLoadingMore() {
		return state == LOADING;
	}

	public void refreshCompleted() {
		if (state == REFRESHING) {
			finish();
		}
	}

	public void loadmoreCompleted() {
		if (state == LOADING) {
			finish();
		}
	}

	private void finish() {
		state = IDLE;
		refreshStrip.setVisibility(View.GONE);
		loadStrip.setVisibility(View.GONE);
		View content = content();
		if (content != null) {
			content.setTranslationY(0f);
		}
	}

	/** The Pullable child (the list the layout file puts inside). */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof Pullable) {
				return child;
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = content();
		if (content == null || state == REFRESHING || state == LOADING) {
			return false;
		}
		Pullable pullable = (Pullable) content;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			state = IDLE;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && pullable.canPullDown()) {
				pullingDown = true;
				state = PULLING;
			} else if (dy < -touchSlop && pullable.canPullUp()) {
				pullingDown = false;
				state = PULLING;
			}
			return state == PULLING;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state != PULLING) {
			return super.onTouchEvent(ev);
		}
		View content = content();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			pulled = pullingDown ? Math.max(0f, dy) : Math.max(0f, -dy);
			if (content != null) {
				content.setTranslationY((pullingDown ? 1 : -1) * pulled / 2);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && pulled / 2 >= threshold;
			pulled = 0f;
			if (content != null) {
				content.setTranslationY(0f);
			}
			if (!start) {
				state = IDLE;
			} else if (pullingDown) {
				state = REFRESHING;
				refreshStrip.setVisibility(View.VISIBLE);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else {
				state = LOADING;
				loadStrip.setVisibility(View.VISIBLE);
				if (listener != null) {
					listener.onLoadMore(this);
				}
			}
			return true;
		default:
			return true;
		}
	}
}
