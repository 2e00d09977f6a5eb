/*
 * Receives the queue fetch started by PresetClickListener; both outcomes hide the wait dialog and
 * clear every pending task on fragment.handler, including the ten-second dismissal.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

final class ResultListener implements QueueListener {
        final TtpodFragment fragment;

        ResultListener(final TtpodFragment owner)
        {
          fragment = owner;
        }

        @Override
        public final void onError()
        {
          WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
          fragment.handler.removeCallbacksAndMessages(null);
        }

        @Override
        public final void onQueueLoaded(final List<org.teleal.cling.support.c.a.b.PresetKey> list)
        {
          WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
          fragment.handler.removeCallbacksAndMessages(null);
          if (fragment.handler != null) {
            // Showing the popup is posted rather than done here, so it runs on the handler's
            // thread with the preset list attached.
            fragment.handler.post(new ShowPopupTask(this, list));
          }
        }
}
