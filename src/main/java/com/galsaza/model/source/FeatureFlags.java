/*
 * Bundles three bit masks from a device status so SourceUtils.hasFeature and MenuManager.buildMenu
 * can test single bits; the no-arg constructor leaves all three at zero.
 */
package com.galsaza.model.source;

public final class FeatureFlags {
    public int featureFlags;
    public int inputMask;
    public int extFlags;

    public FeatureFlags() {
    }

    public FeatureFlags(int featureFlags, int inputMask, int extFlags) {
        this.featureFlags = featureFlags;
        this.inputMask = inputMask;
        this.extFlags = extFlags;
    }
}
