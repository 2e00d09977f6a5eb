/*
 * Confirm-button handler of the query screen. Each click replaces the R.id.vfrag container with a
 * new PandoraLoginFragment, whose initViews fills the form from the current or saved account.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galsaza.youzhuan.R;

final class QueryConfirmListener implements View.OnClickListener {
    final PandoraLoginQueryFragment owner;

    @Override
    public void onClick(View v) {
        FragmentActivity activity = this.owner.getActivity();
        // A fresh instance each time, so no view cached by an earlier login screen is reused.
        PandoraLoginFragment frag = new PandoraLoginFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.replace(R.id.vfrag, frag);
        trans.commit();
    }

    QueryConfirmListener(PandoraLoginQueryFragment pandoraLoginQueryFragment) {
        this.owner = pandoraLoginQueryFragment;
    }
}
