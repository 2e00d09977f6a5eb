/*
 * Small dropdown dialog pinned at a given offset from the window's top-right corner. Its two
 * clickable rows get listeners that receive this dialog, which holds the EditorCallback stored by
 * setListener.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galsaza.youzhuan.R;

public final class MoreOptionsDialog extends Dialog {
	EditorCallback listener;
	private Context context;
	private LinearLayout musicLayout,presetLayout;
	
	public MoreOptionsDialog(Context context, int x, int y) {
		super(context);
		this.context = context;
		 
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); 
		// With RIGHT gravity, x is measured leftward from the right edge and y downward from the
		// top. For example, (20, 80) places the dialog 20 px from the right and 80 px down.
		layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		layoutParams.x = x; 
		layoutParams.y = y;
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Tapping outside the dialog or pressing back closes it.
		setCanceledOnTouchOutside(true);
		setCancelable(true); 
        
        LayoutInflater inflater = LayoutInflater.from(this.context);
		View v = inflater.inflate(R.layout.dlg_thridpoint_more, null);
		musicLayout = (LinearLayout)v.findViewById(R.id.vmusiclayout);
		presetLayout = (LinearLayout)v.findViewById(R.id.vpresetlayout);
		musicLayout.setOnClickListener(new EditorOkClickListener(this)); 
		presetLayout.setOnClickListener(new EditorCancelClickListener(this));
		
		presetLayout.setVisibility(View.VISIBLE); 
		setContentView(v);
	}

	public final void setListener(final EditorCallback l) {
		listener = l;
	}

	
}
