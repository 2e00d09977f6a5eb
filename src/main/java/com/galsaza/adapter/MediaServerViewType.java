package com.galsaza.adapter;

/**
 * The two row kinds of a media server listing; a row's view type is the kind's ordinal.
 */
public enum MediaServerViewType {
	CONTAINER, ITEM
}
