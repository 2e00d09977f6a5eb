/*
 * Empty implementations of every slide callback, so a subclass overrides only the events it needs.
 */
package com.views.view.slideuplayout;

import android.view.View;

public class SimplePanelSlideListener implements PanelSlideListener {
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
	}

	@Override
	public void onPanelOpened(View panel) {
	}

	@Override
	public void onPanelClosed(View panel) {
	}
}
