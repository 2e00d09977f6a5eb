package com.galsaza.model;

/**
 * How a side menu row is drawn: a plain entry, a separator, or an input-source entry with a
 * switch mark. MenuManager names the input sources INPUT_SOURCE and the light control entry
 * LIGHT_CONTROL; they are the SWITCH_MODE and NORMAL rows.
 */
public enum MenuItemType {
	NORMAL, SEPARATOR, SWITCH_MODE;

	public static final MenuItemType INPUT_SOURCE = SWITCH_MODE;
	public static final MenuItemType LIGHT_CONTROL = NORMAL;
}
