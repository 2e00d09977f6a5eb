// Stand-in for the UPnP library (org.teleal.cling): an SSDP search header (ST). The no-argument
// form searches for everything ("ssdp:all").
package org.teleal.cling.model.c.d;

public class f {

	private final String target;

	public f() {
		this("ssdp:all");
	}

	public f(String target) {
		this.target = target;
	}

	/** The search target text. */
	public String a() {
		return target;
	}

	@Override
	public String toString() {
		return target;
	}
}
