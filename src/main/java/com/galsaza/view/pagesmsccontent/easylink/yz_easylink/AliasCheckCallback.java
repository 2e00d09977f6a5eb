/*
 * Reacts to the outcome of a Wi-Fi connect attempt. On success it shows a wait dialog and starts
 * an AliasCheckTimer allowed five runs. On failure or timeout it hands over to the fragment's
 * onAliasConnectFailed.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiConnectCallback;
import com.galsaza.youzhuan.R;

final class AliasCheckCallback implements WifiConnectCallback {
    final ConnectNetworkFragment fragment;

    @Override
    public final void onConnected() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), true, this.fragment.getActivity().getString(R.string.pleasewait) + "::别名检查中...");
        AliasCheckTimer t = new AliasCheckTimer(this.fragment, 5);
        // The task is built with the timer it runs on because it reads that timer's counter and
        // limit. The first run starts at once, and later runs follow every 3 seconds.
        t.scheduleAtFixedRate( new AliasCheckTask(t), 0L, 3000L);
    }

    AliasCheckCallback( final ConnectNetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailed() {
        ConnectNetworkFragment.onAliasConnectFailed(this.fragment);
    }

    @Override
    public final void onTimeout() {
        ConnectNetworkFragment.onAliasConnectFailed(this.fragment);
    }
}
