/*
 * Reconnects the phone to the primary device's network after configuration. It shows a wait dialog
 * with the device name and connects with dialogs on and scanListener as the callback. It also
 * clears the fragment's pending handler work so searchRunnable cannot fire meanwhile.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

final class ConfigSuccessTask implements Runnable {
   final ConnectNetworkFragment fragment;

   ConfigSuccessTask(final ConnectNetworkFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // primaryDevice must be set before this runs, because its name is read without a null check.
      final DeviceItem primary = WAApplication.instance.primaryDevice;
      WAApplication.instance.showProgressDialog(this.fragment.getActivity(), true, this.fragment.getString(R.string.wifi_switch_to_start) + "\n" + primary.name + this.fragment.getString(R.string.wifi_switch_to_end));
      this.fragment.utils.setShowDialog(true);
      this.fragment.utils.setCallback(this.fragment.scanListener);
      this.fragment.utils.connectToDevice(primary);
      this.fragment.handler.removeCallbacksAndMessages(null);
      this.fragment.handler.removeCallbacks(this.fragment.searchRunnable);
   }
}
