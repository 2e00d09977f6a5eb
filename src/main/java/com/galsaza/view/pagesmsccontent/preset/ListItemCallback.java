package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.adapter.ListItemListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * The "more" button of result i: the song options, with the album entry only for a non-blank
 * album.
 */
final class ListItemCallback implements ListItemListener {
ListItemCallback(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onListItemClick(int i, List<AlbumInfo> aislist) {
fragment.setSongs(aislist, i);
fragment.setOption0Enabled(false);
fragment.resetOptionStates();
fragment.setOption6Enabled(true);
if(((AlbumInfo)aislist.get(i)).album!=null && ((AlbumInfo)aislist.get(i)).album.trim().length()!=0)
fragment.setOption7Enabled(true);
else fragment.setOption7Enabled(false);
fragment.showOptionsDialog(fragment.listView);
}

final TTPodSearchFragment fragment;
}
