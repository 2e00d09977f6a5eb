/*
 * Stand-in for the "PullToRefreshLayout + Pullable" list widget library: a layout around one
 * Pullable content view. Pulling the content down past a threshold while it is at its top starts
 * a refresh (onRefresh), pulling it up while it is at its end starts a load (onLoadMore); the
 * header or footer line shows the state until refreshCompleted()/loadmoreCompleted() is called.
 */
package com.pulltolist.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends LinearLayout {

	public static final int INIT = 0;
	public static final int REFRESHING = 1;
	public static final int LOADING = 2;

	/** Distance (dp) the content must be pulled to start a refresh or a load. */
	private static final int PULL_DP = 60;

	private OnRefreshListener listener;
	private int state = INIT;
	private final TextView refreshView;
	private final TextView loadmoreView;
	private float downY;
	private boolean tracking;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshView = stateLine(context, "Refreshing...");
		loadmoreView = stateLine(context, "Loading...");
	}

	private static TextView stateLine(Context context, String text) {
		TextView t = new TextView(context);
		t.setText(text);
		t.setGravity(Gravity.CENTER);
		t.setVisibility(GONE);
		return t;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(refreshView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View content = content();
		if (content != null) {
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
			content.setLayoutParams(lp);
		}
	}

	/** The first child that is not one of the state lines. */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v != refreshView && v != loadmoreView)
				return v;
		}
		return null;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public int getState() {
		return state;
	}

	public void refreshCompleted() {
		if (state == REFRESHING)
			state = INIT;
		refreshView.setVisibility(GONE);
	}

	public void loadmoreCompleted() {
		if (state == LOADING)
			state = INIT;
		loadmoreView.setVisibility(GONE);
	}

	public void setLoadStateTextViewColor(int color) {
		loadmoreView.setTextColor(color);
	}

	public void setRefreshStateTextViewColor(int color) {
		refreshView.setTextColor(color);
	}

	public void setLoadmoreViewBackground(Drawable d) {
		loadmoreView.setBackgroundDrawable(d);
	}

	public void setRefreshingViewBackground(Drawable d) {
		refreshView.setBackgroundDrawable(d);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			tracking = true;
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && state == INIT)
				pulled(ev.getY() - downY);
			tracking = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A pull of dy pixels has ended: starts a refresh or a load when it went far enough. */
	private void pulled(float dy) {
		float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PULL_DP, getResources().getDisplayMetrics());
		View content = content();
		Pullable p = content instanceof Pullable ? (Pullable) content : null;
		if (dy >= min && (p == null || p.canPullDown())) {
			state = REFRESHING;
			refreshView.setVisibility(VISIBLE);
			if (listener != null)
				listener.onRefresh(this);
		} else if (-dy >= min && (p == null || p.canPullUp())) {
			state = LOADING;
			loadmoreView.setVisibility(VISIBLE);
			if (listener != null)
				listener.onLoadMore(this);
		}
	}
}
