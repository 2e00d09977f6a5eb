/*
 * Finishes the save of the play history into a preset slot started by RecentlyQueueListener, and
 * updates the history fragment's historyAdapter. Both outcomes hide the progress dialog and show a
 * toast. On failure the slot at position has its fields emptied and f set to false, then it is
 * written back at the same index. On success the cached list under the old name and description is
 * removed and the key is passed to replacePreset.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;

final class RecentlyQueueCallback implements ResultCallback {
  final RecentlyQueueListener outer;
  /**
   * name and description are the slot's a and c values captured before RecentlyQueueListener
   * overwrote them.
   */
  final String name;
  final String description;
  final List items;
  final int position;

  RecentlyQueueCallback(RecentlyQueueListener paramRecentlyQueueListener, String paramString1, String paramString2, List paramList, int paramInt)
  {
    this.outer = paramRecentlyQueueListener;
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
    ((org.teleal.cling.support.c.a.b.PresetKey)items.get(position)).a = "";
    ((org.teleal.cling.support.c.a.b.PresetKey)items.get(position)).c = "";
    ((org.teleal.cling.support.c.a.b.PresetKey)items.get(position)).e = "";
    ((org.teleal.cling.support.c.a.b.PresetKey)items.get(position)).f = false;
    // Each line looks up items.get(position) afresh, so all the writes land on one object only
    // while the list stays unchanged between the request and this callback.
    this.outer.fragment.historyAdapter.replacePresetAt((org.teleal.cling.support.c.a.b.PresetKey)items.get(position), position);
  }

  @Override
  public final void onSuccess(Map paramMap)
  {
    WAApplication.instance.showProgressDialog(this.outer.fragment.getActivity(), false, null);
    WAApplication.instance.showToast(this.outer.fragment.getActivity(), this.outer.fragment.getString(R.string.preset_ok));
    PresetPopupWindow.removeCachedList(name, description);
    this.outer.fragment.historyAdapter.replacePreset((org.teleal.cling.support.c.a.b.PresetKey)items.get(position));
  }
}
