/*
 * AlbumInfo with an extra subtitle and track id.
 */
package com.galsaza.model;

public final class ExtendedAlbumInfo extends AlbumInfo {
	public String subtitle = "";
	public long trackId = 0;
}
