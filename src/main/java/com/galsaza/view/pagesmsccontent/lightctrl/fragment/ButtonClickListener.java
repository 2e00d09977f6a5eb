/*
 * Shared click handler for the light controls. It fetches the current device's MCU thread and does
 * nothing when there is none. It compares the clicked view with the fragment's buttons and then
 * sends the matching PAS command or toggles music mode. Any other view goes to selectLightStyle.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.fragment;

import android.view.View;

import com.galsaza.utils.mcu.youzhuan.MCUThreadYouZhuan;

final class ButtonClickListener implements View.OnClickListener {

	final LightCtrlFragment fragment;
	
	ButtonClickListener(final LightCtrlFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		MCUThreadYouZhuan thread = LightCtrlFragment.getMcuThread();
		if (thread == null) {
			return;
		}

		if (v == this.fragment.btnOnOff) {
			// lightOn true means this press sends light-on; the flag flips after every send.
			if (fragment.lightOn) {
				thread.sendCommand("MCU+PAS+" + "light-on&");
				fragment.lightOn = false;
			} else {
				thread.sendCommand("MCU+PAS+" + "light-off&");
				fragment.lightOn = true;
			}
		} else if (v == this.fragment.btnMin) {
			thread.sendCommand("MCU+PAS+" + "light--&");
		} else if (v == this.fragment.btnMusic) {
			MCUThreadYouZhuan.switchMusicMode();
		} else if (v == this.fragment.btnMax) {
			thread.sendCommand("MCU+PAS+" + "light++&");
		} else {
			this.fragment.selectLightStyle(v);
		}
	}

}
