// Stand-in for the UPnP library (org.teleal.cling): SOAP action calls. POSTs the invocation's
// inputs to the service's control URL, reads the output arguments of the response into the
// invocation's outputs, or the UPnPError of a SOAP fault; then calls the callback's success or
// failure hook.
package org.teleal.cling.controlpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class SoapClient {

	private static final Logger log = Logger.getLogger(SoapClient.class.getName());

	private SoapClient() {
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static String envelope(ActionInvocation invocation) {
		Action action = invocation.getAction();
		Service service = action.c();
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
		sb.append("<u:").append(action.getName()).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
		for (ActionArgument arg : action.d()) {
			ActionArgumentValue value = invocation.getInput(arg);
			sb.append('<').append(arg.a()).append('>');
			if (value != null) sb.append(escape(value.toString()));
			sb.append("</").append(arg.a()).append('>');
		}
		sb.append("</u:").append(action.getName()).append("></s:Body></s:Envelope>");
		return sb.toString();
	}

	/** The whole stream (none is empty), closed afterwards. */
	static byte[] readAll(InputStream in) throws IOException {
		if (in == null) return new byte[0];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int r;
		while ((r = in.read(b)) != -1) out.write(b, 0, r);
		in.close();
		return out.toByteArray();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void execute(ActionCallback callback) {
		ActionInvocation invocation = callback.getActionInvocation();
		Action action = invocation.getAction();
		Service service = action.c();
		if (service == null || service.getControlURL() == null) {
			callback.a(invocation, null, "Service has no control URL");
			return;
		}
		int code;
		String reason;
		byte[] body;
		try {
			HttpURLConnection c = (HttpURLConnection) service.getControlURL().openConnection();
			c.setConnectTimeout(DescriptorReader.TIMEOUT_MS);
			c.setReadTimeout(15000);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
			c.setRequestProperty("Connection", "close");
			c.setRequestProperty("SOAPACTION", "\"" + service.getServiceType() + "#" + action.getName() + "\"");
			byte[] req = envelope(invocation).getBytes(RawHttp.UTF8);
			c.setFixedLengthStreamingMode(req.length);
			OutputStream out = c.getOutputStream();
			out.write(req);
			out.close();
			code = c.getResponseCode();
			reason = c.getResponseMessage();
			body = readAll(code >= 400 ? c.getErrorStream() : c.getInputStream());
			c.disconnect();
		} catch (IOException e) {
			callback.a(invocation, null, "Connection error or no response received: " + e);
			return;
		}
		Element bodyElement;
		try {
			Document doc = DescriptorReader.parse(body);
			bodyElement = DescriptorReader.child(doc.getDocumentElement(), "Body");
			if (bodyElement == null) throw new IOException("No SOAP Body");
		} catch (Exception e) {
			callback.a(invocation, new l(code, reason), code == 200
					? "Error reading SOAP response message: " + e
					: "Error: " + code + " " + reason);
			return;
		}
		Element fault = DescriptorReader.child(bodyElement, "Fault");
		if (fault != null || code != 200) {
			String errorCode = null, description = null;
			if (fault != null) {
				Element detail = DescriptorReader.child(fault, "detail");
				Element upnpError = DescriptorReader.child(detail, "UPnPError");
				errorCode = DescriptorReader.text(upnpError, "errorCode");
				description = DescriptorReader.text(upnpError, "errorDescription");
				if (description == null) description = DescriptorReader.text(fault, "faultstring");
			}
			String msg = "Error: " + (description != null ? description : reason)
					+ (errorCode != null ? " (" + errorCode + ")" : "");
			log.fine(action.getName() + " failed: " + msg);
			callback.a(invocation, new l(code, reason), msg);
			return;
		}
		Element response = DescriptorReader.child(bodyElement, action.getName() + "Response");
		if (response == null) {
			List<Element> any = DescriptorReader.children(bodyElement, null);
			response = any.isEmpty() ? null : any.get(0);
		}
		List<ActionArgumentValue> outputs = new ArrayList<ActionArgumentValue>();
		for (ActionArgument arg : action.e()) {
			Element e = DescriptorReader.child(response, arg.a());
			if (e == null) continue;
			outputs.add(new ActionArgumentValue(arg, e.getTextContent()));
		}
		invocation.setOutputs(outputs.toArray(new ActionArgumentValue[outputs.size()]));
		callback.a(invocation);
	}
}
