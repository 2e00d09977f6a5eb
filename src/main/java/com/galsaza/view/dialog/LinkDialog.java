/*
 * Non-cancelable message dialog with a title, a message line, and Cancel and Confirm text buttons
 * whose clicks go to a public LinkDialogListener. The setters and visibility helpers write
 * directly to the inflated views, and several return this so that calls can be chained.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

public final class LinkDialog extends Dialog {
	public LinkDialogListener listener;
	View view;
	TextView titleView;
	TextView aliasView;
	TextView cancelView;
	TextView confirmView;
	
	public LinkDialog(Context context) {
		super(context);  
		
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);   
		window.setBackgroundDrawable(new ColorDrawable()); 
		setCancelable(false);
		  
		// With a null context nothing is inflated, so every view field stays null and the setters
		// below would throw NullPointerException.
		if(context != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.dlg_link_ok, null);
			setContentView(view);
			
			ViewGroupUtils.adjust((ViewGroup)view); 
			
			titleView = (TextView)view.findViewById(R.id.vtitle); 
			aliasView = (TextView)view.findViewById(R.id.valias); 
			cancelView = (TextView)view.findViewById(R.id.vcancel); 
			confirmView = (TextView)view.findViewById(R.id.vconfirm); 
					 
			cancelView.setOnClickListener(new LinkCancelListener(this));
			confirmView.setOnClickListener(new LinkConfirmListener(this)); 
		}
	}

	/**
	 * Only makes Confirm visible; whether it starts out hidden depends on the layout.
	 */
	public final LinkDialog showConfirmButton() {
		confirmView.setVisibility(View.VISIBLE);
		return this;
	}
	
	public final LinkDialog hideCancelButton() {
		cancelView.setVisibility(View.GONE);
		return this;
	}
	
	public final void setAlias(String alias) {
		aliasView.setText(alias);
	}
	
	public final void setButtonTexts(String cancel, String confirm) {
		cancelView.setText(cancel);
		confirmView.setText(confirm);
	} 
	 
	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Message and alias share one text view, so each call replaces the text set by the other.
	 */
	public final void setMessage(String message) {
		setAlias(message);
	}

	/**
	 * Same as hideCancelButton and leaves Confirm unchanged.
	 */
	public final LinkDialog showSingleButton() {
		return hideCancelButton();
	}

	public final void hideTitle() {
		titleView.setVisibility(View.GONE);
	}
}
