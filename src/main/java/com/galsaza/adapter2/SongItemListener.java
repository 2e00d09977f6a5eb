/*
 * Callback given the tapped position and the adapter's full song list.
 */
package com.galsaza.adapter2;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface SongItemListener {
    public void onSongsSelected(int position, List<AlbumInfo> albumInfos);

}
