/*
 * Delivers a playlist-with-tracks result to the given ResultCallback on the owner fragment's UI
 * handler, first clearing every pending message there and notifying the parent activity. Unlike
 * ContentCallback, errors are forwarded without printing a stack trace.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ContentListCallback implements ResultCallback
{

	final ResultCallback callback;
	final ContentPageFragment owner;

	ContentListCallback(ContentPageFragment contentpagefragment, ResultCallback resultcallback)
	{
		owner = contentpagefragment;
		callback = resultcallback;
	}

	public final void onError(final Throwable error)
	{
		// With no handler the result is silently dropped, so the wrapped callback is never called.
		if(owner.uiHandler != null)
		{
			owner.uiHandler.removeCallbacksAndMessages(null);
			owner.uiHandler.post(new Runnable() {

				public final void run()
				{
					owner.notifyParentActivity();
					if(callback != null)
						callback.onError(error);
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
						callback.onSuccess(result);
				}
			}
);
		}
	}
}
