/*
 * Empty public marker interface that declares no methods for implementers.
 */
package com.galsaza.view;

public interface ChildViewListener {
}
