// Stand-in for the UPnP library (org.teleal.cling): the outputs of GetPositionInfo read from the
// output map; a() the track duration and b() the elapsed time, in seconds.
package org.teleal.cling.support.model;

import java.util.Map;

import org.teleal.cling.model.ModelUtil;

public class PositionInfo {

	private final long track;
	private final String trackDuration;
	private final String trackMetaData;
	private final String trackURI;
	private final String relTime;
	private final String absTime;

	public PositionInfo(Map outputs) {
		String t = TransportInfo.text(outputs, "Track");
		long n = 0;
		try {
			n = t == null ? 0 : Long.parseLong(t.trim());
		} catch (NumberFormatException e) {
			n = 0;
		}
		this.track = n;
		this.trackDuration = TransportInfo.text(outputs, "TrackDuration");
		this.trackMetaData = TransportInfo.text(outputs, "TrackMetaData");
		this.trackURI = TransportInfo.text(outputs, "TrackURI");
		this.relTime = TransportInfo.text(outputs, "RelTime");
		this.absTime = TransportInfo.text(outputs, "AbsTime");
	}

	public long getTrack() {
		return track;
	}

	public String getTrackDuration() {
		return trackDuration;
	}

	public String getTrackMetaData() {
		return trackMetaData;
	}

	public String getTrackURI() {
		return trackURI;
	}

	public String getRelTime() {
		return relTime;
	}

	public String getAbsTime() {
		return absTime;
	}

	/** Track duration in seconds (0 when unknown). */
	public long a() {
		return seconds(trackDuration);
	}

	/** Elapsed time in seconds (0 when unknown). */
	public long b() {
		return seconds(relTime);
	}

	private static long seconds(String s) {
		try {
			return ModelUtil.fromTimeString(s);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}
}
