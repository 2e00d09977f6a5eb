package com.galsaza.view.pagesdevconfig;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.DeviceOptions;
import com.galsaza.view.dialog.LanguageDialog;

/**
 * Row taps on the device info page: the language row opens the language choice, the restore row
 * asks before restoring the factory settings, and a firmware row marked as upgradable (itemType
 * 2) opens the upgrade page. Other rows only show their value.
 */
final class InfoItemClickListener implements AdapterView.OnItemClickListener {
	/** Indexes in devicemanage_deviceinfo_list (see fillInfoItems). */
	static final int ROW_LANGUAGE = 9, ROW_RESTORE = 11;

	final AboutDeviceActivity activity;

	InfoItemClickListener(AboutDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof DeviceOptions)) {
			return;
		}
		DeviceOptions option = (DeviceOptions) item;
		if (option.itemType == 2) {
			activity.startActivity(new Intent(activity, DeviceNewUpgradeActivity.class));
		} else if (isRow(option, ROW_LANGUAGE)) {
			LanguageDialog dialog = new LanguageDialog(activity);
			// The row shows ": EN_US"; the dialog wants the code.
			dialog.setLanguage(option.address.replace(":", "").trim());
			dialog.setListener(new AboutLanguageListener(activity));
			dialog.show();
		} else if (isRow(option, ROW_RESTORE)) {
			activity.dialog.setTitle(option.name);
			activity.dialog.setAlias("");
			activity.dialog.showConfirmButton();
			activity.dialog.listener = new RestoreDefaultListener(activity);
			activity.dialog.show();
		}
	}

	private boolean isRow(DeviceOptions option, int row) {
		return activity.infoTitles.length > row && activity.infoTitles[row].equals(option.name);
	}
}
