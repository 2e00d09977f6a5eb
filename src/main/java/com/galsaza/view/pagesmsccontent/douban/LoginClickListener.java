/*
 * Login button handler: it checks that both fields are non-empty, shows a progress dialog, arms a
 * 60 second fallback that hides the dialog, and starts the login with the fragment's shared
 * callback.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class LoginClickListener implements View.OnClickListener
{
	final DoubanLoginFragment fragment;
	
	@Override
	public void onClick(View v) {
		String name = fragment.nameInput.getText().toString();
		String password = fragment.passwordInput.getText().toString();
		
		// An empty name stops here with a toast; the password is checked only once a name is
		// present.
		if (name.length() <= 0) {
			WAApplication.instance.showToast(fragment.getActivity(), "请输入用户名");
			return;
		}
		if (password.length() <= 0) {
			WAApplication.instance.showToast(fragment.getActivity(), "请输入密码");
			return;
		}
		
		WAApplication.instance.showProgressDialog(fragment.getActivity(), true,
                fragment.getActivity().getString(R.string.pleasewait));
		
		fragment.handler.postDelayed(new LoginTimeoutRunnable(this), 60000);

		fragment.loginManager.login(name, password, fragment.loginResultCallback);
	}
	
	LoginClickListener(final DoubanLoginFragment f) {
		this.fragment = f;
	}
}
