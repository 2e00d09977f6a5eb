/*
 * Receives singer entries as TrackInfo objects, or an error signal.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.media.track.TrackInfo;

import java.util.List;

public interface SingerListListener {
    void onSuccess(List<TrackInfo> trackInfos);

    void onError();
}
