/*
 * Completes a preset save started by PresetSearchListener for slot position in songList. Both
 * paths hide the progress dialog and show a toast. On failure the slot's PresetKey is blanked and
 * redrawn in the menu popup at the same position. On success the cached list for the two stored
 * strings is removed, and the popup replaces the preset with the slot's entry.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.b.PresetKey;

final class PresetSaveCallback implements
ResultCallback {
/**
 * The two strings are slot values read by PresetSearchListener before it overwrote that slot.
 */
PresetSaveCallback(PresetSearchListener ptsl, String s, String s1,
   List list, int i) {
owner = ptsl;
songTitle = s;
artistName = s1;
songList = list;
position = i;
}

@Override
public final void onError(Throwable throwable) {
WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), 
    false, null);
WAApplication.instance.showToast(owner.fragment.getActivity(), 
    WAApplication.instance.getResources().getString(R.string.preset_failed));
((PresetKey)songList.get(position)).a = "";
((PresetKey)songList.get(position)).c = "";
((PresetKey)songList.get(position)).e = "";
((PresetKey)songList.get(position)).f = false;
// The slot was overwritten before the request was made, so blanking it keeps the popup from
// showing a preset that was not saved.
owner.fragment.menuPopup.replacePresetAt(
((PresetKey)songList.get(position)), position);
}

@Override
public final void onSuccess(Map map) {
WAApplication.instance.showProgressDialog(owner.fragment.getActivity(), 
    false, null);
WAApplication.instance.showToast(owner.fragment.getActivity(), 
    WAApplication.instance.getResources().getString(R.string.preset_ok));
PresetPopupWindow.removeCachedList(songTitle, artistName);
owner.fragment.menuPopup.replacePreset((PresetKey)songList.get(position));
}

private final PresetSearchListener owner;
private final String songTitle;
private final String artistName;
private final List songList;
private final int position;
}
