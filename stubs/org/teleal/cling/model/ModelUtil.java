// Stand-in for the UPnP library (org.teleal.cling): ModelUtil time strings. "H+:MM:SS[.F+]" to
// seconds and back.
package org.teleal.cling.model;

public class ModelUtil {

	/** Seconds as "HH:MM:SS" (hours keep growing past 99). */
	public static String toTimeString(long seconds) {
		if (seconds < 0) seconds = 0;
		long h = seconds / 3600;
		long m = (seconds % 3600) / 60;
		long s = seconds % 60;
		return (h < 10 ? "0" + h : Long.toString(h)) + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
	}

	/**
	 * Seconds of a "H:MM:SS", "MM:SS" or plain seconds text; a fraction (".500") is dropped. Null,
	 * empty and "NOT_IMPLEMENTED" give 0; any other malformed text throws IllegalArgumentException.
	 */
	public static long fromTimeString(String s) {
		if (s == null) return 0;
		String t = s.trim();
		if (t.length() == 0 || t.equals("NOT_IMPLEMENTED")) return 0;
		int dot = t.indexOf('.');
		if (dot >= 0) t = t.substring(0, dot);
		String[] parts = t.split(":");
		if (parts.length > 3) throw new IllegalArgumentException("Can't parse time string: " + s);
		long total = 0;
		try {
			for (String p : parts) {
				total = total * 60 + Long.parseLong(p.trim());
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Can't parse time string: " + s);
		}
		return total;
	}
}
