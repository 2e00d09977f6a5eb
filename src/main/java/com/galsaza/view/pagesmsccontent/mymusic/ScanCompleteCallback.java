/*
 * Called when the media scan finishes; it ignores the paths and starts a new thread running
 * ScanTask, which loads audio away from the thread that made this call.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.almenex.server.scan.ScanListener;

final class ScanCompleteCallback implements ScanListener {
	final LocalScanClickListener parent;
	final AlertDialog dialog;
	
	ScanCompleteCallback(LocalScanClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
    public final void onScanComplete(final List<File> paths) {
    	final Thread t = new Thread(new ScanTask(this));
    	t.start();
    }
}
