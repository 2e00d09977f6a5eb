/*
 * Handles the preset button: it builds a fresh preset popup for the fragment's title, shows a wait
 * dialog and asks the device for its current preset list. SearchCallback later shows the popup
 * with that list.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

final class AddPresetClickListener implements View.OnClickListener {
	final TtpodFragment owner;

	@Override
	public void onClick(View v) {
		TtpodFragment fragment = owner;
		String tittle = owner.titleView.getText().toString();
		fragment.presetDialog =  new PresetPopupWindow(fragment.getActivity());
		fragment.presetDialog.setPresetTitle(fragment.title);
		fragment.presetDialog.setItemListener(new PresetCallback(fragment));
		WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
		// Fallback that hides the wait dialog after 10 seconds, unless SearchCallback clears the
		// handler first.
		fragment.handler.postDelayed(new HideLoadingRunnable(fragment), 10000L);
		QueueController.fetchCurrentQueue(new SearchCallback(fragment));
	}

	AddPresetClickListener(TtpodFragment owner) {
		this.owner = owner;
	}
}
