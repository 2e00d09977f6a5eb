/*
 * Kinds a MenuEvent can carry; MenuManager picks one per notification, and only some come with a
 * payload.
 */
package com.galsaza.model.playback;

public enum MenuEventType {
    TYPE_UUID_FIRST_INIT,
    TYPE_UUID_CHANGED,
    TYPE_UUID_SAME_DISPLAY,
    TYPE_SUPPORT_MENU,
    TYPE_INTERNET_CHANGED,
    TYPE_FRAGMENT_HIDE,
    TYPE_MDS_CHANGED,
    TYPE_LOOGWOOD_MCU,
    TYPE_YOUZHUAN_MCU,
    TYPE_PLAYQUEUE_CHANGED
}
