/*
 * A Runnable whose only job is to finish the pull-to-refresh state of the fragment's listView.
 */
package com.galsaza.view.pagesmsccontent.preset;

final class PresetRefreshRunnable implements Runnable {
PresetRefreshRunnable(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void run() {
fragment.listView.onRefreshComplete();
}

final TTPodSearchFragment fragment;
}
