// Stand-in for the vendor's Easylink provisioning SDK: the callback told of each speaker that took
// the Wi-Fi credentials and answered; the map holds its "UUID" and "IP".
package com.androidwiimusdk.library.smartlinkver2;

import java.util.Map;

public interface IMuzoEzlinkCallback {

	void success(Map map);
}
