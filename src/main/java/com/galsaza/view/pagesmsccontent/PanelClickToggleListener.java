/*
 * Toggles the sliding panel on click, ignored while the panel or its touch handling is disabled.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class PanelClickToggleListener implements View.OnClickListener {
    final SlidingUpPanelLayout panel;

    PanelClickToggleListener(SlidingUpPanelLayout paramSlidingUpPanelLayout) {
        this.panel = paramSlidingUpPanelLayout;
    }

    @Override
    public final void onClick(View paramView) {
        if ((!this.panel.isEnabled()) || (!this.panel.isTouchEnabled())) {
            return;
        }
        // From any state but EXPANDED or ANCHORED it opens, else it collapses; with an anchor
        // point of 0.5 a collapsed panel goes to ANCHORED and the next click collapses it, so
        // clicks never reach EXPANDED.
        if ((this.panel.mSlideState != PanelState.EXPANDED) && (this.panel.mSlideState != PanelState.ANCHORED)) {
            if (this.panel.mAnchorPoint < 1.0F) {
                this.panel.setPanelState(PanelState.ANCHORED);
                return;
            }
            this.panel.setPanelState(PanelState.EXPANDED);
            return;
        }
        this.panel.setPanelState(PanelState.COLLAPSED);
    }
}
