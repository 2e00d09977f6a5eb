/*
 * Opens the alias setting page for the Living Room speaker and uses its add dialog twice. A blank
 * name must leave the row count unchanged and the dialog open. A real name must close the dialog
 * and append a row. Clicking that row must make getStatusEx report the new device name and update
 * speaker.name. The test then restores the name on the speaker and in the field so later tests see
 * the original.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rename page: a name typed in the editor is added to the list; picking it renames the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class RenameTest {

	/**
	 * The adapter must already be set; a null adapter throws here.
	 */
	static int count(ListView list) {
		return list.getAdapter().getCount();
	}

	@Test
	public void renamesTheSpeakerAndRefusesAnEmptyName() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		Activity page = Robolectric.buildActivity(AliasSettingActivity.class).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.vlist);
		int before = count(list);

		// an empty name is refused: nothing is added and the editor stays open
		page.findViewById(R.id.valias_adderbox).performClick();
		// The add button opens the editor, and the same dialog instance is reused for both
		// attempts.
		Dialog editor = ShadowDialog.getLatestDialog();
		((EditText) editor.findViewById(R.id.valias)).setText("   ");
		editor.findViewById(R.id.vconfirm).performClick();
		// The short run lets posted work settle before the count is compared.
		DevPages.run(300);
		assertEquals(before, count(list));
		assertTrue(editor.isShowing());

		((EditText) editor.findViewById(R.id.valias)).setText("Study Room");
		editor.findViewById(R.id.vconfirm).performClick();
		DevPages.run(300);
		assertFalse(editor.isShowing());
		assertEquals(before + 1, count(list));
		// The new name must be the last item, e.g. with three names before, it is item 3.
		assertEquals("Study Room", list.getAdapter().getItem(count(list) - 1));

		int row = count(list) - 1;
		// The click uses a freshly built row view and the row index as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api(speaker.ip, "getStatusEx").contains("\"DeviceName\":\"Study Room\"");
			}
		}));
		assertEquals("Study Room", speaker.name);
		// back to its name for the other tests
		DevPages.api(speaker.ip, "setDeviceName:Living%20Room");
		speaker.name = "Living Room";
	}
}
