/*
 * Holds the single CoverManager, built in a static initialiser when this class is first used.
 */
package com.galsaza.cover;

final class CoverManagerHolder {

	public static CoverManager instance;
	
	static {
		instance = new CoverManager((byte) 0);
	}
}
