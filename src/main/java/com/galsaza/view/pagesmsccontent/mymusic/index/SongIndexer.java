package com.galsaza.view.pagesmsccontent.mymusic.index;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders AlbumInfo lists by title, artist or album through IndexEntry sort keys and section keys.
 */
public final class SongIndexer
{
    public SongIndexer()
    {
        musicLibrary = null;
        comparator = null;
    }
    /**
     * One shared instance; each getInstance call replaces its library and comparator.
     */
    private static SongIndexer instance = new SongIndexer();
    private MusicLibrary musicLibrary;
    private SectionComparator comparator;

    /**
     * init
     */
    public static SongIndexer getInstance()
    {
        // musicLibrary and comparator are filled only here, because the constructor leaves both
        // null, so sortSongs needs an instance obtained from getInstance.
        SongIndexer indexer = instance;
        indexer.musicLibrary = MusicLibrary.getInstance();
        indexer.comparator = new SectionComparator();
        return instance;
    }

    /***
     * 排序歌曲
     * 
     * @param allSongs
     * @param mode
     * @return List<AlbumInfo>
     */
    public List<AlbumInfo> sortSongs(List<AlbumInfo> allSongs, String mode)
    {
        // mode must be "by_title", "by_artist" or "by_album". Another value leaves every sort key
        // empty and matches no song, and a null mode throws at mode.equals.
        String sortKey = "";
        String sectionKey = "";
        List<IndexEntry> indexEntries = new ArrayList<IndexEntry>();
        for (int i = 0; i < allSongs.size(); i++)
        {
            IndexEntry indexEntry = new IndexEntry();
            sortKey = "";

            if (mode.equals("by_title")) {
                sortKey = allSongs.get(i).title;
            } else if (mode.equals("by_artist")) {
                sortKey = allSongs.get(i).artist;
            } else if (mode.equals("by_album")) {
                sortKey = allSongs.get(i).album;
            }

            // The key is the chosen field as it is; it is turned into a section key only in
            // assignSectionKeys.
            indexEntry.setSortKey(sortKey);
            // by default set id "" meas no section
            indexEntry.setSection(sectionKey);

            indexEntries.add(indexEntry);
        }

        // indexing index of each item
        assignSectionKeys(indexEntries);

        // then we sort songs by section key
        Collections.sort(indexEntries, comparator);

        List<AlbumInfo> sortedSongs = new ArrayList<AlbumInfo>();

        // Each sorted entry is mapped back to the first song in allSongs, not yet taken, whose field
        // for this mode equals the entry's sort key. The nested scan costs up to n × n comparisons.
        boolean[] used = new boolean[allSongs.size()];
        for (int i = 0; i < indexEntries.size(); i++)
        {
            for (int j = 0; j < allSongs.size(); j++)
            {
                String nsortKey = indexEntries.get(i).getSortKey();
                AlbumInfo nInfo = allSongs.get(j);
                if (used[j])
                    continue;

                if (mode.equals("by_title"))
                {
                    if (nsortKey.equals(nInfo.title))
                    {
                        sortedSongs.add((allSongs.get(j)));
                        used[j] = true;
                        break;
                    }
                }
                else if (mode.equals("by_artist"))
                {
                    if (nsortKey.equals(nInfo.artist))
                    {
                        sortedSongs.add((allSongs.get(j)));
                        used[j] = true;
                        break;
                    }
                }
                else if (mode.equals("by_album"))
                {
                    if (nsortKey.equals(nInfo.album))
                    {
                        sortedSongs.add((allSongs.get(j)));
                        used[j] = true;
                        break;
                    }
                }

            }
        }

        indexEntries.clear();
        // allSongs keeps its order; the result is a new list.
        return sortedSongs;
    }

    /**
     * The name the pages call the sort under: sections assigned and the songs sorted by them.
     */
    public List<AlbumInfo> assignSectionKeys(List<AlbumInfo> allSongs, String mode)
    {
        return sortSongs(allSongs, mode);
    }

    /**
     * 按照字母分组
     * 
     * @param indexEntries
     *            void
     */
    private void assignSectionKeys(List<IndexEntry> indexEntries)
    {
        // Groups entries by the result of musicLibrary.toSortKey, which must be non-empty, because
        // substring(0, 1) throws on an empty string.
        String sectionKey = "";
        String sortKey = "";

        for (int i = 0; i < indexEntries.size(); i++)
        {
            IndexEntry indexEntry = indexEntries.get(i);
            // sort key
            sortKey = indexEntry.getSortKey();
            sortKey = musicLibrary.toSortKey(sortKey);
            // section为大写的排序键或"#"
            sectionKey = sortKey.substring(0, 1).toUpperCase();
            // If the first character is A–Z or a digit, the whole key in upper case becomes the
            // section; otherwise the section is "#". For example, "beatles" gives "BEATLES" and
            // "(live)" gives "#". A whitespace first character trims to an empty string, which the
            // digit pattern also accepts.
            if (!sectionKey.trim().matches("[A-Z]") && !sectionKey.trim().matches("^[0-9]*$"))
                sectionKey = "#";
            else
                sectionKey = sortKey.toUpperCase();

            indexEntry.setSection(sectionKey);
        }

    }
}
