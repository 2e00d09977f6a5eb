/*
 * Receives parsed PlaylistItem entries from a playlist request, or an error signal.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.ttpod.playlist.PlaylistItem;

import java.util.List;

public interface PlaylistListener {
    void onSuccess(List<PlaylistItem> lists);

    void onError();
}
