/*
 * Closes the wait dialog held by the ScanCompleteCallback behind this ScanTask; it is posted when
 * loading audio throws.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class DismissDialogRunnable implements Runnable {
	final ScanTask parent;
	
	DismissDialogRunnable(ScanTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.dialog.dismiss();
	}
}
