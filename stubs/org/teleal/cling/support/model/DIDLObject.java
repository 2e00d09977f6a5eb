// Stand-in for the UPnP library (org.teleal.cling): a DIDL-Lite object (item or container): id,
// parent id, title, creator, class, resources and the other properties (upnp:albumArtURI, ...).
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DIDLObject {

	protected String id;
	protected String parentID;
	protected String title;
	protected String creator;
	protected boolean restricted = true;
	protected WriteStatus writeStatus;
	protected Class clazz;
	protected List<Res> resources = new ArrayList<Res>();
	protected List<Property> properties = new ArrayList<Property>();

	protected DIDLObject() {
	}

	protected DIDLObject(String id, String parentID, String title, String creator, Class clazz) {
		this.id = id;
		this.parentID = parentID;
		this.title = title;
		this.creator = creator;
		this.clazz = clazz;
	}

	/** The id. */
	public String a() {
		return id;
	}

	/** Sets the id. */
	public DIDLObject a(String id) {
		this.id = id;
		return this;
	}

	public String getId() {
		return id;
	}

	public String getParentID() {
		return parentID;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	/** The title. */
	public String b() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	/** Sets the title. */
	public DIDLObject c(String title) {
		this.title = title;
		return this;
	}

	/** The creator (dc:creator). */
	public String c() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/** The resources. */
	public List<Res> d() {
		return resources;
	}

	public void addResource(Res res) {
		resources.add(res);
	}

	public Class getClazz() {
		return clazz;
	}

	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	public WriteStatus getWriteStatus() {
		return writeStatus;
	}

	public void setWriteStatus(WriteStatus writeStatus) {
		this.writeStatus = writeStatus;
	}

	/** The other properties, in document order. */
	public List<Property> f() {
		return properties;
	}

	public void addProperty(Property property) {
		properties.add(property);
	}

	/** The first property of that name (without prefix, any case), or null. */
	public Property getFirstProperty(String name) {
		for (Property p : properties) {
			if (p.b().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	/** A DIDL property: name (without namespace prefix) and value. */
	public static class Property {

		private final String name;
		private final Object value;

		public Property(String name, Object value) {
			this.name = name;
			this.value = value;
		}

		/** The value. */
		public Object a() {
			return value;
		}

		/** The name. */
		public String b() {
			return name;
		}

		@Override
		public String toString() {
			return name + "=" + value;
		}
	}

	/** A DIDL upnp:class value such as "object.item.audioItem.musicTrack". */
	public static class Class {

		private final String value;

		public Class(String value) {
			this.value = value;
		}

		/** The value. */
		public String a() {
			return value;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Class && ((Class) o).value != null && ((Class) o).value.equals(value);
		}

		@Override
		public int hashCode() {
			return value == null ? 0 : value.hashCode();
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
