/*
 * Turns a text response into a list of ChannelInfo items for an AlbumListListener by parsing the
 * top-level "data" array with MusicApi.parseAlbums. Transport and parse failures go to both the
 * base handler and the listener's onError.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.StringResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumListCallback extends StringResponseHandler {

    final AlbumListListener listener;

    @Override
    public final void onTextSuccess(String s) {
        super.onTextSuccess(s);
        JSONObject jsobj;
        try {
            jsobj = new JSONObject(s);
            if (listener != null) {
                listener.onSuccess(MusicApi.parseAlbums((JSONArray) jsobj.get("data")));
            }
        } catch (Exception e) {
            // Invalid JSON, a "data" value that is not an array, and an exception thrown from the
            // listener's onSuccess all land here.
            e.printStackTrace();
            super.onTextFailure(e);
            if (listener != null)
                listener.onError();
        }
    }

    @Override
    public final void onTextFailure(Throwable throwable) {
        super.onTextFailure(throwable);
        if (listener != null)
            listener.onError();
    }

    AlbumListCallback(AlbumListListener listener) {
        this.listener = listener;
    }
}
