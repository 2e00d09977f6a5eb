/*
 * Slide-menu fragment that lists content sources and acts on a tapped entry. It observes
 * MenuManager: onCreate registers it and restores the saved selection and items, and
 * onActivityCreated either binds those items to a SlideMenuAdapter or asks MenuManager to build
 * the menu. update posts a DataLoadRunnable for each MenuEvent onto the fragment's Handler, and
 * handleMenuEvent dispatches events by type. Taps arrive through MenuItemClickListener at
 * onMenuItemSelected, which opens a content fragment in R.id.vfrag, browses a play queue behind a
 * progress dialog, launches another activity, or switches the current device's input mode.
 * onDestroy unregisters the observer and drops pending posts.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.SlideMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceApi;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuItem;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.PlayQueueListener;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.TrackListener;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioListFragment;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicBarFragment;
import com.galsaza.view.pagesmsccontent.preset.TTPodSearchFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TTPodFragment;
import com.galsaza.view.pagesmsccontent.tunein.NetRadioFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMenuFragment;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class MenuFragment extends BaseFragment
  implements Observer
{
  /**
   * Host activity stored in onAttach; it is later cast to FragmentActivity or
   * MusicContentPagersActivity.
   */
  Activity activity;
  ListView menuList;
  Button exitButton;
  View rootView;
  /**
   * UI work from observer callbacks and menu selections is posted through this handler.
   */
  Handler handler;
  /**
   * ActivityRefresher created in onCreate and posted with zero delay after most selections, so the
   * pager moves to its middle page on a later loop pass.
   */
  Runnable refreshTask;
  /**
   * Highlighted row; -1 means none. It is saved and restored through the instance-state bundle.
   */
  int selectedPosition;
  /**
   * Restored from saved state in onCreate; a null or empty list makes onActivityCreated request a
   * fresh menu build instead of binding an adapter.
   */
  List<MenuItem> menuItems;
  SlideMenuAdapter adapter;
  TextView internetText;

  public MenuFragment()
  {
    // The no-argument Handler binds to the Looper of the thread constructing the fragment.
    this.handler = new Handler();
    this.refreshTask = null;
    this.selectedPosition = -1;
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Registered here and removed in onDestroy, so MenuManager stops notifying this fragment once
    // it is destroyed.
    MenuManager.getInstance().addObserver(this);
    this.refreshTask = new ActivityRefresher(this);
    if (paramBundle != null)
    {
      // These keys must match those written in onSaveInstanceState.
      this.selectedPosition = paramBundle.getInt("selectedItemPosition");
      this.menuItems = ((List)paramBundle.getSerializable("menuItems"));
    }
    Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
    // rootView is kept across view recreations. If it is still attached to its previous parent, it
    // is detached first, because a view added to a second parent throws IllegalStateException.
    if (this.rootView == null)
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_menu_content_left, null);
    else if (this.rootView.getParent() != null)
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    // initViews looks the child views up again on every call and refreshes the internet warning.
    initViews();
    this.exitButton.setOnClickListener(new BackClickListener(this));
    return this.rootView;
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
    // With no items, no adapter is created here; the menu is requested from MenuManager and the
    // list stays unbound for now.
    if ((this.menuItems == null) || (this.menuItems.size() == 0))
    {
      MenuManager.getInstance().buildMenu();
      return;
    }
    this.adapter = new SlideMenuAdapter((FragmentActivity)this.activity, this.menuItems);
    this.menuList.setAdapter(this.adapter);
    this.menuList.setOnItemClickListener(new MenuItemClickListener(this));
    // Restores the highlight of a saved selection after recreation.
    if (this.selectedPosition != -1)
    {
      this.adapter.setSelectedPosition(this.selectedPosition);
      this.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    Log.v("vfrag", getClass().getSimpleName() + ",isVisibleToUser" + paramBoolean);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    Log.v("vfrag", getClass().getSimpleName() + ",onResume");
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    Log.v("vfrag", getClass().getSimpleName() + ",onPause");
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    Log.v("vfrag", getClass().getSimpleName() + ",onStop");
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    MenuManager.getInstance().deleteObserver(this);
    // Drops every pending post, including refreshTask and queued event runnables, so none run
    // after destruction.
    this.handler.removeCallbacksAndMessages(null);
    Log.v("vfrag", getClass().getSimpleName() + ",onDestroy");
  }

  @Override
  public final void update(Observable paramObservable, Object paramObject)
  {
    Log.v("vfrag", getClass().getSimpleName() + ",update  observable");
    // Only MenuEvent arguments are handled, and the work is posted so it runs on the handler's
    // thread rather than the notifier's.
    if ((this.handler != null) && ((paramObject instanceof MenuEvent)))
      this.handler.post(new DataLoadRunnable(this, paramObject));
  }

  /**
   * Dispatches on the item's key. Page keys create a fragment that the shared block below shows.
   * The douban and pandora keys highlight the row, show a progress dialog and browse a queue. The
   * spotify and light_ctrl keys start another activity. Any other key ends up in the device
   * input-switch section. Example: "TuneIn" creates a NetRadioFragment, then the row is
   * highlighted, refreshTask is posted, the back stack is cleared and R.id.vfrag is replaced.
   */
  static void onMenuItemSelected(MenuFragment paramMenuFragment, int paramInt, MenuItem paramMenuItem)
  {
    String str = paramMenuItem.key;
    Fragment localFragment;
    if (str.equals("favorite"))
    {
      localFragment = new FavoriteFragment();
    }
    else if (str.equals("music"))
    {
      localFragment = new MyMusicBarFragment();
    }
    else if (str.equals("search"))
    {
      localFragment = new TTPodSearchFragment();
    }
    else if (str.equals("douban"))
    {
      // Douban highlights the row and clears the pager back stack before showing the wait dialog
      // and browsing the Douban queue through a DetailCallback.
      paramMenuFragment.selectedPosition = paramInt;
      paramMenuFragment.adapter.setSelectedPosition(paramInt);
      paramMenuFragment.adapter.notifyDataSetChanged();
      paramMenuFragment.refreshMusicPager();
      paramMenuFragment.handler.postDelayed(paramMenuFragment.refreshTask, 0L);
      String str1 = ((FragmentActivity)paramMenuFragment.activity).getString(R.string.pleasewait);
      WAApplication.instance.showProgressDialog((FragmentActivity)paramMenuFragment.activity, true, str1);
      TrackListener localTrackListener = new DetailCallback(paramMenuFragment);
      PlayQueueManager localPlayQueueManager1 = WAApplication.instance.getListener();
      if (localPlayQueueManager1 == null)
      {
        new IllegalArgumentException(" dlna service provider is null");
        // Without a queue manager, the callback's error path runs at once.
        localTrackListener.onError();
        // localFragment stays null, so control goes on to the device section, which does nothing
        // for this key.
        localFragment = null;
      }
      else
      {
        localPlayQueueManager1.browseDoubanQueue(localTrackListener);
        localFragment = null;
      }
    }
    else if (str.equals("pandora"))
    {
      // Pandora does the same as douban but does not clear the back stack, and it browses through
      // a QueueCallback.
      paramMenuFragment.selectedPosition = paramInt;
      paramMenuFragment.adapter.setSelectedPosition(paramInt);
      paramMenuFragment.adapter.notifyDataSetChanged();
      paramMenuFragment.handler.postDelayed(paramMenuFragment.refreshTask, 0L);
      String str2 = ((FragmentActivity)paramMenuFragment.activity).getString(R.string.pleasewait);
      WAApplication.instance.showProgressDialog((FragmentActivity)paramMenuFragment.activity, true, str2);
      PlayQueueListener localPlayQueueListener = new QueueCallback(paramMenuFragment);
      PlayQueueManager localPlayQueueManager2 = WAApplication.instance.getListener();
      if (localPlayQueueManager2 == null)
      {
        new IllegalArgumentException(" dlna service provider is null");
        localPlayQueueListener.onError();
        localFragment = null;
      }
      else
      {
        localPlayQueueManager2.browseQueue(localPlayQueueListener);
        localFragment = null;
      }
    }
    else if (str.equals("TTPod"))
    {
      localFragment = new TTPodFragment();
    }
    else if (str.equals("TuneIn"))
    {
      localFragment = new NetRadioFragment();
    }
    else if (str.equals("Ximalaya"))
    {
      localFragment = new XimalayaMenuFragment();
    }
    else if (str.equals("spotify"))
    {
      PackageManager localPackageManager = WAApplication.instance.getApplicationContext().getPackageManager();
      new Intent();
      // getLaunchIntentForPackage returns null when the package has no launchable activity; the
      // user then gets a toast and nothing else happens.
      Intent localIntent = localPackageManager.getLaunchIntentForPackage("com.spotify.music");
      if (localIntent == null)
      {
        WAApplication.instance.showToast(paramMenuFragment.getActivity(), WAApplication.instance.getResources().getString(R.string.sourcemanage_spotify_001));
        return;
      }
      paramMenuFragment.startActivity(localIntent);
      localFragment = null;
    }
    else
    {
      if (str.equals("light_ctrl"))
      {
        // Light control highlights the row and opens LightCtrlActivity with no enter animation and
        // a push-down exit. It returns before the device section.
        paramMenuFragment.selectedPosition = paramInt;
        paramMenuFragment.adapter.setSelectedPosition(paramInt);
        paramMenuFragment.adapter.notifyDataSetChanged();
        paramMenuFragment.startActivity(new Intent(paramMenuFragment.getActivity(), LightCtrlActivity.class));
        paramMenuFragment.getActivity().overridePendingTransition(0, R.anim.push_down_out);
        return;
      }
      // Unrecognised keys leave localFragment null and go on to the device section below.
      if (str.equals("IHeartRadio"))
        localFragment = new IHeartRadioListFragment();
      else
        localFragment = null;
    }
    // Order for page keys: update the highlight, queue refreshTask to run on a later loop pass,
    // clear the back stack, then replace the content container.
    if (localFragment != null)
    {
      paramMenuFragment.selectedPosition = paramInt;
      paramMenuFragment.adapter.setSelectedPosition(paramInt);
      paramMenuFragment.adapter.notifyDataSetChanged();
      paramMenuFragment.handler.postDelayed(paramMenuFragment.refreshTask, 0L);
      paramMenuFragment.refreshMusicPager();
      FragmentTransaction localFragmentTransaction = ((FragmentActivity)paramMenuFragment.activity).getSupportFragmentManager().beginTransaction();
      localFragmentTransaction.replace(R.id.vfrag, localFragment);
      localFragmentTransaction.commit();
      return;
    }
    // items without a content page switch the device's input source
    DeviceItem localDeviceItem = WAApplication.instance.currentDevice;
    // With no current device, keys that reach this point do nothing.
    if (localDeviceItem != null)
    {
      String str3;
      // The separator row switches nothing.
      if (!str.equals("plm_sperator"))
      {
        if (str.equals("plm_line-in"))
        {
          DeviceApi.switchMode(localDeviceItem, "line-in");
          str3 = "line-in";
        }
        else if (str.equals("plm_bluetooth"))
        {
          DeviceApi.switchMode(localDeviceItem, "bluetooth");
          str3 = "bluetooth";
        }
        else if (str.equals("plm_udisk"))
        {
          DeviceApi.switchMode(localDeviceItem, "udisk");
          str3 = "udisk";
        }
        else if (str.equals("plm_optical"))
        {
          DeviceApi.switchMode(localDeviceItem, "optical");
          str3 = "optical";
        }
        else
        {
          str3 = null;
        }
      }
      else
      {
        str3 = null;
      }
      if (str3 != null)
      {
        // Example: "plm_bluetooth" sends switchMode "bluetooth", records "BLUETOOTH" as the track
        // source, then redraws the list.
        localDeviceItem.player.setTrackSource(str3.toUpperCase());
        paramMenuFragment.adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Only three event types are acted on, and any other type is ignored. TYPE_SUPPORT_MENU posts an
   * AdapterSetupRunnable, TYPE_UUID_CHANGED clears the highlight only once an adapter exists, and
   * TYPE_INTERNET_CHANGED posts a PlayerVisibilityRunnable.
   */
  static void handleMenuEvent(MenuFragment paramMenuFragment, MenuEvent paramMenuEvent)
  {
    Log.v("vfrag", paramMenuFragment.getClass().getSimpleName() + ",update  observable" + paramMenuEvent.getType());
    if (paramMenuEvent.getType() == MenuEventType.TYPE_SUPPORT_MENU)
    {
      if (paramMenuFragment.handler != null)
        paramMenuFragment.handler.post(new AdapterSetupRunnable(paramMenuFragment, paramMenuEvent));
    }
    else if (paramMenuEvent.getType() == MenuEventType.TYPE_UUID_CHANGED)
    {
      if (paramMenuFragment.adapter != null)
      {
        paramMenuFragment.selectedPosition = -1;
        paramMenuFragment.adapter.setSelectedPosition(paramMenuFragment.selectedPosition);
        paramMenuFragment.adapter.notifyDataSetChanged();
      }
    }
    else if ((paramMenuEvent.getType() == MenuEventType.TYPE_INTERNET_CHANGED) && (paramMenuFragment.handler != null))
    {
      paramMenuFragment.handler.post(new PlayerVisibilityRunnable(paramMenuFragment));
    }
  }

  /**
   * The cast succeeds only while the fragment is attached to a MusicContentPagersActivity. The
   * method synchronizes on the fragment.
   */
  final synchronized void refreshMusicPager()
  {
    ((MusicContentPagersActivity)getActivity()).clearBackStack();
  }

  @Override
  public final void initViews()
  {
    this.menuList = ((ListView)this.rootView.findViewById(R.id.vlist));
    this.exitButton = ((Button)this.rootView.findViewById(R.id.vexit));
    this.internetText = ((TextView)this.rootView.findViewById(R.id.vmenu_internet));
    this.exitButton.setText(getString(R.string.title_devices));
    // Hides the button but keeps its space.
    this.exitButton.setVisibility(View.INVISIBLE);
    // The internet warning is shown only when the current device reports no internet; with no
    // current device, its visibility is left as inflated.
    DeviceItem localDeviceItem = WAApplication.instance.currentDevice;
    if (localDeviceItem != null)
    {
      if (localDeviceItem.deviceStatus.isInternetAvailable())
        this.internetText.setVisibility(View.GONE);
      else
        this.internetText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void bindListeners()
  {
    this.exitButton.setOnClickListener(new BackClickListener(this));
  }

  @Override
  public final void onReset()
  {
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // Stored here, before the activity casts that onActivityCreated and onMenuItemSelected make.
    this.activity = paramActivity;
    Log.e("vfrag", getClass().getSimpleName() + ",onAttach" + paramActivity);
  }

  @Override
  public final void onSaveInstanceState(Bundle paramBundle)
  {
    paramBundle.putInt("selectedItemPosition", this.selectedPosition);
    // The cast requires the list's runtime type to be Serializable; otherwise it throws
    // ClassCastException.
    paramBundle.putSerializable("menuItems", (Serializable)this.menuItems);
    super.onSaveInstanceState(paramBundle);
  }
}
