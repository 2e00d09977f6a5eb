/*
 * Click handler that leaves the MenuFragment's activity: ActivityStack.beforeExit runs first, then
 * finishActivity closes the activity, and the zero transition ids turn off the exit animation.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.app.ActivityStack;

final class BackClickListener implements View.OnClickListener {
    final MenuFragment owner;

    @Override
    public final void onClick(View view) {
        ActivityStack.beforeExit();
        ActivityStack.finishActivity((FragmentActivity) owner.activity);
        ((FragmentActivity) owner.activity).overridePendingTransition(0, 0);
    }

    BackClickListener(MenuFragment owner) {
        this.owner = owner;
    }
}
