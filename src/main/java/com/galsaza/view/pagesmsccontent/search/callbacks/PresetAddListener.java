/*
 * Handles a save into one slot of the preset popup. It refuses to give the same singer a second
 * slot, overwrites the chosen slot in place with this singer's data, then asks the fragment to
 * load the list with details, with PresetResultCallback reporting the outcome. The slot's previous
 * values are handed to that callback so success and failure can both be handled.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.net.URLEncoder;
import java.util.List;

final class PresetAddListener implements PresetSaveListener {
    final TtpodSingerSongsFragment fragment;

    PresetAddListener(TtpodSingerSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPresetClick(int selectedIndex, List<org.teleal.cling.support.c.a.b.PresetKey> items) {
        SearchResultAdapter adapter = fragment.getListAdapter();
        if (adapter != null) {
            // The same singer may be stored only once among the presets
            for (int i = 0; i < items.size(); i++) {
                String currentSource = items.get(i).e;
                if (!org.teleal.cling.support.search.SearchSourceMatcher.isTtpodOrSecondary(currentSource)) continue;
                String presetTitle = fragment.singerInfo.title + "_#~ttdt";
                String presetPath = items.get(i).a;
                String clickedPresetPath = items.get(selectedIndex).a;
                // A match in the clicked slot itself is allowed, so saving again over the singer's
                // own slot goes through; a match in any other slot stops with a toast.
                if (presetTitle.equals(presetPath) && !presetTitle.equals(clickedPresetPath)) {
                    WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
                    return;
                }
            }

            String title = fragment.singerInfo.title;
            int searchPage = fragment.searchPage;
            // The query asks for 50 results of the fragment's current search page, with the singer
            // title URL-encoded.
            String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s", URLEncoder.encode(title), "50", String.valueOf(searchPage));
            org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfo = new org.teleal.cling.support.playlist.listinfo.ListInfoItem(fragment.singerInfo.title + "_#~ttdt", org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, url);
            listInfo.sortIndex = fragment.searchPage;
            listInfo.itemType = fragment.currentOffset;

            String originalTitle = items.get(selectedIndex).a;
            String originalArtist = items.get(selectedIndex).c;
            String source = items.get(selectedIndex).e;
            // Douban and Pandora slots pass an empty previous title instead of the slot's field a.
            if (!org.teleal.cling.support.search.SearchSourceMatcher.isDouban(source) && !org.teleal.cling.support.search.SearchSourceMatcher.isPandora(source)) {
                listInfo.a(originalTitle);
            } else {
                listInfo.a("");
            }

            // The slot is overwritten before the request is made; PresetResultCallback blanks it
            // again on error.
            items.get(selectedIndex).a = fragment.singerInfo.title + "_#~ttdt";
            items.get(selectedIndex).e = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
            items.get(selectedIndex).c = fragment.singerInfo.artist;
            items.get(selectedIndex).f = false;

            fragment.showLoading();
            // originalTitle and originalArtist are the slot's values from before the overwrite.
            PresetResultCallback callback = new PresetResultCallback(this, originalTitle, originalArtist, items, selectedIndex);
            fragment.loadItemsWithDetail(listInfo, adapter.getData(), items, callback);
        }
    }
}
