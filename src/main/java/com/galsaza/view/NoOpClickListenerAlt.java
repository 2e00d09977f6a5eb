/*
 * Click listener holding a PagerStateListener reference; onClick has an empty body.
 */
package com.galsaza.view;

import android.view.View;

final class NoOpClickListenerAlt
    implements android.view.View.OnClickListener
{

    final PagerStateListener owner;

    NoOpClickListenerAlt(PagerStateListener pagerstatelistener)
    {
        owner = pagerstatelistener;
    }

    public final void onClick(View view)
    {
    }
}
