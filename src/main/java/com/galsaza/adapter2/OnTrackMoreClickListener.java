/*
 * Callback for a track row's more view, given that view and the row position.
 */
package com.galsaza.adapter2;

import android.view.View;

public interface OnTrackMoreClickListener {
	public void onTrackMoreClick(View v, int position);
}
