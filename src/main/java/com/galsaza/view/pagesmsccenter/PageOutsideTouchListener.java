/*
 * Touch listener that compares the raw screen Y of each touch with the volume box's on-screen top
 * and bottom, and hides the page header when the touch lies above or below the box. It returns
 * false, so the touched view still gets the event.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.MotionEvent;
import android.view.View;

final class PageOutsideTouchListener implements View.OnTouchListener {
    final PlayControlFragment page;

    PageOutsideTouchListener(PlayControlFragment page) {
        this.page = page;
    }


    public final boolean onTouch(View view, MotionEvent event) {
        float top = event.getRawY();
        int[] boxLocation = new int[2];
        page.volumeBox.getLocationOnScreen(boxLocation);
        // Hide the header when the touch lands outside the volume box
        if ((top < boxLocation[1]) || (top > boxLocation[1] + page.volumeBox.getHeight())) {
            page.hideHeader();
        }
        System.out.println("click==>" + top);
        return false;
    }

}
