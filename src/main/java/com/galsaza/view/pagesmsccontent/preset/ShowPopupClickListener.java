/*
 * Builds a new MoreOptionsDialog on each click, offset from the more button's width and the back
 * button's height. It wires the dialog to the fragment's listener, keeps it in
 * fragment.searchPopup and shows it.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;

import com.galsaza.view.dialog.MoreOptionsDialog;

final class ShowPopupClickListener implements android.view.View.OnClickListener {
ShowPopupClickListener(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onClick(View view) {
fragment.searchPopup = new MoreOptionsDialog(fragment.getActivity(),
    fragment.moreButton.getWidth() / 4, fragment.backButton.getHeight() * 3 / 4);
fragment.searchPopup.setListener(fragment.listener);
if (!fragment.searchPopup.isShowing())
fragment.searchPopup.show();
return;
}

final TTPodSearchFragment fragment;
}
