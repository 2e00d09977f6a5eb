/*
 * Back-button handler for TuneInMyStationFragment: pops the activity's fragment back stack,
 * undoing the add that NetRadioItemClickListener made with addToBackStack.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class MyStationBackClickListener implements View.OnClickListener {
    final TuneInMyStationFragment fragment;

    @Override
	public final void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager()
                .popBackStack();
    }

    MyStationBackClickListener(TuneInMyStationFragment fragment1) {
        fragment = fragment1;
	}
}
