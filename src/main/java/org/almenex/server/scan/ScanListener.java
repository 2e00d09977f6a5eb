/*
 * Callback that receives the files a scan accepted once it finishes.
 */
package org.almenex.server.scan;

import java.io.File;
import java.util.List;

public interface ScanListener {

	public void onScanComplete(List<File> foundFiles);
}
