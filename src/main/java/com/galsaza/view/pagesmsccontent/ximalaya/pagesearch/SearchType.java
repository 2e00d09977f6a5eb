package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

/**
 * What a search tab pages through: the three keyword searches, and the lists of one album or one
 * anchor (the keyword then holds the album's or the anchor's id).
 */
public final class SearchType {
    public static final int ALBUMS = 0;
    public static final int TRACKS = 1;
    public static final int ZHUBOS = 2;
    public static final int ALBUM_TRACKS = 3;
    public static final int ZHUBO_TRACKS = 4;
    public static final int ZHUBO_ALBUMS = 5;

    private SearchType() {
    }
}
