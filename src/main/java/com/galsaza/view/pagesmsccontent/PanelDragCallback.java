/*
 * Drag callback that moves the panel's slideable view and settles it into a state. tryCaptureView
 * lets only that view be dragged, and only while dragging is allowed; clampViewPositionVertical
 * keeps its top between the collapsed and expanded positions; onViewReleased picks a target top
 * from the fling direction or current offset; updateSlideStateOnIdle, once the drag helper is
 * idle, recomputes the offset and sets and dispatches the matching PanelState. Each method reads
 * or writes the panel's fields directly.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

final class PanelDragCallback extends ViewDragCallback {
    final SlidingUpPanelLayout panel;

    private PanelDragCallback(SlidingUpPanelLayout paramSlidingUpPanelLayout) {
        this.panel = paramSlidingUpPanelLayout;
    }

    /**
     * The byte argument is ignored; it only selects this constructor, which delegates to the
     * private one.
     */
    PanelDragCallback(SlidingUpPanelLayout paramSlidingUpPanelLayout, byte unused) {
        this(paramSlidingUpPanelLayout);
    }

    @Override
    public final void updateSlideStateOnIdle() {
        // 0 means the drag helper is idle
        if (this.panel.mDragHelper.getViewDragState() != 0) {
            return;
        }
        // The offset is recomputed from the view's real top, so the state matches where settling
        // actually stopped.
        this.panel.mSlideOffset = this.panel.computeSlideOffset(this.panel.mSlideableView.getTop());
        this.panel.applyParallaxForCurrentSlideOffset();
        // Comparisons are exact: only an offset of exactly 1 or 0 counts as expanded or collapsed,
        // and the state checks keep a repeated idle call from dispatching twice.
        if (this.panel.mSlideOffset == 1.0F) {
            if (this.panel.mSlideState == PanelState.EXPANDED) {
                return;
            }
            this.panel.updateObscuredViewVisibility();
            this.panel.mSlideState = PanelState.EXPANDED;
            this.panel.dispatchOnPanelExpanded(this.panel.mSlideableView);
            return;
        }
        if (this.panel.mSlideOffset == 0.0F) {
            if (this.panel.mSlideState == PanelState.COLLAPSED) {
                return;
            }
            this.panel.mSlideState = PanelState.COLLAPSED;
            this.panel.dispatchOnPanelCollapsed(this.panel.mSlideableView);
            return;
        }
        // Unlike the other branches, HIDDEN is set and dispatched even when the panel is already
        // hidden.
        if (this.panel.mSlideOffset < 0.0F) {
            this.panel.mSlideState = PanelState.HIDDEN;
            this.panel.mSlideableView.setVisibility(View.INVISIBLE);
            this.panel.dispatchOnPanelHidden(this.panel.mSlideableView);
            return;
        }
        // Any other offset, between 0 and 1, ends as ANCHORED.
        if (this.panel.mSlideState != PanelState.ANCHORED) {
            this.panel.updateObscuredViewVisibility();
            this.panel.mSlideState = PanelState.ANCHORED;
            this.panel.dispatchOnPanelAnchored(this.panel.mSlideableView);
        }
    }

    @Override
    public final void onDragStateChanged(int paramInt) {
        this.panel.onPanelDragged(paramInt);
        this.panel.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float yvel) {
        if (this.panel.mIsSlidingUp) {
            // Flipping the sign makes a positive velocity mean toward expanded, whichever way the
            // panel opens.
            yvel = -yvel;
        }
        int top;
        if (yvel > 0.0F) {
            top = this.panel.computePanelTopPosition(1.0F);
        } else if (!(yvel < 0.0F)) {
            // With no fling: anchor 0.7 and offset 0.9 reach (0.7 + 1) / 2 = 0.85 and expand;
            // offsets from 0.35 up to 0.85 settle at the anchor; 0.3 collapses. With anchor 1,
            // offset 0.5 or more expands.
            if (this.panel.mAnchorPoint != 1.0F && this.panel.mSlideOffset >= (this.panel.mAnchorPoint + 1.0F) / 2.0F) {
                top = this.panel.computePanelTopPosition(1.0F);
            } else if (this.panel.mAnchorPoint == 1.0F && this.panel.mSlideOffset >= 0.5F) {
                top = this.panel.computePanelTopPosition(1.0F);
            } else if (this.panel.mAnchorPoint != 1.0F && this.panel.mSlideOffset >= this.panel.mAnchorPoint) {
                top = this.panel.computePanelTopPosition(this.panel.mAnchorPoint);
            } else if (this.panel.mAnchorPoint != 1.0F && this.panel.mSlideOffset >= this.panel.mAnchorPoint / 2.0F) {
                top = this.panel.computePanelTopPosition(this.panel.mAnchorPoint);
            } else {
                top = this.panel.computePanelTopPosition(0.0F);
            }
        } else {
            top = this.panel.computePanelTopPosition(0.0F);
        }
        // The left edge is kept, so settling only moves the view vertically.
        this.panel.mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        this.panel.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View view) {
        return (!panel.mIsUnableToDrag) && (view == panel.mSlideableView);
    }

    @Override
    public final int clampViewPositionVertical(int paramInt) {
        // i is the collapsed top and j the expanded top; sliding up with i 800 and j 200, a
        // requested top of 100 is clamped to 200.
        int i = this.panel.computePanelTopPosition(0.0F);
        int j = this.panel.computePanelTopPosition(1.0F);
        if (this.panel.mIsSlidingUp) {
            return Math.min(Math.max(paramInt, j), i);
        }
        return Math.min(Math.max(paramInt, i), j);
    }

    @Override
    public final void onDragEnd() {
        this.panel.setAllChildrenVisible();
    }

    @Override
    public final int getViewVerticalDragRange() {
        return this.panel.mSlideRange;
    }
}
