/*
 * Opens the option dialog for a tapped album in LocalAlbumDetailFragment. It passes the fragment
 * the album list and position, then enables the artist and album options only for values that are
 * known and not blank.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.AlbumClickListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class AlbumClickCallback implements AlbumClickListener {
	final LocalAlbumDetailFragment fragment;
            
    AlbumClickCallback(LocalAlbumDetailFragment fragment) {
    	this.fragment = fragment;
    }
    
    @Override
    public final void onAlbumClick(final int position, final List<AlbumInfo> albums) {
           fragment.setSongs(albums, position);
           fragment.setOption0Enabled(false);
           fragment.resetOptionStates();
           AlbumInfo item = albums.get(position);
           // Case does not matter for the placeholder test: an artist of "<unknown>" upper-cases
           // to "<UNKNOWN>" and disables option 6, and so do null and "  ".
           if (item.artist != null && !item.artist.toUpperCase().equals("<UNKNOWN>") && item.artist.trim().length() != 0) {
               fragment.setOption6Enabled(true);
           } else {
               fragment.setOption6Enabled(false);
           }
           if (item.album != null && !item.album.toUpperCase().equals("<UNKNOWN>") && item.album.trim().length() != 0) {
               fragment.setOption7Enabled(true);
           } else {
               fragment.setOption7Enabled(false);
           }
           fragment.showOptionsDialog(fragment.listView);
    }
}
