package com.galsaza.adapter;

/**
 * Told which song row of a search result list was tapped.
 */
public interface ItemSelectListener {

	void onItemSelected(int position);
}
