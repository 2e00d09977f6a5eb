/*
 * Handles the reply to an album search that starts when the chosen song has no album id. The first
 * result whose artist contains the song's artist opens in an album page pushed onto the back
 * stack, and the options popup closes. A null list shows a toast. An error shows a toast and
 * closes the popup, and paged replies only hide the loading dialog.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;
import com.galsaza.youzhuan.R;

import java.util.List;

final class AlbumResultsCallback implements SearchListener {
    final SongOptionsFragment owner;
    final AlbumInfo song;
    
    @Override
    public final void onResult(List<AlbumInfo> resultSet) {
        // The loading dialog is hidden first on every reply. A list with no matching artist, or an
        // empty list, leaves the popup open with no toast.
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
        if (resultSet != null) {
            for (int i = 0; i < resultSet.size(); ++i) {
                AlbumInfo ai = resultSet.get(i);
                // The match is trimmed, upper-cased containment: a song artist " Band " becomes
                // "BAND", which is found in "THE BAND LIVE".
                if (ai.artist.trim().toUpperCase().contains(song.artist.trim().toUpperCase().toString())) {
                    AlbumFragment ts = new AlbumFragment();
                    StringBuilder sb = new StringBuilder();
                    sb.append(ai.albumId);
                    ts.setAlbum(ai, true, String.format("http://api.dongting.com/song/album/%s", sb.toString()));
                    FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.vfrag, ts);
                    ft.addToBackStack(null);
                    ft.commit();
                    owner.optionsDialog.dismiss();
                    // Only the first match opens; the rest of the list is ignored.
                    break;
                }             
            }
        } else {
            WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.txt_msg_none_album));
        }
    }
    
    AlbumResultsCallback(SongOptionsFragment parent, AlbumInfo song) {
        this.owner = parent;
        this.song = song;
    }
    
    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
        WAApplication.instance.showToast(owner.getActivity(), WAApplication.instance.getResources().getString(R.string.loaderror));
        owner.optionsDialog.dismiss();
    }
    
    @Override
    public final void onPagedResult(List<AlbumInfo> resultSet, int totalPageCount) {
        WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
    }
}
