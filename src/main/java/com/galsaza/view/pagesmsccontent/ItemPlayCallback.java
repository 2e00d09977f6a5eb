/*
 * Plays a tapped favourite: replaces the device queue with the rows the adapter holds, after
 * DeviceUrlUtils.applyLocalHost, starting at the given position, then shows the player when the
 * host is MusicContentPagersActivity.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.List;

import com.galsaza.adapter.AlbumListAdapter;
import com.galsaza.adapter.ItemPlayListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.DeviceUrlUtils;

final class ItemPlayCallback implements ItemPlayListener {
    final FavoriteFragment fragment;

    @Override
    public void onItemPlay(int position, List<AlbumInfo> tracks) {
        ListView ls = fragment.listView;
        // The queue is built from the adapter's rows, unwrapped from the HeaderViewListAdapter the
        // list puts around it because of the banner header.
        AlbumListAdapter adapter =
                (ls.getAdapter() instanceof HeaderViewListAdapter) ?
                        (AlbumListAdapter) ((HeaderViewListAdapter) ls.getAdapter()).getWrappedAdapter()
                        : (AlbumListAdapter) ls.getAdapter();
        List<AlbumInfo> list = adapter.getData();
        QueueController.replaceQueueFrom("MyFavouriteQueue", "MyFavouriteQueue", "", DeviceUrlUtils.applyLocalHost(list), position);
        FragmentActivity fa = fragment.getActivity();
        if (fa != null && fa instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) fa).showPlayView();
        }

    }

    ItemPlayCallback(FavoriteFragment f) {
        this.fragment = f;
    }
}
