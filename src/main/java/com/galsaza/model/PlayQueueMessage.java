/*
 * Carries one play queue change: a PlayQueueField and its text value, tagged with the device uuid;
 * the text has no getter and shows only through toString or package access.
 */
package com.galsaza.model;

public final class PlayQueueMessage {
    PlayQueueField type;
    String message;
    String uuid;

    public PlayQueueMessage(String uuid,PlayQueueField type, String message) {
        this.uuid = uuid;
        this.type = type;
        this.message = message;
    }

    public final String getUuid() {
        return uuid;
    }

    public final PlayQueueField getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PlayQueueMessage [type=" + type + ", message=" + message
                + ", uuid=" + uuid + "]";
    }
}
