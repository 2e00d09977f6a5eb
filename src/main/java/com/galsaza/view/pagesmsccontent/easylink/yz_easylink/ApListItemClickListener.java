/*
 * Handles a tap on a scanned access point. An open network, whose encryption is "NONE", is
 * configured at once through sendConfig with an empty key. A secured network opens a
 * RepeatPasswordDialog that is prefilled from the fragment's password store and shows the network
 * name. The dialog's answer goes to a WifiPasswordConfirmer, which gets the fragment, the dialog,
 * the decoded name and the scan item.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.ByteUtils;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

final class ApListItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
	final ConnectNetworkFragment fragment;

  ApListItemClickListener(ConnectNetworkFragment configurePageFragment)
  {
    this.fragment = configurePageFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes the adapter's own item list, so that list must match the rows currently
    // shown.
    ApScanItem scanItem = (ApScanItem)((ApListAdapter)this.fragment.listView.getAdapter()).getItems().get(paramInt);        
    boolean isOpen = scanItem.encryption.equals("NONE");
    DeviceItem device = WAApplication.instance.primaryDevice;
    StringBuilder localStringBuilder= new StringBuilder("开始设置网络");
    localStringBuilder.append(device.name);
    // Open networks need no password
    if (isOpen)
    {
      this.fragment.sendConfig(scanItem, "");
      return;
    }
    // The SSID is stored hex-encoded. Its decoded form is both the key for looking up a saved
    // password and the name shown in the dialog message.
    String str1 = ByteUtils.decodeHexString(scanItem.ssid);
    String str2 = this.fragment.passwordStore.getValue(str1);
    // With no saved password the dialog starts with an empty field rather than null.
    if (str2 == null)
      str2 = "";
    RepeatPasswordDialog dialog = new RepeatPasswordDialog(this.fragment.getActivity(), str2, device.name);
    dialog.setMessage(this.fragment.getString(R.string.connectap) + ":\n\n" + this.fragment.getString(R.string.wifi_link_appwd_inputer) + str1 + this.fragment.getString(R.string.wifi_link_appwd_inputer_end));
    dialog.setListener(new WifiPasswordConfirmer(this.fragment, dialog, this.fragment.getActivity(), str1, scanItem));
    dialog.show();
  }
}
