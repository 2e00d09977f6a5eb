package org.almenex.server;

import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;

/**
 * The objects the phone's media server publishes, by id ("0" the root container, "audio-item-N",
 * "image-item-N", ...). ContentServer serves the files of the items from here.
 */
public final class MediaRegistry {
	private static final ConcurrentHashMap<String, MediaEntry> entries = new ConcurrentHashMap<String, MediaEntry>();
	private static final MediaEntry root;

	static {
		Container container = new Container("0", "-1", "Root", "GNaP MediaServer",
				new DIDLObject.Class("object.container"), Integer.valueOf(0));
		container.setWriteStatus(WriteStatus.NOT_WRITABLE);
		root = new MediaEntry("0", container);
		entries.put("0", root);
	}

	private MediaRegistry() {
	}

	public static MediaEntry getRoot() {
		return root;
	}

	public static void put(String id, MediaEntry entry) {
		if (id != null && entry != null)
			entries.put(id, entry);
	}

	public static MediaEntry get(String id) {
		return id == null ? null : entries.get(id);
	}
}
