/*
 * Shows or hides the login screen's proxy-settings row on each click, and swaps the arrow icon
 * beside the toggle to match.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

final class AgentToggleListener implements View.OnClickListener {
    final PandoraLoginFragment owner;

    @Override
    public void onClick(View v) {
        if (this.owner.agentLayout.getVisibility() == View.VISIBLE) {
            this.owner.agentLayout.setVisibility(View.GONE);
            this.owner.setArrowIcon(this.owner.arrowRightIcon);
        } else {
            this.owner.agentLayout.setVisibility(View.VISIBLE);
            this.owner.setArrowIcon(this.owner.arrowDownIcon);
        }
        // Schedules a redraw of the root view so the visibility change and the new icon appear
        // together.
        this.owner.rootView.postInvalidate();
    }

    AgentToggleListener(PandoraLoginFragment pandoraLoginFragment) {
        this.owner = pandoraLoginFragment;
    }
}
