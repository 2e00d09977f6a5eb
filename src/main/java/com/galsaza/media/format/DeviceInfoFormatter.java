package com.galsaza.media.format;

/**
 * Formats the version texts a speaker reports (hardware, firmware, new firmware version) for
 * display: trimmed, an empty or missing value shown as "-", and the "0.0.0" placeholder of an
 * unknown new version shown as "-" too.
 */
public final class DeviceInfoFormatter {

	private DeviceInfoFormatter() {
	}

	public static String formatVersion(String version) {
		if (version == null) {
			return "-";
		}
		String v = version.trim();
		if (v.length() == 0 || v.equals("0.0.0")) {
			return "-";
		}
		return v;
	}

	public static String format(String version) {
		return formatVersion(version);
	}
}
