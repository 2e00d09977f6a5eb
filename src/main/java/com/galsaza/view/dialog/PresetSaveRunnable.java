/*
 * Runnable posted after a successful preset save that refreshes the popup.
 */
package com.galsaza.view.dialog;

final class PresetSaveRunnable
    implements Runnable
{

    final PresetSaveCallback owner;

    PresetSaveRunnable(PresetSaveCallback presetsavecallback)
    {
        owner = presetsavecallback;
    }

    public final void run()
    {
        // When isCurrent is false or popup is null, nothing is cleared or replaced. The old cover
        // cache entry is removed before the grid slot is replaced.
        if (owner.isCurrent && owner.popup != null)
        {
            PresetPopupWindow.removeCachedList(owner.oldName, owner.oldKey);
            owner.popup.replacePreset(owner.item);
        }
    }
}
