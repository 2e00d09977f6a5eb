package com.galsaza.utils.mcu.youzhuan;

/**
 * The light of a YouZhuan speaker: brightness 0..100, on/off and style ("000" warm, "001" night,
 * "002" bright). type tells which of them a report changed.
 */
public class LightState {
	public LightStateType type = LightStateType.LIGHT_LEVEL;
	public int brightness = 0;
	public boolean on = true;
	public String lightStyle = "000";

	LightState copy(LightStateType changed) {
		LightState state = new LightState();
		state.type = changed;
		state.brightness = brightness;
		state.on = on;
		state.lightStyle = lightStyle;
		return state;
	}
}
