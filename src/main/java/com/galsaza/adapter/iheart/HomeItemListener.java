package com.galsaza.adapter.iheart;

/**
 * Told which way into the iHeartRadio stations was picked on its home list; the argument is the
 * row's title, used as the next page's title.
 */
public interface HomeItemListener {

	void onStationListSelected(String title);

	void onCategoryListSelected(String title);
}
