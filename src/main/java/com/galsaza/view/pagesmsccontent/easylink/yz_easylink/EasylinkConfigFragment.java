/*
 * Runs the easylink step, which broadcasts the network key and waits for a device to answer.
 * onCreate registers the fragment as an Observer. onCreateView replaces the shared static
 * connector with a new EasylinkConnector. onActivityCreated starts a StartConnectionThread, which
 * begins the broadcast and a one-second progress timer. On the first matching event, update sends
 * the device an HTTP stop request, removes the connector's matcher, stop handler and sender,
 * cancels the timer and posts a DeviceAddRunnable. Back and destroy stop the connector and clear
 * the static reference.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidwiimusdk.library.smartlinkver2.EasylinkConnector;
import com.androidwiimusdk.library.smartlinkver2.EzlinkLog;
import com.views.view.progress.ProgressWheel;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EasylinkConfigFragment extends YzLinkBaseFragment
  implements Observer
{
  /**
   * Static so that StartConnectionThread and every lifecycle method share one connector. It is
   * null after onBack or onDestroy until the next onCreateView, and StartConnectionThread
   * dereferences it without a check.
   */
  public static EasylinkConnector connector = null;

  private View rootView = null;

  @Override
  public final synchronized void update(Observable paramObservable, Object paramObject)
  {
    // Any other kind of notification argument is ignored.
    if (paramObject instanceof org.teleal.cling.android.c)
    {
      org.teleal.cling.android.c event = (org.teleal.cling.android.c)paramObject;
      int i = event.a();
      boolean bool = this.responded.get();
      // The responded flag makes this branch run at most once per attempt. The first matching
      // event sets it and unregisters the fragment, so later events fall through. The method is
      // synchronized, so the check and the set cannot interleave between threads.
      if ((i == org.teleal.cling.android.d.a) && (!bool))
      {
        this.responded.set(true);
        org.teleal.cling.android.a.a().deleteObserver(this);
        Map localMap = event.b();
        String uuid = (String)localMap.get("UUID");
        String ip = (String)localMap.get("IP");
        // With no IP there is nowhere to send the stop request, but the connector cleanup, the
        // timer cancel and the DeviceAddRunnable still follow, with a null ip.
        if (ip != null)
        {
          // Tell the device to stop answering the easylink broadcast
          String stopUrl = "http://" + ip + "/httpapi.asp?command=EasyLinkResponseStop";
          HttpURLConnection localHttpURLConnection = null;
          try
          {
            localHttpURLConnection = (HttpURLConnection)new URL(stopUrl).openConnection();
            localHttpURLConnection.setRequestMethod("GET");
            // Waits at most 3000 ms for the connection to open.
            localHttpURLConnection.setConnectTimeout(3000);
            localHttpURLConnection.connect();
            InputStream localInputStream = localHttpURLConnection.getInputStream();
            byte[] arrayOfByte = new byte[100];
            // Reads at most 100 bytes of the reply. The trimmed text is only logged.
            localInputStream.read(arrayOfByte);
            localInputStream.close();
            EzlinkLog.a("--------from ---stophttp---" + new String(arrayOfByte).trim());
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
            EzlinkLog.a(ip + "--------from ---stophttp--- failure:" + localException2.getMessage());
            if (localHttpURLConnection != null)
            {
              try
              {
                localHttpURLConnection.disconnect();
              }
              catch (Exception localException3)
              {
              }
            }
            // On failure it waits 3 s and tries once more. The pause runs on whatever thread
            // delivered the notification, and that thread holds this fragment's monitor because
            // update is synchronized.
            try
            {
              Thread.sleep(3000L);
            }
            catch (InterruptedException localInterruptedException1)
            {
              localInterruptedException1.printStackTrace();
            }
            // Retry the stop request once after the pause
            HttpURLConnection retryConnection = null;
            try
            {
              retryConnection = (HttpURLConnection)new URL(stopUrl).openConnection();
              retryConnection.setRequestMethod("GET");
              retryConnection.setConnectTimeout(3000);
              retryConnection.connect();
              InputStream localInputStream3 = retryConnection.getInputStream();
              byte[] arrayOfByte3 = new byte[100];
              localInputStream3.read(arrayOfByte3);
              localInputStream3.close();
              EzlinkLog.a("--------from ---stophttp---#3" + new String(arrayOfByte3).trim());
            }
            catch (Exception localException5)
            {
              // A second failure is only logged. The flow goes on to the cleanup below either way.
              EzlinkLog.a(ip + "--------from ---stophttp--- failure #3:" + localException5.getMessage());
            }
            if (retryConnection != null)
            {
              try
              {
                retryConnection.disconnect();
              }
              catch (Exception localException6)
              {
              }
            }
          }
          finally
          {
            // Disconnects the first connection on every path. The catch may already have
            // disconnected it, and any exception from doing it again is swallowed.
            if (localHttpURLConnection != null)
            {
              try
              {
                localHttpURLConnection.disconnect();
              }
              catch (Exception localException8)
              {
              }
            }
          }
        }
        // Removes the connector's parts but keeps the reference. onBack or onDestroy later calls
        // stopConnection and sets it to null.
        if (connector != null)
        {
          connector.removeMatcher();
          connector.removeStopHandler();
          connector.removeSender();
        }
        // Stops ProgressTimerTask so its one-minute timeout cannot send the user to the retry step
        // after a device has answered.
        if (this.timer != null)
          this.timer.cancel();
        // update may run off the UI thread, so the fragment switch is posted to handler. That
        // handler is bound to the looper of the thread that constructed this fragment.
        this.handler.post(new DeviceAddRunnable(this, ip, uuid));
      }
    }
  }

  private TextView configNetText = null;

  /**
   * Cleared by StartConnectionThread at the start of each attempt and set once a device reply is
   * accepted.
   */
  AtomicBoolean responded = new AtomicBoolean(false);

  ProgressWheel progressWheel = null;  
  Handler handler = new Handler();
  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // The activity's key becomes the argument to connector.startConnection. onCreateView runs
    // before onActivityCreated, so the connector already exists when the thread starts.
    String str = ((LinkDeviceAddActivity)getActivity()).getLinkKey();
    Thread localThread = new StartConnectionThread(this, str);
    localThread.start();
  }

  /**
   * Created or replaced by StartConnectionThread, and cancelled either on success in update or on
   * timeout in ProgressTimerTask.
   */
  Timer timer = null;
  /**
   * Set by StartConnectionThread when it schedules the timer. ProgressTimerTask measures elapsed
   * time from this value.
   */
  long startTime = 0L;
  long elapsedMillis = 0L;
  private TextView waitText = null;
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The view is inflated once and reused. On reuse it is detached from its previous parent so it
    // can be attached again.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_yz_link_config, null);
    }
    else if (this.rootView.getParent() != null)
    {
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    }
    this.configNetText = ((TextView)this.rootView.findViewById(R.id.txt_config_net));
    this.waitText = ((TextView)this.rootView.findViewById(R.id.txt_wait));
    this.progressWheel = ((ProgressWheel)this.rootView.findViewById(R.id.dev_search_progressbar));
    View localView = this.rootView;
    String str = getString(R.string.global_back);
    ((Button)localView.findViewById(R.id.veasy_link_prev)).setText(str);

    localView = this.rootView;
    str = getString(R.string.global_next);
    ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);
    // This step has no Next action. It advances by itself when a device answers or when the
    // timeout fires.
    this.rootView.findViewById(R.id.veasy_link_next).setVisibility(View.GONE);
    // The maximum equals ProgressTimerTask's 60000 ms timeout, so elapsed milliseconds can be fed
    // straight into the wheel.
    this.progressWheel.setMaxProgressStandard(60000.0F); 
    // A connector left over from an earlier view is stopped before the new one replaces it, so the
    // earlier broadcast does not keep running.
    if (connector != null)
    {
      connector.stopConnection();
      connector = null;
    }
     
    connector = new EasylinkConnector(getActivity());
    bindNavButtons(this.rootView);          
    return this.rootView;
  }

  @Override
  public final void onBack()
  {
    super.onBack();
    // Stops the broadcast before returning to step 1.
    if (connector != null)
    {
      connector.stopConnection();
      connector = null;
    }
    ((LinkDeviceAddActivity)getActivity()).showStep(LinkStage.LINK_YZ_STEP1);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);    
    // Registers before the connection thread exists, so a reply cannot arrive unobserved. The
    // first accepted reply or onDestroy removes the registration.
    org.teleal.cling.android.a.a().addObserver(this);
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    org.teleal.cling.android.a.a().deleteObserver(this);
    if (connector != null)
    {
      connector.stopConnection();
      connector = null;
    }
  }

  @Override
  public final void onNext()
  {
    super.onNext();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
  }
}
