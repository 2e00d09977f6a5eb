/*
 * Runnable that scrolls a TabPagerStripView toward a tab label and moves the bottom border beneath
 * that label.
 */
package com.galsaza.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class TabScrollRunnable
    implements Runnable
{

    final TextView label;
    final TabPagerStripView strip;

    TabScrollRunnable(TabPagerStripView tabpagerstripview, TextView textview)
    {
        strip = tabpagerstripview;
        label = textview;
    }

    public final void run()
    {
        // The label's left edge ends up 100 px from the strip's left edge; a label at 340 scrolls
        // the strip to 240.
        strip.smoothScrollTo(label.getLeft() - 100, 0);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)strip.vbottomBorder.getLayoutParams();
        // The border's margin and width come from the label's current left edge and measured
        // width, so the label must already be laid out when this runs.
        layoutparams.leftMargin = label.getLeft();
        layoutparams.width = label.getMeasuredWidth();
        strip.vbottomBorder.setLayoutParams(layoutparams);
    }
}
