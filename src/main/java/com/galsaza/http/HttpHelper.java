/*
 * Sends GET requests through one shared async HTTP client, first rewriting its timeouts,
 * connection limit and Accept-Language; because the client is shared, each call's settings stay in
 * force for all later requests.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SystemInfo;

public final class HttpHelper{
    /**
     * Read once when the class loads, so WAApplication.instance must already exist by then.
     */
    public static AsyncHttpClient client = WAApplication.instance.httpClient;

    private static void applyTimeouts(int seconds){

        client.setMaxConnections(1);

        // Example: 15 seconds become 15000 ms for every timeout, and the retry setting allows one
        // retry.
        int timeout = seconds * 1000;
        client.setTimeout(timeout);
        client.setResponseTimeout(timeout);
        client.setMaxRetriesAndTimeout(1, timeout);
        client.setConnectTimeout(timeout);

        String languageTag = SystemInfo.isChineseLocale()?"zh-cn":"en-us";

        client.addHeader("Accept-Language", languageTag);

    }

    public static void getWithTimeout(int seconds, String url, AsyncHttpResponseHandler responseHandler){

        applyTimeouts(seconds);

        try{
            client.get(url, responseHandler);
        }catch(Exception e){
            responseHandler.onFailure(0, null, null, e);
        }

    }

    public static void get(String url, AsyncHttpResponseHandler responseHandler){

        applyTimeouts(15);

        try{
            client.get(url, responseHandler);
        }catch(Exception e){
            if(responseHandler != null)
                responseHandler.onFailure(0, null, null, e);
        }

    }

}
