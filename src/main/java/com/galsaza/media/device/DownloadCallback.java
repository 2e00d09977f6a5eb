package com.galsaza.media.device;

/**
 * Progress of a firmware download on a speaker; onComplete once the download is complete and the
 * speaker goes on to install it.
 */
public interface DownloadCallback extends StageCallback {
}
