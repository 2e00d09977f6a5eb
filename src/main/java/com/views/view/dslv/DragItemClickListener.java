/*
 * DragSortController calls exactly one of these for each tap it reports.
 */
package com.views.view.dslv;

/**
 * 拖动列表的点击回调：onCoverClick 为封面区域的点击，onRowClick 为整行的点击，参数为列表位置。
 */
public interface DragItemClickListener {
	void onCoverClick(int position);

	void onRowClick(int position);
}
