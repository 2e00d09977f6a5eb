package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidDecoder;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * Wi-Fi networks a speaker can see: name (the list holds it hex-encoded), signal strength and
 * security. The network the speaker is on (the selected SSID, hex or plain) carries a check mark.
 */
public final class ApListAdapter extends ListRowsAdapter<ApScanItem> {

	private String selectedSsid = null;

	public ApListAdapter(Context context) {
		super(context, null);
	}

	public final void setItems(List<ApScanItem> list) {
		setList(list);
		notifyDataSetChanged();
	}

	public final void setSelectedSsid(String ssid) {
		selectedSsid = ssid;
		notifyDataSetChanged();
	}

	public final void setSelected(String ssid) {
		setSelectedSsid(ssid);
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
