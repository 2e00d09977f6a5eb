/*
 * Polls on each tick of the timer that YzLinkCheckFragment starts, until the configured device
 * reappears. Each run looks the device up in the registry by deviceSsid and accepts it only at the
 * expected address. On a match it closes the dialog, shows a toast and shows the linked stage.
 * After 40 seconds it cancels the timer and shows the retry stage. Every run that has not timed
 * out also starts a new control-point search.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

import java.util.Timer;
import java.util.TimerTask;

final class SlaveOnlineCheckTask extends TimerTask
{
    final YzLinkCheckFragment fragment;
    final long startTime;
    final Timer timer;

    SlaveOnlineCheckTask( final YzLinkCheckFragment fragment, final long startTime, final Timer timer) {
        super();
        this.fragment = fragment;
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void run() {

        // give up after 40 seconds and offer a retry
        if (System.currentTimeMillis() - this.startTime > 40000L) {
            this.timer.cancel();
            Log.v("toPosition", "----easy link check slave-- timeout to retry");
            YzLinkCheckFragment.showRetry(this.fragment);
        }
        else {
            final DeviceItem device;
            device = DeviceRegistry.getInstance().get(this.fragment.deviceSsid);
            Log.v("toPosition", "----easy link check slave-- d===" + device);
            // A device found under the ssid but at a different IP does not count, and polling
            // continues.
            if (device != null && device.ip.equals(this.fragment.expectedAddress)) {
                this.timer.cancel();
                WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
                WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.global_finish));
                YzLinkCheckFragment.showLinkedDevice(this.fragment, device);
            }
            WAApplication.instance.serviceManager.getControlPoint().search();
        }
    }
}
