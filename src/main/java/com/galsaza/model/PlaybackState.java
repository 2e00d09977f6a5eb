/*
 * Serializable playback snapshot; state starts at -1 and autoPlay at true.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class PlaybackState implements Serializable {

    public byte state = -1;
    public int position = 0;
    public String mode = "";
    public boolean muted = false;
    public boolean autoPlay = true;

}
