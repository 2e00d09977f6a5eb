/*
 * Builds a fixed device-settings menu from a string-array resource and shows it as a bottom
 * ItemListPopup. The constructor loads one PlayerState per title and sets its kind, icon and
 * display flag by array position. show hands that list to the popup, which keeps only flagged
 * entries, and attaches a DeviceMenuItemListener that maps the chosen kind to an activity.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.galsaza.model.PlayerState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class DeviceMenu 
{
	private String[] menuTitles ;	
	private ItemListPopup popup = null; 	
	Context context = null;
	 
	private List<PlayerState> items = new ArrayList<PlayerState>(); 	
	
	public final void show(View view) {
 	    popup.setItems(items); 
		popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popup.setItemListener(new DeviceMenuItemListener(this)); 	
 	}
 
	public DeviceMenu(Context ctx) {
		this.context = ctx; 		
		loadMenuItems();
		popup = new ItemListPopup(this.context);
	}
	
	private void loadMenuItems(){
		menuTitles = context.getResources().getStringArray(
				R.array.devicemanage_devicehome_setting);
		if (menuTitles != null && menuTitles.length > 0) {
			for (int i = 0; i < menuTitles.length; i++) {
				PlayerState obj = new PlayerState();
				obj.label = menuTitles[i];
				switch (i) {
				case 0:
					obj.muted = true;
					obj.enabled = true;
					obj.kind = 0;
					obj.level = R.drawable.icon_dev_cfg_rename;
					break;

				case 1:
					obj.muted = false;
					obj.enabled = true;
					obj.kind = 1;
					break;

				case 2:
					obj.muted = true;
					obj.enabled = true;
					obj.kind = 2;
					obj.level = R.drawable.icon_dev_cfg_infor;
					break;

				case 3:
					obj.muted = true;
					obj.enabled = true;
					obj.kind = 3;
					obj.level = R.drawable.icon_dev_cfg_recept;
					break;
				case 4:
					obj.muted = false;
					obj.enabled = true;
					obj.kind = 4;
					// falls through to the default values
				default:
					obj.muted = false;
					obj.enabled = false;
					obj.kind = -1;
					obj.level = 0;
					break;
				}
				this.items.add(obj);
			}
		}
	}
	
	public void resetSelection() {
		// Needs at least four loaded items, or get throws IndexOutOfBoundsException. Clearing
		// muted drops entries 1 to 3 from the next show, because ItemListPopup lists only entries
		// with muted set.
		items.get(1).muted = false;
		items.get(2).muted = false;
		items.get(3).muted = false;
	}
}
