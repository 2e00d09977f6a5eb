package com.galsaza.utils.mcu.youzhuan;

/** What a light report from the speaker's MCU is about. */
public enum LightStateType {
	LIGHT_LEVEL, LIGHT_POWER, LIGHT_STYLE
}
