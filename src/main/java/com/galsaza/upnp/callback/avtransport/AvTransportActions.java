/*
 * Static helpers that each pair a device's AVTransport Service with one handler class and a
 * ResultCallback. Every method follows the same path: it passes an ab built from "AVTransport" to
 * the device's b. If a Service comes back, it wraps that Service and the callback in the matching
 * handler and gives the handler to a on the app's upnpService b(). A null Service yields an
 * Exception whose text names the method. Anything thrown along the way, such as a
 * NullPointerException from a null device, is caught and passed to onError.
 */
package com.galsaza.upnp.callback.avtransport;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ActionErrors;
import com.galsaza.task.callback.ResultCallback;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ab;

public final class AvTransportActions extends ActionErrors {
	/**
	 * Once a Service is found, the handler reports the outcome through callback, so this method
	 * makes no direct call on callback in that case.
	 */
	public static void getInfoEx(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				GetInfoHandler handler = new GetInfoHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				// Returning here keeps the not-found onError below from also firing after the
				// handler has been handed off.
				return;
			}
			// Reached only when b returned null; the message text is what tells this failure apart
			// from the other methods' failures.
			callback.onError(new Exception("getInfoEx Error"));
		} catch (Exception exception) {
			// Also catches a null WAApplication.instance or upnpService, reporting it the same way
			// as a missing Service.
			callback.onError(exception);
		}
	}

	/**
	 * getPositionInfo, getTransportInfo, next, pause, play and previous below repeat this body;
	 * only the handler class and the error text change.
	 */
	public static void getMediaInfo(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				GetMediaInfoHandler handler = new GetMediaInfoHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("GetMediaInfo Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void getPositionInfo(Device paramDevice, ResultCallback callback) {
		try {
			Service service = paramDevice.b(new ab("AVTransport"));
			if (service != null) {
				GetPositionInfoHandler handler = new GetPositionInfoHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("GetPositionInfo Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void getTransportInfo(Device paramDevice, ResultCallback callback) {
		try {
			Service service = paramDevice.b(new ab("AVTransport"));
			if (service != null) {
				GetTransportInfoHandler handler = new GetTransportInfoHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("GetTransportInfo Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void next(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				NextHandler handler = new NextHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("Next Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void pause(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				PauseHandler handler = new PauseHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("Pause Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void play(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				PlayHandler handler = new PlayHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("Play Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	public static void previous(Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));
			if (service != null) {
				PreviousHandler handler = new PreviousHandler(service, callback);
				WAApplication.instance.upnpService.b().a(handler);

				return;
			}
			callback.onError(new Exception("Previous Error"));
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}

	/**
	 * paramString reaches SeekHandler unchanged, which gives it with the Service to Seek's
	 * constructor; an if/else replaces the early return, but the outcomes match the other methods.
	 */
	public static void seek(String paramString, Device device, ResultCallback callback) {
		try {
			Service service = device.b(new ab("AVTransport"));

			if (service != null) {
				SeekHandler handler = new SeekHandler(service, paramString, callback);
				WAApplication.instance.upnpService.b().a(handler);
			} else {
				callback.onError(new Exception("Seek Error"));
			}
		} catch (Exception exception) {
			callback.onError(exception);
		}
	}
}
