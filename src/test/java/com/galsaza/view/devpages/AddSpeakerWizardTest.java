package com.galsaza.view.devpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.EasylinkConfigFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.FragEasyYZLinkPwd;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.LinkAddFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.LinkSuccessFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.WpsGifFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The add-speaker wizard: opened from the splash's search it shows the device search; from "add"
 * it walks password, WPS and Easylink (the SDK stand-in hands the credentials to a stand-in
 * speaker) to the check and the success step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class AddSpeakerWizardTest {

	static Fragment step(FragmentActivity wizard) {
		return wizard.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
	}

	static boolean reaches(final FragmentActivity wizard, final Class<?> type, long millis) throws Exception {
		return DevPages.runUntil(millis, new DevPages.Condition() {
			public boolean holds() {
				return type.isInstance(step(wizard));
			}
		});
	}

	/** The speaker of this name is in the app's device list. */
	static boolean listed(String name) {
		for (DeviceItem d : DeviceRegistry.getInstance().getAll())
			if (name.equals(d.name))
				return true;
		return false;
	}

	@Test
	public void theSplashSearchOpensTheDeviceSearchStep() throws Exception {
		Intent intent = new Intent().putExtra("LinkLoader", "home oncreated");
		// the phone is on Wi-Fi
		shadowOf((ConnectivityManager) DevPagesApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		final FragmentActivity wizard = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
		assertTrue(reaches(wizard, LinkAddFragment.class, 3000));
		// its result line tells how many speakers were found (the three stand-ins)
		final TextView found = (TextView) wizard.findViewById(R.id.txt_search_results);
		assertTrue(found.getText().toString(), DevPages.runUntil(20000, new DevPages.Condition() {
			public boolean holds() {
				return found.getText().toString().equals("Speakers found: 3");
			}
		}));
	}

	@Test
	public void easylinkPutsASpeakerOnTheRouter() throws Exception {
		// the phone is on the router HomeNet (stubs/speakers.properties ap.1)
		WifiManager wifi = (WifiManager) DevPagesApp.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet"); // getSSID() gives it in quotes, as Android does
		shadowOf(info).setBSSID("a4:5e:60:1c:10:20");
		shadowOf(wifi).setConnectionInfo(info);

		FragmentActivity wizard = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
		assertTrue(reaches(wizard, FragEasyYZLinkPwd.class, 3000));
		((EditText) wizard.findViewById(R.id.edit_router_pwd)).setText("homenet123");
		wizard.findViewById(R.id.veasy_link_next).performClick();
		assertTrue(reaches(wizard, WpsGifFragment.class, 3000));
		// the password is kept for this network
		assertEquals("homenet123", wizard.getSharedPreferences("wifipwd", Context.MODE_PRIVATE).getString("HomeNet", null));
		// Back returns to the password step; Next goes on again
		wizard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		wizard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(reaches(wizard, FragEasyYZLinkPwd.class, 3000));
		wizard.findViewById(R.id.veasy_link_next).performClick();
		assertTrue(reaches(wizard, WpsGifFragment.class, 3000));

		step(wizard).getView().findViewById(R.id.veasy_link_next).performClick();
		assertTrue(reaches(wizard, EasylinkConfigFragment.class, 3000));
		assertTrue("the speaker answers and is found", reaches(wizard, LinkSuccessFragment.class, 60000));
		// the speaker that waited for setup (stubs/speakers.properties speaker 4), on the router
		assertTrue(listed("Study"));
		String status = DevPages.api("127.0.0.6", "getStatusEx");
		assertTrue(status, status.contains("\"essid\":\"486F6D654E6574\""));
	}
}
