/*
 * Turns registration outcomes into UI feedback. Both methods first hide the progress dialog. A
 * failure clears the handler, which cancels the pending timeout, and shows a toast. An error of
 * duplicate_uid shows the already-registered toast; any other error clears the handler and posts a
 * RegisteredRunnable carrying the error text.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.media.douban.DoubanCallback;
import com.galsaza.youzhuan.R;

final class  RegisterCallback  implements DoubanCallback{
	final DoubanRegisterFragment owner;

	@Override
	public void onRegisterFailed() {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		if(owner.handler!=null)
			owner.handler.removeCallbacksAndMessages(null);
		
		WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.douban_result_failed_registered));
	}

	@Override
	public void onRegisterError(String error) {
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
		if(error.equals("duplicate_uid")){
			WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.douban_result_already_registered));
		}else{
			if(owner.handler!=null){
				owner.handler.removeCallbacksAndMessages(null);
				// Posting rather than running directly runs the runnable on the handler's thread,
				// after the timeout has been removed.
				owner.handler.post(new  RegisteredRunnable(this, error));
				
			}
		}
	}
	
	RegisterCallback(DoubanRegisterFragment owner) {
		this.owner = owner;
	}
}
