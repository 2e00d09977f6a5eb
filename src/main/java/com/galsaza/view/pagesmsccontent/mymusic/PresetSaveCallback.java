/*
 * Finishes a preset save started by PresetSaveListener. Either outcome hides the progress dialog
 * and shows a toast, then refreshes the slot at position in the fragment's popup. On failure the
 * slot's fields are emptied and written back at that index. On success the cached list for the
 * slot's previous values is removed and the key is passed to replacePreset.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

final class PresetSaveCallback implements ResultCallback {
  final PresetSaveListener outer;
  /**
   * name and description hold the slot's a and c values from before PresetSaveListener overwrote
   * them.
   */
  final String name;
  final String description;
  final List items;
  final int position;

  PresetSaveCallback(PresetSaveListener paramPresetSaveListener, String paramString1, String paramString2, List paramList, int paramInt)
  {
    this.outer = paramPresetSaveListener;
    this.name = paramString1;
    this.description = paramString2;
    this.items = paramList;
    this.position = paramInt;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    WAApplication.instance.showProgressDialog(this.outer.fragment.getActivity(), false, null);
    WAApplication.instance.showToast(this.outer.fragment.getActivity(), this.outer.fragment.getString(R.string.preset_failed));
    // items must be the list PresetSaveListener changed, and position must still index into it.
    org.teleal.cling.support.c.a.b.PresetKey localb = (org.teleal.cling.support.c.a.b.PresetKey)items.get(position);
    localb.a = "";
    localb.c = "";
    localb.e = "";
    localb.f = false;
    this.outer.fragment.popup.replacePresetAt(localb, position);
  }

  @Override
  public final void onSuccess(Map paramMap)
  {
    WAApplication.instance.showProgressDialog(this.outer.fragment.getActivity(), false, null);
    WAApplication.instance.showToast(this.outer.fragment.getActivity(), this.outer.fragment.getString(R.string.preset_ok));
    PresetPopupWindow.removeCachedList(name, description);
    this.outer.fragment.popup.replacePreset((org.teleal.cling.support.c.a.b.PresetKey)items.get(position));
  }
}
