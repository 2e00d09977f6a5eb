/*
 * Settles a preset save that PresetSaver has already written into the slot at position in
 * channels. Both outcomes hide the progress dialog and show a toast. On failure the slot is
 * blanked and handed back to the popup window with its index. On success the cached list stored
 * under the slot's previous values is dropped, and the updated slot goes to the popup window.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

/**
 * The listener that is notified when a radio station is to be put into the preset list.
 */

final class PresetCallback implements ResultCallback {
    final PresetSaver owner;
    final String oldTitle;
    final String oldImage;
    /**
     * The same list PresetSaver changed in place, so channels.get(position) already holds the new
     * values when either callback runs.
     */
    final List channels;
    final int position;

    PresetCallback(PresetSaver owner, String oldTitle, String oldImage, List channels,
            int position) {
        this.owner = owner;
        this.oldTitle = oldTitle;
        this.oldImage = oldImage;
        this.channels = channels;
        this.position = position;
    }

    @Override
    public final void onError(Throwable result) {
        WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);

        WAApplication.instance.showToast(owner.fragment.getActivity(),
                owner.fragment.getActivity().getString(R.string.preset_failed));

        // Reset the preset entry
        ((org.teleal.cling.support.c.a.b.PresetKey) channels.get(position)).a = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) channels.get(position)).c = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) channels.get(position)).e = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) channels.get(position)).f = false;
        // The slot's a, c and e are now empty strings and f is false, so the popup window gets a
        // blank entry at that index, not the values held before the save.
        owner.fragment.popupWindow.replacePresetAt(
                (org.teleal.cling.support.c.a.b.PresetKey) channels.get(position), position);
    }

    @Override
    public final void onSuccess(Map result) {
        WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), false, null);

        WAApplication.instance.showToast(owner.fragment.getActivity(),
                owner.fragment.getActivity().getString(R.string.preset_ok));
        // oldTitle and oldImage are the slot's a and c values from before the save, as captured by
        // PresetSaver.
        PresetPopupWindow.removeCachedList(oldTitle, oldImage);

        owner.fragment.popupWindow.replacePreset(
                (org.teleal.cling.support.c.a.b.PresetKey) channels.get(position));
    }
}
