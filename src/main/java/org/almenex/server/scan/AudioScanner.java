/*
 * Runs on its own thread to walk a directory tree from a cloned ScanCondition, collecting files
 * whose extension holds a known audio token, and hands the list to a ScanListener when done. A
 * static running flag makes a scanner that starts while another runs skip the walk and never call
 * its listener.
 */
package org.almenex.server.scan;

import java.io.File;
import java.util.LinkedList;

public final class AudioScanner extends Thread {

	private LinkedList<File> _found_files;
	
	private ScanCondition condition;
	
	public static boolean running = false;
	
	private ScanListener listener;
	
	private void scan(File curr_file, boolean recursive, int max_depth) {
		if(curr_file == null) {
			return;
		}
		if(curr_file.isDirectory()) {
			
			boolean hidden_folder = false;
			
			//exclude hidden folders
			for(String s : curr_file.getAbsolutePath().split("/")) {
				if(s.startsWith(".")) {
					hidden_folder = true;
					break;
				}
			}
			
			//if folder is hidden then abort
			if(hidden_folder) {
				return;
			}
			
			if(recursive) {
				// traverse up to level max depth
				if(curr_file.getAbsolutePath().split("/").length <= max_depth) {
					File[] files = curr_file.listFiles();
					if(files != null){
						for(File file : files) {
							//traverse
							scan(file, recursive, max_depth);
						}
					}
				}
			}else {
				for(File file : curr_file.listFiles()) {
					//traverse
					scan(file, recursive, max_depth);
				}
			}
		}else {
			String extension = "";

			String name = curr_file.getAbsolutePath();
			boolean extensionReady = false;
			int i = name.lastIndexOf(".");

			if (i != -1) {
				// Keeps the dot and lowercases, so Song.MP3 gives .mp3, which contains mp3 and is
				// accepted; matching is by substring.
				extension = name.substring(i).toLowerCase();

				// accept only known audio extensions
				if (extension != null
						&& (extension.contains("aac") || extension.contains("m4a")
								|| extension.contains("mp3") || extension.contains("flac")
								|| extension.contains("ape") || extension.contains("wma")
								|| extension.contains("mpeg") || extension.contains("mp4")
								|| extension.contains("ogg") || extension.contains("wav") || extension
								.contains("monkeys"))) {
					extensionReady = true;
				}
			}

			if (extensionReady) {
				this._found_files.add(curr_file);
			}
		}
	}
	
	public AudioScanner(ScanCondition condition, ScanListener list) {
		
		// IMPORTANT: decouple local condition object
		try {
			// The copy keeps later changes to the caller's condition out of this scan.
			this.condition = (ScanCondition) condition.clone();
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(" AudioScanCondition can not be cloned");
		}
		
		this._found_files = new LinkedList<File>();
		this.listener = list;
	}
	
	@Override
	public final void run() {
		super.run();
		if(!AudioScanner.running) {						
			AudioScanner.running = true;
			
			scan(condition.getRootFile(), condition.getRecursive(), condition.getMaxDepth());
			
			if(this.listener != null) {
				listener.onScanComplete(this._found_files);
			}
			AudioScanner.running = false;
		}
	}
}
