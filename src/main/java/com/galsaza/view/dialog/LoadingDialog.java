/*
 * Centered, untitled loading dialog with a transparent window background and an optional message
 * text.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

public final class LoadingDialog extends Dialog {
	private String tag = "LoadingDialog";
	TextView messageView; 

	public LoadingDialog(Context context) {
		super(context);

		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dlg_loading_prog, null);
		setContentView(v);

		// Looked up through the dialog, which works only after the setContentView call above.
		messageView = (TextView) findViewById(R.id.vtitle); 
	}

	public final LoadingDialog setMessage(String message) {
		// A null message leaves the layout's text in place. The method returns this for chaining,
		// e.g. new LoadingDialog(ctx).setMessage(text).show().
		if(message != null)
			this.messageView.setText(message);
		return this;
	}
}
