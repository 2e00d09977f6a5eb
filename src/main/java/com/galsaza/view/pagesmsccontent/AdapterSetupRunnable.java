/*
 * Builds the menu list's adapter from a MenuEvent payload and wires item clicks to it; it runs as
 * a posted task so that MenuFragment's list and adapter change on the handler's thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;

import com.galsaza.adapter.SlideMenuAdapter;
import com.galsaza.model.playback.MenuEvent;

import java.util.List;

final class AdapterSetupRunnable implements Runnable {
    final MenuFragment owner;
    final MenuEvent result;

    @Override
    public final void run() {
        owner.menuItems = (List) result.getPayload();
        owner.adapter = new SlideMenuAdapter((FragmentActivity) owner.activity, owner.menuItems);
        owner.menuList.setAdapter(owner.adapter);
        owner.menuList.setOnItemClickListener(new ItemClickListener(this));
        // Restoring a row is skipped when selectedPosition is -1; any other value is pushed into
        // the new adapter, which is then redrawn.
        if (owner.selectedPosition != -1) {
            owner.adapter.setSelectedPosition(owner.selectedPosition);
            owner.adapter.notifyDataSetChanged();
        }
    }

    AdapterSetupRunnable(MenuFragment owner, MenuEvent result) {
        this.owner = owner;
        this.result = result;
    }
}
