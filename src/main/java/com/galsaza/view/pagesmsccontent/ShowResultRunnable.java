/*
 * Handles a PandoraEntry on the MenuFragment's handler after QueueCallback succeeds. When field m,
 * trimmed, equals "1", fields j, k and a go to PandoraAccount.save and PandoraHomeFragment is
 * shown in vfrag; otherwise PandoraAccount is cleared and PandoraLoginFragment is shown there.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.view.pagesmsccontent.pandora.PandoraHomeFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.PandoraEntry;

final class ShowResultRunnable implements Runnable {
    final QueueCallback parent;
    final PandoraEntry result;

    @Override
    public final void run() {
        // The pager is refreshed before either branch, so this happens whatever the result.
        parent.owner.refreshMusicPager();
        PandoraEntry response = result;
        // Example: m of "1 " passes, while null or "0" takes the clear-and-login branch.
        if ((response.m != null && response.m.trim().equals("1") ? 1 : 0) != 0) {
            PandoraAccount.save(result.j, result.k, result.a);
            FragmentActivity activity = (FragmentActivity) parent.owner.activity;
            PandoraHomeFragment fragment = new PandoraHomeFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vfrag, fragment);
            transaction.commit();
        } else {
            PandoraAccount.clear();
            FragmentActivity activity = (FragmentActivity) parent.owner.activity;
            PandoraLoginFragment loginFragment = new PandoraLoginFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vfrag, loginFragment);
            transaction.commit();
        }
    }

    ShowResultRunnable(QueueCallback parent, PandoraEntry result) {
        this.parent = parent;
        this.result = result;
    }
}
