/*
 * Builds request URLs for the online music endpoints and starts each request through
 * HttpHelper.get with a callback that wraps the caller's listener. When the response arrives,
 * those callbacks call back into this class's static parsers. Each parser walks a JSON array and
 * maps its fields onto model objects, substituting 0 or "" for absent values. The class keeps no
 * fields, so requests share no state here and this class requires no call order.
 */
package com.galsaza.onlinemusic;

import com.galsaza.http.HttpHelper;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayListInfo;
import com.galsaza.model.TrackRecord;
import com.galsaza.model.ttpod.playlist.PlaylistItem;
import com.galsaza.model.media.entry.TextPair;
import com.galsaza.model.media.playlist.ClassifyItem;
import com.galsaza.model.media.playlist.PlaylistHolder;
import com.galsaza.model.media.track.ChannelInfo;
import com.galsaza.model.media.track.TrackInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.ModelUtil;

public final class MusicApi {

    /**
     * Requests one page of a channel's songs with the page size fixed at 50 and pageNo passed
     * through as given. Channel 7 and page 2 produce the query size=50&page=2, and
     * ChannelSongsCallback returns the songs with the total and page counts.
     */
    public static void getChannelSongs(final long channelId, final int pageNo, final SongsPageListener listener) {
        String url = String.format("http://api.dongting.com/channel/channel/%s/songs?size=%s&page=%s", String.valueOf(channelId), "50", String.valueOf(pageNo));
        try {
            // Every Java platform supports UTF-8, so this catch is not reached in practice and the
            // request proceeds with the decoded string.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpHelper.get(url, new ChannelSongsCallback(listener));
    }

    /**
     * Has no page argument and always asks for page 1 of the channel's ranklist.
     * ChannelRanklistSongsCallback parses the response into songs plus counts.
     */
    public static void getChannelRanklistSongs(final long channelId, final SongsPageListener listener) {
        String url = String.format("http://api.dongting.com/channel/ranklist/%s/songs?page=1", String.valueOf(channelId));
        HttpHelper.get(url, new ChannelRanklistSongsCallback(listener));
    }

    /**
     * Asks for page 1 with size 50 of a singer's albums. The caller cannot change either value,
     * and SingerAlbumsCallback turns the response into AlbumInfo objects.
     */
    public static void getSingerAlbums(final long singerId, final AlbumListener listener) {
        String url = String.format("http://api.dongting.com/song/singer/%s/albums?page=1&size=50", String.valueOf(singerId));
        HttpHelper.get(url, new SingerAlbumsCallback(listener));
    }

    /**
     * Works like getChannelSongs, but the query lists page before size, so singer 12 and page 3
     * give page=3&size=50. The same URLDecoder step follows.
     */
    public static void getSingerSongs(final long singerId, final int pageNo, final SongsPageListener listener) {
        String url = String.format("http://api.dongting.com/song/singer/%s/songs?page=%s&size=%s", String.valueOf(singerId), String.valueOf(pageNo), "50");
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpHelper.get(url, new SingerSongsCallback(listener));
    }

    /**
     * Takes no parameters from the caller, and PlaylistCallback converts the fixed URL's response
     * into PlaylistItem objects.
     */
    public static void getNewPlaylists(final PlaylistListener listener) {
        String url = "http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=281";
        HttpHelper.get(url, new PlaylistCallback(listener));
    }

    /**
     * The fixed URL asks for image_type 240_200, and parseSongLists reads the pic_url_240_200 key
     * into picUrl240200.
     */
    public static void getSongLists(final SongListListener listener) {
        String url = "http://fm.api.ttpod.com/channellist?image_type=240_200";
        HttpHelper.get(url, new SongListCallback(listener));
    }

    /**
     * Uses a fixed URL like getNewPlaylists. AlbumListCallback parses the result with parseAlbums,
     * which yields ChannelInfo items rather than AlbumInfo.
     */
    public static void getNewAlbums(final AlbumListListener listener) {
        String url = "http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=46";
        HttpHelper.get(url, new AlbumListCallback(listener));
    }

    /**
     * Formats page and size into the query string and leaves the conversion to SingerListCallback,
     * which produces TrackInfo entries through parseSingers.
     */
    public static void getSingerList(final long page, final long size, final SingerListListener listener) {
        String url = String.format("http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=%s&size=%s&page=1", String.valueOf(page), String.valueOf(size));
        HttpHelper.get(url, new SingerListCallback(listener));
    }

    /**
     * Turns each array element into a PlaylistItem, with its nested songlist stored as TextPair
     * entries.
     */
    static List<PlaylistItem> parsePlaylists(final JSONArray jsonArray) {
        List<PlaylistItem> playlists = null;
        JSONObject jsonObject;
        int length = jsonArray.length();
        // The list exists only for a non-empty array, so an empty "data" array returns null
        // instead of an empty list.
        if (length > 0) {
            playlists = new ArrayList<>();
        }
        for (int i = 0; i < length; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                PlaylistItem item = new PlaylistItem();

                // Each key is read in its own try, so a missing or mistyped value becomes 0 or ""
                // without affecting the other fields or the item.
                try {
                    item.id = jsonObject.getLong("id");
                } catch (Exception e) {
                    item.id = 0;
                }

                try {
                    item.type = jsonObject.getInt("type");
                } catch (Exception e) {
                    item.type = 0;
                }

                try {
                    item.style = jsonObject.getInt("style");
                } catch (Exception e) {
                    item.style = 0;
                }

                try {
                    item.title = jsonObject.getString("title");
                } catch (Exception e) {
                    item.title = "";
                }

                try {
                    item.picUrl = jsonObject.getString("pic_url");
                } catch (Exception e) {
                    item.picUrl = "";
                }

                try {
                    item.bigPicUrl = jsonObject.getString("big_pic_url");
                } catch (Exception e) {
                    item.bigPicUrl = "";
                }

                try {
                    item.details = jsonObject.getString("details");
                } catch (Exception e) {
                    item.details = "";
                }

                try {
                    item.time = jsonObject.getString("time");
                } catch (Exception e) {
                    item.time = "";
                }

                try {
                    item.count = jsonObject.getInt("count");
                } catch (Exception e) {
                    item.count = 0;
                }

                // In org.json, getJSONArray throws JSONException when songlist is absent or not an
                // array. The catch at the end of the loop then logs it and leaves this playlist
                // out.
                JSONArray songlistArray = jsonObject.getJSONArray("songlist");

                if (songlistArray != null && songlistArray.length() > 0) {
                    for (int j = 0; j < songlistArray.length(); j++) {
                        JSONObject songJs = songlistArray.getJSONObject(j);
                        TextPair song = new TextPair();

                        // name comes from singerName and url from songName, and each falls back to
                        // "" on its own.
                        try {
                            song.name = songJs.getString("singerName");
                        } catch (Exception e) {
                            song.name = "";
                        }

                        try {
                            song.url = songJs.getString("songName");
                        } catch (Exception e) {
                            song.url = "";
                        }

                        item.songlist.add(song);
                    }
                }

                // The item is added only after every field and song has been read, so an exception
                // partway through never leaves a half-filled item in the list.
                playlists.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlists;
    }

    /**
     * Converts each song object into a PlayListInfo and attaches at most one TrackRecord built
     * from its urlList.
     */
    static List<PlayListInfo> parseSongs(final JSONArray jsonArray) {
        List<PlayListInfo> playlists = null;
        JSONObject jsonObject;
        int length = jsonArray.length();
        // For an empty array nothing is allocated and null is returned.
        if (length > 0) {
            playlists = new ArrayList<>();
        }
        for (int i = 0; i < length; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                PlayListInfo item = new PlayListInfo();
                // The song's keys land in differently named fields: songId in duration, name in
                // author, singerName in name, singerId in createdTime, albumName in description,
                // albumId in size and pick_count in sort.
                try {
                    item.duration = jsonObject.getLong("songId");
                } catch (Exception e) {
                    item.duration = 0;
                }

                try {
                    item.author = jsonObject.getString("name");
                } catch (Exception e) {
                    item.author = "";
                }

                try {
                    item.name = jsonObject.getString("singerName");
                } catch (Exception e) {
                    item.name = "";
                }

                try {
                    item.createdTime = jsonObject.getLong("singerId");
                } catch (Exception e) {
                    item.createdTime = 0;
                }

                try {
                    item.description = jsonObject.getString("albumName");
                } catch (Exception e) {
                    item.description = "";
                }
                // A literal null album name in any letter case, such as "Null", is replaced with
                // "", so that string is never passed on as an album name.
                if (item.description.toUpperCase().equals("NULL")) {
                    item.description = "";
                }

                try {
                    item.size = jsonObject.getLong("albumId");
                } catch (Exception e) {
                    item.size = 0;
                }

                try {
                    item.sort = jsonObject.getInt("pick_count");
                } catch (Exception e) {
                    item.sort = 0;
                }

                // A missing or non-array urlList raises JSONException, and the outer catch drops
                // this song from the page.
                JSONArray songlistArray = jsonObject.getJSONArray("urlList");

                // only the last entry of urlList is used
                if (songlistArray != null && songlistArray.length() > 0) {
                    // With three entries, index 2 is read and indices 0 and 1 are ignored.
                    JSONObject songJs = songlistArray.getJSONObject(songlistArray.length() - 1);
                    TrackRecord song = new TrackRecord();

                    try {
                        String ms = songJs.getString("duration");// either a time string or plain milliseconds
                        // A value with a colon is parsed by ModelUtil.fromTimeString and
                        // multiplied by 1000, so a result of 215 is stored as 215000. A plain
                        // value such as "215000" is parsed as a long unchanged, and any failure
                        // stores 0.
                        if (ms.contains(":"))
                            song.id = ModelUtil.fromTimeString(ms) * 1000L;
                        else
                            song.id = Long.parseLong(ms);
                    } catch (Exception e) {
                        song.id = 0;
                    }

                    try {
                        // The remaining urlList keys map as follows: suffix to name, bitRate to
                        // index, typeDescription to description, url to url, size to timestamp and
                        // type to status.
                        song.name = songJs.getString("suffix");
                    } catch (Exception e) {
                        song.name = "";
                    }

                    try {
                        song.index = songJs.getInt("bitRate");
                    } catch (Exception e) {
                        song.index = 0;
                    }

                    try {
                        song.description = songJs.getString("typeDescription");
                    } catch (Exception e) {
                        song.description = "";
                    }

                    try {
                        song.url = songJs.getString("url");
                    } catch (Exception e) {
                        song.url = "";
                    }

                    try {
                        song.timestamp = songJs.getLong("size");
                    } catch (Exception e) {
                        song.timestamp = 0;
                    }

                    try {
                        song.status = songJs.getInt("type");
                    } catch (Exception e) {
                        song.status = 0;
                    }

                    // Only one urlList entry is read, so item.songs receives at most one
                    // TrackRecord per song.
                    item.songs.add(song);
                }
                playlists.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlists;
    }

    /**
     * Reads the same top-level keys as parsePlaylists but into ChannelInfo and without a songlist,
     * so elements are not dropped for lacking one.
     */
    static List<ChannelInfo> parseAlbums(final JSONArray jsonArray) {
        List<ChannelInfo> playlists = null;
        JSONObject jsonObject;
        int length = jsonArray.length();
        // An empty array returns null rather than an empty list.
        if (length > 0) {
            playlists = new ArrayList<>();
        }
        for (int i = 0; i < length; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                ChannelInfo item = new ChannelInfo();

                try {
                    item.id = jsonObject.getLong("id");
                } catch (Exception e) {
                    item.id = 0;
                }

                try {
                    item.type = jsonObject.getInt("type");
                } catch (Exception e) {
                    item.type = 0;
                }

                try {
                    item.style = jsonObject.getInt("style");
                } catch (Exception e) {
                    item.style = 0;
                }

                try {
                    item.title = jsonObject.getString("title");
                } catch (Exception e) {
                    item.title = "";
                }

                try {
                    item.picUrl = jsonObject.getString("pic_url");
                } catch (Exception e) {
                    item.picUrl = "";
                }

                try {
                    item.bigPicUrl = jsonObject.getString("big_pic_url");
                } catch (Exception e) {
                    item.bigPicUrl = "";
                }

                try {
                    item.details = jsonObject.getString("details");
                } catch (Exception e) {
                    item.details = "";
                }

                try {
                    item.time = jsonObject.getString("time");
                } catch (Exception e) {
                    item.time = "";
                }

                try {
                    item.count = jsonObject.getInt("count");
                } catch (Exception e) {
                    item.count = 0;
                }
                playlists.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlists;
    }

    /**
     * Builds TrackInfo entries for singers, storing singer_id in duration, singer_name in title
     * and pic_url in artist. Elements that come back null are skipped.
     */
    static List<TrackInfo> parseSingers(final JSONArray jsonArray) {
        List<TrackInfo> playlists = null;
        JSONObject jsonObject;
        int length = jsonArray.length();
        // As in the other parsers, an empty array leaves the list null.
        if (length > 0) {
            playlists = new ArrayList<>();
        }
        for (int i = 0; i < length; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    TrackInfo item = new TrackInfo();

                    try {
                        item.duration = jsonObject.getLong("singer_id");
                    } catch (Exception e) {
                        item.duration = 0;
                    }

                    try {
                        item.title = jsonObject.getString("singer_name");
                    } catch (Exception e) {
                        item.title = "";
                    }

                    try {
                        item.artist = jsonObject.getString("pic_url");
                    } catch (Exception e) {
                        item.artist = "";
                    }
                    playlists.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlists;
    }

    /**
     * Uses has() checks instead of per-field try blocks. Absent keys get defaults, but a present
     * key of the wrong type throws JSONException and that album is skipped.
     */
    static List<AlbumInfo> parseSingerAlbums(final JSONArray jsonArray) {
        List<AlbumInfo> albums = null;
        JSONObject jsobj;
        int size = jsonArray.length();
        // albums stays null when the array is empty.
        if (size > 0)
            albums = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            try {
                jsobj = jsonArray.getJSONObject(i);
                if (jsobj != null) {
                    AlbumInfo album = new AlbumInfo();

                    if (jsobj.has("name"))
                        album.album = jsobj.getString("name");
                    else
                        album.album = "";

                    if (jsobj.has("singerName"))
                        album.artist = jsobj.getString("singerName");
                    else
                        album.artist = "";
                    // creator always copies artist, including the "" default when singerName is
                    // missing.
                    album.creator = album.artist;

                    if (jsobj.has("publishDate"))
                        album.publishTime = jsobj.getString("publishDate");
                    else
                        album.publishTime = "";

                    if (jsobj.has("picUrl"))
                        album.albumArtUri = jsobj.getString("picUrl");
                    else
                        album.albumArtUri = "";

                    if (jsobj.has("singerId"))
                        album.singerId = jsobj.getLong("singerId");
                    else
                        album.singerId = 0;

                    if (jsobj.has("albumId"))
                        album.albumId = jsobj.getLong("albumId");
                    else
                        album.albumId = 0;
                    albums.add(album);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return albums;
    }

    /**
     * Gathers one ClassifyItem per element into the items of a single PlaylistHolder rather than
     * returning a list.
     */
    static PlaylistHolder parseSongLists(final JSONArray jsonArray) {
        PlaylistHolder playlistHolder = null;
        JSONObject jsonObject;
        int length = jsonArray.length();
        // The holder is created only for a non-empty array, so an empty array returns null.
        if (length > 0) {
            playlistHolder = new PlaylistHolder();
        }
        for (int i = 0; i < length; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    ClassifyItem item = new ClassifyItem();

                    // Every field has its own fallback, so within this loop only getJSONObject can
                    // raise the JSONException that the outer catch handles.
                    try {
                        item.id = jsonObject.getLong("songlist_id");
                    } catch (Exception e) {
                        item.id = 0;
                    }

                    try {
                        item.name = jsonObject.getString("songlist_name");
                    } catch (Exception e) {
                        item.name = "";
                    }

                    try {
                        item.details = jsonObject.getString("details");
                    } catch (Exception e) {
                        item.details = "";
                    }

                    try {
                        item.parentName = jsonObject.getString("parentname");
                    } catch (Exception e) {
                        item.parentName = "";
                    }

                    try {
                        item.desc = jsonObject.getString("desc");
                    } catch (Exception e) {
                        item.desc = "";
                    }

                    try {
                        item.quantity = jsonObject.getLong("quantity");
                    } catch (Exception e) {
                        item.quantity = 0;
                    }

                    try {
                        item.largePicUrl = jsonObject.getString("large_pic_url");
                    } catch (Exception e) {
                        item.largePicUrl = "";
                    }

                    try {
                        item.smallPicUrl = jsonObject.getString("small_pic_url");
                    } catch (Exception e) {
                        item.smallPicUrl = "";
                    }

                    try {
                        item.picUrl240200 = jsonObject.getString("pic_url_240_200");
                    } catch (Exception e) {
                        item.picUrl240200 = "";
                    }
                    playlistHolder.items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlistHolder;
    }
}
