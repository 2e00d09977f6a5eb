package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidDecoder;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi networks a speaker can see: name (the list holds it hex-encoded), signal strength and
 * security. The network the speaker is on (the selected SSID, hex or plain) carries a check mark.
 */
public final class ApListAdapter extends BaseAdapter {

	private final Context context;

	private List<ApScanItem> items = new ArrayList<ApScanItem>();

	private String selectedSsid = null;

	public ApListAdapter(Context context) {
		this.context = context;
	}

	public final void setItems(List<ApScanItem> list) {
		items = list == null ? new ArrayList<ApScanItem>() : list;
		notifyDataSetChanged();
	}

	public final List<ApScanItem> getItems() {
		return items;
	}

	public final void setSelectedSsid(String ssid) {
		selectedSsid = ssid;
		notifyDataSetChanged();
	}

	public final void setSelected(String ssid) {
		setSelectedSsid(ssid);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/** "Open" for a network without encryption, else its authentication, e.g. "WPA2PSK". */
	static String describe(ApScanItem item) {
		boolean open = item.encryption == null || item.encryption.length() == 0 || item.encryption.equals("NONE")
				|| "OPEN".equals(item.auth);
		return item.rssi + "%  " + (open ? "Open" : item.auth);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		row.icon.setVisibility(View.GONE);
		ApScanItem item = items.get(position);
		String name = SsidDecoder.decode(item.ssid);
		row.title.setText(name);
		row.setSubtitle(describe(item));
		boolean selected = selectedSsid != null && selectedSsid.length() > 0
				&& (selectedSsid.equals(item.ssid) || selectedSsid.equals(name));
		row.more.setImageResource(R.drawable.icon_music_checked);
		row.more.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		row.more.setOnClickListener(null);
		row.more.setClickable(false);
		return row.root;
	}
}
