/*
 * Finishes a preset save for one slot of the preset list. Either way it hides the wait dialog and
 * shows a toast. On success it drops the cached list filed under the slot's previous values and
 * hands the updated slot to the popup. On failure it blanks the slot and puts it back at its
 * index.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

final class PresetResultCallback implements ResultCallback {
	final PresetCallback owner;
	/**
	 * songName and channelName receive the slot's former a and c values, and are used only as keys
	 * for removeCachedList.
	 */
	final String songName;
	final String channelName;
	/**
	 * songs is the preset list that PresetCallback edited, and index is the chosen slot within it.
	 */
	final List songs;
	final int index;

	PresetResultCallback(PresetCallback owner, String songName,
			String channelName, List songs, int index) {
		this.owner = owner;
		this.songName = songName;
		this.channelName = channelName;
		this.songs = songs;
		this.index = index;
	}

	@Override
	public void onSuccess(Map result) {
		WAApplication.instance.showProgressDialog(
				this.owner.owner.getActivity(), false, null);
		WAApplication.instance.showToast(this.owner.owner.getActivity(),
				this.owner.owner.getString(R.string.preset_ok));
		PresetPopupWindow.removeCachedList(this.songName,
				this.channelName);
		// Uses the popup created by the latest preset-button click.
		this.owner.owner.presetDialog
				.replacePreset((org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index));
	}

	@Override
	public void onError(Throwable error) {
		WAApplication.instance.showProgressDialog(
				this.owner.owner.getActivity(), false, null);
		WAApplication.instance.showToast(this.owner.owner.getActivity(),
				this.owner.owner.getString(R.string.preset_failed));
		((org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index)).a = "";
		((org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index)).c = "";
		((org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index)).e = "";
		((org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index)).f = false;
		this.owner.owner.presetDialog.replacePresetAt(
				(org.teleal.cling.support.c.a.b.PresetKey) this.songs.get(this.index), this.index);
	}
}
