/*
 * Parses a paged track list into a flat PagedResults. Each entry of the "tracks" array that
 * parseTrack turns into a Track is added directly to the result list. The top-level page, per_page
 * and total_count are then copied and the listener gets onSuccess. An entry that throws is printed
 * and skipped. A bad body or a missing key, including a paging key after the tracks parsed, ends
 * in onFailure.
 */
package com.galsaza.api.json;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.Track;

import org.json.JSONArray;
import org.json.JSONObject;

final class TrackListCallback extends StringResponseHandler {
    final PageResultCallback listener;

    TrackListCallback(PageResultCallback paramPageResultCallback) {
        this.listener = paramPageResultCallback;
    }

    @Override
    public final void onTextSuccess(String paramString) {
        super.onTextSuccess(paramString);
        try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            JSONArray localJSONArray = localJSONObject1.getJSONArray("tracks");
            PagedResults localPagedResults = new PagedResults();
            // Example: 20 entries with one throwing give 19 items; the loop returns at i = 20.
            for (int i = 0; ; i++) {
                if (i >= localJSONArray.length()) {
                    localPagedResults.page = localJSONObject1.getInt("page");
                    localPagedResults.perPage = localJSONObject1.getInt("per_page");
                    localPagedResults.totalCount = localJSONObject1.getInt("total_count");
                    if (this.listener != null) {
                        this.listener.onSuccess(localPagedResults);
                    }
                    return;
                }
                try {
                    Track localTrack = XimalayaSearchApi.parseTrack(localJSONArray.getJSONObject(i));
                    if (localTrack != null)
                        localPagedResults.resultList.add(localTrack);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        // Only reached after the outer catch; the success path returns inside the loop.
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
