/*
 * Polls on each timer tick until the device registry lists a device whose SSID matches the primary
 * device, then routes the user. Once a match is found, that registry entry replaces the primary
 * device. A device with an empty name, or a name equal to its SSID, goes to alias setting. Any
 * other device returns to a fresh LinkDeviceAddActivity. When the run limit is reached without a
 * match, the same fresh-screen path is taken.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Intent;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.youzhuan.R;

import java.util.Iterator;
import java.util.TimerTask;

final class AliasCheckTask extends TimerTask {
    final AliasCheckTimer timer;

    AliasCheckTask( final AliasCheckTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The counter is incremented before the comparison. With maxRuns 5, runs 1 to 4 search,
        // and run 5 takes the give-up branch below.
        final int runCount = this.timer.runCount.addAndGet(1);
        if (runCount < this.timer.maxRuns) {
            WAApplication.instance.showProgressDialog(this.timer.fragment.getActivity(), true, this.timer.fragment.getResources().getString(R.string.pleasewait));
            final DeviceItem primary = WAApplication.instance.primaryDevice;
            final Iterator<DeviceItem> iterator = DeviceRegistry.getInstance().getAll().iterator();
            boolean b = false;
            while (iterator.hasNext()) {
                final DeviceItem deviceItem = iterator.next();
                if (deviceItem != null) {
                    // Quotes are trimmed on both sides so that a quoted SSID still matches an
                    // unquoted one.
                    if (WAApplication.trimQuotes(deviceItem.ssid).equals(WAApplication.trimQuotes(primary.ssid))) {
                        WAApplication.instance.primaryDevice = deviceItem;
                        b = true;
                        break;
                    }
                    continue;
                }
            }
            if (!b) {
                // No match yet, so the wait dialog stays up and the next tick tries again.
                return;
            }
            // Cancelling this task first keeps later ticks from repeating the navigation.
            this.cancel();
            WAApplication.instance.showProgressDialog(this.timer.fragment.getActivity(), false, null);
            final DeviceItem primaryDevice = WAApplication.instance.primaryDevice;
            // a device still named after its network has no alias yet
            if (primaryDevice != null && (primaryDevice.ssid.equals(primaryDevice.name) || primaryDevice.name.trim().length() == 0)) {
                this.timer.fragment.startActivity(new Intent((LinkDeviceAddActivity) this.timer.fragment.getActivity(), AliasSettingActivity.class));
                ((LinkDeviceAddActivity) this.timer.fragment.getActivity()).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                ((LinkDeviceAddActivity) this.timer.fragment.getActivity()).finish();
                return;
            }
        }
        else {
            this.cancel();
            WAApplication.instance.showProgressDialog(this.timer.fragment.getActivity(), false, null);
        }
        // Reached both when the runs are used up and when the matched device already has an alias.
        ActivityHelper.clearStack();
        ActivityHelper.open(LinkDeviceAddActivity.class);
    }
}
