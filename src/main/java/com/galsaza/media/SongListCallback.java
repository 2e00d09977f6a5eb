/*
 * Parses a song-list reply whose "data" object holds a "songList" array, using
 * SearchApi.parseSongList, and passes the list to the SearchListener. It calls onError when the
 * request fails or the reply has an unexpected shape.
 */
package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongListCallback extends StringResponseHandler {
    SongListCallback(SearchListener listener) {
        this.listener = listener;
    }

    final SearchListener listener;

    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        try {
            JSONObject all = new JSONObject(content);
            // A reply without "data" is reported as onResult(null), not as an error.
            if (!all.has("data")) {
                if (null != listener) {
                    listener.onResult(null);
                }
                return;
            }
            // "data" must be an object holding a "songList" array. Any other shape throws a cast
            // or JSON exception and ends in onError.
            JSONObject data = (JSONObject) all.get("data");
            if (null != listener) {
                listener.onResult(SearchApi.parseSongList((JSONArray) data.get("songList")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse failures also reach the base failure handler before the listener's onError.
            super.onTextFailure(ex);
            if (null != listener) {
                listener.onError();
            }
        }

    }

    @Override
    public final void onTextFailure(Throwable error) {
        super.onTextFailure(error);
        if (null != listener) {
            listener.onError();
        }
    }
}
