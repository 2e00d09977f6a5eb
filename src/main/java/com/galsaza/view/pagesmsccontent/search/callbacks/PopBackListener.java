package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.view.View;

/**
 * The listener that is notified when the back button of the page is to be pressed.
 */

final class PopBackListener implements View.OnClickListener {
    final TtpodSingerSongsFragment owner;

    PopBackListener(TtpodSingerSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Pops the top back-stack entry, returning to the page beneath this one.
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
