/*
 * Holds one entry's sort key and section label as a mutable serializable pair; both start as empty
 * strings, not null, so a fresh entry's getters return non-null values until a setter stores null.
 */
package com.galsaza.view.pagesmsccontent.mymusic.index;

import java.io.Serializable;

/**
 * indexing index key
 * 
 */
public final class IndexEntry implements Serializable
{

    // -------------Constructors----------------
    public IndexEntry() {
        this.sortKey = "";
        this.section = "";
    }

    // -------------Fields----------------
    private String sortKey;

    private String section;

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String param) {
        sortKey = param;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String param) {
        section = param;
    }
}
