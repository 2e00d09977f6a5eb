/*
 * Forwards an append-to-playlist result to the given ResultCallback on the owner fragment's UI
 * handler after clearing that handler's pending work. Unlike the other two wrappers it does not
 * notify the parent activity, and errors are printed before being forwarded.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.task.callback.ResultCallback;

import java.util.Map;

final class ContentMapCallback implements ResultCallback
{

	final ResultCallback callback;
	final ContentPageFragment owner;

	ContentMapCallback(ContentPageFragment contentpagefragment, ResultCallback resultcallback)
	{
		owner = contentpagefragment;
		callback = resultcallback;
	}

	public final void onError(final Throwable error)
	{
		if(owner.uiHandler != null)
		{
			owner.uiHandler.removeCallbacksAndMessages(null);
			owner.uiHandler.post(new Runnable() {

				public final void run()
				{
					// A null wrapped callback makes the result a no-op, after the handler queue
					// has already been cleared.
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
					if(callback != null)
						callback.onSuccess(result);
				}
			}
);
		}
	}
}
