/*
 * Applies events to the manager's playerDevice. b(b) reads the "LastChange" text and matches
 * elements that may carry a channel or action attribute between the name and val. Mute, Channel
 * and Volume go to the player status. Slave entries update the application's slaveManager and may
 * broadcast an Intent, and SlaveMask marks a cached slave device. a() raises muteTicks and any
 * event zeroes it. An exception stops the remaining entries of that event and is printed.
 */
package com.galsaza.upnp;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.f.a;

//音量部分用户是否订阅
final class RenderingControlSubscription extends org.teleal.cling.controlpoint.c {
	RenderingControlSubscription(PlayQueueManager controller,org.teleal.cling.model.meta.Service arg0) {
		super(arg0);
		this.controller = controller;
	}
	final PlayQueueManager controller;
	@Override
	protected void a() {
		Log.e("subscription","RenderingControl Subscription failed  :"+controller.playerDevice.ssid);
		controller.muteTicks++;
		controller.refreshRenderingControl();
	}
	@Override
	protected void a(b arg0) {
		Log.e("subscription","RenderingControl:Subscription:missed:"+arg0.f());
	}
	@Override
	protected void b(b arg0) {
		controller.muteTicks = 0; // if there is an event, we should reset the ticks
		try {
			Map evMap = arg0.j();
			String lastChange = ((a) evMap.get("LastChange")).a().toString();
			
			if (null == lastChange)
				return;
			
			// Group 1 is the name, group 3 the action value, and group 4 the value, which holds no
			// quote. Group 3 is null when no action attribute is present, including when
			// channel="Master" matched. Because [^\"]* stops at the first quote, no line splitting
			// is needed.
			Pattern pattern =  Pattern.compile("<(Mute|Channel|Equaluzer|Volume|PresetNameList|Slave|network|SlaveMask)\\s+(channel=\"Master\"\\s+|action=\"([^\"]*)\"\\s+)?val=\"([^\"]*)\"/>");
			
			Matcher matcher = pattern.matcher(lastChange);
			while (matcher.find()) {
				String label = matcher.group(1);
				String value = matcher.group(4);
				if ("Mute".equals(label)) {
					
					controller.playerDevice.player.setMute(value);
				} else if ("Channel".equals(label)) {
					// Maps "0" to 0 and "1" to 1; any other value, such as "2" or "", becomes 2.
					int channel = 2;
					if (value.equals("0"))
						channel = 0;
					else if (value.equals("1"))
						channel = 1;
					controller.playerDevice.player.setChannel(channel);
				} else if ("Volume".equals(label)) {
					int volume = Integer.parseInt(value);
					controller.playerDevice.player.setVolume(volume);
				} else if ("Equaluzer".equals(label)) {
				} else if ("PresetNameList".equals(label)) {
				} else if ("Slave".equals(label)) {
					String action = matcher.group(3);
					if (action.equals("rm")) {
						Log.w("slave_rm", "slave_rm:"+value);
						WAApplication.instance.slaveManager.update(value);
					} else if (action.equals("add")) {
						WAApplication.instance.slaveManager.update(value);
						DeviceItem itemNew = controller.playerDevice;
						// Broadcasts only when this device is the application's primaryDevice,
						// matched by uuid.
						if (null != WAApplication.instance.primaryDevice
								&& WAApplication.instance.primaryDevice.uuid
										.equals(itemNew.uuid)) {
							
							WAApplication.instance.sendBroadcast( new Intent("device added") );
						}
					}
					
				} else if ("network".equals(label)) {
					String action = matcher.group(3);
					if(action.equals("disconnect")){
					}else if(action.equals("connect")){
					}					
				} else if ("SlaveMask".equals(label)) {
					// Applies only to a slave-role device: it is looked up by uuid in DeviceCache
					// and gets "unmask" for value "0" or "mask" otherwise. A missing cache entry
					// is skipped.
					if(controller.playerDevice.role.equals("slave")){
						DeviceItem item =DeviceCache.getInstance().get(controller.playerDevice.uuid);
						
						if(null!=item){
							item.maskStatus = value.equals("0")?"unmask":"mask";
						}
					}
				}
				Log.v("pattern", "parse ok:" + "label=" + label + "==>"
						+ "value=" + value);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("subscription","\nRenderingControl:Subscription:received----" 
				 + " parse end---");
	}
	@Override
	protected void c(b arg0) {
		Log.e("subscription","AVTransport:Subscription:established:"+arg0.f());

	}
	@Override
	protected void d(b arg0) {
		Log.e("subscription","AVTransport:Subscription:ended:"+arg0.f());
	}


}
