/*
 * Parses the text result of a BrowseTotalQueue action into a QueueList and hands it to a
 * SubscriptionListener. A header regex fills the list's a and b fields. Then the body between the
 * PlayListInfo tags is cut into entries, and each entry goes to a reader chosen by its Source or
 * Name tag; entries that match no tag are dropped. A failure reaches the listener as a bare
 * onError call.
 */
package com.galsaza.upnp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.a.c.QueueEntry;

final class PlaylistParser extends org.teleal.cling.support.c.a.a.BrowseTotalQueue{
    PlaylistParser(PlayQueueManager session, Service service, SubscriptionListener callback) {
        super(service);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void a(Object result) {
        String text = result.toString();
        org.teleal.cling.support.c.a.a.c.QueueList playlist = new org.teleal.cling.support.c.a.a.c.QueueList();
        String headerRegex = "<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>";
        // Flag 40 is Pattern.DOTALL plus Pattern.MULTILINE, so .* can span line breaks. Each find
        // overwrites a and b, so the last match wins.
        Matcher headerMatcher = Pattern.compile(headerRegex, 40).matcher(text);

        while(headerMatcher.find()) {
            playlist.a = headerMatcher.group(1);
            playlist.b = headerMatcher.group(2);
        }

        // Numbered <ListN> tags are unified so the entries can be split on one closing tag.
        String normalized = text.replaceAll("<List[0-9]+>", "<ListRoot>").replaceAll("</List[0-9]+>", "</ListRoot>");
        String bodyRegex = "^<PlayListInfo>(.*)</PlayListInfo>$";
        // With MULTILINE, ^ and $ match at line boundaries, and the greedy DOTALL group runs to
        // the last </PlayListInfo> that ends a line.
        Matcher bodyMatcher = Pattern.compile(bodyRegex, 40).matcher(normalized);

        while(bodyMatcher.find()) {
            String body = bodyMatcher.group(1);
            String separator = "</ListRoot>";
            // The separator has no regex metacharacters, so split cuts on the literal tag.
            // Trailing empty parts are dropped by split, and whitespace-only parts are dropped by
            // the length check below.
            String[] parts = body.split(separator);
            int count = parts.length;

            for(int i = 0; i < count; ++i) {
                String trimmed = parts[i].trim();
                if(trimmed.length() > 0) {
                    // The closing tag that split removed is put back on the untrimmed part, so
                    // each reader gets one whole ListRoot element.
                    String entryXml = parts[i] + "</ListRoot>";
                    QueueEntry entry = null;
                    // The tags are tested in this order and only the first match is used; the Name
                    // and Source variants of one source share a reader class.
                    if(entryXml.contains("<Source>天天动听</Source>")) {
                        org.teleal.cling.support.c.a.a.TtpodEntryReader ttpodParser = new org.teleal.cling.support.c.a.a.TtpodEntryReader(entryXml);
                        entry = ttpodParser.a();
                    } else if(entryXml.contains("<Name>Pandora</Name>")) {
                        org.teleal.cling.support.c.a.a.PandoraEntryReader pandoraNameParser = new org.teleal.cling.support.c.a.a.PandoraEntryReader(entryXml);
                        entry = pandoraNameParser.a();
                    } else if(entryXml.contains("<Source>Pandora</Source>")) {
                        org.teleal.cling.support.c.a.a.PandoraEntryReader pandoraSourceParser = new org.teleal.cling.support.c.a.a.PandoraEntryReader(entryXml);
                        entry = pandoraSourceParser.a();
                    } else if(entryXml.contains("<Name>Douban</Name>")) {
                        org.teleal.cling.support.c.a.a.DoubanEntryReader doubanNameParser = new org.teleal.cling.support.c.a.a.DoubanEntryReader(entryXml);
                        entry = doubanNameParser.a();
                    } else if(entryXml.contains("<Source>Douban</Source>")) {
                        org.teleal.cling.support.c.a.a.DoubanEntryReader doubanSourceParser = new org.teleal.cling.support.c.a.a.DoubanEntryReader(entryXml);
                        entry = doubanSourceParser.a();
                    }

                    if(entry != null) {
                        playlist.c.add(entry);
                    }
                }
            }
        }

        if(this.callback != null) {
            this.callback.onPlaylist(playlist);
        }

    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation invocation, org.teleal.cling.model.c.l response, String message) {
        if(this.callback != null) {
            SubscriptionListener listener = this.callback;
            String errorMessage = message;
            Exception error = new Exception(errorMessage);
            listener.onError();
        }

    }

    final PlayQueueManager session;
    final SubscriptionListener callback;
}
