/*
 * Handles the result of a preset request for one entry of the activity's preset list. Either way
 * it hides the progress dialog and shows a toast. On success it posts RefreshPresetRunnable. On
 * error it clears that entry and posts RevertPresetRunnable. Both runnables read the name, uri,
 * list and index held here.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;
import java.util.Map;

final class PresetCallback
    implements ResultCallback
{

    final CurrPlayListActivity activity;
    final int presetIndex;
    final List presetList;
    final String presetName;
    final String presetUri;

    PresetCallback(CurrPlayListActivity currplaylistactivity, String s, String s1, List list, int i)
    {
        activity = currplaylistactivity;
        presetName = s;
        presetUri = s1;
        presetList = list;
        presetIndex = i;
    }

    @Override
    public final void onError(Throwable throwable)
    {
        WAApplication.instance.showProgressDialog(activity, false, null);
        WAApplication.instance.showToast(activity, activity.getString(R.string.preset_failed));
        // The entry is cleared only when a handler exists, so without one it keeps its values and
        // nothing is redrawn.
        if (activity.handler != null)
        {
            ((PresetKey)presetList.get(presetIndex)).a = "";
            ((PresetKey)presetList.get(presetIndex)).c = "";
            ((PresetKey)presetList.get(presetIndex)).e = "";
            ((PresetKey)presetList.get(presetIndex)).f = false;
            activity.handler.post(new RevertPresetRunnable(this));
        }
    }

    @Override
    public final void onSuccess(Map map)
    {
        WAApplication.instance.showProgressDialog(activity, false, null);
        WAApplication.instance.showToast(activity, activity.getString(R.string.preset_ok));
        if (activity.handler != null)
        {
            // The list entry is left unchanged on success, and the runnable passes it to the menu
            // dialog as it is.
            activity.handler.post(new RefreshPresetRunnable(this));
        }
    }
}
