package com.galsaza.utils;

/** SSIDs in the speaker's AP list come hex-encoded (UTF-8 bytes). */
public final class SsidDecoder {

	public static String decode(String hexSsid) {
		return ByteUtils.decodeHexString(hexSsid);
	}
}
