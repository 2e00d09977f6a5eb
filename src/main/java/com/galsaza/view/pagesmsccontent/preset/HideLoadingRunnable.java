/*
 * A Runnable that only dismisses the application's progress dialog for the fragment's activity,
 * meant for posting to a handler.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements
java.lang.Runnable
{
HideLoadingRunnable(TTPodSearchFragment ptsf)
{
fragment = ptsf;
}

@Override
public final void run()
{
WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
}

final TTPodSearchFragment fragment;
}
