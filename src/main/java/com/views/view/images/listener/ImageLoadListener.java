package com.views.view.images.listener;

/**
 * Marks a receiver of image-load results; the app's implementations declare no callbacks of their
 * own.
 */
public interface ImageLoadListener {
}
