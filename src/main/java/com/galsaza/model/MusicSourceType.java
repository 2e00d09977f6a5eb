/*
 * Enumerates music sources, each with a Chinese display label held in a private field.
 */
package com.galsaza.model;

public enum MusicSourceType  
{	
	TYPE_LOCAL_PHONE("手机本地音乐"),
	TYPE_USB_DISK("U 盘音乐"),
	TYPE_WLAN("局域网"),
	TYPE_DEFINED_SONG_LIST("自定义歌单"),
	TYPE_DEFINED_ALL("全自定义部歌单"),
	TYPE_LAST_PLAYED("最近播放"),
	TYPE_EMPTY("空白项");

	private String label = "";

	MusicSourceType(String v) {
		label = v;
	}
}
