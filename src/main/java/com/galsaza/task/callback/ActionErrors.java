/*
 * Wraps a failure's l value and message into one IllegalStateException for a ResultCallback's
 * onError; null parts become empty text, and a null callback gets nothing.
 */
package com.galsaza.task.callback;

import org.teleal.cling.model.c.l;

public abstract class ActionErrors {
	public static void reportFailure(l err, String msg, ResultCallback procedure) {
		String errText = (err == null) ? "" : err.toString();
		String detailText = (msg == null) ? "" : msg;
		IllegalStateException exception = new IllegalStateException("none-func failure ---->" + errText + "," + detailText);

		if (procedure != null) {
			procedure.onError(exception);
		}
	}
}
