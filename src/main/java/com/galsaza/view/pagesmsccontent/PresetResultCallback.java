/*
 * Finishes a favourites-to-preset save started by PresetSaveCallback: both outcomes hide the wait
 * dialog and show a toast, then redraw the slot in the fragment's current preset popup.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import org.teleal.cling.support.c.a.b.PresetKey;

class PresetResultCallback implements ResultCallback {

    /**
     * The picked slot's a and c from before PresetSaveCallback rewrote it; onSuccess drops the
     * popup's cached list under these two values.
     */
    final String title;
    final String subtitle;
    /**
     * The preset list; the entry at index is the slot being saved.
     */
    final List items;
    final int index;
    final PresetSaveCallback presetCallback;

    PresetResultCallback(PresetSaveCallback presetSaveCallback, String s, String s2, List list, int i) {
        this.presetCallback = presetSaveCallback;
        this.title = s;
        this.subtitle = s2;
        this.items = list;
        this.index = i;
    }

    @Override
    public void onError(Throwable e) {
        WAApplication.instance.showProgressDialog(presetCallback.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(presetCallback.fragment.getActivity(), presetCallback.fragment.getString(R.string.preset_failed));
        ((PresetKey) items.get(index)).a = "";
        ((PresetKey) items.get(index)).c = "";
        ((PresetKey) items.get(index)).e = "";
        ((PresetKey) items.get(index)).f = false;

        presetCallback.fragment.presetDialog.replacePresetAt((PresetKey) items.get(index), index);
    }

    @Override
    public void onSuccess(Map map) {
        WAApplication.instance.showProgressDialog(presetCallback.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(presetCallback.fragment.getActivity(), presetCallback.fragment.getString(R.string.preset_ok));
        PresetPopupWindow.removeCachedList(title, subtitle);
        // Redraws the slot with the values PresetSaveCallback wrote into it.
        presetCallback.fragment.presetDialog.replacePreset((PresetKey) items.get(index));
    }
}
