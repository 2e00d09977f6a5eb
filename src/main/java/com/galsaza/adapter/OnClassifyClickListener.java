package com.galsaza.adapter;

/**
 * Told which cell of a TTPod category grid was tapped.
 */
public interface OnClassifyClickListener {

	void onClassifyClick(int position);
}
