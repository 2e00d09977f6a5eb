package com.views.view.images.listener;

/**
 * Marks a listener that follows a list's image loading.
 */
public interface ImageListener {
}
