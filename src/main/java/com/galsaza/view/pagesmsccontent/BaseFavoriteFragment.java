package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

import com.galsaza.media.FavoriteStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Adds nothing to ContentPageFragment; its onCreate only calls super.
 */
public class BaseFavoriteFragment extends ContentPageFragment {

    /**
     * The folder lists this page has read, by folder name; currentKey is the folder read last. Any
     * menu notification (a page hidden, a device changed) drops them, so the next read comes from
     * the database.
     */
    public static final class PageCache {
        public final Map<String, List<AlbumInfo>> entries = new HashMap<String, List<AlbumInfo>>();
        public String currentKey;
    }

    /** Reads folder lists from the favourites database through the page cache. */
    public final class FolderReader {
        private final FavoriteStore store = new FavoriteStore();

        public List<AlbumInfo> getAlbums(String folder) {
            List<AlbumInfo> albums = fragmentCache.entries.get(folder);
            if (albums == null) {
                albums = store.getAlbums(folder);
                fragmentCache.entries.put(folder, albums);
            }
            fragmentCache.currentKey = folder;
            return albums;
        }
    }

    protected final PageCache fragmentCache = new PageCache();
    protected final FolderReader dataManager = new FolderReader();

    private final Observer cacheInvalidator = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            fragmentCache.entries.clear();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuManager.getInstance().addObserver(cacheInvalidator);
    }

    @Override
    public void onDestroy() {
        MenuManager.getInstance().deleteObserver(cacheInvalidator);
        super.onDestroy();
    }
}
