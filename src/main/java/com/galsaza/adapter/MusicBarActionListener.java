package com.galsaza.adapter;

import com.galsaza.model.SongCategory;

/**
 * Subclass this listener to make it possible to do several operations quickly.
 */
public interface MusicBarActionListener {
    /**
     * Called only for index-0 items whose type has no callback of its own.
     */
    void onDefaultClick();
    void onLocalPhoneClick();
    void onWlanClick();
    void onLastPlayedClick();
    void onDefinedAllClick();
    void onSongListClick(SongCategory node);
    void onUsbDiskClick(SongCategory node);
}
