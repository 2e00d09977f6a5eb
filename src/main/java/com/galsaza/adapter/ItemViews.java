/*
 * Holds the views of one DeviceSortAdapter row, so the listeners and runnables built for that row
 * can update them.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;

public final class ItemViews {

	public ImageView cover;
	/**
	 * Shown when roundCover holds a bitmap; hidden again by AfterLayoutListener and by the
	 * fallback paths in UpdateBitmapRunnable.
	 */
	public View coverOverlay;
	public ImageView iconView;
	public String label;
	public TextView labelView;

	public SeekBar progressBar;
	/**
	 * Gets the processed cover bitmap or the placeholder drawable, while cover gets the bitmap as
	 * loaded.
	 */
	public RoundImageView roundCover;
	/**
	 * DeviceMenuClickListener anchors the device menu to this view.
	 */
	public RelativeLayout topLayout;
	public RelativeLayout bottomLayout;
	public ImageView statusIcon;
	public ImageView moreIcon;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public TextView statusText;
	public TextView titleView;
	public TextView subtitleView;
	public TextView infoView;
	public TextView valueView;
	public SwipeLayout swipeLayout;
	public RelativeLayout songInfoBox;
	public TextView titleText;
	public ImageView beatImage;
	public ImageView channelBar;
	public ImageView volumeImage;
	public SeekBar volumeSeekBar;
	public TextView singerText;
	public TextView songTitleText;
	public TextView settingMenuText;
	public TextView deviceMenuText;
	public ImageView updateBadge;
	public ImageView batteryImage;
	public TextView percentText;
	final DeviceSortAdapter owner;

	public ItemViews(DeviceSortAdapter devicesortadapter) {
		owner = devicesortadapter;
	}
}
