package com.galsaza.model.update;

/**
 * Used to distinguish different event types.
 */
public enum UpdateType{
    /**
     * CoverNotifier only posts TYPE_UPDATE_COVER and TYPE_UPDATE_COVER_COMMON_BLURBG.
     */
    TYPE_UPDATE_COVER,
    TYPE_UPDATE_ALBUMINFO,
    TYPE_UPDATE_CHANNEL,
    TYPE_UPDATE_PLAYSTATUS,
    TYPE_UPDATE_PLAYMODE,
    TYPE_UPDATE_SEEKTIME,
    TYPE_UPDATE_VOLUME,
    TYPE_UPDATE_COVER_COMMON_BLURBG
}
