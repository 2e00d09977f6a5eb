/*
 * Quintic ease-out interpolator computing 1 + (t - 1)^5, which starts fast and slows to a stop.
 */
package com.galsaza.view;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator
    implements Interpolator
{

    QuintEaseOutInterpolator()
    {
    }

    public final float getInterpolation(float f)
    {
        // Examples: t = 0 gives 1 - 1 = 0; t = 0.5 gives 1 - 0.03125 = 0.96875; t = 1 gives 1.
        f -= 1.0F;
        return 1.0F + f * (f * f * f * f);
    }
}
