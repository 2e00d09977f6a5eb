/*
 * Final check step, with no navigation buttons, that waits for the configured device to come back
 * online. setDeviceSsid and setExpectedAddress supply the registry key and the address the device
 * must report. Both must be set before onCreate, because the first check runs at once. onCreate
 * starts a timer that fires SlaveOnlineCheckTask immediately and then every 2 seconds. That task
 * calls showLinkedDevice on success or showRetry after its timeout, and each switches the
 * activity's stage.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

import java.util.Timer;

public final class YzLinkCheckFragment extends YzLinkBaseFragment {
    String expectedAddress = null;
    String deviceSsid = null;
    private View rootView = null;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The view is reused across re-creation and detached from any old parent first.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_yz_link_config_network, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        this.rootView.findViewById(R.id.veasy_link_next).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.veasy_link_prev).setVisibility(View.GONE);
        return this.rootView;
    }

    /**
     * Called from the timer's thread when the 40-second check expires.
     */
    static void showRetry(final YzLinkCheckFragment fragment) {
        ((LinkDeviceAddActivity) fragment.getActivity()).showStep(LinkStage.LINK_YZ_RETRY);
    }

    /**
     * The found device is handed to the activity before the switch to the OK stage.
     */
    static void showLinkedDevice(final YzLinkCheckFragment fragment, final DeviceItem device) {
        ((LinkDeviceAddActivity) fragment.getActivity()).setDevice(device);
        ((LinkDeviceAddActivity) fragment.getActivity()).showStep(LinkStage.LINK_YZ_OK);
    }

    public final void setExpectedAddress(final String expectedAddress) {
        this.expectedAddress = expectedAddress;
    }

    public final void setDeviceSsid(final String deviceSsid) {
        this.deviceSsid = deviceSsid;
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Log.v("toPosition", "----easy link check slave--online but need checking it");
        final long currentTimeMillis = System.currentTimeMillis();
        final Timer timer = new Timer();
        // Only the task keeps a reference to this timer, and the task is what cancels it.
        timer.scheduleAtFixedRate(new SlaveOnlineCheckTask(this, currentTimeMillis, timer), 0L, 2000L);
    }
}
