/*
 * Starts the local web server, then calls HttpRequestLauncher.startRequest with q=harbor and a
 * Handler on the main looper. The test idles the main looper every 50 ms, for up to 200 tries (10
 * s), until a message with what 1 arrives. It then checks the data array of the JSON string.
 * Messages with any other what value are ignored.
 */
package com.galsaza.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.utils.HttpRequestLauncher;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What is typed into the TTPod search brings suggestions from the web stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchSuggestionTest {

    @Test
    public void typedTextBringsMatchingNamesAsMessageOne() throws Exception {
        standin.web.WebStandIn.start();
        // A one-slot array lets the anonymous handler hand its answer to the test; both run on the
        // main thread, because the handler runs when the test idles the looper.
        final Object[] received = new Object[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) received[0] = msg.obj;
            }
        };
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("q", "harbor"));
        HttpRequestLauncher.startRequest(handler, params);
        for (int i = 0; i < 200 && received[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cast assumes msg.obj is the response body as a String.
        assertEquals("[\"Harbor Lights\",\"Blue Harbor\"]",
                new JSONObject((String) received[0]).getJSONArray("data").toString());
    }
}
