/*
 * Runs the add-speaker wizard in LinkDeviceAddActivity through its failure paths. Each step is
 * awaited with AddSpeakerWizardTest.reaches, which polls which fragment fills the wizard frame.
 * The first test sets the phone on HomeNet, enters a wrong password and passes the WPS and
 * Easylink steps. Up to 65 s later it expects the failure step, and "prev" leads back to the
 * password step. The second test jumps straight to the retry stage and sets the phone's Wi-Fi and
 * DHCP data as joined to the speaker's access point. It lists that speaker's networks, sends it to
 * one, then moves the phone there and waits for the wizard to finish with "Study" in the device
 * list.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.ConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.DefaultLinkFailedFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.DevWifiSettingFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.EasylinkConfigFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.FragEasyYZLinkPwd;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.WpsGifFragment;
import com.galsaza.youzhuan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The add-speaker wizard when no speaker answers Easylink: after its minute it offers retry; from
 * there the AP-mode way (the phone on the speaker's own access point) puts the speaker on a router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class AddSpeakerFailureTest {

	/**
	 * Runs after each test, failed or not: starts the speakers and search targets again and calls
	 * Speakers.resetAll before the next test's app starts.
	 */
	@After
	public void speakersBack() {
		DevPages.standIns();
		standin.speaker.Speakers.resetAll();
	}

	@Test
	public void noSpeakerAnswersThenRetry() throws Exception {
		// The connection info is set before the wizard is built, so the password step starts with
		// HomeNet as the phone's network.
		WifiManager wifi = (WifiManager) DevPagesApp.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);

		FragmentActivity wizard = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, FragEasyYZLinkPwd.class, 3000));
		// a wrong router password: the waiting speaker does not reach the router and is never found
		((EditText) wizard.findViewById(R.id.edit_router_pwd)).setText("homenet999");
		wizard.findViewById(R.id.veasy_link_next).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, WpsGifFragment.class, 3000));
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_next).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, EasylinkConfigFragment.class, 3000));
		// After 1.5 s the wizard must still be on the Easylink step, so no speaker was found
		// early.
		DevPages.run(1500);
		assertTrue(AddSpeakerWizardTest.step(wizard) instanceof EasylinkConfigFragment);

		// the wizard's minute passes with no answer: the failure step offers retry
		assertTrue(AddSpeakerWizardTest.reaches(wizard, DefaultLinkFailedFragment.class, 65000));
		// The failure step's "prev" button is the retry that leads back to the password step.
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_prev).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, FragEasyYZLinkPwd.class, 3000));
	}

	@Test
	public void apModeFromTheFailureStep() throws Exception {
		// No Wi-Fi info is set first; showStep goes straight to the retry stage without passing
		// the earlier steps.
		FragmentActivity wizard = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
		((LinkDeviceAddActivity) wizard).showStep(com.galsaza.view.pagesmsccontent.easylink.LinkStage.LINK_YZ_RETRY);
		assertTrue(AddSpeakerWizardTest.reaches(wizard, DefaultLinkFailedFragment.class, 3000));
		// the user joins the own access point of the speaker waiting for setup (speaker 4, 127.0.0.6 as the gateway)
		WifiManager wifi = (WifiManager) DevPagesApp.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("SoundBox_0A04");
		shadowOf(info).setBSSID("00:22:6c:0a:00:04");
		shadowOf(wifi).setConnectionInfo(info);
		// The gateway is set together with the SSID and BSSID before Next, so the following step
		// sees all of them.
		android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
		dhcp.gateway = 0x0600007F;
		shadowOf(wifi).setDhcpInfo(dhcp);
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_next).performClick();
		// From the Wi-Fi setting step, Next leads to the list of networks the speaker sees,
		// allowed up to 10 s.
		assertTrue(AddSpeakerWizardTest.reaches(wizard, DevWifiSettingFragment.class, 3000));
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_next).performClick();
		// the speaker's access points; the open one is sent at once
		assertTrue(AddSpeakerWizardTest.reaches(wizard, ConnectNetworkFragment.class, 10000));
		final android.widget.ListView aps = (android.widget.ListView) AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.vlist);
		// The adapter is created later, so the wait checks for null before expecting exactly four
		// networks.
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return aps.getAdapter() != null && aps.getAdapter().getCount() == 4;
			}
		}));
		// Stays -1 if no item text contains the essid string; when several match, the last index
		// wins.
		int cafe = -1;
		for (int i = 0; i < aps.getAdapter().getCount(); i++)
			if (String.valueOf(aps.getAdapter().getItem(i)).contains("436166654775657374"))
				cafe = i;
		// The scan results are set before the click, so the phone's scan shows CafeGuest with only
		// "[ESS]" as capabilities, that is, no security flag.
		shadowOf(wifi).setScanResults(java.util.Arrays.asList(org.robolectric.shadows.ShadowScanResult.newInstance("CafeGuest", "b8:27:eb:00:00:03", "[ESS]", -55, 2462)));
		// Clicks by position through the shadow; for the open network no password dialog is filled
		// in.
		shadowOf(aps).performItemClick(cafe);
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api("127.0.0.6", "getStatusEx").contains("\"essid\":\"436166654775657374\"");
			}
		}));
		// the phone follows to that network; the speaker, found there under its name, ends the wizard
		shadowOf(android.os.Looper.getMainLooper()).idleFor(3, java.util.concurrent.TimeUnit.SECONDS);
		// Only after 3 s of main-looper time does the phone's connection info switch to CafeGuest.
		WifiInfo cafeInfo = ShadowWifiInfo.newInstance();
		shadowOf(cafeInfo).setSSID("CafeGuest");
		shadowOf(wifi).setConnectionInfo(cafeInfo);
		// The connectivity shadow also reports Wi-Fi as connected, so the app sees a working
		// network again.
		shadowOf((android.net.ConnectivityManager) DevPagesApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
						android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		// Advances the main looper's clock by 11 s, letting delayed tasks posted by the wizard
		// run.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(11, java.util.concurrent.TimeUnit.SECONDS);
		final FragmentActivity w = wizard;
		// The wizard ends by finishing the activity, allowed up to 30 s.
		assertTrue(DevPages.runUntil(30000, new DevPages.Condition() {
			public boolean holds() {
				return w.isFinishing();
			}
		}));
		// The speaker must now be in the app's device list under its name.
		assertTrue(AddSpeakerWizardTest.listed("Study"));
	}
}
