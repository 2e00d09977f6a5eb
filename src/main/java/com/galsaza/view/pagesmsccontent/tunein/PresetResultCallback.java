/*
 * Handles the result of saving the preset list from the menu fragment, which it reaches through
 * PresetAddCallback, PresetCheckCallback and SectionSelectListener. Both paths hide the progress
 * dialog and show a toast. On failure the slot that PresetAddCallback changed is blanked and the
 * popup redraws that index. On success the popup drops the cached list kept under the slot's
 * previous a and c values and takes the new preset.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import java.util.Map;

final class PresetResultCallback implements ResultCallback {
    final PresetAddCallback owner;
    final String presetTitle;
    final String presetUrl;

    PresetResultCallback(PresetAddCallback owner, String presetTitle, String presetUrl) {
        this.owner = owner;
        this.presetTitle = presetTitle;
        this.presetUrl = presetUrl;
    }

    @Override
    public final void onError(Throwable error) {
        WAApplication.instance.showProgressDialog(this.owner.owner.owner.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.owner.owner.owner.getActivity(), owner.owner.owner.owner.getString(R.string.preset_failed));
        // clear the slot again
        ((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index)).a = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index)).c = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index)).e = "";
        ((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index)).f = false;
        // The entry was changed in place before the save, so on failure a, c and e are emptied and
        // f is cleared first. The popup then gets the entry and its index so it shows the cleared
        // slot.
        this.owner.owner.owner.owner.popup.replacePresetAt((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index), owner.index);
    }

    @Override
    public final void onSuccess(Map result) {
        WAApplication.instance.showProgressDialog(owner.owner.owner.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.owner.owner.owner.getActivity(), owner.owner.owner.owner.getString(R.string.preset_ok));
        // presetTitle and presetUrl are the slot's values from before PresetAddCallback overwrote
        // it.
        this.owner.owner.owner.owner.popup.removeCachedList(this.presetTitle, this.presetUrl);
        this.owner.owner.owner.owner.popup.replacePreset((org.teleal.cling.support.c.a.b.PresetKey) this.owner.items.get(owner.index));
    }
}
