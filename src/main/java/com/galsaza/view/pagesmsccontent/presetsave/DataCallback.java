package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.adapter.PageListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class DataCallback implements PageListener {
    final TtpodFragment fragment;

    DataCallback(final TtpodFragment owner)
    {
      fragment = owner;
    }


    /**
     * The "more" button of a row: the song options popup for that row, with the singer and album
     * entries.
     */
    public final void onPageLoaded(int pageId, List<AlbumInfo> pageItems)
    {
      fragment.setSongs(pageItems, pageId);
      fragment.setOption0Enabled(false);
      fragment.resetOptionStates();
      fragment.setOption6Enabled(true);
      fragment.setOption7Enabled(true);
      fragment.showOptionsDialog(fragment.listView);
    }
}
