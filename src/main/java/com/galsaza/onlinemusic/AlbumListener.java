/*
 * Receives AlbumInfo entries for a singer's albums, or an error signal.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface AlbumListener {
    void onSuccess(List<AlbumInfo> albums);

    void onError();
}
