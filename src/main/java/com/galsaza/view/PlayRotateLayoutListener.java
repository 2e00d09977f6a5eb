/*
 * Global-layout listener that makes a PlayRotateView square at its bgWH size and shows a toast
 * with the measured width. It runs on each global layout pass while it is registered.
 */
package com.galsaza.view;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.galsaza.app.WAApplication;

final class PlayRotateLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final PlayRotateView view;

    PlayRotateLayoutListener(PlayRotateView playrotateview)
    {
        view = playrotateview;
    }

    public final void onGlobalLayout()
    {
        // mWidth and mHeight are static, so every PlayRotateView shares the size written here.
        PlayRotateView.mWidth = view.bgWH;
        PlayRotateView.mHeight = view.bgWH;
        // The existing LayoutParams object is changed in place and then invalidate is called.
        view.getLayoutParams().width = PlayRotateView.mWidth;
        view.getLayoutParams().height = PlayRotateView.mHeight;
        view.invalidate();
        WAApplication.instance.showToast((Activity)view.getContext(), (new StringBuilder("globalLayout:onDraw:")).append(view.getMeasuredWidth()).toString());
    }
}
