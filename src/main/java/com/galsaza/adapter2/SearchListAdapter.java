/*
 * Base for the search-result adapters. It holds the context, an image loader and a PagedResults
 * source whose resultList sets the row count, while subclasses inflate and bind the rows. A
 * separate AlbumInfo list can be appended to and cleared under the adapter's lock but does not
 * change getCount.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ximalaya.PagedResults;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter<T> extends BaseListAdapter {
    protected Context context;
    /**
     * Set through setImageLoader. Subclasses load covers with it and skip images while it is null.
     */
    protected ImageLoader player;

    PagedResults<T> dataSource = new PagedResults<T>();
    List<AlbumInfo> items = new ArrayList<AlbumInfo>();

    public SearchListAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public final void setImageLoader(ImageLoader imageLoader) {
        player = imageLoader;
    }

    public final void setDataSource(PagedResults<T> ds) {
        this.dataSource = ds;
    }

    /**
     * Creates the list on first use if it is null. New items are appended in order, and duplicates
     * are kept.
     */
    public final synchronized void addItems(List<AlbumInfo> items) {
        if (this.items == null)
            this.items = new ArrayList<AlbumInfo>();

        this.items.addAll(items);
    }

    public final List<AlbumInfo> getItems() {
        return items;
    }

    public final synchronized void clearItems() {
        if (null != items) {
            items.clear();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public int getCount() {
        return (dataSource == null) ? 0 : dataSource.resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        return null;
    }
}
