package com.views.view.images.loader;

/**
 * Marks a receiver of the image loader's results; the app's implementations declare no callbacks
 * of their own.
 */
public interface ImageLoadListener {
}
