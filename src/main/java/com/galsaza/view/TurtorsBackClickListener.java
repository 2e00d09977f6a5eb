/*
 * Back-button listener that closes TurtorsViewActivity through ActivityHelper and plays a
 * left-push exit animation.
 */
package com.galsaza.view;

import android.view.View;

import com.galsaza.app.ActivityHelper;
import com.galsaza.youzhuan.R;

final class TurtorsBackClickListener
    implements android.view.View.OnClickListener
{

    final TurtorsViewActivity activity;

    TurtorsBackClickListener(TurtorsViewActivity turtorsviewactivity)
    {
        activity = turtorsviewactivity;
    }

    public final void onClick(View view)
    {
        // The returned instance is not used; finishActivity is called statically on the class.
        ActivityHelper.getInstance();
        ActivityHelper.finishActivity(TurtorsViewActivity.class);
        // overridePendingTransition applies to the finish just requested, so it has to come right
        // after it.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
