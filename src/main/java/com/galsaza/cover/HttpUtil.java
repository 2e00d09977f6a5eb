/*
 * Blocking HTTP helpers for the cover sources. fetchText reads a whole response body as a string,
 * and fetchBitmap decodes a response body into a Bitmap. Both return null instead of throwing when
 * the request fails or the status is not 200.
 */
package com.galsaza.cover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpUtil {

	public static String fetchText(String location) {
		StringBuffer sb = null;
		HttpURLConnection client = null;
		try {
			URL url = new URL(location);
			client = (HttpURLConnection) url.openConnection();
			client.setRequestMethod("GET");
			client.setDoInput(true);
			// The 15-second connect and read limits bound how long a stalled server can hold a
			// pool thread.
			client.setConnectTimeout(15000);
			client.setReadTimeout(15000);
			client.connect();
			try {				
				if (client.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream response = client.getInputStream();
					// The reader uses the platform default charset, not any charset the server
					// declares.
					InputStreamReader reader = new InputStreamReader(new BufferedInputStream(response));

					// sb is created only on a 200 response, so any other status leaves it null and
					// the method returns null.
					sb = new StringBuffer();
					char buf[] = new char[256];
					// Reads 256 chars at a time until read returns -1 at end of stream.
					for (;;) {
						int l = reader.read(buf);
						if (l < 0)
							break;
						String s = new String(buf, 0, l);
						sb.append(s);
					}
					reader.close();
				}
			}
	        catch (Exception e3){
	        	// A failure while reading returns null, and the finally block still disconnects.
	        	return null;
	        }
			finally {
				if (client != null) {
					try {
						client.disconnect();
					} catch (Exception e2) {
					}
				}
			}
		}
        catch (Exception e1) {
			e1.printStackTrace();
            return null;
		} 
        
		if (sb == null)
			return null;
		
		String json = sb.toString();
		return json;
	}


	public static Bitmap fetchBitmap(String url)
    {
        Bitmap bitmap = null;
        if (url == null) {
            return bitmap;
        }

        HttpClient httpclient = null;
        // Throwable is caught, so errors raised during decoding, such as running out of memory,
        // also give a null bitmap.
        try {
	        httpclient = new DefaultHttpClient();
	        // Connect timeout is 10 s and socket read timeout is 15 s, set through the client's
	        // raw parameter names.
	        httpclient.getParams().setParameter("http.connection.timeout", 10000);
	        httpclient.getParams().setParameter("http.socket.timeout", 15000);

	        HttpGet httpget = new HttpGet(url);

	        HttpResponse response = httpclient.execute(httpget);
	
	        StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream instream = entity.getContent();
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// A sample size of 1 decodes at full resolution.
				opt.inSampleSize = 1;

				bitmap = BitmapFactory.decodeStream(instream, null, opt);
				instream.close();
			}
        }
        catch (Throwable t){
        }
        finally {
        	if (httpclient != null) {
        		// A new client is made per call, and shutting down its connection manager releases
        		// its connections.
        		httpclient.getConnectionManager().shutdown();
        	}
        }

        return bitmap;
    }
	
}
