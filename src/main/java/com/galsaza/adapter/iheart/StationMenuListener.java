/*
 * Told the position of the station row whose menu button was tapped.
 */
package com.galsaza.adapter.iheart;

public interface StationMenuListener {

	void onMenuClick(int position);
}
