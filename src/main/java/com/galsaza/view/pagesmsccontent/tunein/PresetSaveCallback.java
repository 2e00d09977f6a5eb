/*
 * Handles the result of saving a preset list for the station fragment, which it reaches as
 * owner.fragment. It follows the same steps as PresetResultCallback, but the list, the slot index
 * and the slot's previous title and url all arrive through the constructor, and it updates
 * menuDialog. Both paths hide the progress dialog and show a toast; only onError clears the slot.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

final class PresetSaveCallback implements ResultCallback {
    final MyStationPresetAddCallback owner;
    final String presetTitle;
    final String presetUrl;
    final List items;
    final int index;

    /**
     * presetTitle and presetUrl are the removeCachedList keys used on success. items and index
     * name the slot that onError blanks and that onSuccess passes to replacePreset.
     */
    PresetSaveCallback(MyStationPresetAddCallback owner, String presetTitle, String presetUrl, List items, int index) {
        this.owner = owner;
        this.presetTitle = presetTitle;
        this.presetUrl = presetUrl;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onError(Throwable error) {
        WAApplication.instance.showProgressDialog(this.owner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.fragment.getActivity(), this.owner.fragment.getString(R.string.preset_failed));
        // clear the slot again
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(index)).a = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(index)).c = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(index)).e = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(index)).f = false;
        // After a, c and e are emptied and f is cleared, the dialog is given the entry and its
        // index, so it redraws that slot as empty.
        this.owner.fragment.menuDialog.replacePresetAt((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(index), index);
    }

    @Override
    public final void onSuccess(Map result) {
        WAApplication.instance.showProgressDialog(this.owner.fragment.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.fragment.getActivity(), this.owner.fragment.getString(R.string.preset_ok));
        // The cached list is removed before replacePreset so that the dialog drops the entry kept
        // under the old title and url.
        this.owner.fragment.menuDialog.removeCachedList(this.presetTitle, this.presetUrl);
        this.owner.fragment.menuDialog.replacePreset((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index));
    }
}
