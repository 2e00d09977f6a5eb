/*
 * Result callback for the preset save request started by PresetPopupWindow.savePreset. Both
 * outcomes cancel every pending callback on the shared handler, which includes the 5-second
 * timeout, and close the progress dialog. Each outcome then shows its own toast. On success,
 * PresetSaveRunnable is posted to update the popup with the saved item.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.os.Handler;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.Map;

final class PresetSaveCallback
    implements ResultCallback
{

    final Activity activity;
    final Handler handler;
    final PresetKey item;
    /**
     * Copied from presetentry.visible; PresetSaveRunnable updates the popup only when it is true.
     */
    final boolean isCurrent;
    /**
     * The slot's key before the overwrite; with oldName it selects the cache entry removed after
     * success.
     */
    final String oldKey;
    final String oldName;
    final PresetPopupWindow popup;

    PresetSaveCallback(Handler handler1, Activity activity1, boolean flag, PresetPopupWindow presetpopupwindow, String s, String s1, PresetKey item1)
    {
        handler = handler1;
        activity = activity1;
        isCurrent = flag;
        popup = presetpopupwindow;
        oldName = s;
        oldKey = s1;
        item = item1;
    }

    public final void onError(Throwable throwable)
    {
        handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgressDialog(activity, false, null);
        WAApplication.instance.showToast(activity, activity.getString(R.string.preset_failed));
    }

    /**
     * The posted runnable is queued after removeCallbacksAndMessages, so the clear does not cancel
     * it. The map argument is not read.
     */
    public final void onSuccess(Map map)
    {
        handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgressDialog(activity, false, null);
        handler.post(new PresetSaveRunnable(this));
        WAApplication.instance.showToast(activity, activity.getString(R.string.preset_ok));
    }
}
