/*
 * Public interface with no methods; implementers need to provide nothing.
 */
package com.galsaza.view;

public interface PagerStateListener {
}
