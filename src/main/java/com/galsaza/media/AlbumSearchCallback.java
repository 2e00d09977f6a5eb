/*
 * Handles the album-search reply. It parses the top-level "data" array into AlbumInfo items
 * through SearchApi.parseAlbums and passes them to the SearchListener. It calls onError instead
 * when the request fails or the reply cannot be parsed.
 */
package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumSearchCallback extends StringResponseHandler {
    AlbumSearchCallback(SearchListener listener) {
        this.listener = listener;
    }

    final SearchListener listener;

    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        // Any exception lands in the catch, including a missing "data" key or a "data" value that
        // is not a JSON array. When no listener is set, nothing is parsed at all.
        try {
            JSONObject all = new JSONObject(content);
            if (null != listener) {
                List<AlbumInfo> albums = SearchApi.parseAlbums((JSONArray) all.get("data"));
                listener.onResult(albums);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse failures also go through the base failure handler, so it sees them the same
            // way as request failures.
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
