/*
 * Holds one page of results with page number, page size and total count; counts start at 0 and the
 * list starts empty, so toString works on a fresh object.
 */
package com.galsaza.model.ximalaya;

import java.util.ArrayList;
import java.util.List;

public final class PagedResults<T>{
    public int page        = 0;
    public int perPage     = 0;
    public int totalCount  = 0;
    public List<T> resultList = new ArrayList<T>();

    @Override
    public final String toString(){
        return "XmlySearchPageResults [page=" + this.page + ", per_page=" + this.perPage + ", total_count=" + this.totalCount + ", resultList.size=" + this.resultList.size() + "]";
    }
}
