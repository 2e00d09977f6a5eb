/*
 * Sends the seek bar's brightness to the device and throttles sends during a drag. Starting a
 * touch stamps lastSendTime. A progress change sends only when at least 500 ms have passed since
 * the last send: changes at 200 ms and 600 ms after the touch send only the second. Releasing
 * sends the final value and stores it in LightState whenever a device is current.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.fragment;

import com.galsaza.utils.mcu.youzhuan.MCUThreadYouZhuan;

final class SeekBarListener implements
		com.views.view.seekbar.OnCircleSeekBarChangeListener {

	final LightCtrlFragment fragment;
	
	SeekBarListener(final LightCtrlFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onStopTrackingTouch(int process) {
		MCUThreadYouZhuan thread = LightCtrlFragment.getMcuThread();
		if (thread != null) {
			thread.getLightState().brightness = process;
			thread.setBrightness(process);
			this.fragment.isSeekBarTouching = false;
		}
	}

	@Override
	public final void onStartTrackingTouch() {
		this.fragment.isSeekBarTouching = true;
		this.fragment.lastSendTime = System.currentTimeMillis();
	}

	@Override
	public final void onProgressChanged(int process) {
		this.fragment.isSeekBarTouching = true;
		this.fragment.currentTime = System.currentTimeMillis();
		long delta = (this.fragment.currentTime - this.fragment.lastSendTime);
		if (delta >= 500) {
			MCUThreadYouZhuan thread = LightCtrlFragment.getMcuThread();
			if (thread != null) {
				thread.getLightState().brightness = process;
				thread.setBrightness(process);
				this.fragment.lastSendTime = this.fragment.currentTime;
			}
		}
	}
	
}
