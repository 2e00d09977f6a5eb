// Stand-in for the vendor's Easylink provisioning SDK: the speaker families it can provision.
package com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983;

public enum ProductType {
	MAINMUZO, MUZO, WIIMU
}
