/*
 * Gesture listener that claims scroll gestures whose vertical distance is at least as large as the
 * horizontal distance and refuses mostly horizontal ones.
 */
package com.galsaza.view;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class DirectionGestureListener extends GestureDetector.SimpleOnGestureListener
{

    /**
     * Returning true from onDown keeps the GestureDetector tracking this gesture, so onScroll is
     * called for it later.
     */
    public final boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // Ties count as vertical: with f = 5 and f1 = -5 the magnitudes are equal, so the scroll
        // is claimed and true is returned.
        if (Math.abs(f1) >= Math.abs(f))
        {
            Log.e("DlgMusicList", "\u4E0A\u4E0B....");
            return true;
        } else
        {
            Log.e("DlgMusicList", "\u5DE6\u53F3....");
            return false;
        }
    }
}
