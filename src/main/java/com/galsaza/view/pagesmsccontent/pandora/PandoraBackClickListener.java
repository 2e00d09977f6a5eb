/*
 * Back-button handler for the login screen. When PandoraAccount reports a logged-in account, it
 * replaces the content container with the home fragment. Otherwise it shows the login query
 * fragment, so back always leads to one of those two screens.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.youzhuan.R;

final class PandoraBackClickListener implements View.OnClickListener {
    final PandoraLoginFragment owner;

    @Override
    public void onClick(View v) {
        // Login state is read at click time, not when the listener is built, so an account saved
        // while this screen is open sends back to home.
        if (!PandoraAccount.isLoggedIn()) {
            FragmentActivity activity = this.owner.getActivity();
            PandoraLoginQueryFragment frag = new PandoraLoginQueryFragment();
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.vfrag, frag);
            trans.commit();
        } else {
            FragmentActivity activity = this.owner.getActivity();
            PandoraHomeFragment frag = new PandoraHomeFragment();
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.vfrag, frag);
            trans.commit();
        }
    }

    PandoraBackClickListener(PandoraLoginFragment pandoraLoginFragment) {
        this.owner = pandoraLoginFragment;
    }
}
