/*
 * Starts one easylink attempt off the UI thread. It replaces any running progress timer with a new
 * one that ticks every 1000 ms from now, and resets startTime and the responded flag. It then sets
 * the shared static connector to product type MAINMUZO, attaches an EasylinkCallbackAdapter and
 * starts broadcasting the given key.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.androidwiimusdk.library.smartlinkver2.EzlinkLog;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;

import java.util.Timer;

final class StartConnectionThread extends Thread
{
final EasylinkConfigFragment owner;
	final String deviceId;
	
  StartConnectionThread(EasylinkConfigFragment configFragment, String deviceId)
  {
    this.owner = configFragment;
    this.deviceId = deviceId;
  }

  @Override
  public final void run()
  {
    if (this.owner.timer != null)
    {
      this.owner.timer.cancel();
    }
    this.owner.timer = new Timer();     	
    this.owner.timer.scheduleAtFixedRate(new ProgressTimerTask(this), 0L, 1000L);
    this.owner.startTime = System.currentTimeMillis();
    // Cleared before startConnection so that update accepts the reply to this attempt, even if an
    // earlier attempt had already been answered.
    this.owner.responded.set(false);
    EzlinkLog.setLogEnable(true);     
    EasylinkConfigFragment.connector.setProductType(ProductType.MAINMUZO);
    EasylinkConfigFragment.connector.setMuzoEzlinkCallback(new EasylinkCallbackAdapter(this));
    EasylinkConfigFragment.connector.startConnection(deviceId);
  }
}
