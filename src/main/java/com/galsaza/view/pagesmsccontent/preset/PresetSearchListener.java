/*
 * Stores the current keyword search into preset slot i. It first rejects the request if another
 * slot already holds this search. It then builds a ListInfoItem holding the page URL, page number
 * and tab, and overwrites slot i's PresetKey. Finally it shows loading and passes the item, the
 * adapter's items and the preset list to the fragment, with a PresetSaveCallback that finishes or
 * reverts the save.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

final class PresetSearchListener implements PresetSaveListener {
final TTPodSearchFragment fragment;

PresetSearchListener(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onPresetClick(int i, List<PresetKey> items) {
    // refuse to store the same search in a second preset slot
    int j = items.size();
    for( int k = 0; k < j; k ++ ) {
    if(org.teleal.cling.support.search.SearchSourceMatcher.isSecondarySearchSource(items.get(k).e)){
    // The id is the keyword plus a fixed suffix, e.g. "abc" gives "abc_#~ttpodsearch". Slot i
    // holding the same id is allowed, so that slot can be saved again.
    String musicId = fragment.keyword + "_#~ttpodsearch";
        if(musicId.equals(items.get(k).a)
    && !musicId.equals(items.get(i).a)) {
    WAApplication.instance.showToast(this.fragment.getActivity(),
    this.fragment.getString(R.string.preset_exists));
     return;
    }}
    }
    // Page size is fixed at 50, and the page number comes from fragment.songPage.
    String s = URLEncoder.encode(fragment.keyword);
    s = String.format(
    "http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s", new Object[] {
    s, "50", String.valueOf(fragment.songPage) });
    
    ListInfoItem listinfoitem = new ListInfoItem(this.fragment.keyword + "_#~ttpodsearch",
    org.teleal.cling.support.search.SearchSourceNames.TTPOD_SEARCH, s);
    listinfoitem.sortIndex = fragment.songPage;
    listinfoitem.itemType = fragment.selectedTab;
    // The old slot values are read before the overwrite below so the callback can use them.
    String realId = items.get(i).a;
    String realUrl = items.get(i).c;
    String realSource = items.get(i).e;
    // For these two source kinds an empty value is passed in place of the old id.
    if(org.teleal.cling.support.search.SearchSourceMatcher.isDouban(realSource)
    || org.teleal.cling.support.search.SearchSourceMatcher.isPandora(realSource)) {
    listinfoitem.a("");
    }else listinfoitem.a(realId);
    
    
    // The slot changes before the save finishes; PresetSaveCallback.onError blanks it if the save
    // fails.
    items.get(i).a = fragment.keyword + "_#~ttpodsearch";
    items.get(i).e = "天天动听搜索";
    items.get(i).c = "";
    items.get(i).f = false;
    fragment.showLoading();
    SearchResultAdapter resultAdapter = this.fragment.getAdapter2();
    // With no adapter the save is not started.
    if(resultAdapter == null){
     return;
    }else 
    fragment.loadItemsWithDetail(listinfoitem, resultAdapter.getItems(), items,
    new PresetSaveCallback(this, realId, realUrl, items, i));
}
}
