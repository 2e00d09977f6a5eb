package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;

/**
 * Base of the menu, footer and song-option fragments. Subclasses build their own views and call
 * these hooks themselves from onCreateView; the defaults do nothing.
 */
public abstract class BaseFragment extends Fragment {

	/** Looks up the views of the fragment's root view. */
	public void initViews() {
	}

	/** Sets the listeners on the views found by initViews. */
	public void bindListeners() {
	}

	/** Fills the views with the data of the page. */
	public void onInitData() {
	}

	/** Second stage of the view setup, after the views exist. */
	public void setupViews() {
	}

	/** Returns the page to its first state. */
	public void onReset() {
	}

	/** Puts back the panel handlers after the view is shown again. */
	public void restoreSlideState() {
	}
}
