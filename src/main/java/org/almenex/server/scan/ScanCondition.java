package org.almenex.server.scan;

import java.io.File;

/**
 * Scan settings. clone() is a shallow copy, so a copy shares the same root File object but keeps
 * its own flags.
 */
public final class ScanCondition implements Cloneable {

	private File _root_file;
	
	private boolean _recursive;
	
	private int _max_depth;
	
	/**
	 * Defaults to recursive scanning and a maximum depth of 6 path segments. A null root is
	 * rejected.
	 */
	public ScanCondition(File root_file) {
		this._root_file = root_file;
		this._recursive = true;
		this._max_depth = 6;
		
		if(this._root_file == null) {
			throw new IllegalArgumentException("File( rootFile ) is null");
		}
	}
	
	/**
	 * Root file object, to start traversing from here
	 * @return File
	 */
	public final File getRootFile() {
		return this._root_file;
	}
	
	/**
	 * Indicate if scanning has to be done recursively
	 * @return boolean
	 */
	public final boolean getRecursive() {
		return this._recursive;
	}
	
	/**
	 * Max depth for file traversing
	 * @return int
	 */
	public final int getMaxDepth() {
		return this._max_depth;
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
