// Stand-in for the UPnP library (org.teleal.cling): the ContentDirectory Browse callback. It
// browses the direct children of a container, reads the DIDL Result and hands the containers and
// items, as BrowseEntry objects for the service, to a(ArrayList).
package org.teleal.cling.support.a.b;

import java.util.ArrayList;
import java.util.logging.Logger;

import com.galsaza.model.BrowseEntry;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.support.model.DIDLParser;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public abstract class c extends ActionCallback {

	private static final Logger log = Logger.getLogger(c.class.getName());

	protected final Service service;
	protected final Container container;

	public c(Service service, Container container) {
		super(new ActionInvocation(service.a("Browse")));
		this.service = service;
		this.container = container;
		getActionInvocation().setInput("ObjectID", container.a());
		getActionInvocation().setInput("BrowseFlag", "BrowseDirectChildren");
		getActionInvocation().setInput("Filter", "*");
		getActionInvocation().setInput("StartingIndex", new ad(0L));
		getActionInvocation().setInput("RequestedCount", new ad(0L));
		getActionInvocation().setInput("SortCriteria", "");
	}

	/** Reads the Result; a malformed one goes to the failure hook. */
	@Override
	public void a(ActionInvocation invocation) {
		Object result = invocation.getOutputs().get("Result");
		ArrayList<BrowseEntry> entries = new ArrayList<BrowseEntry>();
		try {
			DIDLParser didl = new DIDLParser(result == null ? null : ((ActionArgumentValue) result).toString());
			for (Container child : didl.getContainers()) {
				entries.add(new BrowseEntry(child, service, Boolean.FALSE));
			}
			for (Item item : didl.getItems()) {
				entries.add(new BrowseEntry(item, service));
			}
		} catch (Exception e) {
			a(invocation, null, "Can't parse DIDL XML response: " + e);
			return;
		}
		a(entries);
	}

	/** The children of the container, containers first. */
	public abstract void a(ArrayList<BrowseEntry> entries);

	@Override
	public void a(ActionInvocation invocation, l response, String defaultMsg) {
		log.warning("Browse of " + container.a() + " failed: " + defaultMsg + " " + response);
	}
}
