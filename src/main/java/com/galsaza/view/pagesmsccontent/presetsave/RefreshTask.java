/*
 * Re-reads the device play state into the play button and the list; update posts it on a
 * fragment-hide menu event.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

final class RefreshTask implements Runnable {
    final TtpodFragment fragment;

    RefreshTask(final TtpodFragment owner)
    {
      fragment = owner;
    }

    public final void run()
    {
      fragment.refreshPlayState();
    }
}
