/*
 * List view that wraps the parent's touch dispatch. An IndexOutOfBoundsException thrown inside it
 * is printed and the event is reported as unhandled (false) instead of reaching the caller. Every
 * dispatch is also logged at error level.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.pulltorefresh.library.view.PTRListView;

public class PTRListView_Rudy extends PTRListView
{

    public PTRListView_Rudy(Context context)
    {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        Log.e("13000000000", "dispatchTouchEvent(MotionEvent ev) ");
        boolean flag;
        try
        {
            flag = super.dispatchTouchEvent(motionevent);
        }
        catch (IndexOutOfBoundsException indexoutofboundsexception)
        {
            indexoutofboundsexception.printStackTrace();
            return false;
        }
        return flag;
    }
}
