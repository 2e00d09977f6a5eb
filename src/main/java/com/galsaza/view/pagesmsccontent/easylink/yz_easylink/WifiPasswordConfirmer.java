/*
 * Handles the result of the repeat-password dialog for one access point. A plain confirm only
 * closes the dialog. Confirmed text that passes the check is saved for the network through
 * passwordStore and sent with the scan item by sendConfig. The dialog closes in every case,
 * including after a rejected entry.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.view.dialog.ItemCallback;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

final class WifiPasswordConfirmer implements ItemCallback {
   final ConnectNetworkFragment fragment;

   final Activity activity;
   final RepeatPasswordDialog dialog;
   final String ssid;
   final ApScanItem apItem;

   WifiPasswordConfirmer(final ConnectNetworkFragment fragment, final RepeatPasswordDialog dialog, final Activity activity, final String ssid, final ApScanItem apItem) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.activity = activity;
      this.ssid = ssid;
      this.apItem = apItem;
   }

   @Override
   public final void onConfirm() {
      this.dialog.dismiss();
   }

   @Override
   public final void onConfirmText(final String s) {
      // a password with spaces or shorter than four characters is rejected
      if (s.contains(" ") || s.length() < 4) {
         WAApplication.instance.showToast(this.activity, this.fragment.getString(R.string.ap_pwd_error));
      } else {
         // Credentials are stored under the ssid given to this callback, not under the scan item's
         // ssid field.
         this.fragment.passwordStore.saveCredentials(this.ssid, s);
         this.fragment.sendConfig(this.apItem, s);
      }
      this.dialog.dismiss();
   }
}
