/*
 * Turns a tap on a music bar into one MusicBarActionListener call, chosen from the category's
 * index and type. The adapter's listener is read when the click happens, and while it is null the
 * tap is ignored.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.model.MusicSourceType;
import com.galsaza.model.SongCategory;

/**
 * Music bar click listener. It will be used when we click the music bar item.
 */
final class MusicBarClickListener implements View.OnClickListener {
	final MusicBarAdapter adapter;
	MusicSourceType type;
	SongCategory item;

	public MusicBarClickListener(MusicBarAdapter adapter, SongCategory item) {
		this.adapter = adapter;
		this.item = item;
		this.type = item.type;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			// With index 0, only TYPE_DEFINED_ALL, TYPE_WLAN and TYPE_DEFINED_SONG_LIST get their
			// own callbacks. Every other type goes to onDefaultClick: a TYPE_LOCAL_PHONE bar with
			// index 0 calls onDefaultClick, while with index 3 it would call onLocalPhoneClick.
			if (item.index == 0) {
				if (item.type == MusicSourceType.TYPE_DEFINED_ALL) {
					adapter.listener.onDefinedAllClick();
				} else if (item.type == MusicSourceType.TYPE_WLAN) {
					adapter.listener.onWlanClick();
				} else if (item.type == MusicSourceType.TYPE_DEFINED_SONG_LIST) {
					adapter.listener.onSongListClick(item);
				} else {
					adapter.listener.onDefaultClick();
				}
			} else {
				// A non-zero index dispatches by type; TYPE_EMPTY and any type not listed here
				// trigger no callback.
				if (item.type == MusicSourceType.TYPE_LOCAL_PHONE) {
					adapter.listener.onLocalPhoneClick();
				} else if (item.type == MusicSourceType.TYPE_USB_DISK) {
				    adapter.listener.onUsbDiskClick(item);
				} else if (item.type == MusicSourceType.TYPE_WLAN) {
					adapter.listener.onWlanClick();
				} else if (item.type == MusicSourceType.TYPE_DEFINED_SONG_LIST) {
					adapter.listener.onSongListClick(item);
				} else if (item.type == MusicSourceType.TYPE_DEFINED_ALL) {
				    adapter.listener.onDefinedAllClick();
				} else if (item.type == MusicSourceType.TYPE_LAST_PLAYED) {
				    adapter.listener.onLastPlayedClick();
				} else if (item.type == MusicSourceType.TYPE_EMPTY) {
				}
			}
		}
	}
}
