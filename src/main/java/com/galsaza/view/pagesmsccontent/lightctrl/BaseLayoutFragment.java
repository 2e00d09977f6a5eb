/*
 * Base fragment that observes the MenuManager singleton from onCreate until onDestroy and builds
 * its view through subclass hooks. onCreateView inflates getLayoutId() only once and keeps the
 * result in contentView. On later calls it detaches the kept view from its previous parent and
 * returns it again. Each call then runs initViews before bindListeners, so subclasses look up
 * their views before wiring them.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.playback.MenuManager;

import java.util.Observable;
import java.util.Observer;

public class BaseLayoutFragment extends Fragment implements Observer {

	protected View contentView;

	public int getLayoutId() {
		return 0;
	}

	public void initViews() {
	}

	public void bindListeners() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MenuManager.getInstance().addObserver(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (contentView == null) {
			contentView = inflater.inflate(getLayoutId(), null);
		} else {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}

		initViews();
		bindListeners();

		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		MenuManager.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
	}

}
