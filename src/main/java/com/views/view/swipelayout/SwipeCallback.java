/*
 * Empty interface that declares no methods of its own.
 */
package com.views.view.swipelayout;

public interface SwipeCallback {
}
