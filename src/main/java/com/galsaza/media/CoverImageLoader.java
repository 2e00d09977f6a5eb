/*
 * Loads a cover bitmap for an ImageView on a background thread and shows it only if the view is
 * still tagged with the same title. doInBackground picks a source (either the title string itself,
 * or an artist avatar URL found through two JSON lookups), loads it with loadBitmap, and stores
 * the result, or a bundled default image, in the static cache under the title. onPostExecute then
 * takes the returned bitmap on the UI thread and falls back to the default drawable when nothing
 * usable arrived.
 */
package com.galsaza.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.galsaza.youzhuan.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CoverImageLoader extends AsyncTask {

	String songName = "";
	String artistName = "";
	Context context;
	ImageView imageView;
	/**
	 * When true, the title is sent as a search query to find an artist avatar URL instead of being
	 * used directly as a path.
	 */
	boolean artistFirst = false;

	protected final void onPostExecute(Object result) {

		Bitmap bit = (android.graphics.Bitmap) result;
		// A cancelled task discards its bitmap and takes the default-image branch instead.
		if (isCancelled()) {
			bit = null;
		}
		// The tag check leaves a view alone if it has since been tagged with another title.
		if (null != bit && imageView.getTag() != null
				&& imageView.getTag().equals(songName)) {
			imageView.setImageBitmap(bit);
		} else {
			// 接口返回的URL为空， 或URL返回的文件不正确。 应该使用本地默认图片。

			Bitmap global_images = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.global_preset_001);
			if (imageView.getTag() != null
					&& imageView.getTag().equals(songName)) {
				imageView.setImageBitmap(global_images);
			}

		}

		super.onPostExecute(bit);
	}

	protected final Object doInBackground(Object[] params) {
		// Without artistFirst, the title itself is treated as a file path or URL.
		String url = songName;
		if (artistFirst) {
			url = fetchArtistAvatar(songName);
		}

		// A null or blank URL, including the empty string fetchArtistAvatar returns after a bad
		// info reply, leads to the default image.
		if ((null != url) && (url.trim().length() > 0)) {

			Bitmap result = loadBitmap(url);

			if (result == null) {
				// 文件流不正确，无法用decode方法响应正确，则应该使用默认图片。
				Bitmap global_images = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.global_preset_001);
				cache.put(songName, global_images);
			} else {
				cache.put(songName, result);
			}

		} else {
			// url == null , 应该使用默认图片。
			Bitmap global_images = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.global_preset_001);
			cache.put(songName, global_images);
		}

		// The cache entry just written under the title is what onPostExecute receives.
		return cache.get(songName);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	public CoverImageLoader(Context c, ImageView v, String title,
			String artist, boolean artistImage) {
		super();
		songName = title;
		artistName = artist;
		context = c;
		imageView = v;
		artistFirst = artistImage;
	}

	public static String searchUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=";
	/**
	 * Shared by all tasks and never trimmed; doInBackground keys it by title.
	 */
	public static Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	@SuppressWarnings("deprecation")
	private static Bitmap loadBitmap(String url) {
		Bitmap bit = cache.get(url);
		if (bit != null) {
			System.out.println(url);
			return bit;
		}

		FileInputStream fis = null;
		// First tries the string as a local file; any exception here is logged and the network
		// path follows.
		try {
			fis = new FileInputStream(url);
			bit = BitmapFactory.decodeFileDescriptor(fis.getFD());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (null == bit) {
			try {
				InputStream i = new URL(url).openStream();
				if (null != i) {
					Drawable bm = Drawable.createFromStream(i, "img.jpg");
					i.close();
					Bitmap sourceBitmap = ((BitmapDrawable) bm).getBitmap();
					int width = sourceBitmap.getWidth(), height = sourceBitmap
							.getHeight();
					// The output is a square whose side is the larger of width and height, e.g. a
					// 300x200 image gives a 300x300 canvas.
					if (height > width) {
						width = height;
					}
					bit = Bitmap.createBitmap(width, width,
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bit);
					Paint paint = new Paint();
					paint.setAntiAlias(true);

					RectF rect = new RectF(0, 0, width, width);
					canvas.drawARGB(0x00, 0x00, 0x00, 0x00);// 透明颜色
					paint.setColor(Color.BLACK);// 画完后给半径四周填充黑色
					// A rounded rectangle whose corner radius is half the side is a full circle,
					// drawn opaque to serve as a mask.
					canvas.drawRoundRect(rect, width / 2, width / 2, paint);// 给半径填充颜色

					// SRC_IN keeps source pixels only where the circle was drawn, so the source,
					// stretched to the square, comes out round with transparent corners.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					canvas.drawBitmap(sourceBitmap, null, rect, paint);

					return bit;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached when the network load failed, so null is returned.
			bit = null;
		}

		return bit;
	}

	/**
	 * Finds an avatar URL for artistName. The search returns candidates, and the first one whose
	 * trimmed "artistname" equals artistName exactly supplies an id. A second request for that id
	 * then supplies "avatar_big". Returns null when either request fails or no candidate matches.
	 */
	private String fetchArtistAvatar(String name) {
		String result = null;

		// search artist Name
		String jsonString = null;
		try {
			jsonString = httpGet(String.format(searchUrl,
					URLEncoder.encode(name, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String artistID = null;
		if (jsonString == null) {
			return null;
		}

		try {
			JSONObject object = new JSONObject(jsonString);

			// getJSONArray throws when "artist" is absent; the catch below handles it and leaves
			// artistID null.
			JSONArray array = object.getJSONArray("artist");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject objSong = (JSONObject) array.get(i);
					if (objSong != null
							&& objSong.getString("artistname").trim()
									.equals(artistName)) {
						artistID = objSong.getString("artistid");

						break;
					}
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (artistID != null && artistID.trim().length() > 0) {
			// search Image
			String urlG = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=";

			try {
				String tinguid = URLEncoder.encode(artistID, "utf-8");
				urlG = String.format(urlG, tinguid);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				urlG = "";
			}

			String jsonIMAGE = httpGet(urlG);
			if (jsonIMAGE == null) {
				return null;
			}
			try {

				JSONObject obj = new JSONObject(jsonIMAGE);
				String image = obj.getString("avatar_big");
				result = image;
			} catch (JSONException e) {
				e.printStackTrace();
				// An info reply without "avatar_big" yields an empty string, not null.
				result = "";
			}

		} else {
			return null;
		}
		return result;
	}

	/**
	 * Returns the body only for HTTP 200 and null otherwise; both timeouts are 7 seconds.
	 */
	private static String httpGet(String url) {
		HttpURLConnection con = null;
		InputStream is = null;
		try {

			URL realUrl = new URL(url);
			con = (HttpURLConnection) realUrl.openConnection();
			con.setRequestMethod("GET");// 设置请求方法为GET
			con.setDoInput(true);
			con.setConnectTimeout(7000);
			con.setReadTimeout(7000);
			con.connect();
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = con.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len = 0;
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				while ((len = bis.read(buffer)) >= 0) {
					sb.write(buffer, 0, len);
				}
				bis.close();
				// The bytes are decoded with the platform default charset.
				String resultString = sb.toString();
				con.disconnect();
				return resultString;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
		return null;
	}

}
