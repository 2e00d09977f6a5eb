/*
 * Stand-in for the pull-to-refresh library (com.pulltorefresh.library.view, an obfuscated build):
 * sets the looks of the loading indicators at both edges at once.
 */
package com.pulltorefresh.library.view;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class LoadingLayoutProxy {

	private final TextView[] labels;

	LoadingLayoutProxy(TextView... labels) {
		this.labels = labels;
	}

	public void setLoadingTextColor(ColorStateList color) {
		for (TextView label : labels) {
			label.setTextColor(color);
		}
	}

	public void setLoadingText(CharSequence text) {
		for (TextView label : labels) {
			label.setText(text);
		}
	}
}
