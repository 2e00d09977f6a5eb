// Stand-in for the UPnP library (org.teleal.cling): a DIDL <res>: URI, protocolInfo, size,
// duration.
package org.teleal.cling.support.model;

import org.teleal.common.util.MimeType;

public class Res {

	private String protocolInfo;
	private Long size;
	private String duration;
	private String value;

	public Res() {
	}

	/** A resource served over HTTP: protocolInfo "http-get:*:type/subtype:*". */
	public Res(MimeType mimeType, long size, String uri) {
		this("http-get:*:" + mimeType + ":*", Long.valueOf(size), uri);
	}

	public Res(String protocolInfo, Long size, String uri) {
		this.protocolInfo = protocolInfo;
		this.size = size;
		this.value = uri;
	}

	/** The URI. */
	public String a() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** Sets the duration text. */
	public void a(String duration) {
		this.duration = duration;
	}

	public String getDuration() {
		return duration;
	}

	public String getProtocolInfo() {
		return protocolInfo;
	}

	public void setProtocolInfo(String protocolInfo) {
		this.protocolInfo = protocolInfo;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return value;
	}
}
