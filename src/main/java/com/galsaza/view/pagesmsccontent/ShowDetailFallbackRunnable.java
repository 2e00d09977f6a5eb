/*
 * Error path of DetailCallback: it clears UserStore, then replaces the content of container vfrag
 * with a new DoubanLoginFragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.action.douban.UserStore;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.youzhuan.R;

final class ShowDetailFallbackRunnable implements Runnable {
    final DetailCallback parent;

    @Override
    public final void run() {
        UserStore.clear();
        // The fragment must still be attached at this point, because the result of getActivity is
        // used directly.
        FragmentActivity activity = parent.owner.getActivity();
        DoubanLoginFragment loginFragment = new DoubanLoginFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.vfrag, loginFragment);
        transaction.commit();
    }

    ShowDetailFallbackRunnable(DetailCallback parent) {
        this.parent = parent;
    }
}
