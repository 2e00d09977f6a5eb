/*
 * Starts a scan of local media while a modal "please wait" dialog is shown; the dialog travels
 * with ScanCompleteCallback so the later steps can close it.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.AlertDialog;
import android.view.View;

import com.galsaza.youzhuan.R;

import org.almenex.server.scan.MediaScanLauncher;

final class LocalScanClickListener implements View.OnClickListener {
	final MyMusicTabsFragment fragment;
	
	LocalScanClickListener(MyMusicTabsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
        public final void onClick(View v) {
            final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
            dialog.setMessage(v.getContext().getString(R.string.pleasewait));
            // Neither an outside touch nor Back closes the dialog; only DismissDialogRunnable or
            // ScanDoneRunnable do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            
            MediaScanLauncher.startScan(fragment.getActivity(), new com.galsaza.view.pagesmsccontent.mymusic.ScanCompleteCallback(this, dialog));
        }
}
