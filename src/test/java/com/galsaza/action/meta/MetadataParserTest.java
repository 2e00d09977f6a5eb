/*
 * Checks that MetadataParser.parse reads a DIDL-Lite item that arrives escaped once more, as text
 * inside another XML value, and that text holding no item gives null rather than an empty record.
 */
package com.galsaza.action.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galsaza.model.AlbumInfo;

import org.junit.Test;

public class MetadataParserTest {

    @Test
    public void readsTrackFromEscapedDidl() {
        // The whole DIDL is escaped a second time, so the title's &amp;amp; has to come out as one
        // plain ampersand after both unescapes.
        String didl = "&lt;DIDL-Lite xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:upnp=&quot;urn:schemas-upnp-org:metadata-1-0/upnp/&quot;&gt;"
                + "&lt;item id=&quot;1&quot;&gt;&lt;dc:title&gt;Rock &amp;amp; Roll&lt;/dc:title&gt;"
                + "&lt;upnp:artist&gt;Band&lt;/upnp:artist&gt;&lt;upnp:album&gt;Live&lt;/upnp:album&gt;"
                + "&lt;upnp:albumArtURI&gt;http://127.0.0.5/a.jpg&lt;/upnp:albumArtURI&gt;"
                + "&lt;res protocolInfo=&quot;http-get:*:audio/mpeg:*&quot; duration=&quot;0:03:25.000&quot;&gt;http://127.0.0.5/1.mp3&lt;/res&gt;"
                + "&lt;/item&gt;&lt;/DIDL-Lite&gt;";

        AlbumInfo info = MetadataParser.parse(didl);

        assertEquals("Rock & Roll", info.title);
        assertEquals("Band", info.artist);
        // No dc:creator is given, yet the creator is expected to equal the artist.
        assertEquals("Band", info.creator);
        assertEquals("Live", info.album);
        assertEquals("http://127.0.0.5/a.jpg", info.albumArtUri);
        assertEquals("http://127.0.0.5/1.mp3", info.playUri);
        // 0:03:25.000 is 3 × 60 + 25 = 205 seconds, so the duration is expected in milliseconds:
        // 205000.
        assertEquals(205000L, info.duration);
    }

    @Test
    public void textWithoutItemGivesNull() {
        assertNull(MetadataParser.parse("NOT_IMPLEMENTED"));
    }
}
