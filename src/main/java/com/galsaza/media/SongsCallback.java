/*
 * Handles a song-fetch reply. The "data" array is parsed by SearchApi.parseSongs and delivered
 * with onResult, and request or parse failures become onError.
 */
package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongsCallback extends StringResponseHandler {
    SongsCallback(SearchListener listener) {
        this.listener = listener;
    }

    final SearchListener listener;

    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        try {
            JSONObject all = new JSONObject(content);
            if (null != listener) {
                // A missing or non-array "data" throws and ends in onError. An empty array is
                // delivered as onResult(null).
                listener.onResult(SearchApi.parseSongs((JSONArray) all.get("data")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The base failure handler also sees parse errors.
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
