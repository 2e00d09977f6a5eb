/*
 * Declares no members; implementing it adds no methods to a type.
 */
package com.galsaza.view.pagesmsccontent;

public interface SlidingPanelMarker {
}
