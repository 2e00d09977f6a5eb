/*
 * Builds the tutorial pages once, each an inflated view whose picture background comes from the
 * given resource ids. The pages are kept in a list that the pager adds and removes by position.
 * getItemPosition always returns POSITION_NONE, and isViewFromObject matches a page by identity
 * because instantiateItem returns the page view itself.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class TutorialPagerAdapter extends PagerAdapter
{
	List<View> pages;
	Activity activity;

	public TutorialPagerAdapter(int[] paramArray, Activity paramActivity)
	{
		this.activity = paramActivity;
		this.pages = new ArrayList();
		// Always builds three tutorial pages.
		for (int i = 0; i < 3; i++)
		{
			// paramArray must hold at least three resource ids; only the first three are used.
			LayoutInflater localLayoutInflater = LayoutInflater.from(paramActivity);
			View localView = localLayoutInflater.inflate(R.layout.dlg_turtors_item, null);
			ImageView localImageView = (ImageView)localView.findViewById(R.id.dlg_turtors_pic);
			localImageView.setBackgroundResource(paramArray[i]);
			this.pages.add(localView);
		}
	}

	/**
	 * Removes the cached page for this position from the pager; the page stays in pages, so
	 * instantiateItem can add it again later.
	 */
	public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
	{
		((ViewPager)paramViewGroup).removeView(this.pages.get(paramInt));
	}

	public final int getCount()
	{
		return this.pages.size();
	}

	// POSITION_NONE: pages are always rebuilt on data change.
	public final int getItemPosition(Object paramObject)
	{
		return -2;
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
	{
		View localView = this.pages.get(paramInt);
		// The view is removed before it is added because a view that still has a parent cannot be
		// added again; it is inserted at index 0.
		if (localView != null)
		{
			((ViewPager)paramViewGroup).removeView(localView);
			((ViewPager)paramViewGroup).addView(localView, 0);
		}
		return localView;
	}

	public final boolean isViewFromObject(View paramView, Object paramObject)
	{
		return paramView == paramObject;
	}
}
