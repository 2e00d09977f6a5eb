/*
 * Consumes every touch on the view it is set on by returning true, so touches on empty parts of
 * the search page do not pass through.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {
    final SearchMainFragment owner;
    TouchConsumer(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    
    @Override public final boolean onTouch(View v, MotionEvent ev) {
        return true;
    }
}
