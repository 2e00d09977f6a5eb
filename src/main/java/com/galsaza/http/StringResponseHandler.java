/*
 * Turns the byte-level success and failure callbacks into text callbacks that subclasses override;
 * both defaults do nothing, and status codes and headers are dropped.
 */
package com.galsaza.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class StringResponseHandler extends AsyncHttpResponseHandler{
    public void onTextSuccess(String text){

    }

    public void onTextFailure(Throwable error){

    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {
        onTextFailure(error);
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] responseBody) {
        // The body is decoded with the platform default charset.
        onTextSuccess(new String(responseBody));
    }
}
