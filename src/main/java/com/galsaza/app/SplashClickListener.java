/*
 * Click handler for the splash button. It records the status bar height and the screen size in
 * WAApplication. It then opens MusicContentPagersActivity and LinkDeviceAddActivity and finishes
 * the splash so back does not return to it.
 */
package com.galsaza.app;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

final class SplashClickListener implements View.OnClickListener {
	final Splash2Activity activity;

	@Override
	public final void onClick(View paramView) {
		WAApplication localWAApplication = WAApplication.instance;
		Splash2Activity localSplash2Activity = this.activity;
		Rect localRect = new Rect();
		localSplash2Activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
		// The visible frame's top equals the status bar height only once the window is laid out,
		// which holds by the time a click arrives.
		localWAApplication.statusBarHeight = localRect.top;
		WAApplication.instance.screenWidth = ((WindowManager) this.activity.getSystemService("window")).getDefaultDisplay().getWidth();
		WAApplication.instance.screenHeight = ((WindowManager) this.activity.getSystemService("window")).getDefaultDisplay().getHeight();
		this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MusicContentPagersActivity.class));
		// Started second, so the device-add screen opens above the main screen, carrying the
		// LinkLoader extra.
		Intent localIntent = new Intent(this.activity, LinkDeviceAddActivity.class);
		localIntent.putExtra("LinkLoader", "home oncreated");
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}

	SplashClickListener(Splash2Activity paramSplash2Activity) {
		this.activity = paramSplash2Activity;
	}
}
