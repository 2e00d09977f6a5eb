/*
 * Five panel states; PanelDragCallback assigns four of them.
 */
package com.galsaza.view.pagesmsccontent;

public enum PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING;

    private PanelState() {
    }
}
