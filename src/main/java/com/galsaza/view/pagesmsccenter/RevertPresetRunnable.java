/*
 * Runs after a preset request fails and gives the entry at the callback's index, already cleared
 * by PresetCallback.onError, back to the menu dialog at that same index.
 */
package com.galsaza.view.pagesmsccenter;

import org.teleal.cling.support.c.a.b.PresetKey;

final class RevertPresetRunnable
    implements Runnable
{

    final PresetCallback presetCallback;

    RevertPresetRunnable(PresetCallback presetCallback1)
    {
        presetCallback = presetCallback1;
    }

    @Override
    public final void run()
    {
        CurrPlayListActivity currplaylistactivity = presetCallback.activity;
        PresetKey contentitem = (PresetKey)presetCallback.presetList.get(presetCallback.presetIndex);
        currplaylistactivity.menuDialog.replacePresetAt(contentitem, presetCallback.presetIndex);
    }
}
