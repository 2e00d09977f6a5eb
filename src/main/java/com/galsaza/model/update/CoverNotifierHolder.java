/*
 * Holds the single CoverNotifier, created when this class first initialises.
 */
package com.galsaza.model.update;

final class CoverNotifierHolder {

    public static final CoverNotifier instance = new CoverNotifier((byte) 0);
}
