// Stand-in for the UPnP library (org.teleal.cling): a DIDL container with its child count,
// searchable flag, search classes and (when built locally) its child items and containers.
package org.teleal.cling.support.model.container;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class Container extends DIDLObject {

	public static final Class CLASS = new Class("object.container");

	protected Integer childCount;
	protected boolean searchable;
	protected List<Class> searchClasses = new ArrayList<Class>();
	protected List<Container> containers = new ArrayList<Container>();
	protected List<Item> items = new ArrayList<Item>();

	public Container() {
		this.clazz = CLASS;
	}

	public Container(String id, String parentID, String title, String creator, Class clazz, Integer childCount) {
		super(id, parentID, title, creator, clazz);
		this.childCount = childCount;
	}

	public Integer getChildCount() {
		return childCount;
	}

	public void setChildCount(Integer childCount) {
		this.childCount = childCount;
	}

	/** Sets searchable. */
	public Container a(boolean searchable) {
		this.searchable = searchable;
		return this;
	}

	public boolean isSearchable() {
		return searchable;
	}

	/**
	 * The classes that describe this container: its own upnp:class first, then its
	 * upnp:searchClass entries.
	 */
	public List<Class> i() {
		List<Class> list = new ArrayList<Class>();
		if (clazz != null) list.add(clazz);
		list.addAll(searchClasses);
		return list;
	}

	public void addSearchClass(Class c) {
		searchClasses.add(c);
	}

	public Container addItem(Item item) {
		items.add(item);
		return this;
	}

	public Container addContainer(Container container) {
		containers.add(container);
		return this;
	}

	public List<Item> getItems() {
		return items;
	}

	public List<Container> getContainers() {
		return containers;
	}
}
