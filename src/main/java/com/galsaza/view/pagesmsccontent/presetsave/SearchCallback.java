/*
 * Handles each page of channel songs from MusicApi. On error it resets paging and shows the empty
 * label when nothing is loaded. On success it turns each playlist with songs into one AlbumInfo
 * row, drops rows whose playUri is already listed, appends the rest to fragment.items and posts
 * ListRefresher. It shares the fragment's loading, hasMore, searchPage and count fields with
 * requestPage and RefreshListener, and it is where the loading guard is released after a request.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayListInfo;
import com.galsaza.onlinemusic.SongsPageListener;

import java.util.ArrayList;
import java.util.List;

final class SearchCallback implements SongsPageListener {
        final TtpodFragment fragment;

        SearchCallback(final TtpodFragment owner)
        {
          fragment = owner;
        }

        @Override
        public final void onError()
        {
          WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
          fragment.loading = false;
          fragment.hasMore = false;
          // Paging restarts at page 1 and hasMore is cleared, so a later pull only ends the
          // refresh instead of asking for another page.
          fragment.searchPage = 1;
          if (fragment.handler != null) { 
            fragment.handler.removeCallbacksAndMessages(null);
          }
          // The empty label shows for a null list or an empty one; rows already loaded stay on
          // screen.
          if (fragment.items == null) { 
            fragment.emptyView.setVisibility(View.VISIBLE);
          }
          if ((fragment.items != null) && (fragment.items.size() <= 0)) { 
            fragment.emptyView.setVisibility(View.VISIBLE);
          }
          fragment.adapter.setItems(fragment.items);
          fragment.adapter.notifyDataSetChanged();
          if (fragment.listView.isRefreshing()) { 
            fragment.listView.onRefreshComplete();
          }
        }

        @Override
        public final void onSuccess(List<PlayListInfo> playlists, int totalPageCount, int totalCount)
        {
          WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
          fragment.totalCount = totalCount;
          fragment.totalPages = totalPageCount;
          fragment.loading = false;
          fragment.listView.onRefreshComplete();
          // Counts every playlist received, including ones later skipped for having no songs or a
          // duplicate URI; requestPage compares this total against totalPages.
          fragment.loadedCount   =  (fragment.loadedCount + (playlists == null ? 0 : playlists.size()));

          List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
          int j;
          if (playlists != null)
          {
                for (int i=0; i < playlists.size(); i++)
                {
                  AlbumInfo albumInfo = null;
                  PlayListInfo mPlayListInfo = playlists.get(i);
                  
                  // A playlist with a null or empty song list yields no row.
                  if ((mPlayListInfo.songs == null) || (mPlayListInfo.songs.size() <= 0)) {
                    albumInfo = null;
                  } else {
                      
                      albumInfo = new AlbumInfo();

                      albumInfo.songId = mPlayListInfo.duration;
                      albumInfo.title = mPlayListInfo.author;
                      albumInfo.creator = mPlayListInfo.name;
                      albumInfo.artist = mPlayListInfo.name;
                      
                      albumInfo.singerId = mPlayListInfo.createdTime;
                      albumInfo.album = mPlayListInfo.description;
                      albumInfo.albumId = mPlayListInfo.size;
                      albumInfo.sourceType = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                      albumInfo.trackNumber = mPlayListInfo.sort;

                      // the last song of the playlist supplies the track data
                      albumInfo.trackTotal = mPlayListInfo.songs.get(mPlayListInfo.songs.size()-1).index;
                      albumInfo.duration = mPlayListInfo.songs.get(mPlayListInfo.songs.size()-1).id;
                      albumInfo.playUri = mPlayListInfo.songs.get(mPlayListInfo.songs.size()-1).url;
                  }
                  if (albumInfo != null) {
                    songs.add(albumInfo);
                  }
                }
         }
         // hasMore follows the rows converted before duplicate removal, so a page made only of
         // duplicates still sets it to true.
         if (songs.size() == 0l) {
             fragment.hasMore = false;
         }else {
             fragment.hasMore = true;
         }
        List<AlbumInfo> mList = fragment.items;
        List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
        // j is fixed before the loop, so each new row is compared only with items loaded earlier,
        // scanning from the newest back; two rows with the same URI inside one page are both kept.
        j = mList.size();
        for ( AlbumInfo data: songs){
                boolean isDuplicated = false;
                int i = j;
                while ((--i >= 0))
                {
                    AlbumInfo localSongInfo = mList.get(i);
                    if (data.playUri.equals(localSongInfo.playUri))
                    {
                        isDuplicated = true;
                        break;
                    }
                }
                if (!isDuplicated)
                {
                    data.sourceType = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    newList.add(data);
                }
        }
        fragment.items.addAll(newList);
        if (fragment.handler != null)
          {
            // Clearing all pending handler tasks first drops any earlier queued work before
            // ListRefresher is posted.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.post(new ListRefresher(fragment));
          }
        }
    }
