/*
 * Saves the favourites into the preset slot the user picked. It refuses when another slot already
 * holds the favourites queue, keeps only playable favourites, rewrites the slot in place, shows
 * loading and sends them through QueueController.appendToPlaylist; PresetResultCallback handles
 * the answer.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

final class PresetSaveCallback implements PresetSaveListener {
    final FavoriteFragment fragment;

    @Override
    public void onPresetClick(int index, List<PresetKey> items) {
        // Step 1. check if "MyFavouriteQueue" is used
        for (int i = 0; i < items.size(); i++) {
            String source = items.get(i).e;
            // A slot holds the favourites when its e matches isMyFavouriteQueue and its a is
            // "MyFavouriteQueue"; saving onto a slot whose a is already "MyFavouriteQueue" passes.
            // E.g. with slot 0 holding them, picking slot 2 is refused and picking slot 0 goes on.
            if (org.teleal.cling.support.search.SearchSourceMatcher.isMyFavouriteQueue(source)
                    && "MyFavouriteQueue".equals(items.get(i).a)
                    && !"MyFavouriteQueue".equals(items.get(index).a)) {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));

                return;
            }
        }

        // Step 2. get current favorite
        List<AlbumInfo> favList = fragment.dataManager.getAlbums("@Favorite5_@_2_@_0Default");

        List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

        for (AlbumInfo singer : favList) {
            // Keeps favourites with a non-blank playUri whose sourceType is not REMOTE_LOCAL; e.g.
            // of three favourites, one with a blank playUri is left out.
            if (singer.playUri.trim().length() > 0 && !singer.sourceType.equals(org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL)) {
                albums.add(singer);
            }
        }

        org.teleal.cling.support.playlist.listinfo.ListInfoItem item = new org.teleal.cling.support.playlist.listinfo.ListInfoItem("MyFavouriteQueue", "MyFavouriteQueue");

        // Read before the slot is rewritten below; title and album go to PresetResultCallback to
        // clear the popup's cached list.
        String title = items.get(index).a;
        String album = items.get(index).c;
        String source = items.get(index).e;

        // some sources keep no extra info
        if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(source) || org.teleal.cling.support.search.SearchSourceMatcher.isPandora(source)) {
            item.a("");
        } else {
            item.a(title);
        }

        // The slot is rewritten before the request; PresetResultCallback redraws it on success and
        // blanks it on failure.
        items.get(index).a = "MyFavouriteQueue";
        items.get(index).e = "MyFavouriteQueue";

        items.get(index).c = "";
        items.get(index).f = false;
        fragment.showLoading();
        QueueController.appendToPlaylist(item, albums, items, new ContentMapCallback(fragment, new PresetResultCallback(this, title, album, items, index)));
    }

    PresetSaveCallback(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }
}
