/*
 * Saves FavouriteQueueFragment's list into the clicked preset slot. It builds a key from a fixed
 * prefix plus detailTitle and refuses when another slot already holds that key. It then rewrites
 * the clicked slot in place, shows loading, and passes the request to refreshItems with a
 * PresetSaveCallback for the outcome.
 */
package com.galsaza.view.pagesmsccontent.mymusic;


import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;

final class PresetSaveListener implements com.galsaza.adapter.PresetSaveListener {
  final FavouriteQueueFragment fragment;

  PresetSaveListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onPresetClick(int paramInt, List<org.teleal.cling.support.c.a.b.PresetKey> paramList)
  {
    String str1 = "WiimuCustomList_" + this.fragment.detailTitle;
    int i = 0;
    // Refuse to save when another preset slot already holds this custom list
    while (i < paramList.size()) {
      // Example: if slot 2 already holds the key and slot 4 is clicked, the toast appears and
      // nothing is sent; clicking slot 2 itself passes, so saving again over the same slot is
      // allowed.
      if ((org.teleal.cling.support.search.SearchSourceMatcher.isWiimuCustomList(paramList.get(i).e)) && (str1.equals(paramList.get(i).a)) && (!str1.equals(paramList.get(paramInt).a))) {
        WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.preset_exists));
        return;
      }
      i += 1;
    }
    org.teleal.cling.support.playlist.listinfo.ListInfoItem localListInfoItem = new org.teleal.cling.support.playlist.listinfo.ListInfoItem(str1, "WiimuCustomList");
    // The old values are read before the slot is overwritten, so the callback can drop cached data
    // under the previous name and description.
    String str2 = paramList.get(paramInt).a;
    String str3 = paramList.get(paramInt).c;
    String str4 = paramList.get(paramInt).e;
    // Sources matched by either of these two checks do not pass their previous value on; an empty
    // string is used instead.
    if ((org.teleal.cling.support.search.SearchSourceMatcher.isDouban(str4)) || (org.teleal.cling.support.search.SearchSourceMatcher.isPandora(str4))) {
      localListInfoItem.a("");
    } else {
      localListInfoItem.a(str2);
    }
    paramList.get(paramInt).a = ("WiimuCustomList_" + this.fragment.detailTitle);
    paramList.get(paramInt).e = "WiimuCustomList";
    paramList.get(paramInt).c = "";
    paramList.get(paramInt).f = false;
    this.fragment.showLoading();
    this.fragment.refreshItems(localListInfoItem, this.fragment.getPresetItems(), paramList, new PresetSaveCallback(this, str2, str3, paramList, paramInt));
  }
}
