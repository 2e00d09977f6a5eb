/*
 * Dialog that asks for a password for a named target. It pre-fills the input and routes the
 * confirm and cancel buttons to an ItemCallback listener; checkbox changes go to
 * PasswordToggleListener.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

public final class RepeatPasswordDialog extends Dialog {
	TextView titleView = null;
	private Context context = null;
	
	EditText passwordInput = null;
	ItemCallback listener = null;
	private String password = "";
	private String label = "";
	
	/**
	 * Only the public constructor uses this; that constructor does all the setup.
	 */
	private RepeatPasswordDialog(Context context) {
		super(context);
	}

	public RepeatPasswordDialog(Context context, String pwd, String label) {
		this(context);
		
		password = pwd;
		this.context = context;
		this.label = label;
		
		// The window feature and background are set before setContentView, since requestFeature
		// fails once content has been added.
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back presses and outside taps cannot close it, and neither button listener dismisses it,
		// so closing is left to the listener.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View vg = inflater.inflate(R.layout.dlg_repeat_password, null);
		ViewGroupUtils.apply((ViewGroup) vg);
		titleView = (TextView) vg.findViewById(R.id.vtitle);
		passwordInput = (EditText) vg.findViewById(R.id.upnp_psd_inputer);
		CheckBox checkBox = (CheckBox) vg.findViewById(R.id.upnp_pwd_hide);
		Button buttonConfirm = (Button) vg.findViewById(R.id.upnp_confirm);
		Button buttonCancel = (Button) vg.findViewById(R.id.upnp_cancel);
		// The title is pwd_title, a colon, a blank line, then label placed between the two inputer
		// strings.
		titleView.setText(this.context.getString(R.string.pwd_title) + ":" + "\n\n" + this.context.getString(R.string.wifi_link_appwd_inputer) + this.label + this.context.getString(R.string.wifi_link_appwd_inputer_end));
		
		// A null pwd leaves the input empty.
		if(password != null) {
			passwordInput.setText(password);
		}
		buttonConfirm.setOnClickListener(new ConfirmPasswordClickListener(this, checkBox));
		buttonCancel.setOnClickListener(new CancelPasswordClickListener(this));
		checkBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
		this.setContentView(vg);
	}
	
	public final void setListener(ItemCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * Replaces the whole title built in the constructor, label included.
	 */
	public final void setMessage(String message) {
		titleView.setText(message);
	}
}
