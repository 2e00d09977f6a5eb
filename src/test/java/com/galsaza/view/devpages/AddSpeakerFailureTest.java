package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.DefaultLinkFailedFragment;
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

/** The add-speaker wizard when no speaker answers Easylink: after its minute it offers retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class AddSpeakerFailureTest {

	@After
	public void speakersBack() {
		DevPages.standIns();
	}

	@Test
	public void noSpeakerAnswersThenRetry() throws Exception {
		WifiManager wifi = (WifiManager) DevPagesApp.instance.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);
		// no speaker listens
		standin.speaker.Speakers.stopAll();

		FragmentActivity wizard = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, FragEasyYZLinkPwd.class, 3000));
		((EditText) wizard.findViewById(R.id.edit_router_pwd)).setText("homenet123");
		wizard.findViewById(R.id.veasy_link_next).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, WpsGifFragment.class, 3000));
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_next).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, EasylinkConfigFragment.class, 3000));
		DevPages.run(1500);
		assertTrue(AddSpeakerWizardTest.step(wizard) instanceof EasylinkConfigFragment);

		// the wizard's minute passes with no answer: the failure step offers retry
		assertTrue(AddSpeakerWizardTest.reaches(wizard, DefaultLinkFailedFragment.class, 65000));
		AddSpeakerWizardTest.step(wizard).getView().findViewById(R.id.veasy_link_prev).performClick();
		assertTrue(AddSpeakerWizardTest.reaches(wizard, FragEasyYZLinkPwd.class, 3000));
	}
}
