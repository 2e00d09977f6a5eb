/*
 * Mutable, serializable description of one speaker: network identity, mask state, role, master
 * link and its PlayerStatus. fromJson builds a slave entry from one element of a master's slave
 * list, and copy gives a shallow duplicate.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceItem implements Serializable{
	public DeviceProperty deviceStatus = new DeviceProperty();
	public int expired = 0;
	public String ip ;
	public String name;
	public String ssid;
	public String uuid;
	public PlayerStatus player = new PlayerStatus();

	public String maskStatus = "mask";
	public String router = "" ;
	public String routerAlias = "";
	/** Name shown for the row in the multiroom list; empty shows name. */
	public String alias = "";
	
	public String role="unkown";


  public String version = "0.0";

  /**
   * Mark used by PlayerStatus.updateSlaves: set to 1 before matching, back to 0 when the slave
   * appears in the new report; entries left at 1 are removed.
   */
  public int pendingRemoval=0;

	public static DeviceItem fromJson(JSONObject json){
		DeviceItem device=new DeviceItem();
		// A missing or mistyped key stops parsing silently, returning the device with only the
		// fields read before it; a mask of "0" means unmask.
		try {
			device.ip=json.getString("ip");
			String maskCode=json.getString("mask");
			if(maskCode.equals("0")){
				device.maskStatus="unmask";
			}else{
				device.maskStatus="mask";
			}
			device.role="slave";
			int volume=json.getInt("volume");
			String mute=json.getString("mute");
			int channel=json.getInt("channel");
      device.version=json.getString("version");
			device.uuid=json.getString("uuid");
			device.name=json.getString("name");
			device.ssid=json.getString("ssid");
			
			// Volume, mute and channel go through the PlayerStatus setters, which may broadcast
			// updates when this uuid is the current device.
			device.player.setUuid(device.uuid);
			device.player.setVolume(volume);
			device.player.setMute(mute);
			device.player.setChannel(channel);
		}catch (Exception e){
			
		}
		return device;
	}
	
	  // 注意：此方法为浅拷贝
    public DeviceItem copy(){
    	// alias and pendingRemoval are not copied; deviceStatus and player are shared with the
    	// original.
    	DeviceItem ret=new DeviceItem();
    	ret.deviceStatus=deviceStatus;
    	ret.expired=expired;
    	ret.ip=ip;
    	ret.name=name;
    	ret.maskStatus=maskStatus;
    	ret.router=router;
    	ret.routerAlias=routerAlias;
    	ret.ssid=ssid;
    	ret.uuid=uuid;
      	ret.version=version;
      	ret.role=role;
        	ret.player=player;
    	return ret;
    }

		@Override
	public String toString() {
		return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssid + ", Name=" + name
				+ ", Router=" + router + ", RouterAlias=" + routerAlias + ", IP=" + ip
				+ ", pendMask=" + maskStatus + ", pendSlave=" + role + ", devStatus=" + deviceStatus
				+ ", expired=" + expired + ", Version=" + version + "]";
	}


}
