/*
 * Sorts AlbumInfo by trackNumber in descending order for SearchSortRunnable, e.g. 12, 7, 7, 3.
 * Ties return 0, so the stable sort keeps them in arrival order.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class SearchRankComparator implements
Comparator
{
SearchRankComparator(SearchSortRunnable tssr)
{
parent = tssr;
}

@Override
public final int compare(Object obj, Object obj1)
{
AlbumInfo songinfo = (AlbumInfo)obj;
AlbumInfo songinfo1 = (AlbumInfo)obj1;
if(songinfo1.trackNumber < songinfo.trackNumber)
return -1;
if(songinfo1.trackNumber == songinfo.trackNumber)
return 0;
return songinfo1.trackNumber <= songinfo.trackNumber ? 0 : 1;
}

final SearchSortRunnable parent;
}
