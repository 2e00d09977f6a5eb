/*
 * Receives search results, paged results with a page count, or an error.
 */
package com.galsaza.media;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface SearchListener {
    void onResult(List<AlbumInfo> results);

    void onPagedResult(List<AlbumInfo> results, int pages);

    void onError();
}
