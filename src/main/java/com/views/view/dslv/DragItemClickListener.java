package com.views.view.dslv;

/**
 * 拖动列表的点击回调：a 为封面区域的点击，b 为整行的点击，参数为列表位置。
 */
public interface c {
	void a(int position);

	void b(int position);
}
