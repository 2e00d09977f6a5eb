package org.teleal.cling.support.c.a;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue AppendTracksInQueueEx(QueueContext, Index, Number): inserts the tracks of the document
 * after position Index of the queue; Number is the count the caller passes along (1 plays the
 * inserted track).
 */
public class b_2 extends org.teleal.cling.support.c.a.PlayQueueAction {

	public b_2(Service service, String queueContext, int index, int number) {
		super(service, "AppendTracksInQueueEx");
		input("QueueContext", queueContext);
		input("Index", Integer.valueOf(index));
		input("Number", Integer.valueOf(number));
	}
}
