/*
 * Builds its three children in code when constructed, so no layout file is needed; the text
 * watcher and the two click listeners are each constructed with this view. The keyboard's search
 * action is turned into a click on the search button, so both ways of searching go through one
 * click handler.
 */
package com.galsaza.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

/**
 * A search box: the input field, a clear button shown while there is text, and a search
 * button. The search button and the keyboard's search key hand the text to the search
 * listener. parentContext is the popup or page that hosts the box; typing in a
 * SearchHistoryPopup asks it for suggestions (SearchTextWatcher).
 */
public class SearchView extends LinearLayout {

	/**
	 * Single-line, with the keyboard's action key set to search.
	 */
	EditText vinputer;

	View vdel;

	View vsearch;

	/**
	 * Typed as Object, so any kind of host can be stored here.
	 */
	Object parentContext;

	SearchListener searchListener;

	public SearchView(Context context) {
		super(context);
		init(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		vinputer = new EditText(context);
		vinputer.setSingleLine(true);
		vinputer.setTextColor(Color.WHITE);
		vinputer.setBackgroundColor(Color.TRANSPARENT);
		vinputer.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Zero width with weight 1: the field takes all the width the two buttons leave.
		addView(vinputer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		ImageView del = new ImageView(context);
		del.setImageResource(R.drawable.select_icon_search_del_history);
		// Starts hidden, since the field starts empty.
		del.setVisibility(View.GONE);
		vdel = del;
		addView(vdel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		ImageView search = new ImageView(context);
		search.setImageResource(R.drawable.select_icon_menu_search);
		vsearch = search;
		addView(vsearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		vinputer.addTextChangedListener(new SearchTextWatcher(this));
		vdel.setOnClickListener(new SearchClearClickListener(this));
		vsearch.setOnClickListener(new SearchClickListener(this));
		// Any other action is left unconsumed.
		vinputer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The event is null for plain IME actions, hence the check; the Enter key from a
				// hardware keyboard counts as a search too.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					vsearch.performClick();
					return true;
				}
				return false;
			}
		});
	}

	public void setParentContext(Object parent) {
		this.parentContext = parent;
	}

	public void setSearchListener(SearchListener listener) {
		this.searchListener = listener;
	}

	/** Puts the text in the field with the cursor at its end. */
	public void setInputText(String text) {
		vinputer.setText(text);
		// setText treats null as empty text; only non-null text moves the cursor, since a null
		// string has no length.
		if (text != null) {
			vinputer.setSelection(text.length());
		}
	}

	public void showSoftKeyboard() {
		// The field takes focus first so the keyboard opens for it.
		vinputer.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(vinputer, InputMethodManager.SHOW_IMPLICIT);
		}
		// The window's soft-input mode can only be set when the context is an Activity; in any
		// other context only showSoftInput is tried.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	public void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the field's window token, so this works only while the view is attached.
			imm.hideSoftInputFromWindow(vinputer.getWindowToken(), 0);
		}
	}
}
