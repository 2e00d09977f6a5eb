/*
 * Calls notifyDataSetChanged on the SendStatusRunnable's adapter; SendStatusRunnable posts it to
 * the main handler.
 */
package com.galsaza.adapter;

final class NotifyAdapterRunnable implements Runnable {

	public final void run() {
		owner.outer.notifyDataSetChanged();
	}

SendStatusRunnable owner;

	NotifyAdapterRunnable(SendStatusRunnable sendstatusrunnable) {
		owner = sendstatusrunnable;
	}
}
