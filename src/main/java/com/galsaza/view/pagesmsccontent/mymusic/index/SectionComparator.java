/*
 * Orders IndexEntry objects by section: equal sections tie, "@" goes before and "#" after every
 * other section, and the rest use String.compareTo, so sections "#", "B", "@", "A" sort as "@",
 * "A", "B", "#".
 */
package com.galsaza.view.pagesmsccontent.mymusic.index;

import java.util.Comparator;

/**
 * 排序比较器
 * 
 */
public final class SectionComparator implements Comparator
{

    @Override
    public int compare(Object obj, Object obj1)
    {
        obj = (IndexEntry)obj;
        obj1 = (IndexEntry)obj1;
        int i;
        if (((IndexEntry) (obj)).getSection().equals(((IndexEntry) (obj1)).getSection()))
            i = 0;
        else
        if (((IndexEntry) (obj)).getSection().equals("@") || ((IndexEntry) (obj1)).getSection().equals("#"))
            i = -1;
        else
        if (((IndexEntry) (obj)).getSection().equals("#") || ((IndexEntry) (obj1)).getSection().equals("@"))
            i = 1;
        else
            i = ((IndexEntry) (obj)).getSection().compareTo(((IndexEntry) (obj1)).getSection());
        return i;
    }
}
