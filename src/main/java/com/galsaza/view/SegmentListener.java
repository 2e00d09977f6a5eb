/*
 * Public interface with no declared methods; implementers need to provide nothing.
 */
package com.galsaza.view;

public interface SegmentListener {
}
