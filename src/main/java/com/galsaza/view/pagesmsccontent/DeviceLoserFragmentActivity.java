/*
 * Base tab activity with three jobs: it sets device volume across a master and its slaves, keeps a
 * volume dialog in step with key presses, and listens for device-loss and Wi-Fi-disconnect
 * broadcasts. The receiver is built in the constructor and registered between onResume and onStop,
 * with a flag guarding both calls. The volume dialog is built in onCreate and used by
 * adjustProgressVolume, so that method returns false until onCreate has run. applyVolume is static
 * and acts on the application's current device, not on this activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.views.view.progress.VolumeProgressDialog;
import com.galsaza.media.SlaveCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.config.AppConfig;
import com.galsaza.task.ControllerManager;
import com.galsaza.task.DeviceController;
import com.galsaza.task.MasterDeviceManager;
import com.galsaza.task.SlaveDeviceManager;
import com.galsaza.youzhuan.R;

import java.util.List;

public class DeviceLoserFragmentActivity extends RUDY_IndicatorFragmentActivity
{

    /**
     * True while deviceLossReceiver is registered, which keeps register and unregister calls
     * paired.
     */
    private boolean receiverRegistered;

    public DeviceLoserFragmentActivity()
    {
        // The receiver is given this activity now, but registration waits for onResume.
        deviceLossReceiver = new DeviceLossReceiver(this);
        progressDialog = null;
        receiverRegistered = false;
    }

    /**
     * Sets the volume of the current device. Depending on the configuration,
     * slaves either follow the master in steps of 10 or take the same volume.
     */
    static void applyVolume(int volume, boolean decrease)
    {
        // In relative mode the volume argument is applied only to the current device, while slaves
        // are stepped from their own cached volume.
        if (AppConfig.getInstance().getFeatures().isRelativeSlaveVolume())
        {
            DeviceItem deviceitem = WAApplication.instance.currentDevice;
            if (deviceitem != null)
            {
                String uuid = deviceitem.uuid;
                Log.v("slaveVolume", "seekvol entry:" + deviceitem);
                // Roles are compared exactly, and a device whose role is neither master nor slave
                // is left unchanged.
                if (deviceitem.role.equals("master"))
                {
                    DeviceController controller = ControllerManager.getInstance().getController(uuid);
                    if (controller != null)
                    {
                        // Nothing happens to the master or its slaves unless a controller exists
                        // for the master's uuid.
                        controller.setVolume(volume);
                        deviceitem.player.setVolume(volume);
                        List<DeviceItem> slaves = SlaveDeviceManager.getInstance().getSlaves(uuid);
                        for (int j = 0; j < slaves.size(); j++)
                        {
                            DeviceItem slave = slaves.get(j);
                            if (slave != null)
                            {
                                int slaveVolume = slave.player.getVolume();
                                // Example: a slave at 95 going up becomes 100, not 105; a slave at
                                // 4 going down becomes 0; a slave at 50 going down becomes 40.
                                if (true == decrease)
                                {
                                    if (slaveVolume - 10 < 0)
                                    {
                                        slaveVolume = 0;
                                    } else
                                    {
                                        slaveVolume -= 10;
                                    }
                                } else if (slaveVolume + 10 > 100)
                                {
                                    slaveVolume = 100;
                                } else
                                {
                                    slaveVolume += 10;
                                }
                                // Slaves are reached through the master's commands or by their own
                                // controller, and in the direct path a slave with no controller
                                // keeps its cached volume.
                                if (WAApplication.instance.controlSlavesViaMaster)
                                {
                                    SlaveCommands.setVolume(deviceitem, slave, slaveVolume);
                                    slave.player.setVolume(slaveVolume);
                                } else
                                {
                                    DeviceController slaveController = ControllerManager.getInstance().getController(slave.uuid);
                                    if (slaveController != null)
                                    {
                                        slaveController.setVolume(slaveVolume);
                                        slave.player.setVolume(slaveVolume);
                                    }
                                }
                            }
                        }
                    }
                } else if (deviceitem.role.equals("slave"))
                {
                    // For a slave that is the current device, the given volume is applied directly
                    // or sent through the master found by its router value.
                    if (!WAApplication.instance.controlSlavesViaMaster)
                    {
                        DeviceController controller = ControllerManager.getInstance().getController(uuid);
                        if (controller != null)
                        {
                            controller.setVolume(volume);
                            deviceitem.player.setVolume(volume);
                        }
                    } else
                    {
                        DeviceItem master = MasterDeviceManager.getInstance().getDevice(deviceitem.router);
                        Log.v("slaveVolume", "masterDev=" + master);
                        if (master != null)
                        {
                            SlaveCommands.setVolume(master, deviceitem, volume);
                        }
                    }
                    // The slave manager's own record for this uuid is updated too, even when no
                    // master or controller was found.
                    DeviceItem slave = SlaveDeviceManager.getInstance().getDevice(deviceitem.uuid);
                    if (slave != null)
                    {
                        slave.player.setVolume(volume);
                    }
                }
            }
        } else
        {
            DeviceItem deviceitem = WAApplication.instance.currentDevice;
            if (deviceitem != null)
            {
                // In non-relative mode a master's slaves are always commanded through the master,
                // whatever controlSlavesViaMaster says, and the master's cached volume is set even
                // with no controller.
                DeviceController controller = WAApplication.instance.getCurrentController();
                if (deviceitem.role.equals("master"))
                {
                    for (DeviceItem slave : SlaveDeviceManager.getInstance().getSlaves(deviceitem.uuid))
                    {
                        SlaveCommands.setVolume(deviceitem, slave, volume);
                        slave.player.updateVolume(volume);
                    }
                    if (controller != null)
                    {
                        controller.setVolume(volume);
                    }
                    deviceitem.player.setVolume(volume);
                } else if (!WAApplication.instance.controlSlavesViaMaster)
                {
                    if (controller != null)
                    {
                        controller.setVolume(volume);
                    }
                    deviceitem.player.setVolume(volume);
                }
            }
        }
    }

    protected static void clearState()
    {
    }

    protected static void resetState()
    {
    }

    /** Lets the volume dialog handle a key press; returns whether it was consumed. */
    protected final boolean adjustProgressVolume(int i)
    {
        DeviceItem deviceitem = WAApplication.instance.currentDevice;
        if (deviceitem != null)
        {
            // The dialog is first set to the device's cached volume so the key press steps from
            // the real level. The method returns false with no current device, or before onCreate
            // has made the dialog.
            int volume = deviceitem.player.getVolume();
            if (progressDialog != null)
            {
                progressDialog.setProgress(volume);
                return progressDialog.handleKeyDown(i);
            }
        }
        return false;
    }

    @Override
    protected int getDefaultTabIndex(List<RUDY_IndicatorFragmentActivity.TabInfo> list)
    {
        // This base class adds no tabs and selects the first, while subclasses fill the list and
        // pick their own index.
        return 0;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The dialog is made after super.onCreate, and setup is called before its icon view and
        // listener are touched.
        progressDialog = new VolumeProgressDialog(this);
        progressDialog.setup();
        progressDialog.getIconView().setImageResource(R.drawable.icon_ling);
        progressDialog.setProgressListener(new ProgressCancelListener(this));
    }

    protected void onCreateTabs()
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The guard stops a second registration when onResume runs again without an onStop in
        // between, such as after onPause.
        if (!receiverRegistered)
        {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("device losed");
            intentfilter.addAction("wifi disconnected");
            registerReceiver(deviceLossReceiver, intentfilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (receiverRegistered)
        {
            // Android throws when unregistering a receiver that is not registered, so the flag is
            // checked and then reset.
            unregisterReceiver(deviceLossReceiver);
            receiverRegistered = false;
        }
    }

    BroadcastReceiver deviceLossReceiver;
    /**
     * Null until onCreate builds it.
     */
    protected VolumeProgressDialog progressDialog;
}
