/*
 * Receives the easylink library's success callback and passes its result map to
 * org.teleal.cling.android.a.a(). EasylinkConfigFragment registers itself as an Observer with that
 * same call's result.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.androidwiimusdk.library.smartlinkver2.IMuzoEzlinkCallback;

import java.util.Map;

final class EasylinkCallbackAdapter implements IMuzoEzlinkCallback
{
final StartConnectionThread thread;

  EasylinkCallbackAdapter(StartConnectionThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void success(Map map)
  { 
    org.teleal.cling.android.a.a().a(map);
  }
}
