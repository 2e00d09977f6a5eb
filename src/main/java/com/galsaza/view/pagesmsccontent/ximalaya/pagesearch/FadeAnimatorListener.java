/*
 * Listens to the search box fade-in that FadeVisibilityController.show starts. The box becomes
 * visible as the fade starts and clickable only once it ends, undoing the two steps that hide
 * takes.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.animation.Animator;
import android.view.View;

final class FadeAnimatorListener implements Animator.AnimatorListener {
    final SearchMainFragment owner;
    FadeAnimatorListener(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onAnimationCancel(Animator animation) {
    }
    @Override public final void onAnimationEnd(Animator animation) {
        owner.searchBox.setClickable(true);
    }
    @Override public final void onAnimationRepeat(Animator animation) {
    }
    @Override public final void onAnimationStart(Animator animation) {
        owner.searchBox.setVisibility(View.VISIBLE);
    }
}
