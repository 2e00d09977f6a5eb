/*
 * Static entry points for the key-mapping and preset actions on the same PlayQueue service as
 * PlayQueueCommands, using the same lookup, null check, task submission and catch-all error path.
 * Callers must pass a non-null callback, since onError is called on it directly.
 */
package com.galsaza.playqueue;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.task.callback.ActionErrors;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.v;

public final class PlayQueueSettings extends ActionErrors {


	/**
	 * Needs only the device; GetKeyMappingTask builds the action from the Service alone.
	 */
	public static void getKeyMapping(Device device, ResultCallback callback) {
		try {
			
			Service playqueue = device.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));

			if (playqueue == null) {

				callback.onError(new Exception("GetKeyMapping Error"));

			} else {

				GetKeyMappingTask task = new GetKeyMappingTask(
						playqueue, callback);
				WAApplication.instance.upnpService.b().a(task);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * The string argument is passed unchanged to SetKeyMappingTask; its format is not checked
	 * here.
	 */
	public static void setKeyMapping(String spotify, Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));

			if (playqueue == null) {

				callback.onError(new Exception("SetKeyMapping Error"));

			} else {

				SetKeyMappingTask withIndeTask = new SetKeyMappingTask(
						playqueue, spotify, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * Argument order differs from the other methods: the Device comes before the int record, which
	 * is forwarded unchanged.
	 */
	public static void setSpotifyPreset(Device service, int record, ResultCallback callback) {
		try {
			Service playqueue = service.a(v.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {
				callback.onError(new Exception("SetSpotifyPreset Error"));
			} else {
				SetSpotifyPresetTask withIndeTask = new SetSpotifyPresetTask(
						playqueue, record, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);
			}
		} catch (Exception ex) {
			callback.onError(ex);

		}
	}
}
