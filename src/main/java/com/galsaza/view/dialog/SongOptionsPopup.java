/*
 * Full-width popup for one song: a header with cover, title and artist, a list of options from a
 * SettingOptionAdapter, and a cancel footer. bindItem fills the header and starts a cover load,
 * whose result returns through ImageLoadCallback and SetBitmapRunnable on this popup's handler.
 * updateItems replaces the options.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.adapter.SettingOptionAdapter;
import com.galsaza.cover.CoverLoader;
import com.galsaza.cover.Request;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlaybackState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class SongOptionsPopup extends PopupWindow {
	private Context context = null;
	private View contentView = null;
	ImageView iconView = null;
	private TextView titleView = null;
	private TextView nameView = null;
	private ListView listView = null;
	TextView cancelView = null;
	public List<AlbumInfo> items;
	/**
	 * It is created with the popup, so cover results posted to it run on the thread that built the
	 * popup.
	 */
	protected Handler handler = new Handler();
	public int selectedIndex;
	public CoverLoader coverLoader = null;
	OptionSelectListener itemListener = null;
	
	public SongOptionsPopup(Context context) {
		super(context);
		
		this.context = context;
		
		LayoutInflater inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.dlg_song_options, null);
		this.setContentView(contentView);
		
		listView = (ListView) contentView.findViewById(R.id.vlist);
		
		View header = LayoutInflater.from(this.context).inflate(R.layout.item_option_header_info, null);
		iconView = (ImageView) header.findViewById(R.id.vicon);
		titleView = (TextView) header.findViewById(R.id.vtitle);
		nameView = (TextView) header.findViewById(R.id.vname);
		header.setClickable(false);
		// The header is non-selectable and sits at position 0, which is why option positions are
		// shifted by one.
		listView.addHeaderView(header, null, false);
		
		cancelView = new TextView(this.context);
		cancelView.setText(R.string.cancel);
		cancelView.setTextColor(Color.WHITE);
		cancelView.setPadding(15, 15, 15, 15);
		cancelView.setGravity(Gravity.CENTER);
		cancelView.setBackgroundResource(R.drawable.select_libg);
		// The footer's height comes from list_item_height, and its width fills the list.
		cancelView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.list_item_height)));
		cancelView.setEnabled(false);
		cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
		listView.addFooterView(cancelView);
        // The header and footer are added first, so the list wraps this adapter in a
        // HeaderViewListAdapter.
        listView.setAdapter(new SettingOptionAdapter(context));
		listView.setOnItemClickListener(new SongOptionsItemClickListener(this));
        coverLoader = new CoverLoader();
        
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Outside taps do not dismiss the popup.
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xfa000000));
		this.setAnimationStyle(R.style.dlg_favorite_anim_style);
	}
	
	/**
	 * Unwraps the HeaderViewListAdapter that the list uses because of its header and footer;
	 * returns null when there is no list view.
	 */
	final SettingOptionAdapter getListAdapter() {
		if (listView == null) {
			return null;
		}
		SettingOptionAdapter adapter = null;
		if( listView.getAdapter() instanceof HeaderViewListAdapter )
			adapter = (SettingOptionAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		else
			adapter = (SettingOptionAdapter) listView.getAdapter();
		return adapter;
	}
	
	/**
	 * Keeps only sources whose muted flag is set, in order; for example, three sources with only
	 * the second muted give a one-item list. Nothing changes if the adapter is missing.
	 */
	public final void updateItems(List<PlaybackState> sources) {
		List<PlaybackState> list = new ArrayList<PlaybackState>();
		
		for (PlaybackState source : sources) {
			if (source.muted) {
				list.add(source);
			}
		}
		
		SettingOptionAdapter adapter = this.getListAdapter();
		if (adapter != null) {
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	public final void setItemListener(OptionSelectListener itemListener) {
		this.itemListener = itemListener;
	}
	
    /**
     * Stores the list and index first; a null list stops there, and index must lie within the list
     * or get throws.
     */
    public final void bindItem(List<AlbumInfo> browseResult, int index)
    {
        this.items = browseResult;
        this.selectedIndex = index;
        
        if( this.items == null )
            return;
        
        AlbumInfo item = this.items.get(index);
        
        titleView.setText(item.title);
        nameView.setText(item.artist);
        
        if( iconView != null )
        {
        	// This placeholder stays until the loader calls back, and a null bitmap puts the same
        	// image back.
        	iconView.setImageResource(R.drawable.global_images);
        	Request request = new Request(browseResult.get(index));
        	coverLoader.loadBitmap(request, new ImageLoadCallback(this));
        }
    }
}
