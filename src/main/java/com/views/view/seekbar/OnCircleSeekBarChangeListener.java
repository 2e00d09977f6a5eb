/*
 * Receives the drag start, each changed value and the final value.
 */
package com.views.view.seekbar;

/**
 * 圆形进度条的拖动回调，进度为 0..100。
 */
public interface OnCircleSeekBarChangeListener {
	void onStartTrackingTouch();

	void onProgressChanged(int progress);

	void onStopTrackingTouch(int progress);
}
