/*
 * Modal dialog for choosing between an open network and WPA-PSK, with a password field. Confirm,
 * Cancel and the radio group each get a listener class that reads this dialog's fields. The radio
 * listener shows or hides the password box, and the button listeners report to the
 * PasswordDialogListener without dismissing the dialog. setSecurityStatus preselects the radio
 * buttons from a status text.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

public final class PasswordDialog extends Dialog {
	/**
	 * Holds the last status text passed to setSecurityStatus.
	 */
	private String password = "";
	private Context context;
	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	RadioGroup securityGroup;
	RadioButton openButton, wpaPskButton;
	LinearLayout passwordBox;
	EditText passwordInput;
 
	PasswordDialogListener listener;
		
	public PasswordDialog(Context context) {
		super(context); 
		this.context = context;
		  
		
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// requestFeature must come before setContentView, which runs last.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); 
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.dlg_device_password_setting, null);
		ViewGroupUtils.adjust((ViewGroup)view);
		
		titleView = (TextView)view.findViewById(R.id.vtitle);		
		cancelButton = (Button)view.findViewById(R.id.upnp_cancel);
		confirmButton = (Button)view.findViewById(R.id.upnp_confirm);
		securityGroup = (RadioGroup)view.findViewById(R.id.pwd_group);
		openButton = (RadioButton)view.findViewById(R.id.pwd_group_open);
		wpaPskButton = (RadioButton)view.findViewById(R.id.pwd_group_wpapsk);
		passwordBox = (LinearLayout)view.findViewById(R.id.pwd_group_pwdbox);
		passwordInput = (EditText)view.findViewById(R.id.pwd_inputer);
		 
		confirmButton.setOnClickListener(new PasswordConfirmListener(this));
		cancelButton.setOnClickListener(new PasswordCancelListener(this));
		// Registered in the constructor, so preselecting a button through setSecurityStatus also
		// updates the password box's visibility.
		securityGroup.setOnCheckedChangeListener(new SecurityModeChangeListener(this)); 
		
		setContentView(view);  
	}

	public final void setListener(PasswordDialogListener listener) {
		this.listener = listener;
	}
 
	public final void setSecurityStatus(String status) {
		this.password = status;
		// Uppercases the status and tests whether it contains the off-status string resource. A
		// match checks Open; anything else, including an empty string, checks WPA-PSK. A null
		// status throws NullPointerException.
		if(this.password.toUpperCase().contains(WAApplication.instance.getResources().getString(R.string.dev_password_status_off))) {
			openButton.setChecked(true); 
			wpaPskButton.setChecked(false);
		} else {
			openButton.setChecked(false); 
			wpaPskButton.setChecked(true);
		}
	}
	 
}
