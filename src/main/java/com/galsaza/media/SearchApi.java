/*
 * Queries a remote music search service over HTTP and turns its JSON replies into AlbumInfo lists.
 * The search and fetch methods each start a request whose callback later calls one of the static
 * parse methods here and delivers the list to a SearchListener. The parsers share these rules: an
 * empty input gives null rather than an empty list, absent fields fall back to "" or 0, and songs
 * keep only the last entry of their URL list. Songs with no URL list or an empty play URL are
 * dropped, and every item is tagged with SECONDARY_SEARCH_SOURCE.
 */
package com.galsaza.media;

import com.galsaza.http.HttpHelper;
import com.galsaza.model.AlbumInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.search.SearchSourceNames;

/**
 * 与音乐搜索接口通信
 */
public final class SearchApi {
    /**
     * Page size is fixed at 50 and page is passed through unchanged. The query is URL-encoded with
     * URLEncoder's single-argument form, which uses the platform default charset.
     */
    public static void searchSongsOrSingers(String artist, final int page, final SearchListener searchListener) {
        // For example, artist "a b", page 2 gives ...song_with_out?q=a+b&size=50&page=2.
        String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s",URLEncoder.encode(artist) , "50", String.valueOf(page));
        System.out.println(url+"==>searchSongOrSinger");
        HttpHelper.getWithTimeout(15, url, new SongSearchCallback(searchListener));
    }
    /**
     * Same query shape as the song search, but with page before size. The reply is parsed by
     * parseSongSheets.
     */
    public static void searchSongSheets(String artist, final int page, final SearchListener searchListener) {
        String url = String.format("http://so.ard.iyyin.com/s/playlist?q=%s&page=%s&size=%s", URLEncoder.encode(artist) , String.valueOf(page), "50");
        HttpHelper.getWithTimeout(15, url, new SongSheetSearchCallback(searchListener));
    }

    /**
     * Delegates to searchSongSheets, so both names hit the same endpoint and produce the same
     * results.
     */
    public static void searchSongLists(String artist, final int page, final SearchListener searchListener) {
        searchSongSheets(artist, page, searchListener);
    }

    /**
     * The reply's "data" array is parsed by parseAlbums.
     */
    public static void searchAlbums(String artist, final int page, final SearchListener searchListener) {
        String url = String.format("http://so.ard.iyyin.com/albums/search?q=%s&page=%s&size=%s", URLEncoder.encode(artist), String.valueOf(page), "50");
        HttpHelper.getWithTimeout(15, url, new AlbumSearchCallback(searchListener));
    }

    /**
     * encryData is used as the full request URL. The reply's data.songList array goes to
     * parseSongList.
     */
    public static void fetchSongList(String encryData, final SearchListener searchListener) {
        HttpHelper.getWithTimeout(15, encryData, new SongListCallback(searchListener));
    }
    /**
     * encryData is used as the full request URL. The reply's "data" array goes to parseSongs.
     */
    public static void fetchSongs(String encryData, final SearchListener searchListener) {
        HttpHelper.getWithTimeout(15, encryData, new SongsCallback(searchListener));
    }

    /**
     * Parses song search results that use snake_case keys. Returns null when the array is empty,
     * so callers must handle null as well as a list. A null array is not guarded here.
     */
    static List<AlbumInfo> parseSearchSongs(JSONArray songs) {
        List<AlbumInfo> songList = null;
        int nSongs = songs.length();
        if (nSongs > 0) songList = new ArrayList<AlbumInfo>();

        for (int i = 0; i < nSongs; i++) {
            try {
                // If an element is not a JSON object, getJSONObject throws, the outer catch logs
                // it, and the loop moves on to the next element.
                JSONObject song = songs.getJSONObject(i);

                JSONArray urlList = null;
                try {
                    // A missing or non-array url_list is swallowed here and leaves urlList null,
                    // which the next check skips.
                    urlList = song.getJSONArray("url_list");
                } catch (Exception e) {
                }

                if (urlList == null || urlList.length() <= 0) continue;
                AlbumInfo item = new AlbumInfo();
                try {
                    item.artist = song.getString("singer_name");
                } catch (Exception e) {
                    item.artist = "";
                }

                // creator mirrors artist, so it is "" whenever singer_name is missing.
                item.creator = item.artist;

                try {
                    item.singerId = song.getLong("singer_id");
                } catch (Exception e) {
                    item.singerId = 0;
                }

                try {
                    item.songId = song.getLong("song_id");
                } catch (Exception e) {
                    item.songId = 0;
                }

                try {
                    item.album = song.getString("album_name");
                } catch (Exception e) {
                    item.album = "";
                }

                try {
                    item.albumId = song.getLong("album_id");
                } catch (Exception e) {
                    item.albumId = 0;
                }

                try {
                    item.title = song.getString("song_name");
                } catch (Exception e) {
                    item.title = "";
                }

                try {
                    // pick_count is read as text and parsed, so a non-numeric string such as "12k"
                    // falls back to 0.
                    item.pickCount = Integer.parseInt(song.getString("pick_count"));
                } catch (Exception e) {
                    item.pickCount = 0;
                }

                // Art URI and duration are given defaults first, because the song-level object has
                // no art field and duration is only filled from a URL entry.
                item.albumArtUri = "";
                item.duration = 0;
                // 取 url_list 中最后一个地址
                JSONObject r = null;
                try {
                    // The last URL entry is the one used. For example, with three entries, index 2
                    // supplies url, bitrate, format and the other playback fields.
                    r = urlList.getJSONObject(urlList.length() - 1);
                } catch (Exception e) {
                }

                if (r != null) {
                    try {
                        item.playUri = r.getString("url");
                    } catch (Exception e) {
                        item.playUri = "";
                    }

                    // A song whose chosen entry has no url, or an empty one, is dropped entirely.
                    if (item.playUri.equals("")) continue;

                    try {
                        item.bitrate = r.getInt("bitrate");
                    } catch (Exception e) {
                        item.bitrate = 0;
                    }
                    try {
                        item.format = r.getString("format");
                    } catch (Exception e) {
                        item.format = "";
                    }

                    try {
                        item.typeDescription = r.getString("type_description");
                    } catch (Exception e) {
                        item.typeDescription = "";
                    }


                    try {
                        // size is kept as text, defaulting to "0".
                        item.size = r.getString("size");
                    } catch (Exception e) {
                        item.size = "0";
                    }

                    try {
                        item.type = r.getInt("type");
                    } catch (Exception e) {
                        item.type = 0;
                    }

                    try {
                        String durTxt = r.getString("duration");
                        // A duration containing ":" is parsed by Cling's fromTimeString as a time
                        // string in seconds and multiplied by 1000. For example, "00:03:25" gives
                        // 205 and then 205000. Plain digits are taken unchanged, and anything
                        // unparsable gives 0.
                        if (durTxt.contains(":")) {
                            item.duration = 1000 * org.teleal.cling.model.ModelUtil.fromTimeString(durTxt);
                        } else {
                            item.duration = Long.parseLong(durTxt);
                        }
                    } catch (Exception e) {
                        item.duration = 0;
                    }
                }

                item.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;

                songList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return songList;
    }
    /**
     * Parses album search results. A null or empty array gives null. Every element that is a JSON
     * object becomes one item, with no URL filtering.
     */
    static List<AlbumInfo> parseAlbums(JSONArray albums) {
        List<AlbumInfo> albumList = null;
        if (albums != null && albums.length() > 0) {
            albumList = new ArrayList<AlbumInfo>();

            for (int i = 0; i < albums.length(); i++) {
                try {
                    JSONObject album = albums.getJSONObject(i);

                    AlbumInfo item = new AlbumInfo();
                    try {
                        // The album id comes from the "_id" key. It is 0 when absent or not
                        // numeric.
                        item.albumId = album.getLong("_id");
                    } catch (Exception e) {
                        item.albumId = 0;
                    }
                    try {
                        item.album = album.getString("name");
                    } catch (Exception e) {
                        item.album = "";
                    }
                    try {
                        item.artist = album.getString("singer_name");
                    } catch (Exception e) {
                        item.artist = "";
                    }
                    item.creator = item.artist;
                    try {
                        // song_ids is stored as raw text in songIds, for later use by whoever
                        // fetches the album's songs.
                        item.songIds = album.getString("song_ids");
                    } catch (Exception e) {
                        item.songIds = "";
                    }
                    try {
                        item.publishTime = album.getString("publish_time");
                    } catch (Exception e) {
                        item.publishTime = "";
                    }
                    try {
                        // The cover comes from the pic200 key and is "" when missing.
                        item.albumArtUri = album.getString("pic200");
                    } catch (Exception e) {
                        item.albumArtUri = "";
                    }
                    item.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;

                    albumList.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return albumList;
    }
    /**
     * Parses song-list entries that use camelCase keys ("urlList", "songId", "bitRate"). A null or
     * empty array gives null.
     */
    static List<AlbumInfo> parseSongList(JSONArray songs) {
        List<AlbumInfo> songList = null;
        if (songs != null && songs.length() > 0) {
            songList = new ArrayList<AlbumInfo>();
            // This try wraps the whole loop, so one JSONException stops parsing the remaining
            // songs. Items added before it are still returned.
            try {
                for (int i = 0; i < songs.length(); i++) {
                    JSONObject song = songs.getJSONObject(i);
                    JSONArray urlList = song.optJSONArray("urlList");

                    // Songs without a non-empty urlList are skipped before any item is built.
                    if (urlList == null || urlList.length() <= 0) continue;

                    AlbumInfo item = new AlbumInfo();
                    try {
                        item.songId = song.getLong("songId");
                    } catch (Exception e) {
                        item.songId = 0;
                    }
                    if (song.has("singerId"))
                        item.singerId = song.optLong("singerId", 0);
                    else
                        item.singerId = 0;
                    try {
                        item.title = song.getString("name");
                    } catch (Exception e) {
                        item.title = "";
                    }
                    try {
                        item.artist = song.getString("singerName");
                    } catch (Exception e) {
                        item.artist = "";
                    }
                    item.creator = item.artist;
                    try {
                        item.album = song.getString("albumName");
                    } catch (Exception e) {
                        item.album = "";
                    }
                    try {
                        item.albumId = song.getLong("albumId");
                    } catch (Exception e) {
                        item.albumId = 0;
                    }
                    if (urlList != null) {
                        // 取 urlList 中最后一个地址
                        JSONObject r = urlList.getJSONObject(urlList.length() - 1);

                        try {
                            item.playUri = r.getString("url");
                        } catch (Exception e) {
                            item.playUri = "";
                        }

                        // A song whose chosen entry has an empty or missing url is dropped.
                        if (item.playUri.equals("")) continue;

                        try {
                            // The bitrate key here is "bitRate", unlike "bitrate" in the
                            // snake_case parsers.
                            item.bitrate = r.getInt("bitRate");
                        } catch (Exception e) {
                            item.bitrate = 0;
                        }
                        try {
                            String durTxt = r.getString("duration");
                            // Durations follow the same rule as in parseSearchSongs: "00:03:25"
                            // gives 205000, plain digits are taken as given, and a failure gives
                            // 0.
                            if (durTxt.contains(":")) {
                                item.duration = 1000 * org.teleal.cling.model.ModelUtil.fromTimeString(durTxt);
                            } else {
                                item.duration = Long.parseLong(durTxt);
                            }
                        } catch (Exception e) {
                            item.duration = 0;
                        }
                    }
                    item.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    songList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;
    }
    /**
     * Parses playlist search results into items whose songIds holds the raw song_list text. A null
     * or empty array gives null. Each object element is kept.
     */
    static List<AlbumInfo> parseSongSheets(JSONArray songSheets) {
        List<AlbumInfo> sheetList = null;
        if (songSheets != null && songSheets.length() > 0) {
            sheetList = new ArrayList<AlbumInfo>();
            for (int i = 0; i < songSheets.length(); i++) {
                try {
                    JSONObject sheet = songSheets.getJSONObject(i);

                    AlbumInfo item = new AlbumInfo();
                    try {
                        // The playlist name goes into title, and album and artist stay unset.
                        item.title = sheet.getString("title");
                    } catch (Exception e) {
                        item.title = "";
                    }
                    try {
                        item.albumArtUri = sheet.getString("pic_url");
                    } catch (Exception e) {
                        item.albumArtUri = "";
                    }
                    try {
                        item.songIds = sheet.getString("song_list");
                    } catch (Exception e) {
                        item.songIds = "";
                    }
                    item.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    // Unlike the song parsers, no entry is filtered out for lacking a playable
                    // URL.
                    sheetList.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return sheetList;
    }
    /**
     * Parses song arrays with snake_case keys, as in parseSearchSongs, but reads pick_count with
     * getInt. A null or empty array gives null.
     */
    static List<AlbumInfo> parseSongs(JSONArray songs) {
        List<AlbumInfo> songList = null;
        if (songs != null && songs.length() > 0) {
            songList = new ArrayList<AlbumInfo>();
            // As in parseSongList, one JSONException in the loop stops all remaining songs from
            // being parsed.
            try {
                for (int i = 0; i < songs.length(); i++) {
                    JSONObject song = songs.getJSONObject(i);
                    JSONArray urlList = song.optJSONArray("url_list");

                    if (urlList == null || urlList.length() <= 0) continue;

                    AlbumInfo item = new AlbumInfo();
                    try {
                        item.songId = song.getLong("song_id");
                    } catch (Exception e) {
                        item.songId = 0;
                    }
                    try {
                        item.title = song.getString("song_name");
                    } catch (Exception e) {
                        item.title = "";
                    }
                    try {
                        item.artist = song.getString("singer_name");
                    } catch (Exception e) {
                        item.artist = "";
                    }
                    try {
                        item.singerId = song.getLong("singer_id");
                    } catch (Exception e) {
                        item.singerId = 0;
                    }
                    item.creator = item.artist;
                    try {
                        item.album = song.getString("album_name");
                    } catch (Exception e) {
                        item.album = "";
                    }
                    try {
                        // getInt accepts a number or a numeric string. Anything else leaves
                        // pickCount at 0.
                        item.pickCount = song.getInt("pick_count");
                    } catch (Exception e) {
                        item.pickCount = 0;
                    }
                    try {
                        item.albumId = song.getLong("album_id");
                    } catch (Exception e) {
                        item.albumId = 0;
                    }
                    if (urlList != null) {
                        // 取 url_list 中最后一个地址
                        JSONObject r = urlList.getJSONObject(urlList.length() - 1);

                        try {
                            item.playUri = r.getString("url");
                        } catch (Exception e) {
                            item.playUri = "";
                        }

                        // A song is dropped when its chosen entry has no non-empty url.
                        if (item.playUri.equals("")) continue;

                        try {
                            item.bitrate = r.getInt("bitrate");
                        } catch (Exception e) {
                            item.bitrate = 0;
                        }
                        try {
                            String durTxt = r.getString("duration");
                            // A value containing ":" is read as a time string and scaled by 1000.
                            // For example, "00:01:00" gives 60000, and other values are parsed as
                            // a plain long.
                            if (durTxt.contains(":")) {
                                item.duration = 1000 * org.teleal.cling.model.ModelUtil.fromTimeString(durTxt);
                            } else {
                                item.duration = Long.parseLong(durTxt);
                            }
                        } catch (Exception e) {
                            item.duration = 0;
                        }
                    }
                    item.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    songList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return songList;
    }


}
