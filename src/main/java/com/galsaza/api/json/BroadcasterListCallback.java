/*
 * Parses a paged broadcaster list. Each entry of the "zhubos" array goes through
 * XimalayaSearchApi.parseZhubo, and each Broadcaster it returns is added to the PagedResults list.
 * The top-level paging fields are then copied and the listener gets onSuccess. An entry that
 * throws is printed and skipped, while a malformed body, a missing array or a missing paging key
 * ends in onFailure, as does a transport failure.
 */
package com.galsaza.api.json;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.Broadcaster;
import com.galsaza.model.ximalaya.PagedResults;

import org.json.JSONArray;
import org.json.JSONObject;

final class BroadcasterListCallback extends StringResponseHandler {
    final PageResultCallback listener;

    BroadcasterListCallback(PageResultCallback paramPageResultCallback) {
        this.listener = paramPageResultCallback;
    }

    @Override
    public final void onTextSuccess(String paramString) {
        super.onTextSuccess(paramString);
        try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            JSONArray localJSONArray = localJSONObject1.getJSONArray("zhubos");
            PagedResults localPagedResults = new PagedResults();
            // Returns from inside once every entry is handled; an empty array gives an empty list
            // with the paging fields still set.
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
                    Broadcaster localBroadcaster = XimalayaSearchApi.parseZhubo(localJSONArray.getJSONObject(i));
                    if (localBroadcaster != null)
                        localPagedResults.resultList.add(localBroadcaster);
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
