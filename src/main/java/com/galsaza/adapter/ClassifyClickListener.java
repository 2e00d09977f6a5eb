package com.galsaza.adapter;

import android.view.View;

/**
 * The Class ClassifyClickListener is to monitor the click, and class classifycal listener.
 * It will be used when we click the cover of a classify item.
 */
final class ClassifyClickListener implements View.OnClickListener {
	/**
	 * Position is captured when the cell is bound.
	 */
	final int position;
	final ClassifyGridAdapter adapter;

	ClassifyClickListener(ClassifyGridAdapter adapter, int p) {
		this.adapter = adapter;
		this.position = p;
	}

	/*(non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// A click does nothing while no listener is set.
		if (null != adapter.listener) {
			adapter.listener.onClassifyClick(position);
		}
	}
}
