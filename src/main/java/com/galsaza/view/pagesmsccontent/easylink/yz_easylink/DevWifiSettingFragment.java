/*
 * Setup step that asks the user to join the device's own access point, recognised by a BSSID
 * starting with 00:22:6c. Each resume turns Wi-Fi on and checks the current connection. On the
 * device network it shows Next, hides the settings button, and seeds a fresh primary device and
 * the shared link fields with the gateway address and SSID. Otherwise only the settings button
 * shows. Next starts DeviceSearchThread behind a wait dialog, and back shows the failed stage.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

public final class DevWifiSettingFragment extends YzLinkBaseFragment {
    private View rootView = null;
    private Button wifiSettingButton = null;

    @Override
    public final View onCreateView( final LayoutInflater layoutInflater,  final ViewGroup viewGroup, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. If it is still attached to an old
        // parent it is detached first, because a View can have only one parent.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_yz_link_dev_wifi_setting, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }

        this.wifiSettingButton = (Button) this.rootView.findViewById(R.id.btn_dev_wifi_setting);
        String prevText = getString(R.string.global_prev);
        ((Button) this.rootView.findViewById(R.id.veasy_link_prev)).setText(prevText);
        // Next stays hidden until onResume sees the device's network.
        this.rootView.findViewById(R.id.veasy_link_next).setVisibility(View.GONE);

        this.wifiSettingButton.setOnClickListener( new OpenWifiSettingsListener(this));
        this.bindNavButtons(this.rootView);
        return this.rootView;
    }

    @Override
    public final void onResume() {

        super.onResume();
        WifiManager wMgr = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled only asks the system to turn Wi-Fi on and returns before Wi-Fi is up.
        if (!wMgr.isWifiEnabled()) {
            wMgr.setWifiEnabled(true);
        }

        WifiInfo wifiInfo = wMgr.getConnectionInfo();
        boolean isConfigAP = false;
        if (wifiInfo != null) {
            String bssid = wifiInfo.getBSSID();
            // the phone is connected to the device's own access point
            if(bssid != null && bssid.startsWith("00:22:6c")) isConfigAP = true;
            if (isConfigAP) {
                this.rootView.findViewById(R.id.veasy_link_next).setVisibility(View.VISIBLE);
                String nextText = this.getString(R.string.global_next);
                ((Button) this.rootView.findViewById(R.id.veasy_link_next)).setText(nextText);
                this.wifiSettingButton.setVisibility(View.INVISIBLE);
                // A new DeviceItem replaces any earlier primary device, so no fields carry over
                // from a previous device.
                WAApplication.instance.primaryDevice = new DeviceItem();
                WifiManager wifii = (WifiManager) this.getActivity().getSystemService(Context.WIFI_SERVICE);
                DhcpInfo info = wifii.getDhcpInfo();
                // DhcpInfo.gateway stores the IPv4 address low byte first, so the bytes are read
                // from bit 0 upward. For example, 0x0101A8C0 gives 192.168.1.1.
                String ip = new StringBuffer().append(((info.gateway >> 0) & 0xFF) + ".").append(((info.gateway >> 8) & 0xFF) + ".").append(((info.gateway >> 16) & 0xFF) + ".").append((info.gateway >> 24) & 0xFF).toString();
                WAApplication.instance.primaryDevice.ip = ip;

                WifiManager wifiManager = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                WifiInfo connection = wifiManager.getConnectionInfo();
                // getSSID wraps readable names in double quotes, and they are trimmed before the
                // name is stored.
                String ssid = WAApplication.trimQuotes(connection.getSSID());
                WAApplication.instance.primaryDevice.ssid = ssid;
                WAApplication.instance.primaryDevice.name = ssid;
                // The static link fields receive the SSID as both name and password for later
                // steps to read.
                LinkDeviceAddActivity.sLinkSsid = ssid;
                LinkDeviceAddActivity.sLinkPassword = ssid;
                // Returning here skips the lines below that would hide Next again.
                return;
            }
        }

        // Reached when there is no connection info or the BSSID lacks the device prefix.
        rootView.findViewById(R.id.veasy_link_next).setVisibility( View.GONE);
        this.wifiSettingButton.setVisibility( View.VISIBLE);
    }

    @Override
    public final void onBack() {
        super.onBack();
        ((LinkDeviceAddActivity) this.getActivity()).showStep(LinkStage.LINK_YZ_FAILED);
    }

    @Override
    public final void onNext() {
        super.onNext();
        WAApplication.instance.showProgressDialog(this.getActivity(), true, this.getString(R.string.wifi_switch_to_end));
        // The search runs on its own thread while the wait dialog stays up.
        new DeviceSearchThread(this).start();
    }

    @Override
    public final void onCreate( final Bundle bundle) {
        super.onCreate(bundle);
    }
}
