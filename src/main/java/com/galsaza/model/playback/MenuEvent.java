package com.galsaza.model.playback;

import java.io.Serializable;

/**
 * An event of a given type with an optional payload.
 */
public final class MenuEvent implements Serializable {

    /**
     * payload stays null unless the sender sets it. Only some event types carry one, such as
     * TYPE_SUPPORT_MENU, the MCU events and TYPE_PLAYQUEUE_CHANGED.
     */
    MenuEventType type;
    Object payload;

    public MenuEvent(MenuEventType type) {
        this.type = type;
    }

    public final Object getPayload() {
        return payload;
    }

    public final MenuEventType getType() {
        return type;
    }
}
