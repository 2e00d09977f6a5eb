package com.galsaza.utils.mcu.loogwood;

/** The last values a Loogwood MCU reported, and which of them changed last (McuCommandType). */
public class McuState {
	public String keyValue;
	public String mstValue;
	public String ltgValue;
	public String ch1Value;
	public String ch2Value;
	public String ch3Value;
	public String rgbValue;
	public int commandType = McuCommandType.NONE;
}
