/*
 * Receives the ChannelInfo list from a new-albums request, or an error signal.
 */
package com.galsaza.onlinemusic;

import com.galsaza.model.media.track.ChannelInfo;

import java.util.List;

public interface AlbumListListener {
    void onSuccess(List<ChannelInfo> channels);

    void onError();
}
