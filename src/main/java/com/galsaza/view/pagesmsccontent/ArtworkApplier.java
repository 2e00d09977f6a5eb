/*
 * Runnable that applies album artwork to a MusicFooterFragment's album image and footer
 * background. It falls back to bundled drawables when no artwork bitmap is given.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.galsaza.youzhuan.R;

final class ArtworkApplier
  implements Runnable
{
  final MusicFooterFragment owner;
  final Bitmap bitmap;
  final Bitmap imageBitmap;
  final Bitmap backgroundBitmap;

  ArtworkApplier(MusicFooterFragment paramMusicFooterFragment, Bitmap paramBitmap1, Bitmap paramBitmap2, Bitmap paramBitmap3)
  {
    this.owner = paramMusicFooterFragment;
    this.bitmap = paramBitmap1;
    this.imageBitmap = paramBitmap2;
    this.backgroundBitmap = paramBitmap3;
  }

  @Override
  public final void run()
  {
    // A null primary bitmap resets both views to default resources, and imageBitmap and
    // backgroundBitmap are then ignored.
    if (this.bitmap == null)
    {
      this.owner.albumImage.setImageResource(R.drawable.global_images);
      this.owner.footerLayout.setBackgroundResource(R.drawable.icon_btm_common_bg);
      return;
    }
    this.owner.albumImage.setImageBitmap(this.imageBitmap);
    // Without a separate background bitmap, the primary bitmap also serves as the footer
    // background.
    if (this.backgroundBitmap == null)
    {
      this.owner.footerLayout.setBackgroundDrawable(new BitmapDrawable(this.bitmap));
      return;
    }
    this.owner.footerLayout.setBackgroundDrawable(new BitmapDrawable(this.backgroundBitmap));
  }
}
