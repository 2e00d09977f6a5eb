/*
 * Serializable holder for a Track list and its search keyword; serializing works only if the list
 * and its elements are serializable too.
 */
package com.galsaza.model.ximalaya;

import java.io.Serializable;
import java.util.List;

public final class TrackList implements Serializable{
    List<Track> items;
    public String keyword = "";

    public final List<Track> getItems(){
        return items;
    }

    public final void setItems(List<Track> list){
        this.items = list;
    }
}
