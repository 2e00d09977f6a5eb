/*
 * Bridges image-loading callbacks to FavouriteQueueFragment. A resource id is resolved through
 * ArtworkLoader, using the fragment's activity as the context. A finished bitmap is handed to the
 * fragment's postBitmap together with its target view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.media.image.LoadCallback;
import com.galsaza.media.ArtworkLoader;

final class ImageLoadListener implements LoadCallback {
  final FavouriteQueueFragment fragment;

  ImageLoadListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onImageResource(ImageView paramImageView, int paramInt)
  {
    ArtworkLoader.load(paramImageView, this.fragment.getActivity(), paramInt);
  }

  @Override
  public final void onImageLoaded(ImageView paramImageView, Bitmap paramBitmap)
  {
    fragment.postBitmap(paramImageView, paramBitmap);
  }
}
