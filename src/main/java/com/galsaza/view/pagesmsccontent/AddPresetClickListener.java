/*
 * Opens the preset picker for the favourites. Each click builds a new popup and stores it on the
 * fragment, shows a wait dialog, arms a timeout, then fetches the device's preset list;
 * LoadCallback turns the answer into the shown popup.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

class AddPresetClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    AddPresetClickListener(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public void onClick(View v) {

        // The popup is assigned before the fetch starts because ShowListRunnable and
        // PresetResultCallback read it from the fragment later.
        fragment.presetDialog = new PresetPopupWindow(fragment.getActivity());
        fragment.presetDialog.setPresetTitle(fragment.title);
        fragment.presetDialog.setItemListener(new PresetSaveCallback(fragment));
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
        // After 10000 ms TimeoutRunnable only hides the wait dialog; LoadCallback removes it when
        // the fetch answers first.
        fragment.handler.postDelayed(new TimeoutRunnable(fragment), 10000);
        QueueController.fetchCurrentQueue(new LoadCallback(fragment));
    }
}
