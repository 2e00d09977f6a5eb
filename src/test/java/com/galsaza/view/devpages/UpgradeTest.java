package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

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

	static String text(Activity page, int id) {
		return String.valueOf(((TextView) page.findViewById(id)).getText());
	}

	@Test
	public void runsAnUpgradeToItsEnd() throws Exception {
		// Kitchen is offered firmware 4.2.9000 (stubs/speakers.properties)
		final DeviceItem kitchen = DevPages.find(DevPages.KITCHEN);
		final Activity page = Robolectric.buildActivity(DeviceNewUpgradeActivity.class).setup().get();
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				return text(page, R.id.vdownload_percent).matches("[1-9][0-9]?%");
			}
		}));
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
		final Activity page = Robolectric.buildActivity(DeviceNewUpgradeActivity.class).setup().get();
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				return text(page, R.id.vdownload_step).contains("failed");
			}
		}));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
