/*
 * Quintic ease-out curve: t = 0.5 gives (-0.5)^5 + 1 = 0.96875, while 0 and 1 map to themselves.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator implements Interpolator {
    QuintEaseOutInterpolator() {
    }

    // (t - 1)^5 + 1
    @Override
    public final float getInterpolation(float paramFloat) {
        paramFloat -= 1.0F;
        return paramFloat * (paramFloat * paramFloat * paramFloat * paramFloat) + 1.0F;
    }
}
