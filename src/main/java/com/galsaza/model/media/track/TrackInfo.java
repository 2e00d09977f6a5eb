/*
 * Serializable track record of duration, title and artist, defaulting to zero and empty strings.
 */
package com.galsaza.model.media.track;

import java.io.Serializable;

public final class TrackInfo implements Serializable {

    public long duration = 0;
    public String title = "";
    public String artist = "";
}
