/*
 * Handles the song and singer search reply. The "data" array goes through
 * SearchApi.parseSearchSongs, and the list plus the reply's optional "pages" count goes to the
 * listener's onPagedResult. Request failures and malformed replies end in onError.
 */
package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongSearchCallback extends StringResponseHandler {
    SongSearchCallback(SearchListener listener) {
        this.listener = listener;
    }

    final SearchListener listener;

    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        try {
            JSONObject txt = new JSONObject(content);
            // "pages" is optional. A missing or non-numeric value leaves nPage at 0.
            int nPage = 0;
            try {
                nPage = txt.getInt("pages");
            } catch (Exception ignored) {
            }
            if (null != listener) {
                // parseSearchSongs returns null for an empty array, so onPagedResult can receive a
                // null list with a page count.
                List<AlbumInfo> albums = SearchApi.parseSearchSongs((JSONArray) txt.get("data"));
                listener.onPagedResult(albums, nPage);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Malformed replies reach the base failure handler too, then the listener's onError.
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
