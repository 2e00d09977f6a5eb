/*
 * Handles a click on a preset slot in PresetPopupWindow. It decides between acting at once and
 * asking the user first.
 */
package com.galsaza.view.dialog;

import android.content.Context;

import com.galsaza.adapter.PresetSaveListener;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

final class PresetItemClickListener
    implements PresetSaveListener
{

    final Context context;
    final PresetPopupWindow popup;

    PresetItemClickListener(PresetPopupWindow presetpopupwindow, Context context1)
    {
        popup = presetpopupwindow;
        context = context1;
    }

    /**
     * A slot counts as filled when its name field a is non-null and not blank. An empty slot goes
     * straight to the popup's listener, and nothing happens if none is set. A filled slot opens
     * ReplacePresetDialog showing its display name, and PresetConfirmCallback forwards the same
     * position and list only if the user confirms. Example: a slot with a = "  " counts as empty.
     */
    public final void onPresetClick(int i, List<PresetKey> list)
    {
        // i must be a valid index into list; an out-of-range position throws before any check.
        PresetKey item = list.get(i);
        String s = PresetPopupWindow.displayNameOfItem(item);
        boolean flag;
        if (item.a != null && item.a.trim().length() != 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (!flag)
        {
            if (popup.listener != null)
            {
                popup.listener.onPresetClick(i, list);
                return;
            }
        } else
        {
            ReplacePresetDialog dialog = new ReplacePresetDialog(context);
            dialog.setPresetName(s);
            dialog.listener = new PresetConfirmCallback(this, i, list);
            dialog.show();
            return;
        }
    }
}
