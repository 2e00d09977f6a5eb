/*
 * Feeds the slide menu list with three kinds of row: normal entries, switch-mode entries for input
 * sources, and separators. getItemViewType maps each MenuItemType to a view type so that recycled
 * rows come back only to rows of the same kind. getView binds icon and title through bindItem,
 * then draws the highlight state, and isEnabled keeps separators from being clicked. Normal rows
 * are highlighted by selectedPosition; switch-mode rows are highlighted by the current source mode
 * read from MenuManager.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuItemType;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 *设置窗口滑动的适配器 - SlideMenuAdapter
 */
public final class SlideMenuAdapter extends BaseAdapter {
	Context context;
	List<MenuItem> items;
	/**
	 * -1 means that no normal row is highlighted.
	 */
	int selectedPosition = -1;

	/**
	 * Construcotr
	 * @param context
	 * @param items -是一个MenuItem的列表
	 */
	public SlideMenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * The null checks let separator holders, whose icon and title are never looked up, pass
	 * through without binding anything.
	 */
	private static void bindItem(SwitchMenuItemHolder holder, MenuItem item) {
		if (holder.icon != null) {
		    holder.icon.setImageResource(item.iconRes);
		}

		if (holder.title != null) {
		    holder.title.setText(item.title);
		}
	}

	
	/**
	 * 设置选中项的位置 setSelectedPosition
	 * @param position
	 */
	public final void setSelectedPosition(int position) {
		// Only stores the value; the new highlight shows after the caller triggers a redraw, for
		// example with notifyDataSetChanged.
		this.selectedPosition = position;
	}
	
	
	/*  (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	/*  (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getViewTypeCount() {
		// Must stay one more than the highest value returned by getItemViewType.
		return 3;
	}

	@Override
	public final int getItemViewType(int position) {
		MenuItemType type = items.get(position).type;
		if (type == MenuItemType.NORMAL) {
			return 0;
		} else if (type == MenuItemType.SWITCH_MODE) {
			return 1;
		} else if (type == MenuItemType.SEPARATOR) {
			return 2;
		}
		// Rows of any other type are not recycled, and getView returns null for them.
		return IGNORE_ITEM_VIEW_TYPE;
	}

	/*  (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SwitchMenuItemHolder holder = null;
		MenuItem item = items.get(position);
		// A recycled view reaches this branch only from a row of the same view type, so its tag is
		// the holder built for this layout.
		if (item.type == MenuItemType.NORMAL) {

			if(convertView == null) {
				holder = new SwitchMenuItemHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_slide, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
				holder.title = (TextView) convertView.findViewById(R.id.vtitle);
				convertView.setTag(holder);
			} else {
				holder = (SwitchMenuItemHolder) convertView.getTag();
			}

			bindItem(holder, item);
			// 选中项显示高亮图标
			if (selectedPosition == position ) {
				convertView.setBackgroundResource(R.drawable.icon_menu_choosed);
				String deviceName = item.name;
				if(deviceName.equals("favorite")){
					holder.icon.setImageResource(R.drawable.icon_menu_favorite_pressed);
				}
				else if(deviceName.equals("music")){
					holder.icon.setImageResource(R.drawable.icon_my_music_p);
				}
				else if(deviceName.equals("search")){
					holder.icon.setImageResource(R.drawable.icon_menu_search_pressed);
				}
				else if(deviceName.equals("douban")){
					holder.icon.setImageResource(R.drawable.icon_menu_douban_pressed);
				}
				else if(deviceName.equals("pandora")){
					holder.icon.setImageResource(R.drawable.icon_menu_pandora_pressed);
				}
				else if(deviceName.equals("TTPod")){
					holder.icon.setImageResource(R.drawable.icon_menu_ttmusic_pressed);
				}
				else if(deviceName.equals("TuneIn")){
					holder.icon.setImageResource(R.drawable.icon_menu_tune_pressed);
				}
				else if(deviceName.equals("Ximalaya")){
					holder.icon.setImageResource(R.drawable.icon_menu_ximalaya_pressed);
				}
				else if(deviceName.equals("spotify")){
					holder.icon.setImageResource(R.drawable.icon_menu_spotify_pressed);
				}
				else if(deviceName.equals("light_ctrl")){
					holder.icon.setImageResource(R.drawable.icon_menu_lightctrl_pressed);
				}
				else if(deviceName.equals("IHeartRadio")) {
					holder.icon.setImageResource(R.drawable.icon_menu_iheartradio_p);
				}

				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed));



			} else {
				// Each field set in the selected case is reset here, because a recycled row may
				// have been the highlighted one.
				convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed);
				holder.icon.setImageResource(item.iconRes);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
			}
		} else if (item.type == MenuItemType.SWITCH_MODE) {
			if(convertView == null) {
				holder = new SwitchMenuItemHolder(this);
				convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_slide_switchmode, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
				holder.title = (TextView) convertView.findViewById(R.id.vtitle);
				holder.switchIcon = (ImageView) convertView.findViewById(R.id.vswitchmode);
				convertView.setTag(holder);
			} else {
				holder = (SwitchMenuItemHolder) convertView.getTag();
			}

			bindItem(holder, item);

			// The source mode from the playback state; it is compared with the number given to
			// each known source name below.
			int state = MenuManager.getInstance().getPlaybackState().getSourceMode();
			int item_type_int = -1;
			int icon = 0;
			String device_id = item.name;
			// Known names map to source numbers 1 to 4, each with a pressed icon; any other name
			// keeps -1 and icon 0.
			if(device_id.equals("plm_line-in")){
				item_type_int = 1;
				icon = R.drawable.icon_menu_interf_bp;
			}
			else if(device_id.equals("plm_bluetooth")){
				item_type_int = 2;
				icon = R.drawable.icon_menu_bt_p;
			}
			else if(device_id.equals("plm_udisk")){
				item_type_int = 3;
				icon = R.drawable.icon_menu_usb_p;
			}
			else if(device_id.equals("plm_optical")){
				item_type_int = 4;
				icon = R.drawable.icon_menu_interf_ap;
			}

			// Because unmatched names keep -1, the state check means they are never highlighted.
			// For example, a plm_udisk row gets 3: with source mode 3 it shows the pressed USB
			// icon, the selected colour and the visible switch mark; with mode 2 it shows its
			// normal look.
			if(state != -1 && state == item_type_int){
				convertView.setBackgroundResource(R.drawable.icon_menu_choosed_none);
				holder.icon.setImageResource(icon);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed));
				holder.switchIcon.setVisibility(View.VISIBLE);
			}
			else{
				// Both branches set the background, icon, colour and switchIcon visibility, so a
				// recycled row keeps no leftover state.
				convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
				holder.icon.setImageResource(item.iconRes);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
				holder.switchIcon.setVisibility(View.INVISIBLE);
			}
		} else if (item.type == MenuItemType.SEPARATOR) {
			if(convertView == null) {
				holder = new SwitchMenuItemHolder(this);
				// The separator holder keeps a null icon and title, so the bindItem call below
				// changes nothing on it.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_slide_sperator, null);
				convertView.setTag(holder);
			} else {
				holder = (SwitchMenuItemHolder) convertView.getTag();
			}

			bindItem(holder, item);
		} else {
			convertView = null;
		}



		return convertView;
	}

	/*  (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public final boolean isEnabled(int position) {
		// Separators report themselves disabled so they cannot be tapped or selected; when there
		// is no list, every row falls back to the default.
		if (items != null) {
		    if (items.get(position).type == MenuItemType.SEPARATOR) {
		        return false;
		    } else {
		        return super.isEnabled(position);
		    }
		} else {
		    return super.isEnabled(position);
		}
	}
}
