package com.galsaza.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row of tab titles that scrolls sideways, with an underline under the selected tab. Tapping a
 * tab selects it (the tab click listener hears of a change) and scrolls it into view.
 */
public class TabPagerStripView extends HorizontalScrollView {

	int selectIndex = 0;

	OnTabClickListener tabClickListener;

	CharSequence[] titleEntries = new CharSequence[0];

	/** The underline, sized and moved to the selected tab by TabScrollRunnable. */
	View vbottomBorder;

	private final LinearLayout tabs;

	public TabPagerStripView(Context context) {
		this(context, null);
	}

	public TabPagerStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		RelativeLayout content = new RelativeLayout(context);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		content.addView(tabs, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		vbottomBorder = new View(context);
		vbottomBorder.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams line = new RelativeLayout.LayoutParams(0, dp(2));
		line.topMargin = dp(40);
		content.addView(vbottomBorder, line);
		addView(content);
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.tabClickListener = listener;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	/** Shows the titles as tabs; the first one starts selected. */
	public void setTitles(CharSequence[] titles) {
		titleEntries = titles == null ? new CharSequence[0] : titles;
		tabs.removeAllViews();
		for (int i = 0; i < titleEntries.length; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titleEntries[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(dp(12), 0, dp(12), 0);
			tab.setMinHeight(dp(40));
			tab.setOnClickListener(new TabClickListener(this, i, tab));
			tabs.addView(tab);
		}
		selectIndex = 0;
		if (titleEntries.length > 0) {
			updateTabStrip(0);
		}
	}

	/** Marks tab index as selected and brings it and the underline into place after layout. */
	void updateTabStrip(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setTextColor(i == index ? Color.WHITE : Color.GRAY);
		}
		if (index >= 0 && index < tabs.getChildCount()) {
			post(new TabScrollRunnable(this, (TextView) tabs.getChildAt(index)));
		}
	}
}
