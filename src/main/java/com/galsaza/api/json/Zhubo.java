/*
 * Serializable record with defaults, filled from category, tag and zhubo lists.
 */
package com.galsaza.api.json;

import java.io.Serializable;

public final class Zhubo implements Serializable{
	public long uid = 0;
	public String nickname = "";
	public String avatarUrl = "";
	public boolean checked = false;
}
