/*
 * The column count always equals the number of titles, so every segment sits in one row. A private
 * adapter draws each title as a TextView coloured by the selected index, and every change of
 * selection calls notifyDataSetChanged to redraw. Item clicks are handled by
 * SegmentItemClickListener.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * A segmented control: the titles side by side in one row, one of them selected. Picking
 * another segment selects it and tells the tab click listener.
 */
public class SegmentControlView extends GridView {

	private CharSequence[] titles = new CharSequence[0];

	private int selected = 0;

	private OnTabClickListener listener;

	public SegmentControlView(Context context) {
		this(context, null);
	}

	public SegmentControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new SegmentItemClickListener(this));
		setAdapter(new SegmentAdapter());
	}

	public void setTitles(CharSequence[] titles) {
		this.titles = titles == null ? new CharSequence[0] : titles;
		// At least one column, so an empty list still gets a valid grid.
		setNumColumns(Math.max(1, this.titles.length));
		// New titles reset the selection to the first segment without telling the listener.
		selected = 0;
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	public int getSelectedIndex() {
		return selected;
	}

	/** Selects segment index; the listener hears of it only when the selection changes. */
	public void performClickTabItem(int index) {
		// Indexes out of range and taps on the segment already selected are ignored.
		if (index < 0 || index >= titles.length || index == selected) {
			return;
		}
		selected = index;
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
		if (listener != null) {
			listener.onTabClick(index, titles[index]);
		}
	}

	private final class SegmentAdapter extends BaseAdapter {

		public int getCount() {
			return titles.length;
		}

		public Object getItem(int position) {
			return titles[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused only when it is a TextView.
			TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			cell.setGravity(Gravity.CENTER);
			// Padding here is in raw pixels, not dp.
			cell.setPadding(0, 12, 0, 12);
			cell.setText(titles[position]);
			// The selected cell is drawn black on white, the others white on transparent.
			boolean on = position == selected;
			cell.setTextColor(on ? Color.BLACK : Color.WHITE);
			cell.setBackgroundColor(on ? Color.WHITE : Color.TRANSPARENT);
			return cell;
		}
	}
}
