/*
 * Keeps its MyMusicBarFragment for the listener's lifetime and forwards every click to it,
 * whichever view was clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

/**
 * Sends the back button to the fragment's goBack.
 */
final class MyMusicBarBackClickListener implements View.OnClickListener {
    final MyMusicBarFragment outerFragment;

    MyMusicBarBackClickListener(MyMusicBarFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.outerFragment.goBack();
    }
}
