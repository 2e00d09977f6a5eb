/*
 * Touch listener that dismisses a PresetPopupWindow on any touch of the view it is attached to.
 */
package com.galsaza.view.dialog;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener
    implements android.view.View.OnTouchListener
{

    final PresetPopupWindow popup;

    DismissTouchListener(PresetPopupWindow presetpopupwindow)
    {
        popup = presetpopupwindow;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        popup.dismiss();
        // Returning false leaves the touch unconsumed, so it still reaches the view's own handling
        // after the dismiss.
        return false;
    }
}
