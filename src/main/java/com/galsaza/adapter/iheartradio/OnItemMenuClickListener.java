/*
 * Told the position of the row whose menu button was tapped.
 */
package com.galsaza.adapter.iheartradio;

public interface OnItemMenuClickListener {

	void onItemMenuClick(int position);
}
