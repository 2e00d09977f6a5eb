/*
 * Points media URLs at this device's IP and the media server port.
 */
package com.galsaza.utils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.almenex.server.MediaLibrary;

/**
 * 将本地URL中的IP和端口替换为当前设备IP和端口
 */
public final class DeviceUrlUtils { 

	public static String rewriteHostPort(String localHost, String url) {
		if (url == null || !url.startsWith("http://")) return url;
		String localHostPort = localHost + ":" + MediaLibrary.serverPort;
		return url.replaceAll("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}:\\d+", localHostPort);
	}

	/**
	 * Rewrites matching items in place and returns the same list.
	 */
	public static List<AlbumInfo> applyLocalHost(List<AlbumInfo> source) {
		if (source != null && source.size() > 0){
			String localHost = AppStorage.getLocalIp(WAApplication.instance);
			for (AlbumInfo item : source) {
				if (org.teleal.cling.support.search.SearchSourceMatcher.isDefaultRemoteLocal(item.sourceType)){
					item.albumArtUri = rewriteHostPort(localHost, item.albumArtUri);
					item.playUri = rewriteHostPort(localHost, item.playUri);
				}
			}
		}
		return source; 
	}
}
