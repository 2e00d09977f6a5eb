/*
 * Runnable posted through the fragment's Handler to show a reported brightness. It moves the
 * circle seek bar when there is one. A brightness of 40 sets lightOn false and shows the pressed
 * on/off icon, so the next on/off press sends light-off. A brightness of 0 does the opposite.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.fragment;

import com.galsaza.youzhuan.R;

final class BrightnessUpdater implements Runnable {

	final LightCtrlFragment fragment;
	final int brightness;
	
	BrightnessUpdater(final LightCtrlFragment fragment, final int brightness) {
		this.fragment = fragment;
		this.brightness = brightness;
	}

	@Override
	public final void run() {
		if (this.fragment.circleSeekBar != null) {
			this.fragment.circleSeekBar.setProgressMapped(this.brightness);
		}
		if (this.brightness > 0) {
			this.fragment.lightOn = false;
			this.fragment.btnOnOff.setBackgroundResource(R.drawable.icon_lightctrl_btn_on_pressed);
		} else {
			this.fragment.lightOn = true;
			this.fragment.btnOnOff.setBackgroundResource(R.drawable.icon_lightctrl_btn_on);
		}
	}

}
