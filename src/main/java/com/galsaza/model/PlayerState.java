/*
 * Serializable holder for a kind byte, level, label, and muted and enabled flags.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class PlayerState implements Serializable{
	public byte kind = (byte) 0xff;
	public int level = 0;
	public String label = "";
	public boolean muted = false;
	public boolean enabled = true;
}
