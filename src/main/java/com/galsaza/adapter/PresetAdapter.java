/*
 * Feeds a grid of preset slots, one TextView cell per PresetKey, with the slot number over the
 * name of what the slot holds. setPresets (or setItems) replaces the list, a null list becoming an
 * empty one, and refreshes the grid. A tap passes the slot index and the current list to the
 * PresetSaveListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset key grid: one cell per slot, numbered from 1, showing the name of what the slot
 * holds. A tap hands the slot and the whole list to the listener.
 */
public final class PresetAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * Starts empty so getCount is 0 before any list is set.
	 */
	private List<PresetKey> presets = new ArrayList<PresetKey>();

	private PresetSaveListener itemListener;

	public PresetAdapter(Context context) {
		this.context = context;
	}

	public final void setItemListener(PresetSaveListener listener) {
		this.itemListener = listener;
	}

	public final List<PresetKey> getPresets() {
		return presets;
	}

	public final void setPresets(List<PresetKey> list) {
		presets = list == null ? new ArrayList<PresetKey>() : list;
		notifyDataSetChanged();
	}

	public final void setItems(List<PresetKey> list) {
		setPresets(list);
	}

	@Override
	public final int getCount() {
		return presets.size();
	}

	@Override
	public final Object getItem(int position) {
		return presets.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.WHITE);
			cell.setLines(2);
			cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.select_icon_msc_preset, 0, 0);
		}
		PresetKey item = presets.get(position);
		// A null slot, or one whose a is null or blank, shows no name; otherwise PresetPopupWindow
		// picks the display name.
		String name = item == null || item.a == null || item.a.trim().length() == 0 ? "" : PresetPopupWindow.displayNameOfItem(item);
		// Slots number from 1: position 2 shows "3" on the first of the cell's two lines and the
		// name on the second.
		cell.setText((position + 1) + "\n" + name);
		if (itemListener != null) cell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// presets is read at tap time, so the listener gets whichever list is set when the
				// tap happens.
				if (itemListener != null) {
					itemListener.onPresetClick(position, presets);
				}
			}
		});
		return cell;
	}
}
