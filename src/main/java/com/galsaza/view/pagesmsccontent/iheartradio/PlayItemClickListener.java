/*
 * Plays a tapped list item. It converts the item to an AlbumInfo and replaces the play queue with
 * a one-album list under the iHeartRadio source. It then toggles the host activity's panel and
 * shows a wait dialog that DismissLoadingRunnable later closes through the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.youzhuan.R;

import java.util.Arrays;

final class PlayItemClickListener implements AdapterView.OnItemClickListener {
    final IHeartRadioMainFragment fragment;

    PlayItemClickListener(IHeartRadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        final AlbumInfo selectedAlbum = Item.toAlbumInfo((Item) fragment.adapter.getItem(position));

        // Arrays.asList wraps the single chosen album as a fixed-size one-element list.
        QueueController.replaceQueueFrom("iHeartRadio", "iHeartRadio", "", Arrays.asList(new AlbumInfo[]{selectedAlbum}), 0);

        ((MusicContentPagersActivity) fragment.getActivity()).togglePanel(true);

        // Each tap shows the dialog and posts its own dismissal, so two quick taps queue two hide
        // calls. The host activity must be a MusicContentPagersActivity, or the earlier cast
        // throws.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));

        // The progress dialog is hidden again after three seconds.
        fragment.handler.postDelayed(new DismissLoadingRunnable(fragment), 3000);
    }
}
