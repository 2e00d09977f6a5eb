/*
 * Stand-in for the pull-to-refresh library (com.pulltorefresh.library.view, an obfuscated build):
 * p is its Mode: the edges a pull may start from.
 */
package com.pulltorefresh.library.view;

public enum p {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

	boolean fromStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean fromEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
