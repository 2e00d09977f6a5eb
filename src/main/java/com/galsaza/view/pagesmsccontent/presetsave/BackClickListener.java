/*
 * Pops the activity's support fragment back stack when the back button it is bound to is clicked.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final TtpodFragment fragment;

    BackClickListener(final TtpodFragment owner)
    {
      fragment = owner;
    }

    @Override
    public final void onClick(View view)
    {
      fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
