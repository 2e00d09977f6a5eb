package com.galsaza.model.ttpod.rank;

import com.galsaza.model.media.track.TrackInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One TTPod chart: its id, title, icon url and top tracks. */
public final class RankItem implements Serializable {

    public long id = 0;
    public String title = "";
    public String icon = "";
    public List<TrackInfo> tracks = new ArrayList<TrackInfo>();
}
