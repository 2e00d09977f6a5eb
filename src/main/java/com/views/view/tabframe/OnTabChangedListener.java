/*
 * Empty interface; the tab layout stores one instance and only checks it for null.
 */
package com.views.view.tabframe;

public interface OnTabChangedListener {
}
