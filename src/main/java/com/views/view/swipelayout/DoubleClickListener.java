package com.views.view.swipelayout;

/**
 * 双击操作接口
 */
public interface DoubleClickListener {
}
