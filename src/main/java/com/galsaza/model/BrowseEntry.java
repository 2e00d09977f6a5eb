/*
 * Wraps one media-server container or item with its UPnP service for a browse list. The
 * constructor used sets isContainer, which decides which getter returns the wrapped object and
 * which returns null.
 */
package com.galsaza.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class BrowseEntry {
	private DIDLObject didl;
	private String title;
	private Service service;
	private Boolean isContainer;
	private Boolean superLevel=false;

	public BrowseEntry(Container container, Service s,Boolean bSup) {
		service = s;
		didl = container;
		title = container.a();
		isContainer = true;
		superLevel=bSup;
	}

	public BrowseEntry(Item item, Service s) {
		service = s;
		didl = item;
		title = item.a();
		isContainer = false;
		superLevel=false;
	}

	public Container getContainer() {
		return isContainer ? (Container) didl : null;
	}

	public Item getItem() {
		return isContainer ? null : (Item) didl;
	}

	@Override
	public String toString() {
		// A super-level entry prints "Super Level"; otherwise the object's b() text, with a
		// leading space for containers.
		return superLevel?"Super Level":isContainer ? " " + didl.b()
				: didl.b();
	}

	public Boolean isContainerFlag() {
		return isContainer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		BrowseEntry that = (BrowseEntry) o;

		// Equality compares only the title taken in the constructor, while hashCode comes from the
		// wrapped object.
		if (!title.equals(that.title))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return didl.hashCode();
	}
}
