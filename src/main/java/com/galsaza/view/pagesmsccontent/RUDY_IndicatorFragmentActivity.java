package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.menucontroller.menuviewpager.MenuViewPager;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager activity: sets its own content (a page area holding one pager), asks the subclass for its
 * tabs through getDefaultTabIndex, shows one fragment per tab and opens on the tab returned.
 * onCreateTabs runs once the pager holds the tabs.
 */
public class RUDY_IndicatorFragmentActivity extends FragmentActivity
{

	/** One page: its id, its title and the fragment class shown on it. */
	public static class TabInfo
	{
		public final int id;
		public final String title;
		public final Class<?> fragmentClass;
		/** The fragment shown on the page, once the pager has created it. */
		Fragment fragment;

		public TabInfo(int id, String title, Class<?> fragmentClass)
		{
			this.id = id;
			this.title = title;
			this.fragmentClass = fragmentClass;
		}

		public final Fragment getFragment()
		{
			return fragment;
		}
	}

	/**
	 * The pager of the layout. It also follows RUDY_ViewPagerCompat.bScrollLeftRight, which locks
	 * swiping for every pager of the app (the first-start intro sets it).
	 */
	public static class IndicatorPager extends MenuViewPager
	{
		public IndicatorPager(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			return RUDY_ViewPagerCompat.bScrollLeftRight && super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			return RUDY_ViewPagerCompat.bScrollLeftRight && super.onTouchEvent(ev);
		}
	}

	/** Creates each page's fragment from its tab and remembers it in the tab. */
	final class TabPagerAdapter extends FragmentPagerAdapter
	{
		TabPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			TabInfo tab = tabs.get(position);
			tab.fragment = Fragment.instantiate(RUDY_IndicatorFragmentActivity.this, tab.fragmentClass.getName());
			return tab.fragment;
		}

		@Override
		public Object instantiateItem(android.view.ViewGroup container, int position)
		{
			// After a recreation the manager hands back the restored fragment, not getItem's.
			Object item = super.instantiateItem(container, position);
			if (item instanceof Fragment)
			{
				tabs.get(position).fragment = (Fragment) item;
			}
			return item;
		}

		@Override
		public int getCount()
		{
			return tabs.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return tabs.get(position).title;
		}
	}

	protected final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected int currentTab;
	/** The page area; subclasses set its background. */
	protected View contentLayout;
	/** Every use of the pager checks it for null first. */
	MenuViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.act_indicator_pager);
		contentLayout = findViewById(R.id.indicator_content);
		MenuViewPager pager = (MenuViewPager) findViewById(R.id.indicator_pager);
		tabs.clear();
		currentTab = getDefaultTabIndex(tabs);
		if (currentTab < 0 || currentTab >= tabs.size())
		{
			currentTab = 0;
		}
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// All pages stay alive: the pages keep receivers and state across page moves.
		pager.setOffscreenPageLimit(Math.max(1, tabs.size() - 1));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position)
			{
				currentTab = position;
			}
		});
		pager.setCurrentItem(currentTab, false);
		viewPager = pager;
		onCreateTabs();
	}

	/** Fills the list with the tabs and returns the index of the tab to open on. */
	protected int getDefaultTabIndex(List<TabInfo> list)
	{
		return 0;
	}

	/** Called once the pager holds the tabs. */
	protected void onCreateTabs()
	{
	}

	/** Marks the tab as current; a tab index outside the list is ignored. */
	public void selectTab(int index)
	{
		if (index < 0 || index >= tabs.size())
		{
			return;
		}
		currentTab = index;
	}

	public final int getCurrentTab()
	{
		return currentTab;
	}

	/** The fragment shown for the tab with that id, or null before the pager created it. */
	public final Fragment getTabFragment(int id)
	{
		for (TabInfo tab : tabs)
		{
			if (tab.id == id)
			{
				return tab.fragment;
			}
		}
		return null;
	}
}
