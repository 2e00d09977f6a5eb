/*
 * Shows the preset popup centred on the fragment's root view and hands it the preset list; when no
 * popup was built, or it is already showing, nothing happens and the list is dropped.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.Gravity;

import java.util.List;

final class ShowPopupTask implements Runnable
{
    final ResultListener owner;
    final List<org.teleal.cling.support.c.a.b.PresetKey> list;

    ShowPopupTask(final ResultListener listener, final List<org.teleal.cling.support.c.a.b.PresetKey> list)
    {
      this.owner = listener;
      this.list = list;
    }

    public final void run()
    {
      if ((owner.fragment.popupWindow != null) && (!owner.fragment.popupWindow.isShowing()))
      {
        owner.fragment.popupWindow.showAtLocation(owner.fragment.rootView, Gravity.CENTER, 0, 0);
        owner.fragment.popupWindow.postPresetList(list);
      }
    }
}
