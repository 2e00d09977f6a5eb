/*
 * Answer handler for the replace-preset question. Confirm passes the kept slot position and preset
 * list to the popup's listener. Either answer dismisses the dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

import java.util.List;

final class PresetConfirmCallback
    implements ReplaceDialogListener
{

    final List items;
    final int position;
    final PresetItemClickListener owner;

    PresetConfirmCallback(PresetItemClickListener presetitemclicklistener, int i, List list)
    {
        owner = presetitemclicklistener;
        position = i;
        items = list;
    }

    public final void onCancel(Dialog dialog)
    {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed even when the popup has no listener, so confirming then only closes
     * it.
     */
    public final void onConfirm(Dialog dialog)
    {
        if (owner.popup.listener != null)
        {
            owner.popup.listener.onPresetClick(position, items);
        }
        dialog.dismiss();
    }
}
