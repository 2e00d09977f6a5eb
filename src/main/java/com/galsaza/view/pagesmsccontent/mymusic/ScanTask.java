/*
 * Runs on the thread started by ScanCompleteCallback and loads the audio library, passing
 * ScanResultCallback for the result; if loading throws, the wait dialog is closed 2000 ms later
 * through the handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import org.almenex.server.MediaLibrary;

final class ScanTask implements Runnable {
	final ScanCompleteCallback parent;
	
	ScanTask(ScanCompleteCallback parent) {
		this.parent = parent;
	}
	
	 @Override
     public final void run() {
        try {
        		MediaLibrary.loadAudio(new com.galsaza.view.pagesmsccontent.mymusic.ScanResultCallback(this));
                     
        } catch (Exception e) {
            parent.parent.fragment.handler.postDelayed(new DismissDialogRunnable(this), 2000L);
        }    
	 }
}
