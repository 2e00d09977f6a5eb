/*
 * Opens a TtpodSingerSongsFragment for the tapped row of the SongListFragment list.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.youzhuan.R;

/**
 * The listener that opens the song list of the clicked singer.
 */

final class SongItemClickListener implements AdapterView.OnItemClickListener {
    final SongListFragment owner;

    SongItemClickListener(SongListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrackInfo info = ((TrackInfo) owner.adapter.getItems().get(position));

        TtpodSingerSongsFragment subFragment = new TtpodSingerSongsFragment();

        // A fresh TrackInfo carries only the row's duration and title, with artist set to an empty
        // string. The new page therefore never shares the adapter's own item object.
        TrackInfo singerInfo = new TrackInfo();
        singerInfo.duration = info.duration;
        singerInfo.title = info.title;
        singerInfo.artist = "";
        subFragment.setSingerInfo(singerInfo);

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager()
                .beginTransaction();
        // add keeps the list page underneath, and the back-stack entry lets a popBackStack remove
        // the new page and show this list again.
        transaction.add(R.id.vfrag, subFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
