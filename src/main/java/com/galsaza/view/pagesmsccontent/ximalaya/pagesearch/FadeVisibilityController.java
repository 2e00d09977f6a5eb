/*
 * Shows and hides the search box of SearchMainFragment whenever the list fragments ask through
 * PageVisibilityListener as their lists scroll or load.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.LinearInterpolator;

final class FadeVisibilityController implements PageVisibilityListener {
    final SearchMainFragment owner;
    FadeVisibilityController(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override
    @SuppressLint("NewApi")
    public final void show() {
        if (owner.searchBox != null) {
            // Fades alpha linearly from its current value to 1 over 400 ms, and fadeListener makes
            // the box visible at the start and clickable at the end. After hide, the fade runs
            // from 0.3 up.
            owner.searchBox.animate().alpha(1.0f).setListener(owner.fadeListener).setDuration(400).setInterpolator(new LinearInterpolator()).start();
        }
    }
    @Override
    public final void hide() {
        // searchBox is null until SearchMainFragment has created its view.
        if (owner.searchBox != null) {
            owner.searchBox.setClickable(false);
            owner.searchBox.setAlpha(0.3f);
            owner.searchBox.setVisibility(View.GONE);
        }
    }
}
