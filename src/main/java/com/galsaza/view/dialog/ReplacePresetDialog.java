/*
 * Dialog asking whether to replace a preset. setPresetName fills its message, and the confirm and
 * cancel buttons pass the dialog to a ReplaceDialogListener.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

public final class ReplacePresetDialog extends Dialog {
	TextView messageView = null;
	Button cancelButton = null;
	Button confirmButton = null;
	/**
	 * Stays null unless assigned within the package; while it is null, both buttons do nothing.
	 */
	ReplaceDialogListener listener = null;
	private Context context = null;
	String presetName = "";
	
	public ReplacePresetDialog(Context context) {
		super(context);
		
		this.context = context;
		
		// Window setup comes before setContentView because requestFeature must be called before
		// content is added. With cancelling disabled, only the two buttons react.
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View vg = inflater.inflate(R.layout.dlg_replace_preset_popup, null);
		ViewGroupUtils.apply((ViewGroup) vg);
		messageView = (TextView) vg.findViewById(R.id.lan_group_label);
		cancelButton = (Button) vg.findViewById(R.id.lan_cancel);
		confirmButton = (Button) vg.findViewById(R.id.lan_confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		this.setContentView(vg);
	}
	
	/**
	 * Works only after construction, since the constructor looks up messageView. String.format
	 * puts presetName into the txt_replace_preset format, and the name is also kept in the field.
	 */
	public final void setPresetName(String presetName) {
		this.presetName = presetName;
		String message = context.getResources().getString(R.string.txt_replace_preset);
		message = String.format(message, presetName);
		messageView.setText(message);
	}
}
