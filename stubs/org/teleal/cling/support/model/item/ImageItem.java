// Stand-in for the UPnP library (org.teleal.cling): a DIDL image item (object.item.imageItem).
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.Res;

public class ImageItem extends Item {

	public static final Class CLASS = new Class("object.item.imageItem");

	public ImageItem(String id, String parentID, String title, String creator, Res... resources) {
		super(id, parentID, title, creator, CLASS, resources);
	}
}
