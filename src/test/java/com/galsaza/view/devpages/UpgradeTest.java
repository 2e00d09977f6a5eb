/*
 * Drives the firmware upgrade page to two outcomes. In the first, Kitchen is polled until its
 * status flags new firmware. Its row in a DeviceSortAdapter is tapped and confirmed, and the
 * started Intent opens the upgrade page. The page must show a mid-way download percentage and then
 * all three steps done, and the speaker must report the new version. Confirming the end dialog
 * must finish the page. In the second, the page opens with no Intent for Living Room and must show
 * a failed download step and a dialog.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galsaza.adapter.DeviceSortAdapter;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.DeviceNewUpgradeActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The firmware upgrade page: download, install and restart against the stand-in speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class UpgradeTest {

	/**
	 * String.valueOf turns a null text into "null" instead of throwing.
	 */
	static String text(Activity page, int id) {
		return String.valueOf(((TextView) page.findViewById(id)).getText());
	}

	@Test
	public void runsAnUpgradeToItsEnd() throws Exception {
		// Kitchen is offered firmware 4.2.9000 (stubs/speakers.properties); Living Room is the speaker chosen last
		final DeviceItem kitchen = DevPages.find(DevPages.KITCHEN);
		DevPages.find(DevPages.LIVING_ROOM);
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				return kitchen.deviceStatus.versionUpdate.equals("1");
			}
		}));
		// Kitchen's row: its new-version badge, then Update
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter sits on a plain Activity and holds only Kitchen, so its row is position 0.
		DeviceSortAdapter rows = new DeviceSortAdapter(main, null);
		rows.deviceList.add(kitchen);
		rows.getView(0, null, null).findViewById(R.id.vdev_update_new).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
		// The Intent started by the confirm click opens the page for Kitchen.
		Intent upgrade = shadowOf(main).getNextStartedActivity();
		final Activity page = Robolectric.buildActivity(DeviceNewUpgradeActivity.class, upgrade).setup().get();
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				// The pattern accepts 1% to 99% only, so the download must be seen mid-way, not at
				// 0% or 100%.
				return text(page, R.id.vdownload_percent).matches("[1-9][0-9]?%");
			}
		}));
		// Sixty seconds covers download, install and restart together.
		assertTrue(DevPages.runUntil(60000, new DevPages.Condition() {
			public boolean holds() {
				return text(page, R.id.vreboat_step).contains("done");
			}
		}));
		assertTrue(text(page, R.id.vdownload_step).contains("done"));
		assertTrue(text(page, R.id.vupgrade_step).contains("done"));
		assertTrue(DevPages.api(kitchen.ip, "getStatusEx").contains("4.2.9000"));

		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(end.isShowing());
		end.findViewById(R.id.vconfirm).performClick();
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() {
				return page.isFinishing();
			}
		}));
	}

	@Test
	public void aSpeakerWithoutNewFirmwareEndsInAFailure() throws Exception {
		DevPages.find(DevPages.LIVING_ROOM);
		// No Intent is passed here, unlike the first test.
		final Activity page = Robolectric.buildActivity(DeviceNewUpgradeActivity.class).setup().get();
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				return text(page, R.id.vdownload_step).contains("failed");
			}
		}));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
