/*
 * Shows the final step after a device has joined the network. It names the device and the network
 * the phone is currently connected to. Next either opens AliasSettingActivity or finishes the
 * flow. onCreateView and onNext read the device from LinkDeviceAddActivity and apply the same
 * naming test: a name that is blank or equal to the device's SSID counts as unnamed. So the button
 * label, Next or Finish, matches the action onNext takes.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.WifiDevice;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.youzhuan.R;

public final class LinkSuccessFragment extends YzLinkBaseFragment
{
  View rootView;
  private TextView successText = null;

  private TextView wifiHintText = null;

  /**
   * Resolves the same view id, R.id.txt_dev_hint, as wifiHintText, so both fields point to one
   * TextView. Only hintText is written to.
   */
  TextView hintText;
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // When rootView already exists it is detached from its previous parent before being returned
    // again.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_yz_link_success, null);
    }
    else
    {
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    }
    this.hintText = ((TextView)this.rootView.findViewById(R.id.txt_dev_hint));

    this.successText = ((TextView)this.rootView.findViewById(R.id.txt_dev_add_success));
    this.wifiHintText = ((TextView)rootView.findViewById(R.id.txt_dev_hint));

    View localView = this.rootView;
    String str = getString(R.string.global_next);
    ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);

    this.rootView.findViewById(R.id.veasy_link_prev).setVisibility(View.GONE);

    // For example, name "Kitchen" with SSID "Speaker_01" gives Finish. Name "   ", or a name equal
    // to "Speaker_01", gives Next.
    DeviceItem device = ((LinkDeviceAddActivity)getActivity()).getDevice();
    // A device that already has its own name finishes the flow instead of asking for an alias
    if (device.name.trim().length() != 0 && !device.name.equals(device.ssid))
    {
      localView = this.rootView;
      str = getString(R.string.global_finish);
      ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);
    }
    else
    {
      localView = this.rootView;
      str = getString(R.string.global_next);
      ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);
    }

    WifiManager wifiManager = (WifiManager)WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
    // Wi-Fi is turned on if it is off before the current connection info is read for the hint.
    if (!wifiManager.isWifiEnabled())
      wifiManager.setWifiEnabled(true);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    if (wifiInfo != null)
    {
      // A blank name falls back to the SSID. For example, name "  " with SSID "Speaker_01" shows
      // "Speaker_01", then the router text, then the phone's SSID as processed by trimQuotes.
      String trim = device.name.trim();
      if (trim.length() == 0)
        trim = device.ssid;
      this.hintText.setText(trim + " " + getString(R.string.de_connect_routery) + "  " + WAApplication.trimQuotes(wifiInfo.getSSID()));
    }
    bindNavButtons(this.rootView);
    return this.rootView;
  }


  @Override
  public final void onNext()
  {
    super.onNext();
    DeviceItem localDeviceItem = ((LinkDeviceAddActivity)getActivity()).getDevice();
    // With no device in the activity, Next does nothing.
    if (localDeviceItem == null)
      return;
    String str = localDeviceItem.name.trim();
    if ((str.length() == 0) || (localDeviceItem.name.equals(localDeviceItem.ssid)))
      {

      // The static currentDevice passes the device to AliasSettingActivity before that activity
      // starts. The device is wrapped in a WifiDevice together with the string "upnp".
      AliasSettingActivity.currentDevice = new WifiDevice("upnp",localDeviceItem);
      // The link activity is finished and AliasSettingActivity is started in its place, sliding in
      // from the right.
      getActivity().finish();
      startActivity(new Intent(getActivity(), AliasSettingActivity.class));
      getActivity().overridePendingTransition(R.anim.push_right_in, 0);
    }    
    else
    {
      // An already-named device needs no alias, so the hosting activity is simply closed.
      ActivityHelper.getInstance();
      ActivityHelper.finishActivity(getActivity());
    }
  }
}
