/*
 * On an item's menu click, opens a new PresetPopupWindow for that item. The window is stored in
 * the fragment's menuDialog so that StationMenuCallback can later pass that same window to
 * savePreset.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapter.iheartradio.OnItemMenuClickListener;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.view.dialog.PresetPopupWindow;

final class IHeartRadioMainItemMenuListener implements OnItemMenuClickListener {
    final IHeartRadioMainFragment fragment;

    IHeartRadioMainItemMenuListener(IHeartRadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMenuClick(int position) {
        Item item = (Item) fragment.adapter.getItem(position);
        // A fresh window is made on each click, and it replaces any earlier reference.
        fragment.menuDialog = new PresetPopupWindow(fragment.getActivity());
        fragment.menuDialog.setItemListener(new StationMenuCallback(this, item));
        fragment.menuDialog.refreshPresets(fragment.getActivity());
    }
}
