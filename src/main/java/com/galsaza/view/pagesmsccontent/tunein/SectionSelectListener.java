/*
 * Starts the add-to-preset flow for a row in the sections list. It stores the item as
 * selectedItem, builds a new PresetPopupWindow titled with the item's text and wired to
 * PresetCheckCallback, and shows a wait dialog. It then fetches the current preset list, and
 * LoadCallback turns the result into the popup.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.media.radio.menu.SectionsListener;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;

final class SectionSelectListener implements SectionsListener {
    final NetRadioMenuFragment owner;

    SectionSelectListener(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSectionSelected(int position, List<MenuItem> items) {
        this.owner.selectedItem = (MenuItem) items.get(position);
        // A new popup is made for each selection and replaces the field, so the preset callbacks
        // always act on the latest popup.
        this.owner.popup = new PresetPopupWindow(this.owner.getActivity());
        this.owner.popup.setPresetTitle(this.owner.selectedItem.text);
        this.owner.popup.setItemListener(new PresetCheckCallback(this));
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), true, this.owner.getResources().getString(R.string.pleasewait));
        // hide the progress dialog if loading takes longer than 10 seconds
        this.owner.handler.postDelayed(new LoadingDismissRunnable(this.owner), 10000L);
        // When the fetch answers, LoadCallback removes everything pending on the handler,
        // including the delayed dismiss posted above.
        QueueController.fetchCurrentQueue(new LoadCallback(this.owner));
    }
}
