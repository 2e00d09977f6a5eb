// Stand-in for the UPnP library (org.teleal.cling): reads a DIDL-Lite document into containers
// and items (id, parentID, dc:title, dc:creator, upnp:class, res, and every other child element
// as a property named without its prefix, e.g. "albumArtURI", "album", "artist").
package org.teleal.cling.support.model;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class DIDLParser {

	private final List<Container> containers = new ArrayList<Container>();
	private final List<Item> items = new ArrayList<Item>();

	/** Parses the text; a malformed document throws Exception. */
	public DIDLParser(String xml) throws Exception {
		// Parsing happens here in the constructor, and the results stay in this object's own
		// lists, whereas Cling's DIDLParser has a parse method that returns a DIDLContent.
		if (xml == null || xml.trim().length() == 0) return;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		DocumentBuilder b = f.newDocumentBuilder();
		Document doc = b.parse(new InputSource(new StringReader(xml.trim())));
		NodeList children = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (!(n instanceof Element)) continue;
			Element e = (Element) n;
			String name = localName(e);
			if (name.equals("container")) {
				Container c = new Container();
				fill(c, e);
				String childCount = e.getAttribute("childCount");
				if (childCount.length() > 0) {
					try {
						c.setChildCount(Integer.valueOf(childCount.trim()));
					} catch (NumberFormatException ex) {
						c.setChildCount(null);
					}
				}
				c.a("1".equals(e.getAttribute("searchable")) || "true".equalsIgnoreCase(e.getAttribute("searchable")));
				containers.add(c);
			} else if (name.equals("item")) {
				Item it = new Item();
				fill(it, e);
				items.add(it);
			}
		}
	}

	public List<Container> getContainers() {
		return containers;
	}

	public List<Item> getItems() {
		return items;
	}

	private static String localName(Node n) {
		String s = n.getLocalName();
		if (s == null) {
			s = n.getNodeName();
			int c = s.indexOf(':');
			if (c >= 0) s = s.substring(c + 1);
		}
		return s;
	}

	private static void fill(DIDLObject o, Element e) {
		o.a(e.getAttribute("id"));
		o.setParentID(e.getAttribute("parentID"));
		o.setRestricted(!"0".equals(e.getAttribute("restricted")) && !"false".equalsIgnoreCase(e.getAttribute("restricted")));
		NodeList props = e.getChildNodes();
		for (int i = 0; i < props.getLength(); i++) {
			Node n = props.item(i);
			if (!(n instanceof Element)) continue;
			Element p = (Element) n;
			String name = localName(p);
			String text = p.getTextContent() == null ? "" : p.getTextContent().trim();
			if (name.equals("title")) {
				o.c(text);
			} else if (name.equals("creator")) {
				o.setCreator(text);
			} else if (name.equals("class")) {
				o.setClazz(new DIDLObject.Class(text));
			} else if (name.equals("searchClass") && o instanceof Container) {
				((Container) o).addSearchClass(new DIDLObject.Class(text));
			} else if (name.equals("res")) {
				Res r = new Res(p.getAttribute("protocolInfo"), null, text);
				String size = p.getAttribute("size");
				if (size.length() > 0) {
					try {
						r.setSize(Long.valueOf(size.trim()));
					} catch (NumberFormatException ex) {
						r.setSize(null);
					}
				}
				if (p.getAttribute("duration").length() > 0) r.a(p.getAttribute("duration"));
				o.addResource(r);
			} else if (name.equals("writeStatus")) {
				try {
					o.setWriteStatus(WriteStatus.valueOf(text));
				} catch (IllegalArgumentException ex) {
					o.setWriteStatus(WriteStatus.UNKNOWN);
				}
			} else if (name.equals("artist") || name.equals("author") || name.equals("actor")) {
				o.addProperty(new DIDLObject.Property(name, new PersonWithRole(text, p.getAttribute("role"))));
			} else {
				o.addProperty(new DIDLObject.Property(name, text));
			}
		}
	}
}
