/*
 * Click action that expands the panel held in BottomPlayFragment's static slidingLayout, and does
 * nothing until setupViews has assigned it.
 */
package com.galsaza.view.pagesmsccontent;

final class ExpandPanelTask extends PlaybackClickListener {

    final BottomPlayFragment owner2;

    ExpandPanelTask(BottomPlayFragment paramBottomPlayFragment) {
        super(paramBottomPlayFragment);
        this.owner2 = paramBottomPlayFragment;
    }

    @Override
    public final void performAction() {
        if (BottomPlayFragment.slidingLayout != null) {
            BottomPlayFragment.slidingLayout.expandPanel();
        }
    }
}
