/*
 * Handles a tap on result i in TTPodSearchFragment, according to tabIndex. On tab 0 it replaces
 * the play queue with all current adapter items, starting at i, and opens the play view. On tab 1
 * or 2 it pushes an AlbumFragment or a SongFragment into the R.id.vfrag container. That fragment
 * is built from the tapped AlbumInfo and a URL formed from the item's id.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.adapter.ItemSelectListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;
import com.galsaza.view.pagesmsccontent.preset.songlist.SongFragment;
import com.galsaza.youzhuan.R;

import java.util.List;

import org.teleal.cling.support.search.SearchSourceNames;

final class ItemClickListener implements ItemSelectListener {
ItemClickListener(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onItemSelected(int i) {
SearchResultAdapter resultAdapter = fragment.getAdapter2();
if(resultAdapter != null) {
List list = resultAdapter.getItems();
// i must be a valid index into the adapter's items, or get throws.
AlbumInfo currentInfo = (AlbumInfo)list.get(i);
if(fragment.tabIndex == 0) {
QueueController.replaceQueueFrom(fragment.keyword, 
    SearchSourceNames.TTPOD_SEARCH, "", resultAdapter.getItems(), i);
fragment.showPlayView();
} else 
if(fragment.tabIndex == 1) {
AlbumFragment albumfrag = new AlbumFragment();
albumfrag.setAlbum(currentInfo, true, 
    String.format("http://api.dongting.com/song/album/%s",
    "" + currentInfo.albumId));
FragmentTransaction fragTrans = fragment.getActivity().getSupportFragmentManager().beginTransaction();
fragTrans.add(R.id.vfrag, albumfrag);
// Adding the transaction to the back stack lets Back pop the detail view and return to the search
// results.
fragTrans.addToBackStack(null);
fragTrans.commit();
} else 
if(fragment.tabIndex == 2) {
SongFragment songfrag = new SongFragment();
songfrag.setData(currentInfo, false, 
    String.format("http://ting.hotchanson.com/songs/downwhite?song_id=%s", "" + ((AlbumInfo)list.get(i)).songIds));
FragmentTransaction fragTrans = fragment.getActivity().getSupportFragmentManager().beginTransaction();
fragTrans.add(R.id.vfrag, songfrag);
fragTrans.addToBackStack(null);
fragTrans.commit();
}
}
return;
}

final TTPodSearchFragment fragment;
}
