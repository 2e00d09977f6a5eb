/*
 * Turns a tap on a preset row into an HTTP key-press command to the primary device, ignoring the
 * response.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;

final class KeyPressItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceContentActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // The row position is 0-based and the key number 1-based. For example, the third row
        // (position 2) sends "MCUKeyShortClick:3" to the primary device's IP.
        String cmd = String.format("http://%s/httpapi.asp?command=MCUKeyShortClick:%d",
                WAApplication.instance.primaryDevice.ip, position + 1);
        HttpHelper.get(cmd, new StringResponseHandler());
    }

    KeyPressItemClickListener(DeviceContentActivity owner) {
        super();
        this.activity = owner;
    }
}
