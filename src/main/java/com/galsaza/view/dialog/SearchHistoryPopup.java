/*
 * Full-width search popup that lists stored search history for a keyword and hosts a search box.
 * Taps, removals, the back button and submissions go to helper listeners that share this object's
 * package fields, and SearchHandler replaces the adapter when messages arrive. dismiss reloads
 * history from the store, so each reopening shows current records.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.adapter.MenuListAdapter;
import com.galsaza.data.SearchHistoryStore;
import com.galsaza.model.SearchHistoryRecord;
import com.galsaza.view.SearchView;
import com.galsaza.youzhuan.R;

import java.util.List;

public final class SearchHistoryPopup extends PopupWindow {
	private View contentView = null;
	ListView historyList = null;
	private Button backButton = null;
	private String keyword = null;
	MenuListAdapter adapter = null;
	/**
	 * Every history read and write goes through this store, keyed by the popup's keyword.
	 */
	SearchHistoryStore historyStore = new SearchHistoryStore();
	SearchView searchView = null;
	SearchResultListener listener = null;
	/**
	 * It is created with the popup, so it handles messages on the thread that built the popup.
	 */
	public Handler handler = new SearchHandler(this);
	Context context = null;
	TextView clearFooter = null;
	
	public SearchHistoryPopup(Context context, String kwd) {
		super(context);
		this.keyword = kwd;
		this.context = context;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.frag_menu_search_history, null);
		this.setContentView(contentView);
		
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true); 
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setAnimationStyle(R.style.dlg_favorite_anim_style);
		
        historyList = (ListView) contentView.findViewById(R.id.listhistory);
        backButton = (Button) contentView.findViewById(R.id.vback);
        searchView = (SearchView) contentView.findViewById(R.id.vsearch_view);
        searchView.setParentContext(this);
        backButton.setBackgroundResource(0);
        backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        
        searchView.setVisibility(View.VISIBLE);
		
		// The clear-history footer is shown only while the list has rows.
		clearFooter = new TextView(this.context);
		clearFooter.setText(R.string.music_search_clear);
		clearFooter.setTextColor(Color.WHITE);
		clearFooter.setPadding(15, 15, 15, 15);
		clearFooter.setGravity(Gravity.CENTER);
		clearFooter.setBackgroundResource(R.drawable.select_libg);
		clearFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
		// The footer is added before setAdapter so the ListView wraps the adapter for footers,
		// which lets later removeFooterView and addFooterView calls work on older platform
		// versions.
		historyList.addFooterView(clearFooter);
		// loadHistory must return a list here, since its size is read below.
		List<SearchHistoryRecord> aList = historyStore.loadHistory(keyword);
		adapter = new MenuListAdapter(context, aList, false);
        historyList.setAdapter(adapter);
        
        if (aList.size() == 0) {
        	historyList.removeFooterView(clearFooter);
        } else {
        	// Removing before adding keeps exactly one footer however often this runs.
        	historyList.removeFooterView(clearFooter);
        	historyList.addFooterView(clearFooter);
        }
        
		adapter.setItemListener(new PopupRemoveListener(this));
		backButton.setOnClickListener(new SearchCloseClickListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		searchView.setSearchListener(new SearchSubmitListener(this));
	}
	
	@Override
	public final void dismiss() {
		// Refills whichever adapter is current with stored history, including one SearchHandler
		// built for suggestions, so the next show starts from the store.
		List<SearchHistoryRecord> aList = historyStore.loadHistory(keyword);
		adapter.getItems().clear();
		adapter.getItems().addAll(aList);
		adapter.notifyDataSetChanged();
        
        if (aList.size() == 0) {
        	historyList.removeFooterView(clearFooter);
        } else {
        	historyList.removeFooterView(clearFooter);
        	historyList.addFooterView(clearFooter);
        }
        
		super.dismiss();
	}
	
	public final String getKeyword() {
		return this.keyword;
	}
	
	/**
	 * Shows the popup centred over the window of v and opens the soft keyboard for the search box.
	 */
	public final void showCentered(View v) {
		this.showAtLocation(v, Gravity.CENTER, 0, 0);
		searchView.showSoftKeyboard();
	}
	
	public final void setListener(SearchResultListener listener) {
		this.listener = listener;
	}
}
