// Stand-in for the UPnP library (org.teleal.cling): a DIDL person with a role (upnp:artist role="...").
package org.teleal.cling.support.model;

public class PersonWithRole {

	private final String name;
	private final String role;

	public PersonWithRole(String name, String role) {
		this.name = name;
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}

	@Override
	public String toString() {
		return name;
	}
}
