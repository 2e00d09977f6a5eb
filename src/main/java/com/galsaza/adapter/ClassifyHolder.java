package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class ClassifyHolder is to store calssify scene.
 * View classify information.
 */
final class ClassifyHolder {
	TextView title;
	TextView count;
	/**
	 * Shows the loaded image and takes the cell's clicks.
	 */
	ImageView cover;
	final ClassifyGridAdapter adapter;

	ClassifyHolder(ClassifyGridAdapter adapter) {
		this.adapter = adapter;
	}
}
