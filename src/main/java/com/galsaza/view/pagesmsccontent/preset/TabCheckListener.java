/*
 * Switches TTPodSearchFragment between the song, album and song-list tabs when radioGroup's
 * checked button changes. Each tab sets tabIndex to 0, 1 or 2. It shows the held results through
 * displayTabItems when there are any, and otherwise starts a search for the keyword. This listener
 * shows the more button on the song tab and hides it on the others.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TabCheckListener implements
android.widget.RadioGroup.OnCheckedChangeListener
{
TabCheckListener(TTPodSearchFragment ptsf)
{
fragment = ptsf;
}

@Override
public final void onCheckedChanged(RadioGroup radiogroup, int i)
{
if(i == fragment.songRadio.getId())
{
fragment.moreButton.setVisibility(View.VISIBLE);
fragment.tabIndex = 0;
if((fragment.songs != null) && (fragment.songs.size() > 0))
{
fragment.moreButton.setEnabled(true);
fragment.displayTabItems(fragment.tabIndex, fragment.songs);
} else
{
fragment.searchSongs(fragment.keyword);
}
} else
{
if(i == fragment.albumRadio.getId())
{
fragment.moreButton.setVisibility(View.INVISIBLE);
fragment.tabIndex = 1;
if((fragment.albums != null) && (fragment.albums.size() > 0))
{
fragment.displayTabItems(fragment.tabIndex, fragment.albums);
} else
{
fragment.searchAlbums(fragment.keyword);
}
} else
if(i == fragment.songListRadio.getId())
{
fragment.moreButton.setVisibility(View.INVISIBLE);
fragment.tabIndex = 2;
if((fragment.songLists != null) && (fragment.songLists.size() > 0))
{
fragment.displayTabItems(fragment.tabIndex, fragment.songLists);
} else
{
fragment.searchSongLists(fragment.keyword);
}
}
}
// radioGroup's children must be in tabIndex order 0 to 2. An unknown id leaves tabIndex unchanged
// and rechecks that child.
RadioButton radiobutton = (RadioButton)fragment.radioGroup.getChildAt(fragment.tabIndex);
if(radiobutton != null)
{
radiobutton.setChecked(true);
return;
} else
{
return;
}
}

final TTPodSearchFragment fragment;
}
