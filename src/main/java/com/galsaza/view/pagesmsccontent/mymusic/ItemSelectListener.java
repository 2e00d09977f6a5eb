package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped position to access$3400, then closes the activity. Every tap ends the activity.
 */
final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final TabAdd2PlayListMgtActivity activity;

    ItemSelectListener(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabAdd2PlayListMgtActivity.access$3400(this.activity, position);
        this.activity.finish();
    }
}
