/*
 * Routes clicks in NetRadioFragment's list: the header row opens TuneInMyStationFragment, and any
 * other row opens NetRadioMenuFragment for that menu item's text and url. Both are added into
 * R.id.vfrag on top of the current fragment and pushed on the back stack, so back returns here.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.youzhuan.R;

final class NetRadioItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final NetRadioFragment fragment;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) { 
		
		// The header is matched by view reference; other rows need a position of at least 2, e.g.
		// position 2 reads adapter item 0.
		if(view == fragment.headerView)
		{
		   Fragment mFmFragment = null;
        mFmFragment = new TuneInMyStationFragment();
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.vfrag, mFmFragment);
        ft.addToBackStack(null);
        ft.commit();
		return;
		}
			// offset for the list's two header rows
			MenuItem item =(MenuItem) fragment.adapter.getItems().get(
					position - 2); 
           NetRadioMenuFragment mFmFragment = null;
           mFmFragment = new NetRadioMenuFragment();
           
           mFmFragment.setItemText(item.text);
           mFmFragment.setItemUrl(item.url);
           FragmentManager fm = fragment.getActivity()
                   .getSupportFragmentManager();
           FragmentTransaction ft = fm.beginTransaction();
           ft.add(R.id.vfrag, mFmFragment);
           ft.addToBackStack(null);
           ft.commit();
	}

	NetRadioItemClickListener(NetRadioFragment fragment1) {
		fragment = fragment1;
	}
}
