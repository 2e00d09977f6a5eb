/*
 * Hosts a LocalSettingFragment in the vcontent container of act_local_settings, then calls b.a()
 * and b.a(this) on every creation.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.app.b;
import com.galsaza.youzhuan.R;

public class LocalSettingActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_local_settings);
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the fragment it already holds, and adding again would stack a second
		// copy.
		if (savedInstanceState == null) {
		LocalSettingFragment mOnline = new LocalSettingFragment();
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.vcontent, mOnline);
		transaction.commitAllowingStateLoss();
		}

		b.a();
		b.a(this);
	}

}
