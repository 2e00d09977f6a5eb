/*
 * Caches the title and nested grid of one classify-group row so a recycled row can skip the view
 * lookups.
 */
package com.galsaza.adapter;

import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

final class ClassifyGroupHolder
{
	public TextView title;
	public ExpendGridView grid;
	final TtpodAdapter adapter;

	ClassifyGroupHolder(TtpodAdapter paramTtpodAdapter)
	{
		this.adapter = paramTtpodAdapter;
	}
}
