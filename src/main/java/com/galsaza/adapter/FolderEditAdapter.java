/*
 * Binds each ListEntry to a row whose leading icon deletes the folder and whose trailing button
 * renames it. Both taps pass the row's position and the adapter's items to the
 * OnFolderEditListener, which makes the actual change. A tap does nothing while no listener is
 * set.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galsaza.model.ListEntry;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * The user's song folders in edit mode: name and song count (ListEntry.type), a delete button
 * in front and a rename button at the end of each row.
 */
public final class FolderEditAdapter extends ListRowsAdapter<ListEntry> {

	private final ListView listView;

	private OnFolderEditListener listener;

	public FolderEditAdapter(Context context, List<ListEntry> items, ListView listView) {
		super(context, items);
		this.listView = listView;
	}

	public final void setOnFolderEditListener(OnFolderEditListener listener) {
		this.listener = listener;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		ListEntry entry = items.get(position);
		row.title.setText(entry.name);
		row.setSubtitle(String.valueOf(entry.type));
		row.icon.setVisibility(View.VISIBLE);
		row.icon.setImageResource(R.drawable.select_icon_search_del_history);
		// The listener is read when the tap happens, so one set after binding still gets it.
		// Position is fixed when the row is bound, so the list must be redrawn after folders
		// change.
		row.icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteFolder(position, items);
				}
			}
		});
		row.more.setVisibility(View.VISIBLE);
		row.more.setImageResource(R.drawable.select_icon_search_make);
		// The listener check happens at tap time, as with the delete icon.
		row.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onRenameFolder(position, items);
				}
			}
		});
		return row.root;
	}
}
