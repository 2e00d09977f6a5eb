/*
 * Shows the access-point step of the device link flow. On each resume it clears pending handler
 * work and asks the primary device for its status, with a DeviceScanCallback handling the reply.
 * List taps go to ApListItemClickListener. sendConfig sends the chosen network and key to the
 * device's IP and posts an ApplyWifiConfigTask two seconds later. Next starts an AliasCheckTimer
 * that runs an AliasCheckTask. The handler, the two callbacks and the runnable built in the
 * constructor are shared with these helper classes, which reach back through the fragment's
 * package-visible fields.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.media.ApConnector;
import com.galsaza.media.DeviceApi;
import com.galsaza.model.ApScanItem;
import com.galsaza.storage.WifiPasswordStore;
import com.galsaza.utils.WifiConnectCallback;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

public final class ConnectNetworkFragment extends YzLinkBaseFragment
{
  ApListAdapter adapter;
  /**
   * Created in onCreateView. ApListItemClickListener reads saved passwords from it, keyed by the
   * decoded SSID.
   */
  WifiPasswordStore passwordStore;
  WifiConnector utils;
  private View rootView;

  Handler handler;
  WifiConnectCallback connectListener;
  WifiConnectCallback scanListener;
  Runnable searchRunnable;
  /**
   * Reassigned in every onCreateView. The item click listener resolves taps through this list's
   * adapter.
   */
  ListView listView;
  public ConnectNetworkFragment()
  {
    this.rootView =null;
    this.handler = new Handler(android.os.Looper.getMainLooper()); // built by showStep, also off the main thread
    this.connectListener = new AliasCheckCallback(this);
    this.scanListener = new RetryCallback(this);
    this.searchRunnable = new LoadingStopTask(this);
  }
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The inflated view is kept and reused when the view is recreated. If it is still attached to
    // an old parent it must be detached first, because Android refuses to add a view that already
    // has a parent.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_yz_link_connect_network, null);
    }
    else if (this.rootView.getParent() != null)
    {
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    }
    this.listView = ((ListView)this.rootView.findViewById(R.id.vlist));

  
    View localView = this.rootView;
    String str = getString(R.string.global_prev);
    ((Button)localView.findViewById(R.id.veasy_link_prev)).setText(str);

    localView = this.rootView;
    str = getString(R.string.global_next);
    ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);

    // The listener only reads passwordStore when a tap arrives, and no tap can arrive before this
    // method returns. So passwordStore may be assigned after this line.
    this.listView.setOnItemClickListener(new ApListItemClickListener(this));
   
    this.passwordStore = new WifiPasswordStore(getActivity());
    this.utils = new WifiConnector(getActivity());

    getActivity().setVolumeControlStream(3);

    bindNavButtons(this.rootView);
    return this.rootView;
  }
  @Override
  public final void onNext()
  {
    super.onNext();
    // Runs the check right away and then at a fixed 3000 ms rate. The timer gets the fragment and
    // the count 3, and the task gets the timer.
    AliasCheckTimer checkTimer = new AliasCheckTimer(this, 3);        
    checkTimer.scheduleAtFixedRate(new AliasCheckTask(checkTimer), 0L, 3000L);
  }
  /**
   * Because handler is bound to the main looper, ConfigSuccessTask runs on the UI thread whichever
   * thread calls this.
   */
  static void onAliasConnectFailed(ConnectNetworkFragment fragment)
  {
    fragment.handler.post(new ConfigSuccessTask(fragment));
  }
  /**
   * Closes LinkDeviceAddActivity by class through ActivityHelper, so it needs no fragment or
   * activity reference.
   */
  static void onRetryConnectFailed()
  {
    ActivityHelper.getInstance();
    ActivityHelper.finishActivityByClass(LinkDeviceAddActivity.class);
  }
  /**
   * The key is empty for open networks. The progress dialog stays up while the device applies the
   * settings. ApplyWifiConfigTask follows 2000 ms later on the main handler.
   */
  final void sendConfig(ApScanItem item, String key)
  {
    WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.ap_config_going));
    ApConnector.connectAccessPoint(WAApplication.instance.primaryDevice.ip, item, key);
    this.handler.postDelayed(new ApplyWifiConfigTask(this, item), 2000L);
  }
  /**
   * Shows a wait dialog and requests the primary device's status. DeviceScanCallback gets this
   * fragment so it can act on the reply.
   */
  final void loadDevices()
  {
    WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
    DeviceApi.fetchDeviceStatus(WAApplication.instance.primaryDevice, new DeviceScanCallback(this));
  }
  @Override
  public final void onBack()
  {
    super.onBack();
    ((LinkDeviceAddActivity)getActivity()).showStep(LinkStage.LINK_YZ_DEVICES_SETTING);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // Drops every queued message and callback first, including an ApplyWifiConfigTask still
    // pending from an earlier sendConfig, so stale work cannot run after the reload.
    this.handler.removeCallbacksAndMessages(null);
    this.handler.removeCallbacks(this.searchRunnable);
    loadDevices();
  }
}
