// Stand-in for the UPnP library (org.teleal.cling): a DIDL item.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

public class Item extends DIDLObject {

	public static final Class CLASS = new Class("object.item");

	public Item() {
		this.clazz = CLASS;
	}

	public Item(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
		super(id, parentID, title, creator, clazz);
		for (Res r : resources) {
			if (r != null) addResource(r);
		}
	}
}
