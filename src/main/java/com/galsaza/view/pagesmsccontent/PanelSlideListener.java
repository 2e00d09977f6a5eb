/*
 * Keeps BottomPlayFragment's static panel flags in step with the layout's callbacks: onPanelSlide
 * raises panelDragging, and both the close and open callbacks clear it and set panelCollapsed.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.view.View;

import com.views.view.slideuplayout.SimplePanelSlideListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.playback.MenuManager;

final class PanelSlideListener extends SimplePanelSlideListener {
    final BottomPlayFragment owner;

    PanelSlideListener(BottomPlayFragment paramBottomPlayFragment) {
        this.owner = paramBottomPlayFragment;
    }

    @Override
    public final void onPanelClosed(View view) {
        super.onPanelClosed(view);
        // After a close, the PlayControlFragment tagged "sliding up" is marked user-visible again.
        BottomPlayFragment.panelCollapsed = false;
        BottomPlayFragment.panelDragging = false;
        BottomPlayFragment.setSlideFragmentVisible(this.owner.getActivity(), true);
    }

    @Override
    public final void onPanelOpened(View paramView) {
        super.onPanelOpened(paramView);
        BottomPlayFragment.panelCollapsed = true;
        BottomPlayFragment.panelDragging = false;

        // An open broadcasts the volume bar hide action app-wide and then tells MenuManager a
        // fragment was hidden.
        Intent localIntent = new Intent("play controller volume bar hide");
        WAApplication.instance.sendBroadcast(localIntent);

        MenuManager.getInstance().notifyFragmentHide();
    }

    @Override
    public final void onPanelSlide(View paramView, float paramFloat) {
        super.onPanelSlide(paramView, paramFloat);
        BottomPlayFragment.panelDragging = true;
    }
}
