package com.galsaza.view.pagesdevconfig;

import android.text.Html;
import android.widget.TextView;

import com.galsaza.view.dialog.LinkDialog;
import com.galsaza.youzhuan.R;

/**
 * Shared by the upgrade page's step runnables: a step line with its coloured status, and the
 * closing dialog once the upgrade ended one way or the other.
 */
final class StepText {
	static final int UNBEGUN = 0, GOING = 1, FINISHED = 2, FAILED = 3;

	private StepText() {
	}

	/** format takes the status; red before the start and on failure, blue while going, green when done. */
	static void show(DeviceNewUpgradeActivity activity, TextView view, String format, int state, String unbegun) {
		String status;
		String color;
		switch (state) {
		case GOING:
			status = activity.getString(R.string.dev_status_going);
			color = "#1E90FF";
			break;
		case FINISHED:
			status = activity.getString(R.string.dev_status_finish);
			color = "#32CD32";
			break;
		case FAILED:
			status = activity.getString(R.string.dev_status_failed);
			color = "#FF0000";
			break;
		default:
			status = unbegun;
			color = "#FF0000";
			break;
		}
		view.setText(Html.fromHtml(String.format(format, "<font color=" + color + ">" + status + "</font>")));
	}

	/** Shows the one-button dialog whose confirm (UpgradeDialogListener) leaves the page. */
	static void showEnd(DeviceNewUpgradeActivity activity, String message) {
		if (activity.isFinishing()) {
			return;
		}
		if (activity.confirmDialog == null) {
			activity.confirmDialog = new LinkDialog(activity);
			activity.confirmDialog.hideCancelButton();
			activity.confirmDialog.showConfirmButton();
			activity.confirmDialog.listener = new UpgradeDialogListener(activity);
		}
		activity.confirmDialog.setMessage(message);
		if (!activity.confirmDialog.isShowing()) {
			activity.confirmDialog.show();
		}
	}
}
