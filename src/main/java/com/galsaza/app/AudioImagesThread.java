/*
 * Background thread that loads the audio library and then images through MediaLibrary, off the
 * thread that starts it. Each load has its own try, so a failing audio load still lets the image
 * load run.
 */
package com.galsaza.app;

import org.almenex.server.MediaLibrary;

final class AudioImagesThread extends Thread {
    final ConnectivityReceiver receiver;

    AudioImagesThread(ConnectivityReceiver paramConnectivityReceiver) {
        this.receiver = paramConnectivityReceiver;
    }

    @Override
    public final void run() {
        try {
            MediaLibrary.loadAudio(null);
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        try {
            MediaLibrary.loadImages();
        } catch (Exception localException2) {
            localException2.printStackTrace();
        }
    }
}
