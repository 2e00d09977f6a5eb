/*
 * Completion callback for a preset save started by PresetAddListener. Both outcomes hide the
 * progress dialog and show a toast, then push the edited slot back into the fragment's preset
 * popup.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

final class PresetResultCallback implements ResultCallback {
    final PresetAddListener presetAdd;
    /**
     * presetName and presetUrl hold the slot's fields a and c as they were before
     * PresetAddListener overwrote them.
     */
    final String presetName;
    final String presetUrl;
    final List items;
    final int index;

    PresetResultCallback(PresetAddListener presetAdd, String presetName, String presetUrl, List items, int index) {
        this.presetAdd = presetAdd;
        this.presetName = presetName;
        this.presetUrl = presetUrl;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onError(Throwable t) {
        WAApplication.instance.showProgressDialog(this.presetAdd.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.presetAdd.fragment.getActivity(), this.presetAdd.fragment.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).a = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).c = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).e = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).f = false;
        // The slot's fields have just been blanked, and the slot is replaced at its index, so the
        // popup no longer shows the singer whose save failed.
        this.presetAdd.fragment.presetDialog.replacePresetAt((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index), this.index);
    }

    @Override
    public final void onSuccess(Map result) {
        WAApplication.instance.showProgressDialog(presetAdd.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(presetAdd.fragment.getActivity(), presetAdd.fragment.getString(R.string.preset_ok));
        // Removes the cached entry keyed by the slot's previous values before the new item
        // replaces it.
        PresetPopupWindow.removeCachedList(presetName, presetUrl);
        org.teleal.cling.support.c.a.b.PresetKey currentItem = (org.teleal.cling.support.c.a.b.PresetKey) items.get(index);
        presetAdd.fragment.presetDialog.replacePreset(currentItem);
    }
}
