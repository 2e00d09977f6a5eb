/*
 * Replaces the fragment in the R.id.vfrag container with a new PandoraHomeFragment. It reaches the
 * activity through the callback's owning login fragment.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.youzhuan.R;

final class LoginSuccessTask implements Runnable {
    final LoginCallback owner;

    public final void run() {
        Fragment fragment = new PandoraHomeFragment();
        FragmentManager manager = owner.owner.getActivity().getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.replace(R.id.vfrag, fragment);
        // commit only schedules the replacement; the fragment manager applies it asynchronously.
        trans.commit();
    }

    LoginSuccessTask(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }
}
