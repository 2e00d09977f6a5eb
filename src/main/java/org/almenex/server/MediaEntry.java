package org.almenex.server;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * One object the phone's media server publishes: a container, or an item with the file it is
 * served from.
 */
public final class MediaEntry {
	private final String id;
	private final DIDLObject object;
	private final String path;

	public MediaEntry(String id, Container container) {
		this(id, container, null);
	}

	public MediaEntry(String id, DIDLObject object, String path) {
		this.id = id;
		this.object = object;
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public DIDLObject getObject() {
		return object;
	}

	/** The container, or null for an item. */
	public Container getContainer() {
		return object instanceof Container ? (Container) object : null;
	}

	/** The file an item is served from, or null for a container. */
	public String getPath() {
		return path;
	}
}
