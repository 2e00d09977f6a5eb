package org.almenex.server.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks audio files up in the MediaStore by their path.
 */
public final class MediaStoreLookup {
	private MediaStoreLookup() {
	}

	/** The MediaStore audio id of the file, or -1 when it is not there (or cannot be read). */
	public static int getMediaId(Context context, File file) {
		if (context == null || file == null)
			return -1;
		Cursor c = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID },
					MediaStore.Audio.Media.DATA + "=?", new String[] { file.getAbsolutePath() }, null);
			if (c != null && c.moveToFirst())
				return c.getInt(0);
		} catch (RuntimeException e) {
			return -1;
		} finally {
			if (c != null)
				c.close();
		}
		return -1;
	}

	/** The files of every MediaStore audio row. */
	public static List<File> getMediaFiles(Context context) {
		List<File> files = new ArrayList<File>();
		if (context == null)
			return files;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media.DATA }, null, null, null);
			while (c != null && c.moveToNext()) {
				String path = c.getString(0);
				if (path != null)
					files.add(new File(path));
			}
		} catch (RuntimeException e) {
			// an unreadable store lists nothing
		} finally {
			if (c != null)
				c.close();
		}
		return files;
	}
}
