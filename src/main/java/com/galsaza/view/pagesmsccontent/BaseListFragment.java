/*
 * Base for list pages with a song options popup. initViews finds the pull-to-refresh layout and
 * its content view, styles the refresh and load-more areas, and keeps the content view as either a
 * list or a grid. Subclasses call finishLoadMore when a page of data arrives and postHideLoading
 * to hide the loading dialog one second later. findIconByTag locates the icon beside a tagged row
 * view.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.youzhuan.R;

public class BaseListFragment extends SongOptionsFragment
{
	protected PullToRefreshLayout refreshLayout = null;
	public PullableListView listView = null;
	protected PullableGridView gridView = null;
	private View contentView = null;
	
	
	/**
	 * This is separate from the Handler in SongOptionsFragment and is used only by
	 * postHideLoading.
	 */
	private Handler handler=new Handler();
	
	protected final void initViews(View view)
	{
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		
		contentView = view.findViewById(R.id.content_view);

		// The refresh layout is looked up again here so that it can be styled: white state text,
		// and the content background colour behind both the refreshing and load-more areas.
		if(view!=null){
			View refreshView = view.findViewById(R.id.refresh_view);
			if(refreshView!=null){
				PullToRefreshLayout prl = (PullToRefreshLayout)refreshView;
				int bgColor = refreshView.getContext().getResources().getColor(R.color.content_bg);
				prl.setLoadStateTextViewColor(Color.WHITE);
				prl.setRefreshStateTextViewColor(Color.WHITE);
				
				prl.setLoadmoreViewBackground(new ColorDrawable(bgColor));
				prl.setRefreshingViewBackground(new ColorDrawable(bgColor));
				prl.requestLayout();
			}
		}
		// Scrolling cache and smooth scrollbars apply to both lists and grids.
		if(contentView!=null && contentView instanceof AbsListView) {
			AbsListView certainView = (AbsListView)this.contentView; 
			certainView.setScrollingCacheEnabled(true);
			certainView.setSmoothScrollbarEnabled(true);		
		}
		
		// At most one of listView and gridView is non-null; both stay null when the content view
		// is neither pullable type.
		listView = contentView instanceof PullableListView ? (PullableListView)contentView : null;
		gridView = contentView instanceof PullableGridView ? (PullableGridView)contentView : null;
	}
	
	public final void finishLoadMore()
	{
		if (refreshLayout != null)
		{
			refreshLayout.loadmoreCompleted();
		}
	}
	
	/**
	 * The one-second delay means a quick reload still shows the dialog briefly.
	 */
	public final void postHideLoading() {
		handler.postDelayed(new DismissLoadingRunnable(this), 1000);
	}
	
	/**
	 * Walks from the view carrying the tag up to its parent, then down to that parent's vicon
	 * child. It returns null at the first miss, or when that child is not an ImageView.
	 */
	public static ImageView findIconByTag(View parentView, Object tag) {       
		if (parentView == null || tag == null) {
            return null;
        }        
        View itemView = parentView.findViewWithTag(tag);
        if (itemView == null) {
            return null;
        }
        ViewGroup container = (ViewGroup) itemView.getParent();
        if (container == null) {
            return null;
        }        
        View button = container.findViewById(R.id.vicon);        
        if (!(button instanceof ImageView)) {
            return null;
        }        
        return (ImageView) button;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	/** The song options popup may be used while the page is attached to its activity. */
	@Override
	public boolean isAttached()
	{
		return getActivity() != null;
	}
}
