/*
 * Shows a full-screen popup with a drag hint image and a close button that dismisses it through
 * DragHolderDismissListener.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galsaza.youzhuan.R;

public final class DragHolderPopup extends PopupWindow 
{	
	Context context; 
	ImageView dragHolder;	
	  
	public DragHolderPopup(Context context) {
		super(context);
		this.context = context;
 
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.dlg_device_dragholder, null);
		setContentView(view);  		
		
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		
		// Outside touches and focus, together with the non-null background set next, let the
		// platform dismiss the popup on an outside tap or the back key.
		setOutsideTouchable(true);
		setFocusable(true);   
		setBackgroundDrawable(new ColorDrawable()); 
		setAnimationStyle(R.style.dlg_favorite_anim_style);
		  	  
		
		dragHolder = (ImageView)view.findViewById(R.id.vdev_drag_holder);
		Button closeButton = (Button)view.findViewById(R.id.vdev_drag_close);
		closeButton.setOnClickListener(new DragHolderDismissListener(this));
	} 
	  
	public final void show(View view) {
		 // The image is set again on each show, so any image swapped in between is replaced.
		 dragHolder.setImageResource(R.drawable.icon_drag_dev_cfg);
		 showAtLocation(view, Gravity.BOTTOM, 0, 0);
 	}
}
