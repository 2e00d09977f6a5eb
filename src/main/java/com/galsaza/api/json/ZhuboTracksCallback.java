/*
 * Parses a track list response into a PagedResults that holds one TrackList. Every parsable entry
 * of "tracks" goes into that TrackList's items, and its keyword is set to the name given at
 * construction. The paging fields come from the top level of the response. An entry that throws is
 * printed and skipped, while a malformed body or a missing key ends in onFailure.
 */
package com.galsaza.api.json;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ZhuboTracksCallback extends StringResponseHandler {
    /**
     * Copied into the result's TrackList.keyword and used nowhere else here.
     */
    final String name;
    final PageResultCallback listener;

    ZhuboTracksCallback(PageResultCallback listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public final void onTextSuccess(String paramString) {
        super.onTextSuccess(paramString);
        try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            JSONArray localJSONArray = localJSONObject1.getJSONArray("tracks");
            List<Track> localArrayList = new ArrayList<>();
            PagedResults localPagedResults = new PagedResults();
            // Tracks are collected in a local list first and wrapped only when the loop ends.
            for (int i = 0; ; i++) {
                if (i >= localJSONArray.length()) {
                    TrackList localTrackList = new TrackList();
                    localTrackList.keyword = this.name;
                    localTrackList.setItems(localArrayList);
                    // On success the result list always holds exactly one element, even when no
                    // track parsed and the TrackList is empty.
                    localPagedResults.resultList.add(localTrackList);
                    localPagedResults.page = localJSONObject1.getInt("page");
                    localPagedResults.perPage = localJSONObject1.getInt("per_page");
                    localPagedResults.totalCount = localJSONObject1.getInt("total_count");
                    if (this.listener != null)
                        this.listener.onSuccess(localPagedResults);
                    return;
                }
                try {
                    Track localTrack = XimalayaSearchApi.parseTrack(localJSONArray.getJSONObject(i));
                    if (localTrack != null)
                        localArrayList.add(localTrack);
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                }
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        // Only reached after the outer catch, since success returns from the loop.
        if (this.listener != null)
            this.listener.onFailure();
    }

    @Override
    public final void onTextFailure(Throwable paramThrowable) {
        super.onTextFailure(paramThrowable);
        paramThrowable.printStackTrace();
        if (this.listener != null)
            this.listener.onFailure();
    }
}
