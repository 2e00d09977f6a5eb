/*
 * Shows the password box when WPA-PSK is checked and hides it when Open is checked, so the field
 * appears only for the mode that uses it. Other ids change nothing.
 */
package com.galsaza.view.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.galsaza.youzhuan.R;

final class SecurityModeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final PasswordDialog owner;

	SecurityModeChangeListener(PasswordDialog passwordDialog) {
		owner = passwordDialog;
	}

	public final  void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.pwd_group_open) {
			owner.passwordBox.setVisibility(View.GONE);
		} else if(checkedId == R.id.pwd_group_wpapsk) {
			owner.passwordBox.setVisibility(View.VISIBLE);
		}
	}
}
