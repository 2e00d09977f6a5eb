/*
 * Receives the result of a WifiConnector attempt; onTimeout means no scan result matched.
 */
package com.galsaza.utils;

public interface WifiConnectCallback
{

    public abstract void onConnected();

    public abstract void onFailed();

    public abstract void onTimeout();
}
