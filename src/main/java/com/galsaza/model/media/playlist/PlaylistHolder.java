/*
 * Serializable wrapper around a mutable list of ClassifyItem entries that starts empty.
 */
package com.galsaza.model.media.playlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PlaylistHolder implements Serializable {

    public List<ClassifyItem> items = new ArrayList<>();
}
