/*
 * Saves TuneInMyStationFragment's selected station into a chosen preset slot when the preset popup
 * reports a click. It first rejects the station if another TuneIn entry in finalList already has
 * field a equal to XmlEscaper.a of the station's title. Otherwise it overwrites fields a through f
 * of the chosen PresetKey in place with the station's data and hands the whole list to
 * fragment.loadItems. The station's AlbumInfo is modified as well, since info is the same object
 * as selectedStation.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class MyStationPresetAddCallback implements PresetSaveListener {
    final TuneInMyStationFragment fragment;

    @Override
    public final void onPresetClick(int presetNumber,List<PresetKey> finalList) {
        // presetNumber is used directly as an index into finalList, so it must lie in 0..size-1.
        if (fragment.selectedStation != null) {
            for (int i = 0; i < finalList.size(); i++) {
                boolean match = false;
                String source = finalList.get(i).e;
                String mPresetName = finalList.get(i).a;

                if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(source)) {
                    String newPresetName = org.teleal.cling.support.c.a.d.XmlEscaper.a(fragment.selectedStation.title);
                    // Duplicate rule, e.g. the converted title is "Jazz FM", slot 2 already holds
                    // it and the user picks slot 5: i = 2 matches and the toast stops the save.
                    // Picking slot 2 itself is allowed because the second test fails there.
                    if(newPresetName.equals(mPresetName)&&
                    		!org.teleal.cling.support.c.a.d.XmlEscaper.a(fragment.selectedStation.title).equals(finalList.get(presetNumber).a))
                        match = true;
                }
                if (match) {
                    WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
                    return;
                }
            }

            org.teleal.cling.support.playlist.listinfo.ListInfoItem loadItem = new org.teleal.cling.support.playlist.listinfo.ListInfoItem();
            // Read the slot's a, c and e before the overwrite below replaces them; e decides what
            // loadItem receives, and a and c go to PresetSaveCallback.
            String oldPresetName = finalList.get(presetNumber).a;
            String oldExtraInfo = finalList.get(presetNumber).c;
            String oldsource = finalList.get(presetNumber).e;
            if(org.teleal.cling.support.search.SearchSourceMatcher.isDouban(oldsource)||org.teleal.cling.support.search.SearchSourceMatcher.isPandora(oldsource))
            {
            	loadItem.a("");
            }
            else
            {
            	loadItem.a(oldPresetName);
            }
            PresetKey item = finalList.get(presetNumber);
            
            item.a = org.teleal.cling.support.c.a.d.XmlEscaper.a(fragment.selectedStation.title);
            item.c = fragment.selectedStation.albumArtUri;
            item.e="TuneIn";
            item.f = true;
            item.b = org.teleal.cling.support.c.a.d.XmlEscaper.a(fragment.selectedStation.playUri);

            AlbumInfo info = fragment.selectedStation;
            info.creator = "TuneIn";
            info.artist = info.creator;
            info.playUri = fragment.selectedStation.playUri;
            info.sourceType =  "TuneIn";
            item.d = org.teleal.cling.support.c.a.d.DidlTrack.a(info);
            
            fragment.showLoading();
            fragment.loadItems(loadItem, finalList,
                    new PresetSaveCallback(this, oldPresetName, oldExtraInfo, finalList, presetNumber));
        }
    }

    MyStationPresetAddCallback(TuneInMyStationFragment fragment1) {
        fragment = fragment1;
	}
}
