/*
 * Wraps the song whose cover is requested. The no-argument form carries a null song, which the
 * loaders turn into a null result.
 */
package com.galsaza.cover;

import com.galsaza.model.AlbumInfo;

public final class Request {
	
	AlbumInfo song;
	
	public Request(){
		this.song = null;
	}
	
	public Request(AlbumInfo song){
		this.song = song;
	}
}
