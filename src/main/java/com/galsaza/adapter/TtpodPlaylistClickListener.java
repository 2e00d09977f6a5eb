/*
 * Receives a tap inside a classify group: the group's row position, the int reported by that
 * group's grid, and the list of all groups.
 */
package com.galsaza.adapter;

import com.galsaza.model.media.playlist.PlaylistHolder;

import java.util.List;

public abstract interface TtpodPlaylistClickListener
{
	public abstract void onClassifyClicked(int paramInt1, int paramInt2, List<PlaylistHolder> paramList);
}
