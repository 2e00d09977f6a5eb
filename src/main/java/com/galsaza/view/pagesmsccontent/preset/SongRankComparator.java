/*
 * Orders AlbumInfo by trackNumber from largest to smallest for SongSortRunnable. It returns -1
 * when the first has the larger number, 1 when it has the smaller one, and 0 when they are equal.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class SongRankComparator implements
Comparator
{
SongRankComparator(SongSortRunnable tssr)
{
parent = tssr;
}

@Override
public final int compare(Object obj, Object obj1)
{
AlbumInfo ainfo = (AlbumInfo)obj;
AlbumInfo ainfo1 = (AlbumInfo)obj1;
if(ainfo1.trackNumber < ainfo.trackNumber)
return -1;
if(ainfo1.trackNumber == ainfo.trackNumber)
return 0;
return ainfo1.trackNumber <= ainfo.trackNumber ? 0 : 1;
}

final SongSortRunnable parent;
}
