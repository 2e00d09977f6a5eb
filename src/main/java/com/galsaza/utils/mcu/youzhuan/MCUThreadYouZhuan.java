package com.galsaza.utils.mcu.youzhuan;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.utils.mcu.MCUDispatchThread;
import com.galsaza.utils.mcu.MCUThreadRegistry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MCU pass-through link of a YouZhuan speaker, which drives its light. Commands are text frames
 * "MCU+PAS+...&": light-on, light-off, light++, light--, lightlevel-NNN, lightstyle-NNN and
 * lightmode-music. The speaker reports lightlevel-NNN, lightpower-on/off (or light-on/off) and
 * lightstyle-NNN; each report updates the cached LightState and goes to MenuManager's observers.
 */
public class MCUThreadYouZhuan extends MCUDispatchThread {

	private static final String PREFIX = "MCU+PAS+";

	/** Writes happen here, one at a time and off the caller's (UI) thread. */
	private static final ExecutorService writer = Executors.newSingleThreadExecutor();

	private final LightState state = new LightState();

	public MCUThreadYouZhuan(String deviceId, String host, int port) {
		super(deviceId, host, port);
	}

	/** The cached light state; callers may set brightness and lightStyle before sending. */
	public final LightState getLightState() {
		return state;
	}

	public final void sendCommand(final String command) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				if (socketChannel != null && socketChannel.isConnected()) {
					sendCommand(socketChannel, command);
				} else {
					Log.v("mcucommand", "not connected, dropped: " + command);
				}
			}
		});
	}

	/** Brightness 0..100, sent as three digits. */
	public final void setBrightness(int brightness) {
		int level = Math.max(0, Math.min(100, brightness));
		state.brightness = level;
		sendCommand(PREFIX + "lightlevel-" + String.format("%03d", level) + "&");
	}

	/** Lets the light of the current device follow the music. */
	public static void switchMusicMode() {
		DeviceItem device = WAApplication.instance.currentDevice;
		if (device == null || device.deviceStatus.port == null) {
			return;
		}
		MCUThreadYouZhuan thread = (MCUThreadYouZhuan) MCUThreadRegistry.getOrStartThread(
				MCUThreadYouZhuan.class, device.uuid, device.ip, device.deviceStatus.port.intValue());
		if (thread != null) {
			thread.sendCommand(PREFIX + "lightmode-music&");
		}
	}

	/** Reads one report such as "MCU+PAS+lightlevel-045&"; anything else is ignored. */
	@Override
	public void onMessage(String cmd) {
		int start = cmd.indexOf(PREFIX);
		if (start < 0) {
			return;
		}
		String body = cmd.substring(start + PREFIX.length());
		int end = body.indexOf('&');
		if (end >= 0) {
			body = body.substring(0, end);
		}
		LightStateType changed = null;
		try {
			if (body.startsWith("lightlevel-")) {
				state.brightness = Integer.parseInt(body.substring("lightlevel-".length()).trim());
				changed = LightStateType.LIGHT_LEVEL;
			} else if (body.matches("light(power)?-(on|off)")) {
				state.on = body.endsWith("-on");
				changed = LightStateType.LIGHT_POWER;
			} else if (body.startsWith("lightstyle-")) {
				state.lightStyle = body.substring("lightstyle-".length());
				changed = LightStateType.LIGHT_STYLE;
			}
		} catch (NumberFormatException e) {
			Log.v("mcucommand", "bad report: " + cmd);
		}
		if (changed != null) {
			MenuManager.getInstance().notifyYouZhuanMcu(state.copy(changed));
		}
	}
}
