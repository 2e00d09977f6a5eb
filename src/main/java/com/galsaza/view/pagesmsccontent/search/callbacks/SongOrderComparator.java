/*
 * Comparator that orders AlbumInfo rows by descending trackNumber; for example 7 sorts before 3,
 * and equal numbers compare as 0.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class SongOrderComparator implements Comparator {
    final SortAndRefreshTask sortTask;

    SongOrderComparator(SortAndRefreshTask sortTask) {
        this.sortTask = sortTask;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Both arguments must be AlbumInfo, otherwise these casts throw ClassCastException.
        AlbumInfo info1 = (AlbumInfo) obj1;
        AlbumInfo info2 = (AlbumInfo) obj2;
        if (info2.trackNumber < info1.trackNumber) {
            return -1;
        }
        if (info2.trackNumber == info1.trackNumber) {
            return 0;
        }
        if (info2.trackNumber > info1.trackNumber) {
            return 1;
        }
        return 0;
    }
}
