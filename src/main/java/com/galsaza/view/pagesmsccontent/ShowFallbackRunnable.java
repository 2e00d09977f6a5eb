/*
 * Error path of QueueCallback: it refreshes the owner's music pager, then replaces the content of
 * container vfrag with a new PandoraLoginFragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.youzhuan.R;

final class ShowFallbackRunnable implements Runnable {
    final QueueCallback parent;

    @Override
    public final void run() {
        parent.owner.refreshMusicPager();
        // The owner's activity field is cast to FragmentActivity to reach the support fragment
        // manager.
        FragmentActivity activity = (FragmentActivity) parent.owner.activity;
        PandoraLoginFragment loginFragment = new PandoraLoginFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.vfrag, loginFragment);
        transaction.commit();
    }

    ShowFallbackRunnable(QueueCallback parent) {
        this.parent = parent;
    }
}
