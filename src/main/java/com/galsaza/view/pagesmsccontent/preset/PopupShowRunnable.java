/*
 * Shows the fragment's menuPopup centred on rootView and hands it the preset list. This happens
 * only when the popup exists and is not already showing, so a repeated post does not reload it.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.Gravity;

import java.util.List;

final class PopupShowRunnable implements java.lang.Runnable {
PopupShowRunnable(PopupCallback tpc, List list) {
parent = tpc;
items = list;
}

@Override
public final void run() {
if(parent.fragment.menuPopup != null && !parent.fragment.menuPopup.isShowing()) {
parent.fragment.menuPopup.showAtLocation(parent.fragment.rootView,
    Gravity.CENTER, 0, 0);
parent.fragment.menuPopup.postPresetList(items);
}
}

final com.galsaza.view.pagesmsccontent.preset.PopupCallback parent;
final List items;
}
