/*
 * Runnable that hides the progress dialog of the activity held by its PresetSaveCallback, reading
 * that activity only when run.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class PresetSaveHideLoadingRunnable implements Runnable
{
    final PresetSaveCallback owner;

    PresetSaveHideLoadingRunnable(PresetSaveCallback presetsavecallback)
    {
        owner = presetsavecallback;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(owner.activity, false, null);
    }
}
