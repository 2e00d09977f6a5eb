/*
 * Turns an album detail response into one PagedResults for the listener. The top-level "album"
 * object is parsed into an Album. Each entry of its "tracks" array becomes a Track stamped with
 * that album's url, title, nickname, id and large cover. The tracks are gathered into a single
 * SearchResults entry, and the paging numbers come from the top level. A track that throws is
 * printed and skipped; a malformed body or a missing key ends in onFailure.
 */
package com.galsaza.api.json;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.SearchResults;
import com.galsaza.model.ximalaya.Track;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumDetailCallback extends StringResponseHandler {
    /**
     * May be null; every call to it is null-checked, so a null listener just drops the outcome.
     */
    final PageResultCallback listener;

    AlbumDetailCallback(PageResultCallback paramPageResultCallback) {
        this.listener = paramPageResultCallback;
    }

    @Override
    public final void onTextSuccess(String paramString) {
        super.onTextSuccess(paramString);
        try {
            JSONObject localJSONObject1 = new JSONObject(paramString);
            JSONObject localJSONObject2 = localJSONObject1.getJSONObject("album");
            Album localAlbum = XimalayaSearchApi.parseAlbum(localJSONObject2);
            List<Track> localArrayList = new ArrayList<>();
            PagedResults localPagedResults = new PagedResults();
            JSONArray localJSONArray = localJSONObject2.getJSONArray("tracks");
            // The loop has no exit test of its own; it ends by returning once i passes the array
            // length. Example: with 3 tracks where the second throws, entries 0 and 2 are kept and
            // the loop returns at i = 3 with 2 items.
            for (int i = 0; ; i++) {
                if (i >= localJSONArray.length()) {
                    SearchResults localSearchResults = new SearchResults();
                    localSearchResults.setCallback(localAlbum);
                    localSearchResults.setItems(localArrayList);
                    localPagedResults.resultList.add(localSearchResults);
                    // Read only after all tracks are handled, so a missing page, per_page or
                    // total_count throws into the outer catch and the parsed tracks are dropped
                    // for onFailure.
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
                    if (localTrack != null) {
                        localTrack.albumUrl = localAlbum.url;
                        localTrack.albumTitle = localAlbum.title;
                        localTrack.nickname = localAlbum.nickname;
                        localTrack.albumId = localAlbum.id;
                        localTrack.coverLarge = localAlbum.coverLarge;
                        localArrayList.add(localTrack);
                    }
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                }
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        // Reached only after the outer catch, because the success path returns from inside the
        // loop.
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
