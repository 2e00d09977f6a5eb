/*
 * Converts dp to whole pixels, rounding by adding 0.5, with the density cached when the class
 * loads.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;

public final class DensityUtils
{
	private static final float density = WAApplication.instance.getResources().getDisplayMetrics().density;

    public static int toPixels(float dp){
        return (int) (dp * density + 0.5f);
    }
}
