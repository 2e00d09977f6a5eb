/*
 * Handles broadcasts registered by WAApplication. On a connectivity change it checks the Wi-Fi
 * network. On a connect it refreshes UPnP devices, recomputes WAApplication.notAudioWifi from the
 * access point's BSSID, rebroadcasts a connected intent and marks the network connected; on a
 * disconnect it only rebroadcasts. The image-load action starts an AudioImagesThread and the
 * restart action refreshes devices. Any intent that carries a key event is checked for volume
 * down, which is only logged.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

final class ConnectivityReceiver extends BroadcastReceiver {
    final WAApplication application;

    ConnectivityReceiver(WAApplication application) {
        this.application = application;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent localIntent) {
        String str = localIntent.getAction();
        NetworkInfo.State localState;
        boolean audioWifi;
        // Same string as ConnectivityManager.CONNECTIVITY_ACTION, which WAApplication registers
        // for.
        if (str.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            // Network type 1 is Wi-Fi, so only the Wi-Fi state is checked here, not mobile data.
            localState = ((ConnectivityManager) this.application.getSystemService("connectivity")).getNetworkInfo(1).getState();
            Log.e("wfstate", "wifi changed and State=" + localState);
            if (localState == NetworkInfo.State.CONNECTED) {
                this.application.refreshDevices();
                audioWifi = WAApplication.instance.notAudioWifi;
                boolean bool2 = false;
                String bssid = null;
                WifiManager wm = (WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
                if(!wm.isWifiEnabled()){
                    wm.setWifiEnabled(false);
                }
                WifiInfo wInfo = wm.getConnectionInfo();
                if( wInfo!=null && (bssid = wInfo.getBSSID())!=null && bssid.startsWith("00:22:6c"))
                {
                    bool2 = true;
                }
                // Inverts the match. A BSSID starting with 00:22:6c gives notAudioWifi false; no
                // connection info, no BSSID or another prefix gives true.
                bool2 = bool2 ? false : true;
                if (bool2 != audioWifi) {
                    WAApplication.instance.notAudioWifi = bool2;
                }
                // The action string has two spaces, and any receiver must match it exactly.
                this.application.sendBroadcast(new Intent("wifi  connected"));
                WAApplication.instance.networkConnected = true;
            } else if (localState == NetworkInfo.State.DISCONNECTED) {
                this.application.sendBroadcast(new Intent("wifi disconnected"));
            }else if(localState== NetworkInfo.State.UNKNOWN) {
            }else if(localState == NetworkInfo.State.CONNECTING) {
            }
        }
        if (str.equals(WAApplication.loadImagesAction)) {
            Log.v("AudioImagesQueryService", "AudioImagesQueryService");
            // The thread takes the load off the receiver's thread.
            new AudioImagesThread(this).start();
        }else{
            if(str.equals(WAApplication.restartUpnpAction)) {
                this.application.refreshDevices();
            }
        }

        if(localIntent != null){
            Parcelable object = localIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if(object != null){
                KeyEvent event = (KeyEvent)object;

                if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN){
                    Log.e("DownVol", "vol down:" + event.getKeyCode());
                }
            }
        }
    }
}
