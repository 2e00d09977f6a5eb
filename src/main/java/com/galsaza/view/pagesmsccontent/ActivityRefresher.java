/*
 * Runnable that, when the owning menu fragment's activity is a MusicContentPagersActivity, shows
 * that activity's middle page and then calls togglePanel with false.
 */
package com.galsaza.view.pagesmsccontent;

final class ActivityRefresher
  implements Runnable
{
  final MenuFragment owner;

  @Override
  public final void run()
  {
    if ((this.owner.activity instanceof MusicContentPagersActivity))
    {
      ((MusicContentPagersActivity)this.owner.activity).showMiddlePage();
      ((MusicContentPagersActivity)this.owner.activity).togglePanel(false);
    }
  }

  ActivityRefresher(MenuFragment paramMenuFragment)
  {
    this.owner = paramMenuFragment;
  }
}
