package com.galsaza.adapter;

import android.widget.AbsListView;

/**
 * This class definition, add custome things when rolling.
 */
public abstract class AbstractScrollListener implements android.widget.AbsListView.OnScrollListener {
	private int firstVisible = 0;
	/**
	 * Holds the end index, one past the last visible row, not a count.
	 */
	private int visibleCount = 0;

	/**
	 * This method will be called on scroll statys updated.
	 * @param view
	 * @param scrollState
	 */
	public abstract void onScrollStateUpdated(AbsListView view, int scrollState);
	public abstract void onScrolled(AbsListView view);
	/**
	 * This method will be called on item visible.
	 * @param view
	 * @param position
	 */
	public abstract void onItemVisible(AbsListView view, int position);

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		onScrollStateUpdated(view, scrollState);
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Each visible item is reported once until the next scroll
			while (firstVisible < visibleCount) {
			    onItemVisible(view, firstVisible);
			    firstVisible++;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		// For example, first row 5 with 4 rows visible gives 9, so rows 5 to 8 are reported when
		// scrolling stops.
		this.visibleCount = firstVisibleItem + visibleItemCount;
		onScrolled(view);
	}
}
