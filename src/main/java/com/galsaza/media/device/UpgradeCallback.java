package com.galsaza.media.device;

/**
 * Progress of installing (burning) downloaded firmware on a speaker; onComplete once the firmware
 * is installed and the speaker restarts.
 */
public interface UpgradeCallback extends StageCallback {
}
