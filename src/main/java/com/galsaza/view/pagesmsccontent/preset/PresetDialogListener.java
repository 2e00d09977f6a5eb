/*
 * Handles the two buttons of an editor dialog: each dismisses the fragment's searchPopup if it is
 * showing. Cancel then opens the playlist popup, and confirm opens the recent list.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.view.dialog.EditorCallback;

final class PresetDialogListener implements
EditorCallback {
final TTPodSearchFragment fragment;

PresetDialogListener(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onCancel() {
if (fragment.searchPopup.isShowing()) {
fragment.searchPopup.dismiss();
}
fragment.showPlaylistPopup();
}

@Override
public final void onConfirm() {
if (fragment.searchPopup.isShowing()) {
fragment.searchPopup.dismiss();
}
fragment.openRecentList();
}
}
