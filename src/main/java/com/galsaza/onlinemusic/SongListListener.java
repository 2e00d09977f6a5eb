/*
 * Receives the PlaylistHolder built from a song-list request, or an error signal.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.media.playlist.PlaylistHolder;

public interface SongListListener {
    void onSuccess(PlaylistHolder playlistHolder);

    void onError();
}
