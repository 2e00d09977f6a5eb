package org.teleal.cling.support.c.a.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The speaker's list of queues: a the total count as sent, b the name of the current play list,
 * c the entries.
 */
public final class QueueList {
	public String a = "";
	public String b = "";
	public List<QueueEntry> c = new ArrayList<QueueEntry>();

	public QueueList() {
	}
}
