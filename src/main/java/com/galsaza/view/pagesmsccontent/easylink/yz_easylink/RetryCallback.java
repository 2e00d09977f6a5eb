/*
 * Connection callback for a retry. Once connected, the fragment reloads its devices with
 * loadDevices. Failure and timeout both go to the static onRetryConnectFailed, which is given no
 * fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.utils.WifiConnectCallback;

final class RetryCallback implements WifiConnectCallback {
    final ConnectNetworkFragment fragment;

    @Override
    public final void onConnected() {
        this.fragment.loadDevices();
    }

    RetryCallback( final ConnectNetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailed() {
        ConnectNetworkFragment.onRetryConnectFailed();
    }

    @Override
    public final void onTimeout() {
        ConnectNetworkFragment.onRetryConnectFailed();
    }
}
