package com.galsaza.view.pagesmsccontent.mymusic.index;

import android.icu.text.Transliterator;

/**
 * Turns a title, artist or album into the Latin key the song lists are grouped by: Chinese
 * characters become their pinyin, accents are dropped and surrounding spaces trimmed. The key is
 * never empty: a missing or blank text gives "#", the section of everything that is no letter or
 * digit.
 */
public final class MusicLibrary
{
    private static MusicLibrary instance;

    /** Han to pinyin, then Latin to plain ASCII; null when the platform has no such transliterator. */
    private Transliterator transliterator;

    private MusicLibrary()
    {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        } catch (Throwable t) {
            transliterator = null;
        }
    }

    public static synchronized MusicLibrary getInstance()
    {
        if (instance == null) {
            instance = new MusicLibrary();
        }
        return instance;
    }

    public String toSortKey(String text)
    {
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        String key = text.trim();
        if (transliterator != null && !isAscii(key)) {
            key = transliterator.transliterate(key).trim();
        }
        return key.length() == 0 ? "#" : key;
    }

    private static boolean isAscii(String text)
    {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7f) {
                return false;
            }
        }
        return true;
    }
}
