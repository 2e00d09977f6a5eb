/*
 * Runs on a background thread after a device is selected. It asks the bottom panel to expand if
 * collapsed, broadcasts the status refresh actions, and then refreshes the adapter on the main
 * thread.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.view.pagesmsccontent.BottomPlayFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class SendStatusRunnable implements Runnable {

	SendStatusRunnable(DeviceSortAdapter devicesortadapter, MusicContentPagersActivity musiccontentpagersactivity) {
		outer = devicesortadapter;
		activity = musiccontentpagersactivity;
	}

	public final void run() {
		// The 220 ms sleeps on both sides of "expand slide" add up to about 440 ms; an interrupt
		// is printed and that wait is skipped.
		if (BottomPlayFragment.panelCollapsed) {
			try {
				Thread.sleep(220L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			activity.sendBroadcast(new Intent("expand slide"));
			
			try {
				Thread.sleep(220L);
			} catch (InterruptedException interruptedexception1) {
				interruptedexception1.printStackTrace();
			}
		}
		
		
		(activity).sendBroadcast(new Intent("play status update"));
		(activity).sendBroadcast(new Intent("album info update "));
		(activity).sendBroadcast(new Intent("album cover update "));
		(activity).sendBroadcast(new Intent("all status   update"));


		// Posted 180 ms later on the main handler, because notifyDataSetChanged must run on the UI
		// thread.
		DeviceSortAdapter.mainHandler.postDelayed(new NotifyAdapterRunnable(this),
				180L);
	}

	final DeviceSortAdapter outer;
	final MusicContentPagersActivity activity;
}
