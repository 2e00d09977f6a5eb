/*
 * Saves the item from the main list into the preset slot the user picks in the PresetPopupWindow.
 * It builds an iHeartRadio list-info entry and converts the item to an AlbumInfo. The slot
 * position, the item title and a value derived from that AlbumInfo go into an ItemInfo. All of
 * these, along with the current presets, go to PresetPopupWindow.savePreset.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dialog.ItemInfo;
import com.galsaza.view.dialog.PresetPopupWindow;

import java.util.List;

final class StationMenuCallback implements PresetSaveListener {
    final IHeartRadioMainItemMenuListener menuListener;
    final Item item;

    StationMenuCallback(IHeartRadioMainItemMenuListener menuListener, Item item) {
        this.menuListener = menuListener;
        this.item = item;
    }

    @Override
    public void onPresetClick(int selectedPresetPosition, List<org.teleal.cling.support.c.a.b.PresetKey> presets) {
        org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfoSong = new org.teleal.cling.support.playlist.listinfo.ListInfoItem("iHeartRadio", "iHeartRadio", "");
        AlbumInfo albumInfo = Item.toAlbumInfo(item);
        ItemInfo itemInfo = new ItemInfo(selectedPresetPosition, item.title, org.teleal.cling.support.c.a.d.DidlTrack.a(albumInfo));
        // menuDialog is read when the preset is clicked, so this is the window most recently
        // opened by the menu listener.
        PresetPopupWindow.savePreset(menuListener.fragment.getActivity(), menuListener.fragment.menuDialog, listInfoSong, albumInfo, itemInfo, presets);
    }
}
