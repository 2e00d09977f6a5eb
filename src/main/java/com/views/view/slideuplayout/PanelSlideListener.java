/*
 * Callbacks a panel reports to while sliding, and when it closes or opens.
 */
package com.views.view.slideuplayout;

import android.view.View;

public interface PanelSlideListener {
	/** 在面板被滑动时被调用 */
	void onPanelSlide(View panel, float slideOffset);

	/** 在面板被收起时被调用 */
	void onPanelClosed(View panel);

	/** 在面板被打开时被调用 */
	void onPanelOpened(View panel);
}
