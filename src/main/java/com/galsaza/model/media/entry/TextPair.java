/*
 * Serializable holder of a name and a url, both starting as empty strings.
 */
package com.galsaza.model.media.entry;

import java.io.Serializable;

public final class TextPair implements Serializable {

    public String name = "";
    public String url = "";
}
