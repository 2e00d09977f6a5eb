/*
 * Checks the preset slot the user picked in the popup. It does nothing when no item is selected.
 * It refuses with a toast when the selected item already sits in a different TuneIn slot.
 * Otherwise it shows loading and resolves the item's link, passing the slot index on to
 * PresetAddCallback.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.youzhuan.R;

import java.util.List;

final class PresetCheckCallback implements PresetSaveListener {
    final SectionSelectListener owner;

    PresetCheckCallback(SectionSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPresetClick(int position, List<org.teleal.cling.support.c.a.b.PresetKey> presets) {
        if (this.owner.owner.selectedItem == null)
            return;
        int i = 0;
        // refuse a station that is already stored in another preset slot
        while (i < presets.size()) {
            // Only slots whose e value passes isTuneIn are compared, using field a against
            // XmlEscaper.a of the item text. Example: slot 1 holds the station and the user picks
            // slot 3, so the toast shows and nothing is saved. Picking slot 1 itself passes, so a
            // slot can be rewritten with the station it already holds.
            if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(((org.teleal.cling.support.c.a.b.PresetKey) presets.get(i)).e)) {
                if (org.teleal.cling.support.c.a.d.XmlEscaper.a(this.owner.owner.selectedItem.text).equals(((org.teleal.cling.support.c.a.b.PresetKey) presets.get(i)).a)) {
                    if (!org.teleal.cling.support.c.a.d.XmlEscaper.a(this.owner.owner.selectedItem.text).equals(((org.teleal.cling.support.c.a.b.PresetKey) presets.get(position)).a)) {
                        WAApplication.instance.showToast(this.owner.owner.getActivity(),this.owner.owner.getString(R.string.preset_exists));
                        return;
                    }
                }
            }
            i++;
        }
        this.owner.owner.showLoading();
        NetRadioApi.resolveLink(owner.owner.selectedItem, new PresetAddCallback(this, presets, position));
    }
}
