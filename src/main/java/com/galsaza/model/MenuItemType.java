package com.galsaza.model;

/** How a side menu row is drawn and what a tap on it does. */
public enum MenuItemType {
	NORMAL, SEPARATOR, INPUT_SOURCE, LIGHT_CONTROL, SWITCH_MODE
}
