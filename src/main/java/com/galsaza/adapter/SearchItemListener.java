/*
 * Callback for a tap on a search-result row, given only its position.
 */
package com.galsaza.adapter;

public abstract interface SearchItemListener
{
	public abstract void onItemClicked(int paramInt);
}
