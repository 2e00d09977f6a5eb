/*
 * Drives DeviceConnectAPActivity for the Bedroom speaker. It waits until "Office-5G" is among the
 * listed networks, then uses pick() to click the row for an SSID and confirm a password in the
 * dialog. A too-short password must give only an error toast, a wrong one must leave netstat at 0,
 * and the right one must give netstat 2 with the SSID's hex as essid. An open network must be
 * joined without the password dialog. At the end, wlanConnectApEx puts the speaker back on
 * HomeNet.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The join-a-router page lists the access points the speaker sees and sends it to the one picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class JoinRouterTest {

	static final String BEDROOM = "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0003";

	/**
	 * Each UTF-8 byte becomes two upper-case hex digits, so "Ab" gives "4162". For a negative
	 * byte, %02X still prints two digits in byte width.
	 */
	public static String hex(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte c : s.getBytes("UTF-8"))
			b.append(String.format("%02X", c));
		return b.toString();
	}

	/**
	 * Scans every row, so the last row containing the SSID is clicked. The assertion fails with
	 * all rows listed when none matches.
	 */
	public static void pick(final ListView list, String ssid, String password) throws Exception {
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (AboutDeviceTest.rows(list).get(i).contains(ssid))
				row = i;
		assertTrue(ssid + " in " + AboutDeviceTest.rows(list), row >= 0);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.upnp_psd_inputer)).setText(password);
		dialog.findViewById(R.id.upnp_confirm).performClick();
	}

	@Test
	public void joinsTheSpeakerToTheRouterPicked() throws Exception {
		final DeviceItem speaker = DevPages.find(BEDROOM);
		Activity page = Robolectric.buildActivity(DeviceConnectAPActivity.class).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.vlist);
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && AboutDeviceTest.rows(list).toString().contains("Office-5G");
			}
		}));

		// too short a password is refused before anything is sent
		pick(list, "Office-5G", "ab");
		// The error shows as a custom toast whose vtitle text must equal ap_pwd_error.
		assertEquals(page.getString(R.string.ap_pwd_error),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle)).getText().toString());

		// a wrong password: the speaker is on no router afterwards
		pick(list, "Office-5G", "wrong-pass");
		// netstat "0" means the speaker ended on no router.
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api(speaker.ip, "getStatusEx").contains("\"netstat\":\"0\"");
			}
		}));

		// With the right password, both netstat "2" and the essid in hex must appear in one status
		// reply within 5 s.
		pick(list, "Office-5G", "office2024");
		final String office = hex("Office-5G");
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				String status = DevPages.api(speaker.ip, "getStatusEx");
				return status.contains("\"netstat\":\"2\"") && status.contains("\"essid\":\"" + office + "\"");
			}
		}));
		DevPages.run(3000);

		// an open network is joined at once, without asking for a password
		int cafe = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (AboutDeviceTest.rows(list).get(i).contains("CafeGuest"))
				cafe = i;
		// The latest dialog is taken before the click, so the check passes when no new dialog
		// appears or when the new one is not a RepeatPasswordDialog.
		Dialog before = ShadowDialog.getLatestDialog();
		list.performItemClick(list.getAdapter().getView(cafe, null, list), cafe, cafe);
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown == before || !(shown instanceof com.galsaza.view.dialog.RepeatPasswordDialog));
		final String guest = hex("CafeGuest");
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				String status = DevPages.api(speaker.ip, "getStatusEx");
				return status.contains("\"netstat\":\"2\"") && status.contains("\"essid\":\"" + guest + "\"");
			}
		}));
		// The final wlanConnectApEx sends SSID and password hex-encoded with hex(), in the same
		// form the status replies use.
		DevPages.run(3000);
		// back to its router for the other tests
		DevPages.api(speaker.ip, "wlanConnectApEx:ssid=" + hex("HomeNet") + ":ch=6:auth=WPA2PSK:encry=AES:pwd="
				+ hex("homenet123") + ":chext=1");
	}
}
