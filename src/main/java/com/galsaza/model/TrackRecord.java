/*
 * Serializable record for one track entry: id, name, index, URL, timestamp, description and
 * status.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class TrackRecord implements Serializable{
	public long id = 0;
	public String name = "";
	public int index = 0;
	public String url = "";
	public long timestamp = 0;
	public String description = "";
	public int status = 0;
}
