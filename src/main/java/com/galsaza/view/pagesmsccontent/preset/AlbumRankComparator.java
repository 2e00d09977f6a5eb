/*
 * Orders AlbumInfo items by trackNumber from highest to lowest, for AlbumSortRunnable's sort of
 * fragment.albums.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.model.AlbumInfo;

import java.util.Comparator;

final class AlbumRankComparator implements
Comparator
{
AlbumRankComparator(AlbumSortRunnable talirunnable)
{
parent = talirunnable;
}

@Override
public final int compare(Object obj, Object obj1)
{
AlbumInfo alinfo = (AlbumInfo)obj;
AlbumInfo alinfo1 = (AlbumInfo)obj1;
// Returns -1 when the first item's trackNumber is larger, so 9 sorts before 4; equal numbers give
// 0, and the stable sort keeps their order.
if(alinfo1.trackNumber < alinfo.trackNumber)
return -1;
if(alinfo1.trackNumber == alinfo.trackNumber)
return 0;
return alinfo1.trackNumber <= alinfo.trackNumber ? 0 : 1;
}

final com.galsaza.view.pagesmsccontent.preset.AlbumSortRunnable parent;
}
