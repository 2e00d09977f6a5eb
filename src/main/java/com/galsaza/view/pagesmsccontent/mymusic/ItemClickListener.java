/*
 * Receives row clicks on MyMusicBarFragment's list and does nothing with them; that fragment also
 * gives its adapter a MyMusicNavigator for its rows.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final MyMusicBarFragment outerFragment;

    ItemClickListener(MyMusicBarFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }
}
