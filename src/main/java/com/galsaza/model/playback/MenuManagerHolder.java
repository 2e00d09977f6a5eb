/*
 * Holds the single MenuManager, built when this class first initialises.
 */
package com.galsaza.model.playback;

final class MenuManagerHolder {
    public static MenuManager instance = new MenuManager((byte) 0);
}
