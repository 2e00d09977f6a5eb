/*
 * Reads play-queue changes from events. b(b) takes the "LastChange" entry when present, splits its
 * self-closing elements onto separate lines and matches three element names. The result is at most
 * one PlayQueueMessage per event, carrying the uuid of the manager's playerDevice and sent to the
 * MenuManager singleton. a() and a(b) do nothing, while c(b) and d(b) only log.
 */
package com.galsaza.upnp;

import android.util.Log;

import com.galsaza.model.PlayQueueField;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.playback.MenuManager;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.b.b;

final class PlayQueueSubscription extends org.teleal.cling.controlpoint.c {
	final PlayQueueManager controller;

	PlayQueueSubscription(PlayQueueManager controller, org.teleal.cling.model.meta.Service aService) {
		super(aService);
		this.controller = controller;
	}

	@Override
	protected void c(b arg0) {
		Log.e("subscription","AVTransport:Subscription:established:"+arg0.f());

	}

	@Override
	protected void a() {
		
	}

	@Override
	protected void a(b arg0) {
		
	}

	@Override
	protected void b(b arg0) {
		Map map = arg0.j();
		if (map.containsKey("LastChange")) {
			// The line breaks keep the greedy value group inside one element per match.
			String lastChange = map.get("LastChange").toString().replaceAll("/><", "/>\r\n<");
			Log.v("pattern", "lastChange=>" + lastChange);
			
			System.out.println(lastChange.length() + "==>" + "lastChange"
					+ "==>" + lastChange);

			Pattern pattern;
			Matcher matcher;
			pattern = Pattern.compile(
					"\\s*<(" + "CurretPlayListName|"
							+ "LoopMpde|" + "CurrentIndex"
							+ ")" + "\\s+val=\"(.*)\"/>");
			matcher = pattern.matcher(lastChange);
			// msg is replaced by each recognised entry, so when an event holds both a list name
			// and an index, only the later one is sent. With no match, or with a null
			// playerDevice, nothing is sent.
			PlayQueueMessage msg = null;
			while (matcher.find()) {
				String label = matcher.group(1);
				String value = matcher.group(2);
				if (controller.playerDevice != null) {
					String uuid = controller.playerDevice.uuid;
					if (label.equals("CurretPlayListName")) {
						msg = new PlayQueueMessage(uuid, PlayQueueField.CurretPlayListName, value);
					} else if (label.equals("LoopMpde")) {
						
					} else if (label.equals("CurrentIndex")) {
						msg = new PlayQueueMessage(uuid, PlayQueueField.CurrentIndex, value);
					}
				}
			}
			if (msg != null)
				MenuManager.getInstance().notifyPlayQueue(msg);
			
			Log.e("subscription","\nAVTransport:Subscription:received makeDlnaSubscriptionPlayQueue----" 
					 + " parse end---"+msg);
		}
		
	}

	@Override
	protected void d(b arg0) {
		Log.e("subscription","AVTransport:Subscription:ended:"+arg0.f());

	}

}
