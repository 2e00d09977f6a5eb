/*
 * Helpers that turn device data into the integer codes and feature checks used by MenuManager and
 * PlaybackState.
 */
package com.galsaza.model.source;

import com.galsaza.model.playback.MenuManager;

public final class SourceUtils {
    public static boolean hasFeature(FeatureFlags flags, int featureIndex) {
        // Java masks int shift distances to five bits, so 1 << 32 would equal 1; indices of 32 or
        // more are rejected instead.
        if (featureIndex >= 32) {
            return false;
        }

        // The input mask counts only when featureFlags has bit 0x80000; with that bit set and
        // inputMask 0x8, index 3 returns true.
        final boolean support = (flags.featureFlags & 0x80000) == 0x80000;
        if (!support) {
            return false;
        }

        final int m = 1 << featureIndex;
        return (flags.inputMask & m) == m;
    }


    public static int parseSourceType(String source) {
        int sourceType = -1;
        // touches the menu manager so that its singleton is created
        MenuManager.getInstance();
        if (source != null) {
            source = source.toLowerCase();
            // Each comparison keeps the previous result on a miss; "udisk" and "external_usb" both
            // map to 3, and null or unknown text stays -1. Lower-casing first lets "Bluetooth"
            // match too.
            sourceType = source.equals("line-in") ? 1 : sourceType;
            sourceType = source.equals("bluetooth") ? 2 : sourceType;
            sourceType = source.equals("udisk") ? 3 : sourceType;
            sourceType = source.equals("external_usb") ? 3 : sourceType;
            sourceType = source.equals("optical") ? 4 : sourceType;
        }
        return sourceType;
    }
}
