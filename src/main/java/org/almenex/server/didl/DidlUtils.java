/*
 * Classifies DIDL content by its class names and reads an item's album art property; each method
 * is static, stands alone and turns null input into a negative or default result. Each container
 * test walks the container's Class list, lowercases every non-null name and stops at the first
 * name matching one of its fixed patterns, returning false for a null container, a null or empty
 * list, or no match.
 */
package org.almenex.server.didl;

import java.util.List;

import org.teleal.cling.support.model.DIDLObject.Class;
import org.teleal.cling.support.model.DIDLObject.Property;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class DidlUtils {
	
	/**
	 * Returns the a() text of the first Property whose b() equals albumArtURI ignoring case, or
	 * the literal Unknown for a null item or when no property matches.
	 */
	public static String getAlbumArtUri(Item item) {
		String retval = "Unknown";
		if(item != null) {
			for(Property prop : item.f()) {
				if(prop.b().equalsIgnoreCase("albumArtURI")) {
					retval = prop.a().toString();		
					break;
				}
			}
		}	
		return retval;
	}
	
	public static boolean isPhotoContainer(Container container) {
		boolean retval = false;

		if (container == null) {
			retval = false;
		}else {
			List<Class> classes = container.i();			
			if (classes == null) {
				retval = false;
			}else {
				for (Class clazz : classes) {
					String className = clazz.a();
					if (className == null) {
						
					}else {
						className = className.toLowerCase();
						// The patterns are lowercased too, so this is case-insensitive substring
						// matching; object.item.imageItem.photo.extra also matches, and the
						// imageItem pattern alone covers the photo one.
						if ((className.contains("object.item.imageItem.photo".toLowerCase())
								|| className.contains("object.container.album.photoAlbum".toLowerCase()) || className
								.contains("object.item.imageItem".toLowerCase()))) {

							retval = true;
							break;
						}
					}
				}
			}
		}
		return retval;
	}
	
	public static boolean isVideoContainer(Container container) {
		boolean isVideoContainer = false;

		if (container == null) {
			isVideoContainer = false;
		}else{
			List<Class> classes = container.i();
			if (classes == null) {
				isVideoContainer = false;
			}else {
	
				for (Class clazz : classes) {
					String className = clazz.a();
					if (className == null) {
						continue;
					}else {
						className = className.toLowerCase();
						if ((className.contains("object.container.person.movieActor".toLowerCase()) || className
								.contains("object.item.videoItem".toLowerCase())
								|| className.contains("object.container.album.videoAlbum".toLowerCase()) || className
								.contains("object.container.genre.movieGenre".toLowerCase()))) {
	
							isVideoContainer = true;
							break;
						}
					}
				}	
			}
		}
		return isVideoContainer;
	}
	
	public static boolean isAudioContainer(Container container) {
		boolean isAudioContainer = false;

		if(container == null) {
			isAudioContainer = false;
		}else {
			List<Class> classes = container.i();
			if(classes == null) {
				isAudioContainer = false;
			}else {
	
				for (Class clazz : classes) {
	
					String className = clazz.a();
					if (className == null) {
						continue;
					}else {
						className = className.toLowerCase();
						// Unlike the other patterns, the genre and album ones need the whole name
						// to equal them ignoring case, so object.container.album.musicAlbum.x does
						// not match while object.item.audioItem.x does.
						if ((className.contains("object.item.audioItem".toLowerCase())
								|| className.equalsIgnoreCase("object.container.genre.musicGenre".toLowerCase()) || className
								.equalsIgnoreCase("object.container.album.musicAlbum"))) {
	
							isAudioContainer = true;
							break;
						}
					}
				}
			}
		}
		return isAudioContainer;
	}
}
