/*
 * Home screen of the iHeartRadio section. It shows a list of entries whose taps
 * CategorySelectListener turns into station or category screens, and a back button that shows the
 * activity's left page.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheart.IHeartHomeAdapter;
import com.galsaza.youzhuan.R;

public final class IHeartRadioListFragment extends Fragment {
	View rootView;
	ListView listView;
	Button backButton;
	TextView titleView;
	IHeartHomeAdapter adapter;

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// The root view is inflated once and reused. On later calls it is first removed from its
		// old parent, because a view that still has a parent cannot be added to a new one.
		if (this.rootView == null) {
			this.rootView = paramLayoutInflater.inflate(
					R.layout.frag_iheartradio_main, null);
		} else {
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
		}
		this.listView = ((ListView) this.rootView.findViewById(R.id.vlist));
		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.titleView = ((TextView) this.rootView.findViewById(R.id.vtitle));
		this.adapter = new IHeartHomeAdapter(getActivity());
		this.listView.setAdapter(this.adapter);
		this.titleView.setText(getActivity()
				.getString(R.string.title_iheart).toUpperCase());
		this.backButton.setOnClickListener(new ListBackClickListener(this));
		this.adapter.setHomeItemListener(new CategorySelectListener(this));
		return this.rootView;
	}
}
