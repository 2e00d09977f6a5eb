package com.galsaza.view.pagesmsccontent.preset.songlist;

import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;

/**
 * One TTPod song list from the search's song-list tab: the same page as an album, with the songs
 * read by id from ting.hotchanson.com (songs/downwhite?song_id=...).
 */
public final class SongFragment extends AlbumFragment {

    /** The song list (its title and picture), false for "not an album", and the songs' URL. */
    public final void setData(AlbumInfo songList, boolean isAlbum, String url) {
        setAlbum(songList, isAlbum, url);
    }
}
