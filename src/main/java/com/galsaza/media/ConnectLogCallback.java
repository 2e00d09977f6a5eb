/*
 * Logging-only handler for connectMasterAp replies: the success text and the failure cause go to
 * the wlanConnectAp log after the base handler runs.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.http.StringResponseHandler;

final class ConnectLogCallback extends StringResponseHandler {
    @Override
    public final void onTextSuccess(String content) {
        super.onTextSuccess(content);
        Log.v("wlanConnectAp", "wlanConnectAp success " + content);

    }

    @Override
    public final void onTextFailure(Throwable error) {
        super.onTextFailure(error);
        Log.v("wlanConnectAp", "wlanConnectAp fail" + error.getCause());
    }
}
