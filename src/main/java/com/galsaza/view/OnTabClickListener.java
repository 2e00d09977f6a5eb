package com.galsaza.view;

/**
 * Told which tab of a TabPagerStripView was picked, with its title.
 */
public interface OnTabClickListener {

	void onTabClick(int index, CharSequence title);
}
