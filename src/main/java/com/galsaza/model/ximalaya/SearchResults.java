/*
 * Holds a Track list, null until setItems, and an Album given through setCallback; getItems
 * returns the stored list itself.
 */
package com.galsaza.model.ximalaya;

import java.util.List;

public final class SearchResults{
    List<Track> items;

    private Album callback;

    public final List<Track> getItems(){
        return items;
    }

    public final void setCallback(Album album){
        this.callback = album;
    }

    public final void setItems(List<Track> list){
        this.items = list;
    }
}
