/*
 * Switches the classify page between its genre tab (songRadio, type 0) and anchor tab (albumRadio,
 * type 1). It first cancels pending image loads and clears the adapter's scrolling flag. It then
 * sets currentType and either fetches the tab's list when that list is empty or redisplays the
 * items already held.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.RadioGroup;

final class ClassifyRadioListener implements RadioGroup.OnCheckedChangeListener {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (ownerFragment.imageLoader != null)
            ownerFragment.imageLoader.cancelAll();
        ownerFragment.adapter.setScrolling(false);
        // The checked id is matched against the two buttons' ids, so any other id leaves
        // currentType unchanged.
        if (i == ownerFragment.songRadio.getId()) {
            ownerFragment.currentType = 0;
            if (ownerFragment.genreItems == null || (ownerFragment.genreItems != null && ownerFragment.genreItems.size() <= 0)) {
                ownerFragment.loadGenres();
                return;
            }

            XimalayaClassifyFragment.showItems(ownerFragment, ownerFragment.currentType, ownerFragment.genreItems);
        } else if (i == ownerFragment.albumRadio.getId()) {
            ownerFragment.currentType = 1;
            if (ownerFragment.albumItems == null || (ownerFragment.albumItems != null && ownerFragment.albumItems.size() <= 0)) {
                XimalayaClassifyFragment.loadAnchors(ownerFragment);
            } else {
                XimalayaClassifyFragment.showItems(ownerFragment, ownerFragment.currentType, ownerFragment.albumItems);
            }
        }
    }

    ClassifyRadioListener(XimalayaClassifyFragment fragment) {
        ownerFragment = fragment;
    }
}
