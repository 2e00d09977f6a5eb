/*
 * Fragment for the light control screen. The base class inflates its layout, and initViews looks
 * up seven buttons and a circle seek bar. bindListeners wires the buttons to one
 * ButtonClickListener and the bar to a SeekBarListener. Commands go to the MCU thread that
 * getMcuThread fetches for the current device at each use. As a MenuManager observer it receives
 * LightState events, and LIGHT_LEVEL events post a BrightnessUpdater so the bar and the on/off
 * button follow the device. The helper classes read and write its package-private fields directly.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.utils.mcu.MCUThreadRegistry;
import com.galsaza.utils.mcu.youzhuan.LightState;
import com.galsaza.utils.mcu.youzhuan.LightStateType;
import com.galsaza.utils.mcu.youzhuan.MCUThreadYouZhuan;
import com.galsaza.view.pagesmsccontent.lightctrl.BaseLayoutFragment;
import com.galsaza.youzhuan.R;

import java.util.Observable;

public final class LightCtrlFragment extends BaseLayoutFragment {

	/**
	 * True means the next on/off press sends light-on. ButtonClickListener flips it after each
	 * send, and BrightnessUpdater sets it from the reported brightness.
	 */
	boolean lightOn = true;
	/**
	 * SeekBarListener sets this true when a drag starts or progress changes, and false once the
	 * final value is sent.
	 */
	boolean isSeekBarTouching = false;

	Button btnOnOff = null;
	Button btnMin = null;
	Button btnMax = null;
	Button btnMusic = null;
	Button btnWarm = null;
	Button btnNight = null;
	Button btnBright = null;

	MapCircleSeekBar circleSeekBar = null;

	/**
	 * Created along with the fragment, so it posts to the Looper of the thread that constructed
	 * the fragment.
	 */
	Handler handler = new Handler();

	/**
	 * These are wall-clock milliseconds. SeekBarListener uses them to send brightness at most once
	 * every 500 ms during a drag.
	 */
	long lastSendTime = 0;
	long currentTime = 0;

	View.OnClickListener clickListener = new ButtonClickListener(this);

	public LightCtrlFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.frag_yz_lightctrl;
	}

	@Override
	public void initViews() {

		btnOnOff = (Button) contentView.findViewById(R.id.vbulb_btn_onoff);
		btnMin = (Button) contentView.findViewById(R.id.vbulb_btn_min);
		btnMusic = (Button) contentView.findViewById(R.id.vbulb_btn_music);
		btnMax = (Button) contentView.findViewById(R.id.vbulb_btn_max);

		btnWarm = (Button) contentView.findViewById(R.id.vbtn_warm);
		btnNight = (Button) contentView.findViewById(R.id.vbtn_night);
		btnBright = (Button) contentView.findViewById(R.id.vbtn_bright);

		circleSeekBar = (MapCircleSeekBar) contentView
				.findViewById(R.id.vlightctrl_circle);
		circleSeekBar.setLineVisible(false);
		circleSeekBar.setBGRotate(false);
		// Starts at 0 so the bar shows a defined value when no device is current. When a device is
		// current, the brightness stored in its LightState replaces this value.
		circleSeekBar.setProgressMapped(0);

		MCUThreadYouZhuan thread = LightCtrlFragment.getMcuThread();
		if (thread != null) {
			circleSeekBar.setProgressMapped(thread.getLightState().brightness);
		}
	}

	@Override
	public void bindListeners() {
		super.bindListeners();

		btnOnOff.setOnClickListener(clickListener);
		btnMin.setOnClickListener(clickListener);
		btnMusic.setOnClickListener(clickListener);
		btnMax.setOnClickListener(clickListener);

		btnWarm.setOnClickListener(clickListener);
		btnNight.setOnClickListener(clickListener);
		btnBright.setOnClickListener(clickListener);

		circleSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}

	/**
	 * Returns null when no device is selected. Otherwise it returns the MCUThreadYouZhuan that
	 * MCUThreadRegistry.getOrStartThread gives for the device's uuid, ip and status port.
	 */
	static MCUThreadYouZhuan getMcuThread() {
		final DeviceItem deviceItem = WAApplication.instance.currentDevice;
		return (null == deviceItem) ? null
				: (MCUThreadYouZhuan) MCUThreadRegistry.getOrStartThread(
						MCUThreadYouZhuan.class, deviceItem.uuid,
						deviceItem.ip, deviceItem.deviceStatus.port.intValue());
	}

	/** Applies the light style that belongs to the pressed style button. */
	void selectLightStyle(View v) {
		MCUThreadYouZhuan thread = LightCtrlFragment.getMcuThread();
		if (thread == null) {
			return;
		}

		// Each style button writes its code to the shared LightState before sending
		// lightstyle-<code>. For example, btnNight sends MCU+PAS+lightstyle-001&. Any other view
		// is ignored.
		if (v == this.btnWarm) {
			thread.getLightState().lightStyle = "000";
			thread.sendCommand("MCU+PAS+" + "lightstyle" + "-" + "000" + "&");
		} else if (v == this.btnNight) {
			thread.getLightState().lightStyle = "001";
			thread.sendCommand("MCU+PAS+" + "lightstyle" + "-" + "001" + "&");
		} else if (v == this.btnBright) {
			thread.getLightState().lightStyle = "002";
			thread.sendCommand("MCU+PAS+" + "lightstyle" + "-" + "002" + "&");
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		// Notifications without data, and payloads that are not a LightState, are ignored. Only
		// LIGHT_LEVEL changes the UI.
		if (data == null) {
			return;
		}

		if (data instanceof MenuEvent) {
			MenuEvent event = (MenuEvent) data;
			if (event.getPayload() != null
					&& event.getPayload() instanceof LightState) {
				LightState state = (LightState) event.getPayload();
				if (state.type == LightStateType.LIGHT_LEVEL) {
					final int brightness = state.brightness;
					if (handler != null) {
						// The view changes are posted so they run on the handler's thread instead
						// of inside the observer callback.
						handler.post(new BrightnessUpdater(this, brightness));
					}

				} else if (state.type == LightStateType.LIGHT_POWER) {
					// no UI update for this state type
				} else if (state.type == LightStateType.LIGHT_STYLE) {
					// no UI update for this state type
				}
			}
		}
	}
}
