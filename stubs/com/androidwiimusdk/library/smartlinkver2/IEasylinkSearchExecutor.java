// Stand-in for the vendor's Easylink provisioning SDK: the app's side of a search for freshly
// linked speakers (the app runs its own UPnP search).
package com.androidwiimusdk.library.smartlinkver2;

public interface IEasylinkSearchExecutor {

	void executeEasylinkSearch();
}
