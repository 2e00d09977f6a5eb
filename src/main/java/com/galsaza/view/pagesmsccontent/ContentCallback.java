/*
 * Adapts a queue operation's result so it reaches the given ResultCallback on the owner fragment's
 * UI handler, after clearing that handler's queue and letting the parent activity reveal its
 * content. If the owner has no handler, the result is dropped.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ContentCallback
	implements ResultCallback
{

	final ResultCallback callback;
	final ContentPageFragment owner;

	ContentCallback(ContentPageFragment contentpagefragment, ResultCallback resultcallback)
	{
		owner = contentpagefragment;
		callback = resultcallback;
	}
	
	public final void onError(final Throwable error)
	{
		if(owner.uiHandler != null)
		{
			// Clearing first also cancels the loading-dialog timeout that showLoading posts on the
			// same handler.
			owner.uiHandler.removeCallbacksAndMessages(null);
			owner.uiHandler.post(new Runnable() {

				public final void run()
				{
					owner.notifyParentActivity();
					if(callback != null)
					{
						error.printStackTrace();
						callback.onError(error);
					}
				}
			}
);
		}
	}	

	public final void onSuccess(final Map result)
	{
		if(owner.uiHandler != null)
		{
			owner.uiHandler.removeCallbacksAndMessages(null);
			owner.uiHandler.post(new Runnable() {

				public final void run()
				{
					owner.notifyParentActivity();
					if(callback != null)
					{
						
						callback.onSuccess(result);
					}
				}
			}
);
		}
	}
}
