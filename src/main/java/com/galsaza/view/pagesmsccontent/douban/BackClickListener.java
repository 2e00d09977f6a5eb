/*
 * Click handler that sends its owning DoubanFragment back through goBack each time the attached
 * view is tapped.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
	final DoubanFragment fragment;
	
	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
	
	BackClickListener(final DoubanFragment fragment) {
		this.fragment = fragment;
	}
}
