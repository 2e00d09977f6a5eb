/*
 * Implements the library's search hook. When WAApplication holds an AndroidUpnpService, it calls
 * into that service with a new org.teleal.cling.model.c.d.f instance. ProgressTimerTask runs it on
 * every tick. While the service is still null the call does nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.androidwiimusdk.library.smartlinkver2.IEasylinkSearchExecutor;
import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;

final class UpnpSearchExecutor
  implements IEasylinkSearchExecutor
{
	final EasylinkConfigFragment fragment;

  UpnpSearchExecutor(EasylinkConfigFragment configFragment)
  {
    this.fragment = configFragment;
  }

  @Override
  public final void executeEasylinkSearch()
  {
    AndroidUpnpService upnpService = WAApplication.instance.upnpService;
    if (upnpService != null)
      upnpService.b().a(new org.teleal.cling.model.c.d.f());
  }
}
