/*
 * Shows the devices in a drag-sort list and turns drags into grouping changes. Hovering one row
 * over another previews the result (sync play under a master, play alone, or cancel) with row text
 * and a connecting line, and dropping starts the change through DeviceGroupManager. The drag
 * handlers read currentDevice, currentPosition and the devices array, which is indexed in list
 * order. Helper classes in this package share the busy, pendingCheck, devices, adapter and handler
 * fields, and their Timer tasks post back through handler so list and dialog updates run on its
 * thread.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.views.view.dslv.FloatViewManager;
import com.galsaza.adapter.DeviceSortAdapter;
import com.galsaza.adapter.ItemViews;
import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceGroupManager;
import com.galsaza.media.FirstStartUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playstate.PlayStateEvent;
import com.galsaza.model.playstate.PlayStateNotifier;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

/**
 * Fields are package-private so the listener, callback and timer classes in this package can read
 * and change them directly, as in owner.busy or owner.devices.
 */
@SuppressLint({"NewApi"})
public final class DragSyncFragment extends ContentPageFragment {
	private FloatViewManager dragController;
	Button addButton;
	DeviceItem currentDevice;
	DragLineView dragLineView;
	DragSortListView dragSortListView;
	private ImageView knowImage = null;
	Button moreButton;
	Button backButton;
	TextView titleView;
	TextView pauseAllText; 

	private RelativeLayout firstStartLayout = null;

	// Loaded in onCreate. The drag handlers pick one of them as the hover result and showDropHint
	// tells them apart with equals; syncPlayMsg is also the format pattern that setSlotText fills
	// with the target name.
	String asyncPlayMsg; String cancelMsg; String syncPlayMsg; DeviceSortAdapter adapter; 
	// The no-argument Handler binds to the looper of the thread that creates the fragment, so work
	// posted from Timer threads runs there; currentPosition -1 stands for no row.
	Handler handler = new Handler(); int currentPosition = -1; DeviceItem[] devices = null;
	HashMap<String, DeviceItem> deviceMap = new HashMap();

	// busy marks a group change in flight and is cleared by the success, timeout and cancel paths;
	// pendingCheck keeps SyncCheckRunnable to one fetchDeviceList call at a time;
	// receiverRegistered pairs onResume with onPause.
	boolean receiverRegistered = false; boolean busy = false; boolean pendingCheck = false;

	BroadcastReceiver statusReceiver = new ListUpdateReceiver(this);

	// Read once in initViews when the controller and list are configured, so changing them
	// afterwards has no effect on either.
	public int dragStartMode = 2; public boolean sortEnabled = false; public int removeMode = 1; public boolean flingEnabled = true; public boolean dragEnabled = true;

	@Override
    public final void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
        setRefreshEnabled(true);
        
        boolean isPlaying = MenuManager.getInstance().getPlaybackState().isPlaying();
        if(handler != null){
        	handler.post(new PauseAllTextUpdater(this, isPlaying));
        }
    }

    @Override
    public final void onPause() {
    	super.onPause();
    	Log.v("vfrag", getClass().getSimpleName() + ",onPause");
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered, so the flag keeps repeated pauses from failing and lets onResume register
    	// again.
    	if (receiverRegistered) {
    		getActivity().unregisterReceiver(statusReceiver);
    		receiverRegistered = false;
	     }
    }

	@Override
    protected final int getLayoutId() {
    	return R.layout.frag_menu_content_right;
    }

	@Override
    public final void initViews() {
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		backButton = (Button)rootView.findViewById(R.id.vback);
		moreButton = (Button)rootView.findViewById(R.id.vmore);
		addButton = (Button)rootView.findViewById(R.id.vadd);
		pauseAllText = (TextView)rootView.findViewById(R.id.vpauseall);

		knowImage= (ImageView)rootView.findViewById(R.id.vimg_know);
		firstStartLayout= (RelativeLayout)rootView.findViewById(R.id.vfirst_start_layout);

		pauseAllText.setVisibility(View.VISIBLE);

		titleView.setText(getString(R.string.title_device_chooser).toUpperCase());
		moreButton.setVisibility(View.VISIBLE);

	    dragLineView = (DragLineView)rootView.findViewById(R.id.vdslv_lines);
	    dragSortListView = (DragSortListView)rootView.findViewById(R.id.vdslv);

	    // The controller is configured from the public drag fields, then installed as both the
	    // list's float view manager and its touch listener, so touches on the list reach it.
	    FloatViewManager localFloatViewManager = new DeviceDragSortController(this, dragSortListView, dragSortListView);
	    localFloatViewManager.initialize();
	    localFloatViewManager.attach();
	    localFloatViewManager.setup();
	    localFloatViewManager.setSortEnabled(sortEnabled);
	    localFloatViewManager.setFlingEnabled(flingEnabled);
	    localFloatViewManager.setDragStartMode(dragStartMode);
	    localFloatViewManager.setRemoveMode(removeMode);
	    localFloatViewManager.setBackgroundColor(Color.BLACK);
	    localFloatViewManager.setDragItemClickListener(new DragItemClickHandler(this));
	    dragController = localFloatViewManager;
	    dragSortListView.setFloatViewManager(dragController);
	    dragSortListView.setOnTouchListener(dragController);
	    dragSortListView.setDragEnabled(dragEnabled);
	    dragSortListView.setSwitchItemNow(false);
	    dragSortListView.setPadding(10, 10, 10, 10);

		adapter = new DeviceSortAdapter(getActivity(), this);
		dragSortListView.setAdapter(adapter);

		updateControlState();
	}

	 // Compares the row at position with the dragged currentDevice. Roles are matched as the
	 // strings slave, master and end release; a slave's group is named by its router field, a
	 // master's by its uuid. With isDrop false it only shows the preview; with isDrop true it
	 // starts the network change and leaves feedback to the callbacks. Example: a slave whose
	 // router is R hovering over another slave of R gives cancelMsg, while hovering over a slave
	 // of router S gives syncPlayMsg with S's name.
	 final synchronized void onDeviceDragged(int position, boolean isDrop) {
	        try {
		        if (currentDevice != null) {
		        	 String resultMsg = "";
		             String targetUuid = "";
		             String targetName = "";

		             String prevRouter = currentDevice.router;
		             String currentUuid = currentDevice.uuid;
		             // position indexes devices directly, so the array must match the list's
		             // current order.
		             DeviceItem targetDevice = devices[position];
		             String targetDeviceUuid = targetDevice.uuid;
		             String targetDeviceRouter = targetDevice.router;

		             if (position == currentPosition) {
		            	 resultMsg = cancelMsg;
		            	 busy = false;
		             }else{
		            	 // A current or target role outside the three names leaves resultMsg as
		            	 // the empty string and starts nothing on drop.
		            	 if (currentDevice.role.equals("slave")) {
		                	if (targetDevice.role.equals("slave")) {
				        		if (targetDeviceRouter.equals(prevRouter)) {
				        			resultMsg = cancelMsg;
				        			busy = false;
				        		} else {
				        			// For a slave row the join target is that slave's router from
				        			// DeviceRegistry, so the preview names the router, not the
				        			// hovered row.
				        			DeviceItem slaveRouter = DeviceRegistry.getInstance().get(targetDeviceRouter);
				        			resultMsg = syncPlayMsg;
				        			targetName = slaveRouter.name;
				        			targetUuid = slaveRouter.uuid;
				        			if (isDrop) {
				        				busy = true;
				        				DeviceItem prevRouterDevice = DeviceRegistry.getInstance().get(prevRouter);
				        				DeviceItem currentDev = currentDevice;
				        				// SyncPlayCallback gets the new master first, then the
				        				// dragged device, then its old router; its onSuccess
				        				// reassigns the dragged device to the new master.
				        				DeviceGroupManager.requestSyncPlay(slaveRouter, new SyncPlayCallback(this, slaveRouter, currentDev, prevRouterDevice));
				        			}
				        		}
				        	} else if (targetDevice.role.equals("master")) {
				        		if (targetDeviceUuid.equals(prevRouter)) {
				        			resultMsg = cancelMsg;
				        			busy = false;
				        		} else {
				        			resultMsg = syncPlayMsg;
				        			targetName = targetDevice.name;
				        			targetUuid = targetDevice.uuid;
				        			if (isDrop) {
				        				busy = true;
				        				DeviceItem prevRouterDevice = DeviceRegistry.getInstance().get(prevRouter);
				        				DeviceItem currentDev = currentDevice;
				        				DeviceGroupManager.requestSyncPlay(targetDevice, new SyncPlayCallback(this, targetDevice, currentDev, prevRouterDevice));
				        			}
				        		}
				        	} else if (targetDevice.role.equals("end release")) {
				        		// Release to play alone; busy is raised only when the old router
				        		// is found, because applyMasterGroup needs it to remove the slave.
				        		resultMsg = asyncPlayMsg;
				        		if (isDrop) {
				        			DeviceItem prevRouterDevice = DeviceRegistry.getInstance().get(prevRouter);
				        			if (prevRouterDevice != null) {
				        				busy = true;
				        				applyMasterGroup(false, currentDevice, prevRouterDevice);
				        			}
				        		}
				        	}
		                } else if (currentDevice.role.equals("master")) {
		                    	if (targetDevice.role.equals("slave")) {
			                        if (targetDeviceRouter.equals(currentUuid)) {
			                            resultMsg = cancelMsg;
			                            busy = false;
			                        } else {
			                        	DeviceItem slaveRouter = DeviceRegistry.getInstance().get(targetDeviceRouter);
			                            resultMsg = syncPlayMsg;
			                            targetName = slaveRouter.name;
			                            targetUuid = slaveRouter.uuid;
			                            if (isDrop && slaveRouter != null) {
			                            	busy = true;
			                            	DeviceItem currentDev = currentDevice;
			                            	// A master has no previous router, so ConnectCallback
			                            	// gets just the new master and the dragged device.
			                            	DeviceGroupManager.requestSyncPlay(slaveRouter, new ConnectCallback(this, slaveRouter, currentDev));
			                            }
			                        }
			                    } else if (targetDevice.role.equals("master")) {
			                    	if (targetDeviceUuid.equals(currentUuid)) {
			                            resultMsg = cancelMsg;
			                            busy = false;
			                        } else {
			                            resultMsg = syncPlayMsg;
			                            targetName = targetDevice.name;
			                            targetUuid = targetDevice.uuid;
			                            if (isDrop) {
			                                busy = true;
			                                DeviceItem currentDev = currentDevice;
			                                DeviceGroupManager.requestSyncPlay(targetDevice, new ConnectCallback(this, targetDevice, currentDev));
			                            }
			                        }
			                    } else if (targetDevice.role.equals("end release")) {
			                    	resultMsg = asyncPlayMsg;
			                        if (isDrop) {
			                        	busy = true;
			                        	// Releasing a master to end release breaks up its whole
			                        	// group: applyMasterGroup(true, ...) frees every slave
			                        	// DeviceCache lists under it.
			                        	applyMasterGroup(true, currentDevice, null);
			                        }
			                    }
		                    }
		                }

		             if (!isDrop) {
		            	 setSlotText(resultMsg, targetName);
		                 showDropHint(position, resultMsg, targetName, targetUuid);
		             }
		        }
	        } catch (Exception localException) {

	        }
    }

	// Breaks a group apart. With isMaster true it releases every slave listed under masterItem;
	// with isMaster false it releases masterItem alone from slaveItem, the router passed by the
	// drag handlers. The list is first redrawn with the freed devices as masters, then the
	// removeSlave requests go out and pollGroupJoin waits for the result.
	private void applyMasterGroup(boolean isMaster, DeviceItem masterItem, DeviceItem slaveItem) {
		boolean skipProcess = false;
		if(isMaster){
			List<DeviceItem> slaveList = DeviceCache.getInstance().findByMaster(masterItem.uuid);
			// A master with no slaves has nothing to release, so the drag just ends with a
			// refresh.
			if(slaveList.size() == 0){
				skipProcess = true;
			}
		}

		if(skipProcess){
			busy = false;
			refreshDevices();
		}else{
			List<DeviceItem> slaveList = new ArrayList<DeviceItem>();
			if(isMaster){
				List<DeviceItem> slaveTmp = DeviceCache.getInstance().findByMaster(masterItem.uuid);
				slaveList.addAll(slaveTmp);
			}else{
				// Without the router there is no group to leave, so slaveList stays empty and the
				// removeSlave branch below is skipped as well.
				if(slaveItem != null){
					slaveList.addAll(Arrays.asList(new DeviceItem[]{ masterItem }));
				}
			}

			List<DeviceItem> deviceList = new ArrayList<DeviceItem>();
			// Each released device is marked below on the copy() of its entry, and the adapter is
			// then refilled from these entries.
			for(int i = 0; i < devices.length; i++){
				deviceList.add(devices[i].copy());
			}

			for(int j = 0; j < slaveList.size(); j++){
				for(int i = 0; i < deviceList.size(); i++){
					DeviceItem device = deviceList.get(i);
					if(device.uuid.equals(slaveList.get(j).uuid)){
						// Each freed device gets its own router string, the current milliseconds
						// plus "pos" and its index (index 3 gives "<millis>pos3"), so no two share
						// a group value.
						device.role = "master";
						device.router = System.currentTimeMillis() + "pos" + i;
						device.routerAlias = "RouterAlias" + i;
					}
				}
			}

			// The adapter is refilled before any request goes out, so the list shows the expected
			// layout while the removals run.
			List<DeviceItem> allList = adapter.sortDevices(deviceList);
			adapter.deviceList.clear();
			adapter.deviceList.addAll(allList);
			adapter.notifyDataSetChanged();

			// Cleared while the change runs; SlaveConfigCallback, SyncCheckRunnable and
			// SyncPlayCallback.onTimeout set it back to true on their end paths.
			WAApplication.instance.wifiConnected = false;

			if(isMaster){
				// The slave list is read again, and each entry gets removeSlave with the master's
				// ip first and is then dropped from DlnaProviderRegistry and DeviceRegistry.
				slaveList = DeviceCache.getInstance().findByMaster(masterItem.uuid);
				for(DeviceItem slaveItem2 : slaveList){
					DeviceGroupManager.removeSlave(masterItem.ip, slaveItem2.ip);

					DlnaProviderRegistry.getInstance().unregister(slaveItem2.uuid);
					DeviceRegistry.getInstance().remove(slaveItem2.uuid);

					WAApplication.instance.deviceController.updateDevice(masterItem.uuid);
				}
				pollGroupJoin(slaveList);
			}else if(slaveItem != null){
				DeviceGroupManager.removeSlave(slaveItem.ip, masterItem.ip);
				WAApplication.instance.deviceController.updateDevice(masterItem.uuid);
				pollGroupJoin(Arrays.asList(new DeviceItem[]{ masterItem }));
			}
		}
	}

	// Shows the wait dialog, marks item in devices as a slave with its mask status flipped,
	// redraws the list, then starts PlayTimeoutTask after 1 s and every 3 s. onMasterDragged
	// passes connected true when masking and false when unmasking.
	private void startSlaveSync(DeviceItem item, DeviceItem targetDevice, boolean connected) {
		String localMsg = getString(R.string.pleasewait);
		WAApplication.instance.showProgressDialog(getActivity(), true, localMsg);

		WAApplication.instance.wifiConnected = false;
		for(int i = 0; i < devices.length; i++){
			if(devices[i].uuid.equals(item.uuid)){
				devices[i].role = "slave";
				// A status of mask becomes unmask; any other value, including unmask, becomes
				// mask.
				devices[i].maskStatus = item.maskStatus.equals("mask") ? "unmask" : "mask";
				break;
			}
		}

    	List<DeviceItem> deviceList = adapter.sortDevices(Arrays.asList(devices));
    	adapter.deviceList.clear();
    	adapter.deviceList.addAll(deviceList);
    	adapter.notifyDataSetChanged();

    	Timer timer = new Timer();
   	  	long startedAt = System.currentTimeMillis();
   	  	timer.scheduleAtFixedRate(new PlayTimeoutTask(this, startedAt, timer, connected, targetDevice, item), 1000L, 3000L);
	}

	@Override
    public final void update(Observable paramObservable, Object paramObject) {
        super.update(paramObservable, paramObject);
        if (paramObject == null) {

        } else if ((paramObject instanceof PlayStateEvent)) {
            if (((PlayStateEvent)paramObject).isPlayingAll()) {
            	if(handler != null){
                	handler.post(new PauseAllTextUpdater(this, true));
                }
            }
            else {
            	if(handler != null){
                	handler.post(new PauseAllTextUpdater(this, false));
                }
            }
        }
    }

	final void updatePlayPauseButton(boolean isPlaying) {
		if(handler != null){
			handler.post(new PauseAllTextUpdater(this, isPlaying));
		}
	}

	// Handles a drag from a slave device according to its mask state.
	final void onMasterDragged(int position, boolean isDrop) {
		// Cleared on entry and raised again only by a drop that starts a mask change.
		busy = false;
		try {
			if (currentDevice != null && currentDevice.role.equals("slave")) {
				String prevRouter = currentDevice.router;
				DeviceItem targetDevice = devices[position];
				DeviceItem routerDevice = DeviceRegistry.getInstance().get(prevRouter);
				String routerName = routerDevice.name;
				String routerUuid = routerDevice.uuid;
				String resultMsg = cancelMsg;
				// A masked slave is unmasked by a drop on any master or on an unmasked slave; an
				// unmasked slave is masked by a drop on end release. Every other pairing keeps
				// cancelMsg, and the preview always names the dragged slave's router.
				if (currentDevice.maskStatus.equals("mask")) {
					if (targetDevice.role.equals("master")) {
						resultMsg = syncPlayMsg;
						if (isDrop) {
							busy = true;
							DeviceItem currentDev = currentDevice;
							DeviceGroupManager.unmaskSlave(routerDevice.ip, currentDev.ip);
							startSlaveSync(currentDev, routerDevice, false);
						}
					} else if (targetDevice.role.equals("slave") && targetDevice.maskStatus.equals("unmask")) {
						resultMsg = syncPlayMsg;
						if (isDrop) {
							busy = true;
							DeviceItem currentDev = currentDevice;
							DeviceGroupManager.unmaskSlave(routerDevice.ip, currentDev.ip);
							startSlaveSync(currentDev, routerDevice, false);
						}
					}
				} else if (currentDevice.maskStatus.equals("unmask")) {
					Log.v("dragdrop", "from unmask --->" + targetDevice.role);
					if (targetDevice.role.equals("end release")) {
						resultMsg = asyncPlayMsg;
						if (isDrop) {
							busy = true;
							DeviceItem currentDev = currentDevice;
							DeviceGroupManager.maskSlave(routerDevice.ip, currentDev.ip);
							startSlaveSync(currentDev, routerDevice, true);
						}
					}
				}
				if (!isDrop) {
					setSlotText(resultMsg, routerDevice.name);
					showDropHint(position, resultMsg, routerName, routerUuid);
				}
			}
		} catch (Exception localException) {

		}
	}

	// Sets the two y positions of dragLineView. Async and cancel put both at 0; syncPlayMsg runs
	// from the floating view's centre to a quarter row height above the target row's top, swapped
	// so the first value is not larger. Example: float y 300 and height 100 give 350, a target row
	// at 120 with height 80 gives 100, and the swap yields (100, 350). If the target row is off
	// screen the first value stays 0. Any other result leaves the line unchanged.
	private void showDropHint(int position, String resultMsg, String targetName, String uuid){
		try{
			if(dragSortListView.getmFloatView() != null){
				float paramFloat1 = 0; float paramFloat2 = 0;
				if (resultMsg.equals(asyncPlayMsg)) {
					paramFloat1 = paramFloat2 = 0;
					dragLineView.setPointYs(paramFloat1, paramFloat2);
					Log.v("toPosition", "##1 toPosition" + position);
				} else if (resultMsg.equals(cancelMsg)) {
					paramFloat1 = paramFloat2 = 0;
					dragLineView.setPointYs(paramFloat1, paramFloat2);
					Log.v("toPosition", "##2 toPosition" + position);
				} else {
					Log.v("toPosition", "##3 toPosition" + position + "," + targetName + "," + uuid);
					if (resultMsg.equals(syncPlayMsg)) {
			    		View localView1 = findItemViewByUuid(uuid);
			    		View localView2 = null;
			    		float localFloat = dragSortListView.getmFloatLoc().y;
			    		if (localView1 == null) {
			    			paramFloat2 = dragSortListView.getmFloatViewHeight() / 2 + localFloat;
			    		}else{
			    			localView2 = localView1;
			    			int[] arrayOfInt = new int[2];
			    			localView2.getLocationInWindow(arrayOfInt);
			    			paramFloat2 = arrayOfInt[1] - localView2.getMeasuredHeight() / 4;
			    			paramFloat1 = dragSortListView.getmFloatViewHeight() / 2 + localFloat;

			    			if(!(paramFloat2 > paramFloat1)){
			    				float paramFloat = paramFloat1;
			    				paramFloat1 = paramFloat2;
			    				paramFloat2 = paramFloat;
			    			}
			    		}
			    		dragLineView.setPointYs(paramFloat1, paramFloat2);
			    	}
				}
			}
		} catch (Exception localException) {

		}
	}

	// Writes the preview into the dragged device's row: syncPlayMsg is formatted with targetName,
	// the row's second child is hidden, and the vmenu_setting text in its first child shows the
	// message. A row scrolled off screen is left as is.
	private void setSlotText(String targetMsg, String targetName) {
 	   	try{
 	  		if (targetMsg.equals(syncPlayMsg)) {
 	  			targetMsg = String.format(targetMsg, targetName);
 	  		}

 	  		if (currentDevice == null) {

 	  		} else {
 	  			ViewGroup parent = findItemViewByUuid(currentDevice.uuid);
 	  			if (parent != null) {
 	  				View childAdd = parent.getChildAt(0);
 	  				View childRip = parent.getChildAt(1);
 	  				childRip.setVisibility(View.INVISIBLE);

 	  				TextView roleText = (TextView)childAdd.findViewById(R.id.vmenu_setting);
 	  				roleText.setText(targetMsg);
 	  				roleText.setVisibility(View.VISIBLE);
 	  			}
 	  		}
 	    } catch (Exception e) {
 	   		e.printStackTrace();
 	   	}
	}

	// Shows the wait dialog and starts PlayPollTask with the released devices and the timer, first
	// after 3 s and then every 2 s.
	private void pollGroupJoin(List<DeviceItem> slaveList) {
		String msg = getString(R.string.pleasewait);
		WAApplication.instance.showProgressDialog(getActivity(), true, msg);
		long startTime = System.currentTimeMillis();
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new PlayPollTask(this, startTime, timer, slaveList), 3000L, 2000L);
	}

	// Walks the visible rows from last to first; getChildAt takes an index relative to the first
	// visible position, so list position 12 with 10 first visible is child 2. Each row's first
	// child carries an ItemViews tag whose label is matched against uuid; rows that fail the cast
	// or lack a tag fall into the catch. Returns null when the row is not visible.
	private ViewGroup findItemViewByUuid(String uuid) {
		int firstPos = this.dragSortListView.getFirstVisiblePosition();
		int lastPos = this.dragSortListView.getLastVisiblePosition();
		for (int i = lastPos; i >= firstPos; i--) {
			try {
				View itemView = this.dragSortListView.getChildAt(i - firstPos);
				if (itemView == null) {

				} else {
					itemView = (ViewGroup)((ViewGroup)itemView).getChildAt(0);
					if (itemView == null) {

					} else {
						ItemViews itemViews = (ItemViews)itemView.getTag();
						if (itemViews.label.equals(uuid)) {
							return (ViewGroup)itemView;
						}
					}
				}
			} catch (Exception localException) {

			}
		}
		return null;
	}

	// On first start the header controls are disabled, only knowImage takes clicks, pager swiping
	// is switched off through the static RUDY_ViewPagerCompat flag, and the intro layout replaces
	// the list; otherwise each of these is reversed.
	final void updateControlState() {
		if(FirstStartUtils.isFirstStart()){
			pauseAllText.setEnabled(false);
			addButton.setEnabled(false);
			backButton.setEnabled(false);
			moreButton.setEnabled(false);

			knowImage.setEnabled(true);

			RUDY_ViewPagerCompat.bScrollLeftRight = false;
			dragSortListView.setVisibility(View.GONE);
			firstStartLayout.setVisibility(View.VISIBLE);
		}else{
			backButton.setEnabled(true);
			moreButton.setEnabled(true);
			addButton.setEnabled(true);
			pauseAllText.setEnabled(true);

			knowImage.setEnabled(false);

			RUDY_ViewPagerCompat.bScrollLeftRight = true;
			dragSortListView.setVisibility(View.VISIBLE);
			firstStartLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void bindListeners() {
        knowImage.setOnClickListener(new RefreshClickListener(this));
        backButton.setOnClickListener(new PlayButtonClickListener(this));
        moreButton.setOnClickListener(new WaitClickListener(this));
        addButton.setOnClickListener(new AddDeviceClickListener(this));
        pauseAllText.setOnClickListener(new PlayPauseClickListener(this));
        dragSortListView.setDragListener(new DragStartListener(this));
        dragSortListView.setDropListener(new DeviceDropListener(this));
    }

	@Override
    public final void initData() {
    }

	@Override
	public final boolean isRefreshable() {
    	return false;
    }

	@Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate");

        // Loaded before any view exists, because the drag handlers compare their results against
        // these exact strings.
        cancelMsg = getString(R.string.drag_msg_release_to_cancel);
        syncPlayMsg = getString(R.string.drag_msg_release_to_sync_play);
        asyncPlayMsg = getString(R.string.drag_msg_release_to_async_play);
        PlayStateNotifier.getInstance().addObserver(this);
    }

	@Override
    public final void onDestroy() {
		FirstStartUtils.markFirstStartDone();
    	PlayStateNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

	@Override
    public final void onResume() {
        super.onResume();
        Log.v("vfrag", getClass().getSimpleName() + ",onResume");
        // Registered once per visible period; the action strings must match the senders' exactly,
        // spaces included, as in " update drag  all".
        if (!receiverRegistered) {
	        IntentFilter localIntentFilter = new IntentFilter();
	        localIntentFilter.addAction("update device status");
	        localIntentFilter.addAction("slave_add");
	        localIntentFilter.addAction("slave_rm");
	        localIntentFilter.addAction("device added");
	        localIntentFilter.addAction("device removed");
	        localIntentFilter.addAction(" update drag  all");
	        getActivity().registerReceiver(statusReceiver, localIntentFilter);
	        receiverRegistered = true;
        }
        // The list is rebuilt on every resume, since broadcasts sent while paused are not
        // received.
        refreshDevices();
    }

	// Watches a slave that was sent to join master's access point: SyncTimeoutTask checks after 3 s
	// and then every 5 s until the slave shows up under master or 35 s pass.
	final void startConnectCheck(DeviceItem slave, DeviceItem master) {
		Timer timer = new Timer();
		long startedAt = System.currentTimeMillis();
		timer.scheduleAtFixedRate(new SyncTimeoutTask(this, startedAt, timer, master, slave), 3000L, 5000L);
	}

	public final synchronized void refreshDevices() {
		if(handler != null){
			handler.post(new RefreshAndPlayTask(this));
		}
	}
}
