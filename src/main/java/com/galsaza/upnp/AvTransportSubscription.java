/*
 * Turns this subscription's events into player state: b(b) takes the "LastChange" entry from the
 * event map, puts each self-closing element on its own line and walks the elements with a regex.
 * Each recognised name/value pair is applied to the PlayerStatus of controller.playerDevice or
 * prompts a refresh through the PlayQueueManager. The manager's volumeTicks goes up by one on each
 * a() call and back to zero on any event, and a positive playTicks ends the handler early. b(b) is
 * synchronized, so its calls on one instance never overlap.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.c_2;

//播放状态部分的用户是否订阅
final class AvTransportSubscription extends org.teleal.cling.controlpoint.c {
	final PlayQueueManager controller;

	AvTransportSubscription(PlayQueueManager arg0,
			org.teleal.cling.model.meta.Service arg1) {
		super(arg1);
		controller = arg0;
	}

	@Override
	protected void a() {
		Log.e("subscription", "AVTransport:Subscription:failed +"
				+ controller.playerDevice);
		controller.volumeTicks++;
		controller.refreshAvTransport();
	}

	@Override
	protected void a(b arg0) {
		Log.e("subscription", "AVTransport:Subscription:missed:" + arg0.f());
	}

	@Override
	protected synchronized void b(b event) {
		controller.volumeTicks = 0; // if there is an event, we should reset
									// the ticks
		Map evMap = event.j();

		org.teleal.cling.model.f.a a_stemp = (org.teleal.cling.model.f.a) evMap
				.get("LastChange");
		String lastChange = a_stemp.a().toString();
		// Breaks adjacent elements onto separate lines because the greedy (.*) below cannot cross
		// a line break, so each match stops at its own element. For example, '<A val="1"/><B
		// val="2"/>' gives two matches instead of one match whose value reads 1"/><B val="2.
		lastChange = lastChange.replaceAll("/><", "/>\r\n<");
		Log.v("pattern", "lastChange=>" + lastChange);

		System.out.println(lastChange.length() + "==>" + "lastChange" + "==>"
				+ lastChange);

		Pattern pattern;
		Matcher matcher;
		// Group 1 is the element name and group 2 is the text between val=" and the last "/> on
		// the line; elements with unlisted names are skipped. When a shorter listed name is a
		// prefix of the element's name, as NextAVTransportURI is, \\s+ fails and the longer
		// alternative is tried next.
		pattern = Pattern.compile(
				"\\s*<(" + "CurrentTrackDuration|"
						+ "NumberOfTracks|" + "CurrentTrackMetaData|"
						+ "CurrentTrackURI|"			
						+ "NextAVTransportURI|" 
						+ "NextAVTransportURIMetaData|"						
						+ "PlaybackStorageMedium|" 
						+ "TransportState|" + "A_ARG_TYPE_SeekTarget|" + "PlayMedium"
						+ ")" + "\\s+val=\"(.*)\"/>");
		matcher = pattern.matcher(lastChange);
		while (matcher.find()) {
			matcher.group();
			Log.v("pattern", ";" + "val$1=" + matcher.group(1) + ";" + "val$2="
					+ matcher.group(2));
			
			String label = matcher.group(1);
			String value = matcher.group(2);

			if ("CurrentTrackDuration".equals(label)) {
				// While playTicks is positive, this entry uses up one tick and the return leaves
				// the whole handler, so none of the event's later entries are applied. With
				// playTicks at 2, the next two events that reach a duration or state entry stop
				// here.
				if (controller.playTicks > 0) {
					// ignore this one
					controller.playTicks--;
					Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl:SkipPlayStatus:"+controller.playTicks);
					return;
				}

				long dur = c_2.c(value);
				String durString = c_2.a(dur);
				System.out.println("AVTransport:" + dur + " ; " + durString);
				if (controller.playerDevice != null) {
					PlayerStatus status = controller.playerDevice.player;
					// For an AIRPLAY source a zero duration is not stored, so the previous
					// position is kept. Other sources store any value and then either reset the
					// tick time or refresh status.
					if (status.getTrackSource().equals("AIRPLAY")) {
							if (dur != 0) {
								status.setPosition(dur);
							}
					}else{
						status.setPosition(dur);
						// Searches the whole event text, so a CurrentTrackMetaData element
						// anywhere in the same event zeroes the tick time instead of triggering a
						// status refresh.
						if (lastChange.contains("CurrentTrackMetaData") ) {
							status.setTickTime( 0 );
						} else {
							controller.refreshStatus();
						}
					}
				} 
			} else if ("NumberOfTracks".equals(label)) {
				try {
					Integer.parseInt(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("CurrentTrackMetaData".equals(label)) {
				if (controller.playerDevice != null && value.length() > 0) {
					AlbumInfo albumInf = null;
					try {
						// Chooses the parser from the whole event text. When any value there
						// starts with qplay, the trimmed value goes to PlayQueueReader.b;
						// otherwise it goes through XmlEscaper.b and then DidlTrack.a. A thrown
						// exception leaves albumInf null, and the album is left untouched.
						if (lastChange.contains("val=\"qplay")) {
							 albumInf = org.teleal.cling.support.c.a.a.a.PlayQueueReader.b(value.trim());
						} else {
							albumInf = org.teleal.cling.support.c.a.d.DidlTrack.a(org.teleal.cling.support.c.a.d.XmlEscaper.b(value));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (null != albumInf) {
						controller.playerDevice.player.currentAlbum.copyFrom(albumInf);
						controller.playerDevice.player.currentAlbum.sourceType = controller.playerDevice.player.getSourceTypeName();
						controller.playerDevice.player
								.setAlbumArtUri(albumInf.albumArtUri);
						Log.v("pattern", "metadata:" + albumInf.toString());
						controller.refreshMetadata();

					}

				}
			} else if ("CurrentTrackURI".equals(label)) {
				if (controller.playerDevice != null) {
					controller.playerDevice.player.setExtraInfo(value);

				}

			} else if ("NextAVTransportURI".equals(label)) {
			} else if ("NextAVTransportURIMetaData".equals(label)) {
				if (value.length() > 0) {
					try {
						AlbumInfo album_info2 = null;
						album_info2 = org.teleal.cling.support.c.a.d.DidlTrack.a(org.teleal.cling.support.c.a.d.XmlEscaper.b(value));
						Log.v("pattern", "NextAVTransportURIMetaData==>"
								+ album_info2);
						Log.v("pattern", "next_metadata:"
								+ album_info2.toString());
					} catch (Exception e) {
						
					}
				}
			} else if ("PlaybackStorageMedium".equals(label)) {
				if (controller.playerDevice != null) {
					controller.playerDevice.player.updatePlayMedium(value);

					Log.v("storageMedium", "PlaybackStorageMedium=" + value);

				}
			} else if ("TransportState".equals(label)) {
				// Shares playTicks with the duration branch, so one tick is spent by whichever of
				// those two entries comes first in the event.
				if (controller.playTicks > 0) {
					// ignore this one
					controller.playTicks--;
					Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl:SkipPlayStatus:"+controller.playTicks);
					return;
				}
				if (controller.playerDevice != null) {
					controller.playerDevice.player.setPlayStatus(value);
					if (controller.playerDevice.player.getPlayStatus().equals("STOPPED")) {
						controller.playerDevice.player.setTickTime(0);
						controller.playerDevice.player.setPosition(0);
					}
					controller.fetchPlayList((ResultCallback)null);
					controller.refreshStatus();
				}
			} else if ("A_ARG_TYPE_SeekTarget".equals(label)) {
				long duration = c_2.c(value);
				String durationStr = c_2.a(duration / 1000);
				if (controller.playerDevice != null) {
					controller.playerDevice.player.setTickTime( duration );
				}
				System.out.println("A_ARG_TYPE_SeekTarget:" + duration);

			} else if ("PlayMedium".equals(label)) {

				if (controller.playerDevice != null) {
					controller.playerDevice.player.updatePlayMedium(value
							.trim());

				}

			}
			Log.v("pattern", "parse ok:" + "label=" + label + "==>" + "value="
					+ value);
		}
		
		Log.e("subscription",  "\nAVTransport:Subscription:received----" 
				+ " parse end---");
	}

	@Override
	protected void c(b arg0) {
		Log.e("subscription", "AVTransport:Subscription:established:"
				+ arg0.f());
	}

	@Override
	protected void d(b arg0) {
		Log.e("subscription", "AVTransport:Subscription:ended:" + arg0.f());
	}

}
