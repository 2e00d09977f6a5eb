/*
 * Keeps the Android MediaStore audio table in step with a finished scan, then passes the same file
 * list on to the wrapped listener. Each found file that MediaStoreLookup reports as -1 is
 * inserted; afterwards each file MediaStoreLookup returns from the store is deleted if it no
 * longer exists on disk, and only then is the next listener called. With a null context none of
 * this happens, the wrapped listener included.
 */
package org.almenex.server.scan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.Date;
import java.util.List;

final class MediaDbUpdater implements ScanListener {

	final ScanListener listener;
	final Context context;
	
	@Override
	public final void onScanComplete(List<File> foundFiles) {
		if (context != null) {
			// add new ones
			for (File af : foundFiles) {

				// The code treats -1 as no existing row for this file; any other id leaves the
				// file untouched, so existing rows are never updated here.
				int result = MediaStoreLookup.getMediaId(context, af);

				if (result == -1) {
					addToMediaDb(context, af);
				}
			}

			// remove entries whose files no longer exist
			for (File f : MediaStoreLookup.getMediaFiles(context)) {

				if (f == null || context == null) {
					continue;
				} else if (f.exists()) {
					continue;
				}

				deleteMediaFromDb(context, f);
			}

			if(listener != null) {
				listener.onScanComplete(foundFiles);
			}
		}
	}
	
	MediaDbUpdater(ScanListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}
	
	private void addToMediaDb(Context context, File file) {
		if (file != null && context != null) {
			final Resources resources = context.getResources();

			ContentValues cv = new ContentValues();
			long current = System.currentTimeMillis();
			long modDate = file.lastModified();
			Date date = new Date(current);

			String name = file.getName();
			cv.put(MediaStore.Audio.Media.IS_MUSIC, "0");

			// use the original file name for the title
			cv.put(MediaStore.Audio.Media.TITLE, name);
			cv.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
			// Both timestamps are milliseconds divided by 1000 and cast to int, giving seconds; a
			// lastModified of 5000 ms becomes 5.
			cv.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
			cv.put(MediaStore.Audio.Media.DATE_MODIFIED, (int) (modDate / 1000));

			String extension = "*";
			String name_ = file.getAbsolutePath();
			int i = name_.lastIndexOf(".");

			if (i != -1) {
				extension = name_.substring(i).toLowerCase();
				// normalize the extension to a known audio format
				if (extension != null) {
					if (extension.contains("mp3")) {
						extension = "mp3";
					} else if (extension.contains("acc")) {
						extension = "acc";
					} else if (extension.contains("aac")) {
						extension = "aac";
					} else if (extension.contains("ogg")) {
						extension = "ogg";
					} else if (extension.contains("m4a")) {
						extension = "m4a";
					} else if (extension.contains("flac")) {
						extension = "flac";
					} else if (extension.contains("ape")) { // Monkey's Audio
						extension = "ape";
					} else if (extension.contains("wma")) { // Windows Media Audio
						extension = "wma";
					} else if (extension.contains("mpeg")) { // MPEG
						extension = "mpeg";
					} else if (extension.contains("mp4")) { // MPEG-4
						extension = "mp4";
					} else if (extension.contains("wav")) { // WAV
						extension = "wav";
					} else if (extension.contains("monkeys")) { // Monkey's audio
						extension = "monkeys";
					}
				}
			}

			String mimeType = "audio/" + extension;

			cv.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
			cv.put(MediaStore.Audio.Media.ARTIST, "unknown_it");
			cv.put(MediaStore.Audio.Media.ALBUM, "unknown_it");

			Log.d("AudioUpdater", "RecorderMediaManager::addToMediaDB:: Inserting audio record: " + cv.toString());
			ContentResolver resolver = context.getContentResolver();

			Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

			Log.e("AudioUpdater", "RecorderMediaManager::addToMediaDB::ContentURI: " + base);

			Uri result = resolver.insert(base, cv);

			// When the audio insert returns null, any Files row with this exact path is deleted
			// and a row holding only the path is inserted into the external Files table, so the
			// file is still listed there.
			if (result == null) {
				Log.e("AudioUpdater", "RecorderMediaManager::addToMediaDB:: resolver.insert failure");
				String selectionArgs[] = { file.getAbsolutePath() };
				Uri uri = MediaStore.Files.getContentUri("external");
				int numlines = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", selectionArgs);
				ContentValues values = new ContentValues();
				values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
				resolver.insert(uri, values);
			}
		}
	}

	private void deleteMediaFromDb(Context context, File file) {
		if (file != null && context != null && !file.exists()) {

			Log.d("AudioUpdater", "RecorderMediaManager::deleteFromMediaDB:: deleteFromMediaDB audio record: ");

			ContentResolver resolver = context.getContentResolver();

			Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			// The row URI is the audio base URI plus a slash and the id, so id 42 deletes base/42;
			// an id of -1 skips the delete.
			int id = MediaStoreLookup.getMediaId(context, file);
			if (id != -1) {
				int result = resolver.delete(Uri.parse(base.toString() + "/" + id), null, null);
				Log.d("AudioUpdater", "RecorderMediaManager::deleteFromMediaDB::result=" + result);
			}
		}
	}
}
