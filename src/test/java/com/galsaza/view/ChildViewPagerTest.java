/*
 * Checks that ChildViewPager keeps as children only the current page and its direct neighbours,
 * and that a page removed from the adapter is dropped. Pages makes one TextView per title and
 * finds a view's position again by its text. shown() reads the children's texts sorted, because
 * child order is not part of the check.
 */
package com.galsaza.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChildViewPagerTest {

	/**
	 * getItemPosition looks the view's text up in titles, so after a removal the remaining pages
	 * report their new positions.
	 */
	static final class Pages extends PagerAdapter {
		final List<String> titles = new ArrayList<String>();

		Pages(String... t) {
			titles.addAll(Arrays.asList(t));
		}

		public int getCount() {
			return titles.size();
		}

		/**
		 * instantiateItem returns the view itself as the page's key, so identity comparison is
		 * enough.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			TextView v = new TextView(container.getContext());
			v.setText(titles.get(position));
			container.addView(v);
			return v;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public int getItemPosition(Object object) {
			int i = titles.indexOf(((TextView) object).getText().toString());
			// A title that is gone gives POSITION_NONE, so the pager destroys its view. After "d"
			// is removed, "e" reports 3 instead of 4.
			return i < 0 ? POSITION_NONE : i;
		}
	}

	private static List<String> shown(ChildViewPager pager) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			list.add(((TextView) pager.getChildAt(i)).getText().toString());
		}
		// Sorting makes the comparison independent of the order in which the pager added the
		// views.
		java.util.Collections.sort(list);
		return list;
	}

	@Test
	public void onlyTheCurrentPageAndItsNeighboursAreKept() {
		ChildViewPager pager = new ChildViewPager(RuntimeEnvironment.getApplication());
		Pages pages = new Pages("a", "b", "c", "d", "e");
		pager.setAdapter(pages);
		// At item 0 there is no left neighbour, so only "a" and "b" exist.
		assertEquals(Arrays.asList("a", "b"), shown(pager));

		pager.setCurrentItem(3, false);
		// Item 3 is "d", and its neighbours at 2 and 4 are "c" and "e"; "a" and "b" have been
		// destroyed.
		assertEquals(Arrays.asList("c", "d", "e"), shown(pager));

		pages.titles.remove("d");
		pages.notifyDataSetChanged();
		// With titles a, b, c, e the index stays 3 but now holds "e"; its only neighbour is "c" at
		// 2.
		assertEquals(3, pager.getCurrentItem());
		assertEquals(Arrays.asList("c", "e"), shown(pager));
	}
}
