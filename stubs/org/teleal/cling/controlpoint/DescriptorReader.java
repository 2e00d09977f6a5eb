// Stand-in for the UPnP library (org.teleal.cling): fetches a device description over HTTP and
// the description (SCPD) of each of its services, and builds the RemoteDevice with its embedded
// devices, services, actions, arguments and state variables.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.ManufacturerDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.meta.StateVariable;
import org.teleal.cling.model.types.Datatype;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.model.types.ab;
import org.teleal.cling.model.types.v;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class DescriptorReader {

	private static final Logger log = Logger.getLogger(DescriptorReader.class.getName());
	static final int TIMEOUT_MS = 5000;

	private DescriptorReader() {
	}

	static byte[] get(URL url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setConnectTimeout(TIMEOUT_MS);
		c.setReadTimeout(TIMEOUT_MS);
		c.setUseCaches(false);
		c.setRequestProperty("Connection", "close");
		try {
			int code = c.getResponseCode();
			if (code != 200) throw new IOException("GET " + url + " answered " + code);
			return SoapClient.readAll(c.getInputStream());
		} finally {
			c.disconnect();
		}
	}

	static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
	}

	static String localName(Node n) {
		String s = n.getLocalName();
		if (s == null) {
			s = n.getNodeName();
			int c = s.indexOf(':');
			if (c >= 0) s = s.substring(c + 1);
		}
		return s;
	}

	static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		if (parent == null) return list;
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element && (name == null || localName(n).equals(name))) list.add((Element) n);
		}
		return list;
	}

	static Element child(Element parent, String name) {
		List<Element> l = children(parent, name);
		return l.isEmpty() ? null : l.get(0);
	}

	static String text(Element parent, String name) {
		Element e = child(parent, name);
		if (e == null) return null;
		String t = e.getTextContent();
		return t == null ? null : t.trim();
	}

	/** Reads the device at the description URL; maxAge is the SSDP CACHE-CONTROL max-age. */
	static RemoteDevice read(URL descriptorURL, int maxAgeSeconds) throws Exception {
		Document doc = parse(get(descriptorURL));
		Element root = doc.getDocumentElement();
		URL base = descriptorURL;
		String urlBase = text(root, "URLBase");
		if (urlBase != null && urlBase.length() > 0) base = new URL(urlBase);
		Element device = child(root, "device");
		if (device == null) throw new IOException("No <device> in " + descriptorURL);
		return readDevice(device, descriptorURL, base, maxAgeSeconds);
	}

	private static URL resolve(URL base, String ref) {
		if (ref == null || ref.length() == 0) return null;
		try {
			return new URL(base, ref);
		} catch (Exception e) {
			return null;
		}
	}

	private static RemoteDevice readDevice(Element d, URL descriptorURL, URL base, int maxAge) throws Exception {
		String udn = text(d, "UDN");
		if (udn == null || udn.length() == 0) throw new IOException("Device without UDN in " + descriptorURL);
		URI manufacturerURI = null;
		String mu = text(d, "manufacturerURL");
		if (mu != null && mu.length() > 0) {
			try {
				manufacturerURI = URI.create(mu);
			} catch (IllegalArgumentException e) {
				manufacturerURI = null;
			}
		}
		DeviceDetails details = new DeviceDetails(text(d, "friendlyName"),
				new ManufacturerDetails(text(d, "manufacturer"), manufacturerURI), text(d, "modelName"),
				text(d, "modelNumber"), text(d, "modelDescription"), text(d, "serialNumber"));

		List<Service> services = new ArrayList<Service>();
		for (Element s : children(child(d, "serviceList"), "service")) {
			Service service = new Service(ab.valueOf(text(s, "serviceType")), v.a(text(s, "serviceId")),
					resolve(base, text(s, "SCPDURL")), resolve(base, text(s, "controlURL")),
					resolve(base, text(s, "eventSubURL")));
			if (service.getServiceType() == null) {
				log.warning("Skipping service with unreadable type: " + text(s, "serviceType"));
				continue;
			}
			if (service.getDescriptorURL() != null) {
				try {
					readScpd(service);
				} catch (Exception e) {
					log.warning("Can't read service description " + service.getDescriptorURL() + ": " + e);
				}
			}
			services.add(service);
		}
		List<RemoteDevice> embedded = new ArrayList<RemoteDevice>();
		for (Element e : children(child(d, "deviceList"), "device")) {
			embedded.add(readDevice(e, descriptorURL, base, maxAge));
		}
		return new RemoteDevice(new DeviceIdentity(new UDN(udn), descriptorURL, maxAge), new DeviceType(text(d, "deviceType")),
				details, services, embedded);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void readScpd(Service service) throws Exception {
		Element scpd = parse(get(service.getDescriptorURL())).getDocumentElement();
		for (Element sv : children(child(scpd, "serviceStateTable"), "stateVariable")) {
			String events = sv.getAttribute("sendEvents");
			service.addStateVariable(new StateVariable(text(sv, "name"), new Datatype(text(sv, "dataType")),
					!"no".equalsIgnoreCase(events)));
		}
		for (Element a : children(child(scpd, "actionList"), "action")) {
			List<ActionArgument> args = new ArrayList<ActionArgument>();
			for (Element arg : children(child(a, "argumentList"), "argument")) {
				String dir = text(arg, "direction");
				args.add(new ActionArgument(text(arg, "name"), text(arg, "relatedStateVariable"),
						dir != null && dir.equalsIgnoreCase("out")));
			}
			service.addAction(new Action(text(a, "name"), args));
		}
	}
}
