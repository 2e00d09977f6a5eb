/*
 * Runs on confirm: it reads both fields, rejects a bad username or a short password with a toast,
 * otherwise shows a wait dialog, arms the timeout and starts registration. The username is trimmed
 * and the password is not, so spaces count toward the password's length.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class  RegisterSubmitClickListener  implements View.OnClickListener{
	final DoubanRegisterFragment owner;

	@Override
	public void onClick(View v) {
		String username = owner.usernameEdit.getText().toString().trim();
		String password = owner.passwordEdit.getText().toString();
		
		// a name starts with a latin letter and holds only CJK characters, digits, '-', '_' and latin letters
		boolean isValidName = username.length()>0 &&
				username.length()<30 &&
				((username.charAt(0)>='a'&&username.charAt(0)<='z')||(username.charAt(0)>='A'&&username.charAt(0)<='Z'));
		if(isValidName){
			// Each pass strips one allowed class and the name is valid only if nothing is left:
			// "a_b-12" ends as "" and passes, while "ab.c" leaves "." and is rejected.
			String withoutHan = username.replaceAll("[一-龥]", "");
			String withoutDigits = withoutHan.replaceAll("[0-9]", "");
			String withoutSeparators = withoutDigits.replaceAll("[-_]", "");
			String remaining = withoutSeparators.replaceAll("[a-zA-Z]", "");
			isValidName = remaining.length()==0;
		}
		
		if(!isValidName){
			WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.douban_result_invalid_username));
			return;
		}
		
		if(password.length()<4){
			WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.douban_result_password_too_short));
			return;
		}
			
		WAApplication.instance.showProgressDialog(owner.getActivity(), true, owner.getActivity().getString(R.string.pleasewait));
		if(owner.handler!=null)
			owner.handler.removeCallbacksAndMessages(null);
		
		// Clearing first keeps only one timeout pending when confirm is pressed repeatedly; 60000
		// ms later it hides the dialog unless a callback cleared it sooner.
		owner.handler.postDelayed(new  RegisterTimeoutTask(this), 60000);
		
		owner.registerService.register(username, password, owner.registerCallback);
	}
	
	RegisterSubmitClickListener( DoubanRegisterFragment owner ) {
		this.owner = owner;
	}
	
}
