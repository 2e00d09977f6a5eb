/*
 * Forwards a tap inside one classify group's grid to the owning adapter's playlist listener,
 * adding the group's row position and the full group list.
 */
package com.galsaza.adapter;

final class ClassifyItemListener
		implements OnClassifyClickListener
{
	final TtpodAdapter adapter;
	final int position;

	ClassifyItemListener(TtpodAdapter paramTtpodAdapter, int paramInt)
	{
		this.adapter = paramTtpodAdapter;
		this.position = paramInt;
	}

	public final void onClassifyClick(int paramInt)
	{
		// The adapter's listener is read at click time, so one set after binding still receives
		// taps; when it is null the tap is dropped.
		if (this.adapter.listener != null)
			this.adapter.listener.onClassifyClicked(this.position, paramInt, this.adapter.classifyGroups);
	}
}
