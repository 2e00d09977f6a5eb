package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.lightctrl.fragment.LightCtrlFragment;
import com.galsaza.youzhuan.R;

/**
 * Hosts the light control screen. The page content comes from a LightCtrlFragment placed into
 * R.id.vlightctrl_frag.
 */
public class LightCtrlActivity extends FragmentActivity {

	BaseLayoutFragment lightFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_light_ctrl);

		ActivityHelper.prepareNavigation();
		ActivityHelper.attach(this);

		((TextView) findViewById(R.id.vtitle)).setText(WAApplication.instance
				.getResources().getString(R.string.light_ctrl).toUpperCase());
		((Button) findViewById(R.id.vback))
				.setOnClickListener(new BackButtonListener(this));

		// The field is typed as the base fragment, so only the base lifecycle is visible through
		// it. A new fragment is added only when there is no saved state to restore it from.
		if (savedInstanceState == null) {
			lightFragment = new LightCtrlFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.vlightctrl_frag, lightFragment).commit();
		} else {
			lightFragment = (BaseLayoutFragment) getSupportFragmentManager()
					.findFragmentById(R.id.vlightctrl_frag);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
