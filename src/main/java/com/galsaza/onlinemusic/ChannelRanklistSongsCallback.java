/*
 * Parses one page of a channel ranklist. It reads the optional totalCount and pageCount, converts
 * the "data" array with MusicApi.parseSongs and hands all three to a SongsPageListener. Failures
 * reach both the base handler and the listener's onError.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.StringResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelRanklistSongsCallback extends StringResponseHandler {

    final SongsPageListener listener;

    @Override
    public final void onTextSuccess(String s) {
        super.onTextSuccess(s);
        JSONObject jsobj;
        int total;
        int pagesize;
        try {
            jsobj = new JSONObject(s);
            if (listener != null) {
                try {
                    // A missing or non-numeric totalCount or pageCount becomes 0 instead of
                    // failing the whole page.
                    total = jsobj.getInt("totalCount");
                } catch (Exception e) {
                    total = 0;
                }
                try {
                    pagesize = jsobj.getInt("pageCount");
                } catch (Exception e) {
                    pagesize = 0;
                }
                listener.onSuccess(MusicApi.parseSongs((JSONArray) jsobj.get("data")), total, pagesize);
            }
        } catch (Exception e) {
            // Reached on invalid JSON or on a "data" value that is not an array, and the listener
            // then gets onError.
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

    ChannelRanklistSongsCallback(SongsPageListener listener) {
        this.listener = listener;
    }
}
