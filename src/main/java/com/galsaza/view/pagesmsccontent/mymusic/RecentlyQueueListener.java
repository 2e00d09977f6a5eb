/*
 * Saves the recently played tracks into the clicked preset slot under the key "RecentlyQueue". It
 * refuses when a different slot already holds that queue, then filters the history from
 * LastPlayedDao. It rewrites the clicked slot in place, shows loading, and passes everything to
 * refreshItems with a RecentlyQueueCallback for the outcome.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

final class RecentlyQueueListener implements PresetSaveListener {
  final PlayingHistoryFragment fragment;

  @Override
  public final void onPresetClick(int paramInt, List<org.teleal.cling.support.c.a.b.PresetKey> paramList)
  {
    int i = 0;
    // Refuse to save when another preset slot already holds the recent queue
    while (i < paramList.size()) {
      // A slot blocks the save only when both its source check and its a value match and the
      // clicked slot does not already hold the queue, so saving again over that same slot is
      // allowed.
      if ((org.teleal.cling.support.search.SearchSourceMatcher.isRecentlyQueue(paramList.get(i).e)) && ("RecentlyQueue".equals(paramList.get(i).a)) && (!"RecentlyQueue".equals(paramList.get(paramInt).a))) {
        WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.preset_exists));
        return;
      }
      i += 1;
    }
    List<AlbumInfo> localList1 = new LastPlayedDao().getAll();
    List localObject = new ArrayList();
    // Example: an entry whose artist is " " is dropped, and so is one with artist "A" whose
    // sourceType is REMOTE_LOCAL; the kept entries keep their history order.
    for (AlbumInfo localAlbumInfo : localList1) {
      // Only entries with a non-blank artist and a source type other than
      // org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL are saved.
      if ((localAlbumInfo.artist.trim().length() > 0) && (!localAlbumInfo.sourceType.equals(org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL))) {
        localObject.add(localAlbumInfo);
      }
    }
    org.teleal.cling.support.playlist.listinfo.ListInfoItem localListInfoItem = new org.teleal.cling.support.playlist.listinfo.ListInfoItem("RecentlyQueue", "RecentlyQueue");
    // The slot's old values are captured before the overwrite below; str1 and str2 tell the
    // callback which cached list to remove.
    String str1 = paramList.get(paramInt).a;
    String str2 = paramList.get(paramInt).c;
    String str3 = paramList.get(paramInt).e;
    // Sources matched by either of the two checks get an empty string here instead of the slot's
    // previous value.
    if ((org.teleal.cling.support.search.SearchSourceMatcher.isDouban(str3)) || (org.teleal.cling.support.search.SearchSourceMatcher.isPandora(str3))) {
      localListInfoItem.a("");
    } else {
      localListInfoItem.a(str1);
    }
    // The slot changes before the request completes, and RecentlyQueueCallback empties it again if
    // the save fails.
    paramList.get(paramInt).a = "RecentlyQueue";
    paramList.get(paramInt).e = "RecentlyQueue";
    paramList.get(paramInt).c = "";
    paramList.get(paramInt).f = false;
    this.fragment.showLoading();
    this.fragment.refreshItems(localListInfoItem, localObject, paramList, new RecentlyQueueCallback(this, str1, str2, paramList, paramInt));
  }

  RecentlyQueueListener(PlayingHistoryFragment paramPlayingHistoryFragment)
  {
    this.fragment = paramPlayingHistoryFragment;
  }
}
