/*
 * Touch listener that asks the touched view's parent not to intercept the current gesture, so the
 * parent cannot take it over; returning false lets the view handle it.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

final class ParentTouchInterceptor implements android.view.View.OnTouchListener {
    final PlayControlFragment page;

    ParentTouchInterceptor(PlayControlFragment page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
