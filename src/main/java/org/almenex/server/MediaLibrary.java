/*
 * Builds an in-memory catalogue of the device's audio and images from the Android MediaStore and
 * starts a content server on a random port when the class loads. loadAudio makes two passes over
 * external audio. The first counts rows whose MIME subtype passes isAudioFile. The second turns
 * each supported track into a MusicTrack under the registry root, registers it with its file path
 * and records an AlbumInfo in the AlbumInfoCache singleton. loadImages adds an "Images" container
 * to the root and registers every image. Both methods then remove cache entries that the current
 * scan did not produce, so the cache reflects only the latest scan.
 */
package org.almenex.server;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumInfoCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import org.almenex.server.scan.ScanListener;
import org.teleal.cling.support.search.SearchSourceNames;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.ImageItem;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;

public final class MediaLibrary {
    /**
     * Set once in the static block below; nextInt(8192) keeps it in 0..8191, seeded from the
     * current time.
     */
    private static final int portOffset;

    static {
        portOffset = new Random(System.currentTimeMillis()).nextInt(8192);
    }

    /**
     * Static initializers run in textual order, so portOffset is already assigned here; the port
     * falls in 8192..16383, e.g. an offset of 100 gives 8292.
     */
    public static final int serverPort = portOffset + 8192;

    // The content server is started on a random port when the class is loaded
    static {
        try {
            // Runs during class initialization, so the first use of any member of this class
            // creates the server; an IOException ends the process with status -1.
            new ContentServer(serverPort);
        } catch (IOException e) {
            System.err.println("Couldn't start server:\n" + e);
            System.exit(-1);
        }
    }


    /**
     * Scans external audio and fills the registry and cache; the listener, if not null, is
     * notified with null after both passes, even when a query failed, because those exceptions are
     * caught.
     */
    public static void loadAudio(ScanListener listener) {
        MediaEntry root = MediaRegistry.getRoot();

        Container container = new Container("2", "0", "Audios", "GNaP MediaServer", new DIDLObject.Class("object.container"), Integer.valueOf("0"));
        container.a(true);
        container.setWriteStatus(WriteStatus.NOT_WRITABLE);

        // Only ID and MIME type are needed, because this pass only counts rows.
        String[] PROJECTION_CALCULATE_SIZE = new String[]{
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.MIME_TYPE,};

        Cursor cursor = null;
        try {
            ContentResolver resolver = WAApplication.instance.getApplicationContext().getContentResolver();
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_CALCULATE_SIZE, null, null, null);
            if (cursor != null) {
                // Counts rows whose MIME subtype passes isAudioFile, e.g. "audio/mpeg" counts via
                // "mpeg"; a null MIME type leaves the subtype "" and is not counted.
                int index = 0;
                while (cursor.moveToNext()) {

                    String file = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    String mimeType = "";
                    String primaryType = "";
                    if (file != null && file.contains("/")) {
                        primaryType = file.substring(0, file.indexOf("/"));
                        try {
                            // Takes the part after the slash, e.g. "audio/flac" gives "flac"; a
                            // trailing slash gives "".
                            mimeType = file.substring(file.indexOf('/') + 1);
                        } catch (Exception e) {
                            mimeType = "";
                        }
                    }

                    if (isAudioFile(mimeType)) {
                        index++;
                    }
                }
                // A provisional count, replaced by the number of tracks actually added when the
                // second pass completes.
                AlbumInfoCache.getInstance().setSelectedIndex(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String[] PROJECTION_AUDIO = new String[]{
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID
        };

        Cursor c = null;
        try {
            ContentResolver resolver = WAApplication.instance.getApplicationContext().getContentResolver();
            c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_AUDIO, null, null, null);
            if (c != null) {
                // Keyed by track id; its keys decide which cached albums survive the prune below.
                HashMap<String, AlbumInfo> ids = new HashMap<String, AlbumInfo>();

                while (c.moveToNext()) {

                    // media item
                    String id, title, musicArtist, filepath, file, albumName;

                    int albumId;

                    long size, duration;
                    // album_id and _id use getColumnIndex, while the other columns use
                    // getColumnIndexOrThrow, which throws when a column is absent.
                    albumId = c.getInt(c.getColumnIndex("album_id"));
                    // For example "audio-item-42"; the same string is the registry key, the cache
                    // key and the tail of both resource URLs.
                    id = "audio-item-" + c.getInt(c.getColumnIndex("_id"));
                    title = c.getString(c.getColumnIndexOrThrow("title"));
                    musicArtist = c.getString(c.getColumnIndexOrThrow("artist"));
                    filepath = c.getString(c.getColumnIndexOrThrow("_data"));
                    file = c.getString(c.getColumnIndexOrThrow("mime_type"));
                    size = c.getLong(c.getColumnIndexOrThrow("_size"));
                    duration = c.getLong(c.getColumnIndexOrThrow("duration"));
                    albumName = c.getString(c.getColumnIndexOrThrow("album"));

                    String mimeType = "";
                    // Without a slash the primary type stays the whole MIME string, or null when
                    // the column is null.
                    String primaryType = file;
                    if (file != null && file.contains("/")) {
                        primaryType = file.substring(0, file.indexOf("/"));
                        try {
                            mimeType = file.substring(file.indexOf('/') + 1);
                        } catch (Exception e) {
                            mimeType = "";
                        }
                    }

                    // Falls back to the file extension when the MIME type lacks "audio";
                    // "/music/a.flac" yields ".flac", so file becomes "audio/.flac". primaryType
                    // and mimeType are not recomputed, so the Res keeps the values split from the
                    // original column. A null path throws here and ends the whole pass through the
                    // outer catch.
                    if (file == null || !file.contains("audio")) {
                        int dot = filepath.lastIndexOf(".");
                        if (dot >= 0) {
                            String format = filepath.substring(dot);
                            if (isAudioFile(format)) {
                                file = "audio/" + format;
                            }
                        }
                    }
                    // Logs every row at error level, whether or not it is later accepted.
                    Log.e("mediaScanner",
                            mimeType + " ;"
                                    + "mimeType:" + file + "; " + "filepath=" + filepath);

                    // A row is accepted only if its lowercased MIME contains "audio" and none of
                    // the listed fragments; "audio/mpeg" passes, while "audio/midi" (via "mid")
                    // and "audio/x-aiff" are rejected.
                    boolean isSupported = false;
                    if (file != null) {
                        file = file.toLowerCase();
                        if (file.contains("audio")) {
                            if (file.contains("mid") || file.contains("basic") || file.contains("aiff") || file.contains("real")
                                    || file.contains("scpls") || file.contains("musicnet") || file.contains("liquid")) {
                                isSupported = false;
                            } else {
                                isSupported = true;
                            }
                        }
                    }
                    if (isSupported) {
                        // The resource URL is the literal host placeholder followed directly by
                        // the id, with no slash between them.
                        Res res = new Res(new MimeType(primaryType, mimeType), size, "http://#IP_Param#" + id);
                        // Converts milliseconds to an unpadded H:M:S string, e.g. 3725000 ms gives
                        // 3725000/3600000=1, 125000/60000=2, 5000/1000=5, so "1:2:5".
                        res.a(duration / 3600000 + ":" + (duration % 3600000) / 60000 + ":" + (duration % 60000) / 1000);
                        MusicTrack track = new MusicTrack(
                                id, "2", title,
                                musicArtist,
                                albumName,
                                new PersonWithRole(musicArtist, "Performer"),
                                res);
                        // Each accepted track goes straight into the root container, and the root
                        // child count grows by one for each.
                        root.getContainer().addItem(track);
                        root.getContainer().setChildCount(Integer.valueOf(root.getContainer().getChildCount().intValue() + 1));
                        // Lets the id be resolved later to both the DIDL item and the file on
                        // disk.
                        MediaRegistry.put(id, new MediaEntry(id, track, filepath));
                        AlbumInfo info = new AlbumInfo();
                        String[] bColumns = {MediaStore.Audio.Albums.ALBUM_ART};
                        String ArtPath = null;
                        // These null-to-"" replacements happen after the MusicTrack was built, so
                        // only the AlbumInfo sees the empty strings.
                        if (albumName == null)
                            albumName = "";
                        info.album = albumName;
                        info.albumArtUri = "";
                        if (musicArtist == null)
                            musicArtist = "";
                        info.artist = musicArtist;
                        info.creator = info.artist;
                        info.playUri = "http://##:" + serverPort + "/" + id;
                        if (title == null)
                            title = "";
                        info.title = title;
                        info.duration = duration;

                        // Art is looked up only for positive album ids. If the query throws or
                        // returns null, the error is printed and ArtPath stays null.
                        if (albumId > 0) {
                            try {
                                Uri encodedPath = Uri.parse("content://media/external/audio/albums/" + Integer.toString(albumId));
                                Cursor imageCursor = WAApplication.instance.getApplicationContext().getContentResolver().query(encodedPath, bColumns, null, null, null);

                                if (imageCursor.getCount() > 0 && imageCursor.getColumnCount() > 0) {
                                    imageCursor.moveToNext();
                                    ArtPath = imageCursor.getString(0);
                                }
                                imageCursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (ArtPath != null) {
                            try {
                                // The art is keyed by path and track id; a failure is printed and
                                // the track is still recorded.
                                AlbumArtCache.cacheArt(new String[]{ArtPath, id});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ids.put(id, info);
                        // Set after ids.put, but the map holds the same object, so the map entry
                        // carries the source type too.
                        info.sourceType = SearchSourceNames.REMOTE_LOCAL;

                        AlbumInfoCache.getInstance().putAlbum(id, info);
                    }
                }

                // remove cached albums whose tracks were not found in this scan
                String[] scannedIds = ids.keySet().toArray(new String[0]);
                // Each cached key is checked linearly against all scanned ids, so the cost is
                // cached keys times scanned ids.
                String[] cachedIds = AlbumInfoCache.getInstance().getAlbumKeys();
                for (int i = 0; i < cachedIds.length; i++) {
                    String key = cachedIds[i];
                    boolean exist = false;
                    for (int j = 0; j < scannedIds.length; j++) {
                        if (key.equals(scannedIds[j])) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist) {
                        AlbumInfoCache.getInstance().removeAlbum(key);
                    }
                }
                // HashMap keys are unique ids, so this equals the number of distinct tracks added
                // in this pass.
                AlbumInfoCache.getInstance().setSelectedIndex(ids.size());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        if (listener != null) {
            listener.onScanComplete(null);
        }
    }

    /**
     * Case-insensitive substring test, so bare subtypes ("mpeg") and dotted extensions (".MP3")
     * both match; null gives false.
     */
    private static boolean isAudioFile(String mimeType) {
        boolean isAudio = false;
        if (mimeType != null) {
            mimeType = mimeType.toLowerCase();
            if (mimeType.contains("aac")
                    || mimeType.contains("m4a")
                    || mimeType.contains("mp3")
                    || mimeType.contains("flac")
                    || mimeType.contains("ape")
                    || mimeType.contains("wma")
                    || mimeType.contains("mpeg") || mimeType.contains("mp4")
                    || mimeType.contains("ogg") || mimeType.contains("wav")
                    || mimeType.contains("monkeys")) {
                isAudio = true;
            }
        }
        return isAudio;
    }

    /**
     * Builds the "Images" container and registers each image. Unlike loadAudio it takes no
     * listener, and every exception is discarded without output.
     */
    public static void loadImages() {
        MediaEntry root = MediaRegistry.getRoot();

        Container imageContainer = new Container("3", "0", "Images", "GNaP MediaServer", new DIDLObject.Class("object.container"), Integer.valueOf("0"));
        imageContainer.a(true);
        imageContainer.setWriteStatus(WriteStatus.NOT_WRITABLE);
        // Attaching the container also bumps the root child count, and registering it under "3"
        // makes it reachable by id.
        root.getContainer().addContainer(imageContainer);
        root.getContainer().setChildCount(Integer.valueOf(root.getContainer().getChildCount().intValue() + 1));
        MediaRegistry.put("3", new MediaEntry("3", imageContainer));

        String[] PROJECTION_IMAGE = new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE
        };

        Cursor imageCursor = null;
        try {
            ContentResolver resolver = WAApplication.instance.getApplicationContext().getContentResolver();
            imageCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_IMAGE, null, null, null);
            // moveToFirst with do/while means an empty or null result skips the body entirely,
            // including the prune.
            if (imageCursor != null && imageCursor.moveToFirst()) {
                HashMap<String, String> ids = new HashMap<String, String>();
                do {
                    String id, title, filepath,
                            file;

                    long size;

                    id = "image-item-"
                            + imageCursor.getInt(imageCursor
                            .getColumnIndex("_id"));
                    title = imageCursor.getString(imageCursor
                            .getColumnIndexOrThrow("title"));
                    filepath = imageCursor.getString(imageCursor
                            .getColumnIndexOrThrow("_data"));

                    file = imageCursor.getString(imageCursor
                            .getColumnIndexOrThrow("mime_type"));

                    size = imageCursor.getLong(imageCursor
                            .getColumnIndexOrThrow("_size"));

                    // Splits the MIME type, e.g. "image/png" gives primary "image" and subtype
                    // "png". Without a slash, the primary type is the raw value, possibly null,
                    // and the subtype defaults to "jpeg".
                    String mimeType = file;
                    String primaryType = "";
                    if (mimeType != null && mimeType.contains("/")) {
                        primaryType = mimeType.substring(0, mimeType.indexOf("/"));
                        try {
                            mimeType = mimeType.substring(mimeType.indexOf('/') + 1);
                        } catch (Exception e) {
                            mimeType = "jpeg";
                        }
                    } else {
                        primaryType = file;
                        mimeType = "jpeg";
                    }

                    Res res = new Res(new MimeType(primaryType, mimeType), size, "http://#IP_Param#" + id);
                    // The parent id "3" ties the item to the container created above; the creator
                    // is left empty.
                    ImageItem imageItem = new ImageItem(id, "3", title, "", res);
                    imageContainer.addItem(imageItem);
                    imageContainer.setChildCount(Integer.valueOf(imageContainer.getChildCount().intValue() + 1));
                    MediaRegistry.put(id, new MediaEntry(id, imageItem, filepath));

                    // Only images under a path containing "MediaServerPics" get URL entries, keyed
                    // by title, so a repeated title keeps the last id seen.
                    if (filepath.contains("MediaServerPics")) {
                        ids.put(title, id);
                        AlbumInfoCache.getInstance().urlMap.put(title, "http://##:" + serverPort + "/" + id);
                    }
                } while (imageCursor.moveToNext());
                // remove cached picture URLs that were not found in this scan
                boolean exist = false;
                // c holds the titles seen in this scan and k the titles currently cached; any k
                // entry not in c is removed.
                String[] c = ids.keySet().toArray(new String[0]);
                String[] k = AlbumInfoCache.getInstance().urlMap.keySet().toArray(
                        new String[0]);
                for (int i = 0; i < k.length; i++) {
                    String key = k[i];
                    exist = false;
                    for (int j = 0; j < c.length; j++) {

                        if (key.equals(c[j])) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist) {
                        AlbumInfoCache.getInstance().urlMap.remove(key);
                    }

                }


            }

            // Closing is reached only on the normal path, and a close error is printed rather than
            // rethrown.
            try {
                if (null != imageCursor) {
                    imageCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
        }

    }


}
