/*
 * Acts on a chosen row according to the owner's current tab. On the song tab (0) it replaces the
 * playback queue with the listed items, starting at the chosen row, and shows the play view. On
 * the album tab (1) it opens an AlbumFragment for the chosen album on top of this page.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.adapter.ItemSelectListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;
import com.galsaza.youzhuan.R;

/**
 * The listener that is notified when the play button of a list item is to be pressed.
 */

final class ItemSelectHandler implements ItemSelectListener {
    final TtpodSingerSongsFragment owner;

    ItemSelectHandler(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(int mPosition) {
        SearchResultAdapter tAdapter = owner.getListAdapter();

        // With no adapter, or with any tab index other than 0 or 1, the selection does nothing.
        if (tAdapter != null) {
            if (owner.tabIndex == 0) {
                QueueController.replaceQueueFrom(owner.singerInfo.title,
                        org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "", tAdapter.getItems(),
                        mPosition);

                owner.showPlayView();
            } else if (1 == owner.tabIndex) {
                AlbumInfo album = (AlbumInfo) tAdapter.getItems().get(
                        mPosition);

                AlbumFragment subFragment = new AlbumFragment();
                // albumId is turned into a string by concatenation and formatted into the album
                // request path.
                subFragment.setAlbum(album, true, String.format("http://api.dongting.com/song/album/%s",
                        album.albumId + ""));
                FragmentTransaction transaction = owner.getActivity()
                        .getSupportFragmentManager().beginTransaction();
                // add, rather than replace, keeps this page beneath the album page, and
                // addToBackStack(null) lets a back-stack pop return to it.
                transaction.add(R.id.vfrag, subFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}
