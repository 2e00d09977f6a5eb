/*
 * Forwards a click to the fragment's onBack, so each YzLinkBaseFragment subclass decides where
 * Prev leads.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.view.View;

final class PrevClickListener
  implements View.OnClickListener
{
  final YzLinkBaseFragment fragment;

  PrevClickListener(YzLinkBaseFragment baseFragment)
  {
    this.fragment = baseFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onBack();
  }
}
