package com.galsaza.view.pagesmsccontent;

import android.view.View;

/**
 * The back button of a content page: goes back to the source menu (or closes a page shown in
 * another activity).
 */
final class ContentPageBackClickListener implements View.OnClickListener {
    final ContentPageFragment owner;

    ContentPageBackClickListener(ContentPageFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }
}
