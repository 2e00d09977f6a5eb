/*
 * Public interface that declares no methods.
 */
package com.galsaza.view;

public interface ViewPagerListener {
}
