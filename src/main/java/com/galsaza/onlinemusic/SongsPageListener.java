/*
 * Receives one song page with its total and page counts, or an error.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.PlayListInfo;

import java.util.List;

public interface SongsPageListener {
    void onSuccess(List<PlayListInfo> playListInfoList, int totalResultCount, int pageCount);

    void onError();
}
