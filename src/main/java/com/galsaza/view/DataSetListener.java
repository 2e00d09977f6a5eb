/*
 * Empty public marker interface; implementing it requires no methods.
 */
package com.galsaza.view;

public interface DataSetListener {
}
