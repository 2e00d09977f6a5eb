package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Sends the back button to the fragment's goBack.
 */
final class BackClickListener2 implements View.OnClickListener {
    final MyMusicBarFragment outerFragment;

    BackClickListener2(MyMusicBarFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.outerFragment.goBack();
    }
}
