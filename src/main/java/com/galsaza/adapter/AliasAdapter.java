package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The names a speaker can be given. One name is checked at a time. Tapping a name that another
 * speaker already has (names) only reports the duplicate; otherwise the name becomes the checked
 * one and is handed to the rename callback.
 */
public final class AliasAdapter extends ListRowsAdapter<String> {

	private Map<String, Boolean> selectionMap = new HashMap<String, Boolean>();

	private List<String> names = new ArrayList<String>();

	private AliasRenameListener renameCallback;

	public AliasAdapter(Context context) {
		super(context, null);
	}

	public final void setItems(List<String> items) {
		setList(items);
	}

	public final void setSelectionMap(Map<String, Boolean> map) {
		this.selectionMap = map == null ? new HashMap<String, Boolean>() : map;
	}

	public final Map<String, Boolean> getSelectionMap() {
		return selectionMap;
	}

	public final void setNames(List<String> names) {
		this.names = names == null ? new ArrayList<String>() : names;
	}

	public final void setRenameCallback(AliasRenameListener callback) {
		this.renameCallback = callback;
	}

	/** The speaker being renamed may keep its own name. */
	private static boolean isOwnName(String alias) {
		DeviceItem device = WAApplication.instance == null ? null : WAApplication.instance.primaryDevice;
		return device != null && alias.equals(device.name);
	}

	public final void toggleItem(int position) {
		if (position < 0 || position >= items.size()) {
			return;
		}
		String alias = items.get(position);
		if (names.contains(alias) && !isOwnName(alias)) {
			if (renameCallback != null) {
				renameCallback.onDuplicateAlias();
			}
			return;
		}
		for (String key : selectionMap.keySet()) {
			selectionMap.put(key, false);
		}
		selectionMap.put(alias, true);
		notifyDataSetChanged();
		if (renameCallback != null) {
			renameCallback.onAliasChanged(alias);
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		String alias = items.get(position);
		row.icon.setVisibility(View.GONE);
		row.title.setText(alias);
		row.setSubtitle(null);
		Boolean checked = selectionMap.get(alias);
		row.more.setImageResource(R.drawable.icon_music_checked);
		row.more.setOnClickListener(null);
		row.more.setClickable(false);
		row.more.setVisibility(checked != null && checked ? View.VISIBLE : View.INVISIBLE);
		return row.root;
	}
}
