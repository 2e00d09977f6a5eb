/*
 * Static entry points that send play-queue actions to a UPnP Device. Each method follows the same
 * steps: pass the PlayQueue service id string through v.a to the device's a method, whose result
 * is the Service to use; if that is null, send the callback an Exception whose message names the
 * action; otherwise build the matching task class from the arguments and callback and hand it to
 * WAApplication.instance.upnpService.b().a. From then on the callback is reached only through the
 * task's two overrides. Any exception raised during lookup or submission is caught and sent to
 * callback.onError.
 */
package com.galsaza.playqueue;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.task.callback.ActionErrors;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ad;
import org.teleal.cling.model.types.v;

public final class PlayQueueCommands extends ActionErrors {

	/**
	 * The callback must be non-null, because both the null-service branch and the catch call
	 * onError on it directly. The Device parameter is named service; the PlayQueue Service is
	 * looked up inside it.
	 */
	public static void appendTracksInQueue(String queue_uri, Device service,
			ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			// A device without the PlayQueue service yields an error such as AppendTracksInQueue
			// Error, and no task is built.
			if (playqueue == null) {

				callback.onError(new Exception("AppendTracksInQueue Error"));

			} else {

				AppendTracksTask withIndeTask = new AppendTracksTask(playqueue,
						queue_uri, callback);
				// After this call the method returns; success or failure is reported through
				// AppendTracksTask's overrides, not here.
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			// Covers exceptions from the lookup and from building or submitting the task, so the
			// caller sees them through onError rather than as a throw.
			callback.onError(ex);

		}
	}

	/**
	 * first and second pass through unchanged, in order, as the task's index and trackCount, e.g.
	 * first 3 and second 5 become index 3 and trackCount 5; no range check happens here.
	 */
	public static void appendTracksInQueueEx(String queueUri, int first, int second, Device service,
			ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("AppendTracksInQueueEx Error"));

			} else {

				AppendTracksExTask withIndeTask = new AppendTracksExTask(
						playqueue, queueUri, first, second, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * Same steps for BackUpQueue with a queue URI; a missing service gives BackUpQueue Error.
	 */
	public static void backUpQueue(String queueUri, Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("BackUpQueue Error"));

			} else {

				BackUpQueueTask withIndeTask = new BackUpQueueTask(playqueue,
						queueUri, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * Takes no queue URI: only the device and callback are needed.
	 */
	public static void browseQueueUsbDisk(Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("BrowseQueueUSBDisk Error"));

			} else {

				BrowseQueueUsbTask withIndeTask = new BrowseQueueUsbTask(
						playqueue, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	public static void createQueue(String queueUri, Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("CreateQueue Error"));

			} else {

				CreateQueueTask withIndeTask = new CreateQueueTask(
						playqueue, queueUri, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	public static void deleteQueue(String queueUri, Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("DeleteQueue Error"));

			} else {

				DeleteQueueTask withIndeTask = new DeleteQueueTask(playqueue,
						queueUri, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	public static void getQueueIndex(String queueUri, Device service, ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("GetQueueIndex Error"));

			} else {

				GetQueueIndexTask withIndeTask = new GetQueueIndexTask(
						playqueue, queueUri, callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * The int index is wrapped in ad before it reaches the task, unlike the append and remove
	 * methods, which pass plain ints.
	 */
	public static void playQueueWithIndex(String queueUri, int index, Device service,
			ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("PlayQueueWithIndex Error"));

			} else {

				PlayQueueWithIndexTask withIndeTask = new PlayQueueWithIndexTask(
						playqueue, queueUri, new ad(index), callback);
				WAApplication.instance.upnpService.b().a(withIndeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	/**
	 * first and second go to RemoveTracksTask in the same order appendTracksInQueueEx uses.
	 */
	public static void removeTracksInQueue(String queueUri, int first, int second, Device service,
			ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("RemoveTracksInQueue Error"));

			} else {

				RemoveTracksTask removeTask = new RemoveTracksTask(playqueue,
						queueUri, first, second, callback);
				WAApplication.instance.upnpService.b().a(removeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}

	public static void replaceQueue(String queueUri, Device service,
			ResultCallback callback) {
		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {
				callback.onError(new Exception("ReplaceQueue Error"));

			} else {

				ReplaceQueueTask replaceQueueTask = new ReplaceQueueTask(
						playqueue, queueUri, callback);
				WAApplication.instance.upnpService.b()
						.a(replaceQueueTask);

			}
		} catch (Exception ex) {
			callback.onError(ex);
		}
	}

	/**
	 * loopmode is forwarded as a plain int; no set of valid values is checked here.
	 */
	public static void setQueueLoopMode(int loopmode, Device service, ResultCallback callback) {

		try {
			Service playqueue = service.a(v
					.a("urn:wiimu-com:serviceId:PlayQueue"));
			if (playqueue == null) {

				callback.onError(new Exception("SetQueueLoopMode Error"));

			} else {

				SetQueueLoopModeTask setLoopModeTask = new SetQueueLoopModeTask(
						playqueue, loopmode, callback);
				WAApplication.instance.upnpService.b().a(
						setLoopModeTask);

			}
		} catch (Exception ex) {

			callback.onError(ex);

		}
	}
}
