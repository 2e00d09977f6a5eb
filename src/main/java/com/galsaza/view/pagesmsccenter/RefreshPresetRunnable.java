/*
 * Runs on the activity's handler after a preset request succeeds. It drops the popup window's
 * cached list for that name and uri, then hands the entry to the menu dialog.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.view.dialog.PresetPopupWindow;
import org.teleal.cling.support.c.a.b.PresetKey;

final class RefreshPresetRunnable
    implements Runnable
{

    final PresetCallback presetCallback;

    RefreshPresetRunnable(PresetCallback presetCallback1)
    {
        presetCallback = presetCallback1;
    }

    @Override
    public final void run()
    {
        PresetPopupWindow.removeCachedList(presetCallback.presetName, presetCallback.presetUri);
        presetCallback.activity.menuDialog.replacePreset((PresetKey)presetCallback.presetList.get(presetCallback.presetIndex));
    }
}
