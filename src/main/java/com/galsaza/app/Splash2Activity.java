/*
 * Splash screen shown at start. It shows the app version and warns by toast when Wi-Fi is not
 * connected. When the cached selected index is 0, it asks for an audio and image load. It then
 * shows the button whose SplashClickListener moves on to the main screens. Back sends the user to
 * the home screen instead of closing the splash.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.AlbumInfoCache;
import com.galsaza.youzhuan.R;

public class Splash2Activity extends Activity {
	private Button searchButton = null;;

	TextView versionText;

	ImageView splashImage;

	Handler handler = new Handler();;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.act_splash);
		this.splashImage = 				((ImageView) findViewById(R.id.vsplash));
		this.versionText = 				((TextView) findViewById(R.id.vapp_version));
		this.searchButton = 			((Button) findViewById(R.id.vsplash_search));
		this.versionText.setText(WAApplication.instance.getVersionName());
		// Network type 1 is Wi-Fi; the warning does not stop the rest of setup.
		NetworkInfo localNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getNetworkInfo(1);
		if (localNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
			WAApplication.instance.showToast(this, getString(R.string.dev_make_wifi_connected));
		}
		WAApplication localWAApplication = WAApplication.instance;
		int i = AlbumInfoCache.getInstance().getSelectedIndex();
		// ConnectivityReceiver receives this broadcast and starts AudioImagesThread.
		if (i == 0)
			localWAApplication.sendBroadcast(new Intent(WAApplication.loadImagesAction));
		this.searchButton.setVisibility(View.VISIBLE);
		this.searchButton.setOnClickListener(new SplashClickListener(this));
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool;
		// Key code 4 is back. Launching the home intent leaves this activity in its task, and
		// returning false reports the key as unhandled.
		if (paramInt == 4) {
			Intent localIntent = new Intent("android.intent.action.MAIN");
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addCategory(
					"android.intent.category.HOME");
			startActivity(localIntent);
			bool = false;
		} else {
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}
}
