/*
 * Modal, non-cancelable dialog that offers English or Chinese as radio choices, with Confirm and
 * Cancel buttons. setLanguage preselects a button, and the click listeners read the buttons and
 * report to the LanguageDialogListener. Neither listener dismisses the dialog, so the
 * LanguageDialogListener has to.
 */
package com.galsaza.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

@SuppressLint("DefaultLocale")
public final class LanguageDialog extends Dialog {
	private String language = "";
	private Context context;
	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	RadioGroup languageGroup;
	RadioButton englishButton, chineseButton;
 
	LanguageDialogListener listener;
		
	public LanguageDialog(Context context) {
		super(context); 
		this.context = context;
		  
		
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// Window features must be requested before content is added, which is why setContentView
		// runs last.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); 
		// Neither the back key nor outside touches close the dialog, so Confirm and Cancel are the
		// only exits.
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.dlg_device_language_setting, null);
		ViewGroupUtils.adjust((ViewGroup)view);
		
		titleView = (TextView)view.findViewById(R.id.vtitle);		
		cancelButton = (Button)view.findViewById(R.id.lan_cancel);
		confirmButton = (Button)view.findViewById(R.id.lan_confirm);
		languageGroup = (RadioGroup)view.findViewById(R.id.lan_group);
		englishButton = (RadioButton)view.findViewById(R.id.lan_group_en);
		chineseButton = (RadioButton)view.findViewById(R.id.lan_group_ch);
		 
		confirmButton.setOnClickListener(new LanguageConfirmListener(this));
		cancelButton.setOnClickListener(new LanguageCancelListener(this));
		
		setContentView(view);  
	}

	public final void setListener(LanguageDialogListener listener) {
		this.listener = listener;
	}
 
	public final void setLanguage(String language) {
		this.language = language;
		// The match ignores case: "en_us" checks English, while "zh_cn", an empty string or any
		// other text checks Chinese. A null language throws NullPointerException. The codes sent
		// by LanguageConfirmListener map back to the same button.
		if(this.language.toUpperCase().contains("EN_US")) {
			englishButton.setChecked(true); 
			chineseButton.setChecked(false);
		} else {
			englishButton.setChecked(false); 
			chineseButton.setChecked(true);
		}
	}
}
