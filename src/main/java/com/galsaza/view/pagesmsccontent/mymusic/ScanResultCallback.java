/*
 * Runs when the audio load finishes. It posts the tab reload at once and ScanDoneRunnable 2000 ms
 * later, both on the tabs fragment's handler, so the reload is queued first.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.io.File;
import java.util.List;

import org.almenex.server.scan.ScanListener;

final class ScanResultCallback implements ScanListener {
	final ScanTask parent;
	
	ScanResultCallback(ScanTask parent) {
		this.parent = parent;
	}
	
	@Override
    public final void onScanComplete(List<File> paths) {
           parent.parent.parent.fragment.handler.post(new RefreshAlbumsRunnable(this));
           parent.parent.parent.fragment.handler.postDelayed(new ScanDoneRunnable(this), 2000L);
    }
}
