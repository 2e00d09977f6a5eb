/*
 * Receives the preset queue list and shows it in the fragment's menu popup. Both outcomes hide the
 * progress dialog and drop every pending callback and message on the fragment's handler. On
 * success a PopupShowRunnable carrying the list is then posted.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;

import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;

final class PopupCallback implements
QueueListener {
PopupCallback(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onError() {
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
// Passing null removes all pending callbacks and messages, so earlier posted work does not run
// afterwards.
fragment.handler.removeCallbacksAndMessages(null);
}

@Override
public final void onQueueLoaded(List<PresetKey> list) {
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
fragment.handler.removeCallbacksAndMessages(null);
if(fragment.handler != null) 
fragment.handler.post(new PopupShowRunnable(this, list));
}

final TTPodSearchFragment fragment;
}
