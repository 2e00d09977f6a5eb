/*
 * Builds a long-duration toast with a custom layout, using the application object as context so no
 * Activity is needed; callers must call show themselves.
 */
package com.galsaza.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

public final class ToastHelper {
	public static Toast makeToast(String message) {
		LayoutInflater inflater = LayoutInflater.from(WAApplication.instance);
		View tView = inflater.inflate(R.layout.dlg_toast_view, null);
		TextView textView = (TextView) tView.findViewById(R.id.vtitle);
		ImageView iconView = (ImageView) tView.findViewById(R.id.vicon);
		
		Toast toast = new Toast(WAApplication.instance);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(tView);
		
		// The icon is always hidden, and a null message keeps the layout's own text.
		iconView.setVisibility(View.GONE);
		if (message != null) {
			textView.setText(message);
		}
		
		return toast;
	}
}
