/*
 * Bottom popup that lists PlayerState entries in a ListView backed by a SongOptionAdapter, with a
 * Cancel text view appended as a footer. Callers fill it with setItems, which keeps only entries
 * whose muted flag is set, and register an ItemSelectionCallback. ItemClickHandler reads the
 * adapter and callback from this popup and dismisses it after a row is chosen or Cancel is tapped.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView.LayoutParams;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.adapter.SongOptionAdapter;
import com.galsaza.model.PlayerState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemListPopup extends PopupWindow {

	private Context context = null;
	private View view = null;
	private ListView listView = null;
	TextView cancelView = null;

	protected Handler handler = new Handler();
	ItemSelectionCallback itemListener = null;

	public ItemListPopup(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(this.context);
		view = inflater.inflate(R.layout.dlg_song_options, null);
		setContentView(view);

		listView = (ListView) view.findViewById(R.id.vlist);
		cancelView = new TextView(this.context);
		cancelView.setText(R.string.cancel);
		cancelView.setPadding(15, 15, 15, 15);
		cancelView.setGravity(Gravity.CENTER);
		cancelView.setTextColor(0xffffffff);
		cancelView.setBackgroundResource(R.drawable.select_libg);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				this.context.getResources().getDimensionPixelSize(R.dimen.px60));
		cancelView.setLayoutParams(lp);
		cancelView.setEnabled(false);
		cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
		// Adding the footer before setAdapter makes ListView wrap the adapter in a
		// HeaderViewListAdapter, which is why getItemAdapter unwraps it.
		listView.addFooterView(cancelView);

		SongOptionAdapter adapter = new SongOptionAdapter(this.context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickHandler(this));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Outside touches do not dismiss the popup, so Cancel or a row click are the ways to close
		// it from inside.
		setOutsideTouchable(false);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xff000000));
		setAnimationStyle(R.style.dlg_favorite_anim_style);
	}

	public final void setItems(List<PlayerState> items) {
		// Only entries flagged for display are listed
		List<PlayerState> itemList = new ArrayList<PlayerState>();
		for (PlayerState item : items) {
			if (item.muted) {
				itemList.add(item);
			}
		}

		// A fresh list is built on each call, so the caller's list is not modified. With no
		// adapter the call has no effect.
		SongOptionAdapter adapter = getItemAdapter();
		if (adapter != null) {
			adapter.setItems(itemList);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the SongOptionAdapter whether or not ListView has wrapped it, or null when there is
	 * no list view.
	 */
	final SongOptionAdapter getItemAdapter() {
		if (listView == null)
			return null;
		else if (listView.getAdapter() instanceof HeaderViewListAdapter)
			return (SongOptionAdapter) (((HeaderViewListAdapter) listView
					.getAdapter()).getWrappedAdapter());
		else
			return (SongOptionAdapter) listView.getAdapter();
	}

	public final void setItemListener(ItemSelectionCallback listener) {
		itemListener = listener;
	}
}
