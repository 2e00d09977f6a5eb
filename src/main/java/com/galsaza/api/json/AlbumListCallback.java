/*
 * Parses a paged album list. Each entry of the "albums" array becomes an Album added straight to
 * the PagedResults list. Then page, per_page and total_count are copied and the listener gets
 * onSuccess. Entries that throw are printed and skipped, and null ones are dropped.
 */
package com.galsaza.api.json;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.PagedResults;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumListCallback extends StringResponseHandler {
    final PageResultCallback listener;

    AlbumListCallback(PageResultCallback paramPageResultCallback) {
        this.listener = paramPageResultCallback;
    }

    @Override
    public final void onTextSuccess(String paramString) {
        super.onTextSuccess(paramString);
        try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            JSONArray localJSONArray = localJSONObject1.getJSONArray("albums");
            PagedResults localPagedResults = new PagedResults();
            // The loop returns once i reaches the array length, after the paging fields are
            // filled; an empty array returns on the first pass with an empty list.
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
                    Album localAlbum = XimalayaSearchApi.parseAlbum(localJSONArray.getJSONObject(i));
                    if (localAlbum != null)
                        localPagedResults.resultList.add(localAlbum);
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
            }
        } catch (Exception localException2) {
            // Any outer failure, including a missing paging key, reports onFailure here without
            // printing the exception.
            if (this.listener != null)
                this.listener.onFailure();
        }
    }

    @Override
    public final void onTextFailure(Throwable paramThrowable) {
        super.onTextFailure(paramThrowable);
        // The throwable is not printed here, unlike the other list callbacks.
        if (this.listener != null)
            this.listener.onFailure();
    }
}
