/*
 * One search history entry: url and path, both null until set, and a timestamp.
 */
package com.galsaza.model;

public final class SearchHistoryRecord {
    public String url = null;
    public long timestamp = 0L;
    public String path = null;

}
