/*
 * Starts a background audio scan of external storage with ScanCondition's defaults, recursive to
 * depth 6, chaining MediaDbUpdater before syncListener. startScan returns at once; syncListener
 * runs later on the scanner thread.
 */
package org.almenex.server.scan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Media scan utility, automatically update db when new files found
 */
public final class MediaScanLauncher {

	private static AlertDialog.Builder dialogBuilder = null;
	private static AlertDialog dialog = null;
	
	public static void startScan(final Context context, ScanListener syncListener) {
		File rootFile = Environment.getExternalStorageDirectory();
		ScanCondition condition = new ScanCondition(rootFile);
		ScanListener dbUpdater = new MediaDbUpdater(syncListener, context);
		new AudioScanner(condition, dbUpdater).start();
	}
}
