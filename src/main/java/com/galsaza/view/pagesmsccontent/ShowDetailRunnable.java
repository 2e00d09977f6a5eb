/*
 * Picks the page shown in container vfrag from a DoubanEntry. When field m, trimmed, equals "1", a
 * DoubanFragment given the entry is shown; otherwise a DoubanLoginFragment is shown. Runs on the
 * MenuFragment's handler after DetailCallback succeeds.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.view.pagesmsccontent.douban.DoubanFragment;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

final class ShowDetailRunnable implements Runnable {
    final DetailCallback parent;
    final DoubanEntry result;

    @Override
    public final void run() {
        DoubanEntry response = result;
        // Example: m of " 1 " trims to "1" and opens DoubanFragment, while null or "0" leads to
        // the login page.
        if ((response.m != null && response.m.trim().equals("1") ? 1 : 0) != 0) {
            DoubanFragment fragment = new DoubanFragment();
            fragment.setCurrentUser(result);
            FragmentTransaction transaction = ((FragmentActivity) parent.owner.activity).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vfrag, fragment);
            // commit schedules the replacement rather than applying it at once.
            transaction.commit();
        } else {
            FragmentActivity activity = parent.owner.getActivity();
            DoubanLoginFragment loginFragment = new DoubanLoginFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.vfrag, loginFragment);
            transaction.commit();
        }
    }

    ShowDetailRunnable(DetailCallback parent, DoubanEntry result) {
        this.parent = parent;
        this.result = result;
    }
}
