/*
 * Swaps the given fragment into vlink_add_frame and commits. With addToBackStack true, back
 * returns to the previous step; with false, the step is replaced without a back entry.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galsaza.youzhuan.R;

 final class FragmentSwitchTask implements Runnable {
	final LinkDeviceAddActivity activity;
	final Fragment fragment;
	final boolean addToBackStack; 

	FragmentSwitchTask(LinkDeviceAddActivity activity
			,Fragment fragment,boolean addToBackStack )
	{
		this.activity = activity;
		this.fragment = fragment;
		this.addToBackStack=addToBackStack;
	}
	@Override
	public void run() {
		
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.vlink_add_frame, fragment);
		if(addToBackStack)
			transaction.addToBackStack(null);
		// commit is applied asynchronously by the fragment manager, not at this call.
		transaction.commit();
	}
}
