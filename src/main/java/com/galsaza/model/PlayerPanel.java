package com.galsaza.model;

/**
 * Whether the sliding player panel is collapsed. The panel's views set it; PlayerStatus reads it
 * so that tick-time updates go out only while the panel is open.
 */
public final class PlayerPanel {
	public static boolean panelCollapsed = true;
}
