/*
 * Opens the preset popup for the channel: it builds the window titled with the channel name, shows
 * a wait dialog, and requests the current queue, whose result ResultListener uses to show the
 * popup.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

final class PresetClickListener implements View.OnClickListener {
        final TtpodFragment fragment;

        PresetClickListener(final TtpodFragment owner)
        {
          fragment = owner;
        }

        public final void onClick(View view)
        {
            fragment.titleView.getText().toString();
            fragment.popupWindow = new PresetPopupWindow(fragment.getActivity());
            fragment.popupWindow.setPresetTitle(fragment.deviceInfo.name);
            fragment.popupWindow.setItemListener(new PresetSaver(fragment));
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
            // Fallback dismissal after ten seconds; ResultListener clears every pending handler
            // task on either outcome, which cancels this one when the fetch answers in time.
            fragment.handler.postDelayed(new DismissLoadingTask(fragment), 10000L);
            QueueController.fetchCurrentQueue(new ResultListener(fragment));
        }
}
