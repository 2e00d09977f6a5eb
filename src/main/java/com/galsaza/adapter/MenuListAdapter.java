/*
 * Builds the rows of a list of search texts in code, one per SearchHistoryRecord, each showing its
 * path. The suggestions flag is fixed at construction and decides whether each row also shows a
 * remove icon. A tap on that icon reports the row's position and the shown list to the listener
 * given to setItemListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.model.SearchHistoryRecord;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * Rows of search texts: the saved history, each with a remove button, or (suggestions true)
 * live suggestions, which have no remove button.
 */
public final class MenuListAdapter extends ListRowsAdapter<SearchHistoryRecord> {

	/**
	 * Fixed for the adapter's life; true hides the icon on every row.
	 */
	private final boolean suggestions;

	private ItemActionListener itemListener;

	public MenuListAdapter(Context context, List<SearchHistoryRecord> items, boolean suggestions) {
		super(context, items);
		this.suggestions = suggestions;
	}

	public final void setItemListener(ItemActionListener listener) {
		this.itemListener = listener;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		MenuItemHolder holder;
		// A row is built only when the list view has none to recycle; its holder rides in the tag,
		// so a recycled row is reused without a new lookup.
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// 12 dp turned into pixels for this screen, used as padding on all four sides.
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
			row.setPadding(pad, pad, pad, pad);
			holder = new MenuItemHolder(this);
			holder.title = new TextView(context);
			holder.title.setTextColor(Color.WHITE);
			holder.title.setSingleLine(true);
			row.addView(holder.title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			holder.icon = new ImageView(context);
			row.addView(holder.icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}
		SearchHistoryRecord record = items.get(position);
		holder.title.setText(record.path);
		if (suggestions) {
			holder.icon.setVisibility(View.GONE);
			// Clears any listener a recycled row kept, so a hidden icon reports nothing.
			holder.icon.setOnClickListener(null);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.select_icon_search_del_history);
			// A new listener on each bind captures this row's position; itemListener is read at
			// tap time, so a listener set after binding still gets the tap.
			holder.icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (itemListener != null) {
						itemListener.onItemAction(position, items);
					}
				}
			});
		}
		return convertView;
	}
}
