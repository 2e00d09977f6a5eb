/*
 * Callback given the position of the song row whose root view was tapped.
 */
package com.galsaza.adapter2;

public interface SongButtonListener {
    public void onSongButtonClick(int position);
}
