/*
 * Toggles an alias row's selection in the activity's adapter when a list row is tapped.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

final class AliasItemClickListener implements AdapterView.OnItemClickListener {
    final AliasSettingActivity activity;

    AliasItemClickListener(AliasSettingActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // The list position is passed unchanged as the adapter index.
        activity.aliasAdapter.toggleItem(position);
    }
}
