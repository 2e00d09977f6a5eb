/*
 * Handles the reply to a singer search that starts when the chosen song has no singer id. Replies
 * come through onPagedResult. The first result whose artist contains the song's artist and has a
 * positive singer id opens that singer's songs page on the back stack and closes the popup. A null
 * list gives a "no singer" toast. An error toasts and closes the popup, and onResult does nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.view.pagesmsccontent.search.callbacks.TtpodSingerSongsFragment;
import com.galsaza.youzhuan.R;

import java.util.List;

final class SingerResultsCallback implements SearchListener {
    final SongOptionsFragment owner;
    final AlbumInfo song;
    
    @Override    
    public final void onPagedResult(List<AlbumInfo> results, int totalPageCount) {
        // The loading dialog is hidden first. If no result matches, nothing else happens and the
        // popup stays open.
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
        
        if (results != null) {
            for (int i = 0; i < results.size(); ++i) {
                AlbumInfo ai = results.get(i);
                // Results with a null artist are skipped rather than compared.
                if (ai.artist != null) {
                    // Matching is trimmed, upper-cased containment: " band " matches "BAND LIVE".
                    // A match whose singer id is 0 is passed over, and the search moves on to
                    // later results.
                    if (ai.artist.trim().toUpperCase().contains(song.artist.toString().trim().toUpperCase()) && ai.singerId > 0) {
                        TrackInfo singerInfo = new TrackInfo();
                        // As in OptionSelectHandler, duration carries the singer id and artist
                        // carries the album art address.
                        singerInfo.duration = ai.singerId;
                        singerInfo.title = ai.artist;
                        singerInfo.artist = ai.albumArtUri;
                    
                        TtpodSingerSongsFragment singerSongs = new TtpodSingerSongsFragment();
                        singerSongs.setSingerInfo(singerInfo);
                        FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.vfrag, singerSongs);
                        ft.addToBackStack(null);
                        ft.commit();
        
                        owner.optionsDialog.dismiss();
                        break;
                    }                
                }
            }
        } else {
            WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.txt_msg_none_singer));
        }
    }    
    SingerResultsCallback(SongOptionsFragment parent, AlbumInfo song) {
        this.owner = parent;
        this.song = song;
    }
    /**
     * The singer search is read only through onPagedResult, so a plain result is ignored.
     */
    @Override    
    public final void onResult(List<AlbumInfo> resultSet) {
    }
    @Override    
    public final void onError() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
        WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.loaderror));
        owner.optionsDialog.dismiss();
    }
}
