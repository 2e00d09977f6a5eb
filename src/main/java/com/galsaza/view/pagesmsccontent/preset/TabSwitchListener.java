/*
 * Handles tab switching for headerRadioGroup. The checked id picks tabIndex 0, 1 or 2. It then
 * either redisplays the held songs, albums or song lists, or searches for the keyword when that
 * list is null or empty. It does not touch the more button.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TabSwitchListener implements
android.widget.RadioGroup.OnCheckedChangeListener {
TabSwitchListener(TTPodSearchFragment ptsf) {
fragment = ptsf;
}

@Override
public final void onCheckedChanged(RadioGroup radiogroup, int i) {
if(i == fragment.songRadio.getId()) {
fragment.tabIndex = 0;
if((fragment.songs != null) && (fragment.songs.size() > 0))
fragment.displayTabItems(fragment.tabIndex, fragment.songs);
 else fragment.searchSongs(fragment.keyword);
} else if(i == fragment.albumRadio.getId()) {
fragment.tabIndex = 1;
if((fragment.albums != null) && (fragment.albums.size() > 0))
fragment.displayTabItems(fragment.tabIndex, fragment.albums);
 else fragment.searchAlbums(fragment.keyword);
} else if(i == fragment.songListRadio.getId()) {
fragment.tabIndex = 2;
if((fragment.songLists != null) && (fragment.songLists.size() > 0))
fragment.displayTabItems(fragment.tabIndex, fragment.songLists);
 else fragment.searchSongLists(fragment.keyword);
}
// The child at tabIndex is checked afterwards, so headerRadioGroup's children must be in song,
// album, song-list order.
RadioButton radiobutton = (RadioButton)fragment.headerRadioGroup.getChildAt(fragment.tabIndex);
if(radiobutton != null) 
radiobutton.setChecked(true);
return;
}

final TTPodSearchFragment fragment;
}
