/*
 * Static entry points that build a rendering action for a device and hand it to
 * WAApplication.instance.upnpService.b().a. Each method finds the service through device.b(new
 * ab("RenderingControl")) and wraps it with the callback in the matching action class. Lookup or
 * dispatch failures go to the callback instead of being thrown.
 */
package com.galsaza.upnp.rendering;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ab;

public final class RenderingControlRequests extends ActionErrors {

    public static void getControlDeviceInfo(Device device, final ResultCallback callback) {
        try {
            Service rdcService = device.b(new ab("RenderingControl"));
            // When device.b returns null, no action is built, and the caller learns this only
            // through onError with a fixed message.
            if (rdcService == null) {
                if (callback != null) callback.onError(new Exception("GetControlDeviceInfo Error"));
            } 
            else {
                GetControlDeviceInfoAction getControlDeviceInfoAction = new GetControlDeviceInfoAction(rdcService, callback);
                WAApplication.instance.upnpService.b().a(getControlDeviceInfoAction);
            }
        } 
        catch (Exception e) {
            // Exceptions from the lookup, the action constructor or dispatch land here, so
            // failures reach the caller through the callback rather than as a throw.
            if (callback != null) callback.onError(e);
        }
    }

    /**
     * Unlike getControlDeviceInfo, this uses callback without a null check, so it must be
     * non-null.
     */
    public static void setChannel(int channel, Device device, final ResultCallback callback) {
        try {
            Service rdcService = device.b(new ab("RenderingControl"));
            if (rdcService == null) {
                callback.onError(new Exception("SetChannel Error"));
            } else {
                SetChannelAction setChannel = new SetChannelAction(rdcService, channel, callback);
                WAApplication.instance.upnpService.b().a(setChannel);
            }
        }
        catch (Exception e) {
            callback.onError(e);
        }
    }

    public static void setVolume(long volume, Device device, final ResultCallback callback) {
        try {
            Service rdcService = device.b(new ab("RenderingControl"));
            if (rdcService == null) {
                callback.onError(new Exception("SetVolume Error"));
            } else {
                SetVolumeAction setVolume = new SetVolumeAction(rdcService, volume, callback);
                WAApplication.instance.upnpService.b().a(setVolume);
            }
        }
        catch (Exception e) {
            callback.onError(e);
        }
    }
}
