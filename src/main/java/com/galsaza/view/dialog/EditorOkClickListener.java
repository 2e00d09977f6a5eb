/*
 * Confirm-button listener for MoreOptionsDialog that calls its listener's onConfirm, or does
 * nothing when none is set.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class EditorOkClickListener
    implements android.view.View.OnClickListener
{

    final MoreOptionsDialog owner;

    EditorOkClickListener(MoreOptionsDialog moreoptionsdialog)
    {
        owner = moreoptionsdialog;
    }

    public final void onClick(View view)
    {
        if (owner.listener != null)
        {
            owner.listener.onConfirm();
        }
    }
}
