/*
 * Saves the fragment's current list into a chosen preset slot. A title already held by a different
 * slot is refused with a toast; otherwise the slot in presetList is overwritten at once, a loading
 * indicator is shown, and QueueController.appendToPlaylist is called with the adapter's items,
 * with PresetSaveResultCallback wrapped in ContentMapCallback reporting the outcome.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.ItemAdapter;
import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

final class PresetSaveCallback2 implements PresetSaveListener {
    final FavoriteContentFragment fragment;

    PresetSaveCallback2(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void onPresetClick(int paramInt, List<PresetKey> presetList) {
        String title = fragment.title;
        // refuse a title that another preset slot already holds
        for (int i = 0; i < presetList.size(); i++) {
            if ((title.equals(((PresetKey) presetList.get(i)).a)) &&

                    (!title.equals(((PresetKey) presetList.get(paramInt)).a))) {
                WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.preset_exists));
                return;
            }
        }
        ItemAdapter adapter = this.fragment.getContentAdapter();
        // Returning here happens before any slot has been changed.
        if (adapter == null) {
            return;
        }
        ListInfoItem presetInfo = new ListInfoItem(title, org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE);
        presetInfo.sortIndex = 0;
        presetInfo.itemType = 0;

        // The old name and value are captured before the slot is overwritten just below, so a
        // successful save can still drop the cached entry under the old name.
        String oldName = ((PresetKey) presetList.get(paramInt)).a;
        String oldValue = ((PresetKey) presetList.get(paramInt)).c;
        String oldSource = ((PresetKey) presetList.get(paramInt)).e;

        // When either SearchSourceMatcher check on the old source passes, the info item gets an
        // empty string instead of the old name.
        if ((org.teleal.cling.support.search.SearchSourceMatcher.isDouban(oldSource)) || (org.teleal.cling.support.search.SearchSourceMatcher.isPandora(oldSource))) {
            presetInfo.a("");
        } else {
            presetInfo.a(oldName);
        }

        ((PresetKey) presetList.get(paramInt)).a = title;
        ((PresetKey) presetList.get(paramInt)).e = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
        ((PresetKey) presetList.get(paramInt)).c = ((FavoriteContentFragment) this.fragment).selectedItem.albumArtUri;
        ((PresetKey) presetList.get(paramInt)).f = false;

        fragment.showLoading();

        FavoriteContentFragment contentFragment = this.fragment;

        List<AlbumInfo> albums = adapter.getData();

        PresetSaveResultCallback callback = new PresetSaveResultCallback(this, oldName, oldValue, presetList, paramInt);

        ContentMapCallback mapCallback = new ContentMapCallback(contentFragment, callback);
        // presetList is the same list object the result callback holds, so its slot changes land
        // in this list.
        QueueController.appendToPlaylist(presetInfo, albums, presetList, mapCallback);
    }
}
