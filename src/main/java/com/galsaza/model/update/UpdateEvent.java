/*
 * Pairs an UpdateType with data of any type; both are fixed at construction and only readable
 * through the getters.
 */
package com.galsaza.model.update;

/**
 * Used to wrap an event type.
 */
public final class UpdateEvent {

    private UpdateType type;
    private Object data;

    public UpdateEvent(UpdateType updateType, Object o) {
        this.type = updateType;
        this.data = o;
    }

    public final UpdateType getType() {
        return type;
    }

    public final Object getData() {
        return data;
    }
}
