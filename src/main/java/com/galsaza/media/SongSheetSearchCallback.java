/*
 * Handles the playlist search reply. The "data" array is parsed by SearchApi.parseSongSheets and
 * passed to the SearchListener. Failures and unparsable replies call onError.
 */
package com.galsaza.media;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongSheetSearchCallback extends StringResponseHandler {
    SongSheetSearchCallback(SearchListener listener) {
        this.listener = listener;
    }

    final SearchListener listener;

    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        try {
            JSONObject all = new JSONObject(content);
            if (null != listener) {
                // If "data" is missing or is not an array, an exception is thrown here and the
                // catch reports onError. An empty array yields a null list.
                List<AlbumInfo> songSheets = SearchApi.parseSongSheets((JSONArray) all.get("data"));
                listener.onResult(songSheets);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Parse errors also go through the base failure handler before onError.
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
