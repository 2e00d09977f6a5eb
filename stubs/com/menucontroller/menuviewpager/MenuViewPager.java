/*
 * Stand-in for the menu view pager library (com.menucontroller.menuviewpager): a support ViewPager
 * whose finger swiping between pages can be switched off and on. Only the members the app calls.
 */
package com.menucontroller.menuviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MenuViewPager extends ViewPager {

	private boolean slidingEnabled = true;

	public MenuViewPager(Context context) {
		super(context);
	}

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** With sliding off the pager ignores drags; setCurrentItem still moves it. */
	public void setEnableSlidingPage(boolean enabled) {
		slidingEnabled = enabled;
	}

	public boolean isEnableSlidingPage() {
		return slidingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return slidingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return slidingEnabled && super.onTouchEvent(ev);
	}
}
