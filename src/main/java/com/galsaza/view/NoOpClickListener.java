/*
 * Click listener that keeps a PagerStateListener reference; its onClick body is empty.
 */
package com.galsaza.view;

import android.view.View;

final class NoOpClickListener
    implements android.view.View.OnClickListener
{

    final PagerStateListener owner;

    NoOpClickListener(PagerStateListener pagerstatelistener)
    {
        owner = pagerstatelistener;
    }

    public final void onClick(View view)
    {
    }
}
