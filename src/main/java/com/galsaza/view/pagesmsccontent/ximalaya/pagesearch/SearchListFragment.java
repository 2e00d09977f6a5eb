/*
 * Base fragment for one tab of paged search results. It builds a pull-to-refresh list bound to an
 * adapter over pageData, sends the request that matches getSearchType for the current keyword and
 * page, and appends each returned page. SearchMainFragment sets the keyword and calls loadPage,
 * and the result callbacks answer through onPageLoaded or onLoadFailed. RefreshListener and
 * ScrollListener drive further pages and image loading. The loading flag lets one request run at a
 * time, and resetPending makes the first page of a new keyword replace the old rows instead of
 * following them.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.adapter2.SearchListAdapter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.api.json.XimalayaSearchApi;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.view.pagesmsccontent.BaseListFragment;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.youzhuan.R;

public class SearchListFragment<T> extends SongOptionsFragment {

    /**
     * Built by createAdapter in initViews. The track callbacks also push play items into it.
     */
    protected SearchListAdapter<T> adapter = null;
    
    private String tag;
    protected View rootView;
    protected PullableListView listView;
    protected View emptyView; //emptyView of listview
    protected View hintBox; //use this to show hint inside the listview
    protected TextView hintText;
    /**
     * Created anew in initViews each time the view is created. It is stopped when a page is
     * requested, on pause, and when another tab is selected.
     */
    ImageLoader imageLoader;
    /**
     * Holds the next page number to request, the page size, the total count and every row loaded
     * so far for the current keyword.
     */
    protected PagedResults<T> pageData = new PagedResults<T>();
    /**
     * Set by SearchMainFragment. It may be null, so each use checks it.
     */
    PageVisibilityListener pageListener;
    /**
     * Null until the first search. loadPage does nothing while it is null or empty.
     */
    String keyword = null;
    protected Handler handler2 = new Handler();
    /** The page's pull-to-refresh layout and its list, found by initPullToRefresh. */
    protected PullToRefreshLayout pullToRefreshLayout;
    protected PullableListView pullableListView;

    /**
     * True from sending a request until a callback, onLoadMoreDone, or the unmatched-type branch
     * clears it.
     */
    private boolean loading = false;
    /**
     * Set when the keyword changes, so the next loadPage clears the old keyword's rows before
     * asking for page 1.
     */
    private boolean resetPending = false;
    
    @Override
    public boolean isAttached() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.frag_xmly_pagesearch_base;
    }

    /**
     * Subclasses override this to choose the request loadPage sends and how ScrollListener reads
     * row images.
     */
    protected int getSearchType() {
        return SearchType.ALBUMS;
    }

    /**
     * Subclasses must return a real adapter, since initViews calls methods on the result right
     * away.
     */
    protected SearchListAdapter<T> createAdapter() {
        return null;
    }
    
    @Override
    public void initViews() {
        emptyView=(View)rootView.findViewById(R.id.vprt_list_box_empty);
        adapter = createAdapter();
        adapter.setDataSource(pageData);
        // resetPaging runs after the adapter exists, so it can clear the adapter's items too.
        resetPaging();

        imageLoader=new ImageLoader(getActivity());
        imageLoader.setImageSize(120, 120);
        adapter.setImageLoader(imageLoader);
        
        hintBox = rootView.findViewById(R.id.vptr_hintbox);
        hintText = (TextView) rootView.findViewById(R.id.vptr_hint_loading);
        
        hintBox.setVisibility(View.GONE);
        
        // Must run before listView is read below, since it fills pullableListView.
        initPullToRefresh(rootView) ;
        
        listView=pullableListView;    
        listView.setSmoothScrollbarEnabled(true);
        listView.setScrollingCacheEnabled(true);
        listView.setAdapter(adapter);
        // The empty view takes the list's place while the adapter has no rows.
        listView.setEmptyView(emptyView);
    }
    
    @Override
    public void bindListeners() {
        // Needs initViews to have run first, since the layout and the list are both found there.
        pullToRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
    }
    
    @Override
    public final void onInitData() {
        
    }
    
    public final void setPageTag(String tag) {
        this.tag = tag;
    }
    
    public final String getPageTag() {
        return tag;
    }
    
    /**
     * A repeated keyword keeps the paging state, so loading again asks for the next page. A first
     * keyword only resets paging, and a different one also sets resetPending. Example: "a" then
     * "b" resets the page to 1 and clears the old rows on the next loadPage, while "a" twice
     * changes nothing.
     */
    public final void setKeyword(String keyword) {
        if (this.keyword == null) {
            this.keyword = keyword;
            resetPaging();
        }
        else if (!this.keyword.equals(keyword)) {
            this.keyword = keyword;
            resetPending = true;
            resetPaging();
        }
    }

    @Override public void onCreate(Bundle sis) {
        super.onCreate(sis);
        Log.v("vfrag", this.getClass().getSimpleName() + " onCreated");
    }
   
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {
        // The view is inflated once and kept. On later calls it is detached from its old parent
        // first, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        // Runs on every view creation, so the adapter and image loader are rebuilt and the
        // listeners bound again each time.
        initViews();
        bindListeners();
        return rootView;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", this.getClass().getSimpleName() + " onDestroy");
    }
    
    protected void onViewReady() {
        
    }
    
    @Override public void onViewCreated(View root, Bundle args) {
        super.onViewCreated(root, args);
        onViewReady();
    }


    @Override public void setUserVisibleHint(boolean vis) {
        super.setUserVisibleHint(vis);
        Log.v("vfrag", this.getClass().getSimpleName() + " setUserVisibleHint" + vis);
    }
    
    /**
     * Sends the request for pageData.page of the current keyword. With no keyword it returns at
     * once, and while a request is running it shows a toast instead.
     */
    protected final void loadPage() {
        if (keyword == null || keyword.length() == 0) {
            return;
        }
        
        if (loading) {
            WAApplication.instance.showToast(getActivity(), rootView != null ? rootView.getResources().getString(R.string.xmly_search_going) : "");
            return;
        }
        else {
            emptyView.setVisibility(View.INVISIBLE);
            loading = true;
        }
        
        // Only the first load after a keyword change drops the old rows, and later loads append.
        if (resetPending) {
            pageData.resultList.clear();
            adapter.notifyDataSetChanged();
        }
        
        if (imageLoader != null) {
            imageLoader.stop();
        }
        hintBox.setVisibility(View.VISIBLE);
        // Each type maps to its own API call and callback. Every callback ends in onPageLoaded or
        // onLoadFailed, which clear the loading flag.
        int type = getSearchType();
        if (type == SearchType.ALBUMS) {
            XimalayaSearchApi.searchAlbums(keyword, pageData.page, pageData.perPage, new AlbumResultCallback(this));
        }
        else if (type == SearchType.TRACKS) {
            XimalayaSearchApi.searchTracks(keyword, pageData.page, pageData.perPage, new TrackResultCallback(this));
        }
        else if (type == SearchType.ZHUBOS) {
            XimalayaSearchApi.searchZhubos(keyword, pageData.page, pageData.perPage, new ZhuboResultCallback(this));
        }
        else if (type == SearchType.ALBUM_TRACKS) {
            XimalayaSearchApi.fetchAlbumTracks(keyword, pageData.page, pageData.perPage, new ZhuboGroupCallback(this));
        }
        else if (type == SearchType.ZHUBO_TRACKS) {
            XimalayaSearchApi.fetchZhuboTracks(keyword, pageData.page, pageData.perPage, new TrackGroupCallback(this));
        }
        else if (type == SearchType.ZHUBO_ALBUMS) {
            XimalayaSearchApi.fetchZhuboAlbums(keyword, pageData.page, pageData.perPage, new AlbumSearchCallback(this));
        }
        else {
            //no matching tab type, finish the loading
            emptyView.setVisibility(View.VISIBLE);
            // No request was sent, so no callback will come, and the flags are cleared here.
            loading = false;
            resetPending = false;

            hintBox.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Appends a non-empty page and moves pageData.page past it: a response for page 2 sets the
     * next request to page 3. An empty page changes no data, so the next load asks for the same
     * page again.
     */
    final void onPageLoaded(PagedResults<T> s) {
        if(s.resultList.size()>0){
            pageData.page = s.page+1;
            pageData.totalCount = s.totalCount;
            pageData.resultList.addAll(s.resultList);
            adapter.setDataSource(pageData);
            adapter.notifyDataSetChanged();
        }
        if (pageListener != null) {
            // Same rule as ScrollListener: past position 2 the search box stays hidden.
            if (listView.getFirstVisiblePosition() > 2) pageListener.hide(); 
            else pageListener.show();
        }
        // The check counts every row held, not just this page.
        if (pageData.resultList.size() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
        
        hintBox.setVisibility(View.GONE);
        resetPending = false;
        // Closes the load-more indicator before clearing the flag for the next request.
        pullToRefreshLayout.loadmoreCompleted();
        loading = false;
    }
    
    /**
     * Keeps the rows and page number already held, so a retry asks for the same page.
     */
    final void onLoadFailed() {
        hintBox.setVisibility(View.GONE);
        resetPending = false;
        
        pullToRefreshLayout.loadmoreCompleted();
        loading = false; 
    }
    
    /**
     * Does not clear pageData.resultList; loadPage does that when resetPending is set.
     */
    private void resetPaging() {
        pageData.page = 1;
        // Ten rows per request.
        pageData.perPage = 10;
        pageData.totalCount = 0;
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.stop();
        }
    }
    
    /**
     * Ends a load-more gesture that sent no request.
     */
    protected final void onLoadMoreDone() {
        pullToRefreshLayout.loadmoreCompleted();
        loading = false;

    }
    

    /**
     * Finds the pull-to-refresh layout (R.id.refresh_view) and its list (R.id.content_view) in
     * the page's view.
     */
    protected final void initPullToRefresh(View view) {
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pullableListView = (PullableListView) view.findViewById(R.id.content_view);
    }

    /** The row icon beside the view tagged with tag, as BaseListFragment finds it. */
    static ImageView findImageView(View parent, Object tag) {
        return BaseListFragment.findIconByTag(parent, tag);
    }
}
