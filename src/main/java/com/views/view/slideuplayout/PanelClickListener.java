/*
 * Click handler for one sliding-up panel layout that toggles the panel, and does nothing while the
 * layout is disabled.
 */
package com.views.view.slideuplayout;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
	final SlidingUpPanelLayout panelLayout;

	/**
	 * 创建一个点击监听器
	 * 
	 * @param slidingUpPanelLayout
	 *            需要监听的面板视图
	 */
	PanelClickListener(SlidingUpPanelLayout slidingUpPanelLayout) {
		this.panelLayout = slidingUpPanelLayout;
	}

	@Override
	public final void onClick(View v) {
		//如果面板可被使用
		if (panelLayout.isEnabled()) {
			// Expanded or anchored counts as open, so either collapses; otherwise it expands to
			// the anchor point.
			if (!panelLayout.isPanelExpanded() && !panelLayout.isPanelAnchored()) {
				panelLayout.expandPanel(panelLayout.mAnchorPoint);
			} else {
				panelLayout.collapsePanel();
			}
		}
	}
}
